/*
 * Holds one DAO per entity class for a single session. The constructor clones each DaoConfig from
 * the master's map so that identity caches belong to this session only, and sets the requested
 * scope type. It then builds the DAOs on those configs and registers each against its entity
 * class, so the base class can route generic calls. clearAllIdentityScopes empties all five caches
 * at once.
 */
package com.mirovik.qihang.wenbo.db.dao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mirovik.qihang.wenbo.pojo.po.Article;
import com.mirovik.qihang.wenbo.pojo.po.SearchRecord;
import com.mirovik.qihang.wenbo.pojo.po.Sku;
import com.mirovik.qihang.wenbo.pojo.po.WBMessage;
import com.mirovik.qihang.wenbo.pojo.po.WBMessage2;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Session holding the DAOs of all entities.
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class WenboDaoSession extends AbstractDaoSession {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The configs are kept so clearAllIdentityScopes can reach each DAO's identity scope.
     */
    private final DaoConfig articleConfig;
    private final DaoConfig searchRecordConfig;
    private final DaoConfig skuConfig;
    private final DaoConfig wbMessageConfig;
    private final DaoConfig wbMessage2Config;

    private final ArticleDao articleDao;
    private final SearchRecordDao searchRecordDao;
    private final SkuDao skuDao;
    private final WBMessageDao wbMessageDao;
    private final WBMessage2Dao wbMessage2Dao;

    public WenboDaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope separate from other sessions built from the
        // same map. A DAO class missing from the map makes get return null and the clone call
        // fail.
        articleConfig = daoConfigMap.get(ArticleDao.class).clone();
        articleConfig.initIdentityScope(type);

        searchRecordConfig = daoConfigMap.get(SearchRecordDao.class).clone();
        searchRecordConfig.initIdentityScope(type);

        skuConfig = daoConfigMap.get(SkuDao.class).clone();
        skuConfig.initIdentityScope(type);

        wbMessageConfig = daoConfigMap.get(WBMessageDao.class).clone();
        wbMessageConfig.initIdentityScope(type);

        wbMessage2Config = daoConfigMap.get(WBMessage2Dao.class).clone();
        wbMessage2Config.initIdentityScope(type);

        // DAOs are built only after their configs have an identity scope, because each DAO reads
        // its config when constructed.
        articleDao = new ArticleDao(articleConfig, this);
        searchRecordDao = new SearchRecordDao(searchRecordConfig, this);
        skuDao = new SkuDao(skuConfig, this);
        wbMessageDao = new WBMessageDao(wbMessageConfig, this);
        wbMessage2Dao = new WBMessage2Dao(wbMessage2Config, this);

        // Maps each entity class to its DAO, so base-class methods given an entity can find the
        // right DAO.
        registerDao(Article.class, articleDao);
        registerDao(SearchRecord.class, searchRecordDao);
        registerDao(Sku.class, skuDao);
        registerDao(WBMessage.class, wbMessageDao);
        registerDao(WBMessage2.class, wbMessage2Dao);
    }
    
    public void clearAllIdentityScopes() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4089, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Drops cached entities, so later loads read current rows from the database instead of
        // returning held objects.
        articleConfig.clearIdentityScope();
        searchRecordConfig.clearIdentityScope();
        skuConfig.clearIdentityScope();
        wbMessageConfig.clearIdentityScope();
        wbMessage2Config.clearIdentityScope();
    }

    public ArticleDao getArticleDao() {
        return articleDao;
    }

    public SearchRecordDao getSearchRecordDao() {
        return searchRecordDao;
    }

    public SkuDao getSkuDao() {
        return skuDao;
    }

    public WBMessageDao getWBMessageDao() {
        return wbMessageDao;
    }

    public WBMessage2Dao getWBMessage2Dao() {
        return wbMessage2Dao;
    }

}
