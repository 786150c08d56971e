package com.evdazo.f3.android.util.async_http;

import org.json.JSONObject;

/**
 * Callbacks of {@link com.evdazo.f3.android.util.ResponseJsonClient#post}, all run on the main
 * thread in the order onStart, onCache, onSuccess, onFinish.
 */
public class JsonHttpResponseHandler {

	/**
	 * Every callback is empty, so a subclass overrides only the ones it needs.
	 */
	public void onStart() {
	}

	/** The last good answer for the same url and parameters, "" when there is none. */
	public void onCache(String content) {
	}

	/**
	 * Called only when the body parsed as a JSON object; never after a failed request.
	 */
	public void onSuccess(JSONObject response) {
	}

	public void onFinish() {
	}
}
