/*
 * A movable piece with its image view, title, source and current places, and the target group it
 * belongs to. isSuccess checks whether the view's moved centre lies near one of the group's
 * points. If so, it claims an equal entry of the shared GyGameBaseViewNew.actualPlace list that no
 * other piece in GyGameBaseViewNew.medalItems holds; finished and dstPla record the outcome.
 */
package com.branelia.widget.gamenew;

import android.widget.ImageView;

import com.branelia.util.ScaleUtils;
import com.google.gson.annotations.Expose;
import com.cyrerex.lib.utils.GyLog;

import java.util.ArrayList;

public class MedalItemNew {
    public String title;

    @Expose(serialize = false)
    public String url;
    public PlaceItemNew srcPos;
    public PlaceItemNew currentPos;
    public PlaceItemMulti dstPos;
    public boolean initDstPos = false;
    public boolean finished = false;
    public boolean isNotGroup = false;

    @Expose(serialize = false)
    public ImageView iv;
    @Expose(serialize = false)
    public MedalRecordItemNew recordItem;//记录目前游戏块数据

    /**
     * Compared by reference, so a claim is on one exact object. reset and failed checks clear it,
     * freeing that entry for other pieces.
     */
    public PlaceItemNew dstPla;//匹配时赋值，用于判断是否属于同一个目标点

    /**
     * Layout centre of the view without drag translation; 0 when there is no view. width / 2 is
     * integer division.
     */
    public float getCurrentCenterX() {
        if (iv == null) {
            return 0;
        }
        return iv.getLeft() + iv.getWidth() / 2;
    }

    public float getCurrentCenterY() {
        if (iv == null) {
            return 0;
        }
        return iv.getTop() + iv.getHeight() / 2;
    }

    public void reset() {
        finished = false;
        dstPla = null;
    }

    public boolean isSuccess() {
        // Without a current place, view or target group, the piece counts as unplaced and drops
        // any claim.
        if (currentPos == null || iv == null || dstPos == null) {
            finished = false;
            dstPla = null;
            GyLog.e("--------------------null--11111111111");
            return finished;
        }

        ArrayList<PlaceItemNew> gameRectList = dstPos.placeItemNews;
        if (gameRectList == null) {
            dstPla = null;
            finished = false;
            GyLog.e("--------------------null--2222222222222222222");
            return finished;
        }


        // Group points are tried in order, and the first one in range decides the result. The
        // method returns after it whether or not a free entry was found.
        for (int index = 0; index < gameRectList.size(); index++) {
            float currentCenterX = getCurrentCenterX();
            float hdPx = currentCenterX + iv.getTranslationX();
            float distanceX = hdPx - gameRectList.get(index).centerX();
            float currentCenterY = getCurrentCenterY();

            float ewPx = currentCenterY + iv.getTranslationY();
            float distanceY = ewPx - (gameRectList.get(index).centerY());

            float scale = ScaleUtils.getMaxScale();
            float minDistance = 50 * scale;
            // Both axes must be within 50 units times the max scale, a square window. At scale 1 a
            // centre 30 and 40 pixels off matches; 60 off on either axis does not.
            if (Math.abs(distanceX) < minDistance && Math.abs(distanceY) < minDistance) {
                //查找一个未被其他游戏块占用的目标位置
                boolean isFind = false;
                for (int index2 = 0; index2 < GyGameBaseViewNew.actualPlace.size(); index2++) {
                    // PlaceItemNew.equals compares only left and top, so any shared entry with the
                    // same corner qualifies.
                    if (!gameRectList.get(index).equals(GyGameBaseViewNew.actualPlace.get(index2))) {
                        continue;
                    }
                    PlaceItemNew objectDs = GyGameBaseViewNew.actualPlace.get(index2);

                    // 遍历所有toyitem，查看此容器是否已被占用
                    boolean occupied = false;
                    for (MedalItemNew objectTp : GyGameBaseViewNew.medalItems) {
                        // The piece itself is excluded, so it keeps the entry it already holds
                        // when checked again.
                        if (objectTp != this
                                && objectTp.dstPla != null
                                && objectTp.dstPla == objectDs) {
                            GyLog.e("----------------------已被站位");
                            occupied = true;
                            break;
                        }
                    }

                    if (!occupied) {
                        dstPla = objectDs;
                        isFind = true;
                        break;
                    }
                }

                if (isFind) {
                    GyLog.e("----------success------------" + index);
                    finished = true;
                } else {
                    GyLog.e("----------error------------" + index);
                    finished = false;
                    dstPla = null;
                }

                return finished;
            }
        }

        // With no point in range, the previous finished value and claim are returned unchanged.
        return finished;
    }
}
