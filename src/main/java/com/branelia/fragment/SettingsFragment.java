/*
 * Builds the settings screen. After Injector fills the @ResId fields, initViews applies the stored
 * speech-recognition level, wires the three level rows, shows version and cache size, and sends
 * most rows to onClick. setScoreLevel writes the level to SpeechScoreUtils and highlights the
 * matching dot and label, so the stored value and the display change together. Cache clearing runs
 * in a ClearCacheTask, and any earlier task is cancelled through the parent activity first. The
 * debug toggles flip AppConfig fields, set configChanged, save the value to SharedPreferences and
 * post a delayed runnable on the app handler.
 */
package com.branelia.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branelia.AppConfig;
import com.branelia.AppEnvironment;
import com.branelia.BraneliaApp;
import com.branelia.activity.WebPageActivity;
import com.branelia.event.FeedbackReadObserver;
import com.branelia.event.NotifyManager;
import com.branelia.library.FeedbackActivity;
import com.branelia.util.FileUtils;
import com.branelia.util.ShareUtils;
import com.branelia.util.SpeechScoreUtils;
import com.branelia.widget.DialogList;
import com.branelia.widget.GiftExchangeDialog;
import com.belbebex.guaeng.R;
import com.belbebex.sdk.utils.DiskCache;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.AppEnvironmentUtils;
import com.cyrerex.lib.utils.SharedPreferencesUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.ArrayList;

public class SettingsFragment extends BaseFragment implements View.OnClickListener {

    @ResId(R.id.titlebar_back)
    private ImageView titlebarBack;

    @ResId(R.id.titlebar_title)
    private TextView titlebarTitle;

    @ResId(R.id.version)
    private TextView versionText;

    @ResId(R.id.aboutuslayout)
    private LinearLayout aboutUsLayout;

    @ResId(R.id.cleacachelayout)
    private LinearLayout clearCacheLayout;

    @ResId(R.id.sharelayout)
    private LinearLayout shareLayout;

    @ResId(R.id.supportguagualayout)
    private LinearLayout supportLayout;

    @ResId(R.id.checkversionlayout)
    private LinearLayout checkVersionLayout;

    @ResId(R.id.stop_push_chatlayout)
    private LinearLayout stopPushChatLayout;

    @ResId(R.id.stop_push_outherlayout)
    private LinearLayout stopPushOtherLayout;

    @ResId(R.id.feedback_new_flag)
    private ImageView feedbackNewFlag;

    @ResId(R.id.feedbacklayout)
    private LinearLayout feedbackLayout;

    @ResId(R.id.learn_cardlayout)
    private LinearLayout learnCardLayout;

    @ResId(R.id.official_account_layout)
    private LinearLayout officialAccountLayout;

    @ResId(R.id.clear_cache)
    private TextView clearCacheText;
    @ResId(R.id.giftlayout)
    private LinearLayout giftLayout;

    @ResId(R.id.scrol_level1)
    RelativeLayout scrollLevel1;

    @ResId(R.id.scrol_level2)
    RelativeLayout scrollLevel2;

    @ResId(R.id.scrol_level3)
    RelativeLayout scrollLevel3;

    @ResId(R.id.score_txt1)
    private TextView scoreText1;

    @ResId(R.id.score_txt2)
    private TextView scoreText2;

    @ResId(R.id.score_txt3)
    private TextView scoreText3;

    @ResId(R.id.score_bar)
    View scoreBar;

    @ResId(R.id.scrol_level_point1)
    View scrollLevelPoint1;

    @ResId(R.id.scrol_level_point2)
    View scrollLevelPoint2;

    @ResId(R.id.scrol_level_point3)
    View scrollLevelPoint3;

    @ResId(R.id.score_txtlayout)
    private LinearLayout scoreTextLayout;

    /**
     * Set only by the one-argument constructor; the no-argument constructor leaves it false, so
     * the feedback badge starts hidden.
     */
    private boolean showNewFlag = false;
    /**
     * Row matching the level read in initViews; stays null if that level is not 1, 2 or 3.
     */
    RelativeLayout selectedLevelLayout;
    /**
     * Holds the three level rows in order 1 to 3, so listeners can be attached in one loop.
     */
    ArrayList<RelativeLayout> levelLayouts = new ArrayList<RelativeLayout>();

    boolean toggling = false;

    /**
     * Package-private, like tapCount and toggling, so classes in this package can read and update
     * them.
     */
    long lastTapTime = 0;
    int tapCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public SettingsFragment() {

    }

    public SettingsFragment(boolean showNewFlag) {
        this.showNewFlag = showNewFlag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null parent means the root's layout_ attributes from the XML are not resolved against
        // a container.
        return inflater.inflate(R.layout.fragment_settings, null);
    }

    @Override
    public void onViewCreated(View contentView, Bundle savedInstanceState) {
        super.onViewCreated(contentView, savedInstanceState);
        // Must come before initViews, which dereferences the injected views.
        Injector.inject(this, contentView);
        initViews();
    }


    private void initViews() {
        titlebarTitle.setText(R.string.settings);
        feedbackNewFlag.setVisibility(showNewFlag ? View.VISIBLE : View.GONE);

        // Tablets get px_172 side padding and px_10 top padding. getDimension returns pixels as a
        // float, which the int cast truncates.
        if (AppConfig.isPad) {
            scoreTextLayout.setPadding((int) getResources().getDimension(R.dimen.px_172), (int) getResources().getDimension(R.dimen.px_10), (int) getResources().getDimension(R.dimen.px_172), 0);
        }

        titlebarBack.setOnClickListener(this);
        // Redraws the level and also writes it back to SpeechScoreUtils, so the stored value is
        // rewritten even though it has not changed.
        setScoreLevel(SpeechScoreUtils.getRecognizeLevel());
        // Any level other than 1, 2 or 3 leaves selectedLevelLayout null here. In setScoreLevel it
        // also leaves every dot and label as laid out in the XML.
        switch (SpeechScoreUtils.getRecognizeLevel()) {
            case 1:
                selectedLevelLayout = scrollLevel1;
                break;
            case 2:
                selectedLevelLayout = scrollLevel2;
                break;
            case 3:
                selectedLevelLayout = scrollLevel3;
                break;
        }
        levelLayouts.add(scrollLevel1);
        levelLayouts.add(scrollLevel2);
        levelLayouts.add(scrollLevel3);
        for (int i = 0; i < levelLayouts.size(); i++) {
            final RelativeLayout relativeLayout = levelLayouts.get(i);
            // Each listener gets the fragment and its own row, and the final local keeps a
            // separate row reference per pass.
            relativeLayout.setOnClickListener(new SettingsTabClickListener(this, relativeLayout));
        }
        // Shown as the version string resource, then the version name, then the channel in
        // parentheses, with no separator after the resource text.
        versionText.setText(getString(R.string.version) + AppEnvironment.versionName + "(" + AppEnvironment.channel + ")");

        updateCacheSize();
        feedbackLayout.setOnClickListener(this);
        aboutUsLayout.setOnClickListener(this);
        giftLayout.setOnClickListener(this);
        learnCardLayout.setOnClickListener(this);
        clearCacheLayout.setOnClickListener(this);
        officialAccountLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        supportLayout.setOnClickListener(this);
        checkVersionLayout.setOnClickListener(this);
        stopPushChatLayout.setOnClickListener(this);
        stopPushOtherLayout.setOnClickListener(this);

        // The app icon is looked up directly rather than injected. If it is missing from the
        // layout, the lookup yields null and setOnTouchListener throws a NullPointerException.
        View touchableView = findViewById(R.id.app_icon);
        touchableView.setOnTouchListener(new SecretTapTouchListener(this));
    }

    /**
     * Saves the level first, then marks one dot with scrol_level_item_bg and one label with
     * black_05, clearing the other two. For level 2, dots 1 and 3 lose their background, since
     * resource 0 removes it, and labels 1 and 3 turn level_gray.
     */
    final void setScoreLevel(int level) {
        SpeechScoreUtils.setRecognizeLevel(level);
        switch (level) {
            case 1:
                scrollLevelPoint1.setBackgroundResource(R.drawable.scrol_level_item_bg);
                scrollLevelPoint2.setBackgroundResource(0);
                scrollLevelPoint3.setBackgroundResource(0);
                scoreText1.setTextColor(getResources().getColor(R.color.black_05));
                scoreText2.setTextColor(getResources().getColor(R.color.level_gray));
                scoreText3.setTextColor(getResources().getColor(R.color.level_gray));
                break;
            case 2:
                scrollLevelPoint1.setBackgroundResource(0);
                scrollLevelPoint2.setBackgroundResource(R.drawable.scrol_level_item_bg);
                scrollLevelPoint3.setBackgroundResource(0);
                scoreText1.setTextColor(getResources().getColor(R.color.level_gray));
                scoreText2.setTextColor(getResources().getColor(R.color.black_05));
                scoreText3.setTextColor(getResources().getColor(R.color.level_gray));
                break;
            case 3:
                scrollLevelPoint1.setBackgroundResource(0);
                scrollLevelPoint2.setBackgroundResource(0);
                scrollLevelPoint3.setBackgroundResource(R.drawable.scrol_level_item_bg);
                scoreText1.setTextColor(getResources().getColor(R.color.level_gray));
                scoreText2.setTextColor(getResources().getColor(R.color.level_gray));
                scoreText3.setTextColor(getResources().getColor(R.color.black_05));
                break;
        }

    }

    /**
     * Returns a new {x, y} array holding the view's top-left corner in screen coordinates.
     */
    final int[] getViewLocation(View view) {
        int[] loc = new int[2];
        view.getLocationOnScreen(loc);
        return loc;
    }

    final void updateCacheSize() {
        // Adds the two sizes, treated as bytes, and then makes the sum a double so the division
        // below keeps the fraction. Example: 3,670,016 / 1,048,576 = 3.5, shown as "3.50M".
        double cacheSize = 1.0 * (FileUtils.getDirectorySize(AppEnvironment.getVideosDir()) + DiskCache.getInstance().getCacheSize());
        cacheSize = cacheSize / (1024 * 1024);

        // String.format uses the default locale, so some locales show a comma, as in "3,50".
        String cachesize = String.format("%.2f", cacheSize);

        clearCacheText.setText(cachesize + "M");
    }

    private void clearCacheData() {
        ShareUtils.shareInviteFriends(getActivity());
    }


    /**
     * Each button gets its own listener object holding this fragment, so the effect of confirming
     * lives in ConfirmClearDialogListener.
     */
    private void showClearDataDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.clear_data);
        builder.setPositiveButton(getString(R.string.confirm), new ConfirmClearDialogListener(this));
        builder.setNegativeButton(getString(R.string.cancel), new DismissDialogListener(this));
        builder.create().show();
    }

    private ClearCacheTask cacheTask;

    /**
     * Cancels the previous task before replacing the field. On the first call the argument passed
     * to cancelTask is null.
     */
    final void clearCacheAsync() {
        getParentActivity().cancelTask(cacheTask);
        cacheTask = new ClearCacheTask(this);
        cacheTask.execute();
    }

    /**
     * Lists four entries in a fixed order: content version, server, score debug box and network
     * error display. Each label is chosen by the current value of its AppConfig flag or the server
     * address.
     */
    final void showDebugMenu() {
        ArrayList<String> menuItems = new ArrayList<>();
        menuItems.add(!AppConfig.contentVersion ? "切换为内容组版本" : "切换为标准版本");
        menuItems.add(AppConfig.serverUrl.equals("http://203.0.113.10:8081/huiyue/") ? "切换为测试服务器" : "切换为正式服务器");
        menuItems.add(!AppConfig.followScoreDebug ? "关闭跟读得分调试框" : "显示跟读得分调试框");
        menuItems.add(!AppConfig.showNetworkError ? "显示网络请求错误信息" : "关闭打印网络请求错误信息");
        DialogList dialog = new DialogList(getContext(), menuItems, new SettingsItemClickListener(this));
        // Touches outside the list do not cancel it, so closing takes an item choice or the
        // dialog's own controls.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Copies the flipped contentVersion into contentMode so both agree, saves it under
     * "content_version", and posts StartHomeRunnable to run 200 ms later.
     */
    final void toggleContentVersion() {
        AppConfig.contentVersion = !AppConfig.contentVersion;
        AppConfig.configChanged = true;
        AppConfig.contentMode = AppConfig.contentVersion;
        showToast(AppConfig.contentVersion ? "切换至内容组版本" : "切换至标准版本");
        SharedPreferencesUtils.putBoolean("content_version", AppConfig.contentVersion);
        BraneliaApp.getHandler().postDelayed(new StartHomeRunnable(this), 200);
    }

    final void toggleServerUrl() {
        // Switches between two fixed addresses: if the current one equals the first, it becomes
        // the second. Any other value, including a saved custom one, becomes the first.
        if (AppConfig.serverUrl.equals("http://203.0.113.10:8081/huiyue/")) {
            AppConfig.serverUrl = "http://203.0.113.20:8081/huiyue/";
        } else {
            AppConfig.serverUrl = "http://203.0.113.10:8081/huiyue/";
        }
        AppConfig.configChanged = true;
        showToast("App稍后重新启动，服务器地址更改为:" + AppConfig.serverUrl);
        // Saved under SP_SERVER_URL before RestartAppRunnable is posted with a 1000 ms delay.
        SharedPreferencesUtils.putString("SP_SERVER_URL", AppConfig.serverUrl);
        BraneliaApp.getHandler().postDelayed(new RestartAppRunnable(this), 1000);
    }

    @Override
    public void onClick(View view) {
        if (view == titlebarBack) {
            closeSelf(0);
        } else if (view == feedbackLayout) {
            // Observers are told that feedback was read, and the badge is hidden before the
            // feedback screen opens.
            NotifyManager.notifyObservers(FeedbackReadObserver.class, true);
            feedbackNewFlag.setVisibility(View.GONE);
            FeedbackActivity.start(getActivity());
        } else if (view == aboutUsLayout) {
            String url = "http://www.vendor.example/newguagua/mobile.html";
            // This uses AppEnvironmentUtils.isPad on the activity, a separate check from the
            // AppConfig.isPad flag used in initViews.
            if (AppEnvironmentUtils.isPad(getActivity()))
                url = "http://www.vendor.example/newguagua/newabout.html";
            WebPageActivity.startPage(getActivity(), "", url);
        } else if (view == giftLayout) {//兑换礼品
            // The cast assumes the host is a BaseFragmentActivity and throws ClassCastException
            // for any other activity type.
            GiftExchangeDialog dialog = new GiftExchangeDialog((BaseFragmentActivity) getActivity(), false,null,new ParentModeResultListener(this));
            dialog.show();
        } else if (view == learnCardLayout) {
            WebPageActivity.startPage(getActivity(), "", "http://pb.vendor.example:8080/guaeng/activate/register.html");
        } else if (view == clearCacheLayout) {
            showClearDataDialog();
        } else if (view == officialAccountLayout) {
            WebPageActivity.startPage(getActivity(), "", "http://203.0.113.10:8081/huiyue/wx/wx10.html");
        } else if (view == shareLayout) {
            clearCacheData();
        } else if (view == supportLayout) {
            // Opens the store listing for this package through a market: URI. If no app handles
            // it, startActivity throws ActivityNotFoundException, which the catch logs instead of
            // crashing.
            try{
                Intent intent = new Intent( Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id="+ AppEnvironment.packageName));
                getActivity().startActivity(intent);
            }catch (Exception e){
                e.printStackTrace();
            }
        } else if (view == checkVersionLayout) {
            getParentActivity().requestCheckVersion(false);
        }
    }

}
