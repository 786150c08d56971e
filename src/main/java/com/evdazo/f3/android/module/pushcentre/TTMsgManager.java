package com.evdazo.f3.android.module.pushcentre;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;

import com.evdazo.f3.android.corea.manager.Constants;
import com.evdazo.f3.android.util.DataBaseHelper;

public class TTMsgManager {

	/** Stores a pushed message as received and tells the push centre. */
	public static void receiveMessage(Context context, TTMessageNotify msg) {
		// A pushed message has no server id, so it is stored with an empty msg_id and as already
		// downloaded.
		saveReceived(context, "", msg.getFromUserId(), msg.getMsgContent(),
				Constants.MSG_STATUS_DOWNLOAD_DONE);
	}

	/** Stores a received message in t_msg and sends the new-message broadcast. */
	static void saveReceived(Context context, String msgId, String fromUser, String content, int status) {
		ContentValues values = new ContentValues();
		values.put("msg_id", msgId);
		values.put("from_user", fromUser);
		values.put("content", content);
		values.put("is_received", 1);
		values.put("status", status);
		// The time is in milliseconds since the epoch.
		values.put("receive_time", System.currentTimeMillis());
		DataBaseHelper db = new DataBaseHelper(context);
		try {
			// insert returns -1 on failure rather than throwing. The helper is closed either way,
			// and the broadcast is still sent.
			db.insert("t_msg", values);
		} finally {
			db.close();
		}
		context.sendBroadcast(new Intent(Constants.BROADCAST_PUSHB_RECEIVED_NEW_MESSAGE));
	}
}
