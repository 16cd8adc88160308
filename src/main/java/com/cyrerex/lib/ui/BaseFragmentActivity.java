/*
 * Shared base for the app's screens. It ties lifecycle callbacks to AppActivityManager and the
 * analytics proxies, and bundles helpers that subclasses call directly. Request codes route
 * onActivityResult to the buy-page callback or, for camera and album picks, to getBitmapStr, which
 * decodes, downsamples and Base64-encodes the photo for the callback stored by
 * showUploadPhotoOptions. The Handler, the loading dialog and the observers from
 * addAutoUnregisterObserver belong to each instance and are torn down in onDestroy.
 * isActivityFinished guards delayed work against a screen that has gone.
 */
package com.cyrerex.lib.ui;

import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branelia.AppEnvironment;
import com.branelia.analytics.Analytics;
import com.branelia.library.GoodListActivity;
import com.branelia.event.NotifyManager;
import com.branelia.event.NotifyObserver;
import com.branelia.network.response.VersionResponse;
import com.branelia.network2.base.QmCallback;
import com.branelia.network2.base.RetrofitClient;
import com.branelia.network2.bean.UserBean;
import com.branelia.util.AppActivityManager;
import com.branelia.util.DialogFactory;
import com.branelia.widget.GyProgressLoading;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.Base64;
import com.cyrerex.lib.utils.GyAnalyseProxy;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.ToastUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;

/**
 * Base of the app's screens: loading dialog, toasts, fragment stacking, a Handler cleared on
 * destroy, the buy page and photo picking, and the activity bookkeeping of AppActivityManager.
 */
public class BaseFragmentActivity extends BasePermissionActivity {

    private static final String TAG = "BaseFragmentActivity";
    /**
     * Request codes for startActivityForResult; onActivityResult tells the three flows apart by
     * them, so a subclass that calls super must not reuse these values for its own requests.
     */
    private static final int REQUEST_BUY_PAGE = 10101;
    private static final int REQUEST_PHOTO_CAMERA = 10102;
    private static final int REQUEST_PHOTO_ALBUM = 10103;
    /** Longest side, in pixels, of a picked photo before it is encoded. */
    private static final int PHOTO_MAX_SIZE = 640;

    /**
     * Created while the activity is constructed on the main thread, so posted runnables run on the
     * UI thread; onDestroy removes everything still queued.
     */
    private Handler handler = new Handler();
    /**
     * The dialog made by the last showLoading(true), set back to null when showLoading dismisses
     * it.
     */
    private GyProgressLoading progressLoading;
    /**
     * Set at the start of onDestroy, so isActivityFinished turns true even when isFinishing does
     * not, as in a destroy for a configuration change.
     */
    private boolean activityFinished = false;
    /**
     * Remembered so onResume sets the full-screen flags again each time the screen returns.
     */
    private boolean hideSystemUI = false;
    private String jhPageId;
    /**
     * Observers registered through addAutoUnregisterObserver, kept so onDestroy can remove each
     * one from NotifyManager.
     */
    private ArrayList<NotifyObserver> observers = new ArrayList<>();
    /**
     * Set just before the matching startActivityForResult and read back in onActivityResult.
     */
    private OnResult buyPageResult;
    private SelectPhotoCallback selectPhotoCallback;
    /**
     * Absolute path of the file passed to the camera as EXTRA_OUTPUT; onActivityResult reads the
     * photo from this path, not from the result Intent.
     */
    private String cameraPhotoPath;
    /**
     * Inflated once and used by constructEmptyView for the first list that has no empty view.
     */
    private View listEmptyView;

    /** Told when the buy page closes. */
    public interface OnResult {
        void onResult();
    }

    /** Gets the picked photo's path and its JPEG data as Base64. */
    public interface SelectPhotoCallback {
        void onSelectPhoto(String path, String base64);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GyLog.d(TAG, getClass().getSimpleName() + " onCreate");
        AppActivityManager.getInstance().onActivityCreated(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marks this screen as resumed, which is how HttpCallback.dealResult finds a screen to
        // show its relogin notice on.
        AppActivityManager.getInstance().onActivityResumed(this);
        GyAnalyseProxy.onResume(this);
        Analytics.getInstance().resumePage(this);
        if (hideSystemUI) {
            applyHideSystemUI();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppActivityManager.getInstance().onActivityPaused(this);
        GyAnalyseProxy.onPause(this);
        // jhPageId is null here unless setJhPageId was called.
        Analytics.getInstance().pausePage(this, jhPageId, null);
    }

    @Override
    protected void onDestroy() {
        // Set first, so showLoading(false) below can only dismiss and never creates a new dialog.
        activityFinished = true;
        showLoading(false);
        // Drops every runnable still queued on the Handler, including delayed popups from
        // displayPopupWindow.
        handler.removeCallbacksAndMessages(null);
        for (NotifyObserver o : observers) {
            NotifyManager.removeObserver(o);
        }
        observers.clear();
        AppActivityManager.getInstance().onActivityDestroyed(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_BUY_PAGE) {
            // Cleared before the call, so a listener that opens the buy page again keeps its newly
            // stored callback. This branch ignores resultCode, so it also runs when the page is
            // cancelled.
            OnResult result = buyPageResult;
            buyPageResult = null;
            if (result != null) {
                result.onResult();
            }
        } else if (requestCode == REQUEST_PHOTO_CAMERA && resultCode == RESULT_OK) {
            // The camera and album branches need RESULT_OK, so a cancelled pick calls nothing.
            // getPath may return null, in which case getBitmapStr returns without calling back.
            getBitmapStr(cameraPhotoPath, selectPhotoCallback);
        } else if (requestCode == REQUEST_PHOTO_ALBUM && resultCode == RESULT_OK && data != null) {
            getBitmapStr(getPath(this, data.getData()), selectPhotoCallback);
        }
    }

    public Handler getHandler() {
        return handler;
    }

    /** True once the activity is finishing or destroyed. */
    public boolean isActivityFinished() {
        return activityFinished || isFinishing();
    }

    /**
     * Hiding, or showing when no dialog is up, replaces any current dialog; a show request while
     * one is already showing is ignored.
     */
    public void showLoading(boolean show) {
        // show=false always dismisses. show=true with no dialog, or with one no longer showing,
        // makes a new one. show=true while one is showing does nothing, so two showLoading(true)
        // calls leave one dialog and a single showLoading(false) closes it.
        if (!show || (null == progressLoading || !progressLoading.isShowing())) {
            if (null != progressLoading) {
                progressLoading.dismiss();
                progressLoading = null;
            }
            // Never creates a dialog once the screen is finishing.
            if (show && !isActivityFinished()) {
                progressLoading = GyProgressLoading.show(this, "", true);
            }
        }
    }

    /** showLoading from any thread. */
    public void showLoadingAsync(final boolean show) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showLoading(show);
            }
        });
    }

    public void showToast(String msg) {
        ToastUtils.showToast(this, msg);
    }

    public void showToast(int resId) {
        ToastUtils.showToast(this, resId);
    }

    public void showToastDialog(String msg) {
        DialogFactory.showAlertDialog(this, getString(R.string.hint), msg, getString(R.string.confirm), null);
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void cancelTask(AsyncTask task) {
        // Only unfinished tasks are cancelled; passing true allows a running task's thread to be
        // interrupted.
        if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
            task.cancel(true);
        }
    }

    public void addFragment(Fragment fragment, int containerViewID) {
        addFragment(fragment, containerViewID, true);
    }

    public void addFragment(Fragment fragment, int containerViewID, boolean addBackStack) {
        addFragment(fragment, containerViewID, addBackStack, R.anim.slide_in_from_right, R.anim.slide_out_to_right);
    }

    /**
     * Adds the fragment above what the container holds. A value of 0 for both animations means
     * none.
     */
    public void addFragment(Fragment fragment, int containerViewID, boolean addBackStack, int inAnim, int outAnim) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // setCustomAnimations takes enter, exit, pop-enter and pop-exit in that order, so the new
        // fragment slides in and out while the one below holds with activity_hold.
        if (inAnim > 0 || outAnim > 0) {
            transaction.setCustomAnimations(inAnim, R.anim.activity_hold, R.anim.activity_hold, outAnim);
        }
        transaction.add(containerViewID, fragment);
        if (addBackStack) {
            // Without a back-stack entry the add is permanent until the fragment is removed by
            // hand.
            transaction.addToBackStack(fragment.toString());
        }
        // commitAllowingStateLoss does not throw after onSaveInstanceState, but the change may be
        // lost if the activity is later restored.
        transaction.commitAllowingStateLoss();
    }

    /** Puts the fragment in place of the container's content; an animation id of 0 means none. */
    public void replaceFragment(Fragment fragment, int containerViewID, int anim) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (anim > 0) {
            // The replaced fragment's exit animation is activity_hold, so it stays still while the
            // new one animates in.
            transaction.setCustomAnimations(anim, R.anim.activity_hold);
        }
        transaction.replace(containerViewID, fragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Pops the top back-stack entry and removes the fragment, as BaseFragment.hideFragment does
     * for its children; a transit of -1 skips the slide-out animation.
     */
    public void removeFragment(Fragment fragment, int transit) {
        if (fragment == null) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Any transit other than -1, including the 0 passed by removeFragment(fragment, true),
        // picks the slide-out animation.
        if (transit != -1) {
            ft.setCustomAnimations(R.anim.slide_out_to_bottom, R.anim.slide_out_to_bottom);
        }
        // popBackStack is asynchronous and pops whatever entry is on top; the explicit remove also
        // takes out a fragment that was added without an entry.
        fm.popBackStack();
        ft.remove(fragment);
        ft.commitAllowingStateLoss();
    }

    /** removeFragment(fragment, animate ? 0 : -1). */
    public void removeFragment(Fragment fragment, boolean animate) {
        removeFragment(fragment, animate ? 0 : -1);
    }

    /** Observers added here are removed again in onDestroy. A null observer is ignored. */
    public void addAutoUnregisterObserver(NotifyObserver observer) {
        if (observer != null) {
            observers.add(observer);
            NotifyManager.addObserver(observer);
        }
    }

    /**
     * 为列表设置空视图：listener为空时显示提示文字，否则显示可点击的失败布局
     */
    public void constructEmptyView(AdapterView<?> listView, String emptyText, View.OnClickListener retryListener) {
        if (listView == null) {
            return;
        }
        // Inflated with no parent because it is added to the list's parent below.
        if (listEmptyView == null) {
            listEmptyView = LayoutInflater.from(this).inflate(R.layout.view_network_error, null);
        }
        // A list that already has an empty view keeps it, and only that view's content is updated
        // below.
        View emptyView = listView.getEmptyView() != null ? listView.getEmptyView() : listEmptyView;
        if (listView.getEmptyView() == null) {
            // A view can have only one parent. If listEmptyView is already attached to list A, a
            // call for list B inflates a fresh copy for B and leaves listEmptyView in A.
            if (emptyView.getParent() != null) {
                emptyView = LayoutInflater.from(this).inflate(R.layout.view_network_error, null);
            }
            // Starts hidden; once set as the empty view, AdapterView shows or hides it as the
            // adapter becomes empty or not.
            emptyView.setVisibility(View.GONE);
            // When the list's parent is not a ViewGroup, the view is set as the empty view without
            // being attached anywhere.
            if (listView.getParent() instanceof ViewGroup) {
                ((ViewGroup) listView.getParent()).addView(emptyView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            listView.setEmptyView(emptyView);
        }
        // Whichever view is used is expected to hold these three ids from view_network_error.
        LinearLayout successLayout = (LinearLayout) emptyView.findViewById(R.id.success_layout);
        RelativeLayout failedLayout = (RelativeLayout) emptyView.findViewById(R.id.failed_layout);
        TextView notifyText = (TextView) emptyView.findViewById(R.id.network_error_notify);
        if (retryListener == null) {
            successLayout.setVisibility(View.VISIBLE);
            failedLayout.setVisibility(View.GONE);
            notifyText.setText(emptyText == null ? "" : emptyText);
            notifyText.setTextColor(getResources().getColor(R.color.gray01));
        } else {
            successLayout.setVisibility(View.GONE);
            failedLayout.setVisibility(View.VISIBLE);
            failedLayout.setOnClickListener(retryListener);
        }
    }

    public void setVipLevel(int level, String sex, ImageView img) {
        // equals is called on the literal, so a null sex is allowed and, like any other value,
        // picks the boy crowns.
        boolean isWomen = "女".equals(sex);
        // Levels outside 1 to 5, such as 0, set nothing and leave the image as it was.
        if (level > 0 && level <= 3) {// lv1-3 皇冠1
            img.setImageResource(isWomen ? R.drawable.crown_gril_01 : R.drawable.crown_boy_01);
        } else if (level == 4) {// lv4 皇冠2
            img.setImageResource(isWomen ? R.drawable.crown_gril_02 : R.drawable.crown_boy_02);
        } else if (level == 5) {// lv5 皇冠3
            img.setImageResource(isWomen ? R.drawable.crown_gril : R.drawable.crown_boy);
        }
    }

    /** Page id under which JH analytics records this screen's pause. */
    public void setJhPageId(String jhPageId) {
        this.jhPageId = jhPageId;
    }

    /** Full screen: hides the status and navigation bars now and on every resume. */
    public void setHideSystemUI(boolean hide) {
        // Passing false only stops the reapplying on resume; flags already set stay on the window.
        hideSystemUI = hide;
        if (hide) {
            applyHideSystemUI();
        }
    }

    private void applyHideSystemUI() {
        // With IMMERSIVE_STICKY, a swipe from the edge shows the bars briefly without clearing the
        // flags. The LAYOUT_ flags lay the content out as if the bars were gone.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /** Shows the popup centred on this screen after delay ms, unless the screen has gone. */
    public void displayPopupWindow(final PopupWindow popupWindow, long delay) {
        // Posted on the activity's Handler, so onDestroy cancels a pending show; the finished
        // check covers a run that comes first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isActivityFinished()) {
                    popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                }
            }
        }, delay);
    }

    /** Opens the goods page; result hears when it closes. */
    public void showBuyPage(OnResult result) {
        // Only one buy request is tracked; a second call before the first returns replaces the
        // earlier callback.
        buyPageResult = result;
        startActivityForResult(new Intent(this, GoodListActivity.class), REQUEST_BUY_PAGE);
    }

    public void addAttention(UserBean user, QmCallback callback) {
        // Both calls send only the user's id to the follow API and pass the result straight to
        // callback, without touching this screen.
        RetrofitClient.getUserApis().addFocus(user.getId()).enqueue(callback);
    }

    public void removeAttention(UserBean user, QmCallback callback) {
        RetrofitClient.getUserApis().removeFocus(user.getId()).enqueue(callback);
    }

    /**
     * Asks the server for the newest version and offers it when its code is above ours. auto is
     * the check at start: it shows no loading and no error toast.
     */
    public void requestCheckVersion(final boolean auto) {
        // Only a manual check opens the loading dialog, but both callbacks call
        // showLoading(false), which closes whatever loading dialog is up.
        if (!auto) {
            showLoading(true);
        }
        RetrofitClient.getUserApis().checkUpdate_v6().enqueue(new QmCallback<VersionResponse>() {
            @Override
            public void onSuccess(VersionResponse bean) {
                showLoading(false);
                // Offered only for a strictly higher versionCode (server 120 against our 118 shows
                // the dialog; 118 against 118 does not), and not if the screen has gone while the
                // request ran.
                if (bean.isSuccess() && bean.versionInfos != null && bean.versionInfos.versionCode > AppEnvironment.versionCode
                        && !isActivityFinished()) {
                    final String url = bean.versionInfos.url;
                    DialogFactory.showConfirmDialog(BaseFragmentActivity.this, bean.versionInfos.versionname, bean.versionInfos.content,
                            getString(R.string.confirm), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The URL is handed to whatever app handles ACTION_VIEW for
                                    // it.
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                                }
                            }, getString(R.string.cancel), null);
                }
            }

            @Override
            public void onFailed(VersionResponse bean, Throwable e) {
                showLoading(false);
            }

            @Override
            public boolean showMsgToast() {
                return !auto;
            }
        });
    }

    /** Offers camera or album; the picked photo reaches callback through getBitmapStr. */
    public void showUploadPhotoOptions(SelectPhotoCallback callback) {
        // Stored before the dialog shows because the photo arrives later in onActivityResult. It
        // is not cleared afterwards, so it stays in place until the next call replaces it.
        selectPhotoCallback = callback;
        ArrayList<String> items = new ArrayList<>();
        items.add(getString(R.string.upload_photo_camera));
        items.add(getString(R.string.upload_photo_album));
        DialogFactory.showListDialog(this, items, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the camera item, matching the order in which the items were added.
                if (position == 0) {
                    doPickCameraPhoto();
                } else {
                    doPickAlbumPhoto();
                }
            }
        });
    }

    /** Takes a photo with the system camera; a screen with its own camera handling overrides it. */
    protected void doPickCameraPhoto() {
        // Every camera photo uses the same cache file; makeEmptyFile deletes any earlier one
        // first.
        File out = new File(AppEnvironment.cachePath, "upload_photo.jpg");
        // If the file cannot be created, the method shows a toast and returns before the camera
        // opens.
        if (!makeEmptyFile(out)) {
            showToast(R.string.no_sd_card);
            return;
        }
        // Saved before launching, so onActivityResult knows where the camera wrote.
        cameraPhotoPath = out.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(out));
        startActivityForResult(intent, REQUEST_PHOTO_CAMERA);
    }

    /** Picks a photo from the album; a screen with its own album handling overrides it. */
    protected void doPickAlbumPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, REQUEST_PHOTO_ALBUM);
    }

    /**
     * Reads the image at path scaled down to PHOTO_MAX_SIZE, encodes it as JPEG and hands the path
     * and the Base64 text to callback. Nothing is called when the file can't be read.
     */
    public void getBitmapStr(String path, SelectPhotoCallback callback) {
        if (path == null || callback == null) {
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample until the longest side fits. A 3000x2000 photo gives 3000, then 1500
        // at 2, 750 at 4 and 375 at 8, so it decodes at about 375x250. An unreadable file leaves
        // the bounds at -1, so sample stays 1 and the second decode returns null.
        while (Math.max(options.outWidth, options.outHeight) / sample > PHOTO_MAX_SIZE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            GyLog.e(TAG, "getBitmapStr() can't decode " + path);
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality is 80 of 100. The bitmap is recycled straight after, since only the bytes are
        // needed.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        bitmap.recycle();
        // Decoding, encoding and the callback all run on the calling thread, which is the UI
        // thread when called from onActivityResult.
        callback.onSelectPhoto(path, Base64.encodeBytes(out.toByteArray()));
    }

    /** The file path behind a content or file Uri, or null. */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file Uri already holds the path; other Uris, such as the album's content Uris, are
        // looked up in the DATA column.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            // An empty cursor gives null. A missing column or any query exception is logged and
            // also ends in null.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (Exception e) {
            GyLog.e(TAG, "getPath() " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /** Makes file an empty file, creating its folder; false when that fails. */
    public static boolean makeEmptyFile(File file) {
        try {
            File dir = file.getParentFile();
            // Missing folders are created; an existing folder is used as it is.
            if (dir != null && !dir.exists() && !dir.mkdirs()) {
                return false;
            }
            // An old file is deleted, so a true result always means a new empty file.
            if (file.exists() && !file.delete()) {
                return false;
            }
            return file.createNewFile();
        } catch (Exception e) {
            GyLog.e(TAG, "makeEmptyFile() " + e);
            return false;
        }
    }
}
