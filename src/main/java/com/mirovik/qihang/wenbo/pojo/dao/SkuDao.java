/*
 * Keeps SKU rows in a local database through the greenDAO SKU DAO from DatabaseManager, behind one
 * shared instance. save(SKUBo, num, BrandBo) copies product and brand fields into a new Sku, then
 * either inserts it or merges its quantity into the row with the same SkuId. updateSkuNum adjusts
 * the quantity alone. Lookups, deletions and the price total match rows by the SkuId column, while
 * queryAll and the brand grouping order by primary key. Most methods catch exceptions, but
 * updateSkuNum, convert2SkuBo and calculateTotalMoney let them reach the caller.
 */
package com.mirovik.qihang.wenbo.pojo.dao;

import android.database.Cursor;

import com.mirovik.qihang.wenbo.database.DatabaseManager;
import com.mirovik.qihang.wenbo.pojo.bo.BrandBo;
import com.mirovik.qihang.wenbo.pojo.bo.SKUBo;
import com.mirovik.qihang.wenbo.pojo.po.Sku;
import com.mirovik.qihang.wenbo.util.json.GsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class SkuDao {
    public static SkuDao getInstance() {
        return SkuDao.Holder.mInstance;
    }

    private SkuDao() {
    }

    private static class Holder {
        private static SkuDao mInstance = new SkuDao();
    }

    /**
     * 保存sku
     *
     * @param sku
     */
    public void save(Sku sku) {
        if (sku == null) {
            return;
        }
        try {
            DatabaseManager.getInstance().getDaoSession().getSkuDao().save(sku);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新sku
     *
     * @param sku
     */
    public void update(Sku sku) {
        if (sku == null) {
            return;
        }
        try {
            DatabaseManager.getInstance().getDaoSession().getSkuDao().update(sku);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除sku
     *
     * @param sku
     */
    public void del(Sku sku) {
        try {
            DatabaseManager.getInstance().getDaoSession().getSkuDao().delete(sku);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除全部
     */
    public void delAll() {
        try {
            DatabaseManager.getInstance().getDaoSession().getSkuDao().deleteAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询全部sku
     *
     * @return
     */
    public List<Sku> queryAll() {
        try {
            QueryBuilder<Sku> qb = DatabaseManager.getInstance().getDaoSession().getSkuDao().queryBuilder();
            // Rows come back highest primary key first. Any exception is dropped without logging
            // and yields an empty list.
            qb.orderDesc(com.mirovik.qihang.wenbo.db.dao.SkuDao.Properties.PrimaryKey);
            return qb.list();
        } catch (Exception e) {

        }
        return new ArrayList<>();
    }

    /**
     * 分组查询sku
     *
     * @return
     */
    public List<Sku> querySkuGroupByBrand(boolean asc) {
        Cursor cursor = null;
        try {
            String order = asc ? " ASC " : " DESC ";
            // Yields one row per BrandId, with the other columns taken from whichever row of that
            // group SQLite picks, ordered by primary key. There are no placeholders, so the
            // argument array is empty.
            String sql = "SELECT *  FROM SKU GROUP BY " + com.mirovik.qihang.wenbo.db.dao.SkuDao.Properties.BrandId.columnName
                    + " ORDER BY " + com.mirovik.qihang.wenbo.db.dao.SkuDao.Properties.PrimaryKey.columnName + order;
            com.mirovik.qihang.wenbo.db.dao.SkuDao dao = DatabaseManager.getInstance().getDaoSession().getSkuDao();
            cursor = dao.getDatabase().rawQuery(sql, new String[]{});
            return loadAllFromCursor(dao, cursor);
        } catch (Exception e) {

        } finally {
            if (cursor != null) cursor.close();
        }
        return new ArrayList<>();
    }

    /**
     * Reads every row of an open cursor into Sku entities without closing it; the caller closes it
     * in its finally block. An empty cursor returns an empty list before any move.
     */
    private List<Sku> loadAllFromCursor(com.mirovik.qihang.wenbo.db.dao.SkuDao dao, Cursor cursor) {
        int count = cursor.getCount();
        if (count == 0) {
            return new ArrayList();
        }

        List<Sku> list = new ArrayList<>(count);

        if (cursor.moveToFirst()) {

            do {
                list.add(dao.readEntity(cursor, 0));
            } while (cursor.moveToNext());
        }
        return list;
    }

    /**
     * 删除sku
     *
     * @param primaryKey
     */
    public void delById(int primaryKey) {
        try {
            com.mirovik.qihang.wenbo.db.dao.SkuDao dao = DatabaseManager.getInstance().getDaoSession().getSkuDao();
            // Despite the parameter name, this matches the SkuId column. unique() fails when
            // several rows share that SkuId, and that exception is printed.
            Sku sku = dao.queryBuilder().where(com.mirovik.qihang.wenbo.db.dao.SkuDao.Properties.SkuId.eq(primaryKey)).unique();
            if (sku != null)
                dao.delete(sku);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 批量删除
     *
     * @param primaryIds
     */
    public void delById(ArrayList<Integer> primaryIds) {
        try {
            com.mirovik.qihang.wenbo.db.dao.SkuDao dao = DatabaseManager.getInstance().getDaoSession().getSkuDao();
            // in() builds one SQL IN list from all the ids, and the matches are deleted in a
            // single transaction. Ids with no row are ignored.
            List<Sku> sku = dao.queryBuilder().where(com.mirovik.qihang.wenbo.db.dao.SkuDao.Properties.SkuId.in(primaryIds)).list();
            if (sku != null)
                dao.deleteInTx(sku);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新数量
     *
     * @param skuBo
     * @param num
     */
    public boolean updateSkuNum(SKUBo skuBo, Integer num) {
        if (skuBo == null)
            return false;
        com.mirovik.qihang.wenbo.db.dao.SkuDao dao = DatabaseManager.getInstance().getDaoSession().getSkuDao();
        Sku sku = dao.queryBuilder().where(com.mirovik.qihang.wenbo.db.dao.SkuDao.Properties.SkuId.eq(skuBo.getSkuId())).unique();
        if (sku != null) {
            // num is a delta, not a new total: a stored 3 with num -1 becomes 2. The method
            // returns false when no row has that SkuId.
            sku.setNum(sku.getNum() + num);
            dao.update(sku);
            return true;
        }
        return false;
    }

    /**
     * 添加sku，若数量有变保存入库
     *
     * @param skuBo
     * @param num
     * @param brandBo
     */
    public boolean save(SKUBo skuBo, Integer num, BrandBo brandBo) {
        try {
            // A zero quantity returns false before the database is touched. A null num fails on
            // unboxing and is caught, which also returns false.
            if (skuBo == null || brandBo == null || num == 0) return false;
            com.mirovik.qihang.wenbo.db.dao.SkuDao dao = DatabaseManager.getInstance().getDaoSession().getSkuDao();
            Sku entity = new Sku();
            entity.setAddPrice(skuBo.getAddPrice());
            entity.setCoverUrl(skuBo.getCoverUrl());
            entity.setMarketPrice(skuBo.getMarketPrice());
            entity.setPrice(skuBo.getPrice());
            entity.setProductId(skuBo.getProductId());
            entity.setProductName(skuBo.getProductName());
            entity.setSkuCode(skuBo.getSkuCode());
            entity.setSkuId(skuBo.getSkuId());
            entity.setSkuStatus(skuBo.getSkuStatus());
            entity.setSkuName(skuBo.getSkuName());

            // The merchant id is stored as text in BrandId, the column that querySkuGroupByBrand
            // groups by.
            entity.setBrandId(brandBo.getMerchantId() + "");
            entity.setBrandLogo(brandBo.getCoverUrl());
            entity.setBrandName(brandBo.getMerchantName());

            // On a match, the existing primary key is copied so that update overwrites that row
            // with the fresh fields while quantities add, e.g. a stored 3 plus num 2 saves 5.
            // Without a match, the entity is inserted with num as its quantity.
            Sku queryEntity = dao.queryBuilder().where(com.mirovik.qihang.wenbo.db.dao.SkuDao.Properties.SkuId.eq(skuBo.getSkuId())).unique();
            if (queryEntity != null) {
                entity.setPrimaryKey(queryEntity.getPrimaryKey());
                entity.setNum(queryEntity.getNum() + num);
                dao.update(entity);
            } else {
                entity.setNum(num);

                dao.insert(entity);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 转换对象
     *
     * @param sku
     * @return
     */
    public SKUBo convert2SkuBo(Sku sku) {
        if (sku == null) return null;
        // Converts by serializing the Sku to JSON and reading that text back as an SKUBo, instead
        // of copying fields one by one.
        String data = GsonUtils.getInstance().toJson2(sku);
        return GsonUtils.getInstance().fromJson(data, SKUBo.class);
    }

    public double calculateTotalMoney(ArrayList<Integer> skuIds) {
        double result = 0;
        // A null or empty id list returns 0 without a query, and ids with no stored row add
        // nothing.
        if (skuIds == null || skuIds.isEmpty()) return result;
        com.mirovik.qihang.wenbo.db.dao.SkuDao dao = DatabaseManager.getInstance().getDaoSession().getSkuDao();
        List<Sku> list = dao.queryBuilder().where(com.mirovik.qihang.wenbo.db.dao.SkuDao.Properties.SkuId.in(skuIds)).list();
        if (list == null) return result;
        for (Sku sku : list
        ) {
            // Each row adds its quantity times its unit price, e.g. num 2 at price 9.5 adds 19.0.
            result += sku.getNum() * sku.getPrice();
        }
        return result;
    }
}
