/*
 * Runs runtime permission requests for subclass activities and reports a single result code to an
 * OnPermissionListener. requestPermissions stores the permissions, message, quit flag and listener
 * in fields. onRequestPermissionsResult then either reports success or shows the
 * missing-permission dialog. That dialog's settings button sets showSetting, so the next onResume
 * rechecks the permissions and asks again if needed. Only one request is tracked at a time,
 * because each new call overwrites the stored state.
 */
package com.cyrerex.lib.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Process;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.belbebex.guaeng.R;

/**
 * 动态权限管理
 */
public abstract class BasePermissionActivity extends AppCompatActivity {
    /**
     * Request code matched in onRequestPermissionsResult. Results for any other code go to the
     * missing-permission dialog.
     */
    private final static int REQUEST_PERMISSIONS = 12306;

    /**
     * 判断是否有所有的动态权限
     * 
     * @param grantResults
     * @return
     */
    private boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
        // An empty results array means the request was interrupted and counts as not granted.
        if (grantResults.length == 0) {
            return false;
        }
        for (int grantResult : grantResults) {
            // Any single denial fails the whole request. For example, {GRANTED, DENIED} returns
            // false.
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 判断某一个权限是否缺少
     * 
     * @param context
     * @param permission
     * @return
     */
    private static boolean lakesPermission(Context context, String permission) {
        // Starts as missing, so if the check throws, the permission is treated as missing and will
        // be requested.
        boolean lakes = true;
        try {
            int checkSelfPermission = ContextCompat.checkSelfPermission(context.getApplicationContext(), permission);
            lakes = checkSelfPermission == PackageManager.PERMISSION_DENIED;
        } catch (Exception e) {
        }
        return lakes;
    }

    /**
     * 判断是否需要申请权限
     * 
     * @param context
     * @param permissions
     * @return
     */
    public static boolean lakesPermissions(Context context, String... permissions) {
        // Null or empty input means there is nothing to request, so requestPermissions reports
        // result 1 straight away.
        if (permissions == null || permissions.length == 0) {
            return false;
        }
        for (String permission : permissions) {
            if (lakesPermission(context, permission)) {
                return true;
            }
        }
        return false;
    }

    private OnPermissionListener onPermissionListener;

    /**
     * 将权限申请结果回调给监听器：1 无需申请即已具备，2 申请后已授权，3 用户拒绝
     * 
     * @param result
     */
    final void onRequestPermissionResult(int result) {
        if (onPermissionListener != null) {
            onPermissionListener.permissionGranted(result);
        }
    }

    private String[] permissions = null;
    private String notifyMsg = null;
    /**
     * Here this only changes the dialog's negative button label. The quitting itself happens in
     * the listener built by checkPermissonBeforeAction.
     */
    private boolean quitAppWhenFailed = true;
    /**
     * Set when the settings screen is opened, then read and cleared by the next onResume.
     */
    private boolean showSetting = false;

    /**
     * 显示缺失权限提示
     */
    private void showMissingPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String mNotifyMsg = notifyMsg;
        // A null or empty message falls back to a default text built from the app name.
        if (TextUtils.isEmpty(mNotifyMsg)) {
            mNotifyMsg = this.getString(R.string.app_name) + "缺少必要权限。\n请点击\"去设置\"-\"权限\"-打开所需权限。";
        }
        builder.setTitle("提示").setMessage(mNotifyMsg);
        // 拒绝
        builder.setNegativeButton(quitAppWhenFailed ? "退出" : "返回", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Pressing the negative button reports 3. This is the only path in this class that
                // yields result 3.
                onRequestPermissionResult(3);
            }
        });
        // 启动应用设置
        builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                startAppSettings();
            }
        });
        builder.show();
    }

    /**
     * 启动应用的设置
     */
    final void startAppSettings() {
        // Set before any intent is tried, so onResume rechecks even if no settings screen could be
        // started.
        showSetting = true;
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        // Each fallback is tried only when the previous intent resolves to no activity. The order
        // is this app's details page, then the application list, then the main settings. If none
        // resolve, nothing opens.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            // 如果找不到程序信息的权限设置页面，则进入装有当前设备所有的应用程序列表，从程序中寻找
            Intent appSettingIntent = new Intent(Settings.ACTION_APPLICATION_SETTINGS);
            if (appSettingIntent.resolveActivity(getPackageManager()) != null) {
                startActivity(appSettingIntent);
            } else {
                // 如果还没找到，则进入系统的应用设置页面，从设置页面中寻找
                Intent settingIntent = new Intent(Settings.ACTION_SETTINGS);
                if (settingIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(settingIntent);
                }
            }
        }
    }

    /**
     * 权限检测,并处理
     * 
     * @param runnable
     *            权限条件满足时要执行的方法
     * @param notifyMsg
     *            权限不满足时给用户的提示
     * @param quitAppWhenFailed
     *            权限被拒绝时是否退出应用
     * @param permissions
     *            要检测的权限
     */
    public void checkPermissonBeforeAction(final Runnable runnable, String notifyMsg, final boolean quitAppWhenFailed, final String... permissions) {
        // With no permissions, the method returns without calling the runnable or any listener.
        if (permissions == null || permissions.length <= 0)
            return;
        requestPermissions(permissions, notifyMsg, quitAppWhenFailed, new OnPermissionListener() {
            @Override
            public void permissionGranted(int granted) {
                // Results 1 and 2 both mean the permissions are held, so the runnable runs.
                if (granted == 1 || granted == 2) {
                    if (runnable != null) {
                        runnable.run();
                    }
                } else if (quitAppWhenFailed) {
                    // 申请未果时结束应用
                    finish();
                    // After finishing, the whole process is killed, which ends the app rather than
                    // only this screen.
                    Process.killProcess(Process.myPid());
                }
            }
        });
    }

    /**
     * 申请权限后执行(权限被拒绝时不退出应用)
     */
    public void checkPermissonBeforeAction(final Runnable run, String notifyMsg, final String... permissions) {
        checkPermissonBeforeAction(run, notifyMsg, false, permissions);
    }

    /**
     * 申请相机权限后执行(权限被拒绝时不退出应用)
     */
    public void checkPermissonBeforeCamera(final Runnable run) {
        String requestPermsionMsgForCamera = this.getString(R.string.app_name) + "需要拍照权限";
        checkPermissonBeforeAction(run, requestPermsionMsgForCamera, Manifest.permission.CAMERA);
    }

    /**
     * 申请麦克风权限后执行(权限被拒绝时不退出应用)
     */
    public void checkPermissonBeforeRecordAudio(final Runnable run) {
        String requestPermsionMsgForCamera = this.getString(R.string.app_name) + "需要录音权限";
        checkPermissonBeforeAction(run, requestPermsionMsgForCamera, Manifest.permission.RECORD_AUDIO);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Any other request code, an empty result array or a single denial shows the dialog
        // instead of reporting 2.
        if (requestCode == REQUEST_PERMISSIONS && hasAllPermissionsGranted(grantResults)) {
            onRequestPermissionResult(2);
        } else {
            // 提示缺少权限
            showMissingPermissionDialog();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Acts only on the first resume after startAppSettings, because the flag is cleared below
        // on every resume.
        if (showSetting) {
            // If the user granted everything in settings, 2 is reported without a new system
            // prompt. Otherwise the system request is made again, and its outcome returns through
            // onRequestPermissionsResult.
            if (lakesPermissions(this, permissions)) {
                ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSIONS);
            } else {
                onRequestPermissionResult(2);
            }
        }
        showSetting = false;
    }

    public void requestPermissions(String[] permissions, final OnPermissionListener onPermissionListener) {
        // Uses the default message and passes true for quitAppWhenFailed, which only makes the
        // dialog button read 退出. The caller's listener decides what happens on result 3.
        requestPermissions(permissions, null, true, onPermissionListener);
    }

    /**
     * 申请权限
     * 
     * @param permissions
     *            要申请的权限
     * @param notifyMsg
     *            权限申请失败时的提示
     * @param quitAppWhenFailed
     *            权限未通过时是否停留在原界面或退出应用
     * @param onPermissionListener
     *            权限申请完成时的执行接口回调
     */
    public void requestPermissions(final String[] permissions, String notifyMsg, boolean quitAppWhenFailed, final OnPermissionListener onPermissionListener) {
        // Overwrites the stored state of any earlier request, so the latest listener receives
        // results, including those of a request still pending.
        this.permissions = permissions;
        this.notifyMsg = notifyMsg;
        this.quitAppWhenFailed = quitAppWhenFailed;
        this.onPermissionListener = onPermissionListener;
        if (lakesPermissions(this, permissions)) {
            ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSIONS);
        } else {
            onRequestPermissionResult(1);
        }
    }

    public interface OnPermissionListener {
        /**
         * 权限申请执行完毕
         * 
         * @param result
         *            申请或检查的结果
         */
        void permissionGranted(int result);
    }
}
