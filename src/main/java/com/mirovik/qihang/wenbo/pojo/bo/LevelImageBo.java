/*
 * Pairs a user background image with a user sticker in one holder that has plain getters and
 * setters.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class LevelImageBo {
    /*********** Robust全局开关、增量变量 **********/
    public static ChangeQuickRedirect changeQuickRedirect;

    private UserBackgroundBo userBackground;  //用户背景图
    private UserTipBo userTip;                //用户贴纸

    public UserBackgroundBo getUserBackground() {
        return userBackground;
    }

    public UserTipBo getUserTip() {
        return userTip;
    }

    public void setUserBackground(UserBackgroundBo userBackground) {
        this.userBackground = userBackground;
    }

    public void setUserTip(UserTipBo userTip) {
        this.userTip = userTip;
    }

    /**
     * When a loaded Robust patch claims this method it supplies the string. Otherwise the two
     * parts are joined using their own toString, and an unset part prints as null.
     */
    @Override
    public String toString() {
        /*********** Robust 补丁入口 start **********/
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11859,
                new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        /****************** end *****************/

        return "LevelImageBo{" +
                "userBackground=" + userBackground +
                ", userTip=" + userTip +
                '}';
    }
}
