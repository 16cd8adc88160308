/*
 * When a jigsaw card id arrives through StringObserver5, marks the matching card in the demo
 * screen's loaded scene info as owned by setting isHave to 1.
 */
package com.branelia.library;

import com.branelia.event.StringObserver5;
import com.branelia.network.model.JigsawModel;

class JigsawCardListener implements StringObserver5 {

    private final WatchTvActivityDemo demo;

    JigsawCardListener(WatchTvActivityDemo demo) {
        this.demo = demo;
    }

    @Override
    public void notify(String msg) {
        markJigsawCard((String) msg);
    }

    public void markJigsawCard(String id) {
        for (JigsawModel jigsawModel : demo.sceneInfoResponse.jigsawinfoModel.jigsawModels) {
            // The reference check lets a null id match a null card id; otherwise equals compares
            // text, and the loop stops at the first match.
            if (jigsawModel.jigsawCardId == id || (id != null && id.equals(jigsawModel.jigsawCardId))) {
                jigsawModel.isHave = 1;
                break;
            }
        }
    }
}
