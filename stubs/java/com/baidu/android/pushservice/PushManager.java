/*
 * Stand-in for the push service's client library (com.baidu.android.pushservice), which can't be
 * had here. Like the service, it answers each call with the RECEIVE broadcast carrying the
 * method's result; the ids it hands out are derived from the api key and this device.
 */
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PushManager {
	public static final String ACTION_RECEIVE = "com.baidu.android.pushservice.action.RECEIVE";

	/** Binds this device to the app of apiKey; answers with method_bind. */
	public static void startWork(Context context, int loginType, String apiKey) {
		String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)
				+ context.getPackageName();
		try {
			JSONObject params = new JSONObject().put("appid", id(apiKey)).put("channel_id", id(device))
					.put("user_id", id(apiKey + device));
			answer(context, "method_bind", new JSONObject().put("response_params", params));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Sets the device's tags; answers with method_set_tags. */
	public static void setTags(Context context, List<String> tags) {
		try {
			answer(context, "method_set_tags", new JSONObject().put("response_params",
					new JSONObject().put("details", new JSONArray(tags))));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static String id(String seed) {
		return Long.toString(seed.hashCode() & 0xffffffffL);
	}

	private static void answer(Context context, String method, JSONObject content) {
		Intent intent = new Intent(ACTION_RECEIVE);
		intent.putExtra("method", method);
		intent.putExtra("error_msg", 0);
		intent.putExtra("content", content.toString().getBytes());
		context.sendBroadcast(intent);
	}
}
