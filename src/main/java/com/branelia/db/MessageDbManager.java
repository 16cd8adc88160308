/*
 * Caches message rows in a local table and reads them back a page at a time, newest first.
 * storeMessage saves each model by trying an update keyed on message_id and inserting only when no
 * row matched, so storing the same message twice leaves one row. queryMessage pages backwards from
 * the create time of the oldest message already shown. The table declares no primary key, so that
 * update-then-insert step is what keeps message ids unique.
 */
package com.branelia.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.branelia.AppConfig;
import com.branelia.network.model.MessageModel;
import com.cyrerex.lib.utils.GyLog;

import java.util.ArrayList;

public class MessageDbManager extends GyBaseDbManager {
	public final static String TABLE_NAME = "message_table";

	public final static String COLUMN_ID = "message_id";
	public final static String COLUMN_USER_AVATAR = "mesage_user_avatar";
	public final static String COLUMN_USER_ID = "message_user_id";
	public final static String COLUMN_CONTENT = "message_content";
	public final static String COLUMN_CREATE_TIME = "message_create_time";
	public final static String COLUMN_TYPE = "message_type";
	public final static String COLUMN_ROLE = "message_role";
	public final static String COLUMN_DEGREE_LOGO = "message_degree_logo";
	public final static String COLUMN_STAR = "message_star";

	/**
	 * Every column is nullable and none is a key; create time is an INTEGER column, while the
	 * model carries it as a string.
	 */
	public final static String CREATE_SQL = "create table " + TABLE_NAME + " ("
			+ COLUMN_ID + " INTEGER, " + COLUMN_USER_ID + " INTEGER, "
			+ COLUMN_USER_AVATAR + " TEXT, " + COLUMN_CONTENT + " TEXT, "
			+ COLUMN_CREATE_TIME + " INTEGER, " + COLUMN_TYPE + " INTEGER, "
			+ COLUMN_ROLE + " INTEGER, " + COLUMN_DEGREE_LOGO + " TEXT, "
			+ COLUMN_STAR + " INTEGER);";

	public final static String DROP_SQL = "DROP TABLE IF EXISTS " + TABLE_NAME;

	public MessageDbManager(Context context) {
		super(context);
	}

	// 查询资讯列表，lastTime 上次查询到的最旧的那条的createTime
	public ArrayList<MessageModel> queryMessage(String lastTime, int count) {

		if (AppConfig.isDebug) {
			GyLog.d("---------------------queryMessage: " + lastTime + ", "
					+ count);
		}

		ArrayList<MessageModel> models = new ArrayList<MessageModel>();
		Cursor cursor = null;
		try {
			String selection = null;
			String[] selectionArgs = null;
			// A null or empty lastTime drops the filter and returns the newest page; otherwise
			// only rows strictly older than it are read, so the boundary row is not returned
			// again. Example: lastTime "1000" and count 20 give at most 20 rows with create time
			// below 1000, in descending order.
			if (!TextUtils.isEmpty(lastTime)) {
				selection = COLUMN_CREATE_TIME + " < ?";
				selectionArgs = new String[] { lastTime };
			}

			cursor = query(TABLE_NAME, new String[] { COLUMN_ID, COLUMN_USER_ID,
					COLUMN_USER_AVATAR, COLUMN_CONTENT, COLUMN_CREATE_TIME,
					COLUMN_TYPE, COLUMN_ROLE, COLUMN_DEGREE_LOGO, COLUMN_STAR }, selection,
					selectionArgs, null, null, COLUMN_CREATE_TIME + " desc",
					String.valueOf(count));

			if (AppConfig.isDebug) {
				GyLog.d("---------------------queryMessage: cursor == null?"
						+ (cursor == null));
				if (cursor != null)
					GyLog.d("---------------------queryMessage: cursor.getCount() = "
							+ cursor.getCount());
			}

			// The loop reads each row once and stops after the last one; a cursor with no rows
			// leaves the list empty.
			if (cursor.moveToFirst()) {
				do {
					MessageModel model = new MessageModel();
					// The message id is read as text and parsed, so a null or non-numeric value
					// throws and ends the scan in the catch block.
					model.messageId = Long.parseLong(cursor.getString(cursor
							.getColumnIndex(COLUMN_ID)));
					model.userId = cursor.getLong(cursor
							.getColumnIndex(COLUMN_USER_ID));
					model.userAvatar = cursor.getString(cursor
							.getColumnIndex(COLUMN_USER_AVATAR));
					model.content = cursor.getString(cursor
							.getColumnIndex(COLUMN_CONTENT));
					model.createTime = cursor.getString(cursor
							.getColumnIndex(COLUMN_CREATE_TIME));
					model.type = cursor.getInt(cursor
							.getColumnIndex(COLUMN_TYPE));
					model.role = cursor.getInt(cursor
							.getColumnIndex(COLUMN_ROLE));
					model.degreeLogo = cursor.getString(cursor
							.getColumnIndex(COLUMN_DEGREE_LOGO));
					model.starNum = cursor.getInt(cursor
							.getColumnIndex(COLUMN_STAR));

					models.add(model);

					if (AppConfig.isDebug) {
						GyLog.d("---------------------queryMessage: "
								+ model.messageId + ", " + model.createTime
								+ ", " + model.userId + ", " + model.content);
					}
				} while (!cursor.isLast() && cursor.moveToNext());
			}
		} catch (Exception e) {
			// Any exception, including one from a null cursor at moveToFirst, is logged, and the
			// models gathered up to that point are returned; the result is never null.
			e.printStackTrace();

			GyLog.d("---------------------queryMessage: error:" + e.toString());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return models;
	}

	// 保存资讯列表
	public void storeMessage(ArrayList<MessageModel> models) {
		// A null list is ignored; each model is saved on its own, so a failure partway through
		// leaves the earlier ones stored.
		if (models != null) {
			for (MessageModel model : models) {
				storeMessage(model);
			}
		}
	}

	// 保存一条资讯
	public void storeMessage(MessageModel model) {
		if (AppConfig.isDebug) {
			GyLog.d("---------------------storeMessage " + model.messageId
					+ ", " + model.createTime + ", " + model.userId + ", "
					+ model.content);
		}

		ContentValues values = new ContentValues();
		values.put(COLUMN_ID, model.messageId);
		values.put(COLUMN_USER_ID, model.userId);
		values.put(COLUMN_USER_AVATAR, model.userAvatar);
		values.put(COLUMN_CONTENT, model.content);
		values.put(COLUMN_CREATE_TIME, model.createTime);
		values.put(COLUMN_TYPE, model.type);
		values.put(COLUMN_ROLE, model.role);
		values.put(COLUMN_DEGREE_LOGO, model.degreeLogo);
		values.put(COLUMN_STAR, model.starNum);

		// Example: storing messageId 7 when a row with id 7 exists overwrites all nine columns of
		// that row; when none exists, the update reports zero rows and a new row is inserted.
		int count = update(TABLE_NAME, values, COLUMN_ID + " = ?",
				new String[] { String.valueOf(model.messageId) });
		if (count == 0) {
			insert(TABLE_NAME, values);
		}
	}
}
