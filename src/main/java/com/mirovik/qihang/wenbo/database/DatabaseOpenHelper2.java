/*
 * Upgrades the schema in two stages. It first creates any tables that are missing, then walks each
 * version step between the old and new version, applying that step's changes. Only the step to
 * version 5 has changes; every other step is a no-op.
 */
package com.mirovik.qihang.wenbo.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.mirovik.qihang.wenbo.db.dao.WenboDaoMaster;

import org.greenrobot.greendao.database.Database;

public class DatabaseOpenHelper2 extends WenboDaoMaster.SchemaOpenHelper {

    public DatabaseOpenHelper2(Context context, String name) {
        super(context, name);
    }

    public DatabaseOpenHelper2(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // Passing true creates only the tables that don't exist yet, so existing tables and their
        // rows are kept.
        WenboDaoMaster.createAllTables(db, true);
        // Each intermediate step is visited once; for example, 3 to 6 visits 4, 5 and 6, so the
        // version 5 columns are added exactly once.
        for (int version = oldVersion + 1; version <= newVersion; version++) {
            switch (version) {
                case 5:
                    try {
                        db.execSQL("ALTER TABLE WBMESSAGE2 ADD COLUMN META_JSON TEXT");
                        db.execSQL("ALTER TABLE WBMESSAGE2 ADD COLUMN REDIRECT_URL_META TEXT");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
