/*
 * A SQLite helper shared as one lazily made instance and used only through the static save, which
 * appends a row holding the event's JSON text and the current wall-clock time in milliseconds.
 */
package com.dorsania.saas.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Local store of analytics events: one row per event, its JSON text and when it was saved.
 */
public class EventDatabase extends SQLiteOpenHelper {
	static final String NAME = "jh_events.db";
	static final String TABLE = "events";
	private static EventDatabase instance;

	private EventDatabase(Context context) {
		super(context.getApplicationContext(), NAME, null, 1);
	}

	/**
	 * Synchronized so concurrent first calls share one helper, built on the application context so
	 * the static field holds no activity.
	 */
	private static synchronized EventDatabase get(Context context) {
		if (instance == null) {
			instance = new EventDatabase(context);
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// AUTOINCREMENT keeps _id rising in insertion order and never reuses the id of a deleted
		// row.
		db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, payload TEXT NOT NULL, created INTEGER NOT NULL)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** Appends one event. */
	public static void save(Context context, String payload) {
		ContentValues values = new ContentValues();
		values.put("payload", payload);
		values.put("created", System.currentTimeMillis());
		get(context).getWritableDatabase().insert(TABLE, null, values);
	}
}
