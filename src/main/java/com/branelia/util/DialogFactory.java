/*
 * Builds, configures and immediately shows the app's dialogs, returning the dialog where a caller
 * may need to dismiss it later. The star and step notices all use DialogStepNotice, each
 * configuring it through different setters before show(). The three star notices post the get-star
 * clip at 50 ms and sound effect 3006 at 1000 ms to the hosting activity's handler.
 * showNoviceGuider posts its task at 200 ms. These methods cast context to BaseFragmentActivity
 * and throw ClassCastException for any other context.
 */
package com.branelia.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface.OnDismissListener;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView.OnItemClickListener;

import com.branelia.manager.SoundEffectManager;
import com.branelia.network.model.HDGoodModel;
import com.branelia.widget.DialogCompleteLevel;
import com.branelia.widget.DialogList;
import com.branelia.widget.DialogNoviceGuider;
import com.branelia.widget.DialogStepNotice;
import com.branelia.widget.DialogUnlockLevel;
import com.branelia.widget.waveview.DialogGuide2BuyVip;
import com.cyrerex.lib.ui.BaseFragmentActivity;

import java.util.ArrayList;

public class DialogFactory {
    /**
     * There is a single positive button; AlertDialog dismisses after a click even when the
     * listener is null.
     */
    public static Dialog showAlertDialog(Context context, String title, String message, String butonName, android.content.DialogInterface.OnClickListener listener){
        AlertDialog dialog = new AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(butonName, listener)
            .create();
        dialog.show();
        return dialog;
    }
    
    /**
     * Each button dismisses the dialog after its listener runs.
     */
    public static Dialog showConfirmDialog(Context context, String title, String message, String okButonName, android.content.DialogInterface.OnClickListener okListener, String cancelButonName, android.content.DialogInterface.OnClickListener cancelListener){
        AlertDialog dialog = new AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(okButonName, okListener)
            .setNegativeButton(cancelButonName, cancelListener)
            .create();
        dialog.show();
        return dialog;
    }
    
    public static DialogList showListDialog(Context context, ArrayList<String> itemNames, OnItemClickListener listener){
        DialogList dlg = new DialogList(context, itemNames, listener);
        dlg.show();
        return dlg;
    }
    
    /**
     * 显示VIP购买页面 
     * @param context
     * @param openStatus 开通状态
     * @param listener  购买按钮点击事件
     * @return
     */
    public static DialogGuide2BuyVip showBuyVipDialog(Context context,int openStatus,View.OnClickListener listener ){
        DialogGuide2BuyVip dialog = new DialogGuide2BuyVip(context,openStatus);
        dialog.setOnBuyBtnClickLisetner(listener);
        // The popup is placed at offset 0,0 over the root of the decor view, which requires
        // context to be an Activity.
        dialog.showAtLocation(((Activity)context).getWindow().getDecorView().getRootView(), Gravity.NO_GRAVITY, 0 ,0);
        return dialog;
    }
    
    
    
    
    /**
     * 过关成功和领取结果提交 不显示 提交中
     * 
     * @param context
     * @param getStarNum
     * @param passCount
     * @param sutdyUnitType
     * @param listener
     * @param dismissListener
     */
    public static void showGetStarOnSpeakFinish(Context context, int getStarNum,int passCount, int sutdyUnitType,
            View.OnClickListener listener, OnDismissListener dismissListener) {

        DialogStepNotice notice = new DialogStepNotice(context);
        notice.showGetStarOnlyAtSpeakFinish(getStarNum,passCount,sutdyUnitType, listener);
        notice.setOnDismissListener(dismissListener);
        notice.show();
        // Audio is scheduled only when stars were earned; with 0 stars the notice appears
        // silently. The posts are not tied to the dialog, so they still run if it is dismissed
        // within the delay.
        if(getStarNum>0){
            ((BaseFragmentActivity) context).getHandler().postDelayed(new PlayGetStarMediaLateTask(context), 50);
            ((BaseFragmentActivity) context).getHandler().postDelayed(new PlaySoundLateTask(), 1000);
        }
    }
    
    /**
     * 过关成功和领取结果提交 带提交中
     * 
     * @param context
     * @param sutdyUnitType
     * @param getStarNum
     * @param isStatic
     * @param passCount
     * @param listener
     */
    public static void showStepNotice(Context context,int sutdyUnitType,int getStarNum,boolean isStatic,int passCount ,OnDismissListener listener){
        
        // The setters run before show(), so the notice appears already styled. Unlike
        // showGetStarOnSpeakFinish, this method posts the sounds whatever getStarNum is.
        DialogStepNotice notice = new DialogStepNotice(context);
        notice.setIsStatic(isStatic);
        notice.setPassCount(passCount);
        notice.showStyle(sutdyUnitType);
        notice.setGetStarNum(getStarNum);
        notice.setOnDismissListener(listener);
        notice.show();
        
        ((BaseFragmentActivity) context).getHandler().postDelayed(new PlayGetStarMediaTask(context), 50);
        ((BaseFragmentActivity) context).getHandler().postDelayed(new PlaySoundTask(), 1000);
    }
    
    
    
    
    /**
     * 领取获星弹框  带提交中
     * @param context
     * @param getStarNum
     * @param listener
     */
    public static void showGetStarNotice(Context context, int getStarNum,OnDismissListener listener){
        DialogStepNotice notice = new DialogStepNotice(context);
        notice.setGetStarNum(getStarNum);
        notice.showGetStarOnly();
        notice.setOnDismissListener(listener);
        // Window flags are changed before show(): clearing both flags lets the dialog take focus
        // and work with the input method, and the keyboard starts hidden and pans the content when
        // it opens.
        notice.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE|WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        notice.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN|WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        notice.show();
        ((BaseFragmentActivity) context).getHandler().postDelayed(new PlayGetStarMediaDelayTask(context), 50);
        ((BaseFragmentActivity) context).getHandler().postDelayed(new PlaySoundDelayTask(), 1000);
    }
    
    
    /**
     * 关闭 获取勋章信息
     * @param context
     * @param getStarNum
     * @param dismissListener
     */
    public static void showCompleteLevel(Context context,int getStarNum,String medalImg,OnDismissListener dismissListener){
        DialogCompleteLevel dialog = new DialogCompleteLevel(context);
        dialog.setStarNum(getStarNum);
        dialog.setMedalImg(medalImg);
        dialog.setOnDismissListener(dismissListener);
        dialog.show();
        // Sound 3002 plays at once rather than through the handler delay that the star notices
        // use.
        SoundEffectManager.getInstance().playSound(3002);
    }
    
    
    
    public static void showStepOnlyNotice(Context context,int sutdyUnitType,boolean isStatic,int passCount ,OnDismissListener listener){
        DialogStepNotice notice = new DialogStepNotice(context);
        notice.setIsStatic(isStatic);
        notice.setPassCount(passCount);
        notice.showStyle(sutdyUnitType);
        notice.showStepOnly();
        notice.setOnDismissListener(listener);
        // Uses the same window setup as showGetStarNotice, but schedules no audio.
        notice.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE|WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        notice.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN|WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        notice.show();
    }
    
    
    
    public static void showNoviceGuider(Context context,View.OnClickListener listener){
        DialogNoviceGuider dialog = new DialogNoviceGuider(context);
        dialog.setOnGetMedalClickListener(listener);
        // The notice task is posted 200 ms after show(), through the same activity handler as the
        // star notices.
        dialog.show();
          ((BaseFragmentActivity) context).getHandler().postDelayed(new PlayNoticeTask(context), 200);
    }
    
    
    
    
    /**
     * 解锁关卡弹框
     * @param context
     * @param levelid
     * @param good
     * @param listener
     */
    public static void showUnlockLevel(Context context,String levelid,HDGoodModel good,DialogUnlockLevel.IPayResultListener listener){
        DialogUnlockLevel dialog = new DialogUnlockLevel(context);
        dialog.setLevelid(levelid);
        // The level id, product and listener are all set before show(), so the dialog has them
        // when it appears.
        dialog.setGoodModel(good);
        dialog.setPayResultListener(listener);
        dialog.show();
        
    }

    
    
    
}
