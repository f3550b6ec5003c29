/*
 * Builds the protocol messages for the customer-service socket, with one factory method per
 * command and body kind. Each method creates a message bean and passes it through stamp for id,
 * command, timestamp and session fields, then fills a typed body. Methods that take a token
 * instead of a SocsBo stamp without a session and then set only the token. The factory holds no
 * state and is reached through getInstance.
 */
package com.mirovik.qihang.wenbo.widget.offline;

import com.blankj.utilcode.util.TimeUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.mirovik.qihang.wenbo.pojo.bo.FaqBo;
import com.mirovik.qihang.wenbo.pojo.bo.GoodsBo;
import com.mirovik.qihang.wenbo.pojo.bo.GoodsClassifyBo;
import com.mirovik.qihang.wenbo.pojo.bo.MasterBo;
import com.mirovik.qihang.wenbo.util.json.GsonUtils;
import com.mirovik.qihang.wenbo.widget.chat.model.bean.Command;
import com.mirovik.qihang.wenbo.widget.chat.model.bean.CommentMessage;
import com.mirovik.qihang.wenbo.widget.chat.model.bean.ImageMessage;
import com.mirovik.qihang.wenbo.widget.chat.model.bean.MasterMessage;
import com.mirovik.qihang.wenbo.widget.chat.model.bean.Message;
import com.mirovik.qihang.wenbo.widget.chat.model.bean.MessageType;
import com.mirovik.qihang.wenbo.widget.chat.model.bean.ProductMessage;
import com.mirovik.qihang.wenbo.widget.chat.model.bean.ServiceMessage;
import com.mirovik.qihang.wenbo.widget.chat.model.bean.SocsBo;
import com.mirovik.qihang.wenbo.widget.chat.model.bean.SystemMessage;
import com.mirovik.qihang.wenbo.widget.chat.model.bean.TextMessage;
import com.mirovik.qihang.wenbo.widget.chat.model.bean.VoiceMessage;
import com.mirovik.qihang.wenbo.widget.chat.model.bean.WorkMessage;
import com.mirovik.qihang.wenbo.widget.chat.model.bean.WorkerMessage;

import java.util.List;
import java.util.UUID;

/**
 * 消息工厂：构建发往客服 WebSocket 的报文 {cmd, token, messageId, timestamp, userId, brandId, body}。
 * Every message gets a new messageId and the current time. The session fields come from the
 * SocsBo; a null SocsBo leaves them empty.
 */
public class MessageFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    private MessageFactory() {
    }

    /**
     * The holder class is loaded on the first call, so the instance is created lazily and only
     * once, without locking.
     */
    public static MessageFactory getInstance() {
        return Holder.instance;
    }

    /**
     * 本地生成的 token：随机会话号 + "|" + brandId，so the brand after the first '|' is the given one.
     */
    public String createToken(String brandId) {
        // Dashes are stripped from the UUID, leaving 32 hex characters before the '|'. A null
        // brandId is concatenated as the text "null".
        return UUID.randomUUID().toString().replace("-", "") + "|" + brandId;
    }

    /**
     * 排队上线报文（1100），会话匹配成功前每 10 秒发送一次
     */
    public TextMessage createSocsMessage(SocsBo socsBo) {
        return stamp(new TextMessage(), Command.CMD_1100, socsBo);
    }

    /**
     * 用户心跳报文（1199）
     */
    public TextMessage createDefaultTextMessage(SocsBo socsBo) {
        return stamp(new TextMessage(), Command.CMD_1199, socsBo);
    }

    /**
     * 用户主动关闭会话报文（1103）。The only input is the session token, which names the session.
     */
    public TextMessage createInputTextMessage(String token) {
        // Passing null to stamp leaves userId and brandId unset, so the token set next is the only
        // session field.
        TextMessage message = stamp(new TextMessage(), Command.CMD_1103, null);
        message.setToken(token);
        return message;
    }

    /**
     * 用户发送的文本消息（1101），属于 socsBo 的会话
     */
    public TextMessage createTextMessage(String content, SocsBo socsBo) {
        return createTypedTextMessage(MessageType.TEXT, content, socsBo);
    }

    /**
     * 本地文本消息（1101）：user and brand only, without a session token; FAQ questions and answers.
     */
    public TextMessage buildTextMessage(String content, SocsBo socsBo) {
        TextMessage message = createTextMessage(content, socsBo);
        // This runs after createTextMessage because stamp copies the session token in; clearing it
        // before that call would be undone.
        message.setToken(null);
        return message;
    }

    /**
     * Shared by createTextMessage, which passes MessageType.TEXT. Other callers choose the body
     * type, while the command stays 1101.
     */
    public TextMessage createTypedTextMessage(int type, String content, SocsBo socsBo) {
        TextMessage message = stamp(new TextMessage(), Command.CMD_1101, socsBo);
        TextMessage.Data body = new TextMessage.Data();
        body.setType(type);
        body.setContent(content);
        message.setBody(body);
        return message;
    }

    /**
     * content is the uploaded image as image JSON (what MediaDbo.json2Image reads).
     */
    public ImageMessage createImageMessage(String content, SocsBo socsBo) {
        ImageMessage message = stamp(new ImageMessage(), Command.CMD_1101, socsBo);
        ImageMessage.Data body = new ImageMessage.Data();
        body.setContent(content);
        message.setBody(body);
        return message;
    }

    /**
     * duration in seconds, url the uploaded voice file
     */
    public VoiceMessage createVoiceMessage(long duration, String url, SocsBo socsBo) {
        VoiceMessage message = stamp(new VoiceMessage(), Command.CMD_1101, socsBo);
        VoiceMessage.Data body = new VoiceMessage.Data();
        body.setContent(url);
        // The duration travels as a decimal string, so 12 seconds becomes "12".
        body.setDuration(String.valueOf(duration));
        message.setBody(body);
        return message;
    }

    public ProductMessage createProductMessage(GoodsBo goodsBo, SocsBo socsBo) {
        ProductMessage message = stamp(new ProductMessage(), Command.CMD_1101, socsBo);
        ProductMessage.Data body = new ProductMessage.Data();
        // goodsBo is read without a null check, so callers must pass one. The id and price are
        // sent as strings via String.valueOf.
        body.setItemId(String.valueOf(goodsBo.getId()));
        body.setItemName(goodsBo.getProductName());
        // The product cover wins; the general cover is used only when the product cover is null.
        body.setCoverUrl(goodsBo.getProductCoverUrl() != null ? goodsBo.getProductCoverUrl() : goodsBo.getCoverUrl());
        body.setContent(goodsBo.getCaption());
        body.setItemValue(String.valueOf(goodsBo.getPrice()));
        message.setBody(body);
        return message;
    }

    public MasterMessage createMasterMessage(MasterBo masterBo, SocsBo socsBo) {
        MasterMessage message = stamp(new MasterMessage(), Command.CMD_1101, socsBo);
        MasterMessage.Data body = new MasterMessage.Data();
        body.setTitle(masterBo.getTitle());
        // The introduction is taken from the master's content field.
        body.setIntroduction(masterBo.getContent());
        body.setTag(masterBo.getTag());
        body.setCoverUrl(masterBo.getCoverUrl());
        body.setArtistId(masterBo.getArtistId());
        // The body is serialized only after its other fields are set, so content carries a JSON
        // copy of title, introduction, tag, cover and artist id.
        body.setContent(GsonUtils.getInstance().toJson2(body));
        message.setBody(body);
        return message;
    }

    public WorkMessage createWorkMessage(MasterBo masterBo, SocsBo socsBo) {
        WorkMessage message = stamp(new WorkMessage(), Command.CMD_1101, socsBo);
        WorkMessage.Data body = new WorkMessage.Data();
        body.setId(masterBo.getId());
        body.setTitle(masterBo.getTitle());
        body.setArtistTitle(masterBo.getArtistTitle());
        body.setDynasty(masterBo.getDynasty());
        body.setSize(masterBo.getSize());
        body.setMountStyle(masterBo.getMountStyle());
        body.setPrice(masterBo.getPrice());
        body.setCoverUrl(masterBo.getCoverUrl());
        // As in createMasterMessage, content is the body's own JSON, taken once the card fields
        // are filled.
        body.setContent(GsonUtils.getInstance().toJson2(body));
        message.setBody(body);
        return message;
    }

    public WorkerMessage createWorkerMessage(GoodsClassifyBo goodsClassifyBo, SocsBo socsBo) {
        WorkerMessage message = stamp(new WorkerMessage(), Command.CMD_1101, socsBo);
        WorkerMessage.Data body = new WorkerMessage.Data();
        body.setId(goodsClassifyBo.getId());
        body.setTitle(goodsClassifyBo.getTitle());
        body.setArtistSubtitle(goodsClassifyBo.getArtistSubtitle());
        body.setTag(goodsClassifyBo.getTag());
        body.setCoverUrl(goodsClassifyBo.getCoverUrl());
        // content again holds the filled body as JSON.
        body.setContent(GsonUtils.getInstance().toJson2(body));
        message.setBody(body);
        return message;
    }

    /**
     * 用户提交评价（1104）。evaluation is an EvaluationType value.
     */
    public CommentMessage createEvaluationMessage(int evaluation, String remarks, SocsBo socsBo) {
        // Command 1104 carries the rating in evaluation and the free text in content.
        CommentMessage message = stamp(new CommentMessage(), Command.CMD_1104, socsBo);
        CommentMessage.Data body = new CommentMessage.Data();
        body.setEvaluation(evaluation);
        body.setContent(remarks);
        message.setBody(body);
        return message;
    }

    /**
     * 小二消息（欢迎语与常见问题），as the service side sends it (2102)
     */
    public ServiceMessage createServiceMessage(String content, List<FaqBo> faq, SocsBo socsBo) {
        // Stamped with the caller's session, so this locally built 2102 message carries the same
        // token, user and brand as the user's own messages.
        ServiceMessage message = stamp(new ServiceMessage(), Command.CMD_2102, socsBo);
        ServiceMessage.Data body = new ServiceMessage.Data();
        body.setContent(content);
        body.setFaq(faq);
        message.setBody(body);
        return message;
    }

    /**
     * 会话结束的系统消息（2103），for the session the token names
     */
    public SystemMessage createSystemMessage(String token) {
        // There is no SocsBo here, so only the token identifies the session.
        SystemMessage message = stamp(new SystemMessage(), Command.CMD_2103, null);
        message.setToken(token);
        return message;
    }

    /**
     * 带文字的系统消息（3199）
     */
    public SystemMessage createSystemMessage(String content, SocsBo socsBo) {
        SystemMessage message = stamp(new SystemMessage(), Command.CMD_3199, socsBo);
        SystemMessage.Data body = new SystemMessage.Data();
        body.setContent(content);
        message.setBody(body);
        return message;
    }

    /**
     * Every factory method goes through here. It sets a fresh dash-less UUID as the message id,
     * the command's code, and the current time in milliseconds. Returning T lets callers keep the
     * concrete type and set its typed body without casts. Session fields are copied only when
     * socsBo is non-null.
     */
    private <T extends Message> T stamp(T message, Command command, SocsBo socsBo) {
        message.setId(UUID.randomUUID().toString().replace("-", ""));
        message.setCmd(command.getCmd());
        message.setTimestamp(TimeUtils.getNowMills());
        if (socsBo != null) {
            message.setToken(socsBo.getToken());
            message.setUserId(socsBo.getUserId());
            message.setBrandId(socsBo.getBrandId());
        }
        return message;
    }

    private static class Holder {
        private static final MessageFactory instance = new MessageFactory();
    }
}
