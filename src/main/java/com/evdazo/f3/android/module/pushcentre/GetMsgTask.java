/*
 * Fetches the content of each message passed in, one post of ecid and msgid per message, and
 * stores every one through TTMsgManager.saveReceived. The content is stored with the done status
 * when the answer's result is true; any other outcome stores empty content with the fail status,
 * so a message is kept even when its download fails.
 */
package com.evdazo.f3.android.module.pushcentre;

import android.content.ContentValues;
import android.content.Context;
import android.os.AsyncTask;

import com.evdazo.f3.android.corea.manager.Constants;
import com.evdazo.f3.android.util.ResponseJsonClient;

import org.json.JSONObject;

/**
 * Fetches a message's content and stores it: status 80, or 60 when the download failed.
 */
public class GetMsgTask extends AsyncTask<TTMessage, Void, Void> {
	private Context context;

	public GetMsgTask(Context context) {
		// The application context is kept, so the task does not hold on to the activity that
		// started it.
		this.context = context.getApplicationContext();
	}

	@Override
	protected Void doInBackground(TTMessage... messages) {
		for (TTMessage message : messages) {
			ContentValues cv = new ContentValues();
			cv.put("ecid", "690097");
			cv.put("msgid", message.getMsgId());
			String content = null;
			try {
				JSONObject json = new JSONObject(ResponseJsonClient.post(
						Constants.getModuleInterfaceServer(context) + Constants.PUSHB_INTERFACE_RECEIVENMS, cv));
				// A false result leaves content null, which is stored as a failed download.
				if (json.optBoolean("result")) {
					content = json.getString("content");
				}
			} catch (Exception e) {
				// Network and JSON errors end the same way as a false result.
				content = null;
			}
			TTMsgManager.saveReceived(context, message.getMsgId(), message.getFromUser(),
					content == null ? "" : content, content == null ? Constants.MSG_STATUS_DOWNLOAD_FAIL
							: Constants.MSG_STATUS_DOWNLOAD_DONE);
		}
		return null;
	}
}
