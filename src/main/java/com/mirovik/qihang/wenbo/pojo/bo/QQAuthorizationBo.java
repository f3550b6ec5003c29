/*
 * Holds the fields of a QQ authorization result as plain strings, filled and read only through
 * getters and setters, with no parsing, defaults or validation. toString is the only method with
 * logic. It first defers to PatchProxy.proxy through the static changeQuickRedirect, and otherwise
 * joins every field into one line.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * QQ授权返回对象.
 */
public class QQAuthorizationBo {
    /**
     * Public and static, so it is shared by every instance. toString reads it on each call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Every field is a String that stays null until its setter runs, so callers must handle null
     * for any value the response did not carry.
     */
    private String unionid;
    private String is_yellow_vip;
    private String screen_name;
    private String msg;
    private String vip;
    private String city;
    /**
     * Separate from access_token below. No code here copies one into the other, so getAccessToken
     * returns only what setAccessToken stored.
     */
    private String accessToken;
    private String gender;
    private String province;
    private String is_yellow_year_vip;
    private String openid;
    /**
     * Kept apart from iconurl. Each getter returns only its own field, and setting one leaves the
     * other unchanged.
     */
    private String profile_image_url;
    private String yellow_vip_level;
    private String access_token;
    private String iconurl;
    private String name;
    private String uid;
    /**
     * expiration and expires_in are raw text. Nothing here converts them to numbers or times, so a
     * caller that does must handle null or non-numeric strings.
     */
    private String expiration;
    private String expires_in;
    /**
     * ret is raw text as well, so any check against a code needs a string comparison or a parse
     * done by the caller.
     */
    private String ret;
    private String level;
    private String appid;
    private String pf;
    private String auth_time;
    private String pay_token;
    private String page_type;
    private String pfkey;
    private String sendinstall;
    private String as;
    private String aid;

    /**
     * Getters return the stored reference as it is, including null.
     */
    public String getAccessToken() {
        return accessToken;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getAid() {
        return aid;
    }

    public String getAppid() {
        return appid;
    }

    public String getAs() {
        return as;
    }

    public String getAuth_time() {
        return auth_time;
    }

    public String getCity() {
        return city;
    }

    public String getExpiration() {
        return expiration;
    }

    public String getExpires_in() {
        return expires_in;
    }

    public String getGender() {
        return gender;
    }

    public String getIconurl() {
        return iconurl;
    }

    public String getIs_yellow_vip() {
        return is_yellow_vip;
    }

    public String getIs_yellow_year_vip() {
        return is_yellow_year_vip;
    }

    public String getLevel() {
        return level;
    }

    public String getMsg() {
        return msg;
    }

    public String getName() {
        return name;
    }

    public String getOpenid() {
        return openid;
    }

    public String getPage_type() {
        return page_type;
    }

    public String getPay_token() {
        return pay_token;
    }

    public String getPf() {
        return pf;
    }

    public String getPfkey() {
        return pfkey;
    }

    public String getProfile_image_url() {
        return profile_image_url;
    }

    public String getProvince() {
        return province;
    }

    public String getRet() {
        return ret;
    }

    public String getScreen_name() {
        return screen_name;
    }

    public String getSendinstall() {
        return sendinstall;
    }

    public String getUid() {
        return uid;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getVip() {
        return vip;
    }

    public String getYellow_vip_level() {
        return yellow_vip_level;
    }

    /**
     * Setters overwrite without checks, so null and empty strings are kept exactly as given.
     */
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * Writes only access_token. accessToken keeps whatever it held before.
     */
    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setAs(String as) {
        this.as = as;
    }

    public void setAuth_time(String auth_time) {
        this.auth_time = auth_time;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public void setExpires_in(String expires_in) {
        this.expires_in = expires_in;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * Writes only iconurl. profile_image_url is not touched.
     */
    public void setIconurl(String iconurl) {
        this.iconurl = iconurl;
    }

    public void setIs_yellow_vip(String is_yellow_vip) {
        this.is_yellow_vip = is_yellow_vip;
    }

    public void setIs_yellow_year_vip(String is_yellow_year_vip) {
        this.is_yellow_year_vip = is_yellow_year_vip;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setPage_type(String page_type) {
        this.page_type = page_type;
    }

    public void setPay_token(String pay_token) {
        this.pay_token = pay_token;
    }

    public void setPf(String pf) {
        this.pf = pf;
    }

    public void setPfkey(String pfkey) {
        this.pfkey = pfkey;
    }

    public void setProfile_image_url(String profile_image_url) {
        this.profile_image_url = profile_image_url;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

    public void setScreen_name(String screen_name) {
        this.screen_name = screen_name;
    }

    public void setSendinstall(String sendinstall) {
        this.sendinstall = sendinstall;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public void setYellow_vip_level(String yellow_vip_level) {
        this.yellow_vip_level = yellow_vip_level;
    }

    @Override
    public String toString() {
        // When the proxy reports isSupported, its result is returned as the string and the
        // concatenation below is skipped.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11909, new Class[0], String.class);
        if(proxyResult.isSupported){
            return (String) proxyResult.result;
        }
        // Lists the fields in declaration order, each wrapped in single quotes. A null field
        // prints as the text null inside the quotes, e.g. name='null', so an unset field and the
        // literal string "null" look the same.
        return "QQAuthorizationBo{" +
                "unionid='" + unionid + '\'' +
                ", is_yellow_vip='" + is_yellow_vip + '\'' +
                ", screen_name='" + screen_name + '\'' +
                ", msg='" + msg + '\'' +
                ", vip='" + vip + '\'' +
                ", city='" + city + '\'' +
                ", accessToken='" + accessToken + '\'' +
                ", gender='" + gender + '\'' +
                ", province='" + province + '\'' +
                ", is_yellow_year_vip='" + is_yellow_year_vip + '\'' +
                ", openid='" + openid + '\'' +
                ", profile_image_url='" + profile_image_url + '\'' +
                ", yellow_vip_level='" + yellow_vip_level + '\'' +
                ", access_token='" + access_token + '\'' +
                ", iconurl='" + iconurl + '\'' +
                ", name='" + name + '\'' +
                ", uid='" + uid + '\'' +
                ", expiration='" + expiration + '\'' +
                ", expires_in='" + expires_in + '\'' +
                ", ret='" + ret + '\'' +
                ", level='" + level + '\'' +
                ", appid='" + appid + '\'' +
                ", pf='" + pf + '\'' +
                ", auth_time='" + auth_time + '\'' +
                ", pay_token='" + pay_token + '\'' +
                ", page_type='" + page_type + '\'' +
                ", pfkey='" + pfkey + '\'' +
                ", sendinstall='" + sendinstall + '\'' +
                ", as='" + as + '\'' +
                ", aid='" + aid + '\'' +
                '}';
    }
}
