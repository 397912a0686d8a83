/*
 * Launches another installed application's launcher activity and asks the system to force-stop a
 * package. launchApp combines two lookups: a Context for the target package, created only when it
 * differs from the caller's package, and a launcher Intent found by scanning the activities that
 * answer MAIN with the LAUNCHER category. forceStopApp reaches ActivityManager's forceStopPackage
 * through reflection. Caught exceptions go to EventHandler as JoinPoints built from static parts
 * prepared at class load.
 */
package com.cyrotec.app.mass.relationship.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.util.LogUtil;

import java.lang.reflect.Method;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class IntentUtil {
	private static JoinPoint.StaticPart nameNotFoundHandler = null;
	private static JoinPoint.StaticPart forceStopHandler = null;

	static {
		initJoinPoints();
	}

	// 异常处理切点
	private static void initJoinPoints() {
		Factory factory = new Factory("IntentUtil.java", IntentUtil.class);
		nameNotFoundHandler = factory.makeSJP("exception-handler",
				factory.makeCatchClauseSig("com.cyrotec.app.mass.relationship.util.IntentUtil",
				"android.content.pm.PackageManager$NameNotFoundException", "e"), 32);
		forceStopHandler = factory.makeSJP("exception-handler",
				factory.makeCatchClauseSig("com.cyrotec.app.mass.relationship.util.IntentUtil", "java.lang.Exception",
				"e"), 86);
	}

	private static Context contextForPackage(Context context,
			String containingPackage) {
				// The caller's own package needs no new Context; for another package a failed
				// lookup yields null, which launchApp treats as not launchable.
				if (!context.getPackageName().equals(containingPackage)) {
					try {
						context = context.createPackageContext(containingPackage,
								Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
					} catch (PackageManager.NameNotFoundException e) {
						JoinPoint point = Factory.makeJP(nameNotFoundHandler, null, null, e);
						EventHandler.getInstance().handleException(point);
						e.printStackTrace();
						context = null;
					}
				}
				return context;
	}

	public static boolean launchApp(Context context, String pkg) {
		Context packageContext = contextForPackage(context, pkg);
		Intent launchTargetIntent = findLauncherIntent(context, pkg);

		// Both lookups run first; either one failing returns false without starting anything.
		if (packageContext == null || launchTargetIntent == null)
			return false; // Can't launch

		// Starting from a non-activity Context works because the Intent carries
		// FLAG_ACTIVITY_NEW_TASK.
		packageContext.startActivity(launchTargetIntent);
		return true;
	}

	private static Intent findLauncherIntent(Context context,
			String containingPackage) {
		String activityName = null;
		PackageManager packageManager = context.getPackageManager();
		Intent launcherIntent = new Intent(Intent.ACTION_MAIN);
		launcherIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		// NEW_TASK lets any Context start the Intent, and RESET_TASK_IF_NEEDED resets an existing
		// task of the target when needed, as a home-screen launch does.
		launcherIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

		List<ResolveInfo> infos = packageManager.queryIntentActivities(
				launcherIntent, 1);
		// Takes the first launcher activity of the target package and ignores later ones; no match
		// leaves activityName null, so the method returns null.
		for (int i = 0; i < infos.size(); ++i) {
			ResolveInfo app = (ResolveInfo) infos.get(i);
			if (app.activityInfo.packageName.equals(containingPackage)) {
				activityName = app.activityInfo.name;
				break;
			}
		}

		if (TextUtils.isEmpty(activityName)) {
			return null;
		} else {
			launcherIntent.setComponent(new ComponentName(containingPackage,
					activityName));
			return launcherIntent;
		}
	}

	public static void forceStopApp(Context context,String packagename){
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Matches public methods by name only, so every method called forceStopPackage is invoked
		// with the single String argument; a call that fails, including one with a different
		// signature, is caught and reported.
		Class rClass = am.getClass();
		for (Method mInfoMethod : rClass.getMethods()) {
			if (mInfoMethod.getName().equals("forceStopPackage")) {
				LogUtil.log("找到方法");
				mInfoMethod.setAccessible(true);
				try {
					mInfoMethod.invoke(am, packagename);
				} catch (Exception e){
					JoinPoint point = Factory.makeJP(forceStopHandler, null, null, e);
					EventHandler.getInstance().handleException(point);
					LogUtil.log("异常");
					e.printStackTrace();
				}
				// Logs whether setAccessible took effect, whether or not the call succeeded.
				LogUtil.log("" + mInfoMethod.isAccessible());
			}
		}
	}
}
