/*
 * Sets the loading image on the view, then asks the shared ImageLoader for the url at a fixed
 * size. A loaded bitmap goes only to the callback, which must put it in place, and a failure sets
 * the fail image. ImageLoader must already be initialised, as App.onCreate does.
 */
package com.evdazo.f3.android.util;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Loads an image at a given size through ImageLoader and hands the bitmap to a callback.
 */
public class AsyncImageLoader {
	private ImageSize size;

	public interface ImageCallback {
		void imageLoaded(Bitmap bitmap);
	}

	public AsyncImageLoader(int width, int height) {
		// Every load from this instance uses the same target size.
		size = new ImageSize(width, height);
	}

	public void loadDrawable(final ImageView view, int loadingRes, final int failRes, String url,
			boolean cache, final ImageCallback callback) {
		view.setImageResource(loadingRes);
		// One flag turns both memory and disk caching on or off.
		DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(cache)
				.cacheOnDisk(cache).build();
		// loadImage does not display into the view, so the view changes only through the two
		// resources and the callback.
		ImageLoader.getInstance().loadImage(url, size, options, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View v, Bitmap loadedImage) {
				callback.imageLoaded(loadedImage);
			}

			@Override
			public void onLoadingFailed(String imageUri, View v, FailReason failReason) {
				view.setImageResource(failRes);
			}
		});
	}
}
