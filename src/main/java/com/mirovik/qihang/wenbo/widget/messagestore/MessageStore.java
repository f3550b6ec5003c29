/*
 * Keeps a user's customer-service chat history in SQLite and turns it into chat list nodes.
 * Incoming JSON frames arrive through saveFromPush or saveFromJsonList, become a Message subclass
 * chosen by cmd and body type in parse, and reach saveMessage, which skips message ids already
 * stored and writes the whole message to CONTENT as JSON. queryHistory parses rows back and routes
 * each to toNodeByType or wrapByType by isFromService, while queryConversations and
 * queryUnreadCount summarize rows per brand. Each method that touches the database goes through
 * openDatabase, which creates the MESSAGE table first, so no setup call is needed.
 */
package com.mirovik.qihang.wenbo.widget.messagestore;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.meituan.robust.ChangeQuickRedirect;
import com.mirovik.qihang.wenbo.manager.user.UserManager;
import com.mirovik.qihang.wenbo.pojo.bo.MessageBo;
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo;
import com.mirovik.qihang.wenbo.util.JsonUtils2;
import com.mirovik.qihang.wenbo.util.json.GsonUtils;
import com.mirovik.qihang.wenbo.widget.chat.model.bean.ChatType;
import com.mirovik.qihang.wenbo.widget.chat.model.bean.Command;
import com.mirovik.qihang.wenbo.widget.chat.model.bean.CommentMessage;
import com.mirovik.qihang.wenbo.widget.chat.model.bean.ImageMessage;
import com.mirovik.qihang.wenbo.widget.chat.model.bean.MasterMessage;
import com.mirovik.qihang.wenbo.widget.chat.model.bean.Message;
import com.mirovik.qihang.wenbo.widget.chat.model.bean.MessageType;
import com.mirovik.qihang.wenbo.widget.chat.model.bean.ProductMessage;
import com.mirovik.qihang.wenbo.widget.chat.model.bean.ServiceMessage;
import com.mirovik.qihang.wenbo.widget.chat.model.bean.SystemMessage;
import com.mirovik.qihang.wenbo.widget.chat.model.bean.TextMessage;
import com.mirovik.qihang.wenbo.widget.chat.model.bean.UnknownMessage;
import com.mirovik.qihang.wenbo.widget.chat.model.bean.VideoMessage;
import com.mirovik.qihang.wenbo.widget.chat.model.bean.VoiceMessage;
import com.mirovik.qihang.wenbo.widget.chat.model.bean.WorkMessage;
import com.mirovik.qihang.wenbo.widget.chat.model.bean.WorkerMessage;
import com.mirovik.qihang.wenbo.widget.database.BrandDbHelper;
import com.mirovik.qihang.wenbo.widget.database.CustomerDatabases;
import com.mirovik.qihang.wenbo.widget.offline.MessageFactory;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 客服聊天记录的本地存储。Each user has a database of his own (CustomerDatabases: CUSTOMER_userId)
 * with the table BRAND (brand id, name, logo) and the table MESSAGE, one row a chat message: the
 * message JSON, its brand, command, time and read flag. It also turns messages into the list
 * nodes of the chat screen: the user's own messages on the right, the service side's on the left.
 */
public class MessageStore {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String TABLE_MESSAGE = "MESSAGE";

    private MessageStore() {
    }

    /**
     * The single instance is created when Holder is first loaded; the JVM's class initialization
     * makes that happen once, even across threads.
     */
    public static MessageStore getInstance() {
        return Holder.instance;
    }

    private SQLiteDatabase openDatabase(String userId) {
        SQLiteDatabase db = CustomerDatabases.getDatabase(userId);
        // Runs CREATE TABLE IF NOT EXISTS on every open, so a fresh user database has the table
        // before any read or write. The autoincrement _id records insertion order, which the
        // queries use to break ties on CREATE_TIME.
        db.execSQL("CREATE TABLE IF NOT EXISTS \"" + TABLE_MESSAGE + "\" ("
                + "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT"
                + ",\"MESSAGE_ID\" TEXT"
                + ",\"BRAND_ID\" TEXT"
                + ",\"CMD\" INTEGER"
                + ",\"CREATE_TIME\" INTEGER"
                + ",\"IS_READ\" INTEGER"
                + ",\"CONTENT\" TEXT"
                + ");");
        return db;
    }

    /**
     * Messages of the service side (2102, 2104) count as unread until markAllRead; the user's own
     * are stored as read.
     */
    private boolean isFromService(int cmd) {
        return cmd == Command.CMD_2102.getCmd() || cmd == Command.CMD_2104.getCmd();
    }

    /**
     * 保存一条聊天消息。A message whose messageId is stored already is not stored twice.
     */
    public void saveMessage(Message message) {
        // A user id is needed to choose the database. The queries match BRAND_ID with = ?, so a
        // row with a null brand could never be read back.
        if (message == null || message.getUserId() == null || message.getBrandId() == null) {
            return;
        }
        SQLiteDatabase db = openDatabase(message.getUserId());
        // Duplicates are detected only by message id, so a message with a null id is inserted on
        // every call.
        if (message.getId() != null) {
            Cursor cursor = db.rawQuery("SELECT \"_id\" FROM \"" + TABLE_MESSAGE + "\" WHERE \"MESSAGE_ID\" = ?",
                    new String[]{message.getId()});
            boolean stored = cursor.moveToFirst();
            cursor.close();
            if (stored) {
                return;
            }
        }
        ContentValues values = new ContentValues();
        values.put("MESSAGE_ID", message.getId());
        values.put("BRAND_ID", message.getBrandId());
        values.put("CMD", message.getCmd());
        values.put("CREATE_TIME", message.getTimestamp());
        // Service messages keep the read flag they carry, while the user's own are stored as 1.
        // countUnread also filters by CMD, so the user's rows never count.
        values.put("IS_READ", isFromService(message.getCmd()) ? message.getIsRead() : 1);
        // The whole message goes into CONTENT, which parse later reads back to rebuild the same
        // subclass.
        values.put("CONTENT", GsonUtils.getInstance().toJson2(message));
        db.insert(TABLE_MESSAGE, null, values);
    }

    /**
     * 保存推送来的报文：the user is the logged-in one, the brand the part of the token after '|'.
     */
    public void saveFromPush(String json) {
        Message message = parse(json);
        if (message == null || message.getToken() == null) {
            return;
        }
        // The pipe is escaped because split takes a regex. Example: token "abc|b42" gives brand
        // "b42". A token without '|' leaves the brand id that came with the message.
        String[] tokenArr = message.getToken().split("\\|");
        if (tokenArr.length > 1) {
            message.setBrandId(tokenArr[1]);
        }
        // Every pushed message is filed under the logged-in user's database.
        message.setUserId(UserManager.getInstance().loadUser().getUserId());
        saveMessage(message);
    }

    /**
     * 保存离线消息（socs/offlinemsg/query 的 content，每条是一个报文）
     */
    public void saveFromJsonList(List<String> jsonList) {
        if (jsonList == null) {
            return;
        }
        for (String json : jsonList) {
            // Each entry goes through saveFromPush and so through saveMessage's id check, so
            // offline messages delivered again are not stored twice.
            saveFromPush(json);
        }
    }

    /**
     * 以服务器时间更新消息时间（发送消息的响应 1201）
     */
    public void updateCreateTime(String userId, String brandId, String messageId, long timestamp) {
        if (userId == null || messageId == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("CREATE_TIME", timestamp);
        // A null brandId is bound as "", so it only matches rows whose BRAND_ID is the empty
        // string.
        openDatabase(userId).update(TABLE_MESSAGE, values, "\"MESSAGE_ID\" = ? AND \"BRAND_ID\" = ?",
                new String[]{messageId, brandId == null ? "" : brandId});
    }

    public void markAllRead(String userId, String brandId) {
        if (userId == null || brandId == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("IS_READ", 1);
        // Sets the flag on every row of the brand. The user's own rows are already 1, so in effect
        // only service messages change.
        openDatabase(userId).update(TABLE_MESSAGE, values, "\"BRAND_ID\" = ?", new String[]{brandId});
    }

    /**
     * 保存商家名称与头像
     */
    public void saveBrand(String userId, String brandId, String brandName, String brandUrl) {
        if (userId == null || brandId == null) {
            return;
        }
        SQLiteDatabase db = openDatabase(userId);
        ContentValues values = new ContentValues();
        values.put("ID", brandId);
        values.put("NAME", brandName);
        values.put("URL", brandUrl);
        // Updates first and inserts only when no row has this ID, so saving the same brand again
        // overwrites its name and URL instead of adding a row.
        if (db.update(BrandDbHelper.TABLE_NAME, values, "\"ID\" = ?", new String[]{brandId}) == 0) {
            db.insert(BrandDbHelper.TABLE_NAME, null, values);
        }
    }

    /**
     * The stored brand as {name, url}, or nulls when it was never saved.
     */
    private String[] queryBrand(SQLiteDatabase db, String brandId) {
        String[] brand = new String[2];
        Cursor cursor = db.rawQuery("SELECT \"NAME\", \"URL\" FROM \"" + BrandDbHelper.TABLE_NAME + "\" WHERE \"ID\" = ?",
                new String[]{brandId});
        // Without a stored row both entries stay null, so callers get a null name or logo instead
        // of an exception.
        if (cursor.moveToFirst()) {
            brand[0] = cursor.getString(0);
            brand[1] = cursor.getString(1);
        }
        cursor.close();
        return brand;
    }

    /**
     * 聊天记录，按时间先后。The user's messages carry userUrl as avatar, the service side's the
     * stored brand logo.
     */
    public ArrayList<NodeBo<String, Object>> queryHistory(String userId, String brandId, String userUrl) {
        ArrayList<NodeBo<String, Object>> list = new ArrayList<>();
        if (userId == null || brandId == null) {
            return list;
        }
        SQLiteDatabase db = openDatabase(userId);
        // Index 1 is the brand's logo URL, used as the avatar of every service message below.
        String brandUrl = queryBrand(db, brandId)[1];
        // Rows with the same CREATE_TIME keep the order they were inserted in, through _id.
        Cursor cursor = db.rawQuery("SELECT \"CONTENT\", \"CREATE_TIME\" FROM \"" + TABLE_MESSAGE
                        + "\" WHERE \"BRAND_ID\" = ? ORDER BY \"CREATE_TIME\", \"_id\"",
                new String[]{brandId});
        while (cursor.moveToNext()) {
            Message message = parse(cursor.getString(0));
            if (message == null) {
                // Rows for which parse returns null are left out of the list.
                continue;
            }
            // The column time replaces the one inside the JSON, because updateCreateTime may have
            // changed it to the server time since the message was saved.
            message.setTimestamp(cursor.getLong(1));
            if (isFromService(message.getCmd())) {
                message.setHeadUrl(brandUrl);
                list.add(toNodeByType(message));
            } else {
                message.setHeadUrl(userUrl);
                list.add(wrapByType(message));
            }
        }
        cursor.close();
        return list;
    }

    /**
     * 会话列表：one MessageBo a brand, with its last message and the count of unread ones.
     */
    public ArrayList<MessageBo> queryConversations(String userId) {
        ArrayList<MessageBo> list = new ArrayList<>();
        if (userId == null) {
            return list;
        }
        SQLiteDatabase db = openDatabase(userId);
        // For each row, the correlated subquery finds the _id of its brand's newest row (latest
        // CREATE_TIME, then highest _id). The outer WHERE keeps only that row, so each brand
        // yields exactly one row.
        Cursor cursor = db.rawQuery("SELECT \"BRAND_ID\", \"CONTENT\", \"CREATE_TIME\", \"CMD\" FROM \"" + TABLE_MESSAGE
                + "\" AS m WHERE \"_id\" = (SELECT \"_id\" FROM \"" + TABLE_MESSAGE
                + "\" WHERE \"BRAND_ID\" = m.\"BRAND_ID\" ORDER BY \"CREATE_TIME\" DESC, \"_id\" DESC LIMIT 1)", null);
        while (cursor.moveToNext()) {
            String brandId = cursor.getString(0);
            String[] brand = queryBrand(db, brandId);
            MessageBo bo = new MessageBo();
            bo.setBrandId(brandId);
            bo.setName(brand[0]);
            bo.setUserUrl(brand[1]);
            // A content that parse turns into null, or an unlisted type, gives "" because no
            // instanceof branch matches.
            bo.setContent(summarize(parse(cursor.getString(1))));
            bo.setTimeStamp(cursor.getLong(2));
            bo.setCmd(cursor.getInt(3));
            // Runs one count query per brand in the list.
            bo.setUnReadCount(countUnread(db, brandId));
            list.add(bo);
        }
        cursor.close();
        return list;
    }

    /**
     * 全部未读客服消息数
     */
    public int queryUnreadCount(String userId) {
        if (userId == null) {
            return 0;
        }
        // A null brand drops the brand filter in countUnread, so this counts over all brands.
        return countUnread(openDatabase(userId), null);
    }

    private int countUnread(SQLiteDatabase db, String brandId) {
        // The CMD filter limits the count to service-side commands, matching isFromService.
        String sql = "SELECT COUNT(*) FROM \"" + TABLE_MESSAGE + "\" WHERE \"IS_READ\" = 0 AND \"CMD\" IN (?, ?)";
        String[] args;
        if (brandId == null) {
            args = new String[]{String.valueOf(Command.CMD_2102.getCmd()), String.valueOf(Command.CMD_2104.getCmd())};
        } else {
            sql += " AND \"BRAND_ID\" = ?";
            args = new String[]{String.valueOf(Command.CMD_2102.getCmd()), String.valueOf(Command.CMD_2104.getCmd()), brandId};
        }
        Cursor cursor = db.rawQuery(sql, args);
        // COUNT(*) always returns one row; the 0 only guards an empty cursor.
        int count = cursor.moveToFirst() ? cursor.getInt(0) : 0;
        cursor.close();
        return count;
    }

    /**
     * 会话列表中最后一条消息的文字
     */
    private String summarize(Message message) {
        if (message instanceof TextMessage) {
            // A text message without a body gives "" instead of throwing.
            return ((TextMessage) message).getBody() == null ? "" : ((TextMessage) message).getBody().getContent();
        } else if (message instanceof ImageMessage) {
            return "[图片消息]";
        } else if (message instanceof VoiceMessage) {
            return "[语音消息]";
        } else if (message instanceof VideoMessage) {
            return "[视频消息]";
        } else if (message instanceof ProductMessage) {
            return "[商品消息]";
        } else if (message instanceof ServiceMessage) {
            return "[服务消息]";
        } else if (message instanceof CommentMessage) {
            return "[评价消息]";
        } else if (message instanceof MasterMessage || message instanceof WorkMessage || message instanceof WorkerMessage) {
            return "[链接消息]";
        }
        // SystemMessage, UnknownMessage and null all get an empty summary.
        return "";
    }

    /**
     * 报文转为消息：chat commands by body type (0 comment, 1 text, 2 image, 3 voice, 4 video,
     * 5 product, 6 master, 7 work, 8 worker, 100 service), the others as system or unknown
     * messages, as ChatSocketManager reads a pushed frame.
     */
    private Message parse(String json) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        JSONObject jsonObject = JsonUtils2.toJsonObject(json);
        int cmd = JsonUtils2.getInt(jsonObject, "cmd");
        // The body is read as text and parsed again to get its type field.
        int type = JsonUtils2.getInt(JsonUtils2.toJsonObject(JsonUtils2.getString(jsonObject, "body")), "type");
        Class<? extends Message> clazz;
        // A chat command whose body type is not listed falls back to the same system-or-unknown
        // choice as a command that is not a chat message.
        if (Command.isMessage(cmd)) {
            switch (type) {
                case MessageType.COMMENT:
                    clazz = CommentMessage.class;
                    break;
                case MessageType.TEXT:
                    clazz = TextMessage.class;
                    break;
                case MessageType.IMAGE:
                    clazz = ImageMessage.class;
                    break;
                case MessageType.VOICE:
                    clazz = VoiceMessage.class;
                    break;
                case MessageType.VIDEO:
                    clazz = VideoMessage.class;
                    break;
                case MessageType.PRODUCT:
                    clazz = ProductMessage.class;
                    break;
                case MessageType.MASTER:
                    clazz = MasterMessage.class;
                    break;
                case MessageType.WORK:
                    clazz = WorkMessage.class;
                    break;
                case MessageType.WORKER:
                    clazz = WorkerMessage.class;
                    break;
                case MessageType.SERVICE:
                    clazz = ServiceMessage.class;
                    break;
                default:
                    clazz = Command.isSystemMessage(cmd) ? SystemMessage.class : UnknownMessage.class;
                    break;
            }
        } else {
            clazz = Command.isSystemMessage(cmd) ? SystemMessage.class : UnknownMessage.class;
        }
        // Gson fills the chosen class from the whole frame, not just the body.
        return GsonUtils.getInstance().fromJson(json, clazz);
    }

    /**
     * 用户自己的消息（右侧）
     */
    public NodeBo<String, Object> wrapByType(Message message) {
        // Unmatched messages, such as CommentMessage, UnknownMessage or null, stay MSG_UNKNOWN.
        int itemType = ChatType.MSG_UNKNOWN;
        if (message instanceof TextMessage) {
            itemType = ChatType.RIGHT_MSG_TXT;
        } else if (message instanceof ImageMessage) {
            itemType = ChatType.RIGHT_MSG_IMAGE;
        } else if (message instanceof VideoMessage) {
            itemType = ChatType.RIGHT_MSG_VIDEO;
        } else if (message instanceof VoiceMessage) {
            itemType = ChatType.RIGHT_MSG_VOICE;
        } else if (message instanceof ProductMessage) {
            itemType = ChatType.RIGHT_MSG_GOODS;
        } else if (message instanceof MasterMessage) {
            itemType = ChatType.RIGHT_MSG_MASTER;
        } else if (message instanceof WorkMessage) {
            itemType = ChatType.RIGHT_MSG_WORK;
        } else if (message instanceof WorkerMessage) {
            itemType = ChatType.RIGHT_MSG_WORKER;
        } else if (message instanceof ServiceMessage) {
            // A ServiceMessage gets the left-side item type even in this right-side mapping.
            itemType = ChatType.LEFT_MSG_SERVICE;
        } else if (message instanceof SystemMessage) {
            itemType = ChatType.MSG_SYSTEM;
        }
        return toNode(itemType, message);
    }

    /**
     * 客服一方的消息（左侧）；客服推送的评价消息显示为评价卡片
     */
    public NodeBo<String, Object> toNodeByType(Message message) {
        // Unlike wrapByType, this mapping has no master, work or worker case, so those stay
        // MSG_UNKNOWN.
        int itemType = ChatType.MSG_UNKNOWN;
        if (message instanceof TextMessage) {
            itemType = ChatType.LEFT_MSG_TXT;
        } else if (message instanceof ImageMessage) {
            itemType = ChatType.LEFT_MSG_IMAGE;
        } else if (message instanceof VideoMessage) {
            itemType = ChatType.LEFT_MSG_VIDEO;
        } else if (message instanceof VoiceMessage) {
            itemType = ChatType.LEFT_MSG_VOICE;
        } else if (message instanceof ProductMessage) {
            itemType = ChatType.LEFT_MSG_GOODS;
        } else if (message instanceof ServiceMessage) {
            itemType = ChatType.LEFT_MSG_SERVICE;
        } else if (message instanceof CommentMessage) {
            itemType = ChatType.SERVICE_EVALUATION;
        } else if (message instanceof SystemMessage) {
            itemType = ChatType.MSG_SYSTEM;
        }
        return toNode(itemType, message);
    }

    public NodeBo<String, Object> wrapSystemMessage(Message message) {
        // Uses MSG_SYSTEM whatever the message's class.
        return toNode(ChatType.MSG_SYSTEM, message);
    }

    /**
     * 本地系统提示
     */
    public NodeBo<String, Object> createSystemNodeFromText(String text) {
        return wrapSystemMessage(MessageFactory.getInstance().createSystemMessage(text, null));
    }

    private NodeBo<String, Object> toNode(int itemType, Message message) {
        // The node's id is the message id, and it is null when the message itself is null.
        return new NodeBo<String, Object>(itemType, message == null ? null : message.getId(), "0", message);
    }

    private static class Holder {
        private static final MessageStore instance = new MessageStore();
    }
}
