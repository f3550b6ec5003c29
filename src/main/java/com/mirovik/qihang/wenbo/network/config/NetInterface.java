/*
 * Declares the client side of an HTTP backend as a Retrofit service. Each abstract method pairs an
 * HTTP verb and relative path with how its arguments travel: URL query parameters, url-encoded
 * form fields, a raw request body or a full URL. It also names the type the response body is
 * parsed into. Retrofit builds the implementation, and every method returns an RxJava Observable,
 * so nothing goes over the network until a caller subscribes. The calls cover login and account
 * binding, feeds and comments, relic collections, a shop with cart, checkout, orders and
 * after-sales, crowdfunding and customization. The interface holds no state and its declarations
 * enforce no order of calls; several paths are reached through more than one method with different
 * arguments or response types.
 */
package com.mirovik.qihang.wenbo.network.config;

import com.mirovik.qihang.wenbo.pojo.bo.PhoneStyleBo;
import com.mirovik.qihang.wenbo.pojo.no.AccountBindInfoNo;
import com.mirovik.qihang.wenbo.pojo.no.AddressAddNo;
import com.mirovik.qihang.wenbo.pojo.no.AddressInfoNo;
import com.mirovik.qihang.wenbo.pojo.no.AddressListNo;
import com.mirovik.qihang.wenbo.pojo.no.AddressNo;
import com.mirovik.qihang.wenbo.pojo.no.AlbumListNo;
import com.mirovik.qihang.wenbo.pojo.no.AppConfigNo;
import com.mirovik.qihang.wenbo.pojo.no.Article2ListNo;
import com.mirovik.qihang.wenbo.pojo.no.Article2No;
import com.mirovik.qihang.wenbo.pojo.no.ArticleListNo;
import com.mirovik.qihang.wenbo.pojo.no.ArticleNo;
import com.mirovik.qihang.wenbo.pojo.no.ArtistListNo;
import com.mirovik.qihang.wenbo.pojo.no.ArtistNo;
import com.mirovik.qihang.wenbo.pojo.no.ArtworkDetailNo;
import com.mirovik.qihang.wenbo.pojo.no.AugmentedProductNo;
import com.mirovik.qihang.wenbo.pojo.no.BannerNo;
import com.mirovik.qihang.wenbo.pojo.no.BaseNo;
import com.mirovik.qihang.wenbo.pojo.no.BindMobileNo;
import com.mirovik.qihang.wenbo.pojo.no.Blog2ListNo;
import com.mirovik.qihang.wenbo.pojo.no.BlogListFilterNo;
import com.mirovik.qihang.wenbo.pojo.no.BrandBannerListNo;
import com.mirovik.qihang.wenbo.pojo.no.BrandListNo;
import com.mirovik.qihang.wenbo.pojo.no.BrandNo;
import com.mirovik.qihang.wenbo.pojo.no.CalendarNo;
import com.mirovik.qihang.wenbo.pojo.no.CertificationNo;
import com.mirovik.qihang.wenbo.pojo.no.ChapterDetailNo;
import com.mirovik.qihang.wenbo.pojo.no.ChatConfigNo;
import com.mirovik.qihang.wenbo.pojo.no.CheckinNo;
import com.mirovik.qihang.wenbo.pojo.no.CmsArtistListNo;
import com.mirovik.qihang.wenbo.pojo.no.CmsArtistNo;
import com.mirovik.qihang.wenbo.pojo.no.CollectionBannerNo;
import com.mirovik.qihang.wenbo.pojo.no.CollectionClassNo;
import com.mirovik.qihang.wenbo.pojo.no.CollectionDetail2No;
import com.mirovik.qihang.wenbo.pojo.no.CollectionDetailNo;
import com.mirovik.qihang.wenbo.pojo.no.CollectionFilterNo;
import com.mirovik.qihang.wenbo.pojo.no.CollectionGuideNo;
import com.mirovik.qihang.wenbo.pojo.no.CollectionNo;
import com.mirovik.qihang.wenbo.pojo.no.CollectionWithViewListNo;
import com.mirovik.qihang.wenbo.pojo.no.Comment2No;
import com.mirovik.qihang.wenbo.pojo.no.CommentList2No;
import com.mirovik.qihang.wenbo.pojo.no.CommentListNo;
import com.mirovik.qihang.wenbo.pojo.no.CommentNo;
import com.mirovik.qihang.wenbo.pojo.no.ComplaintTypeNo;
import com.mirovik.qihang.wenbo.pojo.no.ContemporaryArtistNewsDetailNo;
import com.mirovik.qihang.wenbo.pojo.no.ContemporaryArtistNewsNo;
import com.mirovik.qihang.wenbo.pojo.no.CouponListNo;
import com.mirovik.qihang.wenbo.pojo.no.CourseChapterListNo;
import com.mirovik.qihang.wenbo.pojo.no.CourseListNo;
import com.mirovik.qihang.wenbo.pojo.no.CourseNo;
import com.mirovik.qihang.wenbo.pojo.no.CreationListNo;
import com.mirovik.qihang.wenbo.pojo.no.CreationNo;
import com.mirovik.qihang.wenbo.pojo.no.CreditNo;
import com.mirovik.qihang.wenbo.pojo.no.CrowdFundingListNo;
import com.mirovik.qihang.wenbo.pojo.no.CrowdFundingNo;
import com.mirovik.qihang.wenbo.pojo.no.CrowdFundingOrderDetailsNo;
import com.mirovik.qihang.wenbo.pojo.no.CrowdFundingRecordNo;
import com.mirovik.qihang.wenbo.pojo.no.CulturalCountNo;
import com.mirovik.qihang.wenbo.pojo.no.CulturalCustomNo;
import com.mirovik.qihang.wenbo.pojo.no.CulturalElementDetailNo;
import com.mirovik.qihang.wenbo.pojo.no.CulturalElementListNo;
import com.mirovik.qihang.wenbo.pojo.no.CulturalHomeNo;
import com.mirovik.qihang.wenbo.pojo.no.CulturalPlanListNo;
import com.mirovik.qihang.wenbo.pojo.no.CulturalTemplateNo;
import com.mirovik.qihang.wenbo.pojo.no.CustomCreativeListNo;
import com.mirovik.qihang.wenbo.pojo.no.CustomGoodsAddTemplateNo;
import com.mirovik.qihang.wenbo.pojo.no.CustomGoodsExtrasNo;
import com.mirovik.qihang.wenbo.pojo.no.CustomizedStyleNo;
import com.mirovik.qihang.wenbo.pojo.no.CustomizedTypeNo;
import com.mirovik.qihang.wenbo.pojo.no.DailyRecommendNo;
import com.mirovik.qihang.wenbo.pojo.no.DefaultSearchConfigNo;
import com.mirovik.qihang.wenbo.pojo.no.DiagramNo;
import com.mirovik.qihang.wenbo.pojo.no.DictionaryNo;
import com.mirovik.qihang.wenbo.pojo.no.DynastyNo;
import com.mirovik.qihang.wenbo.pojo.no.EmptyNo;
import com.mirovik.qihang.wenbo.pojo.no.FeedCategoryNo;
import com.mirovik.qihang.wenbo.pojo.no.FilterNo;
import com.mirovik.qihang.wenbo.pojo.no.FollowListNo;
import com.mirovik.qihang.wenbo.pojo.no.FollowsDucumentNo;
import com.mirovik.qihang.wenbo.pojo.no.FullMessageNo;
import com.mirovik.qihang.wenbo.pojo.no.GoodsAuctionDetailNo;
import com.mirovik.qihang.wenbo.pojo.no.GoodsAuctionListNo;
import com.mirovik.qihang.wenbo.pojo.no.GoodsClassify2No;
import com.mirovik.qihang.wenbo.pojo.no.GoodsClassifyListNo;
import com.mirovik.qihang.wenbo.pojo.no.GoodsClassifyNo;
import com.mirovik.qihang.wenbo.pojo.no.GoodsCommentNo;
import com.mirovik.qihang.wenbo.pojo.no.GoodsListNo;
import com.mirovik.qihang.wenbo.pojo.no.GoodsNo;
import com.mirovik.qihang.wenbo.pojo.no.GoodsWithViewListNo;
import com.mirovik.qihang.wenbo.pojo.no.HistoryRiverNo;
import com.mirovik.qihang.wenbo.pojo.no.HomeConfigNo;
import com.mirovik.qihang.wenbo.pojo.no.HomeFirstScreen2No;
import com.mirovik.qihang.wenbo.pojo.no.HomeInfoList2No;
import com.mirovik.qihang.wenbo.pojo.no.HotRecommendNo;
import com.mirovik.qihang.wenbo.pojo.no.HotTopicListNo;
import com.mirovik.qihang.wenbo.pojo.no.InvoiceListNo;
import com.mirovik.qihang.wenbo.pojo.no.KeyValueGoodsListNo;
import com.mirovik.qihang.wenbo.pojo.no.KeyValueTopicListNo;
import com.mirovik.qihang.wenbo.pojo.no.KeywordNo;
import com.mirovik.qihang.wenbo.pojo.no.LevelImageNo;
import com.mirovik.qihang.wenbo.pojo.no.LogisticsNo;
import com.mirovik.qihang.wenbo.pojo.no.MasterInfoNo;
import com.mirovik.qihang.wenbo.pojo.no.MasterNo;
import com.mirovik.qihang.wenbo.pojo.no.MaterialNo;
import com.mirovik.qihang.wenbo.pojo.no.MediaListNo;
import com.mirovik.qihang.wenbo.pojo.no.Message2ListNo;
import com.mirovik.qihang.wenbo.pojo.no.MinePublishListNo;
import com.mirovik.qihang.wenbo.pojo.no.MuseumListNo;
import com.mirovik.qihang.wenbo.pojo.no.MyFansListNo;
import com.mirovik.qihang.wenbo.pojo.no.MyFocusListNo;
import com.mirovik.qihang.wenbo.pojo.no.MyLikeListNo;
import com.mirovik.qihang.wenbo.pojo.no.MyLikeListNo2;
import com.mirovik.qihang.wenbo.pojo.no.MyLikeRelicListNo;
import com.mirovik.qihang.wenbo.pojo.no.MyPrivacySettingNo;
import com.mirovik.qihang.wenbo.pojo.no.NetworkAlbumListNo;
import com.mirovik.qihang.wenbo.pojo.no.NewMessageListNo;
import com.mirovik.qihang.wenbo.pojo.no.OfflineMsgListNo;
import com.mirovik.qihang.wenbo.pojo.no.OfflineMsgNo;
import com.mirovik.qihang.wenbo.pojo.no.OrderConfirm2No;
import com.mirovik.qihang.wenbo.pojo.no.OrderConfirmNo;
import com.mirovik.qihang.wenbo.pojo.no.OrderCountNo;
import com.mirovik.qihang.wenbo.pojo.no.OrderDetailsNo;
import com.mirovik.qihang.wenbo.pojo.no.OrderListNo;
import com.mirovik.qihang.wenbo.pojo.no.OrderStatusNo;
import com.mirovik.qihang.wenbo.pojo.no.OrderSubmit2No;
import com.mirovik.qihang.wenbo.pojo.no.OrderSubmitNo;
import com.mirovik.qihang.wenbo.pojo.no.PlazaCategoryNo;
import com.mirovik.qihang.wenbo.pojo.no.PreOrderNo;
import com.mirovik.qihang.wenbo.pojo.no.QueryMyPointListNo;
import com.mirovik.qihang.wenbo.pojo.no.RecommendUserListNo;
import com.mirovik.qihang.wenbo.pojo.no.RefreshCaptchaCodeNo;
import com.mirovik.qihang.wenbo.pojo.no.RefundProgressNo;
import com.mirovik.qihang.wenbo.pojo.no.RegionNo;
import com.mirovik.qihang.wenbo.pojo.no.RelicListNo;
import com.mirovik.qihang.wenbo.pojo.no.RelicNo;
import com.mirovik.qihang.wenbo.pojo.no.SKUAmountNo;
import com.mirovik.qihang.wenbo.pojo.no.SKUListNo;
import com.mirovik.qihang.wenbo.pojo.no.SearchUserListNo;
import com.mirovik.qihang.wenbo.pojo.no.SendSMSCodeNo;
import com.mirovik.qihang.wenbo.pojo.no.ServerImageNo;
import com.mirovik.qihang.wenbo.pojo.no.ServerVoiceNo;
import com.mirovik.qihang.wenbo.pojo.no.ShoppingCartAmountNo;
import com.mirovik.qihang.wenbo.pojo.no.ShoppingCartNo;
import com.mirovik.qihang.wenbo.pojo.no.SocsNo;
import com.mirovik.qihang.wenbo.pojo.no.SpecialListNo;
import com.mirovik.qihang.wenbo.pojo.no.SpecialNo;
import com.mirovik.qihang.wenbo.pojo.no.StickerNo;
import com.mirovik.qihang.wenbo.pojo.no.TodayDiagramNo;
import com.mirovik.qihang.wenbo.pojo.no.TokenNo;
import com.mirovik.qihang.wenbo.pojo.no.TopicDetailListNo;
import com.mirovik.qihang.wenbo.pojo.no.TopicDetailNo;
import com.mirovik.qihang.wenbo.pojo.no.TopicListNo;
import com.mirovik.qihang.wenbo.pojo.no.UnreadCountNo;
import com.mirovik.qihang.wenbo.pojo.no.UploadTokenNo;
import com.mirovik.qihang.wenbo.pojo.no.UserAutoLoginNo;
import com.mirovik.qihang.wenbo.pojo.no.UserBlogListNo;
import com.mirovik.qihang.wenbo.pojo.no.UserCustomizationMessageListNo;
import com.mirovik.qihang.wenbo.pojo.no.UserCustomizationNo;
import com.mirovik.qihang.wenbo.pojo.no.UserDocumentListNo;
import com.mirovik.qihang.wenbo.pojo.no.UserInfoECommerceNo;
import com.mirovik.qihang.wenbo.pojo.no.UserInfoNo;
import com.mirovik.qihang.wenbo.pojo.no.UserLoginNo;
import com.mirovik.qihang.wenbo.pojo.no.VoteUserNo;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Relative paths without a leading slash resolve under the base URL of the Retrofit instance that
 * creates this interface. Each returned Observable runs its request again for every subscription,
 * emits one parsed body and completes. With the RxJava 2 call adapter, a non-2xx status arrives as
 * an HttpException in onError rather than as a value.
 */
public interface NetInterface {

    /**
     * Every map entry becomes one form field under its own key, so the caller's map alone decides
     * what is sent. Retrofit throws IllegalArgumentException when the map holds a null key or a
     * null value.
     */
    @FormUrlEncoded
    @POST("api/v1/user/smslogin")
    Observable<UserLoginNo> userSmsLogin(@FieldMap Map<String, String> params);

    /**
     * Java names and wire names differ here: platformId goes out as platformUid and
     * platformNickName as platformNickname. String fields passed as null are left out of the form,
     * while platformType, being an int, is always sent.
     */
    @FormUrlEncoded
    @POST("api/v1/user/3partylogin")
    Observable<UserLoginNo> user3PartyLogin(@Field("accessToken") String accessToken, @Field("platformUid") String platformId,
                                   @Field("platformType") int platformType, @Field("pf") String pf
            , @Field("platformNickname") String platformNickName, @Field("channel") String channel
    );

    /**
     * Sends no parameters of its own and parses a different response type from the two login calls
     * above.
     */
    @GET("api/v1/user/autologin")
    Observable<UserAutoLoginNo> autoLogin();

    @GET("api/v1/user/getmyinfo")
    Observable<UserInfoNo> getMyInfo();

    /**
     * Both getUserInfo overloads hit the same path; this one sends only id, and the next also
     * sends name. Java picks the overload from the argument list at compile time, so
     * getUserInfo(5) produces ?id=5 and getUserInfo(5, "x") produces ?id=5&name=x. A null name is
     * dropped, which leaves the request identical to this overload's.
     */
    @GET("api/v1/user/getuserinfo410")
    Observable<UserInfoNo> getUserInfo(@Query("id") int userId);

    @GET("api/v1/user/getuserinfo410")
    Observable<UserInfoNo> getUserInfo(@Query("id") int userId, @Query("name") String userName);

    /**
     * Takes the same id parameter and UserInfoNo result as getUserInfo but requests a different
     * path.
     */
    @GET("api/v1/user/getliteuserinfo")
    Observable<UserInfoNo> getLiteUserInfo(@Query("id") int userId);

    @POST("api/v1/user/levelimage")
    @FormUrlEncoded
    Observable<LevelImageNo> levelImage(@Field("refLevel") int refLevel);

    /**
     * eventCode and channel are both Strings; passing null for either drops that field from the
     * form instead of sending an empty value.
     */
    @FormUrlEncoded
    @POST("api/v1/common/appsta")
    Observable<EmptyNo> appSta(@Field("eventCode") String eventCode, @Field("channel") String channel);

    /**
     * Each map entry is appended as a URL-encoded query parameter. queryAugmentedProduct reads the
     * same path with a single key query and parses it into AugmentedProductNo, so the result type
     * depends on which method is called, not on the path.
     */
    @GET("api/v1/common/getappconfig")
    Observable<AppConfigNo> getAppVersion(@QueryMap Map<String, String> params);

    /**
     * Posts scenario as a form field and parses UploadTokenNo; getToken further down requests the
     * same path by GET with scenario in the query string and parses TokenNo.
     */
    @FormUrlEncoded
    @POST("api/v1/common/uploadtoken")
    Observable<UploadTokenNo> uploadToken(@Field("scenario") String scenario);

    @POST
    Observable<ServerImageNo> uploadFile(@Url String url, @Body RequestBody body);

    /**
     * Same shape as uploadFile, differing only in the response type the reply is parsed into.
     */
    @POST
    Observable<ServerVoiceNo> uploadVoice(@Url String url, @Body RequestBody body);

    @GET
    @Streaming
    Observable<ResponseBody> downloadFile(@Url String fileUrl);

    /**
     * Parameter order here is pageIndex then pageSize, but searchUser below takes pageSize before
     * pageIndex. Both are ints, so swapped arguments compile and silently send pageIndex=20 and
     * pageSize=1 instead of pageIndex=1 and pageSize=20; check each signature when calling.
     */
    @FormUrlEncoded
    @POST("api/v1/user/recommendlist")
    Observable<SearchUserListNo> recommendList(@Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize);

    @GET("api/v1/user/searchuser")
    Observable<SearchUserListNo> searchUser(@Query("queryText") String queryText, @Query("pageSize") int pageSize, @Query("pageIndex") int pageIndex);

    /**
     * follow and unFollow post the same single int field to two paths, so the path alone tells the
     * two actions apart.
     */
    @FormUrlEncoded
    @POST("api/v1/user/follow")
    Observable<EmptyNo> follow(@Field("userId") int userId);

    @FormUrlEncoded
    @POST("api/v1/user/unFollow")
    Observable<EmptyNo> unFollow(@Field("userId") int userId);

    /**
     * myFansList filters by queryText, while fansList below selects by userId; both parse
     * MyFansListNo.
     */
    @POST("api/v1/user/myfanslist")
    @FormUrlEncoded
    Observable<MyFansListNo> myFansList(@Field("queryText") String queryText, @Field("pageSize") int pageSize, @Field("pageIndex") int pageIndex);

    @POST("api/v1/user/fanslist")
    @FormUrlEncoded
    Observable<MyFansListNo> fansList(@Field("userId") int userId, @Field("pageSize") int pageSize, @Field("pageIndex") int pageIndex);

    /**
     * followList and myFollowList mirror fansList and myFansList: one is keyed by userId and one
     * by queryText, and both parse MyFocusListNo.
     */
    @POST("api/v1/user/followlist")
    @FormUrlEncoded
    Observable<MyFocusListNo> followList(@Field("userId") int userId, @Field("pageSize") int pageSize, @Field("pageIndex") int pageIndex);

    @FormUrlEncoded
    @POST("api/v1/user/myfollowlist")
    Observable<MyFocusListNo> myFollowList(@Field("queryText") String queryText, @Field("pageSize") int pageSize, @Field("pageIndex") int pageIndex);

    /**
     * The int is sent under the field name platformType, the same name user3PartyLogin and
     * threePartyBind use.
     */
    @FormUrlEncoded
    @POST("api/v1/user/3partyunbind")
    Observable<EmptyNo> threePartyUnbind(@Field("platformType") int type);

    @GET("api/v1/user/getbind")
    Observable<AccountBindInfoNo> getBind();

    @POST("api/v1/user/certificationstatus")
    Observable<CertificationNo> certificationStatus();

    /**
     * A GET that carries all profile edits in the query string, so every value is URL-encoded into
     * the URL. Java and wire names differ: avatarUrl is sent as picUrls, sex as gender and region
     * as province. Null Strings are dropped, while gender, an int, is always present.
     */
    @GET("api/v1/user/updatemyinfo")
    Observable<EmptyNo> updateMyInfo(@Query("nickName") String nickName, @Query("signature") String signature, @Query("picUrls") String avatarUrl,
                            @Query("gender") int sex, @Query("province") String region, @Query("city") String city,
                            @Query("birthday") String birthday);

    /**
     * Posts mobilePhone, mobileType and captchaCode; smsCode below posts the same three fields
     * plus captchaValue and smsType.
     */
    @POST("api/v1/common/captchacode")
    @FormUrlEncoded
    Observable<RefreshCaptchaCodeNo> captchaCode(@Field("mobilePhone") String mobilePhone,
                                        @Field("mobileType") String mobileType,
                                        @Field("captchaCode") String captchaCode);

    /**
     * Posts whatever keys the map holds to common/increase, and a null key or value makes Retrofit
     * throw before any request is built.
     */
    @POST("api/v1/common/increase")
    @FormUrlEncoded
    Observable<BaseNo> count(@FieldMap Map<String, String> params);

    /**
     * smsType is an int and always sent; captchaCode and captchaValue, as Strings, are omitted
     * from the form when null.
     */
    @POST("api/v1/common/smscode")
    @FormUrlEncoded
    Observable<SendSMSCodeNo> smsCode(@Field("mobilePhone") String mobilePhone,
                             @Field("mobileType") String mobileType,
                             @Field("captchaCode") String captchaCode,
                             @Field("captchaValue") String captchaValue,
                             @Field("smsType") int smsType);

    /**
     * Both flags are ints and both are always sent, so saving one setting means passing the
     * current value of the other as well.
     */
    @POST("api/v1/user/savemyprivacycfg")
    @FormUrlEncoded
    Observable<EmptyNo> saveMyPrivacyCfg(@Field("hideLikedArticle") int hideLikedArticle, @Field("hideLikedRelic") int hideLikedRelic);

    @GET("api/v1/user/myprivacycfg")
    Observable<MyPrivacySettingNo> getMyPrivacyCfg();

    /**
     * brandId travels as a String query value, whereas queryBrandDetail takes its id as an int.
     */
    @GET("api/v1/socs/preconnect")
    Observable<SocsNo> preConnect(@Query("brandId") String brandId);

    /**
     * Posts the caller's map as form fields, exactly as bindMobile does, but to forcebindmobile;
     * both parse BindMobileNo.
     */
    @POST("api/v1/user/forcebindmobile")
    @FormUrlEncoded
    Observable<BindMobileNo> forceBindMobile(@FieldMap Map<String, String> params);

    /**
     * Takes six String fields in one call. newRegionCode is sent as newMobileCode and
     * oldRegionCode as oldMobileCode, and these two come after both phone pairs, so the argument
     * order does not follow the old-then-new grouping of the wire names.
     */
    @POST("api/v1/user/changebindmobile")
    @FormUrlEncoded
    Observable<EmptyNo> changeBindMobile(@Field("oldMobileType") String oldMobileType, @Field("oldMobile") String oldMobile, @Field("newMobileType") String newMobileType, @Field("newMobile") String newMobile, @Field("newMobileCode") String newRegionCode, @Field("oldMobileCode") String oldRegionCode);

    @POST("api/v1/user/bindmobile")
    @FormUrlEncoded
    Observable<BindMobileNo> bindMobile(@FieldMap Map<String, String> params);

    @POST("api/v1/commom/checkoldcode")
    @FormUrlEncoded
    Observable<EmptyNo> checkOldCode(@Field("id") String id);

    /**
     * Every map entry is posted as a field, and a null key or value makes Retrofit throw before
     * any request is made.
     */
    @POST("api/v1/user/triggeruserevent")
    @FormUrlEncoded
    Observable<BaseNo> triggerUserEvent(@FieldMap Map<String, String> params);

    /**
     * The two publishBlog overloads reach different paths: this one posts title, summary and
     * pics_url to subject/publish, and the map overload posts to feed/publish. Java picks by
     * argument types, so passing a Map instead of three Strings changes the endpoint.
     */
    @POST("api/v1/subject/publish")
    @FormUrlEncoded
    Observable<EmptyNo> publishBlog(@Field("title") String title, @Field("summary") String summary,
                           @Field("pics_url") String picsUrl);

    @POST("api/v1/feed/publish")
    @FormUrlEncoded
    Observable<EmptyNo> publishBlog(@FieldMap Map<String, String> params);

    /**
     * Despite its Java name, this posts to feed/publishtopic. topicId, topicName, remark and
     * coverUrls are all Strings, and any that is null is left out.
     */
    @POST("api/v1/feed/publishtopic")
    @FormUrlEncoded
    Observable<EmptyNo> modifyTopic(@Field("topicId") String topicId, @Field("topicName") String topicName,
                           @Field("remark") String remark,
                           @Field("coverUrls") String coverUrls);

    /**
     * The like and unlike calls come in subject and topic pairs that differ only in path; the int
     * argument is always sent as id.
     */
    @POST("api/v1/subject/like")
    @FormUrlEncoded
    Observable<EmptyNo> likeSubjectBlog(@Field("id") int infoSeq);

    @POST("api/v1/topic/like")
    @FormUrlEncoded
    Observable<EmptyNo> likeTopicBlog(@Field("id") int infoSeq);

    @POST("api/v1/subject/unlike")
    @FormUrlEncoded
    Observable<EmptyNo> unlikeSubjectBlog(@Field("id") int infoSeq);

    @POST("api/v1/topic/unlike")
    @FormUrlEncoded
    Observable<EmptyNo> unlikeTopicBlog(@Field("id") int infoSeq);

    /**
     * getSubject and getTopic share ArticleNo and differ only in the path segment.
     */
    @GET("api/v1/subject/little")
    Observable<ArticleNo> getSubject(@Query("id") int id);

    @GET("api/v1/topic/little")
    Observable<ArticleNo> getTopic(@Query("id") int id);

    @GET("api/v1/subject/list")
    Observable<UserBlogListNo> getUserPublishList(@Query("userId") int userId);

    /**
     * voteType travels as an int next to the comment's String id and the owning item's int id.
     * likeTopicComment and likeCollectionComment use the same three fields on their own paths.
     */
    @POST("api/v1/subject/votecomment")
    @FormUrlEncoded
    Observable<EmptyNo> likeSubjectComment(@Field("commentId") String commentId, @Field("voteType") int type, @Field("itemId") int infoSeq);

    @POST("api/v1/topic/votecomment")
    @FormUrlEncoded
    Observable<EmptyNo> likeTopicComment(@Field("commentId") String commentId, @Field("voteType") int type, @Field("itemId") int infoSeq);

    /**
     * The comment id is a String here and is posted under the name id; getTopicComment and
     * getCollectionComment do the same on their paths.
     */
    @POST("api/v1/subject/commentdetail")
    @FormUrlEncoded
    Observable<CommentNo> getSubjectComment(@Field("id") String commentId);

    @POST("api/v1/topic/commentdetail")
    @FormUrlEncoded
    Observable<CommentNo> getTopicComment(@Field("id") String commentId);

    /**
     * The Java name says blog, but the path is subject/comment; commentSpecial posts the same
     * three fields to topic/comment. A null replyCommentId is omitted from the form, so only
     * content and itemId are sent.
     */
    @POST("api/v1/subject/comment")
    @FormUrlEncoded
    Observable<EmptyNo> commentBlog(@Field("content") String content, @Field("refCommentId") String replyCommentId, @Field("itemId") int itemId);

    @POST("api/v1/topic/comment")
    @FormUrlEncoded
    Observable<EmptyNo> commentSpecial(@Field("content") String content, @Field("refCommentId") String replyCommentId, @Field("itemId") int itemId);

    /**
     * Here the item id is a String, though the like and comment calls above take it as an int.
     * pageNum goes out as pageIndex and pageCount as pageSize.
     */
    @POST("api/v1/subject/commentlist")
    @FormUrlEncoded
    Observable<CommentListNo> querySubjectComments(@Field("id") String infoSeq, @Field("pageIndex") int pageNum, @Field("pageSize") int pageCount);

    @POST("api/v1/topic/commentlist")
    @FormUrlEncoded
    Observable<CommentListNo> queryTopicComments(@Field("id") String infoSeq, @Field("pageIndex") int pageNum, @Field("pageSize") int pageCount);

    /**
     * The reply lists use the same fields and CommentListNo result as the top-level lists,
     * differing only in the commentreplylist path.
     */
    @POST("api/v1/subject/commentreplylist")
    @FormUrlEncoded
    Observable<CommentListNo> querySubjectSecondLevelComments(@Field("id") String infoSeq, @Field("pageIndex") int pageNum, @Field("pageSize") int pageCount);

    @POST("api/v1/topic/commentreplylist")
    @FormUrlEncoded
    Observable<CommentListNo> queryTopicSecondLevelComments(@Field("id") String infoSeq, @Field("pageIndex") int pageNum, @Field("pageSize") int pageCount);

    /**
     * getFollowList below requests the same path but orders pageSize before pageIndex and parses
     * FollowListNo; this one orders pageIndex first and parses ArticleListNo.
     */
    @GET("api/v1/article/followlist")
    Observable<ArticleListNo> queryFollowArticleList(@Query("queryText") String queryText, @Query("pageIndex") int pageNum, @Query("pageSize") int pageCount);

    /**
     * The home and article first-screen calls take a single topCount query. queryHomeInfoList
     * pages with skip rather than with pageIndex and pageSize.
     */
    @GET("api/v1/home/getfirstscreen")
    Observable<ArticleListNo> queryHomeFirstScreen(@Query("topCount") int topCount);

    @GET("api/v1/home/getinfolist")
    Observable<ArticleListNo> queryHomeInfoList(@Query("skip") int skip);

    @GET("api/v1/article/getfirstscreen")
    Observable<ArticleListNo> getFirstScreen(@Query("topCount") int topCount);

    @GET("api/v1/article/QueryInfoList")
    Observable<ArticleListNo> queryInfoList(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * Same path as getAppVersion, but here the query is a single key and the response becomes
     * AugmentedProductNo.
     */
    @GET("api/v1/common/getappconfig")
    Observable<AugmentedProductNo> queryAugmentedProduct(@Query("key") String key);

    /**
     * The whole URL comes from the caller, and the response is parsed into PhoneStyleBo.
     */
    @GET
    Observable<PhoneStyleBo> getPhoneStyle(@Url String url);

    @GET("api/v1/lunar/get")
    Observable<CalendarNo> queryCalendar();

    /**
     * getTodayDiagram and getTodayDaigram request the same path with the same day value and differ
     * only in response type, DiagramNo versus TodayDiagramNo.
     */
    @GET("api/v1/home/gettodaydaigram")
    Observable<DiagramNo> getTodayDiagram(@Query("day") String date);

    @GET("api/v1/home/gettodaydaigram")
    Observable<TodayDiagramNo> getTodayDaigram(@Query("day") String date);

    /**
     * Dictionary lookups take their filter entirely from the caller's map; getCollectionType and
     * both complaint type calls use the same pattern on dictinfo/query.
     */
    @GET("api/v1/dictinfo/querymultilevel")
    Observable<DictionaryNo> queryMultiLevel(@QueryMap Map<String, String> params);

    @GET("api/v1/article/followlist")
    Observable<FollowListNo> getFollowList(@Query("queryText") String queryText, @Query("pageSize") int pageSize, @Query("pageIndex") int pageIndex);

    @GET("api/v1/article/mylist")
    Observable<MyLikeListNo> getMyLikeList(@Query("queryText") String queryText, @Query("pageSize") int pageSize, @Query("pageIndex") int pageIndex);

    /**
     * userId is posted as an int, and the paging fields come in the order pageSize then pageIndex.
     */
    @POST("api/v1/article/followsDucument")
    @FormUrlEncoded
    Observable<FollowsDucumentNo> getFollowsDucument(@Field("userId") int id, @Field("pageSize") int pageSize, @Field("pageIndex") int pageIndex);

    @GET("api/v1/article/documentlist")
    Observable<UserDocumentListNo> getDocumentList(@Query("userId") int userId, @Query("pageSize") int pageSize, @Query("pageIndex") int pageIndex);

    @GET("api/v1/relic/getkeywordlist")
    Observable<KeywordNo> getKeywords();

    /**
     * Query parameters come entirely from the map. search2Collection reaches the same path by
     * POST, sending keyword, pageSize and pageIndex as form fields instead.
     */
    @GET("api/v1/relic/querylist")
    Observable<CollectionNo> queryCollectionList(@QueryMap Map<String, String> params);

    @GET("api/v1/relic/get")
    Observable<CollectionDetailNo> getCollectionDetail(@Query("id") String id);

    /**
     * The like and unlike calls for collections parse BaseNo, not the EmptyNo most other toggle
     * calls return.
     */
    @FormUrlEncoded
    @POST("api/v1/relic/like")
    Observable<BaseNo> likeCollection(@Field("id") String id);

    /**
     * The keyword argument is sent under the name id.
     */
    @GET("api/v1/user/relic/viewlist")
    Observable<CollectionWithViewListNo> queryCollectionWithViewList(@Query("id") String keyword, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    @POST("api/v1/relic/unlike")
    @FormUrlEncoded
    Observable<BaseNo> unlikeCollection(@Field("id") String id);

    /**
     * Uses the same dictinfo/query path as the complaint type calls; only the map contents and the
     * response type, CollectionClassNo, distinguish them.
     */
    @GET("api/v1/dictinfo/query")
    Observable<CollectionClassNo> getCollectionType(@QueryMap Map<String, String> params);

    /**
     * When the OkHttp client has a Cache configured, this Cache-Control request header lets it
     * answer from a stored response up to 86400 seconds, one day, past its expiry instead of going
     * to the network.
     */
    @GET("api/v1/relic/getfilter")
    @Headers("Cache-Control: public, max-stale=86400")
    Observable<FilterNo> getFilter();

    /**
     * Carries the same one-day max-stale header as getFilter; the header is attached whatever the
     * annotation order.
     */
    @Headers("Cache-Control: public, max-stale=86400")
    @GET("api/v1/relic/getdynastyList")
    Observable<DynastyNo> getDynastyList();

    @GET("api/v1/user/clearviewproduct")
    Observable<EmptyNo> cleanViewProduct();

    @GET("api/v1/user/relic/clearview")
    Observable<EmptyNo> cleanViewRelic();

    /**
     * Brand lists are posted under merchant paths, while the brand carousel and favorite list
     * below use brand paths.
     */
    @POST("api/v1/merchant/list")
    @FormUrlEncoded
    Observable<BrandListNo> queryBrandList(@Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize);

    /**
     * The leading slash makes Retrofit resolve this path from the host root, discarding any path
     * component of the base URL; the relative paths elsewhere keep that component. searchFeed does
     * the same.
     */
    @GET("/api/v1/brand/recommand")
    Observable<BrandBannerListNo> queryBrandCarousel();

    @POST("api/v1/merchant/detail")
    @FormUrlEncoded
    Observable<BrandNo> queryBrandDetail(@Field("id") int id);

    @POST("api/v1/merchant/search")
    @FormUrlEncoded
    Observable<BrandListNo> searchBrandList(@Field("queryText") String searchText, @Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize);

    /**
     * The brand id is a String here but an int in queryBrandDetail.
     */
    @POST("api/v1/merchant/productlist")
    @FormUrlEncoded
    Observable<GoodsListNo> queryGoodsByBrandId(@Field("id") String id, @Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize);

    @GET("api/v1/brand/userfavorite")
    Observable<BrandListNo> queryBrandFavoriteList(@Query("id") String id, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * Sits under api/v2, while most paths here are v1, and parses GoodsClassifyListNo.
     */
    @GET("api/v2/productnews/userfavorite")
    Observable<GoodsClassifyListNo> querySubjectFavoriteList(@Query("id") String id, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * queryPersonalGoods and queryPersonalBlog take an int id, then pageIndex before pageSize, on
     * cmsartist paths.
     */
    @GET("api/v1/cmsartist/productlist")
    Observable<GoodsListNo> queryPersonalGoods(@Query("id") int id, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    @GET("api/v1/cmsartist/newslist")
    Observable<ArtistListNo> queryPersonalBlog(@Query("id") int id, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    @GET("api/v1/usercredit/get")
    Observable<CreditNo> getCredit();

    /**
     * getNewFilter and queryCollectionFilter post with no fields, so the body is empty, and parse
     * the same path into FilterNo and CollectionFilterNo respectively.
     */
    @Headers("Cache-Control: public, max-stale=86400")
    @POST("api/v1/relic/newgetfilter")
    Observable<FilterNo> getNewFilter();

    @Headers("Cache-Control: public, max-stale=86400")
    @POST("api/v1/relic/newgetfilter")
    Observable<CollectionFilterNo> queryCollectionFilter();

    /**
     * plazaCategoryList reads the same path into PlazaCategoryNo.
     */
    @GET("api/v1/feed/categorylist")
    Observable<FeedCategoryNo> getFeedCategory();

    @GET("api/v1/relic/navigationconfig/list")
    Observable<CollectionGuideNo> getNavigationConfig();

    /**
     * timestamp is passed as a String query value; unreadCount takes the same parameter on another
     * path.
     */
    @GET("api/v1/message/list")
    Observable<NewMessageListNo> getNewMessageList(@Query("timestamp") String timestamp);

    @GET("api/v1/message/usernews/query")
    Observable<FullMessageNo> queryUserNewMessage(@Query("queryText") String queryText, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * The myId argument is sent as id.
     */
    @GET("api/v1/message/message/read")
    Observable<EmptyNo> userNewMessageRead(@Query("id") String myId);

    /**
     * Posts four int fields; feedType is also posted by plazaInfoListByCategory.
     */
    @POST("api/v1/feed/subscribelist")
    @FormUrlEncoded
    Observable<Article2ListNo> subscriptionList(@Field("userId") int userId, @Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize, @Field("feedType") int feedType);

    @GET("api/v1/message/unreadcount")
    Observable<UnreadCountNo> unreadCount(@Query("timestamp") String timestamp);

    @GET("api/v1/relic/getdailyrecommand")
    Observable<DailyRecommendNo> queryCollectionDaily();

    /**
     * queryRelicList is on v2 and queryRelicPersonalList on v1, and the two use different paths,
     * custom/query and custom/get.
     */
    @GET("api/v2/cmsartwork/custom/query")
    Observable<RelicListNo> queryRelicList(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    @GET("api/v1/cmsartwork/custom/get")
    Observable<RelicNo> queryRelicPersonalList(@Query("id") int id, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * queryMasterFilterList reads the same cmsartist/list path into GoodsClassifyListNo; here the
     * result becomes CmsArtistListNo.
     */
    @GET("api/v1/cmsartist/list")
    Observable<CmsArtistListNo> queryPersonalArtistList(@QueryMap Map<String, String> params);

    @GET("api/v1/cmsartist/Regionlist")
    Observable<RegionNo> queryRegionList();

    @GET("api/v2/cmsartist/searchcondition")
    Observable<BlogListFilterNo> queryCmsArtistFilter();

    /**
     * activityId and userId are Strings and voteCount an int; getByExtendData and getWenMagic also
     * parse VoteUserNo.
     */
    @FormUrlEncoded
    @POST("api/v1/activity/votetouser")
    Observable<VoteUserNo> votetouser(@Field("activityId") String activityId, @Field("userId") String userId, @Field("voteCount") int voteCount);

    @GET("api/v1/activity/getByExtendData")
    Observable<VoteUserNo> getByExtendData(@Query("id") String id);

    @GET("api/v1/activity/wenmagic")
    Observable<VoteUserNo> getWenMagic(@Query("id") String id);

    /**
     * queryAddress reads from a socs path, while the list and single-address calls use
     * user/address.
     */
    @GET("api/v1/user/address/list")
    Observable<AddressListNo> queryAddressList();

    @GET("api/v1/socs/address")
    Observable<AddressNo> queryAddress();

    @GET("api/v1/user/address/get")
    Observable<AddressInfoNo> queryAddressInfo(@Query("id") int id);

    /**
     * Posts nine fields in the given order, with telphone as the wire name. isDefault is an int
     * and always sent, and a null zipCode is dropped.
     */
    @FormUrlEncoded
    @POST("api/v1/user/address/add")
    Observable<AddressAddNo> addAddress(@Field("userName") String userName, @Field("telphone") String telphone, @Field("provinceCode") String provinceCode, @Field("cityCode") String cityCode, @Field("areaCode") String areaCode, @Field("streetAddress") String streetAddress, @Field("displayAddress") String displayAddress, @Field("isDefault") int isDefault, @Field("zipCode") String zipCode);

    /**
     * Posts invoice data from the map and parses the reply into AddressAddNo, the same type
     * addAddress uses.
     */
    @FormUrlEncoded
    @POST("api/v1/user/invoice/add")
    Observable<AddressAddNo> addInvoice(@FieldMap Map<String, String> params);

    /**
     * Takes the same fields as addAddress with the address id in front, so swapping id and
     * isDefault, both ints, compiles without error.
     */
    @FormUrlEncoded
    @POST("api/v1/user/address/update")
    Observable<EmptyNo> updateAddress(@Field("id") int id, @Field("userName") String userName, @Field("telphone") String telphone, @Field("provinceCode") String provinceCode, @Field("cityCode") String cityCode, @Field("areaCode") String areaCode, @Field("streetAddress") String streetAddress, @Field("displayAddress") String displayAddress, @Field("isDefault") int isDefault, @Field("zipCode") String zipCode);

    /**
     * queryAddressDefault and defaultAddress are both GETs; defaultAddress adds an int status next
     * to the id.
     */
    @GET("api/v1/user/address/default")
    Observable<EmptyNo> queryAddressDefault(@Query("id") int id);

    @GET("api/v1/user/address/setdefault")
    Observable<EmptyNo> defaultAddress(@Query("id") int id, @Query("status") int status);

    /**
     * Removal uses a GET with the id in the query string.
     */
    @GET("api/v1/user/address/remove")
    Observable<EmptyNo> deleteAddress(@Query("id") int id);

    /**
     * The brandId argument is sent as id; sortField and sortType are ints and always sent.
     */
    @FormUrlEncoded
    @POST("api/v1/product/showcategoryproductlist")
    Observable<GoodsListNo> queryGoodsListById(@Field("id") String brandId, @Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize, @Field("sortField") int sortField, @Field("sortType") int sortType);

    @GET("api/v2/product/newcategorylist")
    Observable<KeyValueGoodsListNo> queryCategoryList();

    /**
     * Takes the same paging and sort fields as queryGoodsListById, keyed by a category id sent as
     * id.
     */
    @FormUrlEncoded
    @POST("api/v1/product/listbynavicategory")
    Observable<GoodsListNo> queryListByCategory(@Field("id") String categoryId, @Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize, @Field("sortField") int sortField, @Field("sortType") int sortType);

    /**
     * goodsId is an int here, though favoriteGoods and several goods lists take String ids.
     */
    @FormUrlEncoded
    @POST("api/v1/product/detail")
    Observable<GoodsNo> queryGoodsDetail(@Field("id") int goodsId);

    @GET("api/v1/product/userfavorite")
    Observable<GoodsListNo> queryGoodsFavoriteList(@Query("id") String id, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("api/v1/product/recommendlist")
    Observable<GoodsListNo> queryRecommendGoodsList(@Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize, @Field("sortField") int sortField, @Field("sortType") int sortType);

    /**
     * flag is an int query value; favoriteArtWork, favoriteBrand and favoriteProductNews follow
     * the same id-and-flag GET shape.
     */
    @GET("api/v1/user/favoriteproduct")
    Observable<EmptyNo> favoriteGoods(@Query("id") String goodId, @Query("flag") int status);

    /**
     * Sends six query values. fromIndex is sent as pageIndex, sortBy is a String while sortType
     * and status are ints, and a null queryText or sortBy is dropped from the URL.
     */
    @GET("api/v1/order/query")
    Observable<OrderListNo> queryOrder(@Query("pageSize") int pageSize, @Query("pageIndex") int fromIndex, @Query("sortType") int sortType, @Query("sortBy") String sortBy, @Query("status") int status, @Query("queryText") String queryText);

    /**
     * The status argument is sent as id.
     */
    @GET("api/v1/order/countlist")
    Observable<OrderCountNo> queryOrderCount(@Query("id") String status);

    /**
     * Order ids are longs in deleteOrder, remindOrder and receiveOrder but Strings in
     * queryLogistics and queryOrderDetails.
     */
    @GET("api/v1/order/delete")
    Observable<EmptyNo> deleteOrder(@Query("id") long id);

    @GET("api/v1/order/remind")
    Observable<EmptyNo> remindOrder(@Query("id") long id);

    @GET("api/v1/order/logistics")
    Observable<LogisticsNo> queryLogistics(@Query("id") String id);

    @GET("api/v1/order/receive")
    Observable<EmptyNo> receiveOrder(@Query("id") long id);

    /**
     * The offline message calls sit under socs: query has no parameters, reqd posts an id and
     * insert posts the content.
     */
    @GET("api/v1/socs/offlinemsg/query")
    Observable<OfflineMsgListNo> queryOfflineMessage();

    @GET("api/v1/socs/faq")
    Observable<EmptyNo> queryFaq();

    /**
     * Posts to offlinemsg/reqd yet parses ChatConfigNo, the type queryChatConfig also returns.
     */
    @FormUrlEncoded
    @POST("api/v1/socs/offlinemsg/reqd")
    Observable<ChatConfigNo> remarkOfflineMessage(@Field("id") String id);

    /**
     * The msg argument is sent as content.
     */
    @FormUrlEncoded
    @POST("api/v1/socs/offlinemsg/insert")
    Observable<OfflineMsgNo> sendOfflineMessage(@Field("content") String msg);

    @GET("api/v1/order/get")
    Observable<OrderDetailsNo> queryOrderDetails(@Query("id") String orderId);

    /**
     * fromIndex is sent as pageIndex and pageNum as pageSize, so pageNum here holds a page size,
     * not a page number.
     */
    @GET("api/v1/auction/query")
    Observable<GoodsAuctionListNo> queryGoodsAuction(@Query("pageIndex") int fromIndex, @Query("pageSize") int pageNum);

    @GET("api/v1/auction/detail")
    Observable<GoodsAuctionDetailNo> queryGoodsAuctionDetail(@Query("id") int id);

    @POST("api/v1/socs/cfg/get")
    @FormUrlEncoded
    Observable<ChatConfigNo> queryChatConfig(@Field("id") String id);

    /**
     * addSku and queryShoppingCart post the same sku and timestamp fields to different paths.
     */
    @POST("api/v1/shoppingcart/addsku")
    @FormUrlEncoded
    Observable<EmptyNo> addSku(@Field("sku") String sku, @Field("timestamp") String timestamp);

    @FormUrlEncoded
    @POST("api/v1/shoppingcart/get")
    Observable<ShoppingCartNo> queryShoppingCart(@Field("sku") String sku, @Field("timestamp") String timestamp);

    /**
     * The skuId argument is sent as id.
     */
    @FormUrlEncoded
    @POST("api/v1/shoppingcart/removesku")
    Observable<EmptyNo> removeSku(@Field("id") String skuId);

    @GET("api/v1/shoppingcart/clearInvalidsku")
    Observable<EmptyNo> removeInvalidSku();

    /**
     * The sku String goes in the query string, unlike addSku, which posts it as a form field.
     */
    @GET("api/v1/shoppingcart/getskuamout")
    Observable<SKUAmountNo> querySkuAmount(@Query("sku") String sku);

    /**
     * The two createOrder overloads post to different paths. This one sends product meta, coupon,
     * activity and customization fields to order/submit and parses OrderSubmitNo; the next goes to
     * crowdfunding/order/submit and parses OrderSubmit2No. Java picks by argument types, so a call
     * starting (String, String, String, int) selects this one. skuList is sent as
     * orderProductMeta.
     */
    @FormUrlEncoded
    @POST("api/v1/order/submit")
    Observable<OrderSubmitNo> createOrder(@Field("orderProductMeta") String skuList, @Field("userInvoiceId") String userInvoiceId, @Field("userRemark") String userRemark, @Field("userAddressId") int userAddressId, @Field("couponId") String couponId, @Field("activityId") int activityId, @Field("customizedInfo") String customizedInfo, @Field("channel") String channel);

    /**
     * crowdfundingAwardId, amount and price are ints and always sent; userAddressId is the last
     * int argument.
     */
    @FormUrlEncoded
    @POST("api/v1/crowdfunding/order/submit")
    Observable<OrderSubmit2No> createOrder(@Field("crowdfundingId") String crowdfundingId,
                                  @Field("crowdfundingAwardId") int crowdfundingAwardId,
                                  @Field("amount") int amount,
                                  @Field("price") int price,
                                  @Field("userInvoiceId") String userInvoiceId,
                                  @Field("userRemark") String userRemark,
                                  @Field("userAddressId") int userAddressId);

    /**
     * Four checkoutOrder overloads post to order/checkout with different field sets, and fields an
     * overload does not declare are simply not sent. For example, checkoutOrder("m", 7) posts
     * orderProductMeta=m and activityId=7, with no couponId, hasInvoice or customizedInfo.
     */
    @FormUrlEncoded
    @POST("api/v1/order/checkout")
    Observable<OrderConfirmNo> checkoutOrder(@Field("orderProductMeta") String skuList);

    /**
     * The (String, int) overload adds only activityId.
     */
    @FormUrlEncoded
    @POST("api/v1/order/checkout")
    Observable<OrderConfirmNo> checkoutOrder(@Field("orderProductMeta") String skuList, @Field("activityId") int activityId);

    /**
     * The five-argument overload sends the full set, couponId, hasInvoice and customizedInfo, next
     * to activityId.
     */
    @FormUrlEncoded
    @POST("api/v1/order/checkout")
    Observable<OrderConfirmNo> checkoutOrder(@Field("orderProductMeta") String skuList, @Field("couponId") String couponId, @Field("hasInvoice") int hasInvoice, @Field("activityId") int activityId, @Field("customizedInfo") String customizedInfo);

    /**
     * The arguments run skuList, customizedInfo, activityId, unlike the five-argument overload, so
     * a call with (String, String, int) lands here.
     */
    @FormUrlEncoded
    @POST("api/v1/order/checkout")
    Observable<OrderConfirmNo> checkoutOrder(@Field("orderProductMeta") String skuList, @Field("customizedInfo") String customizedInfo, @Field("activityId") int activityId);

    /**
     * The fifth checkoutOrder goes to crowdfunding/order/checkout and parses OrderConfirm2No; its
     * (String, int, int, int, int) signature keeps it apart from the overloads above.
     */
    @FormUrlEncoded
    @POST("api/v1/crowdfunding/order/checkout")
    Observable<OrderConfirm2No> checkoutOrder(@Field("crowdfundingId") String crowdfundingId,
                                     @Field("crowdfundingAwardId") int crowdfundingAwardId,
                                     @Field("amount") int amount,
                                     @Field("price") int price,
                                     @Field("hasInvoice") int hasInvoice);

    /**
     * Despite its Java name, this hits manualarts/clearmessage with an id;
     * queryCustomizeOrderCount reads unreadcount under the same prefix into OrderCountNo.
     */
    @GET("api/v1/manualarts/clearmessage")
    Observable<EmptyNo> queryCustomizeClearOrderCount(@Query("id") String id);

    @GET("api/v1/manualarts/unreadcount")
    Observable<OrderCountNo> queryCustomizeOrderCount();

    /**
     * queryOrderStatus2 reads the crowdfunding counterpart of this path into the same
     * OrderStatusNo.
     */
    @GET("api/v1/transaction/status")
    Observable<OrderStatusNo> queryOrderStatus(@Query("id") String orderId);

    /**
     * orderId is a long and always sent; reasonId, remark and reasonCode are Strings that are
     * dropped when null.
     */
    @FormUrlEncoded
    @POST("api/v1/order/cancel")
    Observable<EmptyNo> cancelOrder(@Field("orderId") long orderId, @Field("reasonId") String reasonId, @Field("remark") String remark, @Field("reasonCode") String reasonCode);

    @GET("api/v1/user/queryinfo")
    Observable<UserInfoECommerceNo> queryECommerceUserInfo();

    /**
     * Posts certName and certNo as form fields and parses the same CertificationNo type that
     * certificationStatus reads.
     */
    @FormUrlEncoded
    @POST("api/v1/user/certification")
    Observable<CertificationNo> certification(@Field("certName") String certName,
                                     @Field("certNo") String certNo);

    /**
     * The userId argument goes out under the field name filerUserId.
     */
    @FormUrlEncoded
    @POST("api/v1/feed/topicfeedlist")
    Observable<Article2ListNo> topicFeedList(@Field("topicId") String topicId, @Field("pageSize") int pageSize, @Field("pageIndex") int pageIndex, @Field("filerUserId") int userId);

    /**
     * fromIndex is sent as pageIndex and pageNum as pageSize.
     */
    @FormUrlEncoded
    @POST("api/v1/feed/subscribetopiclist")
    Observable<HotTopicListNo> subscriptionTopicList(@Field("pageIndex") int fromIndex, @Field("pageSize") int pageNum);

    /**
     * type is an int and always sent next to the String masterId and commentId.
     */
    @FormUrlEncoded
    @POST("api/v1/comment/like")
    Observable<EmptyNo> likeFeedComment(@Field("masterId") String masterId, @Field("commentId") String commentId, @Field("type") int type);

    /**
     * The leading slash resolves this path from the host root, not under the base URL's path.
     * fromIndex and pageNum map to pageIndex and pageSize, while search2Feed posts to the relative
     * feed/searchfeed path with pageSize first.
     */
    @GET("/api/v1/feed/searchfeed")
    Observable<TopicListNo> searchFeed(@Query("queryText") String searchText, @Query("pageIndex") int fromIndex, @Query("pageSize") int pageNum);

    /**
     * The search2 calls take pageSize before pageIndex, the reverse of searchFeed.
     */
    @FormUrlEncoded
    @POST("api/v1/feed/searchtopic")
    Observable<TopicDetailListNo> search2Topic(@Field("queryText") String queryText, @Field("pageSize") int pageSize, @Field("pageIndex") int pageIndex);

    @FormUrlEncoded
    @POST("api/v1/feed/searchfeed")
    Observable<Article2ListNo> search2Feed(@Field("queryText") String queryText, @Field("pageSize") int pageSize, @Field("pageIndex") int pageIndex);

    @FormUrlEncoded
    @POST("api/v1/relic/querylist")
    Observable<CollectionNo> search2Collection(@Field("keyword") String searchText, @Field("pageSize") int pageSize, @Field("pageIndex") int pageIndex);

    /**
     * status is an int and is always sent with the String id.
     */
    @FormUrlEncoded
    @POST("api/v1/feed/vote")
    Observable<EmptyNo> voteFeed(@Field("id") String id, @Field("status") int status);

    @GET("api/v1/feed/detail")
    Observable<Article2No> queryFeedDetail(@Query("id") int id);

    /**
     * Deletes by GET with the id in the query string, unlike deleteComment below, which posts.
     */
    @GET("api/v1/feed/deletefeeddocument")
    Observable<EmptyNo> deleteFeed(@Query("id") String id);

    @FormUrlEncoded
    @POST("api/v1/comment/delete")
    Observable<EmptyNo> deleteComment(@Field("id") String id);

    /**
     * Posts five String fields; a null refCommentId or refUserId is omitted from the form, leaving
     * masterId, masterType and contentMeta.
     */
    @FormUrlEncoded
    @POST("api/v1/comment/publish")
    Observable<EmptyNo> commentFeed(@Field("masterId") String masterId, @Field("masterType") String masterType, @Field("contentMeta") String contentMeta, @Field("refCommentId") String refCommentId, @Field("refUserId") String refUserId);

    /**
     * Posts a String id to detailforh5 and parses the same Article2No as queryFeedDetail, which
     * takes an int id by GET.
     */
    @FormUrlEncoded
    @POST("api/v1/feed/detailforh5")
    Observable<Article2No> queryBlogDetails(@Field("id") String id);

    @POST("api/v1/multipleart/list")
    @FormUrlEncoded
    Observable<Blog2ListNo> queryBlogList2(@Field("keyword") String keyword, @Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize);

    @GET("api/v1/cmsartist/get")
    Observable<CmsArtistNo> queryPersonalArtist(@Query("id") int id);

    @POST("api/v1/feed/hottopiclist")
    @FormUrlEncoded
    Observable<HotTopicListNo> hotTopicList(@Field("id") String id, @Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize);

    /**
     * type is an int query value sent with every request, and pageSize comes before pageIndex.
     */
    @GET("api/v1/feed/userdocument")
    Observable<MinePublishListNo> userPublishDocumentList(@Query("id") String id, @Query("pageSize") int pageSize, @Query("pageIndex") int pageIndex, @Query("type") int type);

    @GET("api/v1/feed/batchunlike")
    Observable<EmptyNo> feedBatchUnlike(@Query("id") String id);

    /**
     * The wire names here are snake_case, topic_id, topic_name and user_id, unlike the camelCase
     * names used elsewhere.
     */
    @FormUrlEncoded
    @POST("api/v1/topic/subscribe")
    Observable<EmptyNo> subscribeTopic(@Field("topic_id") String topicId, @Field("topic_name") String topicName, @Field("user_id") int userId, @Field("status") int status);

    /**
     * Parses MyLikeListNo2, not the MyLikeListNo of getMyLikeList.
     */
    @GET("api/v1/feed/likelist")
    Observable<MyLikeListNo2> likeList(@Query("id") String id, @Query("pageSize") int pageSize, @Query("pageIndex") int pageIndex);

    @FormUrlEncoded
    @POST("api/v1/feed/medialist")
    Observable<MediaListNo> getMediaList(@Field("id") int id);

    /**
     * The id argument is sent as categoryId; sortType and feedType are ints.
     */
    @FormUrlEncoded
    @POST("api/v1/feed/listbycategory")
    Observable<Article2ListNo> plazaInfoListByCategory(@Field("categoryId") int id, @Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize, @Field("sortType") int sortType, @Field("feedType") int feedType);

    @GET("api/v1/feed/categorylist")
    Observable<PlazaCategoryNo> plazaCategoryList();

    /**
     * The subject list and the two article searches share one signature shape and ArticleListNo;
     * pageNum is sent as pageSize.
     */
    @GET("api/v1/article/subjectlist")
    Observable<ArticleListNo> getSubjectList(@Query("queryText") String text, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageNum);

    @GET("api/v1/article/searchsubject")
    Observable<ArticleListNo> searchSubject(@Query("queryText") String text, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageNum);

    @GET("api/v1/article/searchtopic")
    Observable<ArticleListNo> searchTopic(@Query("queryText") String text, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageNum);

    /**
     * Carries the one-day max-stale header, so with a client cache a repeated query can be
     * answered from storage. The cache matches on the full URL, so the same entries iterated in a
     * different map order form a different key.
     */
    @GET("api/v1/relic/queryquicklist")
    @Headers("Cache-Control: public, max-stale=86400")
    Observable<HistoryRiverNo> queryHistoryRiverList(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/v1/relic/relatematerial")
    Observable<MaterialNo> queryRelateMaterial(@Field("id") int id, @Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize);

    /**
     * The recommendType argument is sent under the field name recommentType.
     */
    @FormUrlEncoded
    @POST("api/v1/user/recommend")
    Observable<RecommendUserListNo> recommend(@Field("recommentType") int recommendType);

    /**
     * Posts the same fields as user3PartyLogin, but pf comes after platformNickName here, the
     * reverse of the login call. All but platformType are Strings, so a swap compiles.
     */
    @POST("api/v1/user/3partybind")
    @FormUrlEncoded
    Observable<AccountBindInfoNo> threePartyBind(@Field("accessToken") String accessToken, @Field("platformUid") String platformId, @Field("platformType") int platformType, @Field("platformNickname") String platformNickName, @Field("pf") String pf, @Field("channel") String channel);

    @GET("api/v1/relic/viewvr")
    Observable<BaseNo> viewVr(@Query("id") int id);

    /**
     * The declared result is org.json's JSONObject rather than a typed response class, so the
     * converter in use has to be able to produce one.
     */
    @GET("api/v1/arrelic/getbyoutid")
    Observable<JSONObject> queryArObject(@Query("id") String id);

    /**
     * pageIndex and pageSize come before id here.
     */
    @GET("api/v1/userprivatemuseum/query")
    Observable<MuseumListNo> queryMuseumList(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize, @Query("id") int id);

    @GET("api/v1/user/messagelist")
    Observable<Message2ListNo> queryUserMessage(@Query("id") String userId, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * getCollectionDetail2 reads relic/getdetail into CollectionDetail2No, while
     * getCollectionDetail reads relic/get.
     */
    @GET("api/v1/relic/getdetail")
    Observable<CollectionDetail2No> getCollectionDetail2(@Query("id") String relicId);

    /**
     * The collection comment calls mirror the subject and topic ones on relic paths, with the same
     * field names.
     */
    @FormUrlEncoded
    @POST("api/v1/relic/commentlist")
    Observable<CommentListNo> queryCollectionComments(@Field("id") String id, @Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("api/v1/relic/commentreplylist")
    Observable<CommentListNo> queryCollectionSecondLevelComments(@Field("id") String id, @Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("api/v1/relic/commentdetail")
    Observable<CommentNo> getCollectionComment(@Field("id") String id);

    @FormUrlEncoded
    @POST("api/v1/relic/comment")
    Observable<EmptyNo> commentCollection(@Field("content") String content, @Field("refCommentId") String replyCommentId, @Field("itemId") int itemId);

    @FormUrlEncoded
    @POST("api/v1/relic/votecomment")
    Observable<EmptyNo> likeCollectionComment(@Field("commentId") String commentId, @Field("voteType") int type, @Field("itemId") int infoSeq);

    /**
     * The comment id is sent under commentId here, while deleteComment posts it as id.
     */
    @FormUrlEncoded
    @POST("api/v1/relic/comment/delete")
    Observable<EmptyNo> deleteCollectionComment(@Field("commentId") String id);

    /**
     * batchUnLikeRelic, batchUnlikeArticle and feedBatchUnlike each take a single String id, so
     * several ids must already be packed into that one value by the caller.
     */
    @FormUrlEncoded
    @POST("api/v1/user/batchunlikerelic")
    Observable<EmptyNo> batchUnLikeRelic(@Field("id") String id);

    /**
     * Posts eight fields, with applyRefundPrice and picUrls as Strings. crowdFundingRefundApply
     * below posts orderDetailIds instead of orderDetailId and declares picUrls before
     * applyRefundPrice, so arguments cannot be copied across in the same order.
     */
    @POST("api/v1/customerservice/apply")
    @FormUrlEncoded
    Observable<EmptyNo> refundApply(@Field("orderId") String orderId, @Field("orderDetailId") String orderDetailId, @Field("applyType") int applyType, @Field("refundReasonType") String refundReasonType, @Field("refundReasonCode") String refundReasonCode, @Field("refundReasonRemark") String refundReasonRemark, @Field("applyRefundPrice") String applyRefundPrice, @Field("picUrls") String picUrls);

    @POST("api/v1/customerservice/crowdfundingapply")
    @FormUrlEncoded
    Observable<EmptyNo> crowdFundingRefundApply(@Field("orderId") String orderId,
                                       @Field("orderDetailIds") String orderDetailId,
                                       @Field("applyType") int applyType,
                                       @Field("refundReasonType") String refundReasonType,
                                       @Field("refundReasonCode") String refundReasonCode,
                                       @Field("refundReasonRemark") String refundReasonRemark,
                                       @Field("picUrls") String picUrls,
                                       @Field("applyRefundPrice") String applyRefundPrice);

    /**
     * customerServiceType is an int and always sent.
     */
    @GET("api/v1/customerservice/progress")
    Observable<RefundProgressNo> queryRefundProgress(@Query("orderId") String orderId, @Query("orderDetailId") String orderDetailId, @Query("customerServiceType") int customerServiceType);

    /**
     * applyType is an int, and the other four fields are Strings.
     */
    @POST("api/v1/customerservice/express")
    @FormUrlEncoded
    Observable<EmptyNo> expressSubmit(@Field("applyId") String applyId, @Field("expressNo") String expressNo,
                             @Field("phone") String phone, @Field("remark") String remark, @Field("applyType") int applyType);

    @POST("api/v1/customerservice/cancel")
    @FormUrlEncoded
    Observable<EmptyNo> undoApply(@Field("id") String orderId);

    @GET("api/v1/dictinfo/list")
    Observable<HotRecommendNo> queryHotRecommend(@Query("id") String id);

    @GET("api/v1/home/recommendfeed")
    Observable<Article2ListNo> queryRecommendFeed();

    @POST("api/v1/product/addcomment")
    @FormUrlEncoded
    Observable<EmptyNo> addComment(@FieldMap Map<String, String> params);

    /**
     * refundReasonType is an int here but a String in crowdFundingExchangeApply. The refundReason
     * argument is sent as refundReasonRemark and orderDetailIds as orderDetailId.
     */
    @FormUrlEncoded
    @POST("api/v1/customerservice/exchange")
    Observable<EmptyNo> exchangeApply(@Field("orderId") String orderId,
                             @Field("orderDetailId") String orderDetailIds,
                             @Field("refundReasonType") int refundReasonType,
                             @Field("refundReasonRemark") String refundReason,
                             @Field("picUrls") String picUrls,
                             @Field("refundReasonCode") String refundReasonCode);

    @POST("api/v1/customerservice/crowdfundingexchange")
    @FormUrlEncoded
    Observable<EmptyNo> crowdFundingExchangeApply(@Field("orderId") String orderId,
                                         @Field("orderDetailIds") String orderDetailIds,
                                         @Field("refundReasonType") String refundReasonType,
                                         @Field("refundReasonRemark") String refundReasonRemark,
                                         @Field("picUrls") String picUrls,
                                         @Field("refundReasonCode") String refundReasonCode);

    /**
     * exchangeCancel and undoApply each post a single id to different customerservice paths.
     */
    @FormUrlEncoded
    @POST("api/v1/customerservice/exchange/cancel")
    Observable<EmptyNo> exchangeCancel(@Field("id") String id);

    @GET("api/v1/coupon/exchanged")
    Observable<EmptyNo> exchangedCoupon(@Query("id") String id);

    /**
     * feedbackV2 and feedback take identical fields and differ only in the v2 and v1 paths.
     */
    @FormUrlEncoded
    @POST("api/v2/user/feedback")
    Observable<EmptyNo> feedbackV2(@Field("feedbackType") int feedbackType, @Field("content") String content,
                          @Field("refPicUrls") String refPicUrls, @Field("linkWay") String linkWay);

    /**
     * complaintType, refItemId and complaintSourceType are ints and always sent; refCommentId is
     * dropped when null.
     */
    @FormUrlEncoded
    @POST("api/v1/common/complaint")
    Observable<EmptyNo> complaint(@Field("complaintType") int complaintType,
                         @Field("content") String content,
                         @Field("refItemId") int refItemId,
                         @Field("refPicUrls") String refPicUrls,
                         @Field("linkWay") String linkWay,
                         @Field("complaintSourceType") int complaintSourceType,
                         @Field("refCommentId") String refCommentId);

    /**
     * getComplaintType and getComplaintSourceType are identical in path, parameter and result, so
     * only the map a caller passes tells them apart.
     */
    @GET("api/v1/dictinfo/query")
    Observable<ComplaintTypeNo> getComplaintType(@QueryMap Map<String, String> params);

    @GET("api/v1/dictinfo/query")
    Observable<ComplaintTypeNo> getComplaintSourceType(@QueryMap Map<String, String> params);

    /**
     * Requests the same path as uploadToken by GET and parses TokenNo.
     */
    @GET("api/v1/common/uploadtoken")
    Observable<TokenNo> getToken(@Query("scenario") String scenario);

    /**
     * pageSize comes before pageIndex here.
     */
    @GET("api/v1/product/querycomment")
    Observable<GoodsCommentNo> queryCommentList(@Query("id") String id, @Query("pageSize") int pageSize, @Query("pageIndex") int pageIndex);

    @FormUrlEncoded
    @POST("api/v1/activityitem/addbyTemplate")
    Observable<CustomGoodsAddTemplateNo> addByTemplate(@Field("activityDetailId") int activityDetailId);

    /**
     * Posts the whole customization from the map and parses CulturalCustomNo.
     */
    @FormUrlEncoded
    @POST("api/v1/activityItem/add")
    Observable<CulturalCustomNo> addCommonCustom(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/v1/document/batchdelete")
    Observable<EmptyNo> batchDelete(@Field("id") String id);

    @FormUrlEncoded
    @POST("api/v1/user/batchunlikearticle")
    Observable<EmptyNo> batchUnlikeArticle(@Field("id") String id);

    @FormUrlEncoded
    @POST("api/v1/coupon/received")
    Observable<EmptyNo> couponObtain(@Field("id") String id);

    @FormUrlEncoded
    @POST("api/v1/creation/delete")
    Observable<EmptyNo> creationDelete(@Field("id") String id);

    /**
     * creationFavorite and feedFavorite send status, while the other favorite calls send flag;
     * favoriteCrowdFunding posts where the others use GET.
     */
    @FormUrlEncoded
    @POST("api/v1/creation/favorite")
    Observable<EmptyNo> creationFavorite(@Field("id") String id, @Field("status") int status);

    @GET("api/v1/user/favoriteartwork")
    Observable<EmptyNo> favoriteArtWork(@Query("id") String id, @Query("flag") int flag);

    @GET("api/v1/user/favoriteproductbrand")
    Observable<EmptyNo> favoriteBrand(@Query("id") String id, @Query("flag") int flag);

    @FormUrlEncoded
    @POST("api/v1/crowdfunding/favorite")
    Observable<EmptyNo> favoriteCrowdFunding(@Field("id") String id, @Field("flag") int flag);

    @GET("api/v1/user/favoriteproductnews")
    Observable<EmptyNo> favoriteProductNews(@Query("id") String id, @Query("flag") int flag);

    @GET("api/v1/feed/favorite")
    Observable<EmptyNo> feedFavorite(@Query("id") String id, @Query("status") int status);

    @FormUrlEncoded
    @POST("api/v1/user/feedback")
    Observable<EmptyNo> feedback(@Field("feedbackType") int feedbackType, @Field("content") String content,
                        @Field("refPicUrls") String refPicUrls, @Field("linkWay") String linkWay);

    @GET("api/v1/message/get")
    Observable<FullMessageNo> getFullMessage(@Query("id") String id);

    @FormUrlEncoded
    @POST("api/v1/relic/mylist")
    Observable<MyLikeRelicListNo> getMyLikeRelicList(@Field("queryText") String queryText, @Field("pageSize") int pageSize, @Field("pageIndex") int pageIndex);

    /**
     * year and month are ints and both are always sent.
     */
    @FormUrlEncoded
    @POST("api/v1/user/mypointlist")
    Observable<QueryMyPointListNo> myPointList(@Field("year") int year, @Field("month") int month);

    /**
     * preOrder and preOrder2 post the same orderIds and payChannel fields to payment/pre and
     * crowdfunding/payment/pre; orderIds is a single String.
     */
    @FormUrlEncoded
    @POST("api/v1/payment/pre")
    Observable<PreOrderNo> preOrder(@Field("orderIds") String orderIds, @Field("payChannel") int payChannel);

    @FormUrlEncoded
    @POST("api/v1/crowdfunding/payment/pre")
    Observable<PreOrderNo> preOrder2(@Field("orderIds") String orderIds, @Field("payChannel") int payChannel);

    @GET("api/v1/creation/album")
    Observable<AlbumListNo> queryAlbumList(@Query("id") String id);

    @GET("api/v1/bcsartist/get")
    Observable<ArtistNo> queryArtistDetail(@Query("id") String id);

    @GET("api/v1/artwork/get")
    Observable<ArtworkDetailNo> queryArtwork(@Query("id") String id);

    /**
     * carouselType is an int; queryCouponByPromotion also parses BannerNo, from activity/get.
     */
    @GET("api/v1/home/carousel/list")
    Observable<BannerNo> queryCarouseList(@Query("carouselType") int carouselType);

    @GET("api/v1/relic/sign/today")
    Observable<CheckinNo> queryCheckinToday();

    @GET("api/v1/relic/bannner")
    Observable<CollectionBannerNo> queryCollectionBanner();

    @GET("api/v1/contemporary/artist/get")
    Observable<CmsArtistNo> queryContemporaryArtist(@Query("id") int id);

    @GET("api/v1/contemporary/artist/query")
    Observable<CmsArtistListNo> queryContemporaryArtistList(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    @GET("api/v1/contemporary/artwork/get")
    Observable<GoodsClassify2No> queryContemporaryArtwork(@Query("id") int id);

    @GET("api/v1/contemporary/news/detail")
    Observable<ContemporaryArtistNewsDetailNo> queryContemporaryDetail(@Query("id") String id);

    @GET("api/v1/contemporary/news/query")
    Observable<ContemporaryArtistNewsNo> queryContemporaryNews(@Query("id") int id, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    @GET("api/v1/activity/get")
    Observable<BannerNo> queryCouponByPromotion(@Query("type") int type);

    /**
     * The three coupon lists are keyed by product id, by an orderProductMeta String and by user
     * status respectively.
     */
    @GET("api/v1/coupon/query")
    Observable<CouponListNo> queryCouponList(@Query("productId") String productId, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    @GET("api/v1/coupon/query/order")
    Observable<CouponListNo> queryCouponListByOrder(@Query("orderProductMeta") String orderProductMeta);

    @GET("api/v1/coupon/query/user")
    Observable<CouponListNo> queryCouponListByUser(@Query("status") int status, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    @GET("api/v1/course/chapter/get")
    Observable<ChapterDetailNo> queryCourseChapter(@Query("id") String id);

    /**
     * The arguments run sortType first, then courseId, then the paging pair.
     */
    @GET("api/v1/course/chapter/query")
    Observable<CourseChapterListNo> queryCourseChapterList(@Query("sortType") int sortType, @Query("courseId") String courseId, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    @GET("api/v1/course/get")
    Observable<CourseNo> queryCourseDetail(@Query("id") String id);

    @GET("api/v1/course/query")
    Observable<CourseListNo> queryCourseList(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    @GET("api/v1/creation/get")
    Observable<CreationNo> queryCreation(@Query("id") String id);

    @GET("api/v1/creation/list")
    Observable<CreationListNo> queryCreationList(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    @GET("api/v1/crowdfunding/detail")
    Observable<CrowdFundingNo> queryCrowdFunding(@Query("id") String id);

    /**
     * The crowdfunding lists share one id-plus-paging signature and CrowdFundingListNo, differing
     * only in path.
     */
    @GET("api/v1/crowdfunding/querybybrand")
    Observable<CrowdFundingListNo> queryCrowdFundingByBrand(@Query("id") String id, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    @GET("api/v1/crowdfunding/userfavorite")
    Observable<CrowdFundingListNo> queryCrowdFundingCareList(@Query("id") String id, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    @GET("api/v1/crowdfunding/order/get")
    Observable<CrowdFundingOrderDetailsNo> queryCrowdFundingDetails(@Query("id") String id);

    @GET("api/v1/crowdfunding/userparticipate")
    Observable<CrowdFundingListNo> queryCrowdFundingJoinList(@Query("id") String id, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    @GET("api/v1/crowdfunding/query")
    Observable<CrowdFundingListNo> queryCrowdFundingList(@Query("id") String id, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    @GET("api/v1/crowdfunding/record")
    Observable<CrowdFundingRecordNo> queryCrowdFundingRecord(@Query("id") String id);

    @GET("api/v1/crowdfunding/skulist")
    Observable<SKUListNo> queryCrowdFundingSku(@Query("id") String id);

    /**
     * queryCustomCreativeList, queryCustomManualList, queryManualDetail and queryManualList all
     * parse CustomCreativeListNo.
     */
    @GET("api/v1/creationcustomization/get")
    Observable<CustomCreativeListNo> queryCustomCreativeList(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    @GET("api/v1/activityitem/get")
    Observable<CustomGoodsExtrasNo> queryCustomGoodsExtras(@Query("activityId") String activityId, @Query("itemId") String itemId);

    @GET("api/v1/manualcustomization/get")
    Observable<CustomCreativeListNo> queryCustomManualList(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    @GET("api/v1/manualarts/getcustomize")
    Observable<UserCustomizationNo> queryCustomize(@Query("id") String id);

    @GET("api/v1/home/getcover")
    Observable<CulturalCountNo> queryCustomizeInfo();

    @GET("api/v1/CustomizeMaterial/index")
    Observable<CulturalHomeNo> queryCustomizeList();

    /**
     * queryCustomizeMaterial and queryCustomizeMaterialDetail pass a caller map as query
     * parameters, so a null key or value throws before sending.
     */
    @GET("api/v1/CustomizeMaterial/category")
    Observable<CulturalElementListNo> queryCustomizeMaterial(@QueryMap Map<String, String> params);

    @GET("api/v1/CustomizeMaterial/detail")
    Observable<CulturalElementDetailNo> queryCustomizeMaterialDetail(@QueryMap Map<String, String> params);

    @GET("api/v1/manualarts/querymessage")
    Observable<UserCustomizationMessageListNo> queryCustomizeMessageList(@Query("id") String id);

    @GET("api/v1/CustomizeTemplate/sortquery")
    Observable<CulturalTemplateNo> queryCustomizeTemplate(@QueryMap Map<String, String> params);

    /**
     * A fixed query string sits in the path, so every request carries value=customizedStyle;
     * queryCustomizedType reads the same path with value=customizedType.
     */
    @GET("api/v1/product/activity/config?value=customizedStyle")
    Observable<CustomizedStyleNo> queryCustomizedStyle();

    @GET("api/v1/product/activity/config?value=customizedType")
    Observable<CustomizedTypeNo> queryCustomizedType();

    @GET("api/v1/config/getdefaultsearch")
    Observable<DefaultSearchConfigNo> queryDefaultSearch();

    /**
     * The v1 list; queryFeedComments2 below posts the same fields to v2.
     */
    @FormUrlEncoded
    @POST("api/v1/comment/list")
    Observable<CommentList2No> queryFeedComments(@Field("masterId") String masterId, @Field("masterType") String masterType,
                                        @Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize);

    /**
     * Two queryFeedComments2 overloads reach v2 comment/list, and the second adds commentId in
     * front. A call with (String, String, String, int, int) picks that one, and (String, String,
     * int, int) picks this one.
     */
    @FormUrlEncoded
    @POST("api/v2/comment/list")
    Observable<CommentList2No> queryFeedComments2(@Field("masterId") String masterId, @Field("masterType") String masterType,
                                         @Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("api/v2/comment/list")
    Observable<CommentList2No> queryFeedComments2(@Field("commentId") String commentId, @Field("masterId") String masterId,
                                         @Field("masterType") String masterType, @Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize);

    @GET("api/v1/comment/get")
    Observable<Comment2No> queryFeedComments2Head(@Query("commentId") String commentId);

    @FormUrlEncoded
    @POST("api/v1/product/listbygroupid")
    Observable<GoodsListNo> queryGoodsBySpecialId(@Field("id") String id, @Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize);

    /**
     * queryGoodsClassifyDetail posts an int id, while the list call below takes a String id
     * together with queryText.
     */
    @FormUrlEncoded
    @POST("api/v1/productnews/get")
    Observable<GoodsClassifyNo> queryGoodsClassifyDetail(@Field("id") int id);

    @FormUrlEncoded
    @POST("api/v1/productnews/list")
    Observable<GoodsClassifyListNo> queryGoodsClassifyList(@Field("queryText") String queryText, @Field("id") String id,
                                                  @Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize);

    @GET("api/v1/product/listbycouponid")
    Observable<GoodsListNo> queryGoodsListByCoupon(@Query("id") String id, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    @GET("api/v1/product/medialist")
    Observable<MediaListNo> queryGoodsMedia(@Query("id") int id);

    @FormUrlEncoded
    @POST("api/v1/product/refrelic/query")
    Observable<GoodsListNo> queryGoodsRelevant(@Field("id") int id, @Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize);

    @GET("api/v1/product/viewlist")
    Observable<GoodsWithViewListNo> queryGoodsWithViewList(@Query("id") String id, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * topCount and num are both ints and always sent.
     */
    @GET("api/v1/home/getnewfirstscreen")
    Observable<HomeFirstScreen2No> queryHome2FirstScreen(@Query("topCount") int topCount, @Query("num") int num);

    @GET("api/v1/home/getnewinfolist")
    Observable<HomeInfoList2No> queryHome2InfoList(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * The v1 and v2 home config calls share HomeConfigNo.
     */
    @GET("api/v1/home/Config")
    Observable<HomeConfigNo> queryHomeConfig();

    @GET("api/v2/home/Config")
    Observable<HomeConfigNo> queryHomeConfigV2();

    @GET("api/v1/user/invoice/list")
    Observable<InvoiceListNo> queryInvoice();

    @GET("api/v1/manualarts/get")
    Observable<CustomCreativeListNo> queryManualDetail(@Query("id") String id);

    @GET("api/v1/manualarts/query")
    Observable<CustomCreativeListNo> queryManualList(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * category is a String query value and is dropped when null.
     */
    @GET("api/v1/contartistcustomize/artwork/list")
    Observable<MasterNo> queryMasterCustomizationArtworkList(@Query("category") String category, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    @GET("api/v1/contartistcustomize/artist/list")
    Observable<MasterNo> queryMasterCustomizationList();

    @GET("api/v1/manualarts/querycustomize")
    Observable<UserCustomizationNo> queryMasterCustomizeList(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    @GET("api/v1/cmsartist/list")
    Observable<GoodsClassifyListNo> queryMasterFilterList(@QueryMap Map<String, String> params);

    @GET("api/v1/contartistcustomize/artist/get")
    Observable<MasterInfoNo> queryMasterForService(@Query("id") String id);

    /**
     * Sends seven query values: sortBy and masterId are Strings dropped when null, and the five
     * ints are always sent.
     */
    @GET("api/v1/manualarts/querymedia")
    Observable<NetworkAlbumListNo> queryMedia(@Query("sortType") int sortType, @Query("sortBy") String sortBy,
                                     @Query("masterId") String masterId, @Query("masterType") int masterType, @Query("mediaType") int mediaType,
                                     @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    @GET("api/v1/navicategory/get")
    Observable<GoodsClassifyListNo> queryNavigationList(@Query("id") int id);

    @GET("api/v1/crowdfunding/transaction/status")
    Observable<OrderStatusNo> queryOrderStatus2(@Query("id") String orderId);

    /**
     * Despite its Java name, this posts the map to customizesolution/submit and parses
     * CulturalPlanListNo.
     */
    @FormUrlEncoded
    @POST("api/v1/customizesolution/submit")
    Observable<CulturalPlanListNo> queryPlanList(@FieldMap Map<String, String> params);

    /**
     * queryProductSku and queryCrowdFundingSku share SKUListNo.
     */
    @GET("api/v1/product/skulist")
    Observable<SKUListNo> queryProductSku(@Query("id") String id);

    @GET("api/v1/shoppingcart/getusercartnum")
    Observable<ShoppingCartAmountNo> queryShoppingCartAmount();

    @FormUrlEncoded
    @POST("api/v1/omsmaketinggroup/getdetail")
    Observable<SpecialNo> querySpecialDetail(@Field("id") String id);

    @GET("api/v1/home/patch/get")
    Observable<StickerNo> querySticker();

    @FormUrlEncoded
    @POST("api/v1/product/search")
    Observable<GoodsListNo> searchGoodsList(@Field("queryText") String queryText, @Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("api/v1/omsmaketinggroup/query")
    Observable<SpecialListNo> searchSeriesSpecialList(@Field("queryText") String queryText, @Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize);

    /**
     * submitCustomize and updateCustomize both post a caller map, to customize and updatecustomize
     * respectively.
     */
    @FormUrlEncoded
    @POST("api/v1/manualarts/customize")
    Observable<EmptyNo> submitCustomize(@FieldMap Map<String, String> params);

    @GET("api/v1/course/subscribe")
    Observable<EmptyNo> subscribeCourse(@Query("courseId") String courseId);

    @GET("api/v1/CustomizeMaterial/subscribe")
    Observable<EmptyNo> subscribeMaterial(@Query("id") int id);

    /**
     * Posts both id and name, and a null one is left out of the form.
     */
    @FormUrlEncoded
    @POST("api/v1/feed/topicdetail")
    Observable<TopicDetailNo> topicDetail(@Field("id") String id, @Field("name") String name);

    /**
     * Posts an id and parses KeyValueTopicListNo.
     */
    @FormUrlEncoded
    @POST("api/v1/feed/topicac")
    Observable<KeyValueTopicListNo> topicSmartAlert(@Field("id") String id);

    @FormUrlEncoded
    @POST("api/v1/manualarts/updatecustomize")
    Observable<EmptyNo> updateCustomize(@FieldMap Map<String, String> params);
}
