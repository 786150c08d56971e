package com.evdazo.f3.android.util.udview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Dots under a pager: one a real item, the current one filled. The pager may count more pages
 * than items (an endless carousel), so the current dot is the page modulo the item count.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
	protected ViewPager mViewPager;
	private int mItemCount;
	protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	protected final float mDensity;

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		mDensity = context.getResources().getDisplayMetrics().density;
	}

	public void setViewPager(ViewPager viewPager) {
		mViewPager = viewPager;
		// Replaces any listener already set on the pager.
		viewPager.setOnPageChangeListener(this);
		invalidate();
	}

	public void setItemCount(int count) {
		mItemCount = count;
		invalidate();
	}

	public void setCurrentItem(int item) {
		// Needs setViewPager to have been called first.
		mViewPager.setCurrentItem(item);
		invalidate();
	}

	public int getCount() {
		return mItemCount;
	}

	/** The marked mark, or -1 when there is none. */
	public int getCurrentMark() {
		int count = getCount();
		// Example: with 4 items, page 1073741821 marks dot 1.
		return count == 0 || mViewPager == null ? -1 : mViewPager.getCurrentItem() % count;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int count = getCount();
		int current = getCurrentMark();
		for (int i = 0; i < count; i++) {
			mPaint.setColor(i == current ? Color.rgb(255, 140, 0) : Color.argb(160, 255, 255, 255));
			drawMark(canvas, i, count);
		}
	}

	protected void drawMark(Canvas canvas, int i, int count) {
		float step = 12 * mDensity;
		// Dots are centred 12 dp apart. With 4 dots, the offsets from the middle are -18, -6, 6
		// and 18 dp.
		float x = getWidth() / 2f + (i - (count - 1) / 2f) * step;
		canvas.drawCircle(x, getHeight() / 2f, 4 * mDensity, mPaint);
	}

	@Override
	public void onPageSelected(int position) {
		// Only a new selection redraws; the dots do not follow the drag.
		invalidate();
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
