/*
 * Posts ecid, platform and the installed version code to the central server's check-version
 * interface off the main thread. On the UI thread it shows an update dialog only when the JSON
 * answer's hasnew is true; the dialog's positive button opens the answer's url through
 * Engine.viewUrl.
 */
package com.evdazo.f3.android.corea.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Handler;

import com.evdazo.f3.android.util.ResponseJsonClient;
import com.evdazo.f3.ec690097.android.R;

import org.json.JSONObject;

/**
 * Asks the central server for a newer client; where there is one, a dialog offers it.
 */
public class CheckVersionTask extends AsyncTask<Void, Void, JSONObject> {
	private Activity activity;
	private String url;

	public CheckVersionTask(Activity activity, Handler handler) {
		this.activity = activity;
		// The URL is fixed when the task is built, from the server address Constants gives for
		// this activity.
		url = Constants.getCentralInterfaceServer(activity) + Constants.INTERFACE_CHECKVERSION;
	}

	@Override
	protected JSONObject doInBackground(Void... params) {
		ContentValues cv = new ContentValues();
		cv.put("ecid", "690097");
		cv.put("platform", Constants.platform);
		cv.put("version", Engine.getVersionCode(activity));
		try {
			return new JSONObject(ResponseJsonClient.post(url, cv));
		} catch (Exception e) {
			// Any network or parse failure becomes null, which onPostExecute treats as no update.
			return null;
		}
	}

	@Override
	protected void onPostExecute(final JSONObject json) {
		// A dialog on a finishing activity cannot attach to its window, so a finishing activity
		// gets none.
		if (json == null || !json.optBoolean("hasnew") || activity.isFinishing()) {
			return;
		}
		new AlertDialog.Builder(activity).setTitle(R.string.update_title)
				.setMessage(json.optString("message"))
				.setPositiveButton(R.string.update_ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Engine.viewUrl(activity, json.optString("url"), "");
					}
				}).setNegativeButton(R.string.cancel, null).show();
	}
}
