/*
 * An integer x and y pair kept with a saved logic card.
 */
package com.branelia.widget.gamelogic;

import com.branelia.network.model.GyBaseModel;

public class LogicPoint extends GyBaseModel {
    public int x;
    public int y;
}
