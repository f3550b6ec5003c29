/*
 * Maps Article objects to rows of the ARTICLE table for greenDAO, and back again. Properties lists
 * fourteen columns with ordinals 0 to 13. createTable declares them in that order, bindValues
 * writes them at statement slots ordinal+1, and both readEntity forms read them at cursor column
 * offset+ordinal, so any column change must be made in all these places together. On insert, the
 * key slot is left unbound when primaryKey is null, SQLite assigns an id, and updateKeyAfterInsert
 * writes it back. Each method first asks PatchProxy whether a replacement is registered and, if
 * so, returns that result instead of running its body.
 */
package com.mirovik.qihang.wenbo.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mirovik.qihang.wenbo.pojo.po.Article;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "ARTICLE".
 */
public class ArticleDao extends AbstractDao<Article, Long> {
    /**
     * Passed to every PatchProxy check below. When isSupport reports a replacement for a method,
     * the replacement's result is used in place of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The SQL in createTable and dropTable spells the table name out instead of using this
     * constant, so all three must change together.
     */
    public static final String TABLENAME = "ARTICLE";

    /**
     * Set only by the two-argument constructor. attachEntity hands it to each attached entity, so
     * with the one-argument constructor entities receive null.
     */
    private WenboDaoSession daoSession;

    /**
     * Properties of entity Article.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal that fixes the column's position throughout this
         * class. primaryKey maps to the column _id. The Long key and the String fields are the
         * only ones that may hold NULL, which matches the NOT NULL clauses on every int column.
         */
        public final static Property PrimaryKey = new Property(0, Long.class, "primaryKey", true, "_id");
        public final static Property ArticleId = new Property(1, int.class, "articleId", false, "ARTICLE_ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Type = new Property(3, int.class, "type", false, "TYPE");
        public final static Property LocalType = new Property(4, int.class, "localType", false, "LOCAL_TYPE");
        public final static Property RefId = new Property(5, int.class, "refId", false, "REF_ID");
        public final static Property RefType = new Property(6, int.class, "refType", false, "REF_TYPE");
        public final static Property RefUserId = new Property(7, int.class, "refUserId", false, "REF_USER_ID");
        public final static Property CategoryId = new Property(8, int.class, "categoryId", false, "CATEGORY_ID");
        public final static Property PicUrls = new Property(9, String.class, "picUrls", false, "PIC_URLS");
        public final static Property VideoUrls = new Property(10, String.class, "videoUrls", false, "VIDEO_URLS");
        public final static Property Content = new Property(11, String.class, "content", false, "CONTENT");
        public final static Property CreateTime = new Property(12, String.class, "createTime", false, "CREATE_TIME");
        public final static Property CreateUserId = new Property(13, String.class, "createUserId", false, "CREATE_USER_ID");
    }


    public ArticleDao(DaoConfig config) {
        super(config);
    }
    
    public ArticleDao(DaoConfig config, WenboDaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists is boxed as a Byte of 1 or 0 because PatchProxy takes its arguments as an
        // Object array, alongside a Class array that describes their types.
        if (PatchProxy.isSupport(new Object[]{db, new Byte(ifNotExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 4060, new Class[]{Database.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{db, new Byte(ifNotExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 4060, new Class[]{Database.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS "ARTICLE" (...),
        // so running it on an existing table does nothing. With false, SQLite reports an error if
        // the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ARTICLE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: primaryKey
                "\"ARTICLE_ID\" INTEGER NOT NULL ," + // 1: articleId
                "\"TITLE\" TEXT," + // 2: title
                "\"TYPE\" INTEGER NOT NULL ," + // 3: type
                "\"LOCAL_TYPE\" INTEGER NOT NULL ," + // 4: localType
                "\"REF_ID\" INTEGER NOT NULL ," + // 5: refId
                "\"REF_TYPE\" INTEGER NOT NULL ," + // 6: refType
                "\"REF_USER_ID\" INTEGER NOT NULL ," + // 7: refUserId
                "\"CATEGORY_ID\" INTEGER NOT NULL ," + // 8: categoryId
                "\"PIC_URLS\" TEXT," + // 9: picUrls
                "\"VIDEO_URLS\" TEXT," + // 10: videoUrls
                "\"CONTENT\" TEXT," + // 11: content
                "\"CREATE_TIME\" TEXT," + // 12: createTime
                "\"CREATE_USER_ID\" TEXT);"); // 13: createUserId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        if (PatchProxy.isSupport(new Object[]{db, new Byte(ifExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 4061, new Class[]{Database.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{db, new Byte(ifExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 4061, new Class[]{Database.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // With ifExists false, dropping a missing table makes SQLite report an error; true turns
        // that case into a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ARTICLE\"";
        db.execSQL(sql);
    }

    /**
     * Slot numbers are ordinal+1 because statement bindings start at 1. For example, title has
     * ordinal 2 and goes to slot 3.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, Article entity) {
        if (PatchProxy.isSupport(new Object[]{stmt, entity}, this, changeQuickRedirect, false, 4062, new Class[]{DatabaseStatement.class, Article.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{stmt, entity}, this, changeQuickRedirect, false, 4062, new Class[]{DatabaseStatement.class, Article.class}, Void.TYPE);
            return;
        }
        // The statement is reused between rows. Clearing it first makes each skipped null field go
        // in as SQL NULL instead of keeping the previous row's value.
        stmt.clearBindings();
 
        Long primaryKey = entity.getPrimaryKey();
        // For a new entity, slot 1 stays unbound, so NULL goes into the INTEGER PRIMARY KEY
        // AUTOINCREMENT column and SQLite picks the next id.
        if (primaryKey != null) {
            stmt.bindLong(1, primaryKey);
        }
        // int fields are bound unconditionally, matching their NOT NULL columns.
        stmt.bindLong(2, entity.getArticleId());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
        stmt.bindLong(4, entity.getType());
        stmt.bindLong(5, entity.getLocalType());
        stmt.bindLong(6, entity.getRefId());
        stmt.bindLong(7, entity.getRefType());
        stmt.bindLong(8, entity.getRefUserId());
        stmt.bindLong(9, entity.getCategoryId());
 
        String picUrls = entity.getPicUrls();
        if (picUrls != null) {
            stmt.bindString(10, picUrls);
        }
 
        String videoUrls = entity.getVideoUrls();
        if (videoUrls != null) {
            stmt.bindString(11, videoUrls);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(12, content);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(13, createTime);
        }
 
        String createUserId = entity.getCreateUserId();
        if (createUserId != null) {
            stmt.bindString(14, createUserId);
        }
    }

    /**
     * Writes the same bindings as the DatabaseStatement form, but to a raw SQLiteStatement. The
     * two forms must be kept in step slot for slot.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, Article entity) {
        if (PatchProxy.isSupport(new Object[]{stmt, entity}, this, changeQuickRedirect, false, 4063, new Class[]{SQLiteStatement.class, Article.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{stmt, entity}, this, changeQuickRedirect, false, 4063, new Class[]{SQLiteStatement.class, Article.class}, Void.TYPE);
            return;
        }
        stmt.clearBindings();
 
        Long primaryKey = entity.getPrimaryKey();
        if (primaryKey != null) {
            stmt.bindLong(1, primaryKey);
        }
        stmt.bindLong(2, entity.getArticleId());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
        stmt.bindLong(4, entity.getType());
        stmt.bindLong(5, entity.getLocalType());
        stmt.bindLong(6, entity.getRefId());
        stmt.bindLong(7, entity.getRefType());
        stmt.bindLong(8, entity.getRefUserId());
        stmt.bindLong(9, entity.getCategoryId());
 
        String picUrls = entity.getPicUrls();
        if (picUrls != null) {
            stmt.bindString(10, picUrls);
        }
 
        String videoUrls = entity.getVideoUrls();
        if (videoUrls != null) {
            stmt.bindString(11, videoUrls);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(12, content);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(13, createTime);
        }
 
        String createUserId = entity.getCreateUserId();
        if (createUserId != null) {
            stmt.bindString(14, createUserId);
        }
    }

    /**
     * Runs the base bookkeeping first, then gives the entity this DAO's session. That session is
     * null if the one-argument constructor was used.
     */
    @Override
    public final void attachEntity(Article entity) {
        if (PatchProxy.isSupport(new Object[]{entity}, this, changeQuickRedirect, false, 4064, new Class[]{Article.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{entity}, this, changeQuickRedirect, false, 4064, new Class[]{Article.class}, Void.TYPE);
            return;
        }
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        if (PatchProxy.isSupport(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, 4065, new Class[]{Cursor.class, Integer.TYPE}, Long.class)) {
            return (Long) PatchProxy.accessDispatch(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, 4065, new Class[]{Cursor.class, Integer.TYPE}, Long.class);
        }
        // offset is where this entity's columns begin in the cursor. A NULL _id comes back as null
        // rather than as a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Article readEntity(Cursor cursor, int offset) {
        if (PatchProxy.isSupport(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, 4066, new Class[]{Cursor.class, Integer.TYPE}, Article.class)) {
            return (Article) PatchProxy.accessDispatch(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, 4066, new Class[]{Cursor.class, Integer.TYPE}, Article.class);
        }
        // Each field k is read at column offset + k. With offset 5, as in a cursor where other
        // columns come first, title (ordinal 2) is read from column 7. Nullable columns are
        // checked with isNull so they come back as null.
        Article entity = new Article(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // primaryKey
            cursor.getInt(offset + 1), // articleId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.getInt(offset + 3), // type
            cursor.getInt(offset + 4), // localType
            cursor.getInt(offset + 5), // refId
            cursor.getInt(offset + 6), // refType
            cursor.getInt(offset + 7), // refUserId
            cursor.getInt(offset + 8), // categoryId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // picUrls
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // videoUrls
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // content
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // createTime
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // createUserId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Article entity, int offset) {
        if (PatchProxy.isSupport(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, 4067, new Class[]{Cursor.class, Article.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, 4067, new Class[]{Cursor.class, Article.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Refreshes an existing object in place, using the same offset rule as the constructor
        // form, and overwrites every field including the key.
        entity.setPrimaryKey(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setArticleId(cursor.getInt(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.getInt(offset + 3));
        entity.setLocalType(cursor.getInt(offset + 4));
        entity.setRefId(cursor.getInt(offset + 5));
        entity.setRefType(cursor.getInt(offset + 6));
        entity.setRefUserId(cursor.getInt(offset + 7));
        entity.setCategoryId(cursor.getInt(offset + 8));
        entity.setPicUrls(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setVideoUrls(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setContent(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCreateTime(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCreateUserId(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(Article entity, long rowId) {
        if (PatchProxy.isSupport(new Object[]{entity, new Long(rowId)}, this, changeQuickRedirect, false, 4068, new Class[]{Article.class, Long.TYPE}, Long.class)) {
            return (Long) PatchProxy.accessDispatch(new Object[]{entity, new Long(rowId)}, this, changeQuickRedirect, false, 4068, new Class[]{Article.class, Long.TYPE}, Long.class);
        }
        // rowId is the id SQLite assigned. Storing it gives the entity a key, so later updates and
        // deletes can find its row.
        entity.setPrimaryKey(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Article entity) {
        if (PatchProxy.isSupport(new Object[]{entity}, this, changeQuickRedirect, false, 4069, new Class[]{Article.class}, Long.class)) {
            return (Long) PatchProxy.accessDispatch(new Object[]{entity}, this, changeQuickRedirect, false, 4069, new Class[]{Article.class}, Long.class);
        }
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getPrimaryKey();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public boolean hasKey(Article entity) {
        if (PatchProxy.isSupport(new Object[]{entity}, this, changeQuickRedirect, false, 4070, new Class[]{Article.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{entity}, this, changeQuickRedirect, false, 4070, new Class[]{Article.class}, Boolean.TYPE)).booleanValue();
        }
        // Unlike getKey, this reads entity without a null check, so a non-null entity is required.
        // A null primaryKey means the entity has no key yet, as with one not yet inserted.
        return entity.getPrimaryKey() != null;
    }

}
