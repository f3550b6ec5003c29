/*
 * Singleton access layer for WBMessage rows in the greenDAO session. It saves, deletes and updates
 * single messages and reads them by read flag, by creation time, or as the first or last row. No
 * query filters by user, so every read spans the whole table. Most read errors are swallowed
 * silently, giving an empty list or null; only getFirstMessage prints its error. Delete and update
 * print errors, and save lets them propagate.
 */
package com.mirovik.qihang.wenbo.pojo.dao;

import com.mirovik.qihang.wenbo.db.dao.WBMessageDao;
import com.mirovik.qihang.wenbo.database.DatabaseManager;
import com.mirovik.qihang.wenbo.pojo.po.WBMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * @Class MessageDao
 */

public class MessageDao {

    private static class Holder {
        private static MessageDao mInstance = new MessageDao();
    }

    private MessageDao() {

    }

    public static MessageDao getInstance() {
        return Holder.mInstance;
    }

    /**
     * 添加消息
     *
     * @param msg
     */
    public void saveMessage(WBMessage msg) {
        // Null is ignored; exceptions from save are not caught, so callers see them.
        if (msg == null) {
            return;
        }

        DatabaseManager.getInstance().getDaoSession().getWBMessageDao().save(msg);
    }

    /**
     * 删除消息
     *
     * @param msg
     */
    public void delMessage(WBMessage msg) {
        // Deletes by the entity's key; errors are printed and swallowed.
        try {
            DatabaseManager.getInstance().getDaoSession().getWBMessageDao().delete(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新消息已读状态
     *
     * @param msg
     */
    public void updateMessageIsRead(WBMessage msg) {
        // greenDAO update rewrites all columns of msg by primary key, not only the read flag.
        try {
            DatabaseManager.getInstance().getDaoSession().getWBMessageDao().update(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取所有已读消息
     *
     * @return
     */
    public List<WBMessage> queryReadMessage() {
        try {
            QueryBuilder<WBMessage> queryBuilder = DatabaseManager.getInstance().getDaoSession()
                    .getWBMessageDao().queryBuilder();
            // 1 means read and 0 means unread, so rows holding any other value appear in neither
            // query.
            queryBuilder.where(WBMessageDao.Properties.IsRead.eq(1));
            return queryBuilder.list();
        } catch (Exception e) {
            // Errors give an empty list without printing anything.
            return new ArrayList<>();
        }
    }

    /**
     * 获取所有未读消息
     *
     * @return
     */
    public List<WBMessage> queryUnreadMessage() {
        try {
            QueryBuilder<WBMessage> queryBuilder = DatabaseManager.getInstance().getDaoSession()
                    .getWBMessageDao().queryBuilder();
            // Covers every user's unread messages, since no user filter is applied.
            queryBuilder.where(WBMessageDao.Properties.IsRead.eq(0));
            return queryBuilder.list();
        } catch (Exception e) {
            return new ArrayList<>();
        }

    }

    /**
     * 按照判读顺序进行查询搜素
     *
     * @param isAcs
     * @return
     */
    public List<WBMessage> queryMessagesByCreateTime(boolean isAcs) {
        try {
            QueryBuilder<WBMessage> queryBuilder = DatabaseManager.getInstance().getDaoSession()
                    .getWBMessageDao().queryBuilder();
            // true sorts oldest first, false newest first, over all rows with no limit.
            if (isAcs) {
                queryBuilder.orderAsc(WBMessageDao.Properties.CreateTime);
            } else {
                queryBuilder.orderDesc(WBMessageDao.Properties.CreateTime);
            }
            return queryBuilder.list();
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * 获取所有消息
     *
     * @return
     */
    public List<WBMessage> queryAllMessageList() {
        try {
            // Every row in the table in no set order; errors give an empty list silently.
            return DatabaseManager.getInstance().getDaoSession().getWBMessageDao().queryBuilder().list();
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * 获取第一个消息
     *
     * @return
     */
    public WBMessage getFirstMessage() {
        try {
            List<WBMessage> list = DatabaseManager.getInstance()
                    .getDaoSession()
                    .getWBMessageDao()
                    .queryBuilder()
                    .list();
            // An empty table or a failed query gives null. Errors are printed first.
            if (list != null && list.size() > 0) {
                return list.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 获取最后一个消息
     *
     * @return
     */
    public WBMessage getLastMessage() {
        try {
            List<WBMessage> list = DatabaseManager.getInstance()
                    .getDaoSession().getWBMessageDao().queryBuilder().list();
            // An empty table makes the index -1; the list throws, and the catch returns null
            // without printing.
            return list.get(list.size() - 1);
        } catch (Exception e) {
            return null;
        }
    }

}
