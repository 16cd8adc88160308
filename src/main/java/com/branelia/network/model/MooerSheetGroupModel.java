/*
 * Groups sheets under a group number, with a count held apart.
 */
package com.branelia.network.model;

import java.util.ArrayList;

/**
 * 儿歌点歌台, 分组model
 */
public class MooerSheetGroupModel extends GyBaseModel {

    public int group;
    public ArrayList<MooerSheetModel> list;
    /**
     * A field of its own, not worked out from list.
     */
    public int count;
}
