/*
 * Lists the t_msg rows with is_received 1, sender above content, newest _id first, in a two-line
 * list. The cursor is queried once in onCreate, so the list is a snapshot, and the helper is
 * closed in onDestroy.
 */
package com.evdazo.f3.android.module.pushcentre;

import android.database.Cursor;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import com.evdazo.f3.android.corea.ui.BaseFragmentActivity;
import com.evdazo.f3.android.util.DataBaseHelper;
import com.evdazo.f3.ec690097.android.R;

/**
 * The inbox: the received messages, newest first, with sender and text.
 */
public class InboxIconUI extends BaseFragmentActivity {
	private DataBaseHelper db;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.module_pushcentre_inbox);
		super.onCreate(savedInstanceState);
		tbShowButtonLeft(true);
		db = new DataBaseHelper(this);
		// SimpleCursorAdapter needs an _id column; the null column list in selectByConditions
		// selects every column, _id among them.
		Cursor cursor = db.selectByConditions("t_msg", "is_received = ?", new String[] { "1" });
		((ListView) findViewById(R.id.lv_inbox)).setAdapter(new SimpleCursorAdapter(this,
				android.R.layout.simple_list_item_2, cursor, new String[] { "from_user", "content" },
				new int[] { android.R.id.text1, android.R.id.text2 }, 0));
	}

	@Override
	protected void onDestroy() {
		// Closing the helper closes the database that the list's cursor reads from.
		db.close();
		super.onDestroy();
	}
}
