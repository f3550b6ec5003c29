/*
 * Singleton access layer for WBMessage2 rows in the greenDAO session. It saves one message or a
 * batch, deletes, updates, and reads by read flag, creation time or position.
 * queryUnreadMessageByAsc, queryMessagesByCreateTime, queryByAsc and queryByDesc filter on
 * TargetUserId equal to the logged-in user's id, falling back to an empty string when nobody is
 * logged in. The other reads apply no user filter. List reads return an empty list on error, while
 * both save methods let exceptions propagate to the caller.
 */
package com.mirovik.qihang.wenbo.pojo.dao;

import com.mirovik.qihang.wenbo.database.DatabaseManager;
import com.mirovik.qihang.wenbo.db.dao.WBMessage2Dao;
import com.mirovik.qihang.wenbo.manager.user.UserManager;
import com.mirovik.qihang.wenbo.manager.user.model.UserInfo;
import com.mirovik.qihang.wenbo.pojo.po.WBMessage2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * @Class Message2Dao
 */

public class Message2Dao {

    private static class Holder {
        private static Message2Dao mInstance = new Message2Dao();
    }

    private Message2Dao() {

    }

    public static Message2Dao getInstance() {
        return Holder.mInstance;
    }

    /**
     * 添加消息
     *
     * @param msg
     */
    public void saveMessage(WBMessage2 msg) {
        // Null is ignored, but any exception from save is not caught here.
        if (msg == null) {
            return;
        }

        DatabaseManager.getInstance().getDaoSession().getWBMessage2Dao().save(msg);
    }

    /**
     * 添加消息列表
     *
     * @param list
     */
    public void saveMessage(List<WBMessage2> list) {
        // Null and empty lists never reach the database; saveInTx writes the whole batch inside
        // one transaction.
        if (list == null) {
            return;
        }

        if (list.size() <= 0) {
            return;
        }

        DatabaseManager.getInstance().getDaoSession().getWBMessage2Dao().saveInTx(list);
    }

    /**
     * 删除消息
     *
     * @param msg
     */
    public void delMessage(WBMessage2 msg) {
        // Deletes by the entity's key; errors are printed and swallowed.
        try {
            DatabaseManager.getInstance().getDaoSession().getWBMessage2Dao().delete(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void delMessageByList(List<WBMessage2> msgList) {
        try {
            // deleteInTx removes all given rows inside one transaction; errors are printed and
            // swallowed.
            DatabaseManager.getInstance().getDaoSession().getWBMessage2Dao().deleteInTx(msgList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新消息已读状态
     *
     * @param msg
     */
    public void updateMessageIsRead(WBMessage2 msg) {
        // greenDAO update writes every column of msg back by primary key, not only the read flag.
        try {
            DatabaseManager.getInstance().getDaoSession().getWBMessage2Dao().update(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取所有已读消息
     *
     * @return
     */
    public List<WBMessage2> queryReadMessage() {
        try {
            QueryBuilder<WBMessage2> queryBuilder = DatabaseManager.getInstance().getDaoSession()
                    .getWBMessage2Dao().queryBuilder();
            // 1 marks read here and 0 unread in queryUnreadMessageByAsc; no user filter is
            // applied, so this spans every user's messages.
            queryBuilder.where(WBMessage2Dao.Properties.IsRead.eq(1));
            return queryBuilder.list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * 按照条件获取未读消息按照创建的先后顺序
     *
     * @return
     */
    public List<WBMessage2> queryUnreadMessageByAsc(int limit) {
        try {
            QueryBuilder<WBMessage2> queryBuilder = DatabaseManager.getInstance().getDaoSession()
                    .getWBMessage2Dao().queryBuilder();
            UserInfo userInfo = UserManager.getInstance().getUserInfo();
            // With nobody logged in the id is an empty string, so only rows whose TargetUserId is
            // empty can match.
            String userId = userInfo != null ? userInfo.getUserId() : "";
            queryBuilder.orderAsc(WBMessage2Dao.Properties.CreateTime);
            queryBuilder.where(
                    WBMessage2Dao.Properties.IsRead.eq(0),
                    WBMessage2Dao.Properties.TargetUserId.eq(userId)
            );
            // Caps the result after ordering, so limit 20 returns the 20 earliest-created unread
            // messages for this user.
            queryBuilder.limit(limit);
            return queryBuilder.list();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new ArrayList<>();
    }

    /**
     * 按照判读顺序进行查询搜素
     *
     * @param isAcs
     * @return
     */
    public List<WBMessage2> queryMessagesByCreateTime(boolean isAcs) {
        try {
            QueryBuilder<WBMessage2> queryBuilder = DatabaseManager.getInstance().getDaoSession()
                    .getWBMessage2Dao().queryBuilder();
            // true sorts oldest first, false newest first; either way only the current user's
            // messages are returned, with no limit.
            if (isAcs) {
                queryBuilder.orderAsc(WBMessage2Dao.Properties.CreateTime);
            } else {
                queryBuilder.orderDesc(WBMessage2Dao.Properties.CreateTime);
            }

            UserInfo userInfo = UserManager.getInstance().getUserInfo();
            String userId = userInfo != null ? userInfo.getUserId() : "";

            return queryBuilder
                    .where(WBMessage2Dao.Properties.TargetUserId.eq(userId))
                    .list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * 获取所有消息Msg
     *
     * @return
     */
    public List<WBMessage2> queryAllMessageList() {
        try {
            // Every row in the table, for all users, in no set order.
            return DatabaseManager.getInstance().getDaoSession().getWBMessage2Dao().queryBuilder().list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * 按照创建时间循序获取钱N条消息记录
     *
     * @param limit
     * @return
     */
    public List<WBMessage2> queryByAsc(int limit) {
        // Oldest first: with limit 3 and messages created at times 1 to 5, this returns those at
        // 1, 2 and 3.
        try {
            QueryBuilder<WBMessage2> queryBuilder = DatabaseManager.getInstance().getDaoSession()
                    .getWBMessage2Dao().queryBuilder();
            queryBuilder.orderAsc(WBMessage2Dao.Properties.CreateTime);

            UserInfo info = UserManager.getInstance().getUserInfo();
            String userId = "";
            if (info != null) {
                userId = info.getUserId();
            }

            queryBuilder.where(
                    WBMessage2Dao.Properties.TargetUserId.eq(userId)
            );

            queryBuilder.limit(limit);
            return queryBuilder.list();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new ArrayList<>();
    }

    /**
     * 按照创建时间倒序获取前N条消息记录
     *
     * @param limit
     * @return
     */
    public List<WBMessage2> queryByDesc(int limit) {
        // Newest first: with limit 5 and messages created at times 1 to 8, this returns those at
        // 8, 7, 6, 5 and 4.
        try {
            QueryBuilder<WBMessage2> queryBuilder = DatabaseManager.getInstance().getDaoSession()
                    .getWBMessage2Dao().queryBuilder();
            queryBuilder.orderDesc(WBMessage2Dao.Properties.CreateTime);

            UserInfo info = UserManager.getInstance().getUserInfo();
            String userId = "";
            if (info != null) {
                userId = info.getUserId();
            }

            queryBuilder.where(
                    WBMessage2Dao.Properties.TargetUserId.eq(userId)
            );

            queryBuilder.limit(limit);
            return queryBuilder.list();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new ArrayList<>();
    }

    /**
     * 获取第一个消息
     *
     * @return
     */
    public WBMessage2 getFirstMessage() {
        try {
            List<WBMessage2> list = DatabaseManager.getInstance()
                    .getDaoSession()
                    .getWBMessage2Dao()
                    .queryBuilder()
                    .list();
            // No order or user filter is set, so this is whatever row the list holds first. An
            // empty table gives null, and errors are printed before null is returned.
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
    public WBMessage2 getLastMessage() {
        // No order or user filter is set. An empty table makes the index -1, the list throws, and
        // the catch prints the error before null is returned.
        try {
            List<WBMessage2> list = DatabaseManager.getInstance()
                    .getDaoSession().getWBMessage2Dao().queryBuilder().list();
            return list.get(list.size() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

}
