/*
 * Stores objects as Gson JSON rows in one shared table, object_table. Each row is filtered by the
 * object's class name, its getItemId value, and optionally the current account id and user id from
 * AppParams. Each static method fetches the instance for a class through getInstance, whose
 * clsName becomes the obj_type value in every where clause, and then calls that instance's private
 * method. Every private operation opens with openDb, which takes a process-wide lock and opens a
 * new handle, and ends with closeDb, which closes the handle and releases the lock, so access
 * through this class runs one call at a time. A write with a flag off stores "0" in that column; a
 * read with the flag on then matches the row only if the current id is "0", while a read with the
 * flag off ignores the column.
 */
package com.branelia.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.text.TextUtils;

import com.branelia.AppParams;
import com.branelia.BraneliaApp;
import com.cyrerex.lib.http.GsonHelper;
import com.cyrerex.lib.utils.GyLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

/**
 * T restricts instances to item types that expose an id; getInstance creates one instance per
 * concrete item class.
 */
public class GyObjectDbManger<T extends GyObjectDbManger.GyDatabaseItemId> {

  private static final String TABLE_NAME = "object_table";
  private static final String COLUMN_ID = "id";
  private static final String COLUMN_USER_ID = "user_id";
  private static final String COLUMN_CHILDREN_ID = "children_id";
  private static final String COLUMN_OBJECT_DATA = "obj_data";
  private static final String COLUMN_OBJECT_TYPE = "obj_type";
  private static final String COLUMN_TIME = "time";

  private static final String TAG = "GyObjectDbManger";

  /**
   * Set once in getInstance to the fully qualified class name; it is the first where argument of
   * every query and also labels the log lines.
   */
  private String clsName;

  /**
   * Keyed by class name; entries are added and never removed.
   */
  private static HashMap<String, GyObjectDbManger> instancesMap = new HashMap<String, GyObjectDbManger>();

  /**
   * Static, so it is shared by the instances for all classes; an operation on one class waits for
   * an operation on any other class.
   */
  private static ReentrantLock dbLock = new ReentrantLock();

  /**
   * Used to build a fresh GyDatabaseHelper on each openDb.
   */
  private Context context;
  
  static final String DROP_SQL = "DROP TABLE IF EXISTS " + TABLE_NAME;
  /**
   * The table has no primary key or unique constraint, so one row per id and filter is kept only
   * by addItem's update-then-insert. Id columns are TEXT, so account and user ids are compared as
   * strings.
   */
  static final String CREATE_SQL =
      "create table " + TABLE_NAME + " (" + COLUMN_ID + " TEXT, " +
          COLUMN_USER_ID + " TEXT, " +
          COLUMN_CHILDREN_ID + " TEXT, " +
          COLUMN_TIME + " INTEGER, " +
          COLUMN_OBJECT_TYPE + " TEXT, " +
          COLUMN_OBJECT_DATA + " TEXT);";

  /**
   * Needs the BraneliaApp singleton to exist, because it reads the application context at
   * construction.
   */
  private GyObjectDbManger() {
    context = BraneliaApp.getInstance().getApplicationContext();
  }

  /**
   * Returns the new row id from insert. Returns -1 for a null item, for an unopened database, or
   * when an existing row was updated instead of inserted.
   */
  public static <W extends GyDatabaseItemId> long add(W item, boolean associateUser, boolean associateChildren) {
    if (item == null) return -1;

    // Dispatch uses the runtime class, so a subclass item gets its own instance and obj_type, and
    // its rows are separate from its parent's.
    return getInstance((Class<W>) item.getClass()).addItem(item, associateUser, associateChildren);

  }
  

  public static <W extends GyDatabaseItemId> void add(W item) {
    add(item, true, true);
  }

  public static <W extends GyDatabaseItemId> void addAsync(final W item) {
    addAsync(item, true, true);
  }

  /**
   * Each call starts a new thread and reports no result; concurrent calls run in whatever order
   * they acquire dbLock.
   */
  public static <W extends GyDatabaseItemId> void addAsync(final W item, final boolean associateUser, final boolean associateChildren) {
    new Thread() {
      @Override
      public void run() {
        add(item, associateUser, associateChildren);
      }
    }.start();
  }

  private long addItem(T item, boolean associateUser, boolean associateChildren) {
    long ret = -1;
    long st = SystemClock.uptimeMillis();
    GyLog.d(TAG, "addItem : " + clsName + " start ...");
    if (item != null) {

      SQLiteDatabase db = openDb();

      if (db != null) {
        try {
        ContentValues values = new ContentValues();

        values.put(COLUMN_ID, item.getItemId());
        // A false flag stores "0" rather than leaving the column null, so a later read with that
        // flag on matches the row only if the current id is also "0".
        values.put(COLUMN_USER_ID, associateUser ? AppParams.getInstance().getAccountId() : "0");
        values.put(COLUMN_CHILDREN_ID, associateChildren ? AppParams.getInstance().getUserId() : "0");
        // The runtime class name equals clsName, because the instance was chosen by this same
        // class; that lets later where clauses on obj_type find the row.
        values.put(COLUMN_OBJECT_TYPE, item.getClass().getName());
        values.put(COLUMN_OBJECT_DATA, GsonHelper.toJson(item));
        values.put(COLUMN_TIME, System.currentTimeMillis());

        GyLog.d(TAG, "addItem : " + clsName + " after gson:" + (SystemClock.uptimeMillis() - st));

        // Update first, insert only if nothing matched, so the same id under the same filter keeps
        // a single row. An empty id is always inserted, never matched against other rows.
        int effect = TextUtils.isEmpty(item.getItemId()) ? 0 : db.update(TABLE_NAME, values, getWhereClause(item.getItemId(), associateUser, associateChildren), getWhereArgs(item.getItemId(), associateUser, associateChildren));
        if (effect == 0) {
          ret = db.insert(TABLE_NAME, null, values);
        } else {
          // A successful update also lands here with -1; only an insert yields a row id.
          ret = -1;
        }

        } finally {
          // Runs even if Gson or the update throws, so dbLock is always released.
          closeDb(db);
        }
      } else {
        ret = -1;
      }
      GyLog.d(TAG, "addItem : " + clsName + " use time:" + (SystemClock.uptimeMillis() - st));
    }
    return ret;
  }

  /**
   * Must run once for each openDb, because it unlocks dbLock; ReentrantLock throws
   * IllegalMonitorStateException when the current thread does not hold it.
   */
  private void closeDb(SQLiteDatabase db) {
    long st = SystemClock.uptimeMillis();
    if (db != null) {
      db.close();
    }
    dbLock.unlock();
    GyLog.d(TAG, "closeDb use time:" + (SystemClock.uptimeMillis() - st));
  }

  /**
   * Runs a full queryItem, including JSON parsing, so it returns false for an empty id, for no
   * match, and for a row whose JSON or type cannot be loaded.
   */
  public static <W extends GyDatabaseItemId> boolean contain(W item, boolean associateUser, boolean associateChildren) {
    if (item == null) return false;

    Object existItem = query(item.getClass(), item.getItemId(), associateUser, associateChildren);

    return existItem == null ? false : true;
  }

  public static <W extends GyDatabaseItemId> void delete(W item) {
    delete(item, true, true);
  }

  public static <W extends GyDatabaseItemId> void delete(W item, boolean associateUser, boolean associateChildren) {
    if (item != null) {
      getInstance((Class<W>) item.getClass()).deleteItem(item, associateUser, associateChildren);
    }
  }

  /**
   * Removes every row of that class under the chosen filter, whatever their ids.
   */
  public static <W extends GyDatabaseItemId> void delete(Class<W> cls, boolean associateUser, boolean associateChildren) {
    getInstance(cls).deleteItems(associateUser, associateChildren);
  }

  /**
   * When the item's id is empty, getWhereClause drops the id test, so this delete removes every
   * row of the class under the filter, as deleteItems does.
   */
  private void deleteItem(T item, boolean associateUser, boolean associateChildren) {
    long st = SystemClock.uptimeMillis();
    if (item != null) {
      String whereClause = getWhereClause(item.getItemId(), associateUser, associateChildren);
      String[] whereArgs = getWhereArgs(item.getItemId(), associateUser, associateChildren);

      SQLiteDatabase db = openDb();
      if (db != null) {
        db.delete(TABLE_NAME, whereClause, whereArgs);
        closeDb(db);
      }
      GyLog.d(TAG, "deleteItem : " + clsName + " use time:" + (SystemClock.uptimeMillis() - st));
    }
  }

  private void deleteItems(boolean associateUser, boolean associateChildren) {
    long st = SystemClock.uptimeMillis();
    // A null id omits the id test, so the clause matches by type and filter only.
    String whereClause = getWhereClause(null, associateUser, associateChildren);
    String[] whereArgs = getWhereArgs(null, associateUser, associateChildren);

    SQLiteDatabase db = openDb();
    if (db != null) {
      db.delete(TABLE_NAME, whereClause, whereArgs);
      closeDb(db);
    }
    GyLog.d(TAG, "deleteItems : " + clsName + " use time:" + (SystemClock.uptimeMillis() - st));
  }

  public static <W extends GyDatabaseItemId> int getCount(Class<W> cls, boolean associateUser, boolean associateChildren) {
    int count = getInstance(cls).getCount(associateUser, associateChildren);
    return count;
  }

  private int getCount(boolean associateUser, boolean associateChildren) {
    int ret = 0;
    long st = SystemClock.uptimeMillis();

    String whereClause = getWhereClause(null, associateUser, associateChildren);
    String[] whereArgs = getWhereArgs(null, associateUser, associateChildren);

    SQLiteDatabase db = openDb();
    if (db != null) {
      Cursor cursor = null;
      try {
        // The count comes from the cursor's row count, so the selected columns do not affect it.
        // An exception is printed and leaves the count at 0.
        cursor = db.query(TABLE_NAME, new String[] { COLUMN_OBJECT_TYPE, COLUMN_OBJECT_DATA }, whereClause, whereArgs, null, null, null);

        if (cursor != null) {
          ret = cursor.getCount();
        }
      } catch (Exception e) {
        e.printStackTrace();
      } finally {
        if (cursor != null) {
          cursor.close();
        }
      }

      closeDb(db);
    }
    GyLog.d(TAG, "getCount : " + clsName + " use time:" + (SystemClock.uptimeMillis() - st) + "count:" + ret);
    return ret;
  }

  /**
   * On a miss, the lookup is repeated under the class monitor before a new instance is created and
   * stored.
   */
  @SuppressWarnings("unchecked")
  private static <W extends GyDatabaseItemId> GyObjectDbManger<W> getInstance(Class<W> cls) {
    String key = cls.getName();
    GyObjectDbManger ret = instancesMap.get(key);
    if (ret == null) {
      synchronized (GyObjectDbManger.class) {
        ret = instancesMap.get(key);
        if (ret == null) {
          ret = new GyObjectDbManger();
          ret.clsName = key;
          instancesMap.put(key, ret);
        }
      }
    }
    return ret;
  }

  /**
   * Argument order must match getWhereClause: class name, then the id if it is non-empty, then the
   * account id, then the user id. For example, id "42" with associateUser true and
   * associateChildren false gives [clsName, "42", accountId].
   */
  private String[] getWhereArgs(String itemId, boolean associateUser, boolean associateChildren) {
    List<String> argList = new ArrayList<String>();
    argList.add(clsName);
    if (!TextUtils.isEmpty(itemId)) {
      argList.add(itemId);
    }
    
    if (associateUser)
      argList.add(AppParams.getInstance().getAccountId() + "");
    if (associateChildren)
      argList.add(AppParams.getInstance().getUserId() + "");
    // The list always holds at least clsName, so the array passed in only fixes the element type.
    return argList.toArray(new String[1]);
  }

  /**
   * Id "42" with both flags true gives "obj_type=? and id=? and user_id=? and children_id=?"; a
   * null id with both flags false gives just "obj_type=?".
   */
  private String getWhereClause(String itemId, boolean associateUser, boolean associateChildren) {

    StringBuffer clause = new StringBuffer();
    clause.append(COLUMN_OBJECT_TYPE).append("=?");
    
    if (!TextUtils.isEmpty(itemId)) {
      clause.append(" and ").append(COLUMN_ID).append("=?");
    }

    if (associateUser)
      clause.append(" and ").append(COLUMN_USER_ID).append("=?");
    if (associateChildren)
      clause.append(" and ").append(COLUMN_CHILDREN_ID).append("=?");
    return clause.toString();
  }

  // Takes the shared lock; closeDb releases it.
  private SQLiteDatabase openDb() {
    // The lock is taken before the helper is built, so creating and upgrading the schema also run
    // under it; each call builds a new helper and handle.
    dbLock.lock();
    long st = SystemClock.uptimeMillis();
    GyDatabaseHelper helper = new GyDatabaseHelper(context);
    SQLiteDatabase db = helper.getReadableDatabase();

    GyLog.d(TAG, "openDb use time:" + (SystemClock.uptimeMillis() - st));
    return db;
  }

  public static <W extends GyDatabaseItemId> W query(Class<W> itemCls, String itemId) {
    W ret = query(itemCls, itemId, true, true);
    return ret;
  }

  public static <W extends GyDatabaseItemId> W query(Class<W> itemCls, String itemId, boolean associateUser, boolean associateChildren) {
    W ret = getInstance(itemCls).queryItem(itemId, associateUser, associateChildren);
    return ret;
  }

  /**
   * Returns null for an empty id, when no row matches, or when the stored type or JSON fails to
   * load. Only the first matching row is read.
   */
  @SuppressWarnings("unchecked")
  private T queryItem(String itemId, boolean associateUser, boolean associateChildren) {
    GyDatabaseItemId ret = null;
    long st = SystemClock.uptimeMillis();
    GyLog.d(TAG, "queryItem : " + clsName + " start ..." + itemId);
    if (!TextUtils.isEmpty(itemId)) {
      String whereClause = getWhereClause(itemId, associateUser, associateChildren);
      String[] whereArgs = getWhereArgs(itemId, associateUser, associateChildren);

      SQLiteDatabase db = openDb();
      if (db != null) {

        Cursor cursor = null;
        try {
          cursor = db.query(TABLE_NAME, new String[] { COLUMN_OBJECT_TYPE, COLUMN_OBJECT_DATA }, whereClause, whereArgs, null, null, null);
          if (cursor != null && cursor.moveToNext()) {
            String type = cursor.getString(cursor.getColumnIndex(COLUMN_OBJECT_TYPE));
            String json = cursor.getString(cursor.getColumnIndex(COLUMN_OBJECT_DATA));
            try {
              // The class comes from the stored type name, which the where clause has already
              // required to equal clsName.
              Class<?> cls = Class.forName(type);
              if (cls != null) {
                GyLog.d(TAG, "queryItem : " + clsName + " before gson:" + (SystemClock.uptimeMillis() - st));
                ret = (T) GsonHelper.getGson().fromJson(json, cls);
                GyLog.d(TAG, "queryItem : " + clsName + " after gson:" + (SystemClock.uptimeMillis() - st));
              }
            } catch (Exception e) {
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

        closeDb(db);
      }
      GyLog.d(TAG, "queryItem : " + clsName + " use time:" + (SystemClock.uptimeMillis() - st));
    }

    return (T) ret;
  }

  public static <W extends GyDatabaseItemId> int update(W item, boolean associateUser, boolean associateChildren) {
    if (item == null) return -1;

    int ret = getInstance((Class<W>) item.getClass()).updateItem(item, associateUser, associateChildren);
    return ret;
  }

  public static <W extends GyDatabaseItemId> void update(W item) {
    update(item, true, true);
  }

  /**
   * Returns the number of rows changed, or -1 for a null item. Unlike add, it never inserts. An
   * item with an empty id changes no row.
   */
  private int updateItem(T item, boolean associateUser, boolean associateChildren) {
    int ret = -1;
    long st = SystemClock.uptimeMillis();
    if (item != null) {
      String whereClause = getWhereClause(item.getItemId(), associateUser, associateChildren);
      String[] whereArgs = getWhereArgs(item.getItemId(), associateUser, associateChildren);

      SQLiteDatabase db = openDb();
      if (db != null) {
        try {

        ContentValues values = new ContentValues();
        values.put(COLUMN_ID, item.getItemId());
        values.put(COLUMN_USER_ID, associateUser ? AppParams.getInstance().getAccountId() : "0");
        values.put(COLUMN_CHILDREN_ID, associateChildren ? AppParams.getInstance().getUserId() : "0");
        values.put(COLUMN_OBJECT_TYPE, item.getClass().getName());
        values.put(COLUMN_OBJECT_DATA, GsonHelper.toJson(item));
        values.put(COLUMN_TIME, System.currentTimeMillis());

        // Skipping an empty id matters: without the id test, the where clause would match every
        // row of this class under the filter, and the update would overwrite all of them with this
        // item.
        ret = TextUtils.isEmpty(item.getItemId()) ? 0 : db.update(TABLE_NAME, values, whereClause, whereArgs);

        } finally {
          closeDb(db);
        }
      }
      GyLog.d(TAG, "updateItem : " + clsName + " use time:" + (SystemClock.uptimeMillis() - st) + " effect rows:" + ret);
    }
    return ret;
  }

  /**
   * getItemId is the lookup key. An item whose id is empty is inserted as a new row by add each
   * time and cannot be read back with query.
   */
  public static interface GyDatabaseItemId {
    public String getItemId();
  }

}
