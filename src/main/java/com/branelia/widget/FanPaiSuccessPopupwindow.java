/*
 * Shows a full-screen popup with a cover image, a word and a rotating glow image. Tapping the play
 * button speaks the word through the owning activity, and tapping the root dismisses the popup and
 * then runs the optional callback. Both constructors store their arguments before calling init.
 * That order matters because init reads coverpath and wordtitle, inflates the layout, injects the
 * annotated views, loads and starts the rotation and wires the clicks.
 */
package com.branelia.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.branelia.AppConfig;
import com.branelia.activity.TtsBaseActivity;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

public class FanPaiSuccessPopupwindow extends PopupWindow {

    private TtsBaseActivity context;
    private String coverpath;
    String wordtitle;
    TurnOverCallBack callBack;

    @ResId(R.id.root_viewgroup)
    private ViewGroup viewGroup;
    @ResId(R.id.guang)
    private ImageView guang;
    @ResId(R.id.cover)
    private ImageView coverView;
    @ResId(R.id.word)
    private TextView wordView;
    @ResId(R.id.play_word)
    private ImageView playWord;
    @ResId(R.id.card_voicelayout)
    private LinearLayout mVoiceLayout;

    /**
     * Runs after the popup is dismissed by a tap on the root; with the three-argument constructor
     * it stays null and the tap only dismisses.
     */
    public interface TurnOverCallBack{
        void doAction();
    }

    public FanPaiSuccessPopupwindow(TtsBaseActivity context,String coverpath,String wordtitle) {
        this.context = context;
        this.coverpath = coverpath;
        this.wordtitle = wordtitle;
        init();
    }


    public FanPaiSuccessPopupwindow(TtsBaseActivity context,String coverpath,String wordtitle,TurnOverCallBack callBack) {
        this.context = context;
        this.callBack = callBack;
        this.coverpath = coverpath;
        this.wordtitle = wordtitle;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.widget_fanpai_scuess, null);
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Being focusable lets the popup take the back key, which dismisses it.
        this.setFocusable(true);
        Injector.inject(this, view);

        anim = AnimationUtils.loadAnimation(context, R.anim.turnover_rotate);
        LinearInterpolator interpolator = new LinearInterpolator();
        // Replacing the interpolator after loading makes the glow turn at an even speed for the
        // whole rotation.
        anim.setInterpolator(interpolator);

        ImageProxy.displayImage(coverView, coverpath);
        wordView.setText(wordtitle);



        // On tablets the voice row is pushed down by the px_160 dimension, read from resources in
        // pixels and truncated to int.
        if(AppConfig.isPad){
            mVoiceLayout.setPadding(0, (int) context.getResources().getDimension(R.dimen.px_160), 0, 0);
        }

        viewGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing first means the callback runs with the popup already closed.
                FanPaiSuccessPopupwindow.this.dismiss();
                if(callBack != null){
                    callBack.doAction();
                }
            }
        });

        playWord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playWord(wordtitle);
            }
        });
        startAnim();
    }

    final void playWord(String content) {
        // A null word is ignored, so speakWord is only called with real text.
        if (content != null) {
            context.speakWord(content);
        }
    }

    /**
     * Field initializers run before the constructor body, so this null is set before init assigns
     * the loaded animation and does not overwrite it.
     */
    Animation anim = null;

    private void startAnim(){
        // The guard leaves startAnim doing nothing if no animation was assigned.
        if(anim != null){
            guang.startAnimation(anim);
        }
    }


}
