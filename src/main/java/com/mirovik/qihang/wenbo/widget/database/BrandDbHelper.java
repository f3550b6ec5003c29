/*
 * SQLiteOpenHelper that creates a BRAND table the first time its database file is opened. The
 * table has an autoincrement _id key plus text columns ID, NAME and URL. Because onUpgrade does
 * nothing, raising the version leaves the existing schema and rows as they are.
 */
package com.mirovik.qihang.wenbo.widget.database;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BrandDbHelper extends SQLiteOpenHelper {

    private Context appContext;
    public static final String TABLE_NAME = "BRAND";
    public static ChangeQuickRedirect changeQuickRedirect;

    private String databaseName;
    public BrandDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        this.appContext = context;
        this.databaseName = name;
    }

    private void createTable(SQLiteDatabase db) {
        if (PatchProxy.proxy(new Object[]{db}, this, changeQuickRedirect, false, 13680, new Class[]{SQLiteDatabase.class}, Void.TYPE).isSupported) {
            return;
        }

        String sql;
        // Identifiers are double-quoted, and IF NOT EXISTS makes a repeat run harmless. _id is the
        // column Android cursor adapters expect, while ID is a separate text field.
        sql = "CREATE TABLE " + "IF NOT EXISTS " + "\"" +TABLE_NAME+ "\" (" +
        "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT"+
        " ,\"ID\" TEXT"+
        ",\"NAME\" TEXT"+
        ",\"URL\" TEXT"+
        ");";
        db.execSQL(sql);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        if (PatchProxy.proxy(new Object[]{db}, this, changeQuickRedirect, false, 13679, new Class[]{SQLiteDatabase.class}, Void.TYPE).isSupported) {
            return;
        }

        // SQLiteOpenHelper calls onCreate only when the database file is new.
        createTable(db);
    }

    public BrandDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, DatabaseErrorHandler errorHandler) {
        super(context, name, factory, version, errorHandler);
        this.appContext = context;
        this.databaseName = name;
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }
}
