/*
 * Holds an authorization result as 30 String fields with matching accessors, plus a toString that
 * prints all of them. Setters store values exactly as given, with no parsing or checking, so every
 * field, including ret and expires_in, stays text until a caller converts it. toString first asks
 * PatchProxy whether a redirect handles the call, and builds its own text only when it does not.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * [Describe]
 * QQ授权登录返回数据实体
 */
public class AuthorizationBo {

    /**
     * A static hook shared by all instances; within this class only toString reads it, through
     * PatchProxy.proxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private String ret;
    private String msg;
    private String pay_token;
    private String pf;
    /**
     * expires_in and expiration are independent fields; setting one leaves the other unchanged.
     */
    private String expires_in;
    /**
     * openid, unionid and uid are separate fields, and nothing here copies a value from one to
     * another.
     */
    private String openid;
    private String pfkey;
    private String unionid;
    /**
     * access_token and accessToken are two distinct fields with distinct accessors,
     * getAccess_token and getAccessToken; filling one leaves the other null, and toString prints
     * both.
     */
    private String access_token;
    private String is_yellow_vip;
    private String appid;
    private String auth_time;
    private String vip;
    private String level;
    private String is_yellow_year_vip;
    private String yellow_vip_level;
    private String as;
    /**
     * screen_name and name are stored separately, as are profile_image_url and iconurl, so a
     * caller reading one of a pair gets nothing from a setter that filled the other.
     */
    private String screen_name;
    private String profile_image_url;
    private String page_type;
    private String gender;
    private String aid;
    private String iconurl;
    private String sendinstall;
    private String province;
    private String name;
    private String city;
    private String uid;
    private String expiration;
    private String accessToken;

    /**
     * Reads the camel-case field only; the underscore field is reached through getAccess_token.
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
     * Writes only the camel-case field; setAccess_token writes the other one.
     */
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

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

    @Override public String toString() {
        // When the proxy result reports isSupported, its value is returned and none of the fields
        // are read.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11763,
                new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The printed label is QQAuthorizationBo, not the class name, so logs must be searched for
        // that text. All 30 fields are printed in single quotes, in an order unlike their
        // declaration, from unionid first to aid last; a null field prints as 'null'.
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
