/*
 * Task posted one second after a medal event click; it finishes the fragment's hosting activity.
 */
package com.branelia.fragment;

class DelayedFinishRunnable implements Runnable{
    final MedalEventClickListener click;

    DelayedFinishRunnable(MedalEventClickListener click) {
        this.click=click;
    }

    @Override
    public void run() {
        click.owner.fragment.getActivity().finish();
    }
}
