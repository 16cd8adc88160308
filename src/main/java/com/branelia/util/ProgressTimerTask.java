/*
 * Runs on the Timer thread and only posts a message, so the SeekBar changes on the handler's
 * thread and never while pressed.
 */
package com.branelia.util;

import java.util.TimerTask;

class ProgressTimerTask extends TimerTask {
final PlayerController player;
ProgressTimerTask(PlayerController player) {
this.player = player;
}

@Override
public void run() {
if (null == player.mediaPlayer) {
return;
}
if (player.isPlaying() && !player.seekBar.isPressed()) {
 player.progressHandler.sendEmptyMessage(0);
}
}
}
