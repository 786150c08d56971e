package com.evdazo.f3.android.corea.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;

import com.evdazo.f3.android.util.LogManager;
import com.evdazo.f3.ec690097.android.R;

public class Engine {
	private static Context appContext;

	/** The device's identity as the push set-up reports it. */
	public static class Me {
		private String imsi;

		public String getImsi() {
			return imsi;
		}
	}

	/**
	 * Called as the client opens: keeps the application context and tells the push centre that
	 * the client is open.
	 */
	public static void init(Activity activity) {
		// The application context is kept rather than the activity, so this static field doesn't
		// hold a finished screen.
		appContext = activity.getApplicationContext();
		appContext.sendBroadcast(new Intent(Constants.BROADCAST_OPEN_CLIENT));
		appContext.sendBroadcast(new Intent(Constants.BROADCAST_OPEN_PUSHB));
	}

	public static int getVersionCode(Context context) {
		try {
			// Returns 0 when package info can't be read.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (Exception e) {
			LogManager.logEx(e);
			return 0;
		}
	}

	/** The device id, "" where it can't be read. */
	public static String getIMEI(Context context) {
		try {
			// Without READ_PHONE_STATE this throws SecurityException. That case and a null id both
			// become "".
			String id = telephony(context).getDeviceId();
			return id == null ? "" : id;
		} catch (Exception e) {
			return "";
		}
	}

	public static Me getMe(Context context) {
		Me me = new Me();
		try {
			// A failed read or a null subscriber id, as with no SIM, leaves imsi as "".
			me.imsi = telephony(context).getSubscriberId();
		} catch (Exception e) {
			LogManager.logSysInfo("imsi: " + e);
		}
		if (me.imsi == null) {
			me.imsi = "";
		}
		return me;
	}

	private static TelephonyManager telephony(Context context) {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	public static void startSecondActivity(Activity activity, Intent intent) {
		activity.startActivity(intent);
	}

	public static void viewUrl(Context context, String url, String title) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		intent.putExtra("title", title);
		// NEW_TASK is needed because context may be the application context, and starting an
		// activity from a non-activity context without it throws.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/** R.drawable's id of that name, -1 when there is none. */
	public static int getDrawableResourceIdByName(String name) {
		try {
			// Reads R.drawable's static field by reflection. An unknown name throws
			// NoSuchFieldException, which becomes -1.
			return R.drawable.class.getField(name).getInt(null);
		} catch (Exception e) {
			return -1;
		}
	}

	/** The url with the screen size added as query parameters. */
	public static String getUrlWithClientPar(String url, int width, int height) {
		// With 720 and 1280, "list" becomes "list?width=720&height=1280" and "list?p=1" becomes
		// "list?p=1&width=720&height=1280".
		return url + (url.contains("?") ? "&" : "?") + "width=" + width + "&height=" + height;
	}
}
