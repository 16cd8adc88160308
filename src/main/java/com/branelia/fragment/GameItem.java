/*
 * One row of the play game list: its type picks the bindItem branch, and with it the model class
 * that branch casts model to.
 */
package com.branelia.fragment;

class GameItem {
    final PlayFragment playFragment;
    GameType type;
    Object model;

    GameItem(PlayFragment fragment, GameType type, Object model) {
        this.playFragment = fragment;
        this.type = type;
        this.model = model;
    }
}
