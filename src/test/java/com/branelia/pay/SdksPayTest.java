package com.branelia.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.branelia.network.model.HDPayAliModel;
import com.branelia.network.model.HDPayWechatModel;
import com.branelia.network2.response.BaseRsp;
import com.cyrerex.lib.ui.BaseFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A payment through the stand-in SDKs reaches the code's unpaid branch. Each starts where the
 * server's order answer reaches the code (the Retrofit callbacks PayController enqueues).
 */
@RunWith(RobolectricTestRunner.class)
public class SdksPayTest {

    public static class HostActivity extends BaseFragmentActivity {
    }

    private final List<Integer> results = new ArrayList<Integer>();

    private PayController newController() {
        BaseFragmentActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        return new PayController(activity, new PayResultListener() {
            @Override
            public void onPayResult(int result) {
                results.add(result);
            }
        });
    }

    @Test
    public void alipayOrderEndsUnpaid() throws Exception {
        PayController controller = newController();
        HDPayAliModel order = new HDPayAliModel();
        order.orderId = "order-1";
        order.sign = "signed";
        BaseRsp<HDPayAliModel> rsp = new BaseRsp<HDPayAliModel>();
        rsp.setCode(0);
        rsp.setData(order);

        new AliPayCallback(controller, "out_trade_no=" + AlipayManager.getOrderIdToken()).onSuccess(rsp);

        // The Alipay call runs on its own thread and answers through a main-looper Handler.
        long end = System.currentTimeMillis() + 5000;
        while (results.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // resultStatus 6001 (not paid, cancelled) is reported as 3.
        assertEquals(Arrays.asList(3), results);
    }

    @Test
    public void wechatPayOrderEndsUnpaid() throws Exception {
        PayController controller = newController();
        HDPayWechatModel order = new HDPayWechatModel();
        order.appId = "wx-app";
        order.prepayId = "prepay-1";
        BaseRsp<HDPayWechatModel> rsp = new BaseRsp<HDPayWechatModel>();
        rsp.setCode(0);
        rsp.setData(order);

        new WechatPayCallback(controller).onSuccess(rsp);

        // WeChat answers by starting the app's WXPayEntryActivity; play the system's part.
        Intent answer = shadowOf(controller.activity).getNextStartedActivity();
        assertNotNull("the WeChat stand-in started no WXPayEntryActivity (is it in the manifest?)", answer);
        Class<? extends Activity> entry = Class.forName(answer.getComponent().getClassName()).asSubclass(Activity.class);
        Robolectric.buildActivity(entry, answer).create();
        shadowOf(Looper.getMainLooper()).idle();

        // errCode ERR_USER_CANCEL reaches PayResultReceiver's cancel branch: 2.
        assertEquals(Arrays.asList(2), results);
    }
}
