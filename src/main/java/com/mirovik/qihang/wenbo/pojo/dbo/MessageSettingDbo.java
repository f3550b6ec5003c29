/*
 * Persists the message settings as one JSON string under the "sp_message_setting" key through
 * SPUtils, serialized with GsonUtils; loadStatus falls back to defaults and writes them back when
 * nothing parses.
 */
package com.mirovik.qihang.wenbo.pojo.dbo;

import com.blankj.utilcode.util.SPUtils;
import com.mirovik.qihang.wenbo.pojo.po.MessageSetting;
import com.mirovik.qihang.wenbo.util.json.GsonUtils;

public class MessageSettingDbo {

    public static MessageSettingDbo getInstance(){
        return Holder.mInstance;
    }

    private static class Holder {
        private static MessageSettingDbo mInstance = new MessageSettingDbo();
    }

    private MessageSettingDbo(){

    }
    public MessageSetting loadStatus(){
        String sp_message_setting = SPUtils.getInstance().getString("sp_message_setting");
        MessageSetting messageSetting = GsonUtils.getInstance().fromJson(sp_message_setting , MessageSetting.class);
        // When parsing yields null, the defaults turn snake, sound and notification on and set
        // collection recommend to 0; saving them lets the next load read them back instead of
        // rebuilding them.
        if (messageSetting == null) {
            messageSetting = new MessageSetting();
            messageSetting.setSnake(true);
            messageSetting.setSound(true);
            messageSetting.setNotification(true);
            messageSetting.setCollectionRecommend((byte) 0);
            saveStatus(messageSetting);
        }
        return messageSetting;
    }
    public void saveStatus(MessageSetting messageSetting ){
        String sp_message_setting = GsonUtils.getInstance().toJson2(messageSetting);
        SPUtils.getInstance().put("sp_message_setting" , sp_message_setting);
    }

}
