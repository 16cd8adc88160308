/*
 * Runs one connect-the-pairs game page, built from a ThinkLinkModel and its page index, both
 * passed as arguments. It overrides the base's cover and card lookups, so all content comes from
 * the model and every card counts as owned. On each account, user and game, a hint dialog is shown
 * on first entry, and its text is spoken after a delay. A flag in shared preferences records that
 * the hint was seen, and replay sets that flag again. When the game view reports it is finished,
 * the host activity moves on from this page's index.
 */
package com.branelia.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.branelia.AppParams;
import com.branelia.activity.TtsBaseActivity;
import com.branelia.library.GameThinkLinkActivity1;
import com.branelia.network.model.JigsawModel;
import com.branelia.network.model.ThinkLinkModel;
import com.branelia.util.StringUtils;
import com.branelia.widget.DialogThinkLink;
import com.branelia.widget.game.GyGameBaseView;
import com.branelia.widget.game.GyThinkLinkView;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.SharedPreferencesUtils;

import java.util.ArrayList;

public class GameThinkLinkFragment extends GameThinkLinkBaseFragment implements GyGameBaseView.OnGameFinishListener {

    ThinkLinkModel thinkLinkModel;
    private int index;

    private String hintFlagKey;
    private GyThinkLinkView thinkLinkView;

    public static GameThinkLinkFragment newInstance(ThinkLinkModel model, int index) {
        GameThinkLinkFragment fragment = new GameThinkLinkFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("think_model", model);
        bundle.putInt("game_index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle b = getArguments();
        thinkLinkModel = (ThinkLinkModel) b.get("think_model");
        index = b.getInt("game_index");

        // A missing model only triggers a toast here; the later calls still read its fields.
        if (thinkLinkModel == null) {
            showToast(StringUtils.getStringRes(R.string.app_str1019));
        }
    }

    final void showHintDialog() {
        DialogThinkLink  dialog = new  DialogThinkLink((TtsBaseActivity)getActivity(),0);
        dialog.setContent(thinkLinkModel.englishStr,thinkLinkModel.chineseStr);
        dialog.showAtLocation(getActivity().getWindow().getDecorView().getRootView(), Gravity.CENTER, 0, 0);
        // The speech runnable is posted 500 ms after the dialog opens.
        getHandler().postDelayed(new GameThinkLinkSpeakRunnable(this),500);
    }

    //重新开始游戏 重置提示标记
    @Override
    public void replay() {
        super.replay();
        // Puts the flag back to true, so the hint dialog shows again the next time this view is
        // created.
        SharedPreferencesUtils.putBoolean(hintFlagKey, true);
    }

    //初始化游戏
    @Override
    public void refreshGame() {
        // The base sets up the game data first; then the extra button is reused as a help button
        // for this game.
        super.refreshGame();
        getExtraButton().setVisibility(View.VISIBLE);
        getExtraButton().setBackgroundResource(R.drawable.game_thinklink_btn_help);

        getExtraButton().setOnClickListener(new GameThinkLinkStartClickListener(this));
    }

    //创建游戏gameview
    @Override
    public GyGameBaseView createGameView() {
        thinkLinkView = new GyThinkLinkView((TtsBaseActivity) getActivity(), index);
        thinkLinkView.SetOnGameFinishListener(this);
        // The game view gets the model's thinkleadId as its jigsaw id.
        thinkLinkView.setJigsawId(thinkLinkModel.thinkleadId);

        return thinkLinkView;
    }

    //连线游戏的类别
    @Override
    public int getType() {
        // Kind 0 is the type that the base's lookups filter on for this game.
        return 0;
    }

    //连线游戏的显示图取自model.coverPath
    @Override
    public String getCoverPath() {
        return thinkLinkModel.coverPath;
    }

    //连线游戏的图片基本都设置为已解锁状态
    @Override
    public ArrayList<JigsawModel> getJigsawCards() {

        // This does not call the base version, so jigsawId and cardCount are left unchanged.
        ArrayList<JigsawModel> jigsawModels = new ArrayList<>();
        //连线游戏的图片都设置为已解锁
        for (JigsawModel m : thinkLinkModel.cardList) {
            // This sets the flag on the model's own card objects, not on copies.
            m.isHave = 1;
            jigsawModels.add(m);
        }

        return jigsawModels;
    }

    //游戏完成
    @Override
    public void onGameFinish() {
        //通知activity当前游戏已完成
        GameThinkLinkActivity1 activity = (GameThinkLinkActivity1) getActivity();
        // The cast requires the host to be GameThinkLinkActivity1.
        activity.advancePage(index);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The base call builds and adds the game view and starts loading before the hint check
        // runs.
        super.onViewCreated(view, savedInstanceState);
        //首次进入时显示提示
        StringBuffer sb = new StringBuffer();
        sb.append("game_thinklink_");
        sb.append(AppParams.getInstance().getAccountId()).append("_");
        sb.append(AppParams.getInstance().getUserId()).append("_");
        // The key is made per account, per user and per game, so each combination gets its own
        // first-entry hint.
        sb.append(thinkLinkModel.thinkleadId);
        hintFlagKey = sb.toString();

        // An absent flag reads as true, which means first entry; it is set to false before the
        // dialog opens, so the dialog shows once.
        if (SharedPreferencesUtils.getBoolean(hintFlagKey, true)) {
            SharedPreferencesUtils.putBoolean(hintFlagKey, false);
            showHintDialog();
        }

    }
}
