/*
 * Snapshot of a maze game's progress, stored in the object database under gameId. initData
 * captures each player's position and finished flag and each exit's finished flag;
 * updateCurrentData writes those saved values back onto live players and exits. leftTime is
 * carried along but neither method touches it.
 */
package com.branelia.widget.gamemaze;

import com.branelia.db.GyObjectDbManger;
import com.branelia.network.model.GyBaseModel;
import com.branelia.network.model.MazeTileModel;

import java.util.ArrayList;

/**
 * 记录数据
 */
public class GameMazeRecordItem extends GyBaseModel implements GyObjectDbManger.GyDatabaseItemId {
    public String gameId;
    public ArrayList<MazeTileModel> mazePlayersCurPos = new ArrayList<MazeTileModel>();
    public ArrayList<Boolean> mazePlayersFinished = new ArrayList<Boolean>();
    public boolean[] mazeExitsFinished;
    public int leftTime;

    @Override
    public String getItemId() {
        return gameId;
    }

    /**
     * Appends rather than clearing, so it expects empty lists. Positions are kept as the players'
     * own MazeTileModel references, not copies.
     */
    public void initData(ArrayList<MazePlayer> mazePlayers, MazeExit[] mazeExits) {
        if (mazePlayers == null || mazeExits == null) {
            return;
        }
        for (MazePlayer player : mazePlayers) {
            mazePlayersCurPos.add(player.curPos);
            mazePlayersFinished.add(player.finished);
        }

        mazeExitsFinished = new boolean[mazeExits.length];
        for (int i = 0; i < mazeExits.length; i++) {
            mazeExitsFinished[i] = mazeExits[i].finished;
        }
    }

    /**
     * Restores the saved state onto the given objects. It does nothing unless the player and exit
     * counts match what was recorded.
     */
    public void updateCurrentData(ArrayList<MazePlayer> mazePlayers, MazeExit[] mazeExits) {
        if (mazePlayers == null || mazeExits == null || mazePlayers.size() != mazePlayersCurPos.size()) {
            return;
        }

        if (mazeExitsFinished == null || mazeExitsFinished.length != mazeExits.length) {
            return;
        }
        int size = mazePlayers.size();
        for (int i = 0; i < size; i++) {
            mazePlayers.get(i).curPos = mazePlayersCurPos.get(i);
            mazePlayers.get(i).finished = mazePlayersFinished.get(i);
        }

        for (int i = 0; i < mazeExits.length; i++) {
            mazeExits[i].finished = mazeExitsFinished[i];
        }
    }

}
