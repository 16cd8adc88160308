/*
 * Records works built from a scene and a lesson, one row per work, tagged with the current
 * account, and lists them back for that account. storeProduction inserts a new row on each call
 * and returns the insert result, with the id assigned by the AUTOINCREMENT key. deleteProduction
 * removes one row by that id, and getProductionList reads the account's rows and keeps only those
 * whose file still exists. Score and time are kept as text and converted or shown as is on read.
 */
package com.branelia.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.branelia.AppConfig;
import com.branelia.AppParams;
import com.branelia.network.model.HDLessonInfoModel;
import com.branelia.network.model.HDSceneInfoModel;
import com.branelia.network.model.WorksModel;
import com.branelia.util.DateUtils;
import com.branelia.util.FileUtils;
import com.cyrerex.lib.http.GsonHelper;
import com.cyrerex.lib.utils.GyLog;

import java.util.ArrayList;

public class ProductionDbManager extends GyBaseDbManager {
	public final static String TABLE_NAME = "production_table";

	public final static String COLUMN_ID = "production_id";
	public final static String COLUMN_USER_ID = "user_id";
	public final static String COLUMN_SCENE_ID = "scene_id";
	public final static String COLUMN_SCENE_NAME = "scene_name";
	public final static String COLUMN_LESSON_ID = "lesson_id";
	public final static String COLUMN_LESSON_NAME = "lesson_name";
	public final static String COLUMN_COVER = "cover";
	public final static String COLUMN_SCORE = "score";
	public final static String COLUMN_FILE_PATH = "file_path";
	public final static String COLUMN_TIME = "time";

	/**
	 * Only production_id is a key, so the same scene and lesson can be stored any number of times.
	 */
	public final static String CREATE_SQL = "create table " + TABLE_NAME + " ("
			+ COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + COLUMN_USER_ID
			+ " INTEGER, " + COLUMN_SCENE_ID + " INTEGER, " + COLUMN_SCENE_NAME
			+ " TEXT, " + COLUMN_LESSON_ID + " TEXT, " + COLUMN_LESSON_NAME
			+ " TEXT, " + COLUMN_COVER + " TEXT, " + COLUMN_SCORE + " TEXT, "
			+ COLUMN_FILE_PATH + " TEXT, " + COLUMN_TIME + " TEXT);";

	public final static String DROP_SQL = "DROP TABLE IF EXISTS " + TABLE_NAME;

	private static final String TAG = "ProductionDbManager";

	public ProductionDbManager(Context context) {
		super(context);
	}

	public long storeProduction(HDSceneInfoModel sceneInfo, HDLessonInfoModel lessonInfo, String filePath) {
		if (AppConfig.isDebug) {
			GyLog.d(TAG, "---------------------storeProduction " + sceneInfo.title + ", " + lessonInfo.title);
		}

		ContentValues values = new ContentValues();
		// Rows belong to the account that is active when they are stored; getProductionList
		// filters on this column, so a work saved under one account is not listed under another.
		values.put(COLUMN_USER_ID, AppParams.getInstance().getAccountId());
		values.put(COLUMN_SCENE_ID, sceneInfo.sceneId);
		values.put(COLUMN_SCENE_NAME, sceneInfo.title);
		values.put(COLUMN_LESSON_ID, lessonInfo.lessonId);
		values.put(COLUMN_LESSON_NAME, lessonInfo.title);
		values.put(COLUMN_COVER, lessonInfo.coverPath);
		// The score is stored in text form and parsed back with Float.parseFloat; for example,
		// 85.5 is stored as "85.5" and read back as 85.5f.
		values.put(COLUMN_SCORE, "" + lessonInfo.score);
		// The time is a preformatted display string, so it is read back unchanged and never used
		// for sorting.
		values.put(COLUMN_TIME, DateUtils.formatNowWithPattern("yyyy/MM/dd HH:mm"));
		// String concatenation turns a null path into the text "null" rather than SQL NULL.
		values.put(COLUMN_FILE_PATH, "" + filePath);
		return insert(TABLE_NAME, values);
	}

	public void deleteProduction(String id) {
		if (AppConfig.isDebug) {
			GyLog.d(TAG, "---------------------deleteProduction: " + id);
		}

		// The id is the production_id in text form; an id that matches no row deletes nothing.
		delete(TABLE_NAME, COLUMN_ID + "=?", new String[] { id });
	}

	public ArrayList<WorksModel> getProductionList() {
		if (AppConfig.isDebug) {
			GyLog.d(TAG, "---------------------getProductionList: ");
		}
		ArrayList<WorksModel> worksModels = new ArrayList<WorksModel>();
		Cursor cursor = null;
		try {
			String selection = COLUMN_USER_ID + "=?";
			String[] selectionArgs = new String[] { "" + AppParams.getInstance().getAccountId() };
			// No order or limit is given, so all of the account's rows come back in whatever order
			// the query yields.
			cursor = query(TABLE_NAME, new String[] { COLUMN_ID, COLUMN_SCENE_ID,
					COLUMN_SCENE_NAME, COLUMN_LESSON_ID, COLUMN_LESSON_NAME, COLUMN_COVER,
					COLUMN_SCORE, COLUMN_TIME, COLUMN_FILE_PATH }, selection, selectionArgs, null, null,
					null, null);
			if (AppConfig.isDebug) {
				GyLog.d(TAG, "---------------------getProductionList: cursor == null?" + (cursor == null));
				if (cursor != null)
					GyLog.d(TAG, "---------------------getProductionList: cursor.getCount() = "
							+ cursor.getCount());
			}

			if (cursor.moveToFirst()) {
				do {
					WorksModel worksModel = new WorksModel();
					worksModel.id = cursor.getInt(cursor.getColumnIndex(COLUMN_ID));
					worksModel.sceneId = cursor.getInt(cursor.getColumnIndex(COLUMN_SCENE_ID));
					worksModel.sceneTitle = cursor.getString(cursor.getColumnIndex(COLUMN_SCENE_NAME));
					worksModel.lessonId = cursor.getString(cursor.getColumnIndex(COLUMN_LESSON_ID));
					worksModel.lessonTitle = cursor.getString(cursor.getColumnIndex(COLUMN_LESSON_NAME));
					worksModel.coverPath = cursor.getString(cursor.getColumnIndex(COLUMN_COVER));
					worksModel.createTime = cursor.getString(cursor.getColumnIndex(COLUMN_TIME));
					// A score that is not a number throws here and ends the scan; works already
					// gathered are still returned.
					worksModel.score = Float.parseFloat(cursor.getString(cursor.getColumnIndex(COLUMN_SCORE)));
					worksModel.filePath = cursor.getString(cursor.getColumnIndex(COLUMN_FILE_PATH));
					// Rows whose path fails FileUtils.fileExists are skipped in the result but
					// stay in the table.
					if(FileUtils.fileExists(worksModel.filePath)) {
						worksModels.add(worksModel);
					}
					if (AppConfig.isDebug) {
						GyLog.d(TAG, "---------------------getProductionList item: " + GsonHelper.toJson(worksModel));
					}
				} while (!cursor.isLast() && cursor.moveToNext());
			}
		} catch (Exception e) {
			// Errors, including a null cursor at moveToFirst, are logged, and the partial list is
			// returned.
			e.printStackTrace();
			GyLog.d(TAG, "---------------------getProductionList: error:" + e.toString());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return worksModels;
	}

}
