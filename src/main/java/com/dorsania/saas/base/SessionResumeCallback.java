/*
 * In onTimeout, a pausedAt still non-zero means onPageStart2 has not cleared it. The callback then
 * saves an end event at the pause time, marks the session expired so the next onPageStart2 starts
 * a new one, and resets pausedAt.
 */
package com.dorsania.saas.base;

class SessionResumeCallback implements Callback {
	final SessionCheckTask task;
	SessionResumeCallback (SessionCheckTask task) {
	    this.task = task;
	}
    @Override
    public void onTimeout() {
    	if (this.task.agent.pausedAt != 0L) {
	        this.task.agent.reportAppEnd(task.agent.pausedAt);
	        this.task.agent.sessionExpired = true;
	        this.task.agent.pausedAt = 0;
	    }
    }
}
