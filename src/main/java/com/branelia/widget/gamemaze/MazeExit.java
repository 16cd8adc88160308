/*
 * Maze exit with its image, tile position and a reached flag, which reset clears.
 */
package com.branelia.widget.gamemaze;

import android.graphics.Bitmap;

import com.branelia.network.model.GyBaseModel;
import com.branelia.network.model.MazeTileModel;

public class MazeExit extends GyBaseModel {
    public String url;
    public Bitmap bitmap;
    public MazeTileModel srcPos;
    public boolean finished;

    public void reset() {
        finished = false;
    }
}
