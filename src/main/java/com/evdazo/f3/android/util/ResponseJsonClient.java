/*
 * Sends form-encoded POSTs over HttpURLConnection, either blocking on the calling thread or
 * asynchronously with callbacks. The async variant first queues onStart and the cached answer on
 * the main looper. A worker thread then runs the blocking post and queues the parsed JSON and
 * onFinish back on the main looper. A static map, locked on itself, keeps per url and sorted form
 * body the last answer that parsed as JSON.
 */
package com.evdazo.f3.android.util;

import android.content.ContentValues;
import android.os.Handler;
import android.os.Looper;

import com.evdazo.f3.android.util.async_http.JsonHttpResponseHandler;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

import org.json.JSONObject;

/**
 * The program's one HTTP routine: every request is a form POST.
 */
public class ResponseJsonClient {
	/**
	 * Shared by every async call. An entry is written only after its answer parses as JSON, so a
	 * failed or non-JSON reply never replaces a good one.
	 */
	private static final Map<String, String> cache = new HashMap<String, String>();

	/**
	 * Posts off the main thread and answers through the handler on the main thread.
	 */
	public static void post(final String url, final ContentValues params, final boolean useCache,
			final JsonHttpResponseHandler handler) {
		final Handler main = new Handler(Looper.getMainLooper());
		// form sorts the names, so insertion order does not change the key: a=1 and b=2 added in
		// either order give url?a=1&b=2.
		final String key = url + "?" + form(params);
		// Queued before the worker thread starts, so onStart and onCache sit ahead of the result
		// in the main queue.
		main.post(new Runnable() {
			@Override
			public void run() {
				handler.onStart();
				if (useCache) {
					String content;
					synchronized (cache) {
						// A miss is reported as "" rather than null, so handlers can test its
						// length.
						content = cache.containsKey(key) ? cache.get(key) : "";
					}
					handler.onCache(content);
				}
			}
		});
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Blocking call made off the main thread. It returns null on a non-200 status or
				// any exception.
				final String answer = post(url, params);
				main.post(new Runnable() {
					@Override
					public void run() {
						try {
							// A null answer skips parsing, caching and onSuccess. A JSONException
							// from bad text is logged and likewise skips the cache.
							if (answer != null) {
								JSONObject json = new JSONObject(answer);
								synchronized (cache) {
									cache.put(key, answer);
								}
								handler.onSuccess(json);
							}
						} catch (Exception e) {
							LogManager.logEx(e);
						}
						// Outside the try, so onFinish follows every request, whether it
						// succeeded, returned null or failed to parse.
						handler.onFinish();
					}
				});
			}
		}).start();
	}

	/**
	 * Posts on the calling thread; returns the answer's body, or null when the request failed.
	 */
	public static String post(String url, ContentValues params) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			// 10 s to connect and 20 s per read. A timeout lands in the catch, which returns null.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(form(params).getBytes("UTF-8"));
			out.close();
			// Any status other than 200 counts as failure, and its error body is never read.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			// Reads until read returns -1 at end of stream. The bytes are decoded as UTF-8 only
			// once the whole body is in.
			for (int n; (n = in.read(buf)) > 0;) {
				body.write(buf, 0, n);
			}
			in.close();
			return body.toString("UTF-8");
		} catch (Exception e) {
			LogManager.logEx(e);
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private static String form(ContentValues params) {
		StringBuilder sb = new StringBuilder();
		try {
			// The TreeSet gives alphabetical order, so the same parameters always produce the same
			// body and cache key.
			for (String name : new TreeSet<String>(params.keySet())) {
				Object value = params.get(name);
				// Both name and value are URL-encoded in UTF-8, so a space becomes +. A null value
				// is sent empty, as name=.
				sb.append(sb.length() == 0 ? "" : "&").append(URLEncoder.encode(name, "UTF-8"))
						.append('=').append(URLEncoder.encode(value == null ? "" : value.toString(), "UTF-8"));
			}
		} catch (Exception e) {
			// If encoding fails, the parameters encoded so far are returned as the body.
			LogManager.logEx(e);
		}
		return sb.toString();
	}
}
