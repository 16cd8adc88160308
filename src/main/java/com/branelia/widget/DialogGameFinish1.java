/*
 * Shows the same finish layout as DialogGameFinish, but without the camera or any animation. The
 * camera button and its hint are hidden at once, and the animated image is replaced with a still
 * drawable. A tap on the full view dismisses the popup, and dismiss then notifies the supplied
 * listener.
 */
package com.branelia.widget;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.LayoutInflaterUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

public class DialogGameFinish1 extends PopupWindow {
    @ResId(R.id.game_finish_fullview)
    private View fullView;
    @ResId(R.id.game_finish_camera)
    private ImageView camera;
    @ResId(R.id.game_finish_camera_hint)
    private TextView cameraTxt;
    @ResId(R.id.game_finidh_ain)
    private ImageView mAni;

    private GameFinishDismissInterface dismissInterface;
    
    private Context mContext;

    public DialogGameFinish1(Context context, GameFinishDismissInterface df) {
        this.mContext = context;
        this.dismissInterface = df;
        initView();
    }

    private void initView() {
        View view = LayoutInflaterUtils.inflate(mContext, R.layout.dialog_game_finish, null);
        setContentView(view);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.MATCH_PARENT);
        Injector.inject(this, view);
        fullView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        camera.setVisibility(View.GONE);
        cameraTxt.setVisibility(View.GONE);
        
        // Setting a still image resource means there is no AnimationDrawable to start or stop,
        // unlike in DialogGameFinish.
        mAni.setImageResource(R.drawable.spell_gamefinish_gril);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs after the window closes, so df must be non-null. It is called on every dismiss,
        // including one made from outside.
        dismissInterface.gameFinishDismiss();
    }

    /**
     * This is a separate nested type from DialogGameFinish.GameFinishDismissInterface, so a
     * listener works with both dialogs only if it implements both.
     */
    public static interface GameFinishDismissInterface {
        public void gameFinishDismiss();
    }

}
