package com.evdazo.f3.android.corea.manager;

import android.content.Context;

import com.evdazo.f3.android.util.PreferencesManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * The shell's icons and its help setting, from res/raw/shell_config.json.
 */
public class ShellController {

	public static List<TTShellItem> getShellItemList(Context context) {
		List<TTShellItem> list = new ArrayList<TTShellItem>();
		// Items keep the file's order. Without "items" the array is null and length() throws.
		JSONArray items = ModuleController.readConfig(context).optJSONArray("items");
		for (int i = 0; i < items.length(); i++) {
			list.add(new TTShellItem(items.optJSONObject(i)));
		}
		return list;
	}

	/**
	 * True when the config asks for help and it has not been shown for this version yet.
	 */
	public static boolean isShowHelpByShellConfig(Context context) {
		// && short-circuits: the stored version is read only when showhelp is true, and help comes
		// back whenever the versionCode changes.
		return ModuleController.readConfig(context).optBoolean("showhelp")
				&& new PreferencesManager(context).getInt("SHELL_SHOWHELP_VERSIONCODE") != Engine
						.getVersionCode(context);
	}
}
