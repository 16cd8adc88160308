/*
 * Shows an announcement page in a WebView and turns the detail button into a jump to the screen
 * the announcement points to. start puts the AnnounceModel and a banner position into the Intent,
 * and onCreate reads them back under the same keys. Banner position 1 selects the top link, button
 * image, content and type; any other value selects the left ones. openTarget maps the announcement
 * type to a target Intent, or opens the browser, and adds the push markers before starting it.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.branelia.AppParams;
import com.branelia.activity.WebPageActivity;
import com.branelia.network.model.AnnounceModel;
import com.branelia.util.LayoutOrientation;
import com.branelia.util.ViewUtils;
import com.branelia.util.WebViewHelper;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.net.URLEncoder;

public class TinShowActivity extends BaseFragmentActivity {
	
	/**
	 * Null when the Intent had no extras; loadContent then only shows a toast, and openTarget does
	 * nothing.
	 */
	private AnnounceModel announce;
	/**
	 * Defaults to 1, the top banner, when the extra is absent.
	 */
	private int bannerPosition = 1;
	@ResId(R.id.tin_webview)
	private WebView webView;
	@ResId(R.id.tin_home)
	private ImageView homeButton;
	@ResId(R.id.tin_lookdetail)
	private ImageView lookDetailButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tinshow);
		Injector.inject(this);

		final Intent intent = getIntent();
		if (intent.getExtras() != null) {
			// These keys must match the ones written in start.
			announce = (AnnounceModel) intent.getSerializableExtra("extra0");
			bannerPosition = intent.getIntExtra("extra1", 1);
		}
		loadContent();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The WebView is destroyed with the activity and paused and resumed with it through
		// WebViewHelper; each step first checks that the view was injected.
		if (webView != null) {
			webView.destroy();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (webView != null) {
			WebViewHelper.pauseWebView(webView);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (webView != null) {
			WebViewHelper.resumeWebView(webView);
		}
	}
	
	private void loadContent() {
		if (announce == null) {
			showToast("加载失败");
			return;
		}
		// The WebView is configured before loading the URL, so JavaScript, DOM storage and the
		// WebViewClient apply from the first page.
		setupWebView(webView);

		if (bannerPosition == 1) {
			webView.loadUrl(announce.linkTop);
			// The detail button is shown only if an image path exists for the chosen banner;
			// otherwise it is GONE, while its click listener is still set.
			if (!TextUtils.isEmpty(announce.coverpathBtn)) {
				lookDetailButton.setVisibility(View.VISIBLE);
				ImageProxy.displayImage(lookDetailButton, announce.coverpathBtn);
			} else {
				lookDetailButton.setVisibility(View.GONE);
			}
		} else {
			webView.loadUrl(announce.linkLeft);
			if (!TextUtils.isEmpty(announce.coverpathBtnLeft)) {
				lookDetailButton.setVisibility(View.VISIBLE);
				ImageProxy.displayImage(lookDetailButton, announce.coverpathBtnLeft);
			} else {
				lookDetailButton.setVisibility(View.GONE);
			}
		}
		
		// TinShowButtonListener gets this activity; homeButton gets the back image and the close
		// listener.
		lookDetailButton.setOnClickListener(new TinShowButtonListener(this));
		homeButton.setImageResource(R.drawable.tin_back);
		homeButton.setOnClickListener(new TinShowCloseListener(this));
	}
	
	public static void start(final Context ctx, AnnounceModel announce, int banner) {
		Intent intent = new Intent(ctx, TinShowActivity.class);
		intent.putExtra("extra0", announce);
		intent.putExtra("extra1", banner);
		ViewUtils.startActivityWithAnimation(ctx, intent, LayoutOrientation.HORIZONTAL);
	}
	
	/**
	 * Fits the page to the view width and allows zoom without on-screen zoom controls. JavaScript,
	 * DOM storage, app cache and database are on, and scripts cannot open windows by themselves.
	 */
	private void setupWebView(final WebView webView) {
		final WebSettings websettings = webView.getSettings();
		websettings.setLoadWithOverviewMode(true);
		websettings.setUseWideViewPort(true);
		websettings.setSupportZoom(true); // 支持缩放
		// 设置缩放按钮
		websettings.setBuiltInZoomControls(false);
		websettings.setJavaScriptEnabled(true);
		websettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		websettings.setDomStorageEnabled(true);
		websettings.setAppCacheEnabled(true);
		websettings.setDatabaseEnabled(true);
		websettings.setJavaScriptCanOpenWindowsAutomatically(false);

		webView.setHorizontalScrollBarEnabled(false);// 不显示水平的scrollbar
		webView.setHorizontalScrollbarOverlay(false);
		webView.setWebViewClient(new TinShowWebViewClient(this));
	}
	
	/**
	 * Type and content come from the same banner as the page shown. Types 24 and 9 and unknown
	 * types set needJump to false; every other listed type fills the Intent and starts it at the
	 * end.
	 */
	final void openTarget() {
		if (announce == null) {
			return;
		}
		String itemValue = "";
		int type = announce.type;
		if (bannerPosition == 1) {
			itemValue = announce.content;
			type = announce.type;
		} else {
			itemValue = announce.contentLeft;
			type = announce.typeLeft;
		}
		boolean needJump = true;
		Intent intent = new Intent();
		switch (type) {
		case 1:
			needJump = true;
			intent.setClass(this, HomeMainActivity.class);
			intent.putExtra("push_page", "libiary");
			break;
		case 4:
			needJump = true;
			intent.setClass(this, MooreHomeActivity.class);
			intent.putExtra("push_page", "libiary");
			break;
		case 3:
			needJump = true;
			intent.setClass(this, MooreHomeActivity.class);
			break;
		case 2:
			needJump = true;
			intent.setClass(this, WatchTvActivity.class);
			// Type 2 needs a numeric content, because Long.parseLong throws on any other text.
			intent.putExtra("extra0", Long.parseLong(itemValue));
			intent.putExtra("extra1", 2);
			intent.putExtra("extra4", "");
			break;
		case 24: // 用浏览器打开
			// The browser is started here directly, so needJump is false and the shared launch
			// below is skipped.
			Uri uriUrl = Uri.parse(itemValue);
			Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
			startActivity(launchBrowser);
			needJump = false;
			break;
		case 13:
			needJump = true;
			intent.setClass(this, ParentModeActivity.class);
			intent.putExtra("push_page", "sign");
			break;
		case 12:
			needJump = true;
			intent.setClass(this, FeedbackActivity.class);
			break;
		case 14:
			needJump = true;
			intent.setClass(this, GoodListActivity.class);
			intent.putExtra("extra0", 0);
			break;
		case 7:
			needJump = true;
			intent.setClass(this, RecommendChilerenActivity.class);
			break;
		case 11:
			needJump = true;
			intent.setClass(this, WorksManagerActivity.class);
			break;
		case 15:
			needJump = true;
			intent.setClass(this, AddWishBookStep1Activity.class);
			break;
		case 16:
			needJump = true;
			intent.setClass(this, MooreLibraryDetailActivity.class);
			intent.putExtra("sheet_id", itemValue);
			break;
		case 17:
			needJump = true;
			intent.setClass(this, ChildrenSpaceActivity.class);
			// Type 17 also needs content that parses as a long.
			intent.putExtra("push_childener_id", Long.valueOf(itemValue));
			break;
		case 10:
			needJump = true;
			intent.setClass(this, ParentModeActivity.class);
			intent.putExtra("push_page", "group");
			break;
		case 23:
			needJump = true;
			intent.setClass(this, ParentModeActivity.class);
			intent.putExtra("push_page", "trace");
			break;
		case 5:
			needJump = true;
			intent.setClass(this, ParentModeActivity.class);
			intent.putExtra("push_page", "person_info");
			break;
		case 22:
			needJump = true;
			intent.setClass(this, ParentModeActivity.class);
			intent.putExtra("push_page", "funs");
			break;
		case 6:
			needJump = true;
			intent.setClass(this, ParentModeActivity.class);
			intent.putExtra("push_page", "regis");
			break;
		case 8:
			needJump = true;
			intent.setClass(this, ParentModeActivity.class);
			intent.putExtra("push_page", "setting");
			break;
		case 9:
		default:
			needJump = false;
			break;
		case 18: // 排行榜
			needJump = true;
			intent.setClass(this, RankActivity.class);
			break;
		case 19: // 论坛
			String dataStr = itemValue;
			GyLog.e("dataStr------帖子详情" + dataStr);
			// The content must contain "?"; for "u?mod=view" the URL is "u" and the query is
			// "mod=view". With no "?", indexOf returns -1 and substring(0, -1) throws.
			int queryIndex = dataStr.indexOf("?");
			String bbsUrl = dataStr.substring(0, queryIndex);
			String query = dataStr.substring(queryIndex + 1, dataStr.length());
			GyLog.e("strs[0]------帖子详情" + bbsUrl);
			GyLog.e("strs[1]------帖子详情" + query);
			needJump = true;
			intent.setClass(this, WebPageActivity.class);

			StringBuffer sb = new StringBuffer();
			// Fixed forum entry URL with mod=index and mobile=2, followed by the account id and
			// the URL-encoded name.
			sb.append("http://bbs.forum.example/bbs/upload/portal.php?mod=index&mobile=2");
			sb.append("&userId=" + AppParams.getInstance().getAccount().getShowid());
			sb.append("&name=" + URLEncoder.encode(AppParams.getInstance().getAccount().getName()));

			// Renames mod and mobile in the query so they differ from the fixed mod and mobile
			// parameters. Stripping "amp;" turns "&amp;" into "&", e.g. "mod=view&amp;tid=5"
			// becomes "mod1=view&tid=5".
			query = query.replace("mod", "mod1");
			query = query.replace("mobile", "mobile1");
			query = query.replace("amp;", "");
			sb.append("&" + query);

			// Extras extra0 to extra5 configure WebPageActivity for the built forum URL, including
			// the close-button drawable.
			sb.append("&avatorUrl=" + AppParams.getInstance().getAccount().getPhoto());
			sb.append("&bbs_url=" + bbsUrl);
			intent.putExtra("extra0", "");
			intent.putExtra("extra1", sb.toString());
			intent.putExtra("extra2", false);
			intent.putExtra("extra3", R.drawable.webpage_close_shop);
			intent.putExtra("extra4", true);
			intent.putExtra("extra5", true);
			GyLog.e("url------帖子详情" + sb.toString());
			break;
		case 20: // 勋章
			intent.setClass(this, MedalActivity.class);
			needJump = true;
			break;
		case 21: // 兑换

			// The account's endurance count must be an integer string, because parseInt throws on
			// anything else.
			int jori = Integer.parseInt(AppParams.getInstance().getAccount().getEndurancecount());

			needJump = true;
			intent.setClass(this, ConvertGuaBiActivity.class);
			intent.putExtra("num", jori);
			break;
		}

		if (needJump) {
			// Every Intent that is started here carries "push" and an empty "push_title".
			intent.putExtra("push", "push");
			intent.putExtra("push_title", "");
			startActivity(intent);
		}
	}
}
