/*
 * Shows an advert's inner web page in a WebView and turns the advert model's settings into
 * actions. Static entry points either hand the outside URL to a browser or start this screen with
 * the model serialized under EXTRA_ADVERT. onCreate reads the model back, binds the views and
 * calls setupViews, which picks the visible buttons and the URL to load. The action button routes
 * through dispatchAdvertAction by typeSecond to another screen, the scanner, a share task or the
 * address-then-payment flow. The model's shared flag is read in several places: it picks the
 * loaded URL, the good offered for payment and how the back key behaves.
 */
package com.branelia.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebBackForwardList;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.branelia.analytics.Analytics;
import com.branelia.event.IntegerObserver3;
import com.branelia.fragment.ExpressAddressFragment;
import com.branelia.library.GoodListActivity;
import com.branelia.library.HomeMainActivity;
import com.branelia.library.MooreHomeActivity;
import com.branelia.library.ParentModeActivity;
import com.branelia.library.RecommendChilerenActivity;
import com.branelia.library.SignNewActivity1;
import com.branelia.library.WatchTvActivity;
import com.branelia.network.model.AdvertModel;
import com.branelia.network.model.HDGoodModel;
import com.branelia.util.LayoutOrientation;
import com.branelia.util.ViewUtils;
import com.branelia.widget.DialogPayWay;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.HashMap;
import java.util.Map;

public class AdvertH5Activity extends BaseFragmentActivity implements View.OnClickListener {
    boolean shouldLoad = true;
    AdvertModel advertModel;
    IntegerObserver3 actionListener = new AdvertShareListener(this);
    @ResId(R.id.webpage_progressbar)
    ProgressBar progressBar;
    @ResId(R.id.webView)
    private WebView webView;
    @ResId(R.id.btn_action)
    private ImageView actionButton;
    @ResId(R.id.btn_back)
    private ImageView backButton;
    @ResId(R.id.btn_share)
    private ImageView shareButton;
    @ResId(R.id.loading2h5)
    RelativeLayout loadingLayout;
    @ResId(R.id.markview)
    View markView;

    /**
     * Needs advertModel and the injected views to be set. The action button appears only when
     * getTotleInsideBtnimg is non-empty. The share button appears only for typeSecond 9 with a
     * non-empty share image. Otherwise both keep their layout visibility.
     */
    final void setupViews() {

        // Hidden here, but its listener is still set, so making it visible is enough for it to
        // close the screen.
        backButton.setVisibility(View.GONE);
        backButton.setOnClickListener(this);

        if (!TextUtils.isEmpty(advertModel.getTotleInsideBtnimg())) {
            actionButton.setVisibility(View.VISIBLE);
            ImageProxy.displayImage(actionButton, advertModel.getTotleInsideBtnimg());
            actionButton.setOnClickListener(this);
        }

        if(advertModel.getTypeSecond() == 9) {
            if(!TextUtils.isEmpty(advertModel.getGoodShareImg())) {
                shareButton.setVisibility(View.VISIBLE);
                ImageProxy.displayImage(shareButton, advertModel.getGoodShareImg());
                shareButton.setOnClickListener(this);
            }
        }

        configureWebView(webView);
        // Clearing the cache and history first means the back stack checked in onKeyDown holds
        // only pages opened on this screen.
        webView.clearCache(true);
        webView.clearHistory();

        // Once shared is true, the share-success URL loads instead of the inside URL.
        webView.loadUrl(advertModel.shared ? advertModel.getGoodShareSuccessUrl() : advertModel.getTotleInsideUrl());

    }


    /**
     * Without an inside button image, the advert opens as a plain VIEW intent on the outside URL.
     * If no app can handle that intent, context is cast to BaseFragmentActivity to show a toast,
     * so callers must pass one. Otherwise it opens this screen and logs event gr_ac12 with the
     * advert image under the key id.
     */
    public static void openAdvert(Context context, AdvertModel advertModel) {
        if (TextUtils.isEmpty(advertModel.getTotleInsideBtnimg())) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri browserUri = Uri.parse(advertModel.getTotleOutsideUrl());
            intent.setData(browserUri);


            // Checking resolveActivity first keeps startActivity from throwing
            // ActivityNotFoundException when no app can view the URL.
            if (null != intent.resolveActivity(context.getPackageManager())) {
                context.startActivity(intent);
            } else {
                BaseFragmentActivity activity = ((BaseFragmentActivity) context);
                activity.showToast(R.string.notify_no_browser);
            }
        } else {
            startAdvertActivity(context, advertModel);
            Map<String, String> map = new HashMap<String, String>();
            map.put("id", "advert type=" + advertModel.getAdimg());
            Analytics.getInstance().trackEventWithParams("gr_ac12", map);

        }

    }

    /**
     * Enables JavaScript, DOM storage, database and app cache, and lets pages open windows. Wide
     * viewport with overview mode fits wide pages to the screen width. Pinch zoom is allowed, with
     * no on-screen zoom buttons.
     */
    private void configureWebView(WebView webView) {
        WebSettings ws = webView.getSettings();
        ws.setLoadWithOverviewMode(true);
        ws.setUseWideViewPort(true);
        ws.setSupportZoom(true);
        ws.setBuiltInZoomControls(false);
        ws.setJavaScriptEnabled(true);
        ws.setCacheMode(WebSettings.LOAD_DEFAULT);
        ws.setDomStorageEnabled(true);
        ws.setAppCacheEnabled(true);
        ws.setDatabaseEnabled(true);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);

        webView.setHorizontalScrollBarEnabled(false);
        webView.setHorizontalScrollbarOverlay(false);

        webView.setWebChromeClient(new AdvertChromeClient(this));
        webView.setWebViewClient(new AdvertWebViewClient(this));
    }


    /**
     * The payment dialog built by the latest showPayWay call.
     */
    private DialogPayWay payWayDialog;


    final void showPaySuccess(HDGoodModel mGood) {
        showToast("支付成功");
    }

    /**
     * Goods with extraBook above zero need a delivery address first. The address fragment is added
     * over R.id.fragment_layout, with a destroy listener that carries the good and isAdvert. Goods
     * with extraBook of zero or below go straight to the payment dialog.
     */
    private void showPayOrAddress(final HDGoodModel mGood, boolean isAdvert) {
        if (mGood.extraBook > 0) {
            ExpressAddressFragment expressAddressFragment = ExpressAddressFragment.newInstance(mGood);
            expressAddressFragment.setOnDestroyListener(new OnFragmentDestroyListener(this, expressAddressFragment, mGood, isAdvert));
            addFragment(expressAddressFragment, R.id.fragment_layout);
        } else {
            showPayWay(mGood, isAdvert);
        }
    }

    /**
     * The share task currently running, if any; kept so a new share or onDestroy can cancel it.
     */
    ShareImageTask loadTask = null;

    /**
     * Cancels any earlier share task before starting a new one, so at most one runs from here, and
     * shows loading while it works. The arguments reach the task in the order given.
     */
    private void startShareTask(String title, String content, String url) {
        cancelTask(loadTask);
        loadTask = new ShareImageTask(this);
        loadTask.execute(title, content, url);
        showLoading(true);
    }

    /**
     * Maps typeSecond to an action. Values 1, 8, 9 and 10 act at once. Values 2 to 7 only build an
     * Intent, which is started with a horizontal animation after the switch. Any other value does
     * nothing.
     */
    private void dispatchAdvertAction() {
        Intent intent = null;
        switch (advertModel.getTypeSecond()) {
            case 1: {
                // Long.parseLong throws NumberFormatException when the scene id is not a decimal
                // number, such as "12a".
                WatchTvActivity.launchWithType(this, "", Long.parseLong(advertModel.getSceneid()), 2);
            }
            break;
            case 2: {
                intent = new Intent(this, MooreHomeActivity.class);
                intent.putExtra("push_page", "libiary");
            }
            break;
            case 3: {
                intent = new Intent(this, RecommendChilerenActivity.class);
            }
            break;
            case 4: {
                intent = new Intent(this, SignNewActivity1.class);
            }
            break;
            case 5: {
                intent = new Intent(this, GoodListActivity.class);
                intent.putExtra("extra0", 0);
            }
            break;
            case 6: {
                intent = new Intent(this, HomeMainActivity.class);
            }
            break;
            case 7: {
                intent = new Intent(this, ParentModeActivity.class);
            }
            break;
            case 8: {
                GyCaptureActivity.startCapture(this);
            }
            break;
            case 9: {
                // Once shared is true, the second good is offered instead of the first; isAdvert
                // is always true on this path.
                HDGoodModel good = advertModel.shared ? advertModel.getGood2() : advertModel.getGood1();
                showPayOrAddress(good, true);
            }
            break;
            case 10: {
                startShareTask(advertModel.getShareText(), advertModel.getShareImg(), advertModel.getShareLink());
            }
            break;
            default:
                break;
        }

        if (null != intent) {
            ViewUtils.startActivityWithAnimation(this, intent, LayoutOrientation.HORIZONTAL);
        }
    }


    /**
     * Same routing as openAdvert, but it logs no analytics event.
     */
    public static void openAdvertOrBrowse(Context context, AdvertModel advertModel) {
        if (TextUtils.isEmpty(advertModel.getTotleInsideBtnimg())) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri browserUri = Uri.parse(advertModel.getTotleOutsideUrl());
            intent.setData(browserUri);


            if (null != intent.resolveActivity(context.getPackageManager())) {
                context.startActivity(intent);
            } else {
                BaseFragmentActivity activity = ((BaseFragmentActivity) context);
                activity.showToast(R.string.notify_no_browser);
            }
        } else {
            startAdvertActivity(context, advertModel);

        }

    }


    /**
     * Drops the previous dialog reference and builds a fresh dialog on each call. markView is
     * shown before the popup, which is centered over the first child of the content root.
     */
    final void showPayWay(HDGoodModel mGood, boolean isAdvert) {
        if (payWayDialog != null) {
            payWayDialog = null;
        }

        payWayDialog = new DialogPayWay(this, isAdvert, mGood);
        payWayDialog.setAnimationStyle(R.style.popwin_anim_style);
        payWayDialog.setPayResultListener(new PayResultHandler(this));
        View contentView = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        markView.setVisibility(View.VISIBLE);
        payWayDialog.showAtLocation(contentView, Gravity.CENTER, 0, 0);
    }

    /**
     * The model travels as a Serializable extra under EXTRA_ADVERT, and onCreate reads it back.
     */
    public static void startAdvertActivity(Context context, AdvertModel advertModel) {
        Intent h5Intent = new Intent(context, AdvertH5Activity.class);
        h5Intent.putExtra(AdvertH5Activity.EXTRA_ADVERT, advertModel);
        ViewUtils.startActivityWithAnimation(context, h5Intent, LayoutOrientation.HORIZONTAL);
    }

    /**
     * Compares by identity against the three injected buttons. The share button logs fx_ac6, then
     * shares the good's inner content, image and URL.
     */
    @Override
    public void onClick(View v) {
        if (v == backButton) {
            finish();
        } else if (v == actionButton) {
            dispatchAdvertAction();
        } else if (v == shareButton) {
            Analytics.getInstance().trackEvent("fx_ac6");
            startShareTask(advertModel.getGoodShareInnerContent(), advertModel.getGoodShareInnerImg(), advertModel.getGoodShareInnerUrl());
        }
    }


    public static final String EXTRA_ADVERT = "extra0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_web_h5);

        // Must be read before setupViews, which dereferences advertModel.
        advertModel = (AdvertModel) getIntent().getSerializableExtra(EXTRA_ADVERT);

        // Injecting after setContentView binds the @ResId fields from the inflated layout, and
        // setupViews needs those fields.
        Injector.inject(this);
        setupViews();
    }

    @Override
    protected void onDestroy() {
        // Cancels any pending share task before the activity goes away.
        cancelTask(loadTask);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // If there is web history and the current index is above zero, a page not yet shared goes
        // back one page and consumes the key. After a share, the screen finishes instead of
        // walking back through pages. With no history it also finishes. In both finishing cases
        // the key still passes to super.onKeyDown.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                WebBackForwardList webs = webView.copyBackForwardList();//获取webview的历史

                int index = webs.getCurrentIndex();

                if (index > 0) {
                    if (!advertModel.shared) {
                        webView.goBack();
                        return true;
                    } else {
                        finish();
                    }
                }

            } else {
                finish();
            }

        }


        return super.onKeyDown(keyCode, event);
    }
}
