/*
 * Persisted search history entry with its database key, text, creation time and creator id, which
 * greenDAO loads and saves through SearchRecordDao. Once greenDAO calls __setDaoSession, delete,
 * refresh and update forward to that DAO. An entity built with new and not attached throws
 * DaoException from each of them. Each method first lets a Robust patch attached via
 * changeQuickRedirect handle the call and return early.
 */
package com.mirovik.qihang.wenbo.pojo.po;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mirovik.qihang.wenbo.db.dao.SearchRecordDao;
import com.mirovik.qihang.wenbo.db.dao.WenboDaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

public class SearchRecord {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Long primaryKey;//数据库主键
    //内容
    private String content;
    // 创建时间
    private String createTime;
    //创建id
    private String createUserId;

    public SearchRecord() {
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public Long getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(Long primaryKey) {
        this.primaryKey = primaryKey;
    }

    /**
     * Sets every field of the record, including the key; the no-arg constructor leaves all of them
     * null.
     */
    public SearchRecord(Long primaryKey, String content, String createTime, String createUserId) {
        this.primaryKey = primaryKey;
        this.content = content;
        this.createTime = createTime;
        this.createUserId = createUserId;
    }

    /**
     * Transient and null until __setDaoSession runs; it keeps the session this entity was attached
     * with.
     */
    private transient WenboDaoSession daoSession;

    /**
     * The DAO that the three persistence methods forward to. A null value means detached, and
     * those methods reject it.
     */
    private transient SearchRecordDao myDao;

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
            // A supported patch result ends the call here, before the detached check.
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12377, new Class[0], Void.TYPE).isSupported) {
                    return;
            }
            if (myDao == null) {
                    throw new DaoException("Entity is detached from DAO context");
            }
            // Removes this record's row from the database through its DAO.
            myDao.delete(this);
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12378, new Class[0], Void.TYPE).isSupported) {
                    return;
            }
            if (myDao == null) {
                    throw new DaoException("Entity is detached from DAO context");
            }
            // Reloads the fields from the database, replacing unsaved in-memory changes.
            myDao.refresh(this);
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12379, new Class[0], Void.TYPE).isSupported) {
                    return;
            }
            if (myDao == null) {
                    throw new DaoException("Entity is detached from DAO context");
            }
            // Writes the current field values to this record's existing row.
            myDao.update(this);
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(WenboDaoSession daoSession) {
            if (PatchProxy.proxy(new Object[] { daoSession }, this, changeQuickRedirect, false, 12380, new Class[] { WenboDaoSession.class }, Void.TYPE).isSupported) {
                    return;
            }
            this.daoSession = daoSession;
            // Passing null detaches the entity, after which delete, refresh and update throw.
            myDao = daoSession != null ? daoSession.getSearchRecordDao() : null;
    }
}
