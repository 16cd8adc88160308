/*
 * Wraps one SQLiteDatabase, opened from GyDatabaseHelper at construction, and forwards delete,
 * insert, query and update to it. When the handle or a required argument is null, each method
 * returns a sentinel (0, -1 or null) instead of calling SQLite. Callers must call closeDB when
 * they are done.
 */
package com.branelia.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.branelia.BraneliaApp;

public class GyBaseDbManager {
    private SQLiteDatabase db;
    private GyDatabaseHelper helper;
    
    public GyBaseDbManager(Context context) { 
        // A null context falls back to the application singleton, so the next line does not
        // dereference null.
        if (context == null) context = BraneliaApp.getInstance();
        helper= new GyDatabaseHelper(context.getApplicationContext());
        // The handle is opened once here and held until closeDB; every method below works through
        // it.
        db = helper.getReadableDatabase();
    }
    
    public void closeDB() {
    	if (null != db) {
    		db.close();
    	}
    }
    
    public int delete(String table, String whereClause, String[] whereArgs) {
    	if (table == null || db == null) return 0;
    	return db.delete(table, whereClause, whereArgs);
    }
    
    public long insert(String table, ContentValues values) {
    	if (db == null) return -1;
    	return db.insert(table, null, values);
    }
    
    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
		// A null limit returns all matching rows.
		return query(table, columns, selection, selectionArgs, groupBy, having, orderBy, null);
	}
    
    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
        if (db == null) return null;
		return db.query(table, columns, selection,selectionArgs,groupBy,having,orderBy, limit);
	}
	
    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        // Returns -1 here, which differs from the 0 that SQLite returns when no row matches.
        if (db == null || table == null || values == null) return -1;
    	return db.update(table, values, whereClause, whereArgs);
    }
}
