/*
 * Opens the app's greenDAO SQLite database once and hands every caller the same DAO session built
 * on it. getInstance lazily builds the single instance from Utils.getApp(). The constructor opens
 * a writable database through DatabaseOpenHelper2, which lets Android run the helper's onUpgrade
 * when the stored schema is older. It then wraps the database in a WenboDaoMaster and creates the
 * one session that getDaoSession returns.
 */
package com.mirovik.qihang.wenbo.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.blankj.utilcode.util.Utils;
import com.mirovik.qihang.wenbo.db.dao.WenboDaoMaster;
import com.mirovik.qihang.wenbo.db.dao.WenboDaoSession;

/**
 * 数据库管理类
 */
public class DatabaseManager {
    private static final String DATABASE_NAME = "sdo_wenbo";
    private Context context;
    private DatabaseOpenHelper2 helper;
    private SQLiteDatabase database;
    private WenboDaoMaster daoMaster;
    private WenboDaoSession daoSession;
    private static volatile DatabaseManager instance;

    /**
     * Double-checked locking on the volatile field means concurrent first calls still create only
     * one instance, and so open only one database connection.
     */
    public static DatabaseManager getInstance() {
        if (instance == null) {
            synchronized (DatabaseManager.class) {
                if (instance == null) {
                    instance = new DatabaseManager(Utils.getApp());
                }
            }
        }
        return instance;
    }

    public DatabaseManager(Context context) {
        // A null context fails here, before any database work starts.
        if (context == null) {
            throw new NullPointerException("please init utils in application before");
        }
        this.context = context;
        helper = new DatabaseOpenHelper2(context, DATABASE_NAME, null);
        database = helper.getWritableDatabase();
        daoMaster = new WenboDaoMaster(database);
        daoSession = daoMaster.newDaoSession();
    }

    public WenboDaoSession getDaoSession() {
        return daoSession;
    }

}
