/*
 * Full-screen guide dialog with two buttons. init inflates dialog_novice_guider and binds the
 * buttons through ButterKnife. The jump button stops GyMediaPlayManager playback if it is playing,
 * then dismisses. The get-medal button has no handler until setOnGetMedalClickListener installs
 * one that dismisses and then calls the caller's listener.
 */
package com.branelia.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.LayoutInflaterUtils;
import com.branelia.manager.GyMediaPlayManager;

public class DialogNoviceGuider extends Dialog {

    @BindView(R.id.novice_guider_get_medal)
    Button noviceGuiderGetMedal;//去领学习奖章
    @BindView(R.id.novice_guider_jump)
    Button noviceGuiderJump;    //跳过

    public DialogNoviceGuider(@NonNull Context context) {
        this(context, 0);
    }

    /**
     * Both constructors end here, and init runs after super so getContext is available.
     */
    public DialogNoviceGuider(@NonNull Context context, @StyleRes int themeResId) {
        super(context, R.style.Dialog_Fullscreen);
        init();
    }

    private void init() {
        View rootView = LayoutInflaterUtils.inflate(getContext(), R.layout.dialog_novice_guider);
        setContentView(rootView);
        // Runs after setContentView and before the listener setup, which reads the two fields
        // ButterKnife fills.
        ButterKnife.bind(this, rootView);
        noviceGuiderJump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GyMediaPlayManager.getInstance().isPlaying()) {
                    GyMediaPlayManager.getInstance().stopMedia();
                }
                dismiss();
            }
        });
    }

    public void setOnGetMedalClickListener(final View.OnClickListener listener) {
        noviceGuiderGetMedal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal comes first, so the caller's listener runs with the dialog already
                // dismissed.
                dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

}
