/*
 * Holds the app's web page addresses as mutable static strings. initUrls must run before any field
 * is read, since until then every field is null. The base address comes from the preferences key
 * "sp_web_base_url", with a fixed fallback, and most addresses are built by plain concatenation
 * onto it. Fields containing %s are templates for String.format. reloadBaseUrl changes only
 * baseUrl, so the derived addresses keep the old base until initUrls runs again.
 */
package com.mirovik.qihang.wenbo.jsbridge;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;

public class WebUrls {

    /**
     * Joined to paths like "h5/about" with no separator, so a stored value needs its trailing
     * slash.
     */
    public static String baseUrl;
    /**
     * Fixed in code and never read from preferences; springFestivalUrl and customCommonUrl are
     * built on it.
     */
    public static String actBaseUrl;
    public static String zhihuUrl;
    public static String downloadUrl;
    /**
     * Each %s is filled with an id, e.g. String.format(relicDetailUrl, "7") gives base +
     * "h5/relic/7/detail".
     */
    public static String relicDetailUrl;
    public static String subjectDetailUrl;
    public static String topicDetailUrl;
    /**
     * Assigned twice in initUrls; the later "h5/newrelic/%s" value is the one that remains.
     */
    public static String relicUrl;
    public static String subjectUrl;
    public static String topicUrl;
    public static String productDetailUrl;
    public static String recognitionUrl;
    public static String singleDetailUrl;
    public static String seriesDetailUrl;

    public static String brandDetailUrl;
    public static String crowdfundDetailUrl;

    /**
     * Like aboutUrl and privacyUrl, this is a complete address with no placeholder.
     */
    public static String agreementUrl;//协议
    public static String aboutUrl;
    public static String privacyUrl;//隐私
    public static String grandCanalUrl;//大运河

    public static String articleUrl;
    public static String articleDetailUrl;
    public static String newArticleUrl;
    public static String couponsExplainUrl;
    //积分规则
    public static String integralRulesUrl;
    //创意/传承详情页
    public static String creationDetailUrl;
    public static String inheriteDetailUrl;

    //艺术
    public static String artDetailsUrl;
    public static String artAuctionUrl;
    public static String geneticBearingUrl;
    public static String geneticBearingDetailUrl;
    public static String modernArtUrl;
    public static String artDynamicsDetailUrl;
    public static String artWorkDetailsUrl;

    //签名书
    public static String signListUrl;
    public static String signPageUrl;

    //课程
    public static String courseUrl;
    public static String courseDetailUrl;
    /**
     * Takes two placeholders in order, course id then chapter id: String.format(courseChapterUrl,
     * "12", "3") gives base + "h5/course/12/chapter/3".
     */
    public static String courseChapterUrl;

    //定制
    public static String culturalCustomUrl;
    public static String manualCustomUrl;

    //定制
    public static String logicianCustomUrl;
    public static String customCommonUrl;

    /**
     * Built on actBaseUrl with no "h5/" segment.
     */
    public static String springFestivalUrl;

    //区块链存证
    public static String blockChainUrl;

    //圈子
    public static String circleDetailUrl;

    /**
     * Reads preferences on every call, then rebuilds every derived field from the resulting base.
     * baseUrl and actBaseUrl are set first because the later fields concatenate them.
     */
    public static void initUrls(){
        String url = SPUtils.getInstance().getString("sp_web_base_url","");
        // TextUtils.isEmpty is true for both a missing key, which returns the "" default, and a
        // stored empty string, so both fall back to the fixed address.
        if(!TextUtils.isEmpty(url)){
            baseUrl = url;
        }else {
            baseUrl = "https://h5.webapp.example/";
        }

        //活动基础
        actBaseUrl = "https://act.webapp.example/";
        zhihuUrl = "https://www.zhihu.com/question/274459587/answer/391220358";
        downloadUrl = baseUrl + "h5/download/default";

        relicDetailUrl = baseUrl + "h5/relic/%s/detail";
        subjectDetailUrl = baseUrl + "h5/subject/%s/detail";
        topicDetailUrl = baseUrl + "h5/topic/%s/detail";
        relicUrl = baseUrl + "h5/relic/%s";
        subjectUrl = baseUrl + "h5/subject/%s";
        topicUrl = baseUrl + "h5/topic/%s";
        productDetailUrl = baseUrl + "h5/productDetail/%s";
        recognitionUrl = baseUrl + "h5/recognition/%s";
        singleDetailUrl = baseUrl + "h5/singleDetail/%s";
        brandDetailUrl = baseUrl + "h5/BrandDetail/%s";

        agreementUrl = baseUrl + "h5/agreement";
        aboutUrl = baseUrl + "h5/about";
        grandCanalUrl = baseUrl + "h5/grandcanal";
        articleUrl = baseUrl + "h5/article/%s";
        articleDetailUrl = baseUrl + "h5/article/%s/detail";
        newArticleUrl = baseUrl + "h5/newArticle/%s";

        integralRulesUrl = baseUrl + "h5/integralrules";
        crowdfundDetailUrl = baseUrl + "h5/crowdfundDetail/%s";
        couponsExplainUrl = baseUrl + "h5/couponsexplain";
        seriesDetailUrl = baseUrl + "h5/seriesDetail/%s";
        // This second assignment overwrites the "h5/relic/%s" value set above.
        relicUrl = baseUrl + "h5/newrelic/%s";

        creationDetailUrl = baseUrl + "h5/creationDetail/%s";
        blockChainUrl = baseUrl + "h5/blockChain/%s";
        inheriteDetailUrl = baseUrl + "h5/inheriteDetail/%s";

        springFestivalUrl= actBaseUrl + "springfes";

        //艺术
        artDetailsUrl = baseUrl + "h5/artDetails/%s";
        artAuctionUrl = baseUrl + "h5/artAuction";
        geneticBearingUrl = baseUrl + "h5/geneticBearing";
        geneticBearingDetailUrl = baseUrl + "h5/geneticBearingDetail/%s";
        modernArtUrl = baseUrl + "h5/modernArt/%s";
        artDynamicsDetailUrl = baseUrl + "h5/artdynamicsDetail/%s";
        artWorkDetailsUrl = baseUrl + "h5/artWorkDetails/%s";
        privacyUrl = baseUrl + "h5/privacy";

        //签名册
        signListUrl = baseUrl + "h5/signIntegral/signList";
        signPageUrl = baseUrl + "h5/signIntegral/signPage";

        //课程
        courseDetailUrl = baseUrl + "h5/course/%s";
        courseUrl = baseUrl + "h5/course";
        courseChapterUrl = baseUrl+"h5/course/%s/chapter/%s";

        //定制
        culturalCustomUrl = baseUrl + "h5/culturalCustom/material/%s";
        manualCustomUrl = baseUrl + "h5/manualCustom/inheritor/%s";

        //定制
        logicianCustomUrl = baseUrl + "h5/logicianCustom/works/%s";
        // The query parameter is part of the stored address, so callers must append further
        // parameters with "&", not "?".
        customCommonUrl = actBaseUrl + "custom-common?debug=9527";


        //圈子
        circleDetailUrl =  baseUrl + "h5/circleDetail/%s";


    }
    /**
     *  重新读取基础url
     */
    public static void reloadBaseUrl(){
        // Applies the same preference-or-fallback rule as initUrls but leaves every derived field
        // untouched; call initUrls to rebuild them as well.
        String url = SPUtils.getInstance().getString("sp_web_base_url","");
        if(!TextUtils.isEmpty(url)){
            baseUrl = url;
        }else {
            baseUrl = "https://h5.webapp.example/";
        }
    }
}
