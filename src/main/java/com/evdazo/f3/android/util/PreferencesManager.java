/*
 * Typed reads and writes over a single private SharedPreferences file. Each write commits before
 * returning, and a missing key reads as 0 or "" unless the caller passes a default. The server and
 * registration getters only read. Their keys are written through the generic savePreference, so
 * every instance opened on any Context sees the same values.
 */
package com.evdazo.f3.android.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The program's settings and the signed-in user, kept in one SharedPreferences file.
 */
public class PreferencesManager {
	/**
	 * Public so callers can read and write the user fields through the generic getString and
	 * savePreference by name.
	 */
	public static final String USER_ID = "user_id";
	public static final String USER_PASSWORD = "user_password";
	public static final String USER_NEW_ID = "user_new_id";
	private SharedPreferences sp;

	public PreferencesManager(Context context) {
		// The file name is fixed, so separate instances share one store. A value written through
		// one is read by the others.
		sp = context.getSharedPreferences("f3_preferences", Context.MODE_PRIVATE);
	}

	public int getInt(String key) {
		return sp.getInt(key, 0);
	}

	public String getString(String key) {
		return sp.getString(key, "");
	}

	public void savePreference(String key, String value) {
		// commit() writes synchronously, so a read straight after the call sees the value, even
		// through another instance.
		sp.edit().putString(key, value).commit();
	}

	public void savePreference(String key, int value) {
		sp.edit().putInt(key, value).commit();
	}

	public boolean getTipsIsShowed() {
		return sp.getBoolean("tips_showed", false);
	}

	public void setTipsShowed(boolean showed) {
		sp.edit().putBoolean("tips_showed", showed).commit();
	}

	public String getUserId(String def) {
		return sp.getString(USER_ID, def);
	}

	public String getUserPassword(String def) {
		return sp.getString(USER_PASSWORD, def);
	}

	/**
	 * Takes no caller default, so an absent id reads as "". The tests treat that as signed out.
	 */
	public String getUserNewId() {
		return getString(USER_NEW_ID);
	}

	public String getModuleId(String def) {
		return sp.getString("module_id", def);
	}

	public String getCentralServer() {
		return getString("central_server");
	}

	public String getHttpMainServer() {
		return getString("http_main_server");
	}

	public String getUDPMainServer() {
		return getString("udp_main_server");
	}

	public int getUDPMainServerPort() {
		return getInt("udp_main_server_port");
	}

	public String getRegToicpCMCC() {
		return getString("reg_toicp_cmcc");
	}

	public String getRegToicpUNICOM() {
		return getString("reg_toicp_unicom");
	}

	public String getRegToicpTELECOM() {
		return getString("reg_toicp_telecom");
	}
}
