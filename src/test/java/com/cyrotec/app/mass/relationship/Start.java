package com.cyrotec.app.mass.relationship;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrotec.app.mass.manager.HostAccount;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.server.AppServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start, not a test: Robolectric plays the host app. The host keeps the account -Duid, starts the plug-in
 * (RelationshipApp) with it and runs its chat start-up; then it opens the plug-in page -Dpage (an activity of the plug-in) with the string
 * extras -Dextras=key=value,... (key:int=value for an int extra), runs the main looper and prints the screen: each shown view's id and text.
 * Run with: mvn -B -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false -Dpage=... -Duid=... -Dextras=...
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Start.Host.class)
public class Start {

    /** RelationshipApp as the host starts it: with the kept account -Duid, then the chat start-up of a signed-in host. */
    public static class Host extends RelationshipApp {
        @Override
        public void onCreate() {
            long uid = Long.parseLong(System.getProperty("uid", "0"));
            if (uid > 0) {
                JSONObject account = AppServer.account(uid);
                getSharedPreferences(HostAccount.PREFS, MODE_PRIVATE).edit().putLong(HostAccount.UID, uid)
                        .putString(HostAccount.PHONE, account.optString("phone"))
                        .putString(HostAccount.NICKNAME, account.optString("name"))
                        .putString(HostAccount.AVATAR_URL, account.optString("avatar")).commit();
            }
            super.onCreate();
            if (uid > 0) {
                PluginWorkHelper.initDialogAndSequence(null);
            }
        }
    }

    @Test
    public void start() throws Exception {
        String page = System.getProperty("page");
        if (page == null) {
            return;
        }
        settle();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(),
                Class.forName("com.cyrotec.app.mass.relationship.activity." + page));
        for (String pair : System.getProperty("extras", "").split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).endsWith(":int")) {
                intent.putExtra(pair.substring(0, eq - 4), Integer.parseInt(pair.substring(eq + 1)));
            } else if (eq > 0) {
                intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        @SuppressWarnings("unchecked")
        ActivityController<Activity> controller = Robolectric.buildActivity(
                (Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).create();
        Activity activity = controller.get();
        // As on Android, a page that finishes in its onCreate is destroyed at once, without being started or resumed.
        if (activity.isFinishing()) {
            controller.destroy();
        } else {
            controller.start().postCreate(null).resume().visible();
        }
        settle();
        Intent opened = Shadows.shadowOf(activity).getNextStartedActivity();
        System.out.println("== " + page + (activity.isFinishing() ? " (closed)"
                + (opened == null ? "" : ", opened " + opened.getComponent().getShortClassName()) : ""));
        print(activity.getWindow().getDecorView(), "");
    }

    /** Runs the main looper for two seconds, so that the work started on other threads comes back. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
    }

    private static void print(View view, String indent) {
        if (!view.isShown()) {
            return;
        }
        String id = view.getId() == View.NO_ID || (view.getId() >>> 24) == 0 ? "" : view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? ((TextView) view).getText().toString().replace('\n', ' ') : "";
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id) + (text.isEmpty() ? "" : ": " + text));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + (id.isEmpty() && text.isEmpty() ? "" : "  "));
            }
        }
    }
}
