/*
 * Holds account profile and token fields for an authorization, all as private strings on top of
 * AuthorizationBo. Every field starts null and is reached only through its own getter and setter,
 * with no validation, parsing or cross-field logic. Counts, flags and dates are therefore kept as
 * whatever text was set. Two refresh-token fields, refresh_token and refreshToken, live side by
 * side and are never synced, so writing one leaves the other unchanged.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Only adds fields and accessors; nothing here overrides or calls into AuthorizationBo.
 */
public class SinaAuthorizationBo extends AuthorizationBo {
    /**
     * Robust patch hook. No method of this class passes it to PatchProxy, unlike the lookups in
     * SmsType or the toString of StatisticalInfoBo, so it is not read here.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Kept as a String like every field here, so the id is never parsed to a number. It and idstr
     * are separate values, and nothing keeps them equal.
     */
    private String id;

    private String idstr;

    private String block_word;

    private String block_app;

    private String star;

    private String allow_all_act_msg;

    private String geo_enabled;

    /**
     * This count and the other counts (followers_count, friends_count, statuses_count,
     * bi_followers_count, pagefriends_count) are text. Callers must parse them and handle null or
     * non-numeric values themselves.
     */
    private String favourites_count;

    /**
     * userName and refreshToken are the only camel-case names among the fields. Any binder that
     * maps by field name depends on these exact spellings, underscores included, so renaming a
     * field changes which key fills it.
     */
    private String userName;

    /**
     * The creation time is stored as raw text; no date parsing or time zone handling happens in
     * this class.
     */
    private String created_at;

    /**
     * Flag-like fields such as following, follow_me, verified and geo_enabled are Strings, not
     * booleans. A check must compare text and treat null as unset.
     */
    private String following;

    private String allow_all_comment;

    private String avatar_large;

    private String like;

    /**
     * First of the two refresh-token fields. Only getRefresh_token and setRefresh_token touch it,
     * never refreshToken.
     */
    private String refresh_token;

    private String avatar_hd;

    private String verified_reason;

    private String follow_me;

    private String online_status;

    private String bi_followers_count;

    private String lang;

    private String verified_source;

    private String remark;

    private String urank;

    private String verified_reason_url;

    private String verified_type;

    private String weihao;

    private String domain;

    private String credit_score;

    private String story_read_state;

    private String verified_trade;

    private String vclub_member;

    private String mbtype;

    private String like_me;

    private String verified_source_url;

    private String profile_url;

    private String insecurity;

    private String pagefriends_count;

    private String user_ability;

    private String verified;

    private String mbrank;

    private String url;

    private String description;

    private String statuses_count;

    private String followers_count;

    private String cover_image_phone;

    private String friends_count;

    private String ptype;

    private String location;

    /**
     * Second refresh-token field, reached through getRefreshToken and setRefreshToken. It starts
     * null and is independent of refresh_token, so code reading a token must use the same accessor
     * pair that filled it.
     */
    private String refreshToken;

    /**
     * Each getter returns the stored reference as is, which is null until the matching setter
     * runs; no default or fallback is applied.
     */
    public String getAllow_all_act_msg(){
        return this.allow_all_act_msg;
    }
    public String getAllow_all_comment(){
        return this.allow_all_comment;
    }
    public String getAvatar_hd(){
        return this.avatar_hd;
    }
    public String getAvatar_large(){
        return this.avatar_large;
    }
    public String getBi_followers_count(){
        return this.bi_followers_count;
    }
    public String getBlock_app(){
        return this.block_app;
    }
    public String getBlock_word(){
        return this.block_word;
    }
    public String getCover_image_phone(){
        return this.cover_image_phone;
    }
    public String getCreated_at(){
        return this.created_at;
    }
    public String getCredit_score(){
        return this.credit_score;
    }
    public String getDescription(){
        return this.description;
    }
    public String getDomain(){
        return this.domain;
    }
    public String getFavourites_count(){
        return this.favourites_count;
    }
    public String getFollow_me(){
        return this.follow_me;
    }
    public String getFollowers_count(){
        return this.followers_count;
    }
    public String getFollowing(){
        return this.following;
    }
    public String getFriends_count(){
        return this.friends_count;
    }
    public String getGeo_enabled(){
        return this.geo_enabled;
    }
    /**
     * Returns id, not idstr. The two can hold different values, since neither setter touches the
     * other field.
     */
    public String getId(){
        return this.id;
    }
    public String getIdstr(){
        return this.idstr;
    }
    public String getInsecurity(){
        return this.insecurity;
    }
    public String getLang(){
        return this.lang;
    }
    public String getLike(){
        return this.like;
    }
    public String getLike_me(){
        return this.like_me;
    }
    public String getLocation(){
        return this.location;
    }
    public String getMbrank(){
        return this.mbrank;
    }
    public String getMbtype(){
        return this.mbtype;
    }
    public String getOnline_status(){
        return this.online_status;
    }
    public String getPagefriends_count(){
        return this.pagefriends_count;
    }
    public String getProfile_url(){
        return this.profile_url;
    }
    public String getPtype(){
        return this.ptype;
    }
    /**
     * Reads the camel-case field. After only setRefresh_token("x") has run, this still returns
     * null.
     */
    public String getRefreshToken(){
        return this.refreshToken;
    }
    /**
     * Reads the underscore field. After only setRefreshToken("x") has run, this still returns
     * null.
     */
    public String getRefresh_token(){
        return this.refresh_token;
    }
    public String getRemark(){
        return this.remark;
    }
    public String getStar(){
        return this.star;
    }
    public String getStatuses_count(){
        return this.statuses_count;
    }
    public String getStory_read_state(){
        return this.story_read_state;
    }
    public String getUrank(){
        return this.urank;
    }
    public String getUrl(){
        return this.url;
    }
    public String getUserName(){
        return this.userName;
    }
    public String getUser_ability(){
        return this.user_ability;
    }
    public String getVclub_member(){
        return this.vclub_member;
    }
    public String getVerified(){
        return this.verified;
    }
    public String getVerified_reason(){
        return this.verified_reason;
    }
    public String getVerified_reason_url(){
        return this.verified_reason_url;
    }
    public String getVerified_source(){
        return this.verified_source;
    }
    public String getVerified_source_url(){
        return this.verified_source_url;
    }
    public String getVerified_trade(){
        return this.verified_trade;
    }
    public String getVerified_type(){
        return this.verified_type;
    }
    public String getWeihao(){
        return this.weihao;
    }
    /**
     * Each setter stores its argument unchanged, including null or an empty string; nothing is
     * trimmed, checked or derived from it.
     */
    public void setAllow_all_act_msg(String allow_all_act_msg){
        this.allow_all_act_msg = allow_all_act_msg;
    }
    public void setAllow_all_comment(String allow_all_comment){
        this.allow_all_comment = allow_all_comment;
    }
    public void setAvatar_hd(String avatar_hd){
        this.avatar_hd = avatar_hd;
    }
    public void setAvatar_large(String avatar_large){
        this.avatar_large = avatar_large;
    }
    public void setBi_followers_count(String bi_followers_count){
        this.bi_followers_count = bi_followers_count;
    }
    public void setBlock_app(String block_app){
        this.block_app = block_app;
    }
    public void setBlock_word(String block_word){
        this.block_word = block_word;
    }
    public void setCover_image_phone(String cover_image_phone){
        this.cover_image_phone = cover_image_phone;
    }
    public void setCreated_at(String created_at){
        this.created_at = created_at;
    }
    public void setCredit_score(String credit_score){
        this.credit_score = credit_score;
    }
    public void setDescription(String description){
        this.description = description;
    }
    public void setDomain(String domain){
        this.domain = domain;
    }
    public void setFavourites_count(String favourites_count){
        this.favourites_count = favourites_count;
    }
    public void setFollow_me(String follow_me){
        this.follow_me = follow_me;
    }
    public void setFollowers_count(String followers_count){
        this.followers_count = followers_count;
    }
    public void setFollowing(String following){
        this.following = following;
    }
    public void setFriends_count(String friends_count){
        this.friends_count = friends_count;
    }
    public void setGeo_enabled(String geo_enabled){
        this.geo_enabled = geo_enabled;
    }
    /**
     * Changes only id; idstr keeps its old value.
     */
    public void setId(String id){
        this.id = id;
    }
    public void setIdstr(String idstr){
        this.idstr = idstr;
    }
    public void setInsecurity(String insecurity){
        this.insecurity = insecurity;
    }
    public void setLang(String lang){
        this.lang = lang;
    }
    public void setLike(String like){
        this.like = like;
    }
    public void setLike_me(String like_me){
        this.like_me = like_me;
    }
    public void setLocation(String location){
        this.location = location;
    }
    public void setMbrank(String mbrank){
        this.mbrank = mbrank;
    }
    public void setMbtype(String mbtype){
        this.mbtype = mbtype;
    }
    public void setOnline_status(String online_status){
        this.online_status = online_status;
    }
    public void setPagefriends_count(String pagefriends_count){
        this.pagefriends_count = pagefriends_count;
    }
    public void setProfile_url(String profile_url){
        this.profile_url = profile_url;
    }
    public void setPtype(String ptype){
        this.ptype = ptype;
    }
    /**
     * Writes refreshToken only; refresh_token is left as it was.
     */
    public void setRefreshToken(String refreshToken){
        this.refreshToken = refreshToken;
    }
    /**
     * Writes refresh_token only; refreshToken is left as it was.
     */
    public void setRefresh_token(String refresh_token){
        this.refresh_token = refresh_token;
    }
    public void setRemark(String remark){
        this.remark = remark;
    }
    public void setStar(String star){
        this.star = star;
    }
    public void setStatuses_count(String statuses_count){
        this.statuses_count = statuses_count;
    }
    public void setStory_read_state(String story_read_state){
        this.story_read_state = story_read_state;
    }
    public void setUrank(String urank){
        this.urank = urank;
    }
    public void setUrl(String url){
        this.url = url;
    }
    public void setUserName(String userName){
        this.userName = userName;
    }
    public void setUser_ability(String user_ability){
        this.user_ability = user_ability;
    }
    public void setVclub_member(String vclub_member){
        this.vclub_member = vclub_member;
    }
    public void setVerified(String verified){
        this.verified = verified;
    }
    public void setVerified_reason(String verified_reason){
        this.verified_reason = verified_reason;
    }
    public void setVerified_reason_url(String verified_reason_url){
        this.verified_reason_url = verified_reason_url;
    }
    public void setVerified_source(String verified_source){
        this.verified_source = verified_source;
    }
    public void setVerified_source_url(String verified_source_url){
        this.verified_source_url = verified_source_url;
    }
    public void setVerified_trade(String verified_trade){
        this.verified_trade = verified_trade;
    }
    public void setVerified_type(String verified_type){
        this.verified_type = verified_type;
    }
    public void setWeihao(String weihao){
        this.weihao = weihao;
    }
}
