/*
 * Wraps one item object of the config and reads each field at call time. A missing int gives 0, a
 * missing string gives "", and missing colours fall back to white text on a blue background.
 */
package com.evdazo.f3.android.corea.manager;

import android.graphics.Color;

import org.json.JSONObject;

/**
 * One icon of the shell, as res/raw/shell_config.json lists it.
 */
public class TTShellItem {
	private JSONObject json;

	public TTShellItem(JSONObject json) {
		this.json = json;
	}

	public int getPlugId() {
		return json.optInt("plugid");
	}

	public String getTabbarName() {
		return json.optString("name");
	}

	public int getModuleType() {
		return json.optInt("moduletype");
	}

	public int getTextColor() {
		// Color.parseColor throws IllegalArgumentException for a malformed value such as "#12".
		return Color.parseColor(json.optString("textcolor", "#FFFFFF"));
	}

	public int getBgColor() {
		return Color.parseColor(json.optString("bgcolor", "#3A7BD5"));
	}

	public String getInterfaceUrl() {
		return json.optString("url");
	}
}
