/*
 * Shows a prompt asking the player to finish a given level first, with a button that leads there.
 * showDialog fills the text from the level id and stores the button listener and a dismiss
 * listener before showing. A tap on the outside area only dismisses. A tap on the button runs the
 * listener, if any, then dismisses, so the dismiss listener runs in both cases.
 */
package com.branelia.widget;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.LayoutInflaterUtils;

/** "去学习" 对话框
 */
public class DialogGoToLearn extends Dialog {

    private Context mContext;

    @BindView(R.id.outside_layout)
    FrameLayout mOutsideLayout;
    @BindView(R.id.describe_txt)
    TextView mDescribeTxt;
    @BindView(R.id.go2learn_go_btn)
    Button mGo2learnGoBtn;
    @BindView(R.id.img_frog)
    ImageView imgFrog;
    View.OnClickListener buttonClickListener;

    public DialogGoToLearn(@NonNull Context context) {
        this(context, 0);
    }

    public DialogGoToLearn(@NonNull Context context, @StyleRes int themeResId) {
        super(context, R.style.Dialog_Fullscreen);
        init();
    }

    protected DialogGoToLearn(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }


    private void init() {
        mContext = getContext();
        View view = LayoutInflaterUtils.inflate(mContext, R.layout.dialog_go_to_learn);
        setContentView(view);
        ButterKnife.bind(this, view);
        mOutsideLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mGo2learnGoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(buttonClickListener != null){
                    buttonClickListener.onClick(v);
                }
                dismiss();
            }
        });
    }

    private void setButtonClickListener(View.OnClickListener listener) {
        buttonClickListener = listener;
    }

    /**
     * levelId must not be null, because toUpperCase is called on it. For "b2", the button reads
     * "去Level B2学习".
     */
    private void setlLevelId(String levelId){
        mDescribeTxt.setText("小朋友, 要继续跳蛙游戏, \n请先完成Level " + levelId.toUpperCase() + "关卡！");
        mGo2learnGoBtn.setText("去Level " + levelId.toUpperCase() + "学习");
    }

    /**
     * The dismiss listener is set before show, so it receives every dismissal, whether it comes
     * from the outside tap or from the button.
     */
    public static void showDialog(Context context, String levelId, View.OnClickListener listener, DialogInterface.OnDismissListener dismissListener){
        DialogGoToLearn dialog = new DialogGoToLearn(context);
        dialog.setlLevelId(levelId);
        dialog.setButtonClickListener(listener);
        dialog.setOnDismissListener(dismissListener);
        dialog.show();
    }

    /**
     * Shakes the frog vertically through +50 and -50 pixels and back to 0, with each cycle taking
     * 60 ms and repeating forever.
     */
    private void showFrogAnim(){
        ObjectAnimator anim_1 = ObjectAnimator.ofFloat(imgFrog,"translationY",0f,50f,-50,50,-50,0);
        anim_1.setRepeatCount(-1);
        anim_1.setDuration(60);
        anim_1.start();
    }

}
