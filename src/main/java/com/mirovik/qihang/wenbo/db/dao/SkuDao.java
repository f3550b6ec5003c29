/*
 * Maps Sku objects to and from the SKU table for greenDAO. createTable and dropTable build or
 * remove the table. The two bindValues methods write an entity's fifteen fields into a statement,
 * and readEntity and readKey rebuild them from a cursor row. All of them rely on one column order,
 * the ordinals in Properties, with each statement slot one above its ordinal. After an insert,
 * updateKeyAfterInsert stores the generated row id back on the entity. Every method except the
 * constructors and isEntityUpdateable first offers its call to PatchProxy and returns early when a
 * patch handles it.
 */
package com.mirovik.qihang.wenbo.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mirovik.qihang.wenbo.pojo.po.Sku;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for the SKU table.
 */
public class SkuDao extends AbstractDao<Sku, Long> {

    /**
     * Patch hook read by PatchProxy at the top of each patched method; while it holds no patch for
     * a method, that method's own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * Must match the quoted "SKU" used in the create and drop statements below.
     */
    public static final String TABLENAME = "SKU";

    /**
     * Properties of entity Sku.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 14 are the cursor offsets used by readEntity and the column order in
         * createTable; the fourth argument marks _id alone as the primary key. A column change has
         * to be made here, in the SQL and in both bind methods.
         */
        public final static Property PrimaryKey = new Property(0, Long.class, "primaryKey", true, "_id");
        public final static Property SkuId = new Property(1, int.class, "skuId", false, "SKU_ID");
        public final static Property skuCode = new Property(2, String.class, "skuCode", false, "SKU_CODE");
        public final static Property skuStatus = new Property(3, int.class, "skuStatus", false, "SKU_STATUS");
        public final static Property skuName = new Property(4, String.class, "skuName", false, "SKU_NAME");
        public final static Property productId = new Property(5, int.class, "productId", false, "PRODUCT_ID");
        public final static Property productName = new Property(6, String.class, "productName", false, "PRODUCT_NAME");
        public final static Property marketPrice = new Property(7, int.class, "marketPrice", false, "MARKET_PRICE");
        public final static Property addPrice = new Property(8, int.class, "addPrice", false, "ADD_PRICE");
        public final static Property price = new Property(9, int.class, "price", false, "PRICE");
        public final static Property coverUrl = new Property(10, String.class, "coverUrl", false, "COVER_URL");
        public final static Property num = new Property(11, int.class, "num", false, "NUM");
        public final static Property BrandId = new Property(12, String.class, "brandId", false, "BRAND_ID");
        public final static Property brandName = new Property(13, String.class, "brandName", false, "BRAND_NAME");
        public final static Property brandLogo = new Property(14, String.class, "brandLogo", false, "BRAND_LOGO");
    }

    /**
     * Stays null when the one-argument constructor is used, and attachEntity then passes null to
     * each entity.
     */
    private WenboDaoSession daoSession;


    public SkuDao(DaoConfig config) {
        super(config);
    }

    /**
     * Keeps the session so attachEntity can hand it to entities the base class attaches.
     */
    public SkuDao(DaoConfig config, WenboDaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */

    public static void createTable(Database db, boolean ifNotExists) {
        // When a patch reports the call as handled, no table is created here.
        if (PatchProxy.proxy(new Object[]{db, new Byte(ifNotExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 4128, new Class[]{Database.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "SKU" (...), so a
        // repeat call leaves an existing table alone; with false, execSQL fails if the table
        // already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Columns for Java int fields are NOT NULL, which is what lets readEntity read them with
        // getInt and no null check; text columns accept NULL. AUTOINCREMENT on _id lets SQLite
        // assign the key when slot 1 is left unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"SKU\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: primaryKey
                "\"SKU_ID\" INTEGER NOT NULL ," + // 1: skuId
                "\"SKU_CODE\" TEXT," + // 2: skuCode
                "\"SKU_STATUS\" INTEGER NOT NULL ," + // 3: skuStatus
                "\"SKU_NAME\" TEXT," + // 4: skuName
                "\"PRODUCT_ID\" INTEGER NOT NULL ," + // 5: productId
                "\"PRODUCT_NAME\" TEXT," + // 6: productName
                "\"MARKET_PRICE\" INTEGER NOT NULL ," + // 7: marketPrice
                "\"ADD_PRICE\" INTEGER NOT NULL ," + // 8: addPrice
                "\"PRICE\" INTEGER NOT NULL ," + // 9: price
                "\"COVER_URL\" TEXT," + // 10: coverUrl
                "\"NUM\" INTEGER NOT NULL ," + // 11: num
                "\"BRAND_ID\" TEXT," + // 12: brandId
                "\"BRAND_NAME\" TEXT," + // 13: brandName
                "\"BRAND_LOGO\" TEXT);"); // 14: brandLogo
    }

    /**
     * Drops the underlying database table.
     */

    public static void dropTable(Database db, boolean ifExists) {
        if (PatchProxy.proxy(new Object[]{db, new Byte(ifExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 4129, new Class[]{Database.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // With ifExists true this is DROP TABLE IF EXISTS "SKU", which does nothing when the table
        // is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SKU\"";
        db.execSQL(sql);
    }


    @Override

    public final void bindValues(DatabaseStatement stmt, Sku entity) {
        // Statement slots are 1-based, so ordinal n goes to slot n+1; for example brandId, ordinal
        // 12, is bound to slot 13.
        if (PatchProxy.proxy(new Object[]{stmt, entity}, this, changeQuickRedirect, false, 4130, new Class[]{DatabaseStatement.class, Sku.class}, Void.TYPE).isSupported) {
            return;
        }
        // Needed because a reused statement would otherwise keep the previous entity's value in
        // any slot skipped below for null, so a null field is saved as NULL only after this clear.
        stmt.clearBindings();

        Long primaryKey = entity.getPrimaryKey();
        // A null key leaves slot 1 as NULL, so on insert SQLite assigns a fresh _id.
        if (primaryKey != null) {
            stmt.bindLong(1, primaryKey);
        }
        // The int getters are widened to long for bindLong and are always bound, as their columns
        // are NOT NULL.
        stmt.bindLong(2, entity.getSkuId());

        String skuCode = entity.getSkuCode();
        if (skuCode != null) {
            stmt.bindString(3, skuCode);
        }
        stmt.bindLong(4, entity.getSkuStatus());

        String skuName = entity.getSkuName();
        if (skuName != null) {
            stmt.bindString(5, skuName);
        }
        stmt.bindLong(6, entity.getProductId());

        String productName = entity.getProductName();
        if (productName != null) {
            stmt.bindString(7, productName);
        }
        stmt.bindLong(8, entity.getMarketPrice());
        stmt.bindLong(9, entity.getAddPrice());
        stmt.bindLong(10, entity.getPrice());

        String coverUrl = entity.getCoverUrl();
        if (coverUrl != null) {
            stmt.bindString(11, coverUrl);
        }
        stmt.bindLong(12, entity.getNum());

        String brandId = entity.getBrandId();
        if (brandId != null) {
            stmt.bindString(13, brandId);
        }

        String brandName = entity.getBrandName();
        if (brandName != null) {
            stmt.bindString(14, brandName);
        }

        String brandLogo = entity.getBrandLogo();
        if (brandLogo != null) {
            stmt.bindString(15, brandLogo);
        }
    }

    @Override

    public final void bindValues(SQLiteStatement stmt, Sku entity) {
        // Same slot layout and null handling as the DatabaseStatement version, for a raw
        // SQLiteStatement; both methods must stay in step.
        if (PatchProxy.proxy(new Object[]{stmt, entity}, this, changeQuickRedirect, false, 4131, new Class[]{SQLiteStatement.class, Sku.class}, Void.TYPE).isSupported) {
            return;
        }
        stmt.clearBindings();

        Long primaryKey = entity.getPrimaryKey();
        if (primaryKey != null) {
            stmt.bindLong(1, primaryKey);
        }
        stmt.bindLong(2, entity.getSkuId());

        String skuCode = entity.getSkuCode();
        if (skuCode != null) {
            stmt.bindString(3, skuCode);
        }
        stmt.bindLong(4, entity.getSkuStatus());

        String skuName = entity.getSkuName();
        if (skuName != null) {
            stmt.bindString(5, skuName);
        }
        stmt.bindLong(6, entity.getProductId());

        String productName = entity.getProductName();
        if (productName != null) {
            stmt.bindString(7, productName);
        }
        stmt.bindLong(8, entity.getMarketPrice());
        stmt.bindLong(9, entity.getAddPrice());
        stmt.bindLong(10, entity.getPrice());

        String coverUrl = entity.getCoverUrl();
        if (coverUrl != null) {
            stmt.bindString(11, coverUrl);
        }
        stmt.bindLong(12, entity.getNum());

        String brandId = entity.getBrandId();
        if (brandId != null) {
            stmt.bindString(13, brandId);
        }

        String brandName = entity.getBrandName();
        if (brandName != null) {
            stmt.bindString(14, brandName);
        }

        String brandLogo = entity.getBrandLogo();
        if (brandLogo != null) {
            stmt.bindString(15, brandLogo);
        }
    }

    @Override

    public Long readKey(Cursor cursor, int offset) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, 4133, new Class[]{Cursor.class, Integer.TYPE}, Long.class);
        if (result.isSupported) {
            return (Long) result.result;
        }
        // The key sits in the first of this entity's columns, at offset + 0; a NULL there yields
        // null rather than a value read with getLong.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override

    public Sku readEntity(Cursor cursor, int offset) {
        // offset is where this entity's 15 columns begin in the row, so a caller reading a wider
        // row can pass a non-zero offset; with offset 3, skuId comes from column 4 and brandLogo
        // from column 17.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, 4134, new Class[]{Cursor.class, Integer.TYPE}, Sku.class);
        if (result.isSupported) {
            return (Sku) result.result;
        }
        // Arguments follow the Sku constructor's order, which must match the ordinals; int columns
        // skip the null check because the schema declares them NOT NULL.
        Sku entity = new Sku( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // primaryKey
                cursor.getInt(offset + 1), // skuId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // skuCode
                cursor.getInt(offset + 3), // skuStatus
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // skuName
                cursor.getInt(offset + 5), // productId
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // productName
                cursor.getInt(offset + 7), // marketPrice
                cursor.getInt(offset + 8), // addPrice
                cursor.getInt(offset + 9), // price
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // coverUrl
                cursor.getInt(offset + 11), // num
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // brandId
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // brandName
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // brandLogo
        );
        return entity;
    }


    @Override

    public void readEntity(Cursor cursor, Sku entity, int offset) {

        // Fills an existing object instead of creating one, and sets every field including the
        // key, so none of its earlier values survive.
        if (PatchProxy.proxy(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, 4135, new Class[]{Cursor.class, Sku.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        entity.setPrimaryKey(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSkuId(cursor.getInt(offset + 1));
        entity.setSkuCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSkuStatus(cursor.getInt(offset + 3));
        entity.setSkuName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setProductId(cursor.getInt(offset + 5));
        entity.setProductName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMarketPrice(cursor.getInt(offset + 7));
        entity.setAddPrice(cursor.getInt(offset + 8));
        entity.setPrice(cursor.getInt(offset + 9));
        entity.setCoverUrl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setNum(cursor.getInt(offset + 11));
        entity.setBrandId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setBrandName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setBrandLogo(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
    }

    @Override

    public final Long updateKeyAfterInsert(Sku entity, long rowId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entity, new Long(rowId)}, this, changeQuickRedirect, false, 4136, new Class[]{Sku.class, Long.TYPE}, Long.class);
        if (result.isSupported) {
            return (Long) result.result;
        }
        // rowId is the id SQLite gave the inserted row; storing it lets later updates and deletes
        // find that row. For example a rowId of 7 sets primaryKey to 7, and 7 is returned.
        entity.setPrimaryKey(rowId);
        return rowId;
    }

    @Override

    public Long getKey(Sku entity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 4137, new Class[]{Sku.class}, Long.class);
        if (result.isSupported) {
            return (Long) result.result;
        }
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getPrimaryKey();
        } else {
            return null;
        }
    }

    @Override

    public boolean hasKey(Sku entity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 4138, new Class[]{Sku.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // An entity whose key is still null counts as not yet inserted.
        return entity.getPrimaryKey() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Reported to the base class as true, so Sku entities are treated as updatable; this
        // method has no patch check.
        return true;
    }


    @Override

    public final void attachEntity(Sku entity) {
        if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 4132, new Class[]{Sku.class}, Void.TYPE).isSupported) {
            return;
        }
        // The base class call runs first, then the entity receives this DAO's session, which is
        // null if the one-argument constructor built the DAO.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

}
