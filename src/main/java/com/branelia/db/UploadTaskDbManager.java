/*
 * Persists upload tasks as a queue scoped to the current account and child ids. addTask stores
 * each task as its class name plus its Gson JSON, alongside its md5 and priority. getTask rebuilds
 * the single next task by deserializing the JSON into the stored class. updateTask and deleteTask
 * find rows by account, child, class name and md5 rather than task_id, so two tasks of one class
 * with the same md5 are treated as one. getTaskCount counts the same scope that getTask reads
 * from.
 */
package com.branelia.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.SystemClock;

import com.branelia.AppConfig;
import com.branelia.AppParams;
import com.branelia.upload.UploadTask;
import com.cyrerex.lib.http.GsonHelper;
import com.cyrerex.lib.utils.GyLog;

public class UploadTaskDbManager extends GyBaseDbManager {
	public final static String TABLE_NAME = "upload_task_table";

	public final static String COLUMN_ID = "task_id";
	public final static String COLUMN_USER_ID = "user_id";
	public final static String COLUMN_CHILDREN_ID = "children_id";
	public final static String COLUMN_MD5 = "md5";
	public final static String COLUMN_PRIORITY = "priority";
	public final static String COLUMN_TIME = "time";
	public final static String COLUMN_OBJECT_TYPE = "obj_type";
	public final static String COLUMN_OBJECT_DATA = "obj_data";

	/**
	 * task_id is assigned on insert, but none of the methods here use it.
	 */
	public final static String CREATE_SQL = "create table " + TABLE_NAME + " ("
			+ COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + COLUMN_USER_ID
			+ " INTEGER, " + COLUMN_CHILDREN_ID + " INTEGER, " + COLUMN_MD5
			+ " TEXT, " + COLUMN_PRIORITY + " INTEGER, " + COLUMN_TIME
			+ " INTEGER, " + COLUMN_OBJECT_TYPE + " TEXT, "	+ COLUMN_OBJECT_DATA + " TEXT);";

	public final static String DROP_SQL = "DROP TABLE IF EXISTS " + TABLE_NAME;

	private static final String TAG = "UploadTaskDbManager";

	public UploadTaskDbManager(Context context) {
		super(context);
	}

	public long addTask(UploadTask task) {
		// A null task is not stored, and -1 is returned.
		if (task == null)
			return -1;

		if (AppConfig.isDebug) {
			GyLog.d(TAG, "---------------------addTask " + task.getClass().getSimpleName());
		}

		ContentValues values = new ContentValues();
		values.put(COLUMN_USER_ID, AppParams.getInstance().getAccountId());
		values.put(COLUMN_CHILDREN_ID, AppParams.getInstance().getUserId());
		values.put(COLUMN_MD5, task.getMd5());
		values.put(COLUMN_PRIORITY, task.getPriority().getValue());
		// uptimeMillis counts from device boot, so ordering by time matches insertion order only
		// among tasks written since the same boot.
		values.put(COLUMN_TIME, SystemClock.uptimeMillis());
		// getTask uses the fully qualified class name to pick the subclass to deserialize into;
		// rows for a class that can no longer be loaded come back as null.
		values.put(COLUMN_OBJECT_TYPE, task.getClass().getName());
		values.put(COLUMN_OBJECT_DATA, GsonHelper.toJson(task));

		return insert(TABLE_NAME, values);
	}

	public UploadTask getTask() {
		UploadTask task = null;
		Cursor cursor = null;
		try {
			// Sorts by highest priority first, then by smallest time, and returns one row.
			// Example: tasks with priority 2 at time 300, priority 2 at time 500 and priority 1 at
			// time 100 yield the one at time 300.
			cursor = query(
					TABLE_NAME,
					new String[] { COLUMN_OBJECT_TYPE, COLUMN_OBJECT_DATA },
					COLUMN_USER_ID + "=? and " + COLUMN_CHILDREN_ID + "=?",
					new String[] { "" + AppParams.getInstance().getAccountId(),
							"" + AppParams.getInstance().getUserId() },
					null,
					null,
					COLUMN_PRIORITY + " DESC, " + COLUMN_TIME + " ASC", "1");
			// Null is returned when the account and child have no task, the class is missing, or the JSON
			// does not yield an UploadTask.
			if (cursor != null && cursor.moveToNext()) {
				String cls = cursor.getString(cursor.getColumnIndex(COLUMN_OBJECT_TYPE));
				String data = cursor.getString(cursor.getColumnIndex(COLUMN_OBJECT_DATA));
				try {
					Class<?> clz = Class.forName(cls);
					if (clz != null) {
						Object obj = GsonHelper.getGson().fromJson(data, clz);
						// Only an UploadTask is returned; any other deserialized object leaves
						// task null.
						if (obj != null && obj instanceof UploadTask)
							task = (UploadTask)obj;
					}
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return task;
	}

	public void	updateTask(UploadTask task) {
		// Matches on the same four values that deleteTask uses, so the task must already be stored
		// under the current account and child, or nothing changes; children_id needs no rewrite
		// because the match pins it.
		String whereClause = COLUMN_USER_ID + "=? and " + COLUMN_CHILDREN_ID + "=? and "
				+ COLUMN_OBJECT_TYPE + "=? and " + COLUMN_MD5 + "=?";

		String[] whereArgs = new String[] { "" + AppParams.getInstance().getAccountId(),
				"" + AppParams.getInstance().getUserId(), task.getClass().getName(), task.getMd5()};

		ContentValues values = new ContentValues();
		values.put(COLUMN_USER_ID, AppParams.getInstance().getAccountId());
		values.put(COLUMN_MD5, task.getMd5());
		values.put(COLUMN_PRIORITY, task.getPriority().getValue());
		// Refreshing the time moves the task behind others of equal priority: in the getTask
		// example, updating the task at time 300 makes the one at time 500 next.
		values.put(COLUMN_TIME, SystemClock.uptimeMillis());
		values.put(COLUMN_OBJECT_TYPE, task.getClass().getName());
		values.put(COLUMN_OBJECT_DATA, GsonHelper.toJson(task));

		update(TABLE_NAME, values, whereClause, whereArgs);
	}

	public void deleteTask(UploadTask task) {
		if (task == null)
			return;

		if (AppConfig.isDebug) {
			GyLog.d(TAG, "---------------------deleteTask: ");
		}

		// Every row matching the account, child, class and md5 is removed, so duplicate adds of
		// one task are deleted together.
		delete(TABLE_NAME, COLUMN_USER_ID + "=? and " + COLUMN_CHILDREN_ID + "=? and "
				+ COLUMN_OBJECT_TYPE + "=? and " + COLUMN_MD5 + "=?",
				new String[] { "" + AppParams.getInstance().getAccountId(),
				"" + AppParams.getInstance().getUserId(), task.getClass().getName(), task.getMd5()});
	}

	/**
	 * Counts the rows of the current account and child, the ones getTask can return, so the
	 * upload worker waits while only another child's tasks are queued. Returns 0 on error.
	 */
	public int getTaskCount() {
		int count = 0;
		Cursor cursor = null;
		try {
			String selection = COLUMN_USER_ID + "=? and " + COLUMN_CHILDREN_ID + "=?";
			String[] selectionArgs = new String[] { "" + AppParams.getInstance().getAccountId(),
					"" + AppParams.getInstance().getUserId() };

			cursor = query(TABLE_NAME, new String[] { COLUMN_ID }, selection, selectionArgs, null,
					null, null, null);
			if (cursor != null)
				count = cursor.getCount();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return count;
	}
}
