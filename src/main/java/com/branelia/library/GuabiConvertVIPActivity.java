/*
 * Shows the signed-in account's money balance and VIP end date, and sends an entered amount to the
 * server to buy VIP time. onCreate inflates the layout and binds the views. setupViews then sets
 * the title bar, fills the balance through refreshGuabiInfo and attaches the back and commit
 * listeners. convertGuabi shows a loading state and enqueues addVipByMoney, and an AddVipCallback
 * holding this activity handles the reply.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branelia.AppParams;
import com.branelia.util.ViewUtils;
import com.branelia.util.LayoutOrientation;
import com.branelia.network2.base.RetrofitClient;
import com.branelia.network2.bean.UserBean;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragmentActivity;

/**
 * 呱币兑换VIP
 */
public class GuabiConvertVIPActivity extends BaseFragmentActivity {

    /*---------------------------------********* 成员变量 ********---------------------------------*/

    @BindView(R.id.titlebar_back)
    ImageView mTitlebarBack;
    @BindView(R.id.btn_convert_commit)
    Button mBtnConvertCommit;
    @BindView(R.id.titlebar_title)
    TextView mTitlebarTitle;
    @BindView(R.id.guabi_num_txt)
    TextView mGuabiNumTxt;
    @BindView(R.id.edit_guabi_num)
    EditText mEditGuabiNum;
    @BindView(R.id.vip_end_time)
    TextView mVipEndTime;


        /*---------------------------------********* 公共方法 ********---------------------------------*/

    public static void start(Context context) {
        Intent intent = new Intent(context, GuabiConvertVIPActivity.class);
        ViewUtils.startActivityWithAnimation(context, intent, LayoutOrientation.HORIZONTAL);
    }

        /*---------------------------------********* 重写父类方法 ********---------------------------------*/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guabi_convert_vip);
        // Binding must run before setupViews, because the @BindView fields stay null until then.
        ButterKnife.bind(this);

        setupViews();
    }

    /*---------------------------------********* 私有方法和类 ********---------------------------------*/

    private void setupViews() {
        mTitlebarTitle.setText("呱币兑VIP");
        mTitlebarTitle.setTextColor(Color.BLACK);
        mTitlebarBack.setOnClickListener(new BackClickListener(this));
        refreshGuabiInfo();

        // The account is read once here, so the commit listener keeps this UserBean reference even
        // if AppParams later holds another one.
        UserBean user = AppParams.getInstance().getAccount();
        mBtnConvertCommit.setOnClickListener(new CommitClickListener(this, user));
    }

    final void refreshGuabiInfo() {
        UserBean userBean = AppParams.getInstance().getAccount();
        // With no signed-in account nothing is updated, and the views keep their layout values.
        if (userBean != null) {
            int money = userBean.getMoney();
            // Balances above 10000000 are capped in the display: 12345678 shows as 9999999+, while
            // 5000 shows as 5000.
            if (money > 10000000) {
                mGuabiNumTxt.setText(9999999 + "+");
            } else {
                mGuabiNumTxt.setText(String.valueOf(money));
            }
            // The end date appears only when payendtime is non-empty and viplevel is positive;
            // otherwise mVipEndTime is left as the layout set it.
            if (!TextUtils.isEmpty(userBean.getPayendtime())
                    && userBean.getViplevel() > 0) {
                mVipEndTime.setVisibility(View.VISIBLE);
                // Keeps the text before the first space and turns every dash into a dot, so a
                // dash-separated date followed by a time becomes a dot-separated date.
                String yyyyMMdd = userBean.getPayendtime().split(" ")[0];
                yyyyMMdd = yyyyMMdd.replaceAll("-", ".");
                mVipEndTime.setText("VIP到期日期:" + yyyyMMdd);
            }
        }
    }

    final void convertGuabi(String guabiNum) {
        // Loading is shown before the asynchronous request, and the entered amount is sent as a
        // string.
        showLoading(true);
        RetrofitClient.getUserApis().addVipByMoney(guabiNum)
                .enqueue(new AddVipCallback(this));
    }
}
