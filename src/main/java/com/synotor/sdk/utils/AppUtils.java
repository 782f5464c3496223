/*
 * Static helpers that read the current app's package data (label, package name, version code and
 * name, launcher icon as a bitmap) through PackageManager, find the Application object by
 * reflection on ActivityThread, and check whether a named process is running. The package lookups
 * are synchronized on the class. The four text and number lookups print the stack trace on failure
 * and return null, "" or 0. getApplicationContext tries the public getApplication accessor first
 * and falls back to reading the mInitialApplication field.
 */
package com.synotor.sdk.utils;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class AppUtils {
	/**
	 * Returns the application label from its string resource, or the label itself when it is
	 * given as a literal string; null when the package lookup or the resource lookup throws.
	 */
	public static synchronized String getAppName(Context context) {
		try {
			PackageManager packageManager = context.getPackageManager();
			PackageInfo packageInfo = packageManager.getPackageInfo(
					context.getPackageName(), 0);
			int labelRes = packageInfo.applicationInfo.labelRes;
			return labelRes == 0 ? packageManager.getApplicationLabel(packageInfo.applicationInfo)
					.toString() : context.getResources().getString(labelRes);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获得当前应用程序的包名
	 */
	public static synchronized String getPackageName(Context context) {
		try {
			PackageManager packageManager = context.getPackageManager();
			PackageInfo packageInfo = packageManager.getPackageInfo(
					context.getPackageName(), 0);
			return packageInfo.packageName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	public static synchronized int getVersionCode(Context context) {
		int versionCode = 0;
		try {
			PackageManager packageManager = context.getPackageManager();
			PackageInfo packageInfo = packageManager.getPackageInfo(
					context.getPackageName(), 0);
			versionCode = packageInfo.versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A failed lookup returns 0, which cannot be told apart from a real version code of 0.
		return versionCode;
	}

	public static synchronized String getVersionName(Context context) {
		try {
			PackageManager packageManager = context.getPackageManager();
			PackageInfo packageInfo = packageManager.getPackageInfo(
					context.getPackageName(), 0);
			return packageInfo.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * A bitmap icon is returned as is; any other drawable type, such as an adaptive or vector
	 * icon, is drawn into a bitmap of its intrinsic size.
	 */
	public static synchronized Bitmap getBitmap(Context context) {
		PackageManager pm = null;
		ApplicationInfo ai = null;
		try {
			// The application context's package manager is used, so any Context from this app
			// gives the same result.
			pm = context.getApplicationContext().getPackageManager();
			ai = pm.getApplicationInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
		}

		Drawable icon = pm.getApplicationIcon(ai);
		if (icon instanceof BitmapDrawable) {
			return ((BitmapDrawable) icon).getBitmap();
		}
		// The bitmap takes the drawable's intrinsic size, for example 108 by 108; createBitmap
		// rejects sizes of zero or less, so a drawable that reports -1 for no intrinsic size
		// throws here.
		Bitmap bitmap = Bitmap.createBitmap(icon.getIntrinsicWidth(), icon.getIntrinsicHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// Without bounds a drawable draws into an empty rectangle; setting them to the full canvas
		// makes it fill the bitmap.
		icon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		icon.draw(canvas);
		return bitmap;
	}

	/**
	 * 使用反射机制(侵入式)获取当前应用程序的上下文
	 */
	private static Application getAppContext() {
		Application app = null;
		try {
			Class<?> activityThread = Class.forName("android.app.ActivityThread");
			// getDeclaredField finds the non-public field, which then needs setAccessible before
			// it can be read.
			Field fCurrentApplication = activityThread
					.getDeclaredField("mInitialApplication");

			Method mCurrentActivityThread = activityThread
					.getMethod("currentActivityThread");
			// The current ActivityThread is the object whose field is read below.
			Object object = mCurrentActivityThread.invoke(null);

			fCurrentApplication.setAccessible(true);
			app = (Application) fCurrentApplication.get(object);
		} catch (ClassNotFoundException e) {
			Log.e("AppUtils", "ClassNotFoundException");
		} catch (NoSuchFieldException e) {
			Log.e("AppUtils", "NoSuchFieldException");
		} catch (IllegalAccessException e) {
			Log.e("AppUtils", "IllegalAccessException");
		} catch (IllegalArgumentException e) {
			Log.e("AppUtils", "IllegalArgumentException");
		} catch (NoSuchMethodException e) {
			Log.e("AppUtils", "NoSuchMethodException");
		} catch (InvocationTargetException e) {
			Log.e("AppUtils", "InvocationTargetException");
		}
		return app;
	}

	/**
	 * 使用反射机制(侵入式)获取当前应用程序的上下文
	 */
	public static Application getApplicationContext() {
		Application application = null;
		try {
			Class<?> activityThread = Class.forName("android.app.ActivityThread");
			Method mActivityThread = activityThread
					.getMethod("currentActivityThread");
			Object object = mActivityThread.invoke(null);
			Method mApplication = activityThread.getMethod("getApplication");

			application = (Application) mApplication.invoke(object);
		} catch (ClassNotFoundException e) {
			Log.e("AppUtils", "ClassNotFoundException");
		} catch (NoSuchMethodException e) {
			Log.e("AppUtils", "NoSuchMethodException");
		} catch (IllegalAccessException e) {
			Log.e("AppUtils", "IllegalAccessException");
		} catch (IllegalArgumentException e) {
			Log.e("AppUtils", "IllegalArgumentException");
		} catch (InvocationTargetException e) {
			Log.e("AppUtils", "InvocationTargetException");
		}

		// The field-based lookup runs only when the getApplication route yields null.
		if (application == null) {
			application = getAppContext();
		}
		return application;
	}

	public static boolean isAppAlive(Context context, String packageName) {
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<RunningAppProcessInfo> processInfos = activityManager
				.getRunningAppProcesses();
		for (int i = 0; i < processInfos.size(); i++) {
			// The process name must equal the package name exactly, so a separate process named
			// with a suffix such as ":remote" does not count.
			if (processInfos.get(i).processName.equals(packageName)) {
				Log.i("NotificationLaunch", String.format(
						"the %s is running, isAppAlive return true", packageName));
				return true;
			}
		}
		Log.i("NotificationLaunch", String.format(
				"the %s is not running, isAppAlive return false", packageName));
		return false;
	}
}
