/*
 * Moves the SeekBar to the player's position scaled to the bar's range, one step ahead.
 */
package com.branelia.util;

import android.os.Handler;
import android.os.Message;

class ProgressHandler extends Handler {
final PlayerController player;
ProgressHandler(PlayerController player) {
this.player = player;
}

@Override
public void handleMessage(Message msg) {
if (null == player.mediaPlayer || player.seekBar == null){
	return;
}
int position = player.mediaPlayer.getCurrentPosition();
int duration = player.mediaPlayer.getDuration();
if (duration > 0) {
	// Position 30000 of 60000 on a bar with max 100 gives 50, which is set as 51.
	long pos = position * player.seekBar.getMax() / duration;
	player.seekBar.setProgress((int) pos + 1);
}
}
}
