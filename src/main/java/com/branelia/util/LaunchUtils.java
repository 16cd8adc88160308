/*
 * Turns a launch request carried in the current activity's intent into the start of another
 * screen. The caller gets the shared instance, stores an activity with setContext, then calls
 * launch. launch reads the "launchType" number and the "content" string from that activity's
 * intent, picks a target class and extras in one switch, and starts it. The stored activity is
 * state of the single shared instance, so each caller should set it right before launching. Types
 * 25 and unknown values return early; each other listed type gets the common push extras before
 * starting.
 */
package com.branelia.util;

import android.content.Intent;

import com.branelia.AppParams;
import com.branelia.activity.AdvertH5Activity;
import com.branelia.activity.WebPageActivity;
import com.branelia.library.AddWishBookStep1Activity;
import com.branelia.library.ChildrenSpaceActivity;
import com.branelia.library.ConvertGuaBiActivity;
import com.branelia.library.FeedbackActivity;
import com.branelia.library.GoodListActivity;
import com.branelia.library.LibraryChooseActivity;
import com.branelia.library.MedalActivity;
import com.branelia.library.MooreHomeActivity;
import com.branelia.library.MooreLibraryDetailActivity;
import com.branelia.library.ParentModeActivity;
import com.branelia.library.RankActivity;
import com.branelia.library.RecommendChilerenActivity;
import com.branelia.library.WatchTvActivity;
import com.branelia.library.WorksManagerActivity;
import com.branelia.network.model.AdvertModel;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.GyLog;

import java.net.URLEncoder;

public class LaunchUtils {
	/**
	 * Single shared object, created lazily by getInstance and never replaced afterwards.
	 */
	private static LaunchUtils instance;
	/**
	 * Activity that both supplies the request intent and starts the next screen; it stays
	 * referenced until the next setContext call.
	 */
	private BaseFragmentActivity context;
	/**
	 * Double-checked creation: the outer test skips locking once the object exists, and the inner
	 * test stops two threads that both passed the outer test from each creating one.
	 */
	public static LaunchUtils getInstance() {
		if(instance == null){
			synchronized (LaunchUtils.class) {
				if(instance == null){
					instance = new LaunchUtils();
				}
			}
		}
		return instance;
	}

	/**
	 * 外面只需传入context即可跳转activity
	 */
	public LaunchUtils setContext(BaseFragmentActivity mContext) {
		// Returns the shared instance rather than this, so getInstance().setContext(a).launch()
		// acts on one object.
		this.context = mContext;
		return instance;
	}

	/**
	 * 跳转Activity
	 */
	public void launch() {
		// Checked first because every branch reads the intent from, or starts through, this
		// activity.
		if (context == null) {
			throw new NullPointerException("LaunchUtils' mContext is null");
		}

		String content = context.getIntent().getStringExtra("content");
		// The value is -1 when the extra is absent, which falls to default and starts nothing.
		int launchType = context.getIntent().getIntExtra("launchType", -1);
		Intent intent = new Intent();
		switch (launchType) {
		case 1:
			intent.setClass(context, LibraryChooseActivity.class);
			intent.putExtra("extra0", 1);
			break;
		case 2:
			intent.setClass(context, WatchTvActivity.class);
			// content must hold a decimal long here; null or other text makes Long.parseLong throw
			// NumberFormatException out of launch.
			intent.putExtra("extra0", Long.parseLong(content));
			intent.putExtra("extra1", 2);
			intent.putExtra("extra4", "");
			intent.putExtra("ismain", true);
			break;
		case 3:
			intent.setClass(context, MooreHomeActivity.class);
			break;
		case 4:
			intent.setClass(context, MooreHomeActivity.class);
			intent.putExtra("push_page", "libiary");
			break;
		case 5:
			intent.setClass(context, ParentModeActivity.class);
			// Several types share ParentModeActivity and differ only in this push_page value.
			intent.putExtra("push_page", "person_info");
			break;
		case 6:
			intent.setClass(context, ParentModeActivity.class);
			intent.putExtra("push_page", "regis");
			break;
		case 7:
			intent.setClass(context, RecommendChilerenActivity.class);
			break;
		case 8:
			intent.setClass(context, ParentModeActivity.class);
			intent.putExtra("push_page", "setting");
			break;
		case 10:
			intent.setClass(context, ParentModeActivity.class);
			intent.putExtra("push_page", "group");
			break;
		case 11:
			intent.setClass(context, WorksManagerActivity.class);
			break;
		case 12:
			intent.setClass(context, FeedbackActivity.class);
			break;
		case 13:
			intent.setClass(context, ParentModeActivity.class);
			intent.putExtra("push_page", "sign");
			break;
		case 14:
			intent.setClass(context, GoodListActivity.class);
			intent.putExtra("extra0", 0);
			break;
		case 15:
			intent.setClass(context, AddWishBookStep1Activity.class);
			break;
		case 16:
			intent.setClass(context, MooreLibraryDetailActivity.class);
			intent.putExtra("sheet_id", content);
			break;
		case 17:
			intent.setClass(context, ChildrenSpaceActivity.class);
			// As with type 2, content must parse as a long or Long.valueOf throws
			// NumberFormatException.
			intent.putExtra("push_childener_id", Long.valueOf(content));
			break;
		case 18:
			intent.setClass(context, RankActivity.class);
			break;
		case 19:
			// 帖子详情: content 为 "帖子地址?参数"
			GyLog.e("dataStr------帖子详情" + content);
			// content must contain "?"; with none, index is -1 and substring(0, -1) throws.
			// Example: "t/view?tid=5&amp;mobile=2" gives strs[0] = "t/view" and strs[1] =
			// "tid=5&amp;mobile=2".
			int index = content.indexOf("?");
			String[] strs = new String[2];
			strs[0] = content.substring(0, index);
			strs[1] = content.substring(index + 1, content.length());

			GyLog.e("strs[0]------帖子详情" + strs[0]);
			GyLog.e("strs[1]------帖子详情" + strs[1]);
			intent.setClass(context, WebPageActivity.class);

			String urlPath = "http://bbs.forum.example/bbs/upload/portal.php?mod=index&mobile=2";
			StringBuffer sbPath = new StringBuffer();
			sbPath.append(urlPath);
			sbPath.append("&userId=").append(AppParams.getInstance().getAccount().getShowid());
			// Only the name is URL-encoded, with the platform default charset; the other appended
			// values go in as they are.
			sbPath.append("&name=").append(URLEncoder.encode(AppParams.getInstance().getAccount().getName()));
			// Every occurrence is rewritten, including inside longer words. For example, "model"
			// becomes "mod1el". Renaming mod and mobile keeps them apart from the portal URL's own
			// mod and mobile parameters. The result is appended after its own "&".
			String path = strs[1];
			path = path.replace("mod", "mod1");
			path = path.replace("mobile", "mobile1");
			// Strips the escaped form of ampersands, so the example above ends as
			// "tid=5&mobile1=2".
			path = path.replace("amp;", "");
			sbPath.append("&").append(path);
			sbPath.append("&avatorUrl=").append(AppParams.getInstance().getAccount().getPhoto());
			sbPath.append("&bbs_url=").append(strs[0]);
			// extra1 carries the assembled forum URL; the other slots hold flags and a drawable id
			// that WebPageActivity reads.
			intent.putExtra("extra0", "");
			intent.putExtra("extra1", sbPath.toString());
			intent.putExtra("extra2", false);
			intent.putExtra("extra3", R.drawable.webpage_close_shop);
			intent.putExtra("extra4", true);
			intent.putExtra("extra5", true);
			GyLog.e("url------帖子详情" + sbPath.toString());
			break;
		case 20:
			intent.setClass(context, MedalActivity.class);
			break;
		case 21:
			// The endurance count is kept as a string on the account and must be a decimal int, or
			// Integer.parseInt throws.
			int guangbi = Integer.parseInt(AppParams.getInstance().getAccount().getEndurancecount());
			intent.setClass(context, ConvertGuaBiActivity.class);
			intent.putExtra("num", guangbi);
			break;
		case 22:
			intent.setClass(context, ParentModeActivity.class);
			intent.putExtra("push_page", "funs");
			break;
		case 23:
			intent.setClass(context, ParentModeActivity.class);
			intent.putExtra("push_page", "trace");
			break;
		case 24:
			intent.setClass(context, WebPageActivity.class);
			intent.putExtra("extra0", "");
			intent.putExtra("extra1", content);
			break;
		case 25:
			// The advert travels as a Serializable extra; the helper decides how to open it, and
			// the return skips the push extras and the second start below.
			AdvertModel advert = (AdvertModel) context.getIntent().getSerializableExtra("advert");
			AdvertH5Activity.openAdvertOrBrowse(context, advert);
			return;
		// Unlisted types, including 9 and -1, have no target class, so nothing is started.
		default:
			return;
		}
		// Added only for branches that break out of the switch; the return paths for 25 and
		// default never reach here.
		intent.putExtra("push", "push");
		intent.putExtra("push_title", "");
		context.startActivity(intent);
	}
}
