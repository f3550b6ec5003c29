/*
 * Registers the five DAO classes under schema version 5, creates or drops all of their tables, and
 * hands out sessions sharing this master's database and DaoConfig map. openDaoSession opens a
 * named database through DropAllOpenHelper. That helper creates every table on first open and, on
 * a schema upgrade, drops and recreates them all, discarding the stored rows. SchemaOpenHelper
 * supplies the version and the create step that DropAllOpenHelper builds on.
 */
package com.mirovik.qihang.wenbo.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 5): knows all DAOs.
*/
public class WenboDaoMaster extends AbstractDaoMaster {

    /**
     * The master and every open helper share this version. Raising it makes an existing database
     * run DropAllOpenHelper.onUpgrade, which empties all five tables.
     */
    public static final int SCHEMA_VERSION = 5;
    public static ChangeQuickRedirect changeQuickRedirect;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // As in each DAO, a supported patch result replaces the body.
        if (PatchProxy.proxy(new Object[]{db, new Byte(ifNotExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 4080, new Class[]{Database.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Each DAO issues its own CREATE TABLE. With ifNotExists false, any table that already
        // exists makes the call throw.
        ArticleDao.createTable(db, ifNotExists);
        SearchRecordDao.createTable(db, ifNotExists);
        SkuDao.createTable(db, ifNotExists);
        WBMessageDao.createTable(db, ifNotExists);
        WBMessage2Dao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        if (PatchProxy.proxy(new Object[]{db, new Byte(ifExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 4081, new Class[]{Database.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ArticleDao.dropTable(db, ifExists);
        SearchRecordDao.dropTable(db, ifExists);
        SkuDao.dropTable(db, ifExists);
        WBMessageDao.dropTable(db, ifExists);
        WBMessage2Dao.dropTable(db, ifExists);
    }
    
    /**
     * WARNING: Drops all tables on upgrade!
     * Convenience method using a {@link DropAllOpenHelper}.
     */
    public static WenboDaoSession openDaoSession(Context context, String name) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, name}, null, changeQuickRedirect, true, 4082, new Class[]{Context.class, String.class}, WenboDaoSession.class);
        if (proxy.isSupported) return (WenboDaoSession) proxy.result;
        // getWritableDb opens the database, running onCreate or onUpgrade first when the stored
        // version is missing or older.
        DatabaseOpenHelper helper = new DropAllOpenHelper(context, name);
        Database db = helper.getWritableDb();
        return new WenboDaoMaster(db).newDaoSession();
    }


    public WenboDaoMaster(SQLiteDatabase db) {
        // Wraps Android's SQLiteDatabase in greenDAO's Database interface, then registers DAOs
        // through the other constructor.
        this(new StandardDatabase(db));
    }
    
    public WenboDaoMaster(Database db) {
        // Each registerDaoClass call adds a DaoConfig to daoConfigMap. WenboDaoSession looks up
        // every DAO class there, so a class left out here makes its lookup null.
        super(db, SCHEMA_VERSION);
        registerDaoClass(ArticleDao.class);
        registerDaoClass(SearchRecordDao.class);
        registerDaoClass(SkuDao.class);
        registerDaoClass(WBMessageDao.class);
        registerDaoClass(WBMessage2Dao.class);
    }
    
    public WenboDaoSession newDaoSession() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4083, new Class[0], WenboDaoSession.class);
        // Uses the Session identity scope by default, so one session returns the same object for
        // repeated loads of a key.
        return proxy.isSupported ? (WenboDaoSession) proxy.result : new WenboDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public WenboDaoSession newDaoSession(IdentityScopeType type) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 4084, new Class[]{IdentityScopeType.class}, WenboDaoSession.class);
        return proxy.isSupported ? (WenboDaoSession) proxy.result : new WenboDaoSession(db, type, daoConfigMap);
    }
    
    @Override
    public AbstractDaoSession newSession() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4086, new Class[0], AbstractDaoSession.class);
        // Routes the base-class session factory through newDaoSession, so generic callers also get
        // a WenboDaoSession.
        return proxy.isSupported ? (AbstractDaoSession) proxy.result : newDaoSession();
    }
    
    @Override
    public AbstractDaoSession newSession(IdentityScopeType type) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 4085, new Class[]{IdentityScopeType.class}, AbstractDaoSession.class);
        return proxy.isSupported ? (AbstractDaoSession) proxy.result : newDaoSession(type);
    }
    
    /**
     * Drops all tables on upgrade and creates them again.
     */
    public static class DropAllOpenHelper extends SchemaOpenHelper {
        public static ChangeQuickRedirect changeQuickRedirect;

        public DropAllOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DropAllOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            if (PatchProxy.proxy(new Object[]{db, new Integer(oldVersion), new Integer(newVersion)}, this, changeQuickRedirect, false, 4087, new Class[]{Database.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Dropping first, with IF EXISTS, is what lets onCreate's plain CREATE TABLE succeed
            // on a database that already holds the old tables.
            dropAllTables(db, true);
            onCreate(db);
        }
    }    

    /** 
     * OpenHelper that creates all tables during onCreate.
     */
    public static abstract class SchemaOpenHelper extends DatabaseOpenHelper {
        public static ChangeQuickRedirect changeQuickRedirect;

        public SchemaOpenHelper(Context context, String name) {
            // Fixes the helper to SCHEMA_VERSION, so opening a database stored at an older version
            // triggers onUpgrade.
            super(context, name, SCHEMA_VERSION);
        }

        public SchemaOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            if (PatchProxy.proxy(new Object[]{db}, this, changeQuickRedirect, false, 4088, new Class[]{Database.class}, Void.TYPE).isSupported) {
                return;
            }
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Creates without IF NOT EXISTS. This is sound because onCreate runs on a fresh
            // database or right after all tables are dropped.
            createAllTables(db, false);
        }
    }

}
