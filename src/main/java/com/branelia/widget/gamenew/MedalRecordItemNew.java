/*
 * Savable copy of a piece's state. create gives the current and source places their own
 * PlaceItemNew copies, so later moves of the piece leave the record unchanged, but it shares the
 * dstPos object. Both places must be non-null.
 */
package com.branelia.widget.gamenew;

public class MedalRecordItemNew {

    public String url;
    public PlaceItemNew srcPos;
    public PlaceItemNew currentPos;
    public PlaceItemMulti dstPos;
    public boolean initDstPos = false;
    public boolean finished = false;
    public boolean isNotGroup = false;

    public static MedalRecordItemNew create(MedalItemNew medal) {
        MedalRecordItemNew recordItem = new MedalRecordItemNew();
        recordItem.url = medal.url;
        recordItem.currentPos = PlaceItemNew.create(medal.currentPos);
        recordItem.dstPos = medal.dstPos;
        recordItem.srcPos = PlaceItemNew.create(medal.srcPos);
        recordItem.initDstPos = medal.initDstPos;
        recordItem.finished = medal.finished;
        recordItem.isNotGroup = medal.isNotGroup;

        return recordItem;
    }
}
