/*
 * Backs the shop home list, laying out shell items seven to a HomeItemView row. getView fills the
 * row's seven images from the items at position*7 to position*7+6, hiding the slots past the end
 * of the list. A tap wraps its TTShellItem in a Message and sends it to the page's handler.
 */
package com.evdazo.f3.android.module.shellh;

import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.evdazo.f3.android.corea.manager.Engine;
import com.evdazo.f3.android.corea.manager.TTShellItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The shop home's list: one HomeItemView row for each seven shell items; a tap on an item is
 * handed to the page's handler, which opens its module.
 */
public class HomePageListAdapter extends BaseAdapter {
	private static final int NUM = 7;
	private HomePage page;
	private int screenWidth;
	private List<TTShellItem> shellList = new ArrayList<TTShellItem>();

	public HomePageListAdapter(HomePage page, int screenWidth) {
		this.page = page;
		this.screenWidth = screenWidth;
	}

	public void setShellList(List<TTShellItem> shellList) {
		// The list is kept by reference, not copied, so taps read whatever it holds at tap time.
		this.shellList = shellList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Ceiling division: 15 items give (15 + 6) / 7 = 3 rows, and an empty list gives 0.
		return (shellList.size() + NUM - 1) / NUM;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused, so every slot below is reset: visibility, listener and, where
		// an icon exists, the image.
		HomeItemView row = convertView instanceof HomeItemView ? (HomeItemView) convertView
				: new HomeItemView(page);
		row.resizeViews(page, screenWidth);
		ImageView[] images = { row.getImage_one(), row.getImage_two(), row.getImage_three(),
				row.getImage_four(), row.getImage_five(), row.getImage_six(), row.getImage_seven() };
		for (int i = 0; i < NUM; i++) {
			// Row 2, slot 3 is item index 17.
			final int index = position * NUM + i;
			if (index >= shellList.size()) {
				images[i].setVisibility(View.INVISIBLE);
				// The listener is cleared because a recycled row may still carry one from a filled
				// slot.
				images[i].setOnClickListener(null);
				continue;
			}
			images[i].setVisibility(View.VISIBLE);
			// Icon names count from 1: index 0 uses module_shelld_icon1_n.
			int icon = Engine.getDrawableResourceIdByName("module_shelld_icon" + (index + 1) + "_n");
			// For -1 the image is left as it was, which in a recycled row is the earlier item's
			// icon.
			if (icon != -1) {
				images[i].setImageResource(icon);
			}
			images[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Message msg = Message.obtain();
					msg.obj = shellList.get(index);
					page.getHandler().sendMessage(msg);
				}
			});
		}
		return row;
	}
}
