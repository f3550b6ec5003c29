/*
 * Maps WBMessage objects to rows of the WBMESSAGE table and back, as greenDAO's AbstractDao
 * requires. Four orderings must agree: the Properties ordinals 0–14, the column order in
 * createTable, the bind indexes 1–15 used by bindValues, and the cursor offsets offset+0 to
 * offset+14 used by readKey and readEntity. The key is the autoincrement "_id" column, held as the
 * Long primaryId. After an insert, updateKeyAfterInsert writes the new row id back into the
 * entity. Each method first asks the Robust PatchProxy whether a patch handles the call, and runs
 * its own body only when none does.
 */
package com.mirovik.qihang.wenbo.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mirovik.qihang.wenbo.pojo.po.WBMessage;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "WBMESSAGE".
*/
public class WBMessageDao extends AbstractDao<WBMessage, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "WBMESSAGE";
    /**
     * Each PatchProxy.proxy call in this class consults this handle to decide whether a patch
     * replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Properties of entity WBMessage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The Property arguments are ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal equals the column's position in createTable and its cursor offset.
         * Only PrimaryId sets the key flag, on the "_id" column.
         */
        public final static Property PrimaryId = new Property(0, Long.class, "primaryId", true, "_id");
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        /**
         * The four primitive int properties (MessageType, SysId, TargetType, IsRead) map to NOT
         * NULL columns. bindValues and readEntity therefore handle them without null checks.
         */
        public final static Property MessageType = new Property(3, int.class, "messageType", false, "MESSAGE_TYPE");
        public final static Property SysId = new Property(4, int.class, "sysId", false, "SYS_ID");
        public final static Property SourceUserId = new Property(5, String.class, "sourceUserId", false, "SOURCE_USER_ID");
        public final static Property TargetUserId = new Property(6, String.class, "targetUserId", false, "TARGET_USER_ID");
        public final static Property TargetType = new Property(7, int.class, "targetType", false, "TARGET_TYPE");
        public final static Property ActionType = new Property(8, String.class, "actionType", false, "ACTION_TYPE");
        public final static Property ActionMeta = new Property(9, String.class, "actionMeta", false, "ACTION_META");
        public final static Property CreateTime = new Property(10, String.class, "createTime", false, "CREATE_TIME");
        public final static Property SourceUserName = new Property(11, String.class, "sourceUserName", false, "SOURCE_USER_NAME");
        public final static Property Content = new Property(12, String.class, "content", false, "CONTENT");
        public final static Property IsRead = new Property(13, int.class, "isRead", false, "IS_READ");
        public final static Property LocalTime = new Property(14, String.class, "localTime", false, "LOCAL_TIME");
    }


    /**
     * Builds the DAO with no owning session.
     */
    public WBMessageDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * WenboDaoSession uses this form, passing a DaoConfig cloned for that session.
     */
    public WBMessageDao(DaoConfig config, WenboDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The boolean is boxed as a Byte, 1 or 0, for the proxy. A supported result skips the SQL
        // below.
        if (PatchProxy.proxy(new Object[]{db, new Byte(ifNotExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 4166, new Class[]{Database.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The trailing space matters. With ifNotExists true the statement begins "CREATE TABLE IF
        // NOT EXISTS "WBMESSAGE"". With false it is a plain CREATE TABLE, which fails if the table
        // already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must follow the Properties ordinals. Reordering a column without also
        // changing bindValues and readEntity would shift every value into the wrong field.
        db.execSQL("CREATE TABLE " + constraint + "\"WBMESSAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: primaryId
                "\"ID\" TEXT," + // 1: id
                "\"TITLE\" TEXT," + // 2: title
                "\"MESSAGE_TYPE\" INTEGER NOT NULL ," + // 3: messageType
                "\"SYS_ID\" INTEGER NOT NULL ," + // 4: sysId
                "\"SOURCE_USER_ID\" TEXT," + // 5: sourceUserId
                "\"TARGET_USER_ID\" TEXT," + // 6: targetUserId
                "\"TARGET_TYPE\" INTEGER NOT NULL ," + // 7: targetType
                "\"ACTION_TYPE\" TEXT," + // 8: actionType
                "\"ACTION_META\" TEXT," + // 9: actionMeta
                "\"CREATE_TIME\" TEXT," + // 10: createTime
                "\"SOURCE_USER_NAME\" TEXT," + // 11: sourceUserName
                "\"CONTENT\" TEXT," + // 12: content
                "\"IS_READ\" INTEGER NOT NULL ," + // 13: isRead
                "\"LOCAL_TIME\" TEXT);"); // 14: localTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        if (PatchProxy.proxy(new Object[]{db, new Byte(ifExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 4167, new Class[]{Database.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // For example, ifExists true gives DROP TABLE IF EXISTS "WBMESSAGE". With false, the
        // statement errors when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WBMESSAGE\"";
        db.execSQL(sql);
    }

    /**
     * Binds an entity for insert or update. Each value goes to parameter ordinal + 1, because
     * SQLite parameters start at 1. A null String field is not bound at all, so that parameter
     * stays NULL.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, WBMessage entity) {
        if (PatchProxy.proxy(new Object[]{stmt, entity}, this, changeQuickRedirect, false, 4168, new Class[]{DatabaseStatement.class, WBMessage.class}, Void.TYPE).isSupported) {
            return;
        }
        // The statement is reused across entities. Without clearing, a null field would keep the
        // value bound for the previous entity.
        stmt.clearBindings();
 
        Long primaryId = entity.getPrimaryId();
        if (primaryId != null) {
            // A null primaryId leaves parameter 1 NULL, so SQLite assigns the next autoincrement
            // key on insert.
            stmt.bindLong(1, primaryId);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
        // Primitive fields are bound unconditionally, widened to long, which satisfies the NOT
        // NULL columns.
        stmt.bindLong(4, entity.getMessageType());
        stmt.bindLong(5, entity.getSysId());
 
        String sourceUserId = entity.getSourceUserId();
        if (sourceUserId != null) {
            stmt.bindString(6, sourceUserId);
        }
 
        String targetUserId = entity.getTargetUserId();
        if (targetUserId != null) {
            stmt.bindString(7, targetUserId);
        }
        stmt.bindLong(8, entity.getTargetType());
 
        String actionType = entity.getActionType();
        if (actionType != null) {
            stmt.bindString(9, actionType);
        }
 
        String actionMeta = entity.getActionMeta();
        if (actionMeta != null) {
            stmt.bindString(10, actionMeta);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(11, createTime);
        }
 
        String sourceUserName = entity.getSourceUserName();
        if (sourceUserName != null) {
            stmt.bindString(12, sourceUserName);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(13, content);
        }
        stmt.bindLong(14, entity.getIsRead());
 
        String localTime = entity.getLocalTime();
        if (localTime != null) {
            stmt.bindString(15, localTime);
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload, but on Android's SQLiteStatement. Any change
     * to one must be mirrored in the other.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, WBMessage entity) {
        if (PatchProxy.proxy(new Object[]{stmt, entity}, this, changeQuickRedirect, false, 4169, new Class[]{SQLiteStatement.class, WBMessage.class}, Void.TYPE).isSupported) {
            return;
        }
        stmt.clearBindings();
 
        Long primaryId = entity.getPrimaryId();
        if (primaryId != null) {
            stmt.bindLong(1, primaryId);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
        stmt.bindLong(4, entity.getMessageType());
        stmt.bindLong(5, entity.getSysId());
 
        String sourceUserId = entity.getSourceUserId();
        if (sourceUserId != null) {
            stmt.bindString(6, sourceUserId);
        }
 
        String targetUserId = entity.getTargetUserId();
        if (targetUserId != null) {
            stmt.bindString(7, targetUserId);
        }
        stmt.bindLong(8, entity.getTargetType());
 
        String actionType = entity.getActionType();
        if (actionType != null) {
            stmt.bindString(9, actionType);
        }
 
        String actionMeta = entity.getActionMeta();
        if (actionMeta != null) {
            stmt.bindString(10, actionMeta);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(11, createTime);
        }
 
        String sourceUserName = entity.getSourceUserName();
        if (sourceUserName != null) {
            stmt.bindString(12, sourceUserName);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(13, content);
        }
        stmt.bindLong(14, entity.getIsRead());
 
        String localTime = entity.getLocalTime();
        if (localTime != null) {
            stmt.bindString(15, localTime);
        }
    }

    /**
     * Reads only the key, from the first of this entity's columns in the row. offset is where
     * those columns start, and a NULL _id yields null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, 4170, new Class[]{Cursor.class, Integer.TYPE}, Long.class);
        if (proxy.isSupported) {
            return (Long) proxy.result;
        }
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from the row. Constructor arguments follow column order, each read at
     * offset + ordinal. With offset 3, for example, title is read from cursor column 5.
     */
    @Override
    public WBMessage readEntity(Cursor cursor, int offset) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, 4171, new Class[]{Cursor.class, Integer.TYPE}, WBMessage.class);
        if (proxy.isSupported) {
            return (WBMessage) proxy.result;
        }
        WBMessage entity = new WBMessage( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // primaryId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.getInt(offset + 3), // messageType
            cursor.getInt(offset + 4), // sysId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // sourceUserId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // targetUserId
            cursor.getInt(offset + 7), // targetType
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // actionType
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // actionMeta
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // createTime
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // sourceUserName
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // content
            cursor.getInt(offset + 13), // isRead
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // localTime
        );
        return entity;
    }
     
    /**
     * Fills an existing entity in place with the same column mapping as the constructor variant.
     * Every field is overwritten, including primaryId.
     */
    @Override
    public void readEntity(Cursor cursor, WBMessage entity, int offset) {
        if (PatchProxy.proxy(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, 4172, new Class[]{Cursor.class, WBMessage.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        entity.setPrimaryId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMessageType(cursor.getInt(offset + 3));
        entity.setSysId(cursor.getInt(offset + 4));
        entity.setSourceUserId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTargetUserId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTargetType(cursor.getInt(offset + 7));
        entity.setActionType(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setActionMeta(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCreateTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSourceUserName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setContent(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setIsRead(cursor.getInt(offset + 13));
        entity.setLocalTime(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
     }
    
    /**
     * rowId is the value the insert returned. Since "_id" is an INTEGER PRIMARY KEY, it is
     * SQLite's rowid, so rowId is the new key. For example, an insert returning 42 sets primaryId
     * to 42 and returns 42.
     */
    @Override
    public final Long updateKeyAfterInsert(WBMessage entity, long rowId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{entity, new Long(rowId)}, this, changeQuickRedirect, false, 4173, new Class[]{WBMessage.class, Long.TYPE}, Long.class);
        if (proxy.isSupported) {
            return (Long) proxy.result;
        }
        entity.setPrimaryId(rowId);
        return rowId;
    }
    
    /**
     * A null entity yields a null key rather than an exception.
     */
    @Override
    public Long getKey(WBMessage entity) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 4174, new Class[]{WBMessage.class}, Long.class);
        if (proxy.isSupported) {
            return (Long) proxy.result;
        }
        if(entity != null) {
            return entity.getPrimaryId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this dereferences entity directly, so callers must pass a non-null entity. An
     * entity counts as keyed once primaryId is set, whether by hand or by updateKeyAfterInsert.
     */
    @Override
    public boolean hasKey(WBMessage entity) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 4175, new Class[]{WBMessage.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        return entity.getPrimaryId() != null;
    }

    /**
     * Returning true lets the base class perform update and refresh operations on WBMessage
     * entities.
     */
    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
