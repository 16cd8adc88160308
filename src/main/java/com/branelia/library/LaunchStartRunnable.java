/*
 * Runnable that calls routeToNextScreen on the launch activity when it is run.
 */
package com.branelia.library;

class LaunchStartRunnable implements Runnable {

    final HDLaunchActivity activity;

    LaunchStartRunnable(HDLaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.routeToNextScreen();
    }
}
