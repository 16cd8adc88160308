/*
 * Drives a daily sign-in screen with a sign-day count, a coin balance, a sign button, a title
 * cover ad, a row of ad tiles and three hot-scene slots. onCreate injects the views, sets the
 * title and fires three requests (user info, sign ads and banner), each through its own callback
 * class holding this activity. The refresh and bind methods render whatever userInfo, signInfo,
 * signAdInfo, sceneList and adList hold when they are called, and leave the views alone for a null
 * or empty source. onAdClick maps an ad's pushtype to a screen, fragment or action and records the
 * click in analytics.
 */
package com.branelia.library;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branelia.AppEnvironment;
import com.branelia.AppParams;
import com.branelia.activity.GyCaptureActivity;
import com.branelia.activity.WebPageActivity;
import com.branelia.fragment.GroupFragment;
import com.branelia.fragment.LearnWeekFragment;
import com.branelia.fragment.RegisterFragment;
import com.branelia.fragment.SettingsFragment;
import com.branelia.fragment.TraceFragment;
import com.branelia.network.api.CompleteInfoApi;
import com.branelia.network.api.HotSceneApi;
import com.branelia.network.api.SceneApi;
import com.branelia.network.api.SignApi;
import com.branelia.network.model.HDSceneInfoModel;
import com.branelia.network.model.HDUserModel;
import com.branelia.network.model.SignAdInfoModel;
import com.branelia.network.model.SignInfoModel;
import com.branelia.receiver.GexinPushReceiver;
import com.branelia.analytics.Analytics;
import com.branelia.util.ViewUtils;
import com.branelia.util.LayoutOrientation;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.LayoutInflaterUtils;
import com.cyrerex.lib.utils.SharedPreferencesUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SignNewActivity extends BaseFragmentActivity {
	@ResId(R.id.titlebar_back)
	private ImageView backButton;
	@ResId(R.id.titlebar_title)
	private TextView titleText;
	
	@ResId(R.id.sign_day)
	private TextView signDayText;
	@ResId(R.id.sign_user_guabi)
	private TextView userGuabiText;
	@ResId(R.id.sign_click_img)
	private ImageView signButton;
	
	@ResId(R.id.sign_title_cover)
	private ImageView titleCover;
	@ResId(R.id.sign_notice_guabi)
	private TextView noticeGuabiText;

	@ResId(R.id.sign_hot_rec1)
	private ImageView hotRec1;
	@ResId(R.id.sign_hot_rec2)
	private ImageView hotRec2;
	@ResId(R.id.sign_hot_rec3)
	private ImageView hotRec3;
	@ResId(R.id.bookadaoterlockimg1)
	ImageView lock1;
	@ResId(R.id.bookadapterlvl1)
	ImageView level1;
	@ResId(R.id.bookadapterguabi1)
	TextView guabi1;
	@ResId(R.id.bookadapterguabibg1)
	ImageView guabiBg1;

	@ResId(R.id.bookadaoterlockimg2)
	ImageView lock2;
	@ResId(R.id.bookadapterlvl2)
	ImageView level2;
	@ResId(R.id.bookadapterguabi2)
	TextView guabi2;
	@ResId(R.id.bookadapterguabibg2)
	ImageView guabiBg2;

	@ResId(R.id.bookadaoterlockimg3)
	ImageView lock3;
	@ResId(R.id.bookadapterlvl3)
	ImageView level3;
	@ResId(R.id.bookadapterguabi3)
	TextView guabi3;
	@ResId(R.id.bookadapterguabibg3)
	ImageView guabiBg3;

	@ResId(R.id.sign_ad_layout)
	private LinearLayout adLayout;
	
	HDUserModel userInfo;
	SignInfoModel signInfo;
	SignAdInfoModel signAdInfo;
	ArrayList<HDSceneInfoModel> sceneList = new ArrayList<HDSceneInfoModel>();
	ArrayList<SignAdInfoModel> adList = new ArrayList<SignAdInfoModel>();

	/**
	 * Builds one tile per ad: the image comes from coverpath, and a tap goes to
	 * SignAdClickListener with that ad.
	 */
	private View createAdView(final SignAdInfoModel adInfo)
	{
		View view = LayoutInflaterUtils.inflate(this, R.layout.item_sign_ad);
		ImageView imageView = (ImageView)view.findViewById(R.id.item_ad_img);
		ImageProxy.displayImage(imageView, adInfo.coverpath);
		imageView.setOnClickListener(new SignAdClickListener(this, adInfo));
		return view;
	}
	
	private void initTitle()
	{
		titleText.setText(getResources().getString(R.string.parentmode_sign));
		backButton.setOnClickListener(new SignBackClickListener(this));
	}

	/**
	 * The price is sent as its decimal text, so a price of 30 goes out as "30"; BuySceneCallback
	 * receives the scene itself.
	 */
	private void buyScene(final HDSceneInfoModel scene)
	{
		final long sceneId = scene.sceneId;
		final String price = scene.price+"";
		showLoading(true);
		SceneApi.buyScene(sceneId, price, new BuySceneCallback(this, scene));
	}

	/**
	 * A paid scene (price above 0) shows the lock, the coin background and a price badge rotated
	 * 45 degrees, shifted left by px_19 and down. A free scene hides those three and shows the
	 * level view; in the paid case the level view keeps its current visibility. The medal picks
	 * the level background: 1 is gold, 2 silver, 3 copper, and any other value clears it.
	 */
	private void bindSceneItem(HDSceneInfoModel scene, ImageView cover, ImageView lock, ImageView level, ImageView guabibg, TextView price)
	{
		ImageProxy.displayImage(cover, scene.coverPath, R.drawable.default_book_cover);
		if(scene.price>0)
		{
			lock.setVisibility(View.VISIBLE);
			price.setVisibility(View.VISIBLE);
			price.setRotation(45);
			price.setTranslationX(0-getResources().getDimension(R.dimen.px_19));
			// Only a screen height of exactly 1536 uses the larger px_28 downward shift; every
			// other height uses px_19.
			if(AppEnvironment.screenHeight==1536)
			    price.setTranslationY(0+getResources().getDimension(R.dimen.px_28));
			else
			    price.setTranslationY(0+getResources().getDimension(R.dimen.px_19));

			guabibg.setVisibility(View.VISIBLE);

			price.setText(scene.price+"");
		}
		else
		{
			lock.setVisibility(View.GONE);
			price.setVisibility(View.GONE);
			guabibg.setVisibility(View.GONE);
			level.setVisibility(View.VISIBLE);
		}
		if(scene.medal == 1)
			level.setBackgroundResource(R.drawable.main_book_gold);
		else if(scene.medal == 2)
			level.setBackgroundResource(R.drawable.main_book_silver);
		else if(scene.medal == 3)
			level.setBackgroundResource(R.drawable.main_book_copper);
		else
			level.setBackgroundResource(0);
	}
	
	/**
	 * With signInfo null nothing changes. A hasSign of 0 makes the button a sign-in action; any
	 * other value shows the signed-today image and removes the listener, so taps do nothing.
	 */
	final void refreshSignInfo()
	{
		if(signInfo!=null)
		{
			signDayText.setText(String.valueOf(signInfo.signDay));
			userGuabiText.setText(String.valueOf(signInfo.money));
			noticeGuabiText.setText("明天再来可领取 "+signInfo.tommorowmoney+" 呱币哦~");

			if(signInfo.hasSign==0)//未签到
			{
				signButton.setImageResource(R.drawable.sign_click_to_sign);
				signButton.setOnClickListener(new SignClickListener(this));
			}
			else
			{
				signButton.setImageResource(R.drawable.sign_signedtoday);
				signButton.setOnClickListener(null);
			}
		}
	}

	/**
	 * Cases that open an Activity only set intent, which is started after the switch with the
	 * horizontal transition. The other cases add a fragment, call a start helper or show a toast
	 * themselves. An unknown pushtype opens nothing, but the click is still recorded.
	 */
	final void onAdClick(SignAdInfoModel ad)
	{
		Intent intent = null;
		switch (ad.pushtype) {
		case 1:
			intent = new Intent(this, LibraryChooseActivity.class);
			intent.putExtra("extra0", 1);
			break;
		case 3:
			intent = new Intent(this, MooreHomeActivity.class);
			intent.putExtra("push_page", "libiary");
			break;
		case 6:
		{
			boolean isLogin = !AppParams.getInstance().isGuest();
			if(isLogin)
			{
				addFragment(new RegisterFragment(), R.id.fragment_layout);
			}
			else
			{
				showToast(getResources().getString(R.string.is_login));
			}
			break;
		}
		case 7://推荐好友
            intent = new Intent(this, RecommendChilerenActivity.class);
			break;
		case 8://设置
			addFragment(new SettingsFragment(), R.id.fragment_layout);
			break;
		case 9:
			intent = new Intent(this, AnnouncementActivity.class);
			break;
		case 10:
			addFragment(new GroupFragment(), R.id.fragment_layout);
			break;
		case 12:
			FeedbackActivity.start(this);
			break;
		case 14://好书推荐
			intent = new Intent(this, GoodListActivity.class);
			intent.putExtra("extra0", 0);
			break;
		case 15://绘本心愿单
			intent = new Intent(this, AddWishBookStep1Activity.class);
			break;
		case 16:
			MooreLibraryDetailActivity.start(this, ad.content);
			break;
		case 19://进入社区
			GyLog.e("dataStr------帖子详情"+ad.content);
			
			// content must hold a "?". Everything before the first one becomes bbs_url and
			// everything after it becomes dataStr, so "forum/view.php?mod=viewthread&amp;tid=5"
			// gives "forum/view.php" and "mod=viewthread&amp;tid=5". Without a "?", indexOf
			// returns -1 and substring throws StringIndexOutOfBoundsException.
			int lastIndex=ad.content.indexOf("?");
			String bbs_url=ad.content.substring(0,lastIndex);
			String dataStr = ad.content.substring(lastIndex+1, ad.content.length());

			GyLog.e("strs[0]------帖子详情"+bbs_url);
			GyLog.e("strs[1]------帖子详情"+dataStr);

			intent = new Intent(this, WebPageActivity.class);
			StringBuffer url=new StringBuffer();
			url.append("http://bbs.forum.example/bbs/upload/portal.php?mod=index&mobile=2");
			// The user's showid goes in as userId, and the name is URL-encoded with the platform
			// default charset. The photo URL and bbs_url further down are appended unencoded.
			url.append("&userId=").append(AppParams.getInstance().getUser().showid);
			url.append("&name=").append(URLEncoder.encode(AppParams.getInstance().getUser().name));
		    // Renames mod and mobile so they do not clash with the same parameters in the base
		    // URL, and turns "&amp;" into "&". Every occurrence is replaced, values included:
		    // "mod=x&amp;tid=5" becomes "mod1=x&tid=5".
		    url.append("&").append(dataStr.replace("mod", "mod1").replace("mobile", "mobile1").replace("amp;", ""));
				url.append("&avatorUrl=").append(AppParams.getInstance().getUser().photo);
			url.append("&bbs_url=").append(bbs_url);
			intent.putExtra("extra0","");
			intent.putExtra("extra1", url.toString());
			intent.putExtra("extra2",false);
			intent.putExtra("extra3",R.drawable.webpage_close_shop);
				intent.putExtra("extra4",true);
				intent.putExtra("extra5",true);
			GyLog.e("url------帖子详情"+url.toString());
			break;
		case 20:
			intent = new Intent(this, MedalActivity.class);
			break;
		case 21:
			intent = new Intent(this, ReadRecordActivity.class);
			break;
		case 23:
			addFragment(new TraceFragment(), R.id.fragment_layout);
			// Opening the trace list also clears the new-trace flag in GexinPushReceiver.
			GexinPushReceiver.setHasNewTrace(false);
			break;
		case 24:
			intent = new Intent(this, NewMainActivity.class);
			break;
		case 25:
			intent = new Intent(this, RankActivity.class);
			// Cases 25, 26 and 27 differ only in push_page, which is 0, 1 and 2.
			intent.putExtra("push_page", 0);
			intent.putExtra("SignJumpRank", true);
			break;
		case 26:
			intent = new Intent(this, RankActivity.class);
			intent.putExtra("push_page", 1);
			intent.putExtra("SignJumpRank", true);
			break;
		case 27:
			intent = new Intent(this, RankActivity.class);
			intent.putExtra("push_page", 2);
			intent.putExtra("SignJumpRank", true);
			break;
		case 28:
				intent = new Intent(this, NewMainActivity.class);
				intent.putExtra("SignJumpFrog", "jump2frog");
			break;
		case 30:
			intent = new Intent(this, MooreHomeActivity.class);
			intent.putExtra("push_page", "radio");
			break;

		case 31:
			intent = new Intent(this, ParentModeActivity.class);
			break;
		case 32:
			intent = new Intent(this, CreateGroupActivity.class);
			break;
		case 33:
			intent = new Intent(this, ReadRecordActivity.class);
			break;
		case 34:
			addFragment(LearnWeekFragment.newInstance(), R.id.fragment_layout);
			break;
		case 35:
			intent = new Intent(this, WorksManagerActivity.class);
			break;
		case 39:
            // A missing or empty groupPurchase value shows a toast instead of opening a page.
            String groupPurchaseUrl = SharedPreferencesUtils.getString("groupPurchase", null);
            if (!TextUtils.isEmpty(groupPurchaseUrl)) {
                WebPageActivity.startPage(this, ad.title, groupPurchaseUrl);
            } else {
                showToast("暂时停售");
            }
			break;
		//扫一扫
		case 40:
			intent = new Intent(this,GyCaptureActivity.class);
			break;
		case 41:
			// 跳出系统浏览器
			Uri uri = Uri.parse(ad.content);
			intent = new Intent(Intent.ACTION_VIEW,uri);

			break;
		}
		
		// intent stays null for the cases that already acted on their own.
		if(intent!=null)
			ViewUtils.startActivityWithAnimation(this, intent, LayoutOrientation.HORIZONTAL);

		// 统计点击事件
		Map<String, String> map = new HashMap<String, String>();
		// The ad title, not an id, is reported under the key "id".
		map.put("id", ad.title);
		Analytics.getInstance().onEvent("gr_ac12", map);
	}

	/**
	 * Follows the same pattern as refreshSignInfo but reads the balance and sign days from
	 * userInfo and uses UserSignClickListener. The tomorrow notice is left unchanged.
	 */
	final void refreshUserSign()
	{
		if(userInfo!=null)
		{
			userGuabiText.setText(""+userInfo.guaMoney);
			signDayText.setText(""+userInfo.signDay);
			if(userInfo.hasSign==0)//未签到
			{
				signButton.setImageResource(R.drawable.sign_click_to_sign);
				signButton.setOnClickListener(new UserSignClickListener(this));
			}
			else
			{
				signButton.setImageResource(R.drawable.sign_signedtoday);
				signButton.setOnClickListener(null);
			}
		}
	}
	
	/**
	 * Each bound slot gets a HotSceneClickListener holding its own scene; an empty or null list
	 * changes nothing.
	 */
	final void bindHotRecommend()
	{
		// Binds up to the first three scenes; a slot with no scene keeps its layout.
		if(sceneList!=null && sceneList.size()>0)
		{
			bindSceneItem(sceneList.get(0), hotRec1, lock1, level1, guabiBg1, guabi1);
			hotRec1.setOnClickListener(new HotSceneClickListener(this, sceneList.get(0)));
			if(sceneList.size()>1)
			{
				bindSceneItem(sceneList.get(1), hotRec2, lock2, level2, guabiBg2, guabi2);
				hotRec2.setOnClickListener(new HotSceneClickListener(this, sceneList.get(1)));
			}
			if(sceneList.size()>2)
			{
				bindSceneItem(sceneList.get(2), hotRec3, lock3, level3, guabiBg3, guabi3);
				hotRec3.setOnClickListener(new HotSceneClickListener(this, sceneList.get(2)));
			}
		}
	}
	
	/**
	 * The cover is bound only when signAdInfo is set, and the tiles are rebuilt only when adList
	 * has entries, so an empty list leaves earlier tiles in place.
	 */
	final void bindSignAd()
	{
		if(signAdInfo!=null)
		{
			ImageProxy.displayImage(titleCover, signAdInfo.coverpath);
			titleCover.setOnClickListener(new SignTitleCoverClickListener(this));
		}
		if(adList!=null && adList.size()>0)
		{
			renderAds();
		}
	}

	/**
	 * Old tiles are removed first so repeated calls do not stack duplicates; new tiles are added
	 * in list order.
	 */
	private void renderAds()
	{
		if(adLayout.getChildCount()>0)
	    	adLayout.removeAllViews();
	    for(int i=0;i<adList.size();i++)
	    {
	    	View childView = createAdView(adList.get(i));
	    	adLayout.addView(childView);
	    }
	}
	
	/**
	 * Each loader turns on the loading indicator before its request, and the reply goes to a
	 * callback class built with this activity.
	 */
	final void loadSignInfo()
	{
		showLoading(true);
		CompleteInfoApi.getInfo(new SignInfoCallback(this));
	}

	final void loadHotScenes()
	{
		showLoading(true);
		HotSceneApi.getHotScenes(0L, new HotScenesCallback(this));
	}

	private void loadUserInfo()
	{
		showLoading(true);
		SignApi.getUserInfo(new UserInfoCallback(this));
	}

	final void loadSignAds()
	{
		showLoading(true);
		SignApi.getSignAds(new SignAdsCallback(this));
	}

	private void loadBanner() {
		showLoading(true);
		SignApi.getBanner(new SignBannerCallback(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sign_new);
		Injector.inject(this);
		initTitle();
		// onCreate sends three requests, one after another; each loader turns on the loading
		// indicator itself.
		loadUserInfo();

		loadSignAds();
		loadBanner();
	}
}
