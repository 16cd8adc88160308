package com.branelia.widget.spellworg;

import com.branelia.network.model.GyBaseModel;

/**
 * One letter tile of a spelling word as saved with SpellModel.curCard: the letter and where its
 * tile was left.
 */
public class DBChartModel extends GyBaseModel {
    public char cr;
    public CharPoint point;
}
