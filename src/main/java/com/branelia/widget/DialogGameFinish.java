/*
 * Shows a full-screen popup when a game finishes, plays the frame animation on its image and
 * offers a camera button. Both callbacks are passed in at construction. The camera button calls
 * CameraInterface.saveIcon and leaves the popup open. A tap on the full view dismisses it, and the
 * overridden dismiss stops the animation and then notifies GameFinishDismissInterface.
 */
package com.branelia.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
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

public class DialogGameFinish extends PopupWindow{
    @ResId(R.id.game_finish_fullview)
    private View fullView;
    @ResId(R.id.game_finish_camera)
    private ImageView camera;
    @ResId(R.id.game_finish_camera_hint)
    private TextView cameraTxt;
    @ResId(R.id.game_finidh_ain)
    private ImageView mAni;
    
    CameraInterface mCameraInterface;
    private GameFinishDismissInterface dismissInterface;
    
    private Context mContext;
    private AnimationDrawable ad;
    
    /**
     * Both interfaces are stored before initView, because the click handlers and dismiss call
     * them, so neither may be null.
     */
    public DialogGameFinish(Context context,CameraInterface cameraInterface,GameFinishDismissInterface df){
        this.mContext = context;
        this.mCameraInterface = cameraInterface;
        this.dismissInterface = df;
        initView();
    }
    
    private void initView(){
        View view =  LayoutInflaterUtils.inflate(mContext, R.layout.dialog_game_finish, null);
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
        camera.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                mCameraInterface.saveIcon();
            }
        });
        // The image's drawable must be an AnimationDrawable or absent. If it is absent, ad stays
        // null and both start and stop are skipped.
        ad = (AnimationDrawable)mAni.getDrawable();
        if (null != ad)
            ad.start();
    }
    
    @Override
    public void dismiss() {
        // The window is closed first, then the animation is stopped, then the listener is told.
        // This runs on every dismiss, whether it comes from a tap or from an outside caller.
        super.dismiss();
        if (null != ad)
            ad.stop();
        dismissInterface.gameFinishDismiss();
    }

    /**
     * Hides the camera button and its hint together, so the hint is never left without its button.
     * Call it only after construction, once the fields have been filled.
     */
    public void setCameraGone() {
        camera.setVisibility(View.GONE);
        cameraTxt.setVisibility(View.GONE);
        
    }

    public static interface GameFinishDismissInterface {
        public void gameFinishDismiss();
    }
    
    public static interface CameraInterface{
        public void saveIcon();
    }
    
}
