/*
 * Initialises the shared ImageLoader with its default configuration when the application is
 * created, which AsyncImageLoader needs before it can load anything; it also holds a plain int
 * notify state.
 */
package com.evdazo.f3.android.corea.manager;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class App extends Application {
	private int notify_State;

	@Override
	public void onCreate() {
		super.onCreate();
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}

	public int getNotify_State() {
		return notify_State;
	}

	public void setNotify_State(int notify_State) {
		this.notify_State = notify_State;
	}
}
