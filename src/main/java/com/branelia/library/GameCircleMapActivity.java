/*
 * Hosts a circle-map game in `NewGameBaseActivity`, using a `CirclemapModel` passed as a
 * serializable extra. It gives the base class a `GyCircleMapView`, the map id, the cover path and
 * the card list, with every card marked as owned. A first-use flag is kept in shared preferences
 * per account, user and map. Replaying sets that flag back to true. When launched as a replay,
 * leaving posts a `GameExitEvent` on the default EventBus.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.branelia.AppParams;
import com.branelia.model.GameExitEvent;
import com.branelia.network.model.JigsawModel;
import com.branelia.util.LayoutOrientation;
import com.branelia.util.StringUtils;
import com.branelia.util.ViewUtils;
import com.branelia.widget.gamenew.CirclemapModel;
import com.branelia.widget.gamenew.GyCircleMapView;
import com.branelia.widget.gamenew.GyGameBaseViewNew;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.SharedPreferencesUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class GameCircleMapActivity extends NewGameBaseActivity {

    private CirclemapModel circleMap;
    private String progressKey;
    private boolean isReplay = false;
    private GyCircleMapView mapView;

    public static void start(Context context, CirclemapModel circleMap) {
        Intent intent = new Intent(context, GameCircleMapActivity.class);
        intent.putExtra("extra0", circleMap);
        ViewUtils.startActivityWithAnimation(context, intent, LayoutOrientation.HORIZONTAL);
    }

    /**
     * `isrePlay` is sent as `extra1`, and `onDestroy` uses it to decide whether to post the exit
     * event.
     */
    public static void start(Context context, CirclemapModel circleMap, boolean isrePlay) {
        Intent intent = new Intent(context, GameCircleMapActivity.class);
        intent.putExtra("extra0", circleMap);
        intent.putExtra("extra1", isrePlay);
        ViewUtils.startActivityWithAnimation(context, intent, LayoutOrientation.HORIZONTAL);
    }

    @Override
    public void stopMediaPlayer() {
        super.stopMediaPlayer();

        // After the base handling, the extra button becomes a help button wired to a listener that
        // holds this activity.
        getExtraButton().setVisibility(View.VISIBLE);
        getExtraButton().setBackgroundResource(R.drawable.game_thinklink_btn_help);
        getExtraButton().setOnClickListener(new GameCircleMapClickListener(this));
    }

    final void initViews() {

    }

    @Override
    protected void replay() {
        super.replay();

        // Sets the first-use flag back to true so the next `onCreate` treats the map as new.
        SharedPreferencesUtils.putBoolean(progressKey, true);
    }

    @Override
    public GyGameBaseViewNew createGameView() {
        mapView = new GyCircleMapView(this);
        return mapView;
    }

    @Override
    public String getCircleMapId() {
        return circleMap.circlemapid;
    }

    @Override
    public int getGameType() {
        return 0;
    }

    @Override
    public ArrayList<JigsawModel> getJigsaws() {
        // 拷贝
        ArrayList<JigsawModel> list = new ArrayList<JigsawModel>();
        for (JigsawModel j : circleMap.cardList) {
            j.isHave = 1;
            list.add(j);
        }
        return list;
    }

    @Override
    public String getCoverPath() {
        return circleMap.coverPath;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before `super.onCreate`. A missing model shows a toast and stops setup.
        circleMap = (CirclemapModel) getIntent().getSerializableExtra("extra0");
        isReplay = getIntent().getBooleanExtra("extra1", false);

        if (null == circleMap) {
            showToast(StringUtils.getStringRes(R.string.app_str1019));
            return;
        }
        super.onCreate(savedInstanceState);
        // 是否是第一次使用
        StringBuffer gameCircle = new StringBuffer("game_circle_");
        // For example, account "a1", user "u2" and map "m3" give the key "game_circle_a1_u2_m3".
        gameCircle.append(AppParams.getInstance().getAccountId()).append("_").append(AppParams.getInstance().getUserId()).append("_")
                .append(circleMap.circlemapid);
        progressKey = gameCircle.toString();
        // The default is true, so only the first open of this map for this account and user clears
        // the flag and runs `initViews`.
        if (SharedPreferencesUtils.getBoolean(progressKey, true)) {
            SharedPreferencesUtils.putBoolean(progressKey, false);
            initViews();
        }
    }

    @Override
    protected void onDestroy() {
        // game退出事件
        if (isReplay) {
            // Only activities started as a replay post the exit event.
            EventBus.getDefault().post(new GameExitEvent());
        }
        super.onDestroy();
    }
}
