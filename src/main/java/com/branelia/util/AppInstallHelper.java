/*
 * Checks whether a package is installed, and shows a dialog offering to open a download web page
 * when it is missing. Each public pair pairs a fixed package name with a fixed URL and message
 * resource. The dialog's positive button opens the URL through OpenUrlClickListener, and the
 * negative button only dismisses the dialog.
 */
package com.branelia.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragmentActivity;

public class AppInstallHelper {

	private static void showInstallDialog(BaseFragmentActivity activity, String msg, String url) {

		String title = StringUtils.getStringRes(R.string.app_str1053);
		String ok = StringUtils.getStringRes(R.string.app_str1108);
		String cancel = StringUtils.getStringRes(R.string.app_str1056);

		AlertDialog dialog = new AlertDialog.Builder(activity)
				.setTitle(title)
				.setMessage(msg)
				.setPositiveButton(ok, new OpenUrlClickListener(url, activity))
				.setNegativeButton(cancel, new DismissClickListener()).create();
		// Touches outside the dialog do not close it, so the user must pick a button; the back key
		// can still cancel it.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	public static void showAlipayDialog(BaseFragmentActivity activity) {
		String msg = StringUtils.getStringRes(R.string.app_str1106);
		showInstallDialog(activity, msg, "http://wap.alipay.com");
	}

	public static boolean isPackageInstalled(Context context, String packageName) {

		PackageInfo packageInfo = null;
		try {
			// For an absent package getPackageInfo throws NameNotFoundException. The catch leaves
			// packageInfo null, so the method returns false instead of propagating the exception.
			packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return packageInfo != null;
	}

	public static boolean isAlipayInstalled(Context context) {
		return isPackageInstalled(context, "com.eg.android.AlipayGphone");
	}

	public static void showWeixinDialog(BaseFragmentActivity activity) {
		String msg = StringUtils.getStringRes(R.string.app_str1107);
		showInstallDialog(activity, msg, "http://weixin.qq.com/");
	}

	public static boolean isWeixinInstalled(Context context) {
		return isPackageInstalled(context, "com.tencent.mm");
	}
}
