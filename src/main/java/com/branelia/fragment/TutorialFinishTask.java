/*
 * Finishes the medal fragment's activity; MedalAchieveTutorialClickListener posts it 500 ms after
 * its button is pressed.
 */
package com.branelia.fragment;

class TutorialFinishTask implements Runnable {

	final MedalAchieveTutorialClickListener owner;

	TutorialFinishTask(MedalAchieveTutorialClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.adapter.fragment.getActivity().finish();
	}
}
