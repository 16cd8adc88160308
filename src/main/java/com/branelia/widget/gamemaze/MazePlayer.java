/*
 * Maze player whose reset puts it back on its start tile, recentres it on that tile's pos
 * rectangle and clears its arrival and finished state; srcPos must be set first.
 */
package com.branelia.widget.gamemaze;

import android.graphics.Bitmap;

import com.branelia.network.model.GyBaseModel;
import com.branelia.network.model.MazeTileModel;

public class MazePlayer extends GyBaseModel {
    public String url;
    public Bitmap bitmap;
    public MazeTileModel srcPos;
    public MazeTileModel curPos;
    public int centerX;
    public int centerY;

    public int arrivedExitIndex = -1;
    public boolean finished;

    public long selectedTime;


    public void reset() {
        curPos = srcPos;
        centerX = srcPos.pos.centerX();
        centerY = srcPos.pos.centerY();
        arrivedExitIndex = -1;
        finished = false;
    }
}
