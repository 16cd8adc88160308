/*
 * Presents a binding screen whose button and back arrow are handled by listener classes, and waits
 * on EventBus for a BindWeChatEvent. needCompleteMaterial, read from the extra0 boolean, decides
 * what follows. When it is false, the user info is requested and the screen closes. When it is
 * true, CompleteInfoFragment2 is added into fragment_layout, the back arrow is hidden and the back
 * key is ignored. onCreate registers with EventBus and ButterKnife, and onDestroy undoes both.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.branelia.bus.BindWeChatEvent;
import com.branelia.fragment.CompleteInfoFragment2;
import com.branelia.network2.base.RetrofitClient;
import com.branelia.util.LayoutOrientation;
import com.branelia.util.ViewUtils;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.GyLog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BindWeChatActivity extends BaseFragmentActivity {
    @BindView(R.id.titlebar_title)
    TextView titlebarTitle;
    @BindView(R.id.titlebar_back)
    ImageView titlebarBack;
    @BindView(R.id.bind_wechat_btn)
    Button bindWechatBtn;

    //是否完善教材
    private boolean needCompleteMaterial = false;
    Unbinder unbinder;

    private void initView() {
        // Hidden when the material must be completed, so that path offers no title-bar way back.
        titlebarBack.setVisibility(needCompleteMaterial ? View.GONE : View.VISIBLE);
        titlebarBack.setOnClickListener(new BindWeChatCloseClickListener(this));
        titlebarTitle.setText("绑定微信");

        bindWechatBtn.setOnClickListener(new BindWeChatClickListener(this));


    }

    public static void start(Context context, boolean needCompletematerial) {
        Intent intent = new Intent(context, BindWeChatActivity.class);
        intent.putExtra("extra0", needCompletematerial);
        ViewUtils.startActivityWithAnimation(context, intent, LayoutOrientation.HORIZONTAL);
    }

    @Subscribe
    public void onEvent(BindWeChatEvent event) {
        GyLog.d("BindWeChatActivity", "绑定微信结果回来 event:" + event + "------ " +
                "needCompleteMaterial = " +
                "" + needCompleteMaterial);
        if (!needCompleteMaterial) {
            // finish runs right after the request is enqueued, without waiting for
            // BindWeChatCallback.
            requestUserInfo();
            finish();
        } else {
            CompleteInfoFragment2 f = new CompleteInfoFragment2();
            f.setOnDestroyListener(new BindWeChatDestroyListener(this));
            addFragment(f, R.id.fragment_layout);
        }
    }

    private void requestUserInfo() {
        showLoading(true);
        RetrofitClient.getUserApis().getUserInfo("").enqueue(new BindWeChatCallback(this));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_bind_wechat);
        unbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // The extra is read before initView because the back arrow's visibility depends on it; a
        // missing extra means false.
        Intent intent = getIntent();
        if (intent != null) {
            needCompleteMaterial = intent.getBooleanExtra("extra0", false);
        }
        initView();
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops events from reaching a screen whose views are about to be
        // unbound.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (!needCompleteMaterial) {
            super.onBackPressed();
        }
    }
}
