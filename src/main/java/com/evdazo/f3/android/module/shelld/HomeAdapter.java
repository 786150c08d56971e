/*
 * Feeds an endless, looping strip of image views from a list of JSON objects. getCount reports a
 * near-unbounded size, and getView folds each position back into the list, reuses or creates an
 * ImageView, starts an asynchronous load of the item's FileUrl and wires a tap to its LinkUrl. The
 * list is held by reference, so changes made through setList or to the list itself show on the
 * next getView call.
 */
package com.evdazo.f3.android.module.shelld;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.evdazo.f3.android.corea.manager.Engine;
import com.evdazo.f3.android.util.AsyncImageLoader;
import com.evdazo.f3.android.util.base.StringUtil;
import com.evdazo.f3.ec690097.android.R;

import java.util.List;

import org.json.JSONObject;

public class HomeAdapter extends BaseAdapter {

	private Activity context;

	private List<JSONObject> list;

	/**
	 * A single loader instance serves every row, so loads started by different getView calls share
	 * it.
	 */
	private AsyncImageLoader asyncImageLoader = new AsyncImageLoader(480,270);
	
	public HomeAdapter(Activity context,
			List<JSONObject> list) {
		this.context = context;
		this.list = list;
	}

	public int getCount() {
		// Reports an effectively endless count, or none for a null or empty list; getView wraps
		// every position back into the list with a modulo over its size.
		return list == null || list.isEmpty() ? 0 : Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		// Returns the raw, unwrapped position rather than the JSON object, so the value can be far
		// beyond the list size.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A missing FileUrl or LinkUrl key reads as empty: the loader's images show and a tap
		// opens nothing.
		try{
		if(list==null)
			return convertView;
		if(list.size()==0)
			return convertView;
			// With 3 items, position 7 becomes 7 % 3 = 1, the second object.
			position = position % list.size();
			
		
		if(convertView==null){
			convertView = new ImageView(context);
		}
		// A recycled view is cast straight to ImageView, since every view this adapter creates is
		// one.
		final ImageView img = (ImageView)convertView;
		String imageUrl = list.get(position).optString("FileUrl");
		img.setScaleType(ImageView.ScaleType.FIT_XY);
		loadImage(imageUrl,img);
		final String linkUrl = list.get(position).optString("LinkUrl");
		// A new listener replaces the old one on each bind, so a recycled view always opens the
		// link of the item it now shows.
		img.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(!StringUtil.isNullOrEmpty(linkUrl))
	            	Engine.viewUrl(context, linkUrl, "");	
			}
		});
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return convertView;
	}


	
	public List<JSONObject> getList() {
		return list;
	}

	/**
	 * Only the reference is swapped; no data-change notification is sent here.
	 */
	public void setList(List<JSONObject> list) {
		this.list = list;
	}

	private void loadImage(String url,final ImageView img) {
		// The same drawable serves as the loading and the failure image, and the callback puts the
		// loaded bitmap into the view it was started for.
		asyncImageLoader.loadDrawable(img, R.drawable.framework_img_loading_430_330, R.drawable.framework_img_loading_430_330, url, true,new AsyncImageLoader.ImageCallback() {
			@Override
			public void imageLoaded(Bitmap imageDrawable) {
				img.setImageBitmap(imageDrawable);					
			}
		});
	}

}
