// Stand-in for the host app's plug-in application base: the running Application, its current activity, the main-thread handler and the preferences.
package com.cyrotec.app.plugin.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import com.cyrotec.app.entity.LogEntity;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.mass.pluginConnector.interfaces.IPhoneNumberManager;
import com.cyrotec.app.mass.pluginConnector.interfaces.IUserInfoManager;
import com.cyrotec.app.plugin.common.manager.PopupViewManager;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

/**
 * Debug mode is off unless the system property relationship.debug is "true".
 */
public class YmtPluginApp extends Application {

    /** Where the plug-in's uploaded pictures are served (it writes this host before their names). */
    private static final String IMAGE_HOST = "http://img.example/";

    /** The storage directories are cleaned when less than this is left on external storage. */
    private static final long LOW_STORAGE_BYTES = 50L * 1024 * 1024;

    private static YmtPluginApp pluginApp;
    private static Handler handler;
    private static YmtPluginPrefrences pluginPrefrences;

    private Activity currentActivity;
    private int startedActivities;
    private final LogManager logManager = new LogManager();

    public static YmtPluginApp getPluginApp() {
        return pluginApp;
    }

    public static Context getAppContext() {
        return pluginApp;
    }

    /** A handler on the main thread. */
    public static synchronized Handler getHanler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    /** The plug-in's shared preferences. */
    public static synchronized YmtPluginPrefrences getPluginPrefrs() {
        if (pluginPrefrences == null) {
            pluginPrefrences = new YmtPluginPrefrences();
        }
        return pluginPrefrences;
    }

    public static boolean DEBUG() {
        return Boolean.getBoolean("relationship.debug");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        pluginApp = this;
        registerActivityLifecycleCallbacks(new ActivityTracker());
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
                    .imageDownloader(new BaseImageDownloader(this) {
                        // the image host serves the pictures kept by the server's upload
                        @Override
                        protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
                            if (imageUri.startsWith(IMAGE_HOST)) {
                                return new FileInputStream(new File(System.getProperty("java.io.tmpdir"),
                                        "relationship-server/uploads/" + imageUri.substring(IMAGE_HOST.length())));
                            }
                            return super.getStreamFromNetwork(imageUri, extra);
                        }
                    }).build());
        }
    }

    /** The activity last created or resumed that is not destroyed yet, or null. */
    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /** True while one of the app's activities is started. */
    public boolean isForeground() {
        return startedActivities > 0;
    }

    public boolean isDebug() {
        return DEBUG();
    }

    /** The plug-in's preferences; a plug-in may answer its own subclass. */
    public YmtPluginPrefrences getPrefrences() {
        return getPluginPrefrs();
    }

    public LayoutInflater getLayoutInflater() {
        return LayoutInflater.from(this);
    }

    public IPhoneNumberManager getPhoneNumberManager() {
        return PhoneNumberManager.getInstance();
    }

    public IUserInfoManager getUserInfoManager() {
        return UserInfoManager.getInstance();
    }

    public PopupViewManager getPopUpViewManager() {
        return PopupViewManager.getInstance();
    }

    public LogManager getLogManager() {
        return logManager;
    }

    /** Whether the plug-in should empty its storage directories: true when external storage runs low. */
    public boolean shouldCleanStorage() {
        return Environment.getExternalStorageDirectory().getUsableSpace() < LOW_STORAGE_BYTES;
    }

    /** The host's log collector: each entry goes to the device log. */
    public static class LogManager {
        public void addLog(LogEntity log) {
            Log.i("YmtPluginApp", "log " + new Gson().toJson(log));
        }
    }

    private class ActivityTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            currentActivity = activity;
        }

        @Override
        public void onActivityStarted(Activity activity) {
            startedActivities++;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            currentActivity = activity;
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedActivities--;
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (currentActivity == activity) {
                currentActivity = null;
            }
        }
    }
}
