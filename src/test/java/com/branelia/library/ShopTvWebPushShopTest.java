/*
 * Runs the shop screens under Robolectric against the server the base class provides. Each test
 * launches an activity with the intent its callers build, taps its views, and polls with waitFor
 * until the asynchronous answer has changed the screen. The goods list is checked against the
 * server's goods. A VIP purchase and a lesson purchase are each followed until the payment answer
 * activity is started. Coin exchanges are checked on screen and on the server, and the push
 * dispatcher is checked to forward its url. Every test signs in first except the dispatcher test.
 */
package com.branelia.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.branelia.AppParams;
import com.branelia.StandInTestBase;
import com.branelia.network2.base.RetrofitClient;
import com.branelia.wxapi.WXPayEntryActivity;
import com.belbebex.guaeng.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/**
 * The shop: goods from the stand-in server, a VIP purchase up to the unpaid answer of the payment
 * stand-in, and the push url opener.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopTvWebPushShopTest extends StandInTestBase {

    /**
     * Returns only once the VIP container holds at least one row, so callers never see the layout
     * before the goods answer has filled it.
     */
    private GoodListActivity openGoodList() throws InterruptedException {
        // As ParentModeActivity and the buy page open it.
        GoodListActivity activity = launch(GoodListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodListActivity.class));
        // Looked up once and captured by the lambda; its children are added later, when the
        // server's goods arrive.
        LinearLayout vip = activity.findViewById(R.id.good_vip_layout);
        waitFor(() -> vip.getChildCount() > 0);
        return activity;
    }

    @Test
    public void goodListShowsTheServersGoods() throws Exception {
        signIn("13800000001", "abc123");
        GoodListActivity activity = openGoodList();

        LinearLayout vip = activity.findViewById(R.id.good_vip_layout);
        LinearLayout coins = activity.findViewById(R.id.good_coin_layout);
        // Two VIP goods and one coin good come from the server's data; the second VIP row's price
        // shows the currency sign and one decimal place.
        assertEquals(2, vip.getChildCount());
        assertEquals("30 days membership", ((TextView) vip.getChildAt(0).findViewById(R.id.vipgood_name)).getText().toString());
        assertEquals("¥ 198.0", ((TextView) vip.getChildAt(1).findViewById(R.id.vipgood_price)).getText().toString());
        assertEquals(View.VISIBLE, coins.getVisibility());
        assertEquals(1, coins.getChildCount());
    }

    @Test
    public void vipPurchaseThroughWeChatEndsUnpaid() throws Exception {
        signIn("13800000001", "abc123");
        // Registers a package under the WeChat package name with Robolectric's package manager, so
        // the pay path runs as on a device with that app installed.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        GoodListActivity activity = openGoodList();

        LinearLayout vip = activity.findViewById(R.id.good_vip_layout);
        vip.getChildAt(0).findViewById(R.id.vipgood_open).performClick();
        // The pay-way chooser is taken as the latest PopupWindow the application recorded;
        // markView must show while it is up.
        PopupWindow payWay = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(payWay);
        assertTrue(payWay.isShowing());
        assertEquals(View.VISIBLE, activity.markView.getVisibility());

        // Choosing WeChat pay sends the order request, so the started activity only appears after
        // the server answers; the wait below polls for it.
        payWay.getContentView().findViewById(R.id.pay_way_wx).performClick();
        // The server makes the order; the WeChat stand-in answers at WXPayEntryActivity.
        waitFor(() -> {
            // Peeks rather than takes, so the intent stays queued and getNextStartedActivity can
            // take it once the wait ends.
            Intent next = shadowOf(activity).peekNextStartedActivity();
            return next != null && next.getComponent() != null
                    && next.getComponent().getClassName().equals(WXPayEntryActivity.class.getName());
        });
        // The prepayid extra starting with SO shows that the order id came from the server;
        // launching WXPayEntryActivity with this intent feeds the unpaid answer back into the app,
        // and idling the main looper runs whatever that answer posts.
        Intent answer = shadowOf(activity).getNextStartedActivity();
        assertTrue(answer.getStringExtra("_wxapi_payresp_prepayid").startsWith("SO"));
        launch(WXPayEntryActivity.class, answer);
        shadowOf(Looper.getMainLooper()).idle();

        // Not paid: the dialog stays up, and closing it reports no payment.
        assertTrue(payWay.isShowing());
        // After the dismiss, the wait polls until markView is GONE, and the latest toast must not
        // be the success text.
        payWay.dismiss();
        waitFor(() -> activity.markView.getVisibility() == View.GONE);
        assertFalse("支付成功".equals(ShadowToast.getTextOfLatestToast()));
        // No payment means no OK result is set, so the result code stays RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void coinsBuyVipDaysOnlyWithinTheBalance() throws Exception {
        // This account holds 15 coins on the server, which the balance label must show before any
        // exchange.
        signIn("13800000003", "mia789");
        GuabiConvertVIPActivity activity = launch(GuabiConvertVIPActivity.class, null);
        assertEquals("15", activity.mGuabiNumTxt.getText().toString());

        // More coins than the user holds: refused, nothing is sent.
        activity.mEditGuabiNum.setText("20");
        // Asking for 20 against a balance of 15 is refused on the device and shown as a toast.
        activity.mBtnConvertCommit.performClick();
        assertEquals("没有足够的呱币", ShadowToast.getTextOfLatestToast());

        activity.mEditGuabiNum.setText("15");
        activity.mBtnConvertCommit.performClick();
        // The VIP end time only becomes visible once the server has answered the exchange.
        waitFor(() -> activity.mVipEndTime.getVisibility() == View.VISIBLE);
        // Ten coins a day on the stand-in server: one day bought, five coins left.
        assertEquals("5", activity.mGuabiNumTxt.getText().toString());
        // Read back from the server with getSync, so the check covers the stored balance and not
        // just the label; worked: 15 coins at ten per day buy 1 day, leaving 5.
        assertEquals(5, RetrofitClient.getSync(RetrofitClient.getUserApis()
                .getUserInfo(AppParams.getInstance().getAccountId())).getData().getMoney());
        // The expected date is today plus one day, with the ISO dashes turned into dots.
        assertEquals("VIP到期日期:" + LocalDate.now().plusDays(1).toString().replace("-", "."),
                activity.mVipEndTime.getText().toString());
    }

    @Test
    public void aPaidLiveLessonIsOrderedByItsIdAndAFreeOneOpensTheAddressForm() throws Exception {
        signIn("13800000001", "abc123");
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        WeLessonActivity lessons = launch(WeLessonActivity.class, new Intent(RuntimeEnvironment.getApplication(), WeLessonActivity.class));
        // The two lessons from the server must be loaded before their rows are built with getView.
        waitFor(() -> lessons.lessons.size() == 2);

        // The free lesson (row 1) goes straight to the address form.
        lessons.adapter.getView(1, null, null).findViewById(R.id.welesson_action).performClick();
        // Only the class name of the started intent is checked; the address form itself is not
        // launched here.
        assertEquals(WeLessonAddressActivity.class.getName(), shadowOf(lessons).getNextStartedActivity().getComponent().getClassName());

        // The paid one (row 2) asks to be bought; WeChat pay makes an order for the lesson.
        lessons.adapter.getView(2, null, null).findViewById(R.id.welesson_action).performClick();
        // The buy dialog is the latest Dialog Robolectric recorded; its WeChat button starts the
        // order request for that lesson.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.buyweixin).performClick();
        waitFor(() -> {
            Intent next = shadowOf(lessons).peekNextStartedActivity();
            return next != null && next.getComponent() != null
                    && next.getComponent().getClassName().equals(WXPayEntryActivity.class.getName());
        });
        // As in the VIP purchase, the SO prefix marks an order id the server made.
        assertTrue(shadowOf(lessons).getNextStartedActivity().getStringExtra("_wxapi_payresp_prepayid").startsWith("SO"));
    }

    @Test
    public void enduranceExchangeAddsCoinsOnTheServer() throws Exception {
        signIn("13800000001", "abc123");
        // As the exchange push and announcement open it: the endurance to exchange in "num".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConvertGuaBiActivity.class);
        // The endurance available for exchange is 10.
        intent.putExtra("num", 10);
        ConvertGuaBiActivity exchange = launch(ConvertGuaBiActivity.class, intent);
        // An empty label means the balance has not arrived yet.
        waitFor(() -> exchange.currentGuabiText.getText().length() > 0);
        assertEquals("呱币余额：120", exchange.currentGuabiText.getText().toString());

        exchange.convertInput.setText("4");
        exchange.findViewById(R.id.convert_btn).performClick();
        // A record appearing is the sign that the exchange answer has arrived.
        waitFor(() -> !exchange.records.isEmpty());

        // Worked: exchanging 4 of the 10 endurance leaves 6, and the balance rises from 120 to
        // 124.
        assertEquals("6", exchange.naiLiNumText.getText().toString());
        assertEquals("4", exchange.records.get(0).exchangemoney);
        assertEquals("呱币余额：124", exchange.currentGuabiText.getText().toString());
    }

    @Test
    public void lessonAddressFormStartsFromTheAccountAndKeepsTheOrder() throws Exception {
        signIn("13800000001", "abc123");
        // A bare Activity acts as the caller, so the intent that start builds can be taken from
        // its shadow.
        Activity host = launch(Activity.class, null);
        // As a lesson tap and the order list open it.
        WeLessonAddressActivity.start(host, "wk1", "media/weike_1.html");
        WeLessonAddressActivity form = launch(WeLessonAddressActivity.class, shadowOf(host).getNextStartedActivity());
        // The city field is filled in from the account's address on the server.
        assertEquals("GuangdongShenzhen", form.cityText.getText().toString());

        // Submitting finishes the form; the order list opened next must then hold the lesson id
        // wk1 that was given to start.
        form.findViewById(R.id.welesson_update).performClick();
        waitFor(form::isFinishing);
        WeLessonOrderActivity orders = launch(WeLessonOrderActivity.class, null);
        waitFor(() -> !orders.orders.isEmpty());
        assertEquals("wk1", orders.orders.get(0).id);
    }

    @Test
    public void pushDispatcherOpensTheUrlAndCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PushDispatcherActivity.class);
        intent.putExtra("url", "guaeng://open/scene?id=7");
        // The dispatcher starts an ACTION_VIEW intent on the url extra unchanged, and it is
        // already finishing when launch returns.
        PushDispatcherActivity activity = launch(PushDispatcherActivity.class, intent);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals(Uri.parse("guaeng://open/scene?id=7"), next.getData());
        assertTrue(activity.isFinishing());
    }
}
