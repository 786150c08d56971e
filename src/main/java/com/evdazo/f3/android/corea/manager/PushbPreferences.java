package com.evdazo.f3.android.corea.manager;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The push centre's alert settings; both alerts are on until the user turns them off.
 */
public class PushbPreferences {
	private SharedPreferences sp;

	public PushbPreferences(Context context) {
		// The settings live in one private preferences file.
		sp = context.getSharedPreferences("pushb_preferences", Context.MODE_PRIVATE);
	}

	public boolean getSettingSoundAlert() {
		// The default is true, so both alerts are on until a value is saved.
		return sp.getBoolean("setting_sound_alert", true);
	}

	public boolean getSettingVibrateAlert() {
		return sp.getBoolean("setting_vibrate_alert", true);
	}
}
