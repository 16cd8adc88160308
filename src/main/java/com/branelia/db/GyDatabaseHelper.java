/*
 * Creates and upgrades the app's SQLite schema through SQLiteOpenHelper. onCreate builds five
 * tables: four from inline statements and object_table from GyObjectDbManger.CREATE_SQL. onUpgrade
 * drops each of those five tables and recreates it with the same statements, so any version change
 * empties all of them. The DDL is written out twice, in onCreate and in onUpgrade, and both copies
 * must change together when a column changes.
 */
package com.branelia.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class GyDatabaseHelper extends SQLiteOpenHelper { 
	  private static final String TAG = "GyDatabaseHelper";
	  private static final String DATABASE_NAME = "branelia_db";
	  /**
	   * When this value is raised, SQLiteOpenHelper calls onUpgrade on an existing database file.
	   * Here that rebuilds every table empty.
	   */
	  private static final int DATABASE_VERSION = 20;

	  public GyDatabaseHelper(Context context) { 
	    // The factory argument is null, so cursors come from the default factory.
	    super(context, DATABASE_NAME, null, DATABASE_VERSION);
	  } 
	  /**
	   * SQLiteOpenHelper calls this only when the database file has no version yet, so schema
	   * changes for existing installs go through onUpgrade.
	   */
	  @Override
	  public void onCreate(SQLiteDatabase db) {
		  Log.d(TAG, "onCreate");
	    StringBuilder sql = new StringBuilder();

	    sql.append("create table ").append("word_table")
	      .append(" (word_key TEXT not null, word_volume TEXT, word_ch TEXT, word_info TEXT, word_extra TEXT);");
	    db.execSQL(sql.toString());
	    
	    
	    sql = new StringBuilder();
	    sql.append("create table ").append("message_table")
	    .append(" (message_id INTEGER, message_user_id INTEGER, mesage_user_avatar TEXT, message_content TEXT, message_create_time INTEGER, message_type INTEGER, message_role INTEGER, message_degree_logo TEXT, message_star INTEGER);");
	    db.execSQL(sql.toString());
	    
	    sql = new StringBuilder();
	    sql.append("create table ").append("production_table")
	    .append(" (production_id INTEGER PRIMARY KEY AUTOINCREMENT, user_id INTEGER, scene_id INTEGER, scene_name TEXT, lesson_id TEXT, lesson_name TEXT, cover TEXT, score TEXT, file_path TEXT, time TEXT);");
	    db.execSQL(sql.toString());
	    
	    sql = new StringBuilder();
	    sql.append("create table ").append("upload_task_table")
	    .append(" (task_id INTEGER PRIMARY KEY AUTOINCREMENT, user_id INTEGER, children_id INTEGER, md5 TEXT, priority INTEGER, time INTEGER, obj_type TEXT, obj_data TEXT);");
	    db.execSQL(sql.toString());
	    
	    sql = new StringBuilder();
	    // object_table's DDL comes from GyObjectDbManger, so its column names and the schema share
	    // one definition.
	    sql.append(GyObjectDbManger.CREATE_SQL);
	    db.execSQL(sql.toString());
	  }

	  @Override
	  public void onOpen(SQLiteDatabase db) {
		  super.onOpen(db);
		  Log.d(TAG, "onOpen");
	  }

	  /**
	   * oldVersion and newVersion are ignored: every upgrade, from any version, discards existing
	   * rows rather than migrating them.
	   */
	  @Override
	  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		  Log.d(TAG, "onUpgrade");
	    db.execSQL("DROP TABLE IF EXISTS " + "word_table");
	    StringBuilder sql = new StringBuilder();

	    sql.append("create table ").append("word_table")
	      .append(" (word_key TEXT not null, word_volume TEXT, word_ch TEXT, word_info TEXT, word_extra TEXT);");
	    db.execSQL(sql.toString());
	    
	    db.execSQL("DROP TABLE IF EXISTS " + "message_table");
	    sql = new StringBuilder();
	    sql.append("create table ").append("message_table")
	    .append(" (message_id INTEGER, message_user_id INTEGER, mesage_user_avatar TEXT, message_content TEXT, message_create_time INTEGER, message_type INTEGER, message_role INTEGER, message_degree_logo TEXT, message_star INTEGER);");
	    db.execSQL(sql.toString());
	    
	    db.execSQL("DROP TABLE IF EXISTS " + "production_table");
	    sql = new StringBuilder();
	    sql.append("create table ").append("production_table")
	    .append(" (production_id INTEGER PRIMARY KEY AUTOINCREMENT, user_id INTEGER, scene_id INTEGER, scene_name TEXT, lesson_id TEXT, lesson_name TEXT, cover TEXT, score TEXT, file_path TEXT, time TEXT);");
	    db.execSQL(sql.toString());
	    
	    db.execSQL("DROP TABLE IF EXISTS upload_task_table");
	    sql = new StringBuilder();
	    sql.append("create table ").append("upload_task_table")
	    .append(" (task_id INTEGER PRIMARY KEY AUTOINCREMENT, user_id INTEGER, children_id INTEGER, md5 TEXT, priority INTEGER, time INTEGER, obj_type TEXT, obj_data TEXT);");
	    db.execSQL(sql.toString());
	    
	    // DROP_SQL uses IF EXISTS, so an upgrade from a database that never had object_table does
	    // not fail here.
	    db.execSQL(GyObjectDbManger.DROP_SQL);
	    sql = new StringBuilder();
	    sql.append(GyObjectDbManger.CREATE_SQL);
	    db.execSQL(sql.toString());
	    
	  }
}
