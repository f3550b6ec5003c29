/*
 * Maps WBMessage2 entities to and from the WBMESSAGE2 SQLite table for greenDAO. It creates and
 * drops the table, binds an entity's eighteen fields into statements, rebuilds or refreshes
 * entities from cursor rows, and manages the Long row key. greenDAO's AbstractDao drives the
 * instance methods: bindValues runs before a statement executes, readEntity runs while iterating
 * query results, and updateKeyAfterInsert runs once SQLite returns the new row id. Almost every
 * method first offers its call to PatchProxy with the shared changeQuickRedirect field and returns
 * the patched result when it is reported as supported. The column order in Properties,
 * createTable, the bind indexes and the cursor offsets must stay in lockstep.
 */
package com.mirovik.qihang.wenbo.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Keyed by Long through the primaryId property on the _id column, so a null key on insert lets
 * SQLite pick the next id.
 */
public class WBMessage2Dao extends AbstractDao<com.mirovik.qihang.wenbo.pojo.po.WBMessage2, Long> {

    /**
     * Static, so this one value covers both the static table helpers and the instance methods in
     * their PatchProxy checks.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The CREATE and DROP statements below spell the table name out instead of using this
     * constant, so a rename must touch all three places.
     */
    public static final String TABLENAME = "WBMESSAGE2";

    /**
     * Properties of entity WBMessage2.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal: it is the cursor offset used in readEntity and, plus
         * one, the bind index used in bindEntityValues. Only this property is flagged as the
         * primary key, and it maps to the _id column.
         */
        public final static Property PrimaryId = new Property(0, Long.class, "primaryId", true, "_id");
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property CoverUrl = new Property(2, String.class, "coverUrl", false, "COVER_URL");
        public final static Property CreateTime = new Property(3, String.class, "createTime", false, "CREATE_TIME");
        public final static Property Title = new Property(4, String.class, "title", false, "TITLE");
        public final static Property Subtitle = new Property(5, String.class, "subtitle", false, "SUBTITLE");
        public final static Property Content = new Property(6, String.class, "content", false, "CONTENT");
        /**
         * The int properties (ordinals 7 to 11, 13 and 14) match INTEGER NOT NULL columns, so they
         * are bound and read without null checks; for example, ordinal 7 binds at index 8 and is
         * read at offset + 7.
         */
        public final static Property MessageType = new Property(7, int.class, "messageType", false, "MESSAGE_TYPE");
        public final static Property SysId = new Property(8, int.class, "sysId", false, "SYS_ID");
        public final static Property TargetUserId = new Property(9, int.class, "targetUserId", false, "TARGET_USER_ID");
        public final static Property TargetType = new Property(10, int.class, "targetType", false, "TARGET_TYPE");
        public final static Property RedirectType = new Property(11, int.class, "redirectType", false, "REDIRECT_TYPE");
        public final static Property RedirectUrl = new Property(12, String.class, "redirectUrl", false, "REDIRECT_URL");
        public final static Property Status = new Property(13, int.class, "status", false, "STATUS");
        public final static Property IsRead = new Property(14, int.class, "isRead", false, "IS_READ");
        public final static Property LocalTime = new Property(15, String.class, "localTime", false, "LOCAL_TIME");
        public final static Property MetaJson = new Property(16, String.class, "metaJson", false, "META_JSON");
        public final static Property RedirectUrlMeta = new Property(17, String.class, "redirectUrlMeta", false, "REDIRECT_URL_META");
    }


    /**
     * Used when the DAO is built from a DaoConfig alone, without a WenboDaoSession.
     */
    public WBMessage2Dao(DaoConfig config) {
        super(config);
    }

    /**
     * Session form, which hands greenDAO the WenboDaoSession alongside the config.
     */
    public WBMessage2Dao(DaoConfig config, WenboDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The boolean is boxed as a byte, 1 for true and 0 for false, before it goes to PatchProxy
        // with the parameter types; a supported patch replaces table creation entirely.
        if (PatchProxy.proxy(new Object[]{db, new Byte(ifNotExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 4148, new Class[]{Database.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // With ifNotExists true the statement starts CREATE TABLE IF NOT EXISTS "WBMESSAGE2", so
        // calling it on an existing table does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must equal the Properties ordinals because rows are read by position.
        // AUTOINCREMENT on _id keeps SQLite from reusing the ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"WBMESSAGE2\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: primaryId
                "\"ID\" TEXT," + // 1: id
                "\"COVER_URL\" TEXT," + // 2: coverUrl
                "\"CREATE_TIME\" TEXT," + // 3: createTime
                "\"TITLE\" TEXT," + // 4: title
                "\"SUBTITLE\" TEXT," + // 5: subtitle
                "\"CONTENT\" TEXT," + // 6: content
                "\"MESSAGE_TYPE\" INTEGER NOT NULL ," + // 7: messageType
                "\"SYS_ID\" INTEGER NOT NULL ," + // 8: sysId
                "\"TARGET_USER_ID\" INTEGER NOT NULL ," + // 9: targetUserId
                "\"TARGET_TYPE\" INTEGER NOT NULL ," + // 10: targetType
                "\"REDIRECT_TYPE\" INTEGER NOT NULL ," + // 11: redirectType
                "\"REDIRECT_URL\" TEXT," + // 12: redirectUrl
                "\"STATUS\" INTEGER NOT NULL ," + // 13: status
                "\"IS_READ\" INTEGER NOT NULL ," + // 14: isRead
                "\"LOCAL_TIME\" TEXT," + // 15: localTime
                "\"META_JSON\" TEXT," + // 16: metaJson
                "\"REDIRECT_URL_META\" TEXT);"); // 17: redirectUrlMeta
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        if (PatchProxy.proxy(new Object[]{db, new Byte(ifExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 4149, new Class[]{Database.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // With ifExists true this yields DROP TABLE IF EXISTS "WBMESSAGE2". With false, dropping a
        // missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WBMESSAGE2\"";
        db.execSQL(sql);
    }

    /**
     * greenDAO's entry point for its DatabaseStatement wrapper. The patch check lists the entity
     * type as Object because the overridden generic parameter erases to Object.
     */
    @Override
    public void bindValues(DatabaseStatement stmt, com.mirovik.qihang.wenbo.pojo.po.WBMessage2 entity) {
        if (PatchProxy.proxy(new Object[]{stmt, entity}, this, changeQuickRedirect, false, 4162, new Class[]{DatabaseStatement.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Delegates so the column mapping lives in bindEntityValues.
        bindEntityValues(stmt, entity);
    }

    /**
     * Fills all eighteen parameters in column order; each 1-based statement index is the
     * Properties ordinal plus one.
     */
    public final void bindEntityValues(DatabaseStatement stmt, com.mirovik.qihang.wenbo.pojo.po.WBMessage2 entity) {
        if (PatchProxy.proxy(new Object[]{stmt, entity}, this, changeQuickRedirect, false, 4150, new Class[]{DatabaseStatement.class, com.mirovik.qihang.wenbo.pojo.po.WBMessage2.class}, Void.TYPE).isSupported) {
            return;
        }
        // Clears values left by a previous entity on a reused statement; without this, a null
        // field would keep the old row's value instead of binding NULL.
        stmt.clearBindings();

        // A null primaryId is left unbound, so the _id parameter stays NULL and SQLite assigns the
        // next id on insert.
        Long primaryId = entity.getPrimaryId();
        if (primaryId != null) {
            stmt.bindLong(1, primaryId);
        }

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }

        String coverUrl = entity.getCoverUrl();
        if (coverUrl != null) {
            stmt.bindString(3, coverUrl);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(4, createTime);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }

        String subtitle = entity.getSubtitle();
        if (subtitle != null) {
            stmt.bindString(6, subtitle);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(7, content);
        }
        // These int fields are always bound, matching their NOT NULL columns; an untouched field
        // is written as 0.
        stmt.bindLong(8, entity.getMessageType());
        stmt.bindLong(9, entity.getSysId());
        stmt.bindLong(10, entity.getTargetUserId());
        stmt.bindLong(11, entity.getTargetType());
        stmt.bindLong(12, entity.getRedirectType());

        String redirectUrl = entity.getRedirectUrl();
        if (redirectUrl != null) {
            stmt.bindString(13, redirectUrl);
        }
        stmt.bindLong(14, entity.getStatus());
        stmt.bindLong(15, entity.getIsRead());

        String localTime = entity.getLocalTime();
        if (localTime != null) {
            stmt.bindString(16, localTime);
        }

        String metaJson = entity.getMetaJson();
        if (metaJson != null) {
            stmt.bindString(17, metaJson);
        }

        String redirectUrlMeta = entity.getRedirectUrlMeta();
        if (redirectUrlMeta != null) {
            stmt.bindString(18, redirectUrlMeta);
        }
    }

    /**
     * Same binding for the Android SQLiteStatement type. greenDAO may use either statement form,
     * so both overloads must change together.
     */
    @Override
    public void bindValues(SQLiteStatement stmt, com.mirovik.qihang.wenbo.pojo.po.WBMessage2 entity) {
        if (PatchProxy.proxy(new Object[]{stmt, entity}, this, changeQuickRedirect, false, 4161, new Class[]{SQLiteStatement.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        bindEntityValues(stmt, entity);
    }

    /**
     * Mirrors the DatabaseStatement version line for line, so any added or reordered column must
     * be repeated in both.
     */
    public final void bindEntityValues(SQLiteStatement stmt, com.mirovik.qihang.wenbo.pojo.po.WBMessage2 entity) {
        if (PatchProxy.proxy(new Object[]{stmt, entity}, this, changeQuickRedirect, false, 4151, new Class[]{SQLiteStatement.class, com.mirovik.qihang.wenbo.pojo.po.WBMessage2.class}, Void.TYPE).isSupported) {
            return;
        }
        // Needed for the same reason as in the other overload: a statement object is reused across
        // entities.
        stmt.clearBindings();

        Long primaryId = entity.getPrimaryId();
        if (primaryId != null) {
            stmt.bindLong(1, primaryId);
        }

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }

        String coverUrl = entity.getCoverUrl();
        if (coverUrl != null) {
            stmt.bindString(3, coverUrl);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(4, createTime);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }

        String subtitle = entity.getSubtitle();
        if (subtitle != null) {
            stmt.bindString(6, subtitle);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(7, content);
        }
        stmt.bindLong(8, entity.getMessageType());
        stmt.bindLong(9, entity.getSysId());
        stmt.bindLong(10, entity.getTargetUserId());
        stmt.bindLong(11, entity.getTargetType());
        stmt.bindLong(12, entity.getRedirectType());

        String redirectUrl = entity.getRedirectUrl();
        if (redirectUrl != null) {
            stmt.bindString(13, redirectUrl);
        }
        stmt.bindLong(14, entity.getStatus());
        stmt.bindLong(15, entity.getIsRead());

        String localTime = entity.getLocalTime();
        if (localTime != null) {
            stmt.bindString(16, localTime);
        }

        String metaJson = entity.getMetaJson();
        if (metaJson != null) {
            stmt.bindString(17, metaJson);
        }

        String redirectUrlMeta = entity.getRedirectUrlMeta();
        if (redirectUrlMeta != null) {
            stmt.bindString(18, redirectUrlMeta);
        }
    }

    /**
     * Used by greenDAO where only a row's key is needed, without building the whole entity.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, 4164, new Class[]{Cursor.class, Integer.TYPE}, Object.class);
        // PatchProxy hands the result back as Object, so it is cast to Long.
        if (result.isSupported) {
            return (Long) result.result;
        }
        return readKeyFromCursor(cursor,offset);
    }

    public Long readKeyFromCursor(Cursor cursor, int offset) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, 4152, new Class[]{Cursor.class, Integer.TYPE}, Long.class);
        if (result.isSupported) {
            return (Long) result.result;
        }
        // The key sits at offset + 0, and a NULL there yields null rather than whatever getLong
        // reports for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new entity from the row starting at offset; offset is nonzero when the entity's
     * columns follow other columns, as in a joined query.
     */
    @Override
    public com.mirovik.qihang.wenbo.pojo.po.WBMessage2 readEntity(Cursor cursor, int offset) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, 4165, new Class[]{Cursor.class, Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return (com.mirovik.qihang.wenbo.pojo.po.WBMessage2) result.result;
        }
        return readEntityFromCursor(cursor,offset);
    }

    public com.mirovik.qihang.wenbo.pojo.po.WBMessage2 readEntityFromCursor(Cursor cursor, int offset) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, 4153, new Class[]{Cursor.class, Integer.TYPE}, com.mirovik.qihang.wenbo.pojo.po.WBMessage2.class);
        if (result.isSupported) {
            return (com.mirovik.qihang.wenbo.pojo.po.WBMessage2) result.result;
        }
        // Arguments go to the entity's all-fields constructor in column order. For example, with
        // offset 3, title is read from cursor column 7 and redirectUrl from column 15.
        com.mirovik.qihang.wenbo.pojo.po.WBMessage2 entity = new com.mirovik.qihang.wenbo.pojo.po.WBMessage2(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // primaryId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // coverUrl
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // createTime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // title
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // subtitle
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // content
            cursor.getInt(offset + 7), // messageType
            cursor.getInt(offset + 8), // sysId
            cursor.getInt(offset + 9), // targetUserId
            cursor.getInt(offset + 10), // targetType
            cursor.getInt(offset + 11), // redirectType
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // redirectUrl
            cursor.getInt(offset + 13), // status
            cursor.getInt(offset + 14), // isRead
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // localTime
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // metaJson
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17) // redirectUrlMeta
        );
        return entity;
    }

    /**
     * Refreshes an existing entity in place instead of allocating a new one, using the same column
     * positions as readEntityFromCursor.
     */
    @Override
    public void readEntity(Cursor cursor, com.mirovik.qihang.wenbo.pojo.po.WBMessage2 entity, int offset) {
        if (PatchProxy.proxy(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, 4163, new Class[]{Cursor.class, Object.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        readEntityFields(cursor,entity,offset);
    }

    public void readEntityFields(Cursor cursor, com.mirovik.qihang.wenbo.pojo.po.WBMessage2 entity, int offset) {
        if (PatchProxy.proxy(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, 4154, new Class[]{Cursor.class, com.mirovik.qihang.wenbo.pojo.po.WBMessage2.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Every field is overwritten, and nullable strings are set back to null when their column
        // is NULL, so no value from before the refresh survives.
        entity.setPrimaryId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCoverUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreateTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSubtitle(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setContent(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMessageType(cursor.getInt(offset + 7));
        entity.setSysId(cursor.getInt(offset + 8));
        entity.setTargetUserId(cursor.getInt(offset + 9));
        entity.setTargetType(cursor.getInt(offset + 10));
        entity.setRedirectType(cursor.getInt(offset + 11));
        entity.setRedirectUrl(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setStatus(cursor.getInt(offset + 13));
        entity.setIsRead(cursor.getInt(offset + 14));
        entity.setLocalTime(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setMetaJson(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setRedirectUrlMeta(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
     }

    /**
     * Called after an insert with the row id SQLite returned, so the caller's entity learns its
     * new key.
     */
    @Override
    public Long updateKeyAfterInsert(com.mirovik.qihang.wenbo.pojo.po.WBMessage2 entity, long rowId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entity, new Long(rowId)}, this, changeQuickRedirect, false, 4160, new Class[]{Object.class, Long.TYPE}, Object.class);
        if (result.isSupported) {
            return (Long) result.result;
        }
        return updatePrimaryKey(entity,rowId);
    }

    public final Long updatePrimaryKey(com.mirovik.qihang.wenbo.pojo.po.WBMessage2 entity, long rowId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entity, new Long(rowId)}, this, changeQuickRedirect, false, 4155, new Class[]{com.mirovik.qihang.wenbo.pojo.po.WBMessage2.class, Long.TYPE}, Long.class);
        if (result.isSupported) {
            return (Long) result.result;
        }
        // Writes the id into the entity before returning it, so a later update or delete on the
        // same object targets this row; for example, rowId 42 sets primaryId to 42 and returns 42.
        entity.setPrimaryId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(com.mirovik.qihang.wenbo.pojo.po.WBMessage2 entity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 4159, new Class[]{Object.class}, Object.class);
        if (result.isSupported) {
            return (Long) result.result;
        }
        return getPrimaryKey(entity);
    }

    /**
     * Returns null for a null entity instead of throwing.
     */
    public Long getPrimaryKey(com.mirovik.qihang.wenbo.pojo.po.WBMessage2 entity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 4156, new Class[]{com.mirovik.qihang.wenbo.pojo.po.WBMessage2.class}, Long.class);
        if (result.isSupported) {
            return (Long) result.result;
        }
        return entity != null ? entity.getPrimaryId() : null;
    }

    @Override
    public boolean hasKey(com.mirovik.qihang.wenbo.pojo.po.WBMessage2 entity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 4158, new Class[]{Object.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return hasPrimaryKey(entity);
    }

    /**
     * Unlike getPrimaryKey, this reads from entity without a null check, so a null entity throws
     * NullPointerException.
     */
    public boolean hasPrimaryKey(com.mirovik.qihang.wenbo.pojo.po.WBMessage2 entity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 4157, new Class[]{com.mirovik.qihang.wenbo.pojo.po.WBMessage2.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // An entity whose id has not been set yet counts as having no key.
        return entity.getPrimaryId() != null;
    }

    /**
     * Reports that entities can be modified, which lets greenDAO refresh them through
     * readEntity(cursor, entity, offset) and issue updates. This method has no PatchProxy check.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
