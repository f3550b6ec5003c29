/*
 * Persisted product-variant record holding ids, names, prices, quantity and brand details, stored
 * and loaded by greenDAO through SkuDao. The full constructor fills every field from its
 * arguments, and the empty one leaves them null or 0. The accessors copy values in and out without
 * checks. After greenDAO attaches the entity with __setDaoSession, delete, refresh and update
 * forward to the DAO, and each throws DaoException while the entity is detached. A Robust patch
 * attached through changeQuickRedirect can take over each of those four methods and return before
 * their own code runs.
 */
package com.mirovik.qihang.wenbo.pojo.po;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mirovik.qihang.wenbo.db.dao.SkuDao;
import com.mirovik.qihang.wenbo.db.dao.WenboDaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

public class Sku {
    public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * A Long rather than long, so it can be null, for example on a Sku built with the empty
         * constructor.
         */
        private Long primaryKey;//数据库主键


    /**
     * skuId:  int    是   skuId
     */
    private int skuId;

    /**
     * skuCode:  string    是   skuCode
     */
    private String skuCode;

    /**
     * skuStatus: int    是   skuStatus
     */
    private int skuStatus;

    /**
     * skuName:  string    是   skuName
     */
    private String skuName;

    /**
     * productId:   int   是   productId
     */
    private int productId;

    /**
     * productName:  string   是  productName
     */
    private String productName;

    /**
     * marketPrice:  int   是   marketPrice
     */
    private int marketPrice;

    /**
     * addPrice:  int   是   addPrice
     */
    private int addPrice;

    /**
     * price: int    是   price
     */
    private int price;

    /**
     * coverUrl:   string    是  coverUrl
     */
    private String coverUrl;

    /**
     * num:   int   是  num
     */
    private int num;
    /**
     * brandId:   string    是  brandId
     */
    private String brandId;
    /**
     * brandName:   string    是  brandName
     */
    private String brandName;
    /**
     * brandLogo:   string    是  brandLogo
     */
    private String brandLogo;


        /**
         * Leaves the key and all string fields null and every int 0.
         */
        public Sku() {
        }

    public int getAddPrice() {
        return addPrice;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getMarketPrice() {
        return marketPrice;
    }

    public int getNum() {
        return num;
    }

    /**
     * Returns the stored int as is; nothing here computes a unit or any relation to marketPrice or
     * addPrice.
     */
    public int getPrice() {
        return price;
    }

    public Long getPrimaryKey() {
        return primaryKey;
    }

    public int getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public int getSkuId() {
        return skuId;
    }

    public String getSkuName() {
        return skuName;
    }

    public int getSkuStatus() {
        return skuStatus;
    }

    public void setAddPrice(int addPrice) {
        this.addPrice = addPrice;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setMarketPrice(int marketPrice) {
        this.marketPrice = marketPrice;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setPrimaryKey(Long primaryKey) {
        this.primaryKey = primaryKey;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public void setSkuStatus(int skuStatus) {
        this.skuStatus = skuStatus;
    }
    /**
     * Assigns all fifteen fields in parameter order, key first, with no checks, so nulls and
     * negative prices are stored as given.
     */
    public Sku(Long primaryKey, int skuId, String skuCode, int skuStatus, String skuName, int productId,
            String productName, int marketPrice, int addPrice, int price, String coverUrl, int num,
            String brandId, String brandName, String brandLogo) {
        this.primaryKey = primaryKey;
        this.skuId = skuId;
        this.skuCode = skuCode;
        this.skuStatus = skuStatus;
        this.skuName = skuName;
        this.productId = productId;
        this.productName = productName;
        this.marketPrice = marketPrice;
        this.addPrice = addPrice;
        this.price = price;
        this.coverUrl = coverUrl;
        this.num = num;
        this.brandId = brandId;
        this.brandName = brandName;
        this.brandLogo = brandLogo;
    }
    /**
     * Transient link to the session the entity was attached with; only __setDaoSession sets it.
     */
    private transient WenboDaoSession daoSession;
    /**
     * Null for any Sku made with new until greenDAO attaches it. The three persistence methods
     * check this field.
     */
    private transient SkuDao myDao;

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
            // When a patch handles delete, the method returns here, and neither the detached check
            // nor the delete runs.
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12381, new Class[0], Void.TYPE).isSupported) {
                    return;
            }
            // Checked before any DAO call so a detached entity fails with DaoException instead of
            // a NullPointerException.
            if (myDao == null) {
                    throw new DaoException("Entity is detached from DAO context");
            }
            // Deletes the row matching this entity through SkuDao.
            myDao.delete(this);
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
            // Same early return as in delete, for a patch that handles refresh.
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12382, new Class[0], Void.TYPE).isSupported) {
                    return;
            }
            if (myDao == null) {
                    throw new DaoException("Entity is detached from DAO context");
            }
            // Overwrites the fields with the values stored in the database, dropping any changes
            // not yet saved with update.
            myDao.refresh(this);
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
            // Same patch check as in the other persistence methods.
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12383, new Class[0], Void.TYPE).isSupported) {
                    return;
            }
            if (myDao == null) {
                    throw new DaoException("Entity is detached from DAO context");
            }
            // Saves the current field values to this entity's existing row.
            myDao.update(this);
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(WenboDaoSession daoSession) {
            // A supported patch can take over attachment, in which case neither field changes.
            if (PatchProxy.proxy(new Object[] { daoSession }, this, changeQuickRedirect, false, 12384, new Class[] { WenboDaoSession.class }, Void.TYPE).isSupported) {
                    return;
            }
            this.daoSession = daoSession;
            // Looks up SkuDao from the session; a null session clears myDao and detaches the
            // entity.
            myDao = daoSession != null ? daoSession.getSkuDao() : null;
    }
}
