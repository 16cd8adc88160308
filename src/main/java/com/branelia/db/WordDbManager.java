/*
 * Keeps a local dictionary of word rows and uses it to find which caption words have no stored
 * entry yet. Lookups match a word against the word_info column and return the first matching row.
 * getNewWords and hasNewWords split each caption on spaces and keep the tokens that pass
 * WordValidator.isValidWord. They treat a token as new when getWordInfo finds nothing.
 */
package com.branelia.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.branelia.network.model.HDCaptionModel;
import com.branelia.network.model.HDLessonInfoModel;
import com.branelia.network.model.WordModel;
import com.branelia.util.WordValidator;
import com.cyrerex.lib.utils.GyLog;

import java.util.ArrayList;

public class WordDbManager extends GyBaseDbManager {
	public final static String TABLE_NAME = "word_table";

	public final static String COLUMN_WORD_KEY = "word_key";
	public final static String COLUMN_WORD_VOLUME = "word_volume";
	public final static String COLUMN_WORD_CH = "word_ch";
	public final static String COLUMN_WORD_INFO = "word_info";
	public final static String COLUMN_WORD_EXTRA = "word_extra";

	/**
	 * word_key is required but not unique, and storeWordInfo inserts without a lookup, so storing
	 * a known word again adds a second row.
	 */
	public final static String CREATE_SQL = "create table " + TABLE_NAME + " ("
			+ COLUMN_WORD_KEY + " TEXT not null, " + COLUMN_WORD_VOLUME + " TEXT, "
			+ COLUMN_WORD_CH + " TEXT, " + COLUMN_WORD_INFO + " TEXT, "
			+ COLUMN_WORD_EXTRA + " TEXT);";

	public final static String DROP_SQL = "DROP TABLE IF EXISTS " + TABLE_NAME;

	public WordDbManager(Context context) {
		super(context);
	}

	/**
	 * A null or empty word skips the query; errors are logged and return null, the same result as
	 * a missing word.
	 */
	private WordModel queryWord(String word) {
		if (!TextUtils.isEmpty(word)) {
			Cursor cursor = null;
			try {
				cursor = query(TABLE_NAME, new String[] { COLUMN_WORD_KEY, COLUMN_WORD_VOLUME,
						COLUMN_WORD_CH, COLUMN_WORD_INFO, COLUMN_WORD_EXTRA }, COLUMN_WORD_INFO + " = ?",
						new String[] { word }, null, null, null);

				// Only the first row is read when several rows match.
				if (cursor != null && cursor.moveToFirst()) {
					WordModel wordModel = new WordModel();
					wordModel.key = cursor.getString(cursor.getColumnIndex(COLUMN_WORD_KEY));
					wordModel.volume = cursor.getString(cursor.getColumnIndex(COLUMN_WORD_VOLUME));
					wordModel.ch = cursor.getString(cursor.getColumnIndex(COLUMN_WORD_CH));
					wordModel.info = cursor.getString(cursor.getColumnIndex(COLUMN_WORD_INFO));
					wordModel.extra = cursor.getString(cursor.getColumnIndex(COLUMN_WORD_EXTRA));
					return wordModel;
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}
		return null;
	}

	public String getNewWords(ArrayList<HDCaptionModel> captions) {
		StringBuffer buffer = new StringBuffer();
		ArrayList<String> words = new ArrayList<String>();

		if (captions != null) {
			for (HDCaptionModel hdCaptionModel : captions) {
				String[] _words = hdCaptionModel.getContent().split(" ");
				if(_words != null) {
					for (String word : _words)
						if (WordValidator.isValidWord(word) && null == getWordInfo(word)){
							// Duplicates are dropped and first-seen order is kept. Example:
							// captions "a cat" and "cat runs", with only "cat" stored and all
							// tokens valid, give "a,runs".
							if (!words.contains(word)) {
								words.add(word);
								if (buffer.length() > 0) {
									buffer.append(",");
								}
								buffer.append(word);
							}
						}
				}
			}
		}

		String ret = buffer.toString();

		// An empty string means no new words were found, which also covers a null captions list.
		GyLog.d("------------------------------------getNewWords:", ret);

		return ret;
	}

	public boolean hasNewWords(HDLessonInfoModel lessonInfo) {
		ArrayList<HDCaptionModel> captions;

		if (lessonInfo != null && (captions = lessonInfo.hdCaptionModels ) != null) {
			for (HDCaptionModel hdCaptionModel : captions) {
				String[] words = hdCaptionModel.getContent().split(" ");
				if(words != null) {
					// Returns true at the first new word without checking the rest; a null lesson
					// or null caption list gives false.
					for (String word : words)
						if (WordValidator.isValidWord(word) && null == getWordInfo(word))
							return true;
				}
			}
		}

		return false;
	}

	public WordModel getWordInfo(String word) {
		return !TextUtils.isEmpty(word) ? queryWord(word) : null;
	}

	public void storeWordInfo(WordModel wordModel) {
		ContentValues values = new ContentValues();
		values.put(COLUMN_WORD_KEY, wordModel.key);
		values.put(COLUMN_WORD_VOLUME, wordModel.volume);
		values.put(COLUMN_WORD_CH, wordModel.ch);
		values.put(COLUMN_WORD_INFO, wordModel.info);
		values.put(COLUMN_WORD_EXTRA, wordModel.extra);
		insert(TABLE_NAME, values);
	}

}
