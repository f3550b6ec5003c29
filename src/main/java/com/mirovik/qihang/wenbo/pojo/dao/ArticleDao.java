/*
 * Singleton helper over the greenDAO session from DatabaseManager for storing, querying and
 * deleting Article rows. It also turns an Article into the string-keyed map used to post it from
 * H5. Every database method except the two that return early on null catches and prints exceptions
 * instead of throwing. Failures therefore show up as empty lists or silent no-ops. The type query
 * is scoped to the user currently held by UserManager.
 */
package com.mirovik.qihang.wenbo.pojo.dao;

import com.mirovik.qihang.wenbo.database.DatabaseManager;
import com.mirovik.qihang.wenbo.manager.user.UserManager;
import com.mirovik.qihang.wenbo.pojo.bo.ImageBo;
import com.mirovik.qihang.wenbo.pojo.bo.VideoBo;
import com.mirovik.qihang.wenbo.pojo.po.Article;
import com.mirovik.qihang.wenbo.util.json.GsonUtils;
import com.mirovik.qihang.wenbo.widget.richeditor.model.Meta;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;

/**
 * 帖子相关Dao
 */

public class ArticleDao {

    /**
     * Holder idiom: the single instance is built when Holder is first loaded, on the first
     * getInstance call; class initialization runs once, so no explicit locking is needed.
     */
    private static class Holder {
        private static ArticleDao mInstance = new ArticleDao();
    }

    private ArticleDao() {
    }

    public static ArticleDao getInstance() {
        return Holder.mInstance;
    }

    /**
     * 将Article转化成H5上传发帖所用的参数
     *
     * @param article
     * @return
     */
    public HashMap<String, String> article2HttpParam(Article article) {
        // A null article yields an empty map, not null.
        HashMap params = new HashMap<>();
        if (article == null) {
            return params;
        }

        // Only the title gets an empty-string default; content and categoryId below are put as
        // returned, even if null.
        params.put("title", article.getTitle() == null ? "" : article.getTitle());
        params.put("feedType", article.getType());
        // The three ref keys are present only when their values are non-zero, so a map without
        // refId means no reference was set.
        if (article.getRefId() != 0) {
            params.put("refId", article.getRefId());
        }
        if (article.getRefType() != 0) {
            params.put("refType", article.getRefType());
        }
        if (article.getRefUserId() != 0) {
            params.put("refUserId", article.getRefUserId());
        }
        // Always sent empty; no topic meta is built here.
        params.put("withTopicMeta", "");
        // Each stored picture is a JSON string. All are parsed back into ImageBo and re-serialized
        // as one JSON array, so two stored entries yield a two-element array in picUrlsMeta. No
        // pictures gives an empty string.
        if(article.getPicList() != null && article.getPicList().size() > 0) {
            List<ImageBo> list = new ArrayList<>();
            for(String strImgBo : article.getPicList()) {
                ImageBo imageBo = GsonUtils.getInstance().fromJson(strImgBo, ImageBo.class);
                list.add(imageBo);
            }
            params.put("picUrlsMeta", GsonUtils.getInstance().toJson2(list));
        }else {
            params.put("picUrlsMeta", "");
        }
        // Only the first stored video entry is parsed and sent; any further entries are ignored.
        if(article.getVideoList() != null && article.getVideoList().size() > 0) {
            VideoBo videoBo = GsonUtils.getInstance().fromJson(article.getVideoList().get(0), VideoBo.class);
            params.put("videoUrlMeta", GsonUtils.getInstance().toJson2(videoBo));
        }else {
            params.put("videoUrlMeta", "");
        }
        params.put("content", article.getContent());
        params.put("categoryId", article.getCategoryId());

        return params;
    }

    /**
     * 根据任务的类型来查找数据库中存储的所有有关这个类型的数据
     *
     * @param type
     * @return
     */
    public List<Article> queryArticleByType(int type) {
        // With no logged-in user this returns null rather than an empty list, while an exception
        // during the query returns an empty list.
        try {
            if(UserManager.getInstance().getUserInfo() == null) {
                return null;
            }

            // greenDAO joins the two where conditions with AND, so rows must match both the type
            // and the current user's id.
            List<Article> list = DatabaseManager.getInstance()
                    .getDaoSession().getArticleDao().queryBuilder()
                    .where(
                            com.mirovik.qihang.wenbo.db.dao.ArticleDao.Properties.Type.eq(type),
                            com.mirovik.qihang.wenbo.db.dao.ArticleDao.Properties.CreateUserId
                                    .eq(UserManager.getInstance().getUserInfo().getUserId())
                    )
                    .list();
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * 如果当前帖子已经存在，那么更新；如果当前帖子不存在，那么存入数据库
     *
     * @param article
     */
    public void saveIfNotExist(Article article) {
        if (article == null) {
            return;
        }

        try {
            AbstractDao dao = DatabaseManager.getInstance().getDaoSession().getArticleDao();
            // A null primary key means the row was never inserted, so save adds it; otherwise
            // update rewrites the stored row by key.
            if (article.getPrimaryKey() == null) {
                dao.save(article);
            } else {
                dao.update(article);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null is ignored; greenDAO save inserts or updates depending on the key, and any error is
     * printed and dropped.
     */
    public void saveArticle(Article article) {
        if (article == null) {
            return;
        }

        try {
            DatabaseManager.getInstance().getDaoSession().getArticleDao().save(article);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void delArticle(Article article) {
        try {
            // Articles with a null or 0 key are skipped, since 0 is treated as never stored.
            if(article != null && article.getPrimaryKey() != null && article.getPrimaryKey() != 0) {
                DatabaseManager.getInstance().getDaoSession().getArticleDao().delete(article);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps the one meta in a one-element list so the result is a JSON array, serialized through
     * GsonUtils' toJsonExposed.
     */
    @Nullable
    public String obj2Content(@NonNull Meta imageMeta) {
        List<Meta> listMeta = new ArrayList<>();
        listMeta.add(imageMeta);
        return GsonUtils.getInstance().toJsonExposed(listMeta);
    }
}
