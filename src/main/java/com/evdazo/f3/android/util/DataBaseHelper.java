/*
 * Opens f3.db at schema version 1 with one table, t_msg, for received messages. onCreate runs only
 * when the database file is first created. Reads come back newest first, and every write goes
 * through insert.
 */
package com.evdazo.f3.android.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The message store: table t_msg holds the pushed and fetched messages.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

	public DataBaseHelper(Context context) {
		super(context, "f3.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE t_msg (_id INTEGER PRIMARY KEY AUTOINCREMENT, msg_id TEXT, "
				+ "from_user TEXT, content TEXT, is_received INTEGER, status INTEGER, "
				+ "receive_time INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public Cursor selectByConditions(String table, String where, String[] args) {
		// A null column list selects all columns, _id among them, which cursor adapters need.
		return getReadableDatabase().query(table, null, where, args, null, null, "_id DESC");
	}

	public long insert(String table, ContentValues values) {
		// SQLiteDatabase.insert returns the new row id, or -1 when the insert fails.
		return getWritableDatabase().insert(table, null, values);
	}
}
