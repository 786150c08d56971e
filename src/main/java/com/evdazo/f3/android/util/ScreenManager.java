package com.evdazo.f3.android.util;

import android.app.Activity;

import java.util.Stack;

/**
 * Keeps the program's open screens, so that leaving the program can close them all.
 */
public class ScreenManager {
	private static ScreenManager instance;
	private Stack<Activity> activityStack = new Stack<Activity>();

	/**
	 * Created on first call; later calls return the same instance.
	 */
	public static ScreenManager getScreenManager() {
		if (instance == null) {
			instance = new ScreenManager();
		}
		return instance;
	}

	public void pushActivity(Activity activity) {
		activityStack.add(activity);
	}

	public void popAllActivity() {
		while (!activityStack.isEmpty()) {
			// Pops the newest first, so screens finish in reverse order of opening; the stack is
			// empty afterwards.
			activityStack.pop().finish();
		}
	}
}
