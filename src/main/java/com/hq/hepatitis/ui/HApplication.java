/*
 * Sets up the app in the main process only. It sets the API base URL and screen-size constants,
 * stores itself as the static instance and registers activity lifecycle callbacks. init starts
 * crash reporting, chat, analytics and push only when a non-empty prolicy value is stored; being
 * public and static, it can be run again after that value is saved. The class also receives tokens
 * from the chat module and hands them to LocalStorage.
 */
package com.hq.hepatitis.ui;

import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.hq.hepatitis.common.LocalStorage;
import com.hq.hepatitis.ui.common.login.LoginActivity;
import com.hq.hepatitis.ui.main.MainActivity;
import com.hq.hepatitis.utils.StringUtils;
import com.hq.library.ApiManager;
import com.hq.library.Constants;
import com.hq.library.utils.Logger;
import com.hq.library.utils.ProcessUtils;
import com.hyphenate.chatuidemo.DemoHelper;
import com.hyphenate.easeui.utils.ModuleServiceInterface;
import com.hyphenate.easeui.utils.PreferenceManager;
import com.hyphenate.easeui.utils.ZhugeUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;

public class HApplication extends MultiDexApplication implements ModuleServiceInterface{
    private static HApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();

        // Other processes return here, leaving instance null and no SDK started.
        if (!ProcessUtils.isMainProcess(this)) {
            return;
        }
        // The host comes from a system property, with a fixed default when it is absent.
        ApiManager.BASE_URL = System.getProperty("hepatitis.api.host", "https://mobi.clinic-service.example");
        // Must be set before init, because LocalStorage.getInstance and every SDK start below use
        // this instance.
        instance = this;
        Logger.isLogEnable = false;
        Constants.screenWidth = getResources().getDisplayMetrics().widthPixels;
        Constants.screenHeight = getResources().getDisplayMetrics().heightPixels;
        // Must run before init, which calls PreferenceManager.getInstance.
        PreferenceManager.init(instance);
        init();
        this.registerActivityLifecycleCallbacks(new ActivityLifeCycle());

    }


    public static void init() {
        // All SDK setup below is skipped while no prolicy value is stored.
        if (!TextUtils.isEmpty(LocalStorage.getInstance().getProlicy())) {
            CrashReport.initCrashReport(instance);
            try {
                String phone = LocalStorage.getInstance().getPhone();
                if (StringUtils.noEmpty(phone))
                    CrashReport.setUserId(phone);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Starts the chat helper with the login and main screen classes.
            DemoHelper.getInstance().init(instance, LoginActivity.class, MainActivity.class);
            //本地未登录时退出环信登录
            if (!LocalStorage.getInstance().isLogin()) {
                try {
                    if (DemoHelper.getInstance().isLoggedIn()) {
                        DemoHelper hx = DemoHelper.getInstance();
                        hx.logout(false, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            PreferenceManager.getInstance().setCurrentBkkfName(null);
            ZhugeUtils.getInstance().init(instance, false, "YOUR_ZHUGE_APP_NAME", System.getProperty("hepatitis.tracker.host", "https://md.clinic-service.example"));
            // 友盟统计
            MobclickAgent.setDebugMode(false);
            MobclickAgent.setCatchUncaughtExceptions(false);
            JPushInterface.setDebugMode(true);
            JPushInterface.init(instance);
        }
    }


    public static HApplication getInstance() {
        return instance;
    }

    /**
     * Takes a token from the chat module; LocalStorage stores it and copies it back into
     * PreferenceManager.
     */
    @Override
    public void setToken(String s) {
        LocalStorage.getInstance().setToken(s);
    }
}
