/*
 * Asks the user in a full-screen popup whether to log in and reports the answer through
 * LoginCallback. The login button reports true and the cancel button reports false; each then
 * dismisses the popup. The constructor stores the callback before init wires the buttons, so the
 * listeners see it.
 */
package com.branelia.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

public class FristHintLoginPopupwindow extends PopupWindow {

    private Context mContext;

    @ResId(R.id.loginbtn)
    private ImageView loginBtn;
    @ResId(R.id.cancelbtn)
    private ImageView cancelBtn;
    
    LoginCallback loginCallback;

    /**
     * doAction receives true when the login button was tapped and false when the cancel button was
     * tapped.
     */
    public interface LoginCallback{
        void doAction(boolean iswill);
    }

    public FristHintLoginPopupwindow(Context context,LoginCallback loginCallback) {
        mContext = context;
        this.loginCallback = loginCallback;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(this.mContext).inflate(R.layout.widget_fristlogin, null);
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        Injector.inject(this, view);
        loginBtn.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                // With a null callback either button still closes the popup, only without
                // reporting the choice.
                if(loginCallback != null){
                    loginCallback.doAction(true);
                }
                dismiss();
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(loginCallback != null){
                    loginCallback.doAction(false);
                }
                dismiss();
            }
        });

    }

}
