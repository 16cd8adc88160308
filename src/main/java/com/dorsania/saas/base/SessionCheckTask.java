/*
 * Timer task run one second after a page ends. When the app is in the background or the screen is
 * off, it creates a SessionTimeout of 30 with a SessionResumeCallback.
 */
package com.dorsania.saas.base;

import java.util.TimerTask;

class SessionCheckTask extends TimerTask {
	final AnalyticsAgent agent;
	SessionCheckTask(AnalyticsAgent agent) {
	    this.agent = agent;
	}
    @Override
    public void run() {
    	if (this.agent.isAppInBackground(this.agent.context) || this.agent.isScreenOff(this.agent.context)) {
            new SessionTimeout(30, new SessionResumeCallback(this));
        }
    }
}
