/*
 * Keeps the push SDK alive. On creation the service posts a check that runs at once on its handler
 * and then again every two minutes. Each check scans the running services in this app's processes
 * for the SDK's PushService, turns push back on when it is missing, and reports either outcome as
 * an AppLogcat event through GyAnalyseProxy. onStartCommand returns START_STICKY so the system
 * recreates the service after killing it, and onDestroy clears the handler so the check loop
 * stops.
 */
package com.branelia.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.annotation.Nullable;

import com.branelia.AppEnvironment;
import com.branelia.BraneliaApp;
import com.branelia.util.DateUtils;
import com.cyrerex.lib.utils.GyAnalyseProxy;
import com.cyrerex.lib.utils.GyLog;
import com.igexin.sdk.PushManager;

import java.util.HashMap;
import java.util.List;

/**
 * 个推-守护服务
 */
public class GexinDeamonService extends Service {


    private ServiceConnection connection = new DeamonServiceConnection(this);

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        GyLog.e("GexinDeamonService", "---------------------------onCreate()...");

        //推送服务检测
        handler.postDelayed(checkRunnable, 0);
    }

    @Override
    public void onDestroy() {
        GyLog.e("GexinDeamonService", "---------------------------onDestroy()...");
        // Removing every pending callback stops the PushCheckTask chain; otherwise the handler
        // would keep rescheduling checks after the service is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        GyLog.e("GexinDeamonService", "---------------------------onLowMemory()...");
        super.onLowMemory();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        GyLog.e("GexinDeamonService", "---------------------------onStartCommand()...");
        super.onStartCommand(intent, flags, startId);

        // START_STICKY asks the system to recreate the service after it is killed, and the new
        // instance restarts the check loop through onCreate.
        return Service.START_STICKY;
    }

    /**
     * Built during construction, which Android runs on the main thread, so every check runs on the
     * main looper.
     */
    Handler handler = new Handler();

    /**
     * PushCheckTask reposts this same instance after each run, and onDestroy removes it by
     * clearing the handler.
     */
    Runnable checkRunnable = new PushCheckTask(this);

    /**
     * Runs one check synchronously. The finally block logs the elapsed uptime even when the scan
     * or the restart throws, and the exception still reaches the caller.
     */
    public void checkPushProcess2() {

        long startTime = SystemClock.uptimeMillis();
        GyLog.d("GexinDeamonService", "---------------------------checkPushProcess() start...");
        int processNo = 0;


        // 查看推送服务是否启动
        boolean isPushRunning = false;

        try {

            Context context = BraneliaApp.getInstance();
            ActivityManager am=(ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);//取得ActivityManager
            // At most 200 running services come back, so a PushService beyond that cap counts as
            // not running.
            List<ActivityManager.RunningServiceInfo> serviceList=am.getRunningServices(200);//取得正在运行的service，最多200个

            // 找出进程列表
            if(serviceList!=null){
                for(ActivityManager.RunningServiceInfo rsi:serviceList)
                {
                    // Only services whose process name contains the app's package name are
                    // checked; services of other apps are skipped.
                    if (rsi.process == null || !rsi.process.contains(AppEnvironment.packageName))
                    {
                        continue;
                    }

                    String serviceName = rsi.service == null? "":rsi.service.getClassName();
                    // processNo only numbers these log lines; it counts matching services, not
                    // processes.
                    GyLog.d("GexinDeamonService", String.format("No.%d: pid=%d, name=%s", processNo++, rsi.pid,
                            serviceName));

                    // Matching uses the exact class name. The loop does not stop early, and any
                    // match sets the flag.
                    if("com.igexin.sdk.PushService".equals(serviceName)){
                        isPushRunning = true;
                    }
                }

            }

            if (!isPushRunning){
                GyLog.e("GexinDeamonService", "---------------------------checkPushProcess() need restart push service!!! push service is not active!");
                // turnOnPush asks the SDK to start again. The event then records the device name,
                // a compact timestamp and the screen height*width under the key checkPushProcess.
                PushManager.getInstance().turnOnPush(context);
                //统计上报
                HashMap<String, String> paramMap = new HashMap<String, String>();
                paramMap.put("checkPushProcess", AppEnvironment.deviceName + "_" + DateUtils.getNowCompact() + "(" + AppEnvironment.screenHeight + "*" + AppEnvironment.screenWidth + ") service not active!");
                GyAnalyseProxy.onEvent(BraneliaApp.getInstance(), "AppLogcat", paramMap);
            }else{
                //统计上报
                HashMap<String, String> paramMap = new HashMap<String, String>();
                // The success event has no timestamp, only the device name and screen size.
                paramMap.put("checkPushProcessSuccess", AppEnvironment.deviceName + "_(" + AppEnvironment.screenHeight + "*" + AppEnvironment.screenWidth + ") service active!");
                GyAnalyseProxy.onEvent(BraneliaApp.getInstance(), "AppLogcat", paramMap);
            }

        } finally {
            GyLog.d("GexinDeamonService", "---------------------------checkPushProcess() end! use time:" +(SystemClock.uptimeMillis() - startTime));
        }
    }


}
