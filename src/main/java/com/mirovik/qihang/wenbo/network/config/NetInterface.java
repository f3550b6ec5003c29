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

import io.reactivex.z;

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

public interface NetInterface {

    @FormUrlEncoded
    @POST("api/v1/user/smslogin")
    z<UserLoginNo> userSmsLogin(@FieldMap Map<String, String> params);

    /**
     * platformId goes out as platformUid. Here pf comes before platformNickname, while
     * threePartyBind takes them in the opposite order, so positional arguments are not
     * interchangeable between the two.
     */
    @FormUrlEncoded
    @POST("api/v1/user/3partylogin")
    z<UserLoginNo> user3PartyLogin(@Field("accessToken") String accessToken, @Field("platformUid") String platformId,
                                   @Field("platformType") int platformType, @Field("pf") String pf
            , @Field("platformNickname") String platformNickName, @Field("channel") String channel
    );

    @GET("api/v1/user/autologin")
    z<UserAutoLoginNo> autoLogin();

    @GET("api/v1/user/getmyinfo")
    z<UserInfoNo> getMyInfo();

    /**
     * The overload below hits the same path and adds name. This one sends id alone.
     */
    @GET("api/v1/user/getuserinfo410")
    z<UserInfoNo> getUserInfo(@Query("id") int userId);

    /**
     * id is always sent. A null userName is left out, which makes this call match the one-argument
     * form.
     */
    @GET("api/v1/user/getuserinfo410")
    z<UserInfoNo> getUserInfo(@Query("id") int userId, @Query("name") String userName);

    @GET("api/v1/user/getliteuserinfo")
    z<UserInfoNo> getLiteUserInfo(@Query("id") int userId);

    @POST("api/v1/user/levelimage")
    @FormUrlEncoded
    z<LevelImageNo> levelImage(@Field("refLevel") int refLevel);

    @FormUrlEncoded
    @POST("api/v1/common/appsta")
    z<EmptyNo> appSta(@Field("eventCode") String eventCode, @Field("channel") String channel);

    /**
     * The same getappconfig path serves queryAugmentedProduct with a single key query. Here the
     * whole params map becomes the query string.
     */
    @GET("api/v1/common/getappconfig")
    z<AppConfigNo> getAppVersion(@QueryMap Map<String, String> params);

    /**
     * uploadtoken is also reached by getToken as a GET with a query parameter. This form sends
     * scenario as a POST field instead.
     */
    @FormUrlEncoded
    @POST("api/v1/common/uploadtoken")
    z<UploadTokenNo> uploadToken(@Field("scenario") String scenario);

    @POST
    z<ServerImageNo> uploadFile(@Url String url, @Body RequestBody body);

    /**
     * Same pattern as uploadFile. Only the class the response is read into differs.
     */
    @POST
    z<ServerVoiceNo> uploadVoice(@Url String url, @Body RequestBody body);

    @GET
    @Streaming
    z<ResponseBody> downloadFile(@Url String fileUrl);

    @FormUrlEncoded
    @POST("api/v1/user/recommendlist")
    z<SearchUserListNo> recommendList(@Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize);

    /**
     * pageSize comes before pageIndex here, the reverse of recommendList above.
     */
    @GET("api/v1/user/searchuser")
    z<SearchUserListNo> searchUser(@Query("queryText") String queryText, @Query("pageSize") int pageSize, @Query("pageIndex") int pageIndex);

    @FormUrlEncoded
    @POST("api/v1/user/follow")
    z<EmptyNo> follow(@Field("userId") int userId);

    @FormUrlEncoded
    @POST("api/v1/user/unFollow")
    z<EmptyNo> unFollow(@Field("userId") int userId);

    @POST("api/v1/user/myfanslist")
    @FormUrlEncoded
    z<MyFansListNo> myFansList(@Field("queryText") String queryText, @Field("pageSize") int pageSize, @Field("pageIndex") int pageIndex);

    @POST("api/v1/user/fanslist")
    @FormUrlEncoded
    z<MyFansListNo> fansList(@Field("userId") int userId, @Field("pageSize") int pageSize, @Field("pageIndex") int pageIndex);

    @POST("api/v1/user/followlist")
    @FormUrlEncoded
    z<MyFocusListNo> followList(@Field("userId") int userId, @Field("pageSize") int pageSize, @Field("pageIndex") int pageIndex);

    @FormUrlEncoded
    @POST("api/v1/user/myfollowlist")
    z<MyFocusListNo> myFollowList(@Field("queryText") String queryText, @Field("pageSize") int pageSize, @Field("pageIndex") int pageIndex);

    @FormUrlEncoded
    @POST("api/v1/user/3partyunbind")
    z<EmptyNo> threePartyUnbind(@Field("platformType") int type);

    @GET("api/v1/user/getbind")
    z<AccountBindInfoNo> getBind();

    @POST("api/v1/user/certificationstatus")
    z<CertificationNo> certificationStatus();

    /**
     * All profile values travel in the URL query string of a GET. avatarUrl is sent as picUrls,
     * sex as gender and region as province. gender is an int and is always sent. A null String
     * drops that key from the request.
     */
    @GET("api/v1/user/updatemyinfo")
    z<EmptyNo> updateMyInfo(@Query("nickName") String nickName, @Query("signature") String signature, @Query("picUrls") String avatarUrl,
                            @Query("gender") int sex, @Query("province") String region, @Query("city") String city,
                            @Query("birthday") String birthday);

    @POST("api/v1/common/captchacode")
    @FormUrlEncoded
    z<RefreshCaptchaCodeNo> captchaCode(@Field("mobilePhone") String mobilePhone,
                                        @Field("mobileType") String mobileType,
                                        @Field("captchaCode") String captchaCode);

    @POST("api/v1/common/increase")
    @FormUrlEncoded
    z<BaseNo> count(@FieldMap Map<String, String> params);

    /**
     * captchaCode and captchaValue are separate fields. smsType is an int and is always sent,
     * while a null String field is dropped.
     */
    @POST("api/v1/common/smscode")
    @FormUrlEncoded
    z<SendSMSCodeNo> smsCode(@Field("mobilePhone") String mobilePhone,
                             @Field("mobileType") String mobileType,
                             @Field("captchaCode") String captchaCode,
                             @Field("captchaValue") String captchaValue,
                             @Field("smsType") int smsType);

    @POST("api/v1/user/savemyprivacycfg")
    @FormUrlEncoded
    z<EmptyNo> saveMyPrivacyCfg(@Field("hideLikedArticle") int hideLikedArticle, @Field("hideLikedRelic") int hideLikedRelic);

    @GET("api/v1/user/myprivacycfg")
    z<MyPrivacySettingNo> getMyPrivacyCfg();

    @GET("api/v1/socs/preconnect")
    z<SocsNo> preConnect(@Query("brandId") String brandId);

    /**
     * forceBindMobile and bindMobile send the same kind of map to different paths and read the
     * same response class.
     */
    @POST("api/v1/user/forcebindmobile")
    @FormUrlEncoded
    z<BindMobileNo> forceBindMobile(@FieldMap Map<String, String> params);

    /**
     * newRegionCode fills newMobileCode and oldRegionCode fills oldMobileCode. The last two
     * arguments are in new-then-old order, while the phone arguments before them are old-then-new.
     */
    @POST("api/v1/user/changebindmobile")
    @FormUrlEncoded
    z<EmptyNo> changeBindMobile(@Field("oldMobileType") String oldMobileType, @Field("oldMobile") String oldMobile, @Field("newMobileType") String newMobileType, @Field("newMobile") String newMobile, @Field("newMobileCode") String newRegionCode, @Field("oldMobileCode") String oldRegionCode);

    @POST("api/v1/user/bindmobile")
    @FormUrlEncoded
    z<BindMobileNo> bindMobile(@FieldMap Map<String, String> params);

    @POST("api/v1/commom/checkoldcode")
    @FormUrlEncoded
    z<EmptyNo> checkOldCode(@Field("id") String id);

    @POST("api/v1/user/triggeruserevent")
    @FormUrlEncoded
    z<BaseNo> triggerUserEvent(@FieldMap Map<String, String> params);

    /**
     * The overload with three Strings posts to subject/publish. The map overload below posts to
     * feed/publish, so changing the argument type changes the endpoint.
     */
    @POST("api/v1/subject/publish")
    @FormUrlEncoded
    z<EmptyNo> publishBlog(@Field("title") String title, @Field("summary") String summary,
                           @Field("pics_url") String picsUrl);

    /**
     * Posts to feed/publish. Every key and value in params must be non-null.
     */
    @POST("api/v1/feed/publish")
    @FormUrlEncoded
    z<EmptyNo> publishBlog(@FieldMap Map<String, String> params);

    @POST("api/v1/feed/publishtopic")
    @FormUrlEncoded
    z<EmptyNo> modifyTopic(@Field("topicId") String topicId, @Field("topicName") String topicName,
                           @Field("remark") String remark,
                           @Field("coverUrls") String coverUrls);

    @POST("api/v1/subject/like")
    @FormUrlEncoded
    z<EmptyNo> likeSubjectBlog(@Field("id") int infoSeq);

    @POST("api/v1/topic/like")
    @FormUrlEncoded
    z<EmptyNo> likeTopicBlog(@Field("id") int infoSeq);

    @POST("api/v1/subject/unlike")
    @FormUrlEncoded
    z<EmptyNo> unlikeSubjectBlog(@Field("id") int infoSeq);

    @POST("api/v1/topic/unlike")
    @FormUrlEncoded
    z<EmptyNo> unlikeTopicBlog(@Field("id") int infoSeq);

    @GET("api/v1/subject/little")
    z<ArticleNo> getSubject(@Query("id") int id);

    @GET("api/v1/topic/little")
    z<ArticleNo> getTopic(@Query("id") int id);

    @GET("api/v1/subject/list")
    z<UserBlogListNo> getUserPublishList(@Query("userId") int userId);

    @POST("api/v1/subject/votecomment")
    @FormUrlEncoded
    z<EmptyNo> likeSubjectComment(@Field("commentId") String commentId, @Field("voteType") int type, @Field("itemId") int infoSeq);

    @POST("api/v1/topic/votecomment")
    @FormUrlEncoded
    z<EmptyNo> likeTopicComment(@Field("commentId") String commentId, @Field("voteType") int type, @Field("itemId") int infoSeq);

    @POST("api/v1/subject/commentdetail")
    @FormUrlEncoded
    z<CommentNo> getSubjectComment(@Field("id") String commentId);

    @POST("api/v1/topic/commentdetail")
    @FormUrlEncoded
    z<CommentNo> getTopicComment(@Field("id") String commentId);

    @POST("api/v1/subject/comment")
    @FormUrlEncoded
    z<EmptyNo> commentBlog(@Field("content") String content, @Field("refCommentId") String replyCommentId, @Field("itemId") int itemId);

    @POST("api/v1/topic/comment")
    @FormUrlEncoded
    z<EmptyNo> commentSpecial(@Field("content") String content, @Field("refCommentId") String replyCommentId, @Field("itemId") int itemId);

    /**
     * pageNum fills pageIndex and pageCount fills pageSize. The same mapping holds for the three
     * comment list methods that follow.
     */
    @POST("api/v1/subject/commentlist")
    @FormUrlEncoded
    z<CommentListNo> querySubjectComments(@Field("id") String infoSeq, @Field("pageIndex") int pageNum, @Field("pageSize") int pageCount);

    @POST("api/v1/topic/commentlist")
    @FormUrlEncoded
    z<CommentListNo> queryTopicComments(@Field("id") String infoSeq, @Field("pageIndex") int pageNum, @Field("pageSize") int pageCount);

    @POST("api/v1/subject/commentreplylist")
    @FormUrlEncoded
    z<CommentListNo> querySubjectSecondLevelComments(@Field("id") String infoSeq, @Field("pageIndex") int pageNum, @Field("pageSize") int pageCount);

    @POST("api/v1/topic/commentreplylist")
    @FormUrlEncoded
    z<CommentListNo> queryTopicSecondLevelComments(@Field("id") String infoSeq, @Field("pageIndex") int pageNum, @Field("pageSize") int pageCount);

    @GET("api/v1/article/followlist")
    z<ArticleListNo> queryFollowArticleList(@Query("queryText") String queryText, @Query("pageIndex") int pageNum, @Query("pageSize") int pageCount);

    @GET("api/v1/home/getfirstscreen")
    z<ArticleListNo> queryHomeFirstScreen(@Query("topCount") int topCount);

    @GET("api/v1/home/getinfolist")
    z<ArticleListNo> queryHomeInfoList(@Query("skip") int skip);

    @GET("api/v1/article/getfirstscreen")
    z<ArticleListNo> getFirstScreen(@Query("topCount") int topCount);

    @GET("api/v1/article/QueryInfoList")
    z<ArticleListNo> queryInfoList(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * Same path as getAppVersion, sending only key and reading into AugmentedProductNo.
     */
    @GET("api/v1/common/getappconfig")
    z<AugmentedProductNo> queryAugmentedProduct(@Query("key") String key);

    /**
     * The whole target comes from url. The response is read into a class from the bo package
     * rather than the no package used by every other method.
     */
    @GET
    z<PhoneStyleBo> getPhoneStyle(@Url String url);

    @GET("api/v1/lunar/get")
    z<CalendarNo> queryCalendar();

    /**
     * This method and getTodayDaigram call the same path with the same day parameter and read the
     * body into different classes.
     */
    @GET("api/v1/home/gettodaydaigram")
    z<DiagramNo> getTodayDiagram(@Query("day") String date);

    @GET("api/v1/home/gettodaydaigram")
    z<TodayDiagramNo> getTodayDaigram(@Query("day") String date);

    @GET("api/v1/dictinfo/querymultilevel")
    z<DictionaryNo> queryMultiLevel(@QueryMap Map<String, String> params);

    @GET("api/v1/article/followlist")
    z<FollowListNo> getFollowList(@Query("queryText") String queryText, @Query("pageSize") int pageSize, @Query("pageIndex") int pageIndex);

    @GET("api/v1/article/mylist")
    z<MyLikeListNo> getMyLikeList(@Query("queryText") String queryText, @Query("pageSize") int pageSize, @Query("pageIndex") int pageIndex);

    @POST("api/v1/article/followsDucument")
    @FormUrlEncoded
    z<FollowsDucumentNo> getFollowsDucument(@Field("userId") int id, @Field("pageSize") int pageSize, @Field("pageIndex") int pageIndex);

    @GET("api/v1/article/documentlist")
    z<UserDocumentListNo> getDocumentList(@Query("userId") int userId, @Query("pageSize") int pageSize, @Query("pageIndex") int pageIndex);

    @GET("api/v1/relic/getkeywordlist")
    z<KeywordNo> getKeywords();

    @GET("api/v1/relic/querylist")
    z<CollectionNo> queryCollectionList(@QueryMap Map<String, String> params);

    @GET("api/v1/relic/get")
    z<CollectionDetailNo> getCollectionDetail(@Query("id") String id);

    @FormUrlEncoded
    @POST("api/v1/relic/like")
    z<BaseNo> likeCollection(@Field("id") String id);

    /**
     * The value passed as keyword is sent under the query name id.
     */
    @GET("api/v1/user/relic/viewlist")
    z<CollectionWithViewListNo> queryCollectionWithViewList(@Query("id") String keyword, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    @POST("api/v1/relic/unlike")
    @FormUrlEncoded
    z<BaseNo> unlikeCollection(@Field("id") String id);

    /**
     * dictinfo/query is shared with getComplaintType and getComplaintSourceType. The params map
     * decides which entries come back, and the return type decides how they are read.
     */
    @GET("api/v1/dictinfo/query")
    z<CollectionClassNo> getCollectionType(@QueryMap Map<String, String> params);

    /**
     * max-stale=86400 lets OkHttp serve a cached copy up to 86400 seconds (24 hours) after it has
     * gone stale instead of calling the network. The header only has an effect when the OkHttp
     * client has a cache installed.
     */
    @GET("api/v1/relic/getfilter")
    @Headers("Cache-Control: public, max-stale=86400")
    z<FilterNo> getFilter();

    /**
     * Same 24 hour stale allowance as getFilter; a dynasty list already in the cache can be up to
     * a day old.
     */
    @Headers("Cache-Control: public, max-stale=86400")
    @GET("api/v1/relic/getdynastyList")
    z<DynastyNo> getDynastyList();

    @GET("api/v1/user/clearviewproduct")
    z<EmptyNo> cleanViewProduct();

    @GET("api/v1/user/relic/clearview")
    z<EmptyNo> cleanViewRelic();

    @POST("api/v1/merchant/list")
    @FormUrlEncoded
    z<BrandListNo> queryBrandList(@Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize);

    /**
     * The leading slash makes Retrofit resolve this path from the host root. Any path segment in
     * the base URL is dropped for this call, while the relative paths elsewhere keep it.
     */
    @GET("/api/v1/brand/recommand")
    z<BrandBannerListNo> queryBrandCarousel();

    @POST("api/v1/merchant/detail")
    @FormUrlEncoded
    z<BrandNo> queryBrandDetail(@Field("id") int id);

    @POST("api/v1/merchant/search")
    @FormUrlEncoded
    z<BrandListNo> searchBrandList(@Field("queryText") String searchText, @Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize);

    @POST("api/v1/merchant/productlist")
    @FormUrlEncoded
    z<GoodsListNo> queryGoodsByBrandId(@Field("id") String id, @Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize);

    @GET("api/v1/brand/userfavorite")
    z<BrandListNo> queryBrandFavoriteList(@Query("id") String id, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    @GET("api/v2/productnews/userfavorite")
    z<GoodsClassifyListNo> querySubjectFavoriteList(@Query("id") String id, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    @GET("api/v1/cmsartist/productlist")
    z<GoodsListNo> queryPersonalGoods(@Query("id") int id, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    @GET("api/v1/cmsartist/newslist")
    z<ArtistListNo> queryPersonalBlog(@Query("id") int id, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    @GET("api/v1/usercredit/get")
    z<CreditNo> getCredit();

    /**
     * getNewFilter and queryCollectionFilter post to the same path and differ only in the class
     * the response is read into. A change to the endpoint has to be made in both.
     */
    @Headers("Cache-Control: public, max-stale=86400")
    @POST("api/v1/relic/newgetfilter")
    z<FilterNo> getNewFilter();

    /**
     * Same endpoint as getNewFilter, read into CollectionFilterNo.
     */
    @Headers("Cache-Control: public, max-stale=86400")
    @POST("api/v1/relic/newgetfilter")
    z<CollectionFilterNo> queryCollectionFilter();

    /**
     * feed/categorylist is also read by plazaCategoryList into PlazaCategoryNo.
     */
    @GET("api/v1/feed/categorylist")
    z<FeedCategoryNo> getFeedCategory();

    @GET("api/v1/relic/navigationconfig/list")
    z<CollectionGuideNo> getNavigationConfig();

    /**
     * timestamp is passed as text exactly as the caller formats it. unreadCount sends it the same
     * way.
     */
    @GET("api/v1/message/list")
    z<NewMessageListNo> getNewMessageList(@Query("timestamp") String timestamp);

    @GET("api/v1/message/usernews/query")
    z<FullMessageNo> queryUserNewMessage(@Query("queryText") String queryText, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    @GET("api/v1/message/message/read")
    z<EmptyNo> userNewMessageRead(@Query("id") String myId);

    @POST("api/v1/feed/subscribelist")
    @FormUrlEncoded
    z<Article2ListNo> subscriptionList(@Field("userId") int userId, @Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize, @Field("feedType") int feedType);

    @GET("api/v1/message/unreadcount")
    z<UnreadCountNo> unreadCount(@Query("timestamp") String timestamp);

    @GET("api/v1/relic/getdailyrecommand")
    z<DailyRecommendNo> queryCollectionDaily();

    @GET("api/v2/cmsartwork/custom/query")
    z<RelicListNo> queryRelicList(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    @GET("api/v1/cmsartwork/custom/get")
    z<RelicNo> queryRelicPersonalList(@Query("id") int id, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * cmsartist/list is also called by queryMasterFilterList, which reads the same endpoint into
     * GoodsClassifyListNo.
     */
    @GET("api/v1/cmsartist/list")
    z<CmsArtistListNo> queryPersonalArtistList(@QueryMap Map<String, String> params);

    @GET("api/v1/cmsartist/Regionlist")
    z<RegionNo> queryRegionList();

    @GET("api/v2/cmsartist/searchcondition")
    z<BlogListFilterNo> queryCmsArtistFilter();

    @FormUrlEncoded
    @POST("api/v1/activity/votetouser")
    z<VoteUserNo> votetouser(@Field("activityId") String activityId, @Field("userId") String userId, @Field("voteCount") int voteCount);

    @GET("api/v1/activity/getByExtendData")
    z<VoteUserNo> getByExtendData(@Query("id") String id);

    @GET("api/v1/activity/wenmagic")
    z<VoteUserNo> getWenMagic(@Query("id") String id);

    @GET("api/v1/user/address/list")
    z<AddressListNo> queryAddressList();

    @GET("api/v1/socs/address")
    z<AddressNo> queryAddress();

    @GET("api/v1/user/address/get")
    z<AddressInfoNo> queryAddressInfo(@Query("id") int id);

    @FormUrlEncoded
    @POST("api/v1/user/address/add")
    z<AddressAddNo> addAddress(@Field("userName") String userName, @Field("telphone") String telphone, @Field("provinceCode") String provinceCode, @Field("cityCode") String cityCode, @Field("areaCode") String areaCode, @Field("streetAddress") String streetAddress, @Field("displayAddress") String displayAddress, @Field("isDefault") int isDefault, @Field("zipCode") String zipCode);

    @FormUrlEncoded
    @POST("api/v1/user/invoice/add")
    z<AddressAddNo> addInvoice(@FieldMap Map<String, String> params);

    /**
     * Same fields as addAddress plus a leading id. isDefault is an int and is always sent.
     */
    @FormUrlEncoded
    @POST("api/v1/user/address/update")
    z<EmptyNo> updateAddress(@Field("id") int id, @Field("userName") String userName, @Field("telphone") String telphone, @Field("provinceCode") String provinceCode, @Field("cityCode") String cityCode, @Field("areaCode") String areaCode, @Field("streetAddress") String streetAddress, @Field("displayAddress") String displayAddress, @Field("isDefault") int isDefault, @Field("zipCode") String zipCode);

    @GET("api/v1/user/address/default")
    z<EmptyNo> queryAddressDefault(@Query("id") int id);

    /**
     * status is an int and is always sent alongside id.
     */
    @GET("api/v1/user/address/setdefault")
    z<EmptyNo> defaultAddress(@Query("id") int id, @Query("status") int status);

    @GET("api/v1/user/address/remove")
    z<EmptyNo> deleteAddress(@Query("id") int id);

    @FormUrlEncoded
    @POST("api/v1/product/showcategoryproductlist")
    z<GoodsListNo> queryGoodsListById(@Field("id") String brandId, @Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize, @Field("sortField") int sortField, @Field("sortType") int sortType);

    @GET("api/v2/product/newcategorylist")
    z<KeyValueGoodsListNo> queryCategoryList();

    @FormUrlEncoded
    @POST("api/v1/product/listbynavicategory")
    z<GoodsListNo> queryListByCategory(@Field("id") String categoryId, @Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize, @Field("sortField") int sortField, @Field("sortType") int sortType);

    @FormUrlEncoded
    @POST("api/v1/product/detail")
    z<GoodsNo> queryGoodsDetail(@Field("id") int goodsId);

    @GET("api/v1/product/userfavorite")
    z<GoodsListNo> queryGoodsFavoriteList(@Query("id") String id, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("api/v1/product/recommendlist")
    z<GoodsListNo> queryRecommendGoodsList(@Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize, @Field("sortField") int sortField, @Field("sortType") int sortType);

    @GET("api/v1/user/favoriteproduct")
    z<EmptyNo> favoriteGoods(@Query("id") String goodId, @Query("flag") int status);

    /**
     * pageSize comes first and fromIndex fills pageIndex. status and sortType are ints and are
     * always sent, so 0 is a value the server sees.
     */
    @GET("api/v1/order/query")
    z<OrderListNo> queryOrder(@Query("pageSize") int pageSize, @Query("pageIndex") int fromIndex, @Query("sortType") int sortType, @Query("sortBy") String sortBy, @Query("status") int status, @Query("queryText") String queryText);

    @GET("api/v1/order/countlist")
    z<OrderCountNo> queryOrderCount(@Query("id") String status);

    /**
     * The order id is a long. For example, 10000000000 fits in a long but exceeds the int maximum
     * of 2147483647. It is written out in decimal in the query.
     */
    @GET("api/v1/order/delete")
    z<EmptyNo> deleteOrder(@Query("id") long id);

    @GET("api/v1/order/remind")
    z<EmptyNo> remindOrder(@Query("id") long id);

    @GET("api/v1/order/logistics")
    z<LogisticsNo> queryLogistics(@Query("id") String id);

    @GET("api/v1/order/receive")
    z<EmptyNo> receiveOrder(@Query("id") long id);

    @GET("api/v1/socs/offlinemsg/query")
    z<OfflineMsgListNo> queryOfflineMessage();

    @GET("api/v1/socs/faq")
    z<EmptyNo> queryFaq();

    @FormUrlEncoded
    @POST("api/v1/socs/offlinemsg/reqd")
    z<ChatConfigNo> remarkOfflineMessage(@Field("id") String id);

    @FormUrlEncoded
    @POST("api/v1/socs/offlinemsg/insert")
    z<OfflineMsgNo> sendOfflineMessage(@Field("content") String msg);

    /**
     * The same order id is passed as a String here, so callers turn the long from the list methods
     * into text before calling.
     */
    @GET("api/v1/order/get")
    z<OrderDetailsNo> queryOrderDetails(@Query("id") String orderId);

    /**
     * fromIndex fills pageIndex and pageNum fills pageSize.
     */
    @GET("api/v1/auction/query")
    z<GoodsAuctionListNo> queryGoodsAuction(@Query("pageIndex") int fromIndex, @Query("pageSize") int pageNum);

    @GET("api/v1/auction/detail")
    z<GoodsAuctionDetailNo> queryGoodsAuctionDetail(@Query("id") int id);

    @POST("api/v1/socs/cfg/get")
    @FormUrlEncoded
    z<ChatConfigNo> queryChatConfig(@Field("id") String id);

    @POST("api/v1/shoppingcart/addsku")
    @FormUrlEncoded
    z<EmptyNo> addSku(@Field("sku") String sku, @Field("timestamp") String timestamp);

    /**
     * Sends the same sku and timestamp fields as addSku but returns the cart contents.
     */
    @FormUrlEncoded
    @POST("api/v1/shoppingcart/get")
    z<ShoppingCartNo> queryShoppingCart(@Field("sku") String sku, @Field("timestamp") String timestamp);

    @FormUrlEncoded
    @POST("api/v1/shoppingcart/removesku")
    z<EmptyNo> removeSku(@Field("id") String skuId);

    @GET("api/v1/shoppingcart/clearInvalidsku")
    z<EmptyNo> removeInvalidSku();

    @GET("api/v1/shoppingcart/getskuamout")
    z<SKUAmountNo> querySkuAmount(@Query("sku") String sku);

    /**
     * Order submission for the shopping cart flow. The crowdfunding overload below goes to a
     * different path and reads a different response class. userAddressId and activityId are ints
     * and are always sent.
     */
    @FormUrlEncoded
    @POST("api/v1/order/submit")
    z<OrderSubmitNo> createOrder(@Field("orderProductMeta") String skuList, @Field("userInvoiceId") String userInvoiceId, @Field("userRemark") String userRemark, @Field("userAddressId") int userAddressId, @Field("couponId") String couponId, @Field("activityId") int activityId, @Field("customizedInfo") String customizedInfo, @Field("channel") String channel);

    /**
     * Selected by the (String, int, int, int, String, String, int) signature. It posts to the
     * crowdfunding submit path, not order/submit.
     */
    @FormUrlEncoded
    @POST("api/v1/crowdfunding/order/submit")
    z<OrderSubmit2No> createOrder(@Field("crowdfundingId") String crowdfundingId,
                                  @Field("crowdfundingAwardId") int crowdfundingAwardId,
                                  @Field("amount") int amount,
                                  @Field("price") int price,
                                  @Field("userInvoiceId") String userInvoiceId,
                                  @Field("userRemark") String userRemark,
                                  @Field("userAddressId") int userAddressId);

    /**
     * All four checkoutOrder overloads on order/checkout differ only in which fields they send.
     * Java picks the overload from the argument types at compile time: (String, int) lands on the
     * next method and (String, String, int) on the fourth. This one-argument form sends no
     * activityId at all, whereas the others always send one, 0 included.
     */
    @FormUrlEncoded
    @POST("api/v1/order/checkout")
    z<OrderConfirmNo> checkoutOrder(@Field("orderProductMeta") String skuList);

    /**
     * activityId is an int and is always sent, so 0 reaches the server as "0" rather than being
     * left out.
     */
    @FormUrlEncoded
    @POST("api/v1/order/checkout")
    z<OrderConfirmNo> checkoutOrder(@Field("orderProductMeta") String skuList, @Field("activityId") int activityId);

    /**
     * The only checkout overload that sends couponId and hasInvoice. A null couponId or
     * customizedInfo is dropped from the form.
     */
    @FormUrlEncoded
    @POST("api/v1/order/checkout")
    z<OrderConfirmNo> checkoutOrder(@Field("orderProductMeta") String skuList, @Field("couponId") String couponId, @Field("hasInvoice") int hasInvoice, @Field("activityId") int activityId, @Field("customizedInfo") String customizedInfo);

    /**
     * Same types as the previous overload minus couponId and hasInvoice, but customizedInfo comes
     * before activityId here.
     */
    @FormUrlEncoded
    @POST("api/v1/order/checkout")
    z<OrderConfirmNo> checkoutOrder(@Field("orderProductMeta") String skuList, @Field("customizedInfo") String customizedInfo, @Field("activityId") int activityId);

    /**
     * Despite the shared name, this overload posts to the crowdfunding checkout path and reads a
     * different response class. The argument types (String, int, int, int, int) select it.
     */
    @FormUrlEncoded
    @POST("api/v1/crowdfunding/order/checkout")
    z<OrderConfirm2No> checkoutOrder(@Field("crowdfundingId") String crowdfundingId,
                                     @Field("crowdfundingAwardId") int crowdfundingAwardId,
                                     @Field("amount") int amount,
                                     @Field("price") int price,
                                     @Field("hasInvoice") int hasInvoice);

    @GET("api/v1/manualarts/clearmessage")
    z<EmptyNo> queryCustomizeClearOrderCount(@Query("id") String id);

    @GET("api/v1/manualarts/unreadcount")
    z<OrderCountNo> queryCustomizeOrderCount();

    @GET("api/v1/transaction/status")
    z<OrderStatusNo> queryOrderStatus(@Query("id") String orderId);

    /**
     * orderId is a long and is always sent. The reason Strings are dropped when null.
     */
    @FormUrlEncoded
    @POST("api/v1/order/cancel")
    z<EmptyNo> cancelOrder(@Field("orderId") long orderId, @Field("reasonId") String reasonId, @Field("remark") String remark, @Field("reasonCode") String reasonCode);

    @GET("api/v1/user/queryinfo")
    z<UserInfoECommerceNo> queryECommerceUserInfo();

    @FormUrlEncoded
    @POST("api/v1/user/certification")
    z<CertificationNo> certification(@Field("certName") String certName,
                                     @Field("certNo") String certNo);

    /**
     * The userId argument is sent under the field name filerUserId. Being an int, it is always
     * present, 0 included.
     */
    @FormUrlEncoded
    @POST("api/v1/feed/topicfeedlist")
    z<Article2ListNo> topicFeedList(@Field("topicId") String topicId, @Field("pageSize") int pageSize, @Field("pageIndex") int pageIndex, @Field("filerUserId") int userId);

    /**
     * fromIndex fills pageIndex and pageNum fills pageSize.
     */
    @FormUrlEncoded
    @POST("api/v1/feed/subscribetopiclist")
    z<HotTopicListNo> subscriptionTopicList(@Field("pageIndex") int fromIndex, @Field("pageSize") int pageNum);

    @FormUrlEncoded
    @POST("api/v1/comment/like")
    z<EmptyNo> likeFeedComment(@Field("masterId") String masterId, @Field("commentId") String commentId, @Field("type") int type);

    /**
     * The leading slash resolves from the host root, dropping any base URL path segment. Here
     * pageIndex is filled from fromIndex and pageSize from pageNum.
     */
    @GET("/api/v1/feed/searchfeed")
    z<TopicListNo> searchFeed(@Query("queryText") String searchText, @Query("pageIndex") int fromIndex, @Query("pageSize") int pageNum);

    @FormUrlEncoded
    @POST("api/v1/feed/searchtopic")
    z<TopicDetailListNo> search2Topic(@Field("queryText") String queryText, @Field("pageSize") int pageSize, @Field("pageIndex") int pageIndex);

    @FormUrlEncoded
    @POST("api/v1/feed/searchfeed")
    z<Article2ListNo> search2Feed(@Field("queryText") String queryText, @Field("pageSize") int pageSize, @Field("pageIndex") int pageIndex);

    @FormUrlEncoded
    @POST("api/v1/relic/querylist")
    z<CollectionNo> search2Collection(@Field("keyword") String searchText, @Field("pageSize") int pageSize, @Field("pageIndex") int pageIndex);

    @FormUrlEncoded
    @POST("api/v1/feed/vote")
    z<EmptyNo> voteFeed(@Field("id") String id, @Field("status") int status);

    @GET("api/v1/feed/detail")
    z<Article2No> queryFeedDetail(@Query("id") int id);

    @GET("api/v1/feed/deletefeeddocument")
    z<EmptyNo> deleteFeed(@Query("id") String id);

    @FormUrlEncoded
    @POST("api/v1/comment/delete")
    z<EmptyNo> deleteComment(@Field("id") String id);

    @FormUrlEncoded
    @POST("api/v1/comment/publish")
    z<EmptyNo> commentFeed(@Field("masterId") String masterId, @Field("masterType") String masterType, @Field("contentMeta") String contentMeta, @Field("refCommentId") String refCommentId, @Field("refUserId") String refUserId);

    @FormUrlEncoded
    @POST("api/v1/feed/detailforh5")
    z<Article2No> queryBlogDetails(@Field("id") String id);

    @POST("api/v1/multipleart/list")
    @FormUrlEncoded
    z<Blog2ListNo> queryBlogList2(@Field("keyword") String keyword, @Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize);

    @GET("api/v1/cmsartist/get")
    z<CmsArtistNo> queryPersonalArtist(@Query("id") int id);

    @POST("api/v1/feed/hottopiclist")
    @FormUrlEncoded
    z<HotTopicListNo> hotTopicList(@Field("id") String id, @Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize);

    @GET("api/v1/feed/userdocument")
    z<MinePublishListNo> userPublishDocumentList(@Query("id") String id, @Query("pageSize") int pageSize, @Query("pageIndex") int pageIndex, @Query("type") int type);

    @GET("api/v1/feed/batchunlike")
    z<EmptyNo> feedBatchUnlike(@Query("id") String id);

    /**
     * The field names here are snake_case (topic_id, topic_name, user_id), unlike the camelCase
     * used by the other topic calls.
     */
    @FormUrlEncoded
    @POST("api/v1/topic/subscribe")
    z<EmptyNo> subscribeTopic(@Field("topic_id") String topicId, @Field("topic_name") String topicName, @Field("user_id") int userId, @Field("status") int status);

    @GET("api/v1/feed/likelist")
    z<MyLikeListNo2> likeList(@Query("id") String id, @Query("pageSize") int pageSize, @Query("pageIndex") int pageIndex);

    @FormUrlEncoded
    @POST("api/v1/feed/medialist")
    z<MediaListNo> getMediaList(@Field("id") int id);

    @FormUrlEncoded
    @POST("api/v1/feed/listbycategory")
    z<Article2ListNo> plazaInfoListByCategory(@Field("categoryId") int id, @Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize, @Field("sortType") int sortType, @Field("feedType") int feedType);

    @GET("api/v1/feed/categorylist")
    z<PlazaCategoryNo> plazaCategoryList();

    @GET("api/v1/article/subjectlist")
    z<ArticleListNo> getSubjectList(@Query("queryText") String text, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageNum);

    @GET("api/v1/article/searchsubject")
    z<ArticleListNo> searchSubject(@Query("queryText") String text, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageNum);

    @GET("api/v1/article/searchtopic")
    z<ArticleListNo> searchTopic(@Query("queryText") String text, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageNum);

    /**
     * The cache is keyed on the full URL, query string included. Each distinct params map is
     * therefore stored separately: {page=1} and {page=2} are two entries, each allowed to go 24
     * hours stale.
     */
    @GET("api/v1/relic/queryquicklist")
    @Headers("Cache-Control: public, max-stale=86400")
    z<HistoryRiverNo> queryHistoryRiverList(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/v1/relic/relatematerial")
    z<MaterialNo> queryRelateMaterial(@Field("id") int id, @Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize);

    /**
     * recommendType is sent under the field name recommentType.
     */
    @FormUrlEncoded
    @POST("api/v1/user/recommend")
    z<RecommendUserListNo> recommend(@Field("recommentType") int recommendType);

    /**
     * Same field names as user3PartyLogin, but platformNickName comes before pf in this signature.
     */
    @POST("api/v1/user/3partybind")
    @FormUrlEncoded
    z<AccountBindInfoNo> threePartyBind(@Field("accessToken") String accessToken, @Field("platformUid") String platformId, @Field("platformType") int platformType, @Field("platformNickname") String platformNickName, @Field("pf") String pf, @Field("channel") String channel);

    @GET("api/v1/relic/viewvr")
    z<BaseNo> viewVr(@Query("id") int id);

    /**
     * The body becomes an org.json JSONObject through whichever converter Retrofit is configured
     * with. This method adds no parsing rule of its own.
     */
    @GET("api/v1/arrelic/getbyoutid")
    z<JSONObject> queryArObject(@Query("id") String id);

    @GET("api/v1/userprivatemuseum/query")
    z<MuseumListNo> queryMuseumList(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize, @Query("id") int id);

    @GET("api/v1/user/messagelist")
    z<Message2ListNo> queryUserMessage(@Query("id") String userId, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    @GET("api/v1/relic/getdetail")
    z<CollectionDetail2No> getCollectionDetail2(@Query("id") String relicId);

    @FormUrlEncoded
    @POST("api/v1/relic/commentlist")
    z<CommentListNo> queryCollectionComments(@Field("id") String id, @Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("api/v1/relic/commentreplylist")
    z<CommentListNo> queryCollectionSecondLevelComments(@Field("id") String id, @Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("api/v1/relic/commentdetail")
    z<CommentNo> getCollectionComment(@Field("id") String id);

    @FormUrlEncoded
    @POST("api/v1/relic/comment")
    z<EmptyNo> commentCollection(@Field("content") String content, @Field("refCommentId") String replyCommentId, @Field("itemId") int itemId);

    @FormUrlEncoded
    @POST("api/v1/relic/votecomment")
    z<EmptyNo> likeCollectionComment(@Field("commentId") String commentId, @Field("voteType") int type, @Field("itemId") int infoSeq);

    /**
     * The id argument is sent as commentId, not id.
     */
    @FormUrlEncoded
    @POST("api/v1/relic/comment/delete")
    z<EmptyNo> deleteCollectionComment(@Field("commentId") String id);

    @FormUrlEncoded
    @POST("api/v1/user/batchunlikerelic")
    z<EmptyNo> batchUnLikeRelic(@Field("id") String id);

    /**
     * applyRefundPrice comes before picUrls here, and crowdFundingRefundApply takes them in the
     * opposite order.
     */
    @POST("api/v1/customerservice/apply")
    @FormUrlEncoded
    z<EmptyNo> refundApply(@Field("orderId") String orderId, @Field("orderDetailId") String orderDetailId, @Field("applyType") int applyType, @Field("refundReasonType") String refundReasonType, @Field("refundReasonCode") String refundReasonCode, @Field("refundReasonRemark") String refundReasonRemark, @Field("applyRefundPrice") String applyRefundPrice, @Field("picUrls") String picUrls);

    /**
     * orderDetailId is sent as orderDetailIds. picUrls comes before applyRefundPrice, the reverse
     * of refundApply.
     */
    @POST("api/v1/customerservice/crowdfundingapply")
    @FormUrlEncoded
    z<EmptyNo> crowdFundingRefundApply(@Field("orderId") String orderId,
                                       @Field("orderDetailIds") String orderDetailId,
                                       @Field("applyType") int applyType,
                                       @Field("refundReasonType") String refundReasonType,
                                       @Field("refundReasonCode") String refundReasonCode,
                                       @Field("refundReasonRemark") String refundReasonRemark,
                                       @Field("picUrls") String picUrls,
                                       @Field("applyRefundPrice") String applyRefundPrice);

    @GET("api/v1/customerservice/progress")
    z<RefundProgressNo> queryRefundProgress(@Query("orderId") String orderId, @Query("orderDetailId") String orderDetailId, @Query("customerServiceType") int customerServiceType);

    @POST("api/v1/customerservice/express")
    @FormUrlEncoded
    z<EmptyNo> expressSubmit(@Field("applyId") String applyId, @Field("expressNo") String expressNo,
                             @Field("phone") String phone, @Field("remark") String remark, @Field("applyType") int applyType);

    @POST("api/v1/customerservice/cancel")
    @FormUrlEncoded
    z<EmptyNo> undoApply(@Field("id") String orderId);

    @GET("api/v1/dictinfo/list")
    z<HotRecommendNo> queryHotRecommend(@Query("id") String id);

    @GET("api/v1/home/recommendfeed")
    z<Article2ListNo> queryRecommendFeed();

    @POST("api/v1/product/addcomment")
    @FormUrlEncoded
    z<EmptyNo> addComment(@FieldMap Map<String, String> params);

    /**
     * orderDetailIds is sent as orderDetailId, and refundReason as refundReasonRemark.
     * refundReasonType is an int here and always sent, whereas the crowdfunding variant takes it
     * as a String that may be dropped.
     */
    @FormUrlEncoded
    @POST("api/v1/customerservice/exchange")
    z<EmptyNo> exchangeApply(@Field("orderId") String orderId,
                             @Field("orderDetailId") String orderDetailIds,
                             @Field("refundReasonType") int refundReasonType,
                             @Field("refundReasonRemark") String refundReason,
                             @Field("picUrls") String picUrls,
                             @Field("refundReasonCode") String refundReasonCode);

    /**
     * refundReasonType is a String here, so a null value leaves the field out, unlike the int in
     * exchangeApply.
     */
    @POST("api/v1/customerservice/crowdfundingexchange")
    @FormUrlEncoded
    z<EmptyNo> crowdFundingExchangeApply(@Field("orderId") String orderId,
                                         @Field("orderDetailIds") String orderDetailIds,
                                         @Field("refundReasonType") String refundReasonType,
                                         @Field("refundReasonRemark") String refundReasonRemark,
                                         @Field("picUrls") String picUrls,
                                         @Field("refundReasonCode") String refundReasonCode);

    @FormUrlEncoded
    @POST("api/v1/customerservice/exchange/cancel")
    z<EmptyNo> exchangeCancel(@Field("id") String id);

    @GET("api/v1/coupon/exchanged")
    z<EmptyNo> exchangedCoupon(@Query("id") String id);

    @FormUrlEncoded
    @POST("api/v2/user/feedback")
    z<EmptyNo> feedbackV2(@Field("feedbackType") int feedbackType, @Field("content") String content,
                          @Field("refPicUrls") String refPicUrls, @Field("linkWay") String linkWay);

    @FormUrlEncoded
    @POST("api/v1/common/complaint")
    z<EmptyNo> complaint(@Field("complaintType") int complaintType,
                         @Field("content") String content,
                         @Field("refItemId") int refItemId,
                         @Field("refPicUrls") String refPicUrls,
                         @Field("linkWay") String linkWay,
                         @Field("complaintSourceType") int complaintSourceType,
                         @Field("refCommentId") String refCommentId);

    /**
     * Same dictinfo/query endpoint and response class as getComplaintSourceType. Only the map the
     * caller passes tells the two apart.
     */
    @GET("api/v1/dictinfo/query")
    z<ComplaintTypeNo> getComplaintType(@QueryMap Map<String, String> params);

    @GET("api/v1/dictinfo/query")
    z<ComplaintTypeNo> getComplaintSourceType(@QueryMap Map<String, String> params);

    /**
     * A GET to the path that uploadToken posts to, read into TokenNo.
     */
    @GET("api/v1/common/uploadtoken")
    z<TokenNo> getToken(@Query("scenario") String scenario);

    @GET("api/v1/product/querycomment")
    z<GoodsCommentNo> queryCommentList(@Query("id") String id, @Query("pageSize") int pageSize, @Query("pageIndex") int pageIndex);

    @FormUrlEncoded
    @POST("api/v1/activityitem/addbyTemplate")
    z<CustomGoodsAddTemplateNo> addByTemplate(@Field("activityDetailId") int activityDetailId);

    @FormUrlEncoded
    @POST("api/v1/activityItem/add")
    z<CulturalCustomNo> addCommonCustom(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/v1/document/batchdelete")
    z<EmptyNo> batchDelete(@Field("id") String id);

    @FormUrlEncoded
    @POST("api/v1/user/batchunlikearticle")
    z<EmptyNo> batchUnlikeArticle(@Field("id") String id);

    @FormUrlEncoded
    @POST("api/v1/coupon/received")
    z<EmptyNo> couponObtain(@Field("id") String id);

    @FormUrlEncoded
    @POST("api/v1/creation/delete")
    z<EmptyNo> creationDelete(@Field("id") String id);

    @FormUrlEncoded
    @POST("api/v1/creation/favorite")
    z<EmptyNo> creationFavorite(@Field("id") String id, @Field("status") int status);

    @GET("api/v1/user/favoriteartwork")
    z<EmptyNo> favoriteArtWork(@Query("id") String id, @Query("flag") int flag);

    @GET("api/v1/user/favoriteproductbrand")
    z<EmptyNo> favoriteBrand(@Query("id") String id, @Query("flag") int flag);

    @FormUrlEncoded
    @POST("api/v1/crowdfunding/favorite")
    z<EmptyNo> favoriteCrowdFunding(@Field("id") String id, @Field("flag") int flag);

    @GET("api/v1/user/favoriteproductnews")
    z<EmptyNo> favoriteProductNews(@Query("id") String id, @Query("flag") int flag);

    @GET("api/v1/feed/favorite")
    z<EmptyNo> feedFavorite(@Query("id") String id, @Query("status") int status);

    @FormUrlEncoded
    @POST("api/v1/user/feedback")
    z<EmptyNo> feedback(@Field("feedbackType") int feedbackType, @Field("content") String content,
                        @Field("refPicUrls") String refPicUrls, @Field("linkWay") String linkWay);

    @GET("api/v1/message/get")
    z<FullMessageNo> getFullMessage(@Query("id") String id);

    @FormUrlEncoded
    @POST("api/v1/relic/mylist")
    z<MyLikeRelicListNo> getMyLikeRelicList(@Field("queryText") String queryText, @Field("pageSize") int pageSize, @Field("pageIndex") int pageIndex);

    /**
     * year and month are ints and are always sent, so the caller picks the month and no default
     * applies in this method.
     */
    @FormUrlEncoded
    @POST("api/v1/user/mypointlist")
    z<QueryMyPointListNo> myPointList(@Field("year") int year, @Field("month") int month);

    /**
     * preOrder and preOrder2 read the same response class but post to the regular and crowdfunding
     * payment paths. orderIds is one String carrying every id.
     */
    @FormUrlEncoded
    @POST("api/v1/payment/pre")
    z<PreOrderNo> preOrder(@Field("orderIds") String orderIds, @Field("payChannel") int payChannel);

    @FormUrlEncoded
    @POST("api/v1/crowdfunding/payment/pre")
    z<PreOrderNo> preOrder2(@Field("orderIds") String orderIds, @Field("payChannel") int payChannel);

    @GET("api/v1/creation/album")
    z<AlbumListNo> queryAlbumList(@Query("id") String id);

    @GET("api/v1/bcsartist/get")
    z<ArtistNo> queryArtistDetail(@Query("id") String id);

    @GET("api/v1/artwork/get")
    z<ArtworkDetailNo> queryArtwork(@Query("id") String id);

    @GET("api/v1/home/carousel/list")
    z<BannerNo> queryCarouseList(@Query("carouselType") int carouselType);

    @GET("api/v1/relic/sign/today")
    z<CheckinNo> queryCheckinToday();

    @GET("api/v1/relic/bannner")
    z<CollectionBannerNo> queryCollectionBanner();

    @GET("api/v1/contemporary/artist/get")
    z<CmsArtistNo> queryContemporaryArtist(@Query("id") int id);

    @GET("api/v1/contemporary/artist/query")
    z<CmsArtistListNo> queryContemporaryArtistList(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    @GET("api/v1/contemporary/artwork/get")
    z<GoodsClassify2No> queryContemporaryArtwork(@Query("id") int id);

    @GET("api/v1/contemporary/news/detail")
    z<ContemporaryArtistNewsDetailNo> queryContemporaryDetail(@Query("id") String id);

    @GET("api/v1/contemporary/news/query")
    z<ContemporaryArtistNewsNo> queryContemporaryNews(@Query("id") int id, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    @GET("api/v1/activity/get")
    z<BannerNo> queryCouponByPromotion(@Query("type") int type);

    @GET("api/v1/coupon/query")
    z<CouponListNo> queryCouponList(@Query("productId") String productId, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * orderProductMeta goes in the URL query string here, whereas the checkout and submit calls
     * send it as a form field.
     */
    @GET("api/v1/coupon/query/order")
    z<CouponListNo> queryCouponListByOrder(@Query("orderProductMeta") String orderProductMeta);

    @GET("api/v1/coupon/query/user")
    z<CouponListNo> queryCouponListByUser(@Query("status") int status, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    @GET("api/v1/course/chapter/get")
    z<ChapterDetailNo> queryCourseChapter(@Query("id") String id);

    @GET("api/v1/course/chapter/query")
    z<CourseChapterListNo> queryCourseChapterList(@Query("sortType") int sortType, @Query("courseId") String courseId, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    @GET("api/v1/course/get")
    z<CourseNo> queryCourseDetail(@Query("id") String id);

    @GET("api/v1/course/query")
    z<CourseListNo> queryCourseList(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    @GET("api/v1/creation/get")
    z<CreationNo> queryCreation(@Query("id") String id);

    @GET("api/v1/creation/list")
    z<CreationListNo> queryCreationList(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    @GET("api/v1/crowdfunding/detail")
    z<CrowdFundingNo> queryCrowdFunding(@Query("id") String id);

    @GET("api/v1/crowdfunding/querybybrand")
    z<CrowdFundingListNo> queryCrowdFundingByBrand(@Query("id") String id, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    @GET("api/v1/crowdfunding/userfavorite")
    z<CrowdFundingListNo> queryCrowdFundingCareList(@Query("id") String id, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    @GET("api/v1/crowdfunding/order/get")
    z<CrowdFundingOrderDetailsNo> queryCrowdFundingDetails(@Query("id") String id);

    @GET("api/v1/crowdfunding/userparticipate")
    z<CrowdFundingListNo> queryCrowdFundingJoinList(@Query("id") String id, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    @GET("api/v1/crowdfunding/query")
    z<CrowdFundingListNo> queryCrowdFundingList(@Query("id") String id, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    @GET("api/v1/crowdfunding/record")
    z<CrowdFundingRecordNo> queryCrowdFundingRecord(@Query("id") String id);

    @GET("api/v1/crowdfunding/skulist")
    z<SKUListNo> queryCrowdFundingSku(@Query("id") String id);

    @GET("api/v1/creationcustomization/get")
    z<CustomCreativeListNo> queryCustomCreativeList(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    @GET("api/v1/activityitem/get")
    z<CustomGoodsExtrasNo> queryCustomGoodsExtras(@Query("activityId") String activityId, @Query("itemId") String itemId);

    @GET("api/v1/manualcustomization/get")
    z<CustomCreativeListNo> queryCustomManualList(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    @GET("api/v1/manualarts/getcustomize")
    z<UserCustomizationNo> queryCustomize(@Query("id") String id);

    @GET("api/v1/home/getcover")
    z<CulturalCountNo> queryCustomizeInfo();

    @GET("api/v1/CustomizeMaterial/index")
    z<CulturalHomeNo> queryCustomizeList();

    @GET("api/v1/CustomizeMaterial/category")
    z<CulturalElementListNo> queryCustomizeMaterial(@QueryMap Map<String, String> params);

    @GET("api/v1/CustomizeMaterial/detail")
    z<CulturalElementDetailNo> queryCustomizeMaterialDetail(@QueryMap Map<String, String> params);

    @GET("api/v1/manualarts/querymessage")
    z<UserCustomizationMessageListNo> queryCustomizeMessageList(@Query("id") String id);

    @GET("api/v1/CustomizeTemplate/sortquery")
    z<CulturalTemplateNo> queryCustomizeTemplate(@QueryMap Map<String, String> params);

    @GET("api/v1/product/activity/config?value=customizedStyle")
    z<CustomizedStyleNo> queryCustomizedStyle();

    /**
     * The fixed value=customizedType is part of the path, so the same config endpoint returns a
     * different entry than queryCustomizedStyle.
     */
    @GET("api/v1/product/activity/config?value=customizedType")
    z<CustomizedTypeNo> queryCustomizedType();

    @GET("api/v1/config/getdefaultsearch")
    z<DefaultSearchConfigNo> queryDefaultSearch();

    /**
     * Same fields as queryFeedComments2 but on the v1 path.
     */
    @FormUrlEncoded
    @POST("api/v1/comment/list")
    z<CommentList2No> queryFeedComments(@Field("masterId") String masterId, @Field("masterType") String masterType,
                                        @Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize);

    /**
     * The v2 path without commentId. The overload below adds commentId as its first argument, and
     * the compiler picks between them by argument count.
     */
    @FormUrlEncoded
    @POST("api/v2/comment/list")
    z<CommentList2No> queryFeedComments2(@Field("masterId") String masterId, @Field("masterType") String masterType,
                                         @Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize);

    /**
     * Same v2 path with commentId in front. A null commentId is left out of the form, which sends
     * the same fields as the shorter overload.
     */
    @FormUrlEncoded
    @POST("api/v2/comment/list")
    z<CommentList2No> queryFeedComments2(@Field("commentId") String commentId, @Field("masterId") String masterId,
                                         @Field("masterType") String masterType, @Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize);

    @GET("api/v1/comment/get")
    z<Comment2No> queryFeedComments2Head(@Query("commentId") String commentId);

    @FormUrlEncoded
    @POST("api/v1/product/listbygroupid")
    z<GoodsListNo> queryGoodsBySpecialId(@Field("id") String id, @Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("api/v1/productnews/get")
    z<GoodsClassifyNo> queryGoodsClassifyDetail(@Field("id") int id);

    @FormUrlEncoded
    @POST("api/v1/productnews/list")
    z<GoodsClassifyListNo> queryGoodsClassifyList(@Field("queryText") String queryText, @Field("id") String id,
                                                  @Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize);

    @GET("api/v1/product/listbycouponid")
    z<GoodsListNo> queryGoodsListByCoupon(@Query("id") String id, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    @GET("api/v1/product/medialist")
    z<MediaListNo> queryGoodsMedia(@Query("id") int id);

    @FormUrlEncoded
    @POST("api/v1/product/refrelic/query")
    z<GoodsListNo> queryGoodsRelevant(@Field("id") int id, @Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize);

    @GET("api/v1/product/viewlist")
    z<GoodsWithViewListNo> queryGoodsWithViewList(@Query("id") String id, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * topCount and num are both ints and are always sent.
     */
    @GET("api/v1/home/getnewfirstscreen")
    z<HomeFirstScreen2No> queryHome2FirstScreen(@Query("topCount") int topCount, @Query("num") int num);

    @GET("api/v1/home/getnewinfolist")
    z<HomeInfoList2No> queryHome2InfoList(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    @GET("api/v1/home/Config")
    z<HomeConfigNo> queryHomeConfig();

    /**
     * Same path as queryHomeConfig under v2, read into the same HomeConfigNo.
     */
    @GET("api/v2/home/Config")
    z<HomeConfigNo> queryHomeConfigV2();

    @GET("api/v1/user/invoice/list")
    z<InvoiceListNo> queryInvoice();

    @GET("api/v1/manualarts/get")
    z<CustomCreativeListNo> queryManualDetail(@Query("id") String id);

    @GET("api/v1/manualarts/query")
    z<CustomCreativeListNo> queryManualList(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    @GET("api/v1/contartistcustomize/artwork/list")
    z<MasterNo> queryMasterCustomizationArtworkList(@Query("category") String category, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    @GET("api/v1/contartistcustomize/artist/list")
    z<MasterNo> queryMasterCustomizationList();

    @GET("api/v1/manualarts/querycustomize")
    z<UserCustomizationNo> queryMasterCustomizeList(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * Same endpoint as queryPersonalArtistList, read into a different class.
     */
    @GET("api/v1/cmsartist/list")
    z<GoodsClassifyListNo> queryMasterFilterList(@QueryMap Map<String, String> params);

    @GET("api/v1/contartistcustomize/artist/get")
    z<MasterInfoNo> queryMasterForService(@Query("id") String id);

    /**
     * sortType, masterType, mediaType and the paging ints are always sent. Only sortBy and
     * masterId can be left out by passing null.
     */
    @GET("api/v1/manualarts/querymedia")
    z<NetworkAlbumListNo> queryMedia(@Query("sortType") int sortType, @Query("sortBy") String sortBy,
                                     @Query("masterId") String masterId, @Query("masterType") int masterType, @Query("mediaType") int mediaType,
                                     @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    @GET("api/v1/navicategory/get")
    z<GoodsClassifyListNo> queryNavigationList(@Query("id") int id);

    /**
     * Crowdfunding counterpart of queryOrderStatus on a separate path, read into the same
     * OrderStatusNo.
     */
    @GET("api/v1/crowdfunding/transaction/status")
    z<OrderStatusNo> queryOrderStatus2(@Query("id") String orderId);

    @FormUrlEncoded
    @POST("api/v1/customizesolution/submit")
    z<CulturalPlanListNo> queryPlanList(@FieldMap Map<String, String> params);

    @GET("api/v1/product/skulist")
    z<SKUListNo> queryProductSku(@Query("id") String id);

    @GET("api/v1/shoppingcart/getusercartnum")
    z<ShoppingCartAmountNo> queryShoppingCartAmount();

    @FormUrlEncoded
    @POST("api/v1/omsmaketinggroup/getdetail")
    z<SpecialNo> querySpecialDetail(@Field("id") String id);

    @GET("api/v1/home/patch/get")
    z<StickerNo> querySticker();

    @FormUrlEncoded
    @POST("api/v1/product/search")
    z<GoodsListNo> searchGoodsList(@Field("queryText") String queryText, @Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("api/v1/omsmaketinggroup/query")
    z<SpecialListNo> searchSeriesSpecialList(@Field("queryText") String queryText, @Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("api/v1/manualarts/customize")
    z<EmptyNo> submitCustomize(@FieldMap Map<String, String> params);

    @GET("api/v1/course/subscribe")
    z<EmptyNo> subscribeCourse(@Query("courseId") String courseId);

    @GET("api/v1/CustomizeMaterial/subscribe")
    z<EmptyNo> subscribeMaterial(@Query("id") int id);

    @FormUrlEncoded
    @POST("api/v1/feed/topicdetail")
    z<TopicDetailNo> topicDetail(@Field("id") String id, @Field("name") String name);

    @FormUrlEncoded
    @POST("api/v1/feed/topicac")
    z<KeyValueTopicListNo> topicSmartAlert(@Field("id") String id);

    @FormUrlEncoded
    @POST("api/v1/manualarts/updatecustomize")
    z<EmptyNo> updateCustomize(@FieldMap Map<String, String> params);
}
