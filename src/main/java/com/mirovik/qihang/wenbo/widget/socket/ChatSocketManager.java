/*
 * Routes chat messages between the app and a WebSocket through one process-wide singleton.
 * Outgoing messages are turned into JSON and written to the socket when their brand has an online
 * session or their command is not a chat message. Each one is then saved locally and reported to
 * listeners, all on an RxJava chain run on the io scheduler. Incoming JSON is filtered by its
 * token, saved, turned into a typed Message from its command and body type, used to play sound and
 * vibrate, queued for a paced notification and reported to listeners. Until setWebSocket,
 * setOnlineSocsMap and setSocketClient are called, outgoing messages are only saved and reported,
 * and no notification is queued. Welcome commands trigger a one-time auto reply that is fed back
 * into the incoming path.
 */
package com.mirovik.qihang.wenbo.widget.socket;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Vibrator;

import androidx.core.app.NotificationCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NotificationUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.Utils;
import com.mirovik.qihang.wenbo.R;
import com.mirovik.qihang.wenbo.message.ui.activity.ChatActivity;
import com.mirovik.qihang.wenbo.network.config.AppConfigManager;
import com.mirovik.qihang.wenbo.pojo.bo.FaqBo;
import com.mirovik.qihang.wenbo.pojo.bo.GoodsBo;
import com.mirovik.qihang.wenbo.pojo.bo.GoodsClassifyBo;
import com.mirovik.qihang.wenbo.pojo.bo.MasterBo;
import com.mirovik.qihang.wenbo.pojo.dbo.MessageSettingDbo;
import com.mirovik.qihang.wenbo.pojo.no.ChatConfigNo;
import com.mirovik.qihang.wenbo.pojo.po.MessageSetting;
import com.mirovik.qihang.wenbo.manager.user.UserManager;
import com.mirovik.qihang.wenbo.util.IntervalQueue;
import com.mirovik.qihang.wenbo.util.JsonUtils2;
import com.mirovik.qihang.wenbo.util.json.GsonUtils;
import com.mirovik.qihang.wenbo.widget.chat.model.bean.Command;
import com.mirovik.qihang.wenbo.widget.chat.model.bean.CommentMessage;
import com.mirovik.qihang.wenbo.widget.chat.model.bean.ImageMessage;
import com.mirovik.qihang.wenbo.widget.chat.model.bean.MasterMessage;
import com.mirovik.qihang.wenbo.widget.chat.model.bean.Message;
import com.mirovik.qihang.wenbo.widget.chat.model.bean.MessageStatus;
import com.mirovik.qihang.wenbo.widget.chat.model.bean.ProductMessage;
import com.mirovik.qihang.wenbo.widget.chat.model.bean.ServiceMessage;
import com.mirovik.qihang.wenbo.widget.chat.model.bean.SocsBo;
import com.mirovik.qihang.wenbo.widget.chat.model.bean.SystemMessage;
import com.mirovik.qihang.wenbo.widget.chat.model.bean.TextMessage;
import com.mirovik.qihang.wenbo.widget.chat.model.bean.UnknownMessage;
import com.mirovik.qihang.wenbo.widget.chat.model.bean.VideoMessage;
import com.mirovik.qihang.wenbo.widget.chat.model.bean.VoiceMessage;
import com.mirovik.qihang.wenbo.widget.chat.model.bean.WorkMessage;
import com.mirovik.qihang.wenbo.widget.chat.model.bean.WorkerMessage;
import com.mirovik.qihang.wenbo.widget.offline.MessageFactory;
import com.mirovik.qihang.wenbo.widget.listener.MessageSocketListener;
import com.mirovik.qihang.wenbo.widget.messagestore.MessageStore;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.WebSocket;

import org.json.JSONObject;
import io.reactivex.schedulers.Schedulers;

/**
 * 推送工具类
 */
public class ChatSocketManager {
    /**
     * Tag passed to every Log4a call in this class.
     */
    public static final String LOG_TAG = "com.mirovik.qihang.wenbo.widget.c.b";

    /**
     * Set from outside by setWebSocket. sendMessage only writes to it when it is non-null, so
     * until it is set nothing leaves the device.
     */
    private WebSocket webSocket;
    /**
     * 在线组装bo
     */
    private Map<String, SocsBo> onlineSocsMap = new HashMap<>();

    /**
     * Replaces the map reference itself, so later changes the caller makes to that map are seen
     * here. Keys are brand ids. getSocsBo and sendMessage look brands up here to decide whether a
     * brand has an online session.
     */
    public void setOnlineSocsMap(Map<String, SocsBo> onlineSocsMap) {
        this.onlineSocsMap = onlineSocsMap;
    }

    /**
     * 离线组装bo
     */
    private Map<String, SocsBo> offlineSocsMap = new HashMap<>();

    /**
     * A brand found only in this map makes sendMessage log the message as offline without writing
     * to the socket. Nothing else in this class reads it.
     */
    public void setOfflineSocsMap(Map<String, SocsBo> socsMap) {
        this.offlineSocsMap = socsMap;
    }

    /**
     * Guarded by synchronizing on the list itself. Dispatch always iterates a copy taken by
     * snapshotListeners.
     */
    private ArrayList<MessageSocketListener> listeners = new ArrayList<>();

    /**
     * Given a 1000 ms interval and a consumer in setSocketClient that shows each Message item as a
     * system notification. While it is null, incoming messages skip the notification step.
     */
    private IntervalQueue socketClient;
    /**
     * volatile so the double-checked lock in getInstance never hands out a partly built instance.
     */
    private static volatile ChatSocketManager instance;

    private ChatSocketManager() {
    }
    /**
     * Set to true by the first successful config callback in sendAutoReply and never cleared in
     * this class. Once it is true, every later callback returns before building a reply.
     */
    private Boolean chatConfigLoaded = false;//只加载一次配置信息
    //发送自动回复信息
    private void sendAutoReply(String brandId,String type){
        AppConfigManager.getInstance().getChatConfig(new AppConfigManager.IChatConfigListener() {
            @Override
            public void onSuccess(ChatConfigNo configNo) {
                synchronized (chatConfigLoaded){
                    // The flag is set before the config is checked, so a config with nothing to
                    // show still uses up the one reply.
                    if(chatConfigLoaded){
                        return;
                    }else{
                        chatConfigLoaded=true;//加载完成
                    }

                    // Nothing is sent when the config or its data is missing, or when the value is
                    // null and the list is null or empty. A value with an empty list, or a list
                    // with a null value, still goes ahead.
                    if (configNo == null || configNo.getData() == null
                            || (configNo.getData().getValue() == null && (configNo.getData().getList() == null || configNo.getData().getList().isEmpty()))) {
                        return;
                    }

                    String messageValue = configNo.getData().getValue();
                    List<FaqBo> messageList = configNo.getData().getList();

                    SocsBo socsBo = new SocsBo();
                    socsBo.setUserId(UserManager.getInstance().getUser().getUserId());
                    socsBo.setToken(MessageFactory.getInstance().createToken(brandId));

                    ServiceMessage serviceMessage = MessageFactory.getInstance().createServiceMessage(messageValue, messageList, socsBo);

                    String json = GsonUtils.getInstance().toJson2(serviceMessage);

                    // Feeding the JSON into handleIncoming instead of the socket keeps the reply
                    // local. It must pass the token filter, is saved if its command is a chat
                    // message, then reaches the notify and listener steps.
                    handleIncoming(json);
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        },type);
    }

    /**
     * Double-checked locking. The unlocked check skips synchronization once the instance exists,
     * and the locked check stops two threads from both creating one.
     */
    public static ChatSocketManager getInstance() {
        if (instance == null) {
            synchronized (ChatSocketManager.class) {
                if (instance == null) {
                    instance = new ChatSocketManager();
                }
            }
        }
        return instance;
    }

    /**
     * 设置用于发送消息的WebSocket
     *
     * @param webSocket
     */
    public void setWebSocket(WebSocket webSocket) {
        // Only affects later sends. The send chain reads this field when its io work runs, not
        // when sendMessage is called.
        this.webSocket = webSocket;
    }

    /**
     * 通过socket发送报文
     *
     * @param message
     */
    public void sendMessage(final Message message) {
        // Serialization and the socket write run on the io scheduler because of subscribeOn below.
        // The chain emits one JSON string. Any exception, for example from serialization, reaches
        // the observer's onError, which only logs it.
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            String msg = GsonUtils.getInstance().toJson2(message);

            // The message is written when a socket is set and either the brand has an online
            // session or Command.isMessage is false, so non-message commands go out whatever the
            // session state. Example: a chat message whose brand is only in offlineSocsMap takes
            // the else branch and is logged but not written, yet the steps below still save it and
            // tell listeners.
            if ((webSocket != null && (message != null && onlineSocsMap.get(message.getBrandId()) != null))
                    || (webSocket != null && !Command.isMessage(message.getCmd()))) {
                webSocket.send(msg);
                me.pqpo.librarylog4a.Log4a.i(LOG_TAG, "发送在线消息：" + msg);
            } else if (message != null && offlineSocsMap.get(message.getBrandId()) != null) {
                //发送离线消息
                me.pqpo.librarylog4a.Log4a.i(LOG_TAG, "发送离线消息：" + msg);
            }
            // The JSON is emitted whichever branch ran, so saving and listener dispatch do not
            // depend on the socket write happening.
            emitter.onNext(msg);
        })
                /**
                 * 通过map操作符保存消息
                 */
                .map(new Function<String, Message>() {
                    @Override
                    public Message apply(String json) throws Exception {
                        // Only chat-message commands are stored locally. Other commands pass
                        // straight through.
                        if (message != null && Command.isMessage(message.getCmd())) {
                            MessageStore.getInstance().saveMessage(message);//保存消息本地数据库
                            me.pqpo.librarylog4a.Log4a.d(LOG_TAG, "保存发送消息：" + json);
                        }
                        return message;
                    }
                })
                /**
                 * 通过map操作符告知监听器，消息已经发送
                 */
                .map(new Function<Message, Message>() {
                    @Override
                    public Message apply(Message outgoingMessage) throws Exception {
                        // Listeners are called on the io thread here, because observeOn is applied
                        // only after these maps.
                        for (MessageSocketListener listener : snapshotListeners()) {
                            listener.onOutgoingMessage(outgoingMessage);
                        }
                        return outgoingMessage;
                    }
                })
                /**
                 * 下游切换到主线程执行
                 */
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Message>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Message outgoingMessage) {
                        // onSent is an empty hook, so a send ends with no main-thread work.
                        onSent(outgoingMessage);
                    }

                    @Override
                    public void onError(Throwable e) {
                        me.pqpo.librarylog4a.Log4a.e(LOG_TAG, "发送信息失败：\n" + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }

                    protected void onSent(Message outgoingMessage) {

                    }
                });
    }

    /**
     * 客户端加入一条消息
     *
     * @param message
     */
    private void forwardToClient(final Message message) {
        // With no queue set, the message never becomes a system notification. Sound and vibration
        // from notifyUser have already run by this point.
        if (socketClient != null) {
            /**
             * 此处将消息加入到客户端的队列中，等待处理
             */
            socketClient.enqueue(message);
        }
    }

    /**
     * Reads the stored settings on every call, so a change applies to the next message. Both sound
     * and vibration fire only for CMD_2102 messages.
     */
    public void notifyUser(final Message message) {
        //本地消息设置
        MessageSetting messageSetting = MessageSettingDbo.getInstance().loadStatus();

        //播放声音
        playSound(messageSetting.getSound(), message);
        //震动
        vibrate(messageSetting.getSnake(), message);
    }

    //发送输入文本消息
    public void sendTextByBrand(String body) {
        // Null or empty text returns early, so no blank message is sent or saved.
        if (body == null||body.isEmpty()){
            return;
        }
        // Unlike the build* methods, this does not look up an online session first. sendMessage
        // alone decides whether the message reaches the socket.
        TextMessage textMessage = MessageFactory.getInstance().createInputTextMessage(body);
        sendMessage(textMessage);
    }

    /**
     * Created on the first sound and reused for every later one.
     */
    private MediaPlayer mediaPlayer;

    private void playSound(boolean sound, Message message) {
        if (sound && message.getCmd() == Command.CMD_2102.getCmd()) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(Utils.getApp(), R.raw.message_notify);
            }
            mediaPlayer.start();
        }
    }

    private void vibrate(boolean snake, Message message) {
        // Gated like playSound: the stored shake setting must be on and the command must be
        // CMD_2102. Each match vibrates once for 500 ms.
        if (snake && message.getCmd() == Command.CMD_2102.getCmd()) {
            Vibrator vibrator = (Vibrator) Utils.getApp().getSystemService(Service.VIBRATOR_SERVICE);
            vibrator.vibrate(500);
        }
    }

    private void showNotification(boolean messageSetting, Message message) {

        // This default is kept for MasterMessage, WorkMessage and WorkerMessage, which only add
        // the title suffix.
        String content = "[链接消息]";
        SpanUtils spanUtils = new SpanUtils();
        // Text, image, voice, video, product, master, work and worker messages add a
        // replied-to-you suffix to this title. Comment, service, system and unknown messages keep
        // the bare name.
        spanUtils.append("文物加客服");
        if (message instanceof CommentMessage) {
            content = "";
        } else if (message instanceof TextMessage) {//文本消息
            // Only text messages show their real content. The other types show a bracketed label,
            // and comments show nothing.
            content = ((TextMessage) message).getBody().getContent();
            spanUtils.append("回复了您的消息～");
        } else if (message instanceof ImageMessage) {
            content = "[图片消息]";
            spanUtils.append("回复了您的消息～");
        } else if (message instanceof VoiceMessage) {
            content = "[语音消息]";
            spanUtils.append("回复了您的消息～");
        } else if (message instanceof VideoMessage) {
            content = "[视频消息]";
            spanUtils.append("回复了您的消息～");
        } else if (message instanceof ProductMessage) {
            content = "[商品消息]";
            spanUtils.append("回复了您的消息～");
        } else if (message instanceof MasterMessage) {
            spanUtils.append("回复了您的消息～");
        } else if (message instanceof WorkMessage) {
            spanUtils.append("回复了您的消息～");
        } else if (message instanceof WorkerMessage) {
            spanUtils.append("回复了您的消息～");
        } else if (message instanceof ServiceMessage) {
            content = "[服务消息]";
        } else if (message instanceof SystemMessage) {
            content = "[系统消息]";
        } else {
            content = "[未知消息]";
        }

        // A notification is posted only when the setting is on, the command is CMD_2102 and the
        // top activity is not ChatActivity.
        if (messageSetting && message.getCmd() == Command.CMD_2102.getCmd()) {
            if (!(ActivityUtils.getTopActivity() instanceof ChatActivity)) {
                final String notificationContent = content;
                // Id 0 is used every time, so a new notification replaces the previous one instead
                // of stacking.
                NotificationUtils.notify(0, NotificationUtils.ChannelConfig.DEFAULT_CHANNEL_CONFIG, new Utils.Consumer<NotificationCompat.Builder>() {
                    @Override
                    public void accept(NotificationCompat.Builder builder) {
                        Intent intent = new Intent(Utils.getApp(), ChatActivity.class);
                        // The chat opens on the brand the message came from.
                        intent.putExtra("id", message.getBrandId());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        // With request code 0 and FLAG_UPDATE_CURRENT, one pending intent is
                        // reused and its brand extra is overwritten by the newest message.
                        PendingIntent resultPendingIntent = PendingIntent.getActivity(Utils.getApp(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        builder.setSmallIcon(R.mipmap.ic_launcher, 5)
                                .setContentTitle(spanUtils.create()).setContentText(notificationContent)
                                .setLargeIcon(BitmapFactory.decodeResource(Utils.getApp().getResources(), R.mipmap.ic_launcher))
                                .setContentIntent(resultPendingIntent).setPriority(5)
                                .setDefaults(NotificationCompat.DEFAULT_ALL).setAutoCancel(true)
                                .setTicker("").build();
                    }
                });
            }
        }
    }

    /**
     * Parses one pushed JSON frame and runs it through filter, time update, save, typing, notify
     * and listener steps on the io scheduler, then checks for welcome commands on the main thread.
     * An exception in any step ends that frame's chain at onError, which only logs. Each call
     * builds its own chain, so a failed frame does not stop later ones.
     */
    public void handleIncoming(final String rawJson) {
        Observable.create(new ObservableOnSubscribe<JSONObject>() {
            @Override
            public void subscribe(ObservableEmitter<JSONObject> emitter) throws Exception {
                // Null or empty input ends the stream with an error. The subscriber's onError only
                // logs it, so such input is dropped.
                if (rawJson == null || rawJson.isEmpty()) {
                    emitter.onError(new NullPointerException("receive message is null"));
                } else {
                    emitter.onNext(JsonUtils2.toJsonObject(rawJson));
                }
            }
        })
                .filter(new Predicate<JSONObject>() {
                    @Override
                    public boolean test(JSONObject jsonObject) throws Exception {
                        // The token is split on '|' and its second segment is taken as the brand
                        // id. Frames with no such segment, or with no signed-in user id, are
                        // dropped here before anything is saved. Example: 'abc|42' gives brand
                        // '42' and passes, while 'abc' splits into one part and is filtered out.
                        String token = JsonUtils2.getString(jsonObject, "token");
                        String[] tokenArr = token.split("\\|");

                        String userId = UserManager.getInstance().getUser().getUserId();
                        String brandId = null;
                        if (tokenArr.length > 1) {
                            brandId = tokenArr[1];
                        }
                        if ((brandId == null || brandId.isEmpty()) || (userId == null || userId.isEmpty())) {
                            return false;
                        }
                        return true;
                    }
                })
                //更新聊天窗口的时间
                .map(new Function<JSONObject, JSONObject>() {
                    @Override
                    public JSONObject apply(JSONObject jsonObject) throws Exception {
                        int cmd = JsonUtils2.getInt(jsonObject, "cmd");
                        // For CMD_1201 the frame's messageId and timestamp are read, and the
                        // stored message's create time is set to that timestamp. Errors are caught
                        // here so the frame still continues down the chain.
                        if (cmd == Command.CMD_1201.getCmd()) {
                            try {
                                String token = JsonUtils2.getString(jsonObject, "token");
                                String messageId = JsonUtils2.getString(jsonObject, "messageId");
                                long timestamp = JsonUtils2.getLong(jsonObject, "timestamp");

                                String[] tokenArr = token.split("\\|");

                                String userId = UserManager.getInstance().getUser().getUserId();
                                String brandId = null;
                                if (tokenArr.length > 1) {
                                    brandId = tokenArr[1];
                                }
                                MessageStore.getInstance().updateCreateTime(userId, brandId, messageId, timestamp);
                                me.pqpo.librarylog4a.Log4a.d(LOG_TAG, "消息时间更新成功：" + messageId);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        return jsonObject;
                    }
                })
                .map(new Function<JSONObject, JSONObject>() {
                    @Override
                    public JSONObject apply(JSONObject jsonObject) throws Exception {
                        int cmd = JsonUtils2.getInt(jsonObject, "cmd");
                        if(Command.isMessage(cmd)){
                            // The raw string, not the parsed object, is saved. Saving happens
                            // before typing, so a frame that fails to deserialize below is already
                            // stored.
                            MessageStore.getInstance().saveFromPush(rawJson);//保存聊天信息记录到本地
                            me.pqpo.librarylog4a.Log4a.d(LOG_TAG, "保存接收消息：" + rawJson);
                        }
                        return jsonObject;
                    }
                })
                .map(new Function<JSONObject, Message>() {
                    @Override
                    public Message apply(JSONObject jsonObject) throws Exception {
                        int cmd = JsonUtils2.getInt(jsonObject, "cmd");
                        // body is fetched as a string and parsed into its own object. Its type
                        // field picks the Message subclass below.
                        JSONObject jsonBody = JsonUtils2.toJsonObject(JsonUtils2.getString(jsonObject, "body"));
                        int type = JsonUtils2.getInt(jsonBody, "type");

                        String token = JsonUtils2.getString(jsonObject, "token");
                        String[] tokenArr = token.split("\\|");

                        String userId = UserManager.getInstance().getUser().getUserId();
                        String brandId = null;
                        if (tokenArr.length > 1) {
                            brandId = tokenArr[1];
                        }

                        Message message;
                        // For chat commands, body types 0 to 8 and 100 each map to one subclass. A
                        // chat command with any other type falls through to the system check and
                        // otherwise becomes UnknownMessage. Example: a chat command with type 2
                        // becomes an ImageMessage.
                        if (Command.isMessage(cmd) && type == 0) {
                            message = GsonUtils.getInstance().fromJson(rawJson, CommentMessage.class);
                        } else if (Command.isMessage(cmd) && type == 1) {
                            message = GsonUtils.getInstance().fromJson(rawJson, TextMessage.class);
                        } else if (Command.isMessage(cmd) && type == 2) {
                            message = GsonUtils.getInstance().fromJson(rawJson, ImageMessage.class);
                        } else if (Command.isMessage(cmd) && type == 3) {
                            message = GsonUtils.getInstance().fromJson(rawJson, VoiceMessage.class);
                        } else if (Command.isMessage(cmd) && type == 4) {
                            message = GsonUtils.getInstance().fromJson(rawJson, VideoMessage.class);
                        } else if (Command.isMessage(cmd) && type == 5) {
                            message = GsonUtils.getInstance().fromJson(rawJson, ProductMessage.class);
                        } else if (Command.isMessage(cmd) && type == 6) {
                            message = GsonUtils.getInstance().fromJson(rawJson, MasterMessage.class);
                        } else if (Command.isMessage(cmd) && type == 7) {
                            message = GsonUtils.getInstance().fromJson(rawJson, WorkMessage.class);
                        } else if (Command.isMessage(cmd) && type == 8) {
                            message = GsonUtils.getInstance().fromJson(rawJson, WorkerMessage.class);
                        } else if (Command.isMessage(cmd) && type == 100) {
                            message = GsonUtils.getInstance().fromJson(rawJson, ServiceMessage.class);
                        } else if (Command.isSystemMessage(cmd)) {
                            message = GsonUtils.getInstance().fromJson(rawJson, SystemMessage.class);
                        } else {
                            message = GsonUtils.getInstance().fromJson(rawJson, UnknownMessage.class);
                        }

                        // User and brand ids are overwritten from the local user and the token,
                        // whatever the JSON held.
                        message.setUserId(userId);
                        message.setBrandId(brandId);

                        return message;
                    }
                })
                /**
                 * 提醒用户，并把消息加入客户端队列
                 */
                .map(new Function<Message, Message>() {
                    @Override
                    public Message apply(Message incomingMessage) throws Exception {
                        // Runs on the io thread. Sound and vibration fire at once, while the
                        // notification is handed to the paced queue.
                        notifyUser(incomingMessage);
                        forwardToClient(incomingMessage);
                        return incomingMessage;
                    }
                })
                /**
                 * 后台消息监听处理
                 */
                .map(new Function<Message, Message>() {
                    @Override
                    public Message apply(Message incomingMessage) throws Exception {
                        // Iterates a copy, so a listener may add or remove listeners during its
                        // callback.
                        for (MessageSocketListener listener : snapshotListeners()) {
                            listener.onIncomingMessage(incomingMessage);
                        }
                        return incomingMessage;
                    }
                })
                /**
                 * 下游切换到主线程执行
                 */
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Message>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Message incomingMessage) {
                        // Runs on the main thread, so sendAutoReply's config request starts from
                        // there.
                        showWelcomeTip(incomingMessage);
                    }

                    @Override
                    public void onError(Throwable e) {
                        me.pqpo.librarylog4a.Log4a.e(LOG_TAG, "接收信息失败：\n" + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }

                    /**
                     * 上线、离线欢迎语
                     * @param message
                     */
                    private void showWelcomeTip(Message message){
                        // CMD_3100 asks for the online welcome and CMD_1300 for the offline one.
                        // Because of chatConfigLoaded, only the first successful config load
                        // produces a reply.
                        if(message!=null&&message.getCmd()==Command.CMD_3100.getCmd()){//上线自动回复
                            sendAutoReply(message.getBrandId(),"online_welcome_tip");
                        }else if(message!=null&&message.getCmd()==Command.CMD_1300.getCmd()){//离线自动回复
                            sendAutoReply(message.getBrandId(),"offline_welcome_tip");
                        }
                    }
                });
    }

    /**
     * 构建文本消息
     */
    public TextMessage buildTextMessage(String brandId, String body) {
        // Every build* method follows this shape. It looks up the brand's online session and
        // returns null without sending if there is none. Otherwise it builds the message via
        // MessageFactory, sends it and returns the same object to the caller.
        SocsBo socs = getSocsBo(brandId);
        if (socs != null) {
            TextMessage textMessage = MessageFactory.getInstance().createTextMessage(body, socs);
            sendMessage(textMessage);
            return textMessage;
        }
        return null;
    }

    /**
     * No session lookup here. The given SocsBo goes straight to the factory and the result to
     * sendMessage.
     */
    public void sendSocsMessage(SocsBo socsBo) {
        TextMessage textMessage = MessageFactory.getInstance().createSocsMessage(socsBo);
        sendMessage(textMessage);
    }

    public void addListener(final MessageSocketListener messageSocketListener) {
        synchronized (listeners) {
            listeners.add(messageSocketListener);
        }
    }

    /**
     * Copying under the lock lets callers iterate while other threads add or remove listeners. A
     * listener removed during a dispatch may still receive the message being dispatched.
     */
    private List<MessageSocketListener> snapshotListeners() {
        synchronized (listeners) {
            return new ArrayList<>(listeners);
        }
    }

    /**
     * Same shape as buildTextMessage, with the content chosen by createDefaultTextMessage.
     */
    public TextMessage buildDefaultTextMessage(String brandId) {
        SocsBo socsBo = getSocsBo(brandId);
        if (socsBo != null) {
            TextMessage textMessage = MessageFactory.getInstance().createDefaultTextMessage(socsBo);
            sendMessage(textMessage);
            return textMessage;
        }
        return null;
    }

    /**
     * Only online sessions are looked up, so a brand present only in offlineSocsMap makes every
     * build* method return null.
     */
    public SocsBo getSocsBo(String brandId) {
        return onlineSocsMap.get(brandId);
    }

    /**
     * Same shape as buildTextMessage. The type is passed through to the factory unchanged.
     */
    public TextMessage buildTextMessageWithType(String brandId, int type, String body) {
        SocsBo socsBo = getSocsBo(brandId);
        if (socsBo != null) {
            TextMessage textMessage = MessageFactory.getInstance().createTypedTextMessage(type, body, socsBo);
            sendMessage(textMessage);
            return textMessage;
        }
        return null;
    }

    /**
     * Does not use the WebSocket. The message is turned into JSON and fed into handleIncoming, so
     * it is filtered, saved, notified and dispatched as a received frame.
     */
    public void sendOverSocket(Message message) {
        String msg = GsonUtils.getInstance().toJson2(message);
        handleIncoming(msg);
    }

    /**
     * Same shape as buildTextMessage, carrying the duration and url to the factory.
     */
    public VoiceMessage buildVoiceMessage(String brandId, long duration, String url) {
        SocsBo socs = getSocsBo(brandId);
        if (socs != null) {
            VoiceMessage voiceMessage = MessageFactory.getInstance().createVoiceMessage(duration, url, socs);
            sendMessage(voiceMessage);
            return voiceMessage;
        }
        return null;
    }

    /**
     * Same shape as buildTextMessage, carrying only the image url.
     */
    public ImageMessage buildImageMessage(String brandId, String url) {
        SocsBo socs = getSocsBo(brandId);
        if (socs != null) {
            ImageMessage imageMessage = MessageFactory.getInstance().createImageMessage(url, socs);
            sendMessage(imageMessage);
            return imageMessage;
        }
        return null;
    }

    public ProductMessage buildProductMessage(String brandId, GoodsBo good) {
        // Stamps the message with the current time in milliseconds from TimeUtils.
        return buildProductMessageAt(brandId, good, TimeUtils.getNowMills());
    }

    public ProductMessage buildProductMessageAt(String brandId, GoodsBo good, Long timestamp) {
        SocsBo socs = getSocsBo(brandId);
        if (socs != null) {
            ProductMessage productMessage = MessageFactory.getInstance().createProductMessage(good, socs);
            // Status and timestamp are set before sendMessage, so the saved copy and the listeners
            // see them. The status reads as sent before the socket write has run.
            productMessage.getBody().setStatus(MessageStatus.SEND_SUCCESS.getStatus());
            productMessage.setTimestamp(timestamp);
            sendMessage(productMessage);
            return productMessage;
        }
        return null;
    }

    /**
     * Same as buildProductMessageAt, with the caller-supplied timestamp.
     */
    public MasterMessage buildMasterMessage(String brandId, MasterBo masterBo, Long timestamp) {
        SocsBo socs = getSocsBo(brandId);
        if (socs != null) {
            MasterMessage masterMessage = MessageFactory.getInstance().createMasterMessage(masterBo, socs);
            masterMessage.getBody().setStatus(MessageStatus.SEND_SUCCESS.getStatus());
            masterMessage.setTimestamp(timestamp);
            sendMessage(masterMessage);
            return masterMessage;
        }
        return null;
    }

    /**
     * Same as buildMasterMessage, but built by createWorkMessage.
     */
    public WorkMessage buildWorkMessage(String brandId, MasterBo masterBo, Long timestamp) {
        SocsBo socs = getSocsBo(brandId);
        if (socs != null) {
            WorkMessage workMessage = MessageFactory.getInstance().createWorkMessage(masterBo, socs);
            workMessage.getBody().setStatus(MessageStatus.SEND_SUCCESS.getStatus());
            workMessage.setTimestamp(timestamp);
            sendMessage(workMessage);
            return workMessage;
        }
        return null;
    }

    /**
     * Same as buildMasterMessage, but built from a goods classification.
     */
    public WorkerMessage buildWorkerMessage(String brandId, GoodsClassifyBo goodsClassifyBo, Long timestamp) {
        SocsBo socs = getSocsBo(brandId);
        if (socs != null) {
            WorkerMessage workerMessage = MessageFactory.getInstance().createWorkerMessage(goodsClassifyBo, socs);
            workerMessage.getBody().setStatus(MessageStatus.SEND_SUCCESS.getStatus());
            workerMessage.setTimestamp(timestamp);
            sendMessage(workerMessage);
            return workerMessage;
        }
        return null;
    }

    /**
     * A null queue is ignored and keeps any earlier one. The consumer reads the notification
     * setting when each item is consumed, not when it was queued, and skips items that are not
     * Messages.
     */
    public void setSocketClient(final IntervalQueue socketClient) {
        if (socketClient == null) {
            return;
        }
        this.socketClient = socketClient;
        this.socketClient.setIntervalMs(1000);
        this.socketClient.setConsumer(item -> {
            if (item instanceof Message) {
                showNotification(MessageSettingDbo.getInstance().loadStatus().getNotification(), (Message) item);
            }
        });
    }

    /**
     * ArrayList.remove drops only the first equal entry, so a listener added twice stays
     * registered once.
     */
    public void removeListener(MessageSocketListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    /**
     * Clears the queue but keeps the reference, so forwardToClient still enqueues later messages.
     */
    public void closeClient() {
        if (socketClient == null) {
            return;
        }

        socketClient.clear();
    }

    /**
     * Same shape as buildTextMessage, built by createSystemMessage.
     */
    public SystemMessage buildSystemMessage(String brandId, String content) {
        SocsBo socs = getSocsBo(brandId);
        if (socs != null) {
            SystemMessage systemMessage = MessageFactory.getInstance().createSystemMessage(content, socs);
            sendMessage(systemMessage);
            return systemMessage;
        }
        return null;
    }
}
