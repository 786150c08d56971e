/*
 * Login screen. Callers open it through goToLoginWithClassName with the class to show afterwards.
 * The button requires both fields, posts ecid, number and password, and on a true result stores
 * number, password and the returned newid, re-initialises Constants, broadcasts user success,
 * opens the named class if there is one and finishes. A false result shows the server's message
 * and the screen stays open.
 */
package com.evdazo.f3.android.corea.personalcentre;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.evdazo.f3.android.corea.manager.Constants;
import com.evdazo.f3.android.corea.ui.BaseFragmentActivity;
import com.evdazo.f3.android.util.PreferencesManager;
import com.evdazo.f3.android.util.ResponseJsonClient;
import com.evdazo.f3.android.util.async_http.JsonHttpResponseHandler;
import com.evdazo.f3.ec690097.android.R;

import org.json.JSONObject;

/**
 * Signs the user in with number and password; then opens the screen that asked for it.
 */
public class LoginUI extends BaseFragmentActivity {
	private String className;

	public static void goToLoginWithClassName(Context context, String className) {
		Intent intent = new Intent(context, LoginUI.class);
		intent.putExtra("className", className);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The content view is set before super.onCreate, because BaseFragmentActivity looks up
		// tb_title and tb_left in it.
		setContentView(R.layout.corea_personalcentre_login);
		super.onCreate(savedInstanceState);
		tbShowButtonLeft(true);
		// This is null when the screen is started without the extra, as the title bar's personal
		// centre button does, so no screen follows the login.
		className = getIntent().getStringExtra("className");
		findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				login();
			}
		});
	}

	private void login() {
		// Only the number is trimmed, so a number of spaces alone counts as empty, while spaces in
		// a password are kept.
		final String number = ((EditText) findViewById(R.id.et_number)).getText().toString().trim();
		final String password = ((EditText) findViewById(R.id.et_password)).getText().toString();
		if (number.length() == 0 || password.length() == 0) {
			Toast.makeText(this, R.string.login_empty, Toast.LENGTH_SHORT).show();
			return;
		}
		ContentValues cv = new ContentValues();
		cv.put("ecid", "690097");
		cv.put("msisdn", number);
		cv.put("password", password);
		ResponseJsonClient.post(Constants.USER_LOGIN_AUTHORIZE, cv, false, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(JSONObject response) {
				if (!response.optBoolean("result")) {
					Toast.makeText(LoginUI.this, response.optString("message"), Toast.LENGTH_SHORT).show();
					return;
				}
				PreferencesManager manager = new PreferencesManager(LoginUI.this);
				manager.savePreference(PreferencesManager.USER_ID, number);
				manager.savePreference(PreferencesManager.USER_PASSWORD, password);
				// USER_NEW_ID is what BaseFragmentActivity.isLogin checks, so storing it lets plug
				// ids 22, 2, 4, 6 and 8 open without the login screen.
				manager.savePreference(PreferencesManager.USER_NEW_ID, response.optString("newid"));
				Constants.InitValue(LoginUI.this);
				sendBroadcast(new Intent(Constants.BROADCAST_ASYNC_USER_SUCCESS));
				if (!TextUtils.isEmpty(className)) {
					// setClassName resolves the class within this package; a name that no declared
					// activity matches makes startActivity throw ActivityNotFoundException.
					startActivity(new Intent().setClassName(LoginUI.this, className));
				}
				finish();
			}
		});
	}
}
