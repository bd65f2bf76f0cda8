/*
 * Application entry point that prepares shared services before any activity starts. A static block
 * installs the global refresh header and footer factories. In every process, onCreate registers
 * the activity stack and the singleton instance, then stops unless the process name resolves to an
 * installed package. In that process it collects device data, sets up networking, copies the
 * bundled bus database and reads two keys from it, and registers the app's activity classes with
 * AppContextHolder. It then starts analytics, feedback, push, crash reporting, the image loader
 * and coupons, and other modules reach this state through getInstance and the public static
 * fields.
 */
package com.fenvolin.jalrodexBus;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.support.multidex.MultiDexApplication;
import android.util.DisplayMetrics;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.fenvolin.bus.memodule.ui.PhoneLoginActivity;
import com.fenvolin.jalrodexBus.ui.MainActivity;
import com.fenvolin.jalrodexBus.ui.WelcomeActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.zt.paymodule.activity.PayLoginActivity;
import com.zt.paymodule.activity.TakeBusNewActivity;
import com.zt.paymodule.coupon.CouponManager;
import com.zt.publicmodule.core.app.ActivityStack;
import com.zt.publicmodule.core.Constant.AppConfig;
import com.zt.publicmodule.core.Constant.AppContextHolder;
import com.zt.publicmodule.core.database.BusDatabaseHelper;
import com.zt.publicmodule.core.database.DatabaseHelper;
import com.zt.publicmodule.core.drconfig.DrawAbleManager;
import com.zt.publicmodule.core.model.User;
import com.zt.publicmodule.core.model.UserOrderMessageEntity;
import com.zt.publicmodule.core.net.NetworkManager;
import com.zt.publicmodule.core.util.DensityUtils;
import com.zt.publicmodule.core.util.DeviceUtil;
import com.zt.publicmodule.core.util.MetaDataReader;
import com.zt.publicmodule.core.util.StorageUtil;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

public class CustomApplication extends MultiDexApplication {
    /**
     * Both keys are read from the bundled database in onCreate; they keep their initial values in
     * any process where onCreate returns early.
     */
    public static String dbKeyOne = "";
    public static String dbKeyTwo;

    /**
     * Passed with the raw bus resource to DatabaseHelper.copyDatabase during startup.
     */
    public static String dbFileName = "bus.db3";

    /**
     * Set in onCreate, so getInstance returns null before the application has been created.
     */
    private static CustomApplication instance;
    private static int diskCacheSize = 10 * 1024 * 1024;      //图片缓存最大值
    private static int compressQuality = 100;                         //图片缓存的质量
    private static Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;//图片缓存格式

    public static CustomApplication getInstance() {
        return instance;
    }

    public String deviceUuid;
    public String deviceAddress;
    public String deviceModel;
    public String channelName;
    public int versionCode;
    public DisplayImageOptions imageLoaderConfig;

    public User user = new User();
    public boolean initialized = true;

    /**
     * Replaced with a fresh entity on every onCreate, before the process check.
     */
    public UserOrderMessageEntity userOrderMessage;

    static {
        // Registered statically so the factories are in place before any SmartRefreshLayout is
        // built.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new HeaderCreator());
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new FooterCreator());
    }

    /**
     * Returns the name of the running process with the given pid, or null when none matches. The
     * name is also looked up as a package. For a secondary process such as package:remote no such
     * package exists, so the lookup throws, the entry is skipped, null comes back and onCreate
     * stops early.
     */
    private String getProcessName(int pid) {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> lists = am.getRunningAppProcesses();
        Iterator<ActivityManager.RunningAppProcessInfo> i = lists.iterator();
        PackageManager pm = getPackageManager();
        while (i.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = (i.next());
            try {
                if (info.pid == pid) {
                    pm.getApplicationLabel(pm.getApplicationInfo(info.processName, PackageManager.GET_META_DATA));
                    return info.processName;
                }
            } catch (Exception e) {
            }
        }
        return null;
    }

    private void initCrashReport() {
        // The last argument turns on the crash reporter's debug mode.
        CrashReport.initCrashReport(getApplicationContext(), getString(R.string.bugly_app_id), true);
        String channel_ = com.leon.channel.helper.a_2.a(getApplicationContext());
        CrashReport.setAppChannel(getApplicationContext(), channel_);
    }

    private void initPush() {
        // 设置开启日志,发布时请关闭日志
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        // Resumes push if it was stopped earlier, so initialising also undoes a previous stop.
        if (JPushInterface.isPushStopped(this)) {
            JPushInterface.resumePush(this);
        }
    }

    private void initFeedback() {
        // Errors from the feedback SDK are printed and swallowed so the rest of startup still
        // runs.
        try {
            FeedbackAPI.init(this, getString(R.string.ali_baichun_key), getString(R.string.ali_baichun_secret));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initAnalytics() {
        String channel_ = com.leon.channel.helper.a_2.a(getApplicationContext());
        // The app key comes from the manifest meta-data UMENG_APPKEY, and the channel comes from
        // the same helper used for crash reports.
        MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(getApplicationContext(), MetaDataReader.getMetaData(this, "UMENG_APPKEY"), channel_));
        // Turns off automatic activity duration tracking and lets the analytics SDK record
        // uncaught exceptions.
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setCatchUncaughtExceptions(true);
    }


    /**
     * 按每像素 4 字节计算三屏图片所占的字节数
     */
    private int computeImageCacheSize() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // For a 1080 x 1920 screen this is 1080 * 1920 * 4 * 3 = 24,883,200 bytes.
        int size = displayMetrics.widthPixels * displayMetrics.heightPixels * 4 * 3;
        return size;
    }

    public void initImageLoader() {
        // Display options are built once and reused as the loader's defaults: memory and disk
        // caching, EXIF orientation, RGB_565 bitmaps, exact scaling and a 300 ms fade-in.
        if (imageLoaderConfig == null) {
            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
            builder.cacheInMemory(true);
            builder.cacheOnDisk(true);
            builder.considerExifParams(true);
            builder.bitmapConfig(Bitmap.Config.RGB_565);
            builder.imageScaleType(ImageScaleType.EXACTLY);
            builder.displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(300));
            imageLoaderConfig = builder.build();
        }
        // The global loader is configured only once per process; later calls leave it untouched.
        if (!ImageLoader.getInstance().isInited()) {
            int cacheSize = computeImageCacheSize();
            ImageLoaderConfiguration.Builder configBuilder = new ImageLoaderConfiguration.Builder(this)
                    .memoryCacheSize(cacheSize);
            File dir;

            // Uses getInstance, so instance must already be set; onCreate assigns it before
            // calling this.
            dir = new File(StorageUtil.getCachePath(getInstance()) + "/images");

            if (!dir.exists()) {
                dir.mkdirs();
            }
            try {
                // The disk cache is capped at 52428800 bytes (50 MiB) and 100 files, with file
                // names made from URL hash codes.
                configBuilder.diskCache(new com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache(dir, null,
                        new com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator(), 52428800, 100));
            } catch (IOException e) {
                // If the LRU cache cannot be opened, the builder's own disk cache is used with the
                // same limits.
                configBuilder.diskCacheSize(52428800)
                        .diskCacheFileCount(100);
            }
            ImageLoaderConfiguration configuration = configBuilder
                    .defaultDisplayImageOptions(imageLoaderConfig)
                    .build();
            ImageLoader.getInstance().init(configuration);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The activity stack and instance are set before the process check, so they exist in every
        // process.
        ActivityStack.getInstance().init(this);
        instance = this;
        userOrderMessage = new UserOrderMessageEntity();
        String processName = getProcessName(android.os.Process.myPid());
        // Stops here when the process name cannot be resolved, so the remaining setup runs only in
        // processes that pass getProcessName's lookup.
        if (processName == null) {
            return;
        }
        if (processName.equals("")) {
            return;
        }

        channelName = DeviceUtil.getChannelName(this);
        deviceUuid = DeviceUtil.getDeviceUuid();
        versionCode = DeviceUtil.getVersionCode(this);
        deviceAddress = DeviceUtil.getDeviceAddress(this);
        deviceModel = DeviceUtil.getDeviceModel();

        NetworkManager.init(this);
        //释放本地数据库
        DatabaseHelper.copyDatabase(this, dbFileName, R.raw.bus);
        DatabaseHelper helper = DatabaseHelper.getInstance(this);
        BusDatabaseHelper busHelper = new BusDatabaseHelper(helper);
        dbKeyOne = busHelper.queryKeyOne();
        dbKeyTwo = busHelper.queryKeyTwo();
        helper.close();
        //机型适配
        DensityUtils.init(this);

        // Publishes the package name and the main, login, take-bus, pay-login and welcome activity
        // classes so other modules can start them by name, with debug mode off.
        AppContextHolder.init(this, new AppConfig.Builder().packageName(getPackageName()).mainActivity(MainActivity.class.getName()).loginActivity(PhoneLoginActivity.class.getName()).takeBusActivity(TakeBusNewActivity.class.getName()).payLoginActivity(PayLoginActivity.class.getName()).welcomeActivity(WelcomeActivity.class.getName()).debugMode(false).build());


        //友盟统计
        initAnalytics();
        //阿里反馈
        initFeedback();
        //极光推送
        initPush();
        //崩溃日志上传
        initCrashReport();
        //初始化ImageLoader
        initImageLoader();
        //初始化卡券
        CouponManager.getInstance().init(this);
        DrawAbleManager.fetchDrawAbles();

    }

    @Override
    public void onLowMemory() {
        // Only delegates to the framework; nothing is released here.
        super.onLowMemory();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}
