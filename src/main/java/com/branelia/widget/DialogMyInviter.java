/*
 * Shows the user's invite count and coin total in a full-screen dialog. setData fills the texts
 * and arms the collect button. A click runs InviterGuabiClickListener, which plays the coin frame
 * animation and later triggers showGuabiAnim. When that animator set ends,
 * InviterNumberAnimListener dismisses the dialog and then calls dismissLisetner if one is set.
 */
package com.branelia.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.network.model.MyInviterInfoModel;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.LayoutInflaterUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

public class DialogMyInviter extends Dialog {

    public DialogMyInviter(@NonNull Context context) {
        // Delegates with a theme id of 0.
        this(context, 0);
    }

    public DialogMyInviter(@NonNull Context context, @StyleRes int themeResId) {
        super(context, R.style.Dialog_Fullscreen);
        init(context);
    }

    private void init(Context context) {
        // Kept for InviterGuabiClickListener, which casts it to BaseFragmentActivity to get a
        // handler, so it must be that type.
        this.context = context;
        View view = LayoutInflaterUtils.inflate(context, R.layout.dialog_my_inviter, null);
        setContentView(view);
        // Fills the @ResId fields from the inflated view. setData and showGuabiAnim dereference
        // them.
        Injector.inject(this, view);
    }

    @ResId(R.id.inviter_members)
    private TextView members;
    @ResId(R.id.inviter_guabi)
    private TextView guabi;
    @ResId(R.id.get_guabi_button)
    private Button getGuabi;
    @ResId(R.id.get_coin)
    ImageView getCoinAnimImg;
    Context context;

    @ResId(R.id.get_guabi_num)
    TextView guabiNum;

    /**
     * May stay null. The animation end listener checks it before calling.
     */
    DialogMyInviter$IMyInviterDialogDismissLisetner dismissLisetner;


    /**
     * The four 500 ms animators run together. The "+N" label grows to 1.5x, fades to 0 and rises,
     * and the end of the set closes the dialog.
     */
    final void showGuabiAnim() {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(guabiNum, "scaleX", 1.0f, 1.5f);
        animator1.setDuration(500);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(guabiNum, "scaleY", 1.0f, 1.5f);
        animator2.setDuration(500);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(guabiNum, "alpha", 1.0f, 0.0f);
        animator3.setDuration(500);
        guabiNum.getTranslationY();
        // The rise is the label's top minus its height, in pixels relative to its parent. For
        // example, a top of 300 and a height of 40 end at translationY -260.
        ObjectAnimator animator4 = ObjectAnimator.ofFloat(guabiNum, "translationY", 0, -(guabiNum.getTop() - guabiNum.getHeight()));
        animator4.setDuration(500);
        animatorSet.addListener(new InviterNumberAnimListener(this));
        // A duration set on the AnimatorSet applies to every child, so all four run exactly 500
        // ms.
        animatorSet.setDuration(500);
        animatorSet.playTogether(animator1, animator2, animator3, animator4);
        animatorSet.start();
    }

    /**
     * A null model leaves all texts unset and the button without a listener, so tapping it does
     * nothing.
     */
    public void setData(MyInviterInfoModel model) {
        if (model != null) {
            members.setText(String.valueOf(model.invitecount));
            guabi.setText(String.valueOf(model.inviteguabi));
            // The label shows the coin count with a "+ " prefix; for example, 20 becomes "+ 20".
            guabiNum.setText("+ " + model.inviteguabi);

            getGuabi.setOnClickListener(new InviterGuabiClickListener(this));
        }
    }

    public void setDismissLisetner(DialogMyInviter$IMyInviterDialogDismissLisetner dismissLisetner) {
        this.dismissLisetner = dismissLisetner;
    }
}
