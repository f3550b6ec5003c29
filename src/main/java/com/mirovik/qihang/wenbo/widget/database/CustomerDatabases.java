/*
 * Opens one SQLite database per customer, named by the CUSTOMER_ prefix plus the customer id, with
 * the BRAND schema at VERSION 1.
 */
package com.mirovik.qihang.wenbo.widget.database;

import android.database.sqlite.SQLiteDatabase;

import com.blankj.utilcode.util.Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * CustomerDatabases
 *
 * @desc 每个客户单独使用一个database
 */

public class CustomerDatabases {

    public static final int VERSION = 1;
    public static final String PREFIX = "CUSTOMER_";
    public static ChangeQuickRedirect changeQuickRedirect;

    public static SQLiteDatabase getDatabase(String customerId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{customerId}, null, changeQuickRedirect, true, 13681, new Class[]{String.class}, SQLiteDatabase.class);
        if (result.isSupported) {
            return (SQLiteDatabase) result.result;
        }

        // Each call builds a new helper over the application context. For id 42 the file is
        // CUSTOMER_42, and a null id becomes CUSTOMER_null through string concatenation.
        // getWritableDatabase creates the file on first use and throws SQLiteException if it
        // cannot be opened.
        BrandDbHelper helper = new BrandDbHelper(Utils.getApp(), PREFIX+customerId, null, VERSION);
        return helper.getWritableDatabase();
    }
}
