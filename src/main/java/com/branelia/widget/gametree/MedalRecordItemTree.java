/*
 * Snapshot of a MedalItemTree without its view, of the kind GameRecordDataTree keeps in
 * medalDataList.
 */
package com.branelia.widget.gametree;

public class MedalRecordItemTree {
    public String url;		// 图片路径
    public PlaceItemTree srcPos;	// 原始位置
    public PlaceItemMultiTree dstPos;	// 目标位置
    public PlaceItemTree currentPos;	// 当前位置
    public boolean initDstPos = false;
    public boolean finished = false;
    public String picGroup ;
    public PlaceItemMultiTree locationGroup;
    public String title;
    public PlaceItemTree dstPla;
    public boolean isNotGroup;

    /**
     * 直接复制MedalItemTree中的数据
     */
    public static MedalRecordItemTree create(MedalItemTree item){
        // currentPos and srcPos are copied as new objects, while dstPos, locationGroup and dstPla
        // share the item's objects; a null currentPos or srcPos throws NullPointerException inside
        // PlaceItemTree.create.
        MedalRecordItemTree tree = new MedalRecordItemTree();
        tree.url = item.url;
        tree.currentPos = PlaceItemTree.create(item.currentPos);
        tree.dstPos = item.dstPos;
        tree.srcPos = PlaceItemTree.create(item.srcPos);
        tree.initDstPos = item.initDstPos;
        tree.finished = item.finished;
        tree.locationGroup = item.locationGroup;
        tree.picGroup = item.picGroup;
        tree.title = item.title;
        tree.dstPla = item.dstPla;
        tree.isNotGroup = item.isNotGroup;
        return tree;
    }
}
