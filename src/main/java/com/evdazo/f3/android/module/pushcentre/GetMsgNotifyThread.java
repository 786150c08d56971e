package com.evdazo.f3.android.module.pushcentre;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;

import com.evdazo.f3.android.corea.manager.Constants;
import com.evdazo.f3.android.util.LogManager;
import com.evdazo.f3.android.util.PreferencesManager;
import com.evdazo.f3.android.util.ResponseJsonClient;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Asks the server for the user's messages after lastId and hands each one to the push centre's
 * receive broadcast, which fetches its content.
 */
public class GetMsgNotifyThread extends Thread {
	private Context context;
	private String lastId;

	/** The two flags are the caller's; the only caller passes false for both, and they change nothing here. */
	public GetMsgNotifyThread(Context context, String lastId, boolean isManual, boolean isShowTip) {
		// The application context keeps this thread from holding an activity.
		this.context = context.getApplicationContext();
		this.lastId = lastId;
	}

	@Override
	public void run() {
		// With no stored user, no request is made.
		String userId = new PreferencesManager(context).getUserId("");
		if (userId.length() == 0) {
			return;
		}
		ContentValues cv = new ContentValues();
		cv.put("ecid", "690097");
		cv.put("msisdn", userId);
		cv.put("lastid", lastId);
		// The request runs on this thread and its answer is read here.
		String answer = ResponseJsonClient.post(Constants.getModuleInterfaceServer(context)
				+ Constants.PUSHB_INTERFACE_GETMSGNOTIFY, cv);
		try {
			// A missing "info" array or a non-JSON answer throws and is only logged. An item
			// without msgid stops the loop, after the earlier items were already broadcast.
			JSONArray info = new JSONObject(answer).getJSONArray("info");
			for (int i = 0; i < info.length(); i++) {
				JSONObject item = info.getJSONObject(i);
				Intent intent = new Intent(Constants.BROADCAST_PUSHB_ACTION_RECEIVENMS);
				// TTMessage is Serializable, so it can travel as an extra.
				intent.putExtra("TTMessage", new TTMessage(item.getString("msgid"), item.optString("fromuser")));
				context.sendBroadcast(intent);
			}
		} catch (Exception e) {
			LogManager.logSysInfo("pushb notify: " + e);
		}
	}
}
