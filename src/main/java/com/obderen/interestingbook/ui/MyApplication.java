/*
 * Runs process-wide startup: onCreate stores the application in a static field, then calls, in
 * order, initializers for the global context and MMKV, the X5 web core, Umeng analytics, Sonic,
 * Bugly crash reporting, the Realm database and Umeng push. Before onCreate runs, the instance
 * initializer registers the social platform settings that the login screens rely on. Push setup
 * creates a main-thread Handler. Custom push messages are posted to that Handler, which builds
 * notifications whose tap intent comes from BookNavigator. The push registration callback passes
 * the device token to AccountManager2.
 */
package com.obderen.interestingbook.ui;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.widget.RemoteViews;

import com.alibaba.fastjson.JSONObject;
import com.obderen.framework.constant.Config;
import com.obderen.framework.constant.Global;
import com.obderen.framework.toast.ToastBuilder;
import com.obderen.framework.utils.AppUtils;
import com.obderen.framework.utils.LogUtils;
import com.obderen.interestingbook.R;
import com.obderen.interestingbook.bean.PushBean;
import com.obderen.interestingbook.navigator.BookNavigator;
import com.obderen.interestingbook.manager.AccountManager2;
import com.obderen.interestingbook.sonic.SonicCallback;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.sonic.sdk.SonicConfig;
import com.tencent.sonic.sdk.SonicEngine;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.PlatformConfig;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.List;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.mezu.MeizuRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

public class MyApplication extends Application {
    private static final String TAG = LogUtils.getInstance().getTag(MyApplication.class);
    /**
     * Assigned at the very start of onCreate; the push notification code and the custom-action
     * toast read it, so it is only usable once onCreate has begun.
     */
    private static MyApplication instance;
    /**
     * Created in initPush; dealWithCustomMessage posts its work here so that notifications are
     * parsed and built on the main thread.
     */
    private Handler mainHandler;

    {
        //微信
        PlatformConfig.setWeixin("", "");
        //QQ
        PlatformConfig.setQQZone("", "");
        //新浪微博 第三个参数为回调地址
        PlatformConfig.setSinaWeibo("", "", "https://m.reader.example");


    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any initializer runs, so callbacks registered below can already reach the
        // application through the static field.
        instance = this;
        // Runs first so that the shared Global context and MMKV storage are in place before the
        // SDK initializers that follow.
        initGlobal();
        // Only resolves and logs the process name; its early return ends just that method, so
        // every initializer below runs whichever process this is.
        checkProcess();
        initX5();
        initUMeng();
        initSonic();
        initBugly();
        initRealm();
        initPush();
    }


    /**
     * Realm.init must come before building the configuration. The default configuration opens
     * "book.realm" at schema version 1, so changing stored model classes without raising this
     * version makes Realm refuse to open the existing file.
     */
    private void initRealm() {
        Realm.init(this);
        RealmConfiguration config = new RealmConfiguration.Builder()
                .schemaVersion(1)
                .name("book.realm")
                .build();
        Realm.setDefaultConfiguration(config);
    }

    private void initGlobal() {
        Global.getInstance().setContext(getApplicationContext());
        MMKV.initialize(this);
        Config.debugEnabled = false;
        Config.testEnabled = true;
    }


    /**
     * 初始化友盟
     * 友盟相关功能
     */
    private void initUMeng() {
        // The distribution channel from AppUtils is passed to Umeng as a string, with the device
        // type marked as phone.
        UMConfigure.init(this, "", String.valueOf(AppUtils.getInstance().getChannel(this)), UMConfigure.DEVICE_TYPE_PHONE, "");
        UMConfigure.setLogEnabled(true);

    }

    /**
     * 初始化Sonic
     */
    private void initSonic() {
        // Creates the engine only when no instance can be fetched yet, so a second call keeps the
        // first engine and its callback.
        if (!SonicEngine.isGetInstanceAllowed()) {
            SonicEngine.createInstance(new SonicCallback(this), new SonicConfig.Builder().build());
        }
    }

    /**
     * 初始化X5内核
     */
    protected void initX5() {
        // The callback only logs the load result; no startup step waits for it.
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean x5Loaded) {
                // x5內核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。
                LogUtils.getInstance().debug(TAG, "onViewInitFinished is " + x5Loaded);
            }

            @Override
            public void onCoreInitFinished() {
            }
        };
        // Allows the X5 core to download over mobile data as well as Wi-Fi, and is set before
        // initX5Environment so that it applies to this initialization.
        QbSdk.setDownloadWithoutWifi(true);
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }


    /**
     * Looks up the current process name with getProcessName and logs it beside the hard-coded
     * package name.
     */
    private void checkProcess() {
        String packageName = "com.obderen.interestingbook";
        String processName = getProcessName(MyApplication.this, android.os.Process.myPid());
        LogUtils.getInstance().debug(TAG, packageName + "----" + processName);
        if (!packageName.equals(processName)) {
            return;
        }
    }

    /**
     * Reads the process name through AppUtils (not the local getProcessName) to decide which
     * process may upload crash reports.
     */
    private void initBugly() {
        Context context = getApplicationContext();
        String packageName = context.getPackageName();
        String processName = AppUtils.getInstance().getProcessName(android.os.Process.myPid());
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        strategy.b(AppUtils.getInstance().getChannel(context));
        strategy.a(com.blankj.utilcode.util.a_2.a());
        // Uploads are allowed only in the process whose name equals the package name, or when the
        // name can't be resolved; for example, a process named "com.obderen.interestingbook:push"
        // would not upload.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        // 20000 ms delays report upload until 20 seconds after startup.
        strategy.setAppReportDelay(20000L);
        CrashReport.initCrashReport(context, "", true, strategy);
    }

    /**
     * Searches ActivityManager's running processes for the given pid. Returns null when the
     * service or the process list is missing, or when no entry matches.
     */
    private String getProcessName(Context context, int pid) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return null;
        }
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        if (runningApps == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return null;
    }


    private void initPush() {
        final PushAgent pushAgent = PushAgent.getInstance(this);
        // This Handler must exist before any custom message arrives, because dealWithCustomMessage
        // posts to it.
        mainHandler = new Handler(getMainLooper());
        pushAgent.setNotificationPlaySound(0);
        UmengMessageHandler messageHandler = new UmengMessageHandler() {
            @Override
            public void dealWithNotificationMessage(Context context, UMessage msg) {
                super.dealWithNotificationMessage(context, msg);
            }

            @Override
            public void dealWithCustomMessage(final Context context, final UMessage msg) {
                // On the main thread this records the click, parses the payload, ensures the
                // notification channel and posts a notification. Because the id is fixed at 1,
                // each new custom message replaces the previous one.
                mainHandler.post(() -> {
                    UTrack.getInstance(MyApplication.this.getApplicationContext()).trackMsgClick(msg);
                    // msg.custom must hold JSON that maps onto PushBean. Its pushTitle and pushDes
                    // become the title and text, and BookNavigator turns the bean into the tap
                    // intent. Request code 99 with FLAG_UPDATE_CURRENT makes every push reuse one
                    // PendingIntent, whose extras are replaced by the latest bean.
                    PushBean bean = JSONObject.parseObject(msg.custom, PushBean.class);
                    //获取通知栏控制类
                    NotificationManager notificationManager = (NotificationManager) MyApplication.this.getSystemService(NOTIFICATION_SERVICE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        NotificationChannel channel = new NotificationChannel("PUSH_NOTIFY_ID",
                                "PUSH_NOTIFY_NAME", NotificationManager.IMPORTANCE_HIGH);
                        if (notificationManager != null) {
                            notificationManager.createNotificationChannel(channel);
                        }
                    }
                    //初始化通知栏样式
                    Notification.Builder builder = new Notification.Builder(context);
                    //设置属性值
                    builder.setSmallIcon(getSmallIconId(context, msg)).setTicker(msg.ticker)
                            .setContentTitle(bean.pushTitle)
                            .setContentText(bean.pushDes)
                            .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                            .setAutoCancel(true)
                            .setContentIntent(PendingIntent.getActivity(MyApplication.instance, 99, BookNavigator.getInstance().getPushIntent(MyApplication.instance, bean), PendingIntent.FLAG_UPDATE_CURRENT));//设置Intent
                    //8.0特殊处理
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // On API 26 and later a notification with no channel id is not shown, so
                        // the builder is tied to PUSH_NOTIFY_ID here before build.
                        NotificationChannel channel = new NotificationChannel("PUSH_NOTIFY_ID",
                                "PUSH_NOTIFY_NAME", NotificationManager.IMPORTANCE_HIGH);
                        if (notificationManager != null) {
                            notificationManager.createNotificationChannel(channel);
                        }
                        builder.setChannelId("PUSH_NOTIFY_ID");
                    }


                    //发出通知
                    notificationManager.notify(1, builder.build());
                });

            }

            //自定义消息的显示方式
            @Override
            public Notification getNotification(Context context, UMessage msg) {
                // builder_id picks the style. Id 1 inflates notification_view and fills it with
                // the message title, text and icons. Any other id falls back to the SDK's default
                // notification.
                switch (msg.builder_id) {
                    case 1:
                        Notification.Builder builder = new Notification.Builder(context);
                        RemoteViews myNotificationView = new RemoteViews(context.getPackageName(),
                                R.layout.notification_view);
                        myNotificationView.setTextViewText(R.id.notification_title, msg.title);
                        myNotificationView.setTextViewText(R.id.notification_text, msg.text);
                        myNotificationView.setImageViewBitmap(R.id.notification_large_icon,
                                getLargeIcon(context, msg));
                        myNotificationView.setImageViewResource(R.id.notification_small_icon,
                                getSmallIconId(context, msg));
                        builder.setContent(myNotificationView)
                                .setSmallIcon(getSmallIconId(context, msg))
                                .setTicker(msg.ticker)
                                .setAutoCancel(true);

                        return builder.getNotification();
                    default:
                        //其他builder_id使用默认样式
                        return super.getNotification(context, msg);
                }
            }
        };
        // From here on, every message this agent receives goes through the overrides above.
        pushAgent.setMessageHandler(messageHandler);

        /**
         * 自定义行为的回调处理
         * */
        UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
            // launchApp, openUrl and openActivity keep the SDK's default click behaviour; only
            // custom actions are handled differently.
            @Override
            public void launchApp(Context context, UMessage msg) {
                super.launchApp(context, msg);
            }

            @Override
            public void openUrl(Context context, UMessage msg) {
                super.openUrl(context, msg);
            }

            @Override
            public void openActivity(Context context, UMessage msg) {
                super.openActivity(context, msg);
            }

            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                // A custom click action only shows a toast containing the raw custom payload; it
                // opens no screen.
                new ToastBuilder(instance).setTitle("dealWithCustomAction" + msg.custom).show();
            }
        };
        //使用自定义的NotificationHandler
        pushAgent.setNotificationClickHandler(notificationClickHandler);
        // Registration is asynchronous. On success the token goes to AccountManager2; on failure
        // the error is only logged, and no token is stored.
        pushAgent.register(new IUmengRegisterCallback() {

            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回device token
                Log.i(TAG, "device token: " + deviceToken);
                AccountManager2.getInstance().setDeviceToken(deviceToken);
            }

            @Override
            public void onFailure(String errorCode, String errorDesc) {
                Log.i(TAG, "register failed: " + errorCode + " " + errorDesc);
            }
        });

        // The Xiaomi, Huawei and Meizu vendor channels are registered after the Umeng agent, and
        // the ID and key locals are passed through unchanged.
        String xiaomiId = "";
        String xiaomiKey = "";
        MiPushRegistar.register(this, xiaomiId, xiaomiKey);
        HuaWeiRegister.register(this);
        String mzAppId = "";
        String mzAppKey = "";
        MeizuRegister.register(this, mzAppId, mzAppKey);
    }


}
