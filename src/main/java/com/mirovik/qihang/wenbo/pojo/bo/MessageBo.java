/*
 * Holds one chat or message-list entry and exposes getItemType, so a multi-type list adapter from
 * the BaseRecyclerViewAdapterHelper library can pick a row layout for each entry. The constants
 * fall into three groups: incoming (left) types 1 to 11, outgoing (right) types in the 1000s, and
 * system rows in the 2000s. Every other field is stored and returned unchanged. product and
 * serviceData carry nested payloads for goods and customer-service rows.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.meituan.robust.ChangeQuickRedirect;
import com.mirovik.qihang.wenbo.widget.chat.model.bean.ProductMessage;
import com.mirovik.qihang.wenbo.widget.chat.model.bean.ServiceMessage;

/**
 * 消息数据
 */
public class MessageBo implements MultiItemEntity {

    public static final int MSG_UNKNOWN = 2000;//自带提示
    public static final int MSG_SYSTEM = 2003;//系统提示
    public static final int SERVICE_EVALUATION = 2002;//服务评价

    //right
    public static final int RIGHT_MSG_TXT = 1001;
    public static final int RIGHT_MSG_IMAGE = 1002;
    public static final int RIGHT_MSG_VIDEO = 1003;

    public static final int RIGHT_MSG_VOICE = 1005;
    public static final int RIGHT_MSG_FILE = 1006;
    public static final int RIGHT_MSG_PHONE = 1009;
    public static final int RIGHT_MSG_GOODS = 1010;

    //left
    public static final int LEFT_MSG_TXT = 1;
    public static final int LEFT_MSG_IMAGE = 2;
    public static final int LEFT_MSG_VIDEO = 3;

    public static final int LEFT_MSG_VOICE = 5;
    public static final int LEFT_MSG_FILE = 6;
    public static final int LEFT_MSG_PHONE = 9;
    public static final int LEFT_MSG_GOODS = 10;
    /**
     * Has no right-side pair: 1011 is not defined, so an outgoing service message has no type of
     * its own here.
     */
    public static final int LEFT_MSG_SERVICE = 11;

    public static ChangeQuickRedirect changeQuickRedirect;

    private String id;//信息id
    private String userUrl;//用户头像地址
    private String imageUrl;//图片地址
    private String content;//消息内容
    private String name;//名称
    private String title;//发送者名称
    private String brandId;//品牌id
    /**
     * Kept as a String rather than a number, so any arithmetic on the duration needs the caller to
     * parse it first.
     */
    private String voiceDuration;//录音时长
    private String voiceUrl;//录音地址
    private long timeStamp;//时间戳
    /**
     * Defaults to 0, which matches none of the constants above, so an entry left unset reaches the
     * adapter with a view type nothing registers. Set it before the entry is added to a list.
     */
    private int itemType;
    private int unReadCount;//未读消息
    private int cmd;//命令

    private ProductMessage.Data product;//商品数据
    private ServiceMessage.Data serviceData;//客服数据

    public int getCmd() {
        return cmd;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    public String getVoiceDuration() {
        return voiceDuration;
    }

    public void setVoiceDuration(String voiceDuration) {
        this.voiceDuration = voiceDuration;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    /**
     * The only way to choose the layout: getItemType returns exactly this value with no mapping.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public ProductMessage.Data getProduct() {
        return product;
    }

    public void setProduct(ProductMessage.Data product) {
        this.product = product;
    }

    public ServiceMessage.Data getServiceData() {
        return serviceData;
    }

    public void setServiceData(ServiceMessage.Data serviceData) {
        this.serviceData = serviceData;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserUrl() {
        return userUrl;
    }

    public void setUserUrl(String userUrl) {
        this.userUrl = userUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
