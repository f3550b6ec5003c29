/*
 * Persisted article entity that greenDAO reads and writes through ArticleDao. It carries ids,
 * title, kind codes, reference fields, joined picture and video URL strings, content and creation
 * data, plus list and display fields. The fourteen-argument constructor fills the stored fields,
 * while coverUrl, description, picList and videoList are set only through setters. Once
 * __setDaoSession attaches a session, delete, refresh and update forward to the DAO; before that
 * they throw DaoException. Each of those four methods first lets a Robust patch attached via
 * changeQuickRedirect handle the call and return.
 */
package com.mirovik.qihang.wenbo.pojo.po;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mirovik.qihang.wenbo.db.dao.ArticleDao;
import com.mirovik.qihang.wenbo.db.dao.WenboDaoSession;

import java.util.ArrayList;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

public class Article {
    public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * A Long so it can be null, as it is after the no-arg constructor.
         */
        private Long primaryKey;
        /**
         * 文章id
         */
        private int articleId;
        /**
         * 文章标题
         */
        private String title;
        /**
         * 文章类型
         */
        private int type;
        private int localType;

        private int refId;
        /**
         * 引用对象类型
         */
        private int refType;
        /**
         * 用户ID
         */
        private int refUserId;
        private int categoryId;
        /**
         * 图片连接地址
         */
        private String picUrls;
        /**
         * 视频链接地址
         */
        private String videoUrls;
        /**
         * 文章内容
         */
        private String content;
        /**
         * 创建时间
         */
        private String createTime;

        private String createUserId;
        //封面
        private String coverUrl;
        //描述
        private String description;
        /**
         * Not set by either constructor, so it is null until setPicList runs; nothing here fills
         * it from picUrls or keeps the two in step.
         */
        private ArrayList<String> picList;
        /**
         * Like picList, it stays null until setVideoList and is independent of videoUrls.
         */
        private ArrayList<String> videoList;

        /**
         * Leaves every object field null, including primaryKey, and every int 0.
         */
        public Article() {
        }


        /**
         * Assigns the arguments as given without checks, so a null title or content is stored as
         * null. The two session fields stay null until __setDaoSession runs.
         */
        public Article(Long primaryKey, int articleId, String title, int type, int localType, int refId,
                       int refType, int refUserId, int categoryId, String picUrls, String videoUrls,
                       String content, String createTime, String createUserId) {
                this.primaryKey = primaryKey;
                this.articleId = articleId;
                this.title = title;
                this.type = type;
                this.localType = localType;
                this.refId = refId;
                this.refType = refType;
                this.refUserId = refUserId;
                this.categoryId = categoryId;
                this.picUrls = picUrls;
                this.videoUrls = videoUrls;
                this.content = content;
                this.createTime = createTime;
                this.createUserId = createUserId;
        }

        /**
         * Transient and null until __setDaoSession runs; it is kept alongside myDao.
         */
        private transient WenboDaoSession daoSession;

        /**
         * Target of delete, refresh and update. When it is null, the entity counts as detached.
         */
        private transient ArticleDao myDao;

        /**
         * Convenient call for {@link AbstractDao#delete(Object)}.
         * Entity must attached to an entity context.
         */
        public void delete() {
                // When a patch reports the call as supported, delete ends here and this method
                // does not touch the database.
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12359, new Class[0], Void.TYPE).isSupported) {
                        return;
                }
                // Checked before the call so a detached article fails with DaoException rather
                // than a NullPointerException.
                if (myDao == null) {
                        throw new DaoException("Entity is detached from DAO context");
                }
                // Deletes the row matching this article through ArticleDao.
                myDao.delete(this);
        }

        public int getArticleId() {
            return articleId;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public String getContent() {
            return content;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCreateUserId() {
            return createUserId;
        }

        public String getDescription() {
            return description;
        }

        public int getLocalType() {
            return localType;
        }

        /**
         * Returns the stored list itself, not a copy, so edits by the caller change this article's
         * list.
         */
        public ArrayList<String> getPicList() {
            return picList;
        }

        public String getPicUrls() {
            return picUrls;
        }

        public Long getPrimaryKey() {
            return primaryKey;
        }

        public int getRefId() {
            return refId;
        }

        public int getRefType() {
            return refType;
        }

        public int getRefUserId() {
            return refUserId;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public ArrayList<String> getVideoList() {
            return videoList;
        }

        public String getVideoUrls() {
            return videoUrls;
        }

        /**
         * Convenient call for {@link AbstractDao#refresh(Object)}.
         * Entity must attached to an entity context.
         */
        public void refresh() {
                // Same patch short-cut as in delete.
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12360, new Class[0], Void.TYPE).isSupported) {
                        return;
                }
                if (myDao == null) {
                        throw new DaoException("Entity is detached from DAO context");
                }
                // Overwrites this object's fields with the stored values, discarding changes not
                // yet saved with update.
                myDao.refresh(this);
        }

        public void setArticleId(int articleId) {
            this.articleId = articleId;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCreateUserId(String createUserId) {
            this.createUserId = createUserId;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setLocalType(int localType) {
            this.localType = localType;
        }

        /**
         * Stores the caller's list reference, so later changes to that list show through
         * getPicList.
         */
        public void setPicList(ArrayList<String> picList) {
            this.picList = picList;
        }

        public void setPicUrls(String picUrls) {
            this.picUrls = picUrls;
        }

        public void setPrimaryKey(Long primaryKey) {
            this.primaryKey = primaryKey;
        }

        public void setRefId(int refId) {
            this.refId = refId;
        }

        public void setRefType(int refType) {
            this.refType = refType;
        }

        public void setRefUserId(int refUserId) {
            this.refUserId = refUserId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setVideoList(ArrayList<String> videoList) {
            this.videoList = videoList;
        }

        public void setVideoUrls(String videoUrls) {
            this.videoUrls = videoUrls;
        }

        /**
         * Convenient call for {@link AbstractDao#update(Object)}.
         * Entity must attached to an entity context.
         */
        public void update() {
                // Same patch short-cut; if a patch supports the call, nothing below runs.
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12361, new Class[0], Void.TYPE).isSupported) {
                        return;
                }
                if (myDao == null) {
                        throw new DaoException("Entity is detached from DAO context");
                }
                // Writes the current field values back to this article's existing row.
                myDao.update(this);
        }

        /**
         * called by internal mechanisms, do not call yourself.
         */
        public void __setDaoSession(WenboDaoSession daoSession) {
                // A supported patch leaves both session fields as they were.
                if (PatchProxy.proxy(new Object[]{daoSession}, this, changeQuickRedirect, false, 12362, new Class[]{WenboDaoSession.class}, Void.TYPE).isSupported) {
                        return;
                }
                this.daoSession = daoSession;
                // Getting the DAO from the session here is what makes the persistence methods
                // usable. A null session sets myDao to null and detaches the article.
                myDao = daoSession != null ? daoSession.getArticleDao() : null;
        }

}
