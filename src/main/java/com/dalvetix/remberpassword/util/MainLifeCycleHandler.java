package com.dalvetix.remberpassword.util;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.dalvetix.remberpassword.LockActivity;

/**
 * 程序所有界面都退到后台后再回到前台时，先打开锁屏界面
 */
public class MainLifeCycleHandler implements Application.ActivityLifecycleCallbacks {
    private Application application;
    private int startedCount = 0;
    private boolean changingConfigurations = false;

    public MainLifeCycleHandler(Application application) {
        this.application = application;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // 启动器打开的第一个界面就是锁屏界面，不计入；旋转屏幕等重建界面也不计入
        if (startedCount++ == 0 && !changingConfigurations && !(activity instanceof LockActivity)) {
            // 新任务打开锁屏并清掉原来的界面，返回键或输错五次都不能回到原来的界面
            activity.startActivity(new Intent(application, LockActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }
        changingConfigurations = false;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
        changingConfigurations = activity.isChangingConfigurations();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
