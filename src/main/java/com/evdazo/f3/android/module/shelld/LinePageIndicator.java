/*
 * Reuses CirclePageIndicator's paint and density, but takes its page count from the pager's
 * adapter and draws each mark as a horizontal line.
 */
package com.evdazo.f3.android.module.shelld;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.evdazo.f3.android.util.udview.CirclePageIndicator;

/**
 * A short line for each page of the icon pager, the current one marked.
 */
public class LinePageIndicator extends CirclePageIndicator {

	public LinePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint.setStrokeWidth(3 * mDensity);
	}

	@Override
	public int getCount() {
		// Without a pager or adapter the count is 0.
		return mViewPager == null || mViewPager.getAdapter() == null ? 0 : mViewPager.getAdapter().getCount();
	}

	@Override
	protected void drawMark(Canvas canvas, int i, int count) {
		float step = 24 * mDensity;
		// The marks are centred, one step apart. With 3 pages at density 2 the step is 48 px, so
		// mark 0 starts at width/2 - 72. Each line is inset 4 px at both ends.
		float x = getWidth() / 2f + (i - count / 2f) * step;
		canvas.drawLine(x + 2 * mDensity, getHeight() / 2f, x + step - 2 * mDensity, getHeight() / 2f, mPaint);
	}
}
