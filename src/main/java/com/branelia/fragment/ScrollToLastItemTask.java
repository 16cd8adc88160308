/*
 * Selects the last row of the week list, so with five models it selects index 4.
 */
package com.branelia.fragment;

class ScrollToLastItemTask implements Runnable {

	final LoadLearnWeekTask task;

	ScrollToLastItemTask(LoadLearnWeekTask task) {
		this.task = task;
	}

	@Override
    public void run() {
        //先定位到最后一条信息
        task.fragment.weekListView.setSelection(task.fragment.weekModels.size() - 1);
    }
}
