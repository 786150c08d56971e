/*
 * Parses res/raw/shell_config.json and maps each key of its modules object, read as an integer, to
 * a TTModule holding that key's string value. readConfig is shared with ShellController and reads
 * and parses the file afresh on every call.
 */
package com.evdazo.f3.android.corea.manager;

import android.content.Context;

import com.evdazo.f3.ec690097.android.R;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Scanner;

import org.json.JSONObject;

/**
 * The modules this client holds, from res/raw/shell_config.json.
 */
public class ModuleController {

	/** Plug id to module. */
	public static Map<Integer, TTModule> getModule(Context context) {
		Map<Integer, TTModule> modules = new HashMap<Integer, TTModule>();
		JSONObject json = readConfig(context).optJSONObject("modules");
		for (Iterator<String> it = json.keys(); it.hasNext();) {
			String plugId = it.next();
			// A key that is not a decimal integer makes Integer.valueOf throw
			// NumberFormatException.
			modules.put(Integer.valueOf(plugId), new TTModule(json.optString(plugId)));
		}
		return modules;
	}

	static JSONObject readConfig(Context context) {
		try {
			InputStream in = context.getResources().openRawResource(R.raw.shell_config);
			// The \A delimiter makes next() return the whole stream as one token; an empty file
			// throws NoSuchElementException, which the catch wraps.
			Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
			String text = scanner.next();
			scanner.close();
			return new JSONObject(text);
		} catch (Exception e) {
			// Read and parse errors leave as an unchecked exception that names the resource.
			throw new IllegalStateException("res/raw/shell_config.json", e);
		}
	}
}
