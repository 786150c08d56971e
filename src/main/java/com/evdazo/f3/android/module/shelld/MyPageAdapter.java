/*
 * Shows a looping carousel of JSON cover items in a ViewPager: getCount reports one page for one
 * item and Integer.MAX_VALUE pages for more, and instantiateItem folds each position back into the
 * list. Page views removed by destroyItem go onto a stack that instantiateItem takes from before
 * inflating new ones, and each view carries a ViewHolder in its tag. Binding loads the item's
 * fileurl through the shared image loader and sets a tap to open its linkurl.
 */
package com.evdazo.f3.android.module.shelld;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.evdazo.f3.android.corea.manager.Engine;
import com.evdazo.f3.ec690097.android.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import org.json.JSONException;
import org.json.JSONObject;

public class MyPageAdapter extends PagerAdapter {
	/**
	 * destroyItem pushes removed pages and instantiateItem pops them, so inflation happens only
	 * when the stack is empty.
	 */
	private Stack<View> mPageViews = new Stack<View>(); // 已经被回收的页卡
	/**
	 * Held by reference, so the caller's changes to the list show on the next instantiateItem.
	 */
	private List<JSONObject> mCoverList = new ArrayList<JSONObject>();
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private ImageLoadingListener animateFirstListener;
	private DisplayImageOptions options;
	
	private Context mContext;

	public MyPageAdapter() {
	}

	public MyPageAdapter(Context context, List<JSONObject> coverList) {
		mContext = context;
		this.mCoverList = coverList;
		animateFirstListener = new AnimateFirstDisplayListener();
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.framework_img_loading_430_330)
				.showImageForEmptyUri(R.drawable.framework_img_loading_430_330)
				.showImageOnFail(R.drawable.framework_img_loading_430_330)
				.cacheInMemory().cacheOnDisc().build();
	}

	public List<JSONObject> getmCoverList() {
		return mCoverList;
	}

	public void setmCoverList(List<JSONObject> mCoverList) {
		this.mCoverList = mCoverList;
	}

	class ViewHolder {
		View contentView;
		ImageView bgImageView;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getCount() {
		// One item gives one page with no wrap-around; more items give an effectively endless
		// count; none gives no pages, so instantiateItem is not reached with an empty list.
		if(mCoverList.size()==1)
			return 1;
		if(mCoverList.size()>0)
			return Integer.MAX_VALUE;
		return 0;
	}

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		View view = (View) object;
		// The view is pooled before it leaves the container, keeping its ViewHolder tag for reuse.
		mPageViews.push(view);
		container.removeView(view);
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		// With 3 items, position 1073741820 gives index 0.
		final int index = position % mCoverList.size();
		View pageView=null;
		if (mPageViews.size() > 0) {
			pageView = mPageViews.pop(); // 浏览页卡回收池
		}
		if (pageView == null) {
			pageView = getPageView(container);
		}
		container.addView(pageView);
		pageView.setVisibility(View.VISIBLE);
		final JSONObject bean = mCoverList.get(index);
		
		// Every pooled or new view has its holder set in getPageView, so this cast always finds
		// one.
		ViewHolder viewHolder = (ViewHolder) pageView.getTag();
		
			String imageUrl;
			// A missing fileurl is printed and the page shows the empty-uri image, so a reused page
			// drops its previous one.
			try {
				imageUrl = bean.getString("fileurl");
				imageLoader.displayImage(imageUrl, viewHolder.bgImageView,options);
			} catch (JSONException e) {
				e.printStackTrace();
				imageLoader.displayImage(null, viewHolder.bgImageView, options);
			}
			
			// Each bind replaces the listener with one that holds this item, so a reused page
			// opens the link of what it now shows.
			viewHolder.contentView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						String linkUrl = bean.optString("linkurl");
						if (!TextUtils.isEmpty(linkUrl)) {
							Engine.viewUrl(mContext, linkUrl, "");
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			return pageView;
	}

	private View getPageView(ViewGroup parentView) {
		// Inflated against the container for layout parameters but not attached, because
		// instantiateItem adds it itself.
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.module_shelld_cover_item, parentView, false);
		ViewHolder viewHolder = new ViewHolder();
		viewHolder.contentView = view;
		viewHolder.bgImageView = (ImageView) view
				.findViewById(R.id.bg_imageView);
		view.setTag(viewHolder);
		return view;
	}

	private static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {
		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				FadeInBitmapDisplayer.animate(imageView, 1000);
			}
		}
	}
}
