/*
 * Shows a full-window popup that loads a pushed page into a WebView. When the model supplies a
 * button image, it also shows an image button that opens an app screen chosen by the model's type
 * code. The constructor stores the context and model before building the view, because init reads
 * both. Tapping the button runs doAction, which maps TinModel.type to one Intent and starts it,
 * and then the popup dismisses; tapping the background group only dismisses. initWebview applies
 * the WebView settings and client before the first load.
 */
package com.branelia.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.branelia.AppParams;
import com.branelia.activity.WebPageActivity;
import com.branelia.library.AddWishBookStep1Activity;
import com.branelia.library.ChildrenSpaceActivity;
import com.branelia.library.ConvertGuaBiActivity;
import com.branelia.library.FeedbackActivity;
import com.branelia.library.GoodListActivity;
import com.branelia.library.HomeMainActivity;
import com.branelia.library.MedalActivity;
import com.branelia.library.MooreHomeActivity;
import com.branelia.library.MooreLibraryDetailActivity;
import com.branelia.library.ParentModeActivity;
import com.branelia.library.RankActivity;
import com.branelia.library.RecommendChilerenActivity;
import com.branelia.library.WatchTvActivity;
import com.branelia.library.WorksManagerActivity;
import com.branelia.network.model.TinModel;
import com.branelia.util.WebViewHelper;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.net.URLEncoder;

public class TinShowPopupwindow extends PopupWindow {

	/**
	 * Type codes matched against TinModel.type in doAction, where each selects a target screen;
	 * code 9 (NEWPUSH_TYPE_TIN) has no case there, so it starts nothing.
	 */
	public static final int NEWPUSH_TYPE_LIBIARY = 1;
    public static final int NEWPUSH_TYPE_BOOK =2;
    public static final int NEWPUSH_TYPE_MOORE =3;
    public static final int NEWPUSH_TYPE_MOORE_LIBIARY =4;
	public static final int NEWPUSH_TYPE_PARENTMODEL =5;
	public static final int NEWPUSH_TYPE_LOGIN =6;
	public static final int NEWPUSH_TYPE_REFERRER =7;
	public static final int NEWPUSH_TYPE_SETTING =8;
	public static final int NEWPUSH_TYPE_TIN =9;
	public static final int NEWPUSH_TYPE_GROUP =10;
	public static final int NEWPUSH_TYPE_BOOKSHARE =11;
	public static final int NEWPUSH_TYPE_FEEDBACK =12;
	public static final int NEWPUSH_TYPE_SIGN =13;
	public static final int NEWPUSH_TYPE_PAY =14;
	public static final int NEWPUSH_TYPE_WISH =15;
	public static final int NEWPUSH_TYPE_SONG =16;
	public static final int NEWPUSH_TYPE_CHILDREN_SPACE =17;
	public static final int NEWPUSH_TYPE_RANK =18;
	public static final int NEWPUSH_TYPE_FORUM =19; //论坛帖子详情
	public static final int NEWPUSH_TYPE_CARD =20; //勋章页面
	public static final int NEWPUSH_TYPE_STA =21; //呱币兑换
	public static final int NEWPUSH_TYPE_FENS =22; //粉丝页面
	public static final int NEWPUSH_TYPE_TRACE =23; //足迹页面
	public static final int NEWPUSH_TYPE_WEB =24; //外部网页
	private Context mContext;

	/**
	 * Bound by Injector.inject from the inflated layout using these ids; all three stay null until
	 * init runs inject.
	 */
	@ResId(R.id.tin_webview) private WebView mWebview;
	@ResId(R.id.tin_group) private ViewGroup mGroup;
	@ResId(R.id.tin_lookdetail) private ImageView mLookDetail;

	private TinModel mTinModel;
	public TinShowPopupwindow(Context context,TinModel tinModel) {
		mContext = context;
		mTinModel = tinModel;
		init();
	}

	private void init() {
		LayoutInflater inflater = LayoutInflater.from(mContext);
		View view = inflater.inflate(R.layout.widget_tinshow, null);
		setContentView(view);
		// The layout is inflated without a parent, so its root layout params are not applied; the
		// popup instead sizes itself to fill the window in both directions.
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.MATCH_PARENT);

		// Must come after the inflate, because the @ResId fields are looked up in this view, and
		// before the next line uses mWebview.
		Injector.inject(this, view);
		initWebview(mWebview);
		// initWebview runs first, so the page loads with JavaScript and storage already enabled
		// and with the custom client in place.
		mWebview.loadUrl(mTinModel.linkurl);

		// The detail button appears only when coverpath_btn is non-null and non-empty; otherwise
		// it is GONE and receives no taps.
		if(!TextUtils.isEmpty(mTinModel.coverpath_btn)){
			mLookDetail.setVisibility(View.VISIBLE);
			ImageProxy.displayImage(mLookDetail, mTinModel.coverpath_btn);
		}else {
			mLookDetail.setVisibility(View.GONE);
		}

		mLookDetail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The action runs first and the popup closes after the target screen has been
				// started.
				doAction();
				dismiss();
			}
		});
		
		// Taps on the background group close the popup without running any action.
		mGroup.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	/**
	 * Builds one Intent and starts it with the shared "push" extras. The external web type starts
	 * its own intent and skips the shared one, and a type without a case starts nothing.
	 */
	final void doAction() {
		// A null model makes the whole method a no-op.
		if(mTinModel != null) {
			String dataStr = mTinModel.content;
			Intent intent = new Intent();
			// Cases that start nothing through intent clear this flag, so the shared extras and
			// startActivity at the end are skipped.
			boolean showFlag = true;
			switch (mTinModel.type) {
				case NEWPUSH_TYPE_LIBIARY: // "打开阅读库或某个阅读库的关联专题"
					intent.setClass(mContext, HomeMainActivity.class);
					intent.putExtra("push_page", "library");
					break;
				case NEWPUSH_TYPE_BOOK: // 打开某个绘本或视频
					intent.setClass(mContext, WatchTvActivity.class);
					// content must parse as a long, such as "1234"; any other text makes parseLong
					// throw NumberFormatException.
					intent.putExtra("extra0", Long.parseLong(dataStr));
					intent.putExtra("extra1", 2);
					intent.putExtra("extra4", "");
					break;
				case NEWPUSH_TYPE_MOORE: // 打开软硬件
					intent.setClass(mContext, MooreHomeActivity.class);
					break;
				case NEWPUSH_TYPE_MOORE_LIBIARY: // 打开软硬件
					intent.setClass(mContext, MooreHomeActivity.class);
					intent.putExtra("push_page", "libiary");
					break;
				case NEWPUSH_TYPE_PARENTMODEL: // 打开家长模式
					intent.setClass(mContext, ParentModeActivity.class);
					intent.putExtra("push_page", "person_info");
					break;
				case NEWPUSH_TYPE_LOGIN: // 登录注册流程
					intent.setClass(mContext, ParentModeActivity.class);
					intent.putExtra("push_page", "regis");
					break;
				case NEWPUSH_TYPE_REFERRER: // 推荐家长或推荐小朋友
					intent.setClass(mContext, RecommendChilerenActivity.class);
					break;
				case NEWPUSH_TYPE_SETTING: // 打开设置
					intent.setClass(mContext, ParentModeActivity.class);
					intent.putExtra("push_page", "setting");
					break;
				case NEWPUSH_TYPE_GROUP: // 打开亲子圈
					intent.setClass(mContext, ParentModeActivity.class);
					intent.putExtra("push_page", "group");
					break;
				case NEWPUSH_TYPE_BOOKSHARE: // 打开分享绘本列表
					intent.setClass(mContext, WorksManagerActivity.class);
					break;
				case NEWPUSH_TYPE_FEEDBACK: // 打开反馈
					intent.setClass(mContext, FeedbackActivity.class);
					break;
				case NEWPUSH_TYPE_SIGN: // 打开签到
					intent.setClass(mContext, ParentModeActivity.class);
					intent.putExtra("push_page", "sign");
					break;
				case NEWPUSH_TYPE_PAY: // 打开商品列表
					intent.setClass(mContext, GoodListActivity.class);
					intent.putExtra("extra0", 0);
					break;
				case NEWPUSH_TYPE_WISH: // 打开心愿
					intent.setClass(mContext, AddWishBookStep1Activity.class);
					break;
				case NEWPUSH_TYPE_RANK: // 打开排行榜
					intent.setClass(mContext, RankActivity.class);
					break;
				case NEWPUSH_TYPE_CHILDREN_SPACE: // 打开指定儿童的孩子空间
					intent.setClass(mContext, ChildrenSpaceActivity.class);
					// Same rule as the book case: content must be a decimal long, and it is stored
					// as a Long extra.
					intent.putExtra("push_childener_id", Long.valueOf(dataStr));
					break;
				case NEWPUSH_TYPE_SONG: // 打开音乐列表
					intent.setClass(mContext, MooreLibraryDetailActivity.class);
					// Unlike the id cases, the sheet id is passed on as the raw String.
					intent.putExtra("sheet_id", dataStr);
					break;
				case NEWPUSH_TYPE_FORUM: // 论坛帖子详情
					GyLog.e("dataStr------帖子详情"+dataStr);
					// The content must contain '?'. Without it indexOf returns -1 and substring(0,
					// -1) throws. For example, "a/v.php?tid=5&amp;mod=view" splits into "a/v.php"
					// and "tid=5&amp;mod=view".
					int bbs_url_index = dataStr.indexOf("?");
					String param_url = dataStr.substring(0,bbs_url_index);
					String params_ = dataStr.substring(bbs_url_index+1,dataStr.length());
					GyLog.e("strs[0]------帖子详情"+param_url);
					GyLog.e("strs[1]------帖子详情"+params_);
					intent.setClass(mContext, WebPageActivity.class);
					StringBuffer sb = new StringBuffer();
					// The base URL already has a query string, so every later parameter starts
					// with '&'.
					sb.append("http://bbs.forum.example/bbs/upload/portal.php?mod=index&mobile=2");
					// Query values come from the signed-in account; the name is URL-encoded so
					// spaces or non-ASCII characters become %-escapes, while showid and photo are
					// appended as returned.
					sb.append("&userId=").append(AppParams.getInstance().getAccount().getShowid());
					sb.append("&name=").append(URLEncoder.encode(AppParams.getInstance().getAccount().getName()));
					// The base URL already carries mod and mobile, so the pushed ones become mod1
					// and mobile1 instead of repeating them. "&amp;" escapes become a plain "&",
					// so the example above ends as "tid=5&mod1=view". Every occurrence of these
					// substrings is rewritten, not just parameter names.
					sb.append("&").append(params_.replace("mod","mod1").replace("mobile","mobile1").replace("amp;",""));
					sb.append("&avatorUrl=").append(AppParams.getInstance().getAccount().getPhoto());
					// param_url, the part of content before '?', is passed as the bbs_url value.
					sb.append("&bbs_url="+param_url);
					// extra1 carries the built URL; the other values are positional extras read by
					// WebPageActivity.
					intent.putExtra("extra0", "");
					intent.putExtra("extra1", sb.toString());
					intent.putExtra("extra2", false);
					intent.putExtra("extra3", R.drawable.webpage_close_shop);
					intent.putExtra("extra4", true);
					intent.putExtra("extra5",  true);
					GyLog.e("url------帖子详情"+sb.toString());
					break;

				case NEWPUSH_TYPE_CARD:
					intent.setClass(mContext, MedalActivity.class);
					break;
				case NEWPUSH_TYPE_FENS:
					intent.setClass(mContext, ParentModeActivity.class);
					intent.putExtra("push_page", "funs");
					break;
				case NEWPUSH_TYPE_STA:
					// endurancecount is a String that must hold a decimal int, because parseInt
					// throws on null or other text; the parsed count is passed to
					// ConvertGuaBiActivity as num.
					int gbnum =  Integer.parseInt(AppParams.getInstance().getAccount().getEndurancecount());
					intent.setClass(mContext, ConvertGuaBiActivity.class);
					intent.putExtra("num", gbnum);
					break;
				case NEWPUSH_TYPE_TRACE: // 打开足迹
					intent.setClass(mContext, ParentModeActivity.class);
					intent.putExtra("push_page", "trace");
					break;
				case NEWPUSH_TYPE_WEB:
					// Passes content to whichever app handles ACTION_VIEW for that URI. It also
					// clears showFlag, so the shared intent below is neither tagged nor started.
					Uri uri = Uri.parse(dataStr);
					Intent intents = new Intent(Intent.ACTION_VIEW, uri);
					mContext.startActivity(intents);
					showFlag = false;
					break;
				// Reached by type 9 and by any value outside 1 to 24.
				default:
					showFlag = false;
					break;
			}
			// Every screen started through the shared intent receives the same two extras, push
			// and an empty push_title; the start goes through mContext, so it expects a context
			// that can start activities.
			if (showFlag) {
				intent.putExtra("push", "push");
				intent.putExtra("push_title", "");
				mContext.startActivity(intent);
			}
		}
	}

	@SuppressWarnings("deprecation")
	private void initWebview(WebView webview) {
		WebSettings mWebSettings = webview.getSettings();
		mWebSettings.setLoadWithOverviewMode(true);
		mWebSettings.setUseWideViewPort(true);
		mWebSettings.setSupportZoom(true);// 支持缩放
		mWebSettings.setBuiltInZoomControls(false);
		mWebSettings.setJavaScriptEnabled(true);// 支持JavaScript
		mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		mWebSettings.setDomStorageEnabled(true);
		mWebSettings.setAppCacheEnabled(true);
		mWebSettings.setDatabaseEnabled(true);
		mWebSettings.setJavaScriptCanOpenWindowsAutomatically(false);
		webview.setHorizontalScrollBarEnabled(false);
		webview.setHorizontalScrollbarOverlay(false);
		// Installing a WebViewClient keeps navigation inside this WebView, and the base
		// shouldOverrideUrlLoading returns false, so every URL loads here; after each page
		// finishes, WebViewHelper.onPageFinished receives the view.
		webview.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				WebViewHelper.onPageFinished(view);
			}
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				return super.shouldOverrideUrlLoading(view, url);
			}
			
		});

	}
}
