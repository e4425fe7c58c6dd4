/*
 * Sets up app-wide state when the process starts. It registers the FontAwesome module that renders
 * the "{fa-...}" icon strings, and makes an encrypted Realm file, rm.realm, the default for every
 * Realm.getDefaultInstance call. It also registers one lifecycle handler that observes all
 * activities.
 */
package com.dalvetix.remberpassword;

import android.app.Application;

import com.joanzapata.iconify.Iconify;
import com.joanzapata.iconify.fonts.FontAwesomeModule;
import com.dalvetix.remberpassword.util.KeyStoreUtil;
import com.dalvetix.remberpassword.util.MainLifeCycleHandler;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        //realm数据库配置
        Iconify.with(new FontAwesomeModule());
        // Keyed by KeyStoreUtil; this must be set before any activity opens the default Realm.
        RealmConfiguration config = new RealmConfiguration.Builder(this)
                .name("rm.realm")
                .schemaVersion(1)
                .encryptionKey(KeyStoreUtil.getRealmKey(this))
                .build();
        Realm.setDefaultConfiguration(config);
        registerActivityLifecycleCallbacks(new MainLifeCycleHandler(this));
    }

}
