/*
 * The stored form of one logic card: the card, its point, its slot position, and its target and
 * finished flags, with no view.
 */
package com.branelia.widget.gamelogic;

import com.branelia.network.model.GyBaseModel;
import com.branelia.network.model.LogicCardModel;

public class LogicModelSave extends GyBaseModel {
    public LogicCardModel cardModel;
    public LogicPoint point;
    public int pos;
    public boolean isTarget;
    public boolean isFinish;
}
