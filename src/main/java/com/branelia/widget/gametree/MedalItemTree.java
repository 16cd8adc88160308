/*
 * Runtime state of one draggable card: its ImageView, title, picture, source slot, target group
 * and the slot it currently claims. isSuccess checks the view centre against each target point,
 * then against the shared GyGameBaseViewTree.actualPlace and medalItems lists, so one card's
 * result depends on the dstPla, finished and locationGroup of all the others. It stores the
 * claimed slot in dstPla and the outcome in finished; reset clears both together with
 * locationGroup.
 */
package com.branelia.widget.gametree;

import android.widget.ImageView;

import com.branelia.util.ScaleUtils;
import com.google.gson.annotations.Expose;
import com.cyrerex.lib.utils.GyLog;

import java.util.ArrayList;

public class MedalItemTree {
    @Expose(serialize=false)
    public ImageView iv;		// 图片控件
    public String title;
    @Expose(serialize=false)
    public String url;		// 图片路径
    public PlaceItemTree srcPos;	// 原始位置
    public PlaceItemMultiTree dstPos;	// 目标位置
    public PlaceItemTree currentPos;	// 当前位置
    /**
     * Underscore-separated group titles read by checkCardGroup.
     */
    public String picGroup ;
    public boolean initDstPos = false;
    public boolean finished = false;
    /**
     * The actualPlace entry this card holds; other cards compare against it by reference, so it
     * must be the object taken from actualPlace.
     */
    public PlaceItemTree dstPla;
    /**
     * When set, the card counts as placed only on a point of this group; other finished cards'
     * groups mark points this card may not take.
     */
    public PlaceItemMultiTree locationGroup;
    public boolean isNotGroup=false ;
    /**
     * True only when cardTitle exactly equals one underscore-separated entry; for example,
     * picGroup "a_b" accepts "b" but not "a_b". A null on either side gives false.
     */
    public boolean checkCardGroup(String cardTitle){
        if(picGroup==null || cardTitle==null)
            return false;
        for(String group : picGroup.split("_")){
            if(cardTitle.equals(group))
                return true;
        }
        return false;
    }

    @Expose(serialize=false)
    public MedalRecordItemTree recordItem;

    /**
     * 当前状态（是否已经完成）
     */
    public boolean isSuccess(){
        // Without a view, a position or a target group the card cannot be placed, so the claimed
        // slot and group are cleared too.
        if(currentPos==null || iv==null || dstPos==null){
            finished = false;
            dstPla = null;
            locationGroup = null;
            return finished;
        }

        ArrayList<PlaceItemTree> dstList = dstPos.placeItemTrees;
        if(dstList==null){
            finished = false;
            dstPla = null;
            locationGroup = null;
            return finished;
        }

        // The first target point within tolerance decides the result; if no point is close enough,
        // the previous finished value is returned and dstPla is kept.
        for(int i=0;i<dstList.size();i++){
            // This local dstPos is one target point and shadows the field.
            PlaceItemTree dstPos = dstList.get(i);

            // Offset from the drawn centre (layout centre plus translation) to the point's centre.
            float corrX = getCurrentCenterX()+iv.getTranslationX()-dstPos.centerX();
            float corrY = getCurrentCenterY()+iv.getTranslationY()-dstPos.centerY();
            // Each axis must be within 50 units scaled by the max screen scale, giving a square
            // window rather than a circle.
            float radiusDis = 50*ScaleUtils.getMaxScale(); //  允许误差
            if(Math.abs(corrX)<radiusDis && Math.abs(corrY)<radiusDis){
                boolean hasPlace = false;
                PlaceItemTree place = null;
                // The point counts only if actualPlace holds an equal entry (same left and top)
                // that no other card holds in dstPla; the first free entry found is claimed.
                for (int j = 0; j < GyGameBaseViewTree.actualPlace.size(); j++){
                    if(dstPos.equals(GyGameBaseViewTree.actualPlace.get(j))){
                        place = GyGameBaseViewTree.actualPlace.get(j);
                        boolean occupied = false;
                        for (MedalItemTree itemTree: GyGameBaseViewTree.medalItems) {
                            // 自己不和自己相交
                            if(itemTree == this)
                                continue;
                            // 如果有另一个物品放置在同样的地方,则判断为不成功放置
                            if(itemTree.dstPla!=null && itemTree.dstPla == place){
                                GyLog.e("----------------------已被站位") ;
                                occupied = true ;
                                break ;
                            }
                        }
                        if(!occupied){
                            hasPlace = true ;
                            dstPla = place;
                            break;
                        }
                    }
                }
                if(!hasPlace){
                    GyLog.e("----------error------------"+i) ;
                    finished = false;
                    dstPla = null;
                    return finished;
                }

                // With no group of its own, the card succeeds outright when no card, this one
                // included, is finished with both a slot and a group.
                if(locationGroup == null){
                    boolean all = true ;
                    for (MedalItemTree item : GyGameBaseViewTree.medalItems) {
                        if(item.finished == true && item.dstPla!=null && item.locationGroup!=null){
                            all = false ;
                            break ;
                        }
                    }
                    if(all == true){
                        finished = true;
                        GyLog.e("------frist----success--locationGroup==null----------"+i) ;
                        return finished;
                    }
                    GyLog.e("------!!!!!frist----success--locationGroup==null----------"+i) ;

                    ArrayList<PlaceItemMultiTree> allPlacePosition= new ArrayList<PlaceItemMultiTree>();
                    allPlacePosition.clear();
                    // This reads the stored state of every other item that is finished and holds
                    // a group.
                    for (MedalItemTree item : GyGameBaseViewTree.medalItems) {
                        if( item != this && item.finished && item.locationGroup != null){
                            allPlacePosition.add(item.locationGroup);
                        }
                    }
                    GyLog.e("分离被暂用和没被占用的坐标组") ;
                    boolean containThis = true ;
                    // Fails when the point appears in any group held by another finished card.
                    for (PlaceItemMultiTree multiTree: allPlacePosition) {
                        for (int j = 0; j < multiTree.placeItemTrees.size(); j++){
                            if(dstPos.equals(multiTree.placeItemTrees.get(j))){
                                containThis = false ;
                                break ;
                            }
                        }
                    }
                    // 在可放置物品中
                    if(containThis == true){
                        finished = true;
                        GyLog.e("----------success---containThis-------"+i) ;
                        return finished;
                    }
                    GyLog.e("----------error-----!containThis-------"+i) ;
                    finished = false;
                    dstPla = null;
                    locationGroup = null;
                    return finished;
                }else{
                    // With a group of its own, the point must belong to that group; otherwise the
                    // claim and the group are dropped.
                    boolean containThis = false ;
                    for (PlaceItemTree treeItem: locationGroup.placeItemTrees) {
                        if(dstPos.equals(treeItem)){
                            containThis = true ;
                            break ;
                        }
                    }
                    if(containThis == true){
                        finished = true;
                        GyLog.e("----------success------------"+i) ;
                        return finished;
                    }
                    else{
                        GyLog.e("----------error------------"+i) ;
                        finished = false;
                        dstPla = null;
                        locationGroup = null;
                        return finished;
                    }
                }
            }
        }
        return finished;
    }

    /**
     * srcPos, currentPos and dstPos are left unchanged.
     */
    public void reset(){
        finished = false;
        locationGroup = null;
        dstPla = null;
    }

    /**
     * 当前控件的中心点X坐标
     */
    public float getCurrentCenterX(){
        // Layout centre without translation, or 0 when there is no view; getWidth()/2 uses integer
        // division.
        return iv==null ? 0 : iv.getLeft()+iv.getWidth()/2;
    }

    /**
     * 当前控件的中心点Y坐标
     */
    public float getCurrentCenterY(){
        return iv==null ? 0 : iv.getTop()+iv.getHeight()/2;
    }
}
