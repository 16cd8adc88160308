package com.branelia.library;

/**
 * The step DeferredCallbackRunnable runs after the frog event's recognition page is attached, as
 * PlayReadActivity and FrogFollowWordActivity do: the page stops the prompt and starts recording.
 */
class StopMediaPlayerAction implements HomeMainActivity.PendingAction {
    final HomeMainActivity activity;

    StopMediaPlayerAction(HomeMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        // The page may be gone by then; then nothing is stopped or started.
        if (activity.recognizeFragment != null) {
            activity.recognizeFragment.stopMediaPlayer();
        }
    }
}
