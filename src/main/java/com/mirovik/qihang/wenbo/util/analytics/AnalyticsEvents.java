/*
 * Holds the string names of analytics events, plus a few parameter keys, as public constants; the
 * class has no methods and no state. Most names come in one of two spellings. Older ones are bare
 * lowercase words such as "bannerclick" or numbered series like "xiangqing001". Newer ones start
 * with "__" and end in a verb part such as "_click", "_scroll", "_page_show" or "_triggered". A
 * few are built from the private suffix constants, and the compiler folds each of those into a
 * single literal. Every field is a compile-time constant, so its value is copied into calling
 * classes, and a changed value only takes effect in callers that are recompiled.
 */
package com.mirovik.qihang.wenbo.util.analytics;

/**
 * 埋点事件名及事件参数 key 常量
 */
public class AnalyticsEvents {


    /**
     * Appended to a stem to form page-show events, e.g. "__relic_history_river" + PAGE_SHOW_SUFFIX
     * yields "__relic_history_river_page_show"; the sum is still a constant expression, so it is
     * folded at compile time.
     */
    private static final String PAGE_SHOW_SUFFIX = "_page_show";
    /**
     * Used for list-scroll events: "__blog_focus_list_5" + SCROLL_SUFFIX gives
     * "__blog_focus_list_5_scroll". The home-list scroll names further down spell "_scroll" out
     * literally and would not follow an edit to this suffix.
     */
    private static final String SCROLL_SUFFIX = "_scroll";
    private static final String TRIGGERED_SUFFIX = "_triggered";
    /**
     * Only constants written as stem + CLICK_SUFFIX pick up a change here. Many click events, such
     * as GOODS_FILTER_SALE_CLICK, contain "_click" inside their literal, so editing this value
     * would split the two groups into different spellings.
     */
    private static final String CLICK_SUFFIX = "_click";


    /**
     * 事件名
     */

    // 账号注册
    public static final String REGISTER = "__register";
    // 登录
    public static final String LOGIN = "__login";
    // 验证码页面展示
    public static final String LOGIN_VERIFICATION_CODE_PAGE_SHOW = "__login_verification_code_page_show";
    // 验证码登录成功
    public static final String LOGIN_SMS_SUCCESS = "__login_sms_success_triggered";
    // QQ登录成功
    public static final String LOGIN_QQ_SUCCESS = "__login_QQ_success_triggered";
    // 微信登陆成功
    public static final String LOGIN_WX_SUCCESS = "__login_WX_success_triggered";
    // 微博登录成功
    public static final String LOGIN_SINA_SUCCESS = "__login_SINA_success_triggered";

    // Banner点击
    public static final String BANNER_CLICK = "bannerclick";
    // 名家点击
    public static final String MASTER_CLICK = "mingjiaclick";
    // 文化周边点击
    public static final String CULTURAL_MADE = "culturalmade";
    // 手工坊点击
    public static final String CRAFT_MADE_CLICK = "shougongmadeclick";
    // banner左右滑动
    public static final String BANNER_SLIDE = "bannerslide";
    /**
     * Bare lowercase names like this one carry no "__" prefix. The string itself is what callers
     * report, so the Java name can be renamed freely, but changing the value changes the recorded
     * event name.
     */
    public static final String AI_MADE = "aimade";
    // 名家滑动
    public static final String MASTER_SLIDE = "mingjiaslide";
    // 热门搜索点击
    public static final String SEARCH_HOT_CLICK = "__search_hot_click";
    // 名家专拍点击
    public static final String MASTER_ZP_CLICK = "mingjiazpclick";
    // 名家咨询
    public static final String MASTER_CONSULT = "mingjiazixun";
    // 开屏页点击
    public static final String START_PIC = "startpic";
    public static final String ART_FEIYISTAR = "yishufeiyistar";
    // 非遗定制
    public static final String NON_CUSTOM = "feiyidingzhi";
    // 艺术拍品
    public static final String ART_AUCTION = "yishupaipin";
    // 文创馆
    public static final String CREATIVE_HALL = "wenchuangguan";
    // 藏品馆
    public static final String COLLECTION_HALL = "cangpinguan";
    // 手工馆
    public static final String CRAFT_HALL = "shougongguan";
    // 大师馆
    public static final String MASTER_HALL = "dashiguan";
    // 商品收藏
    public static final String PRODUCT_FAVORITE = "shangpinshoucang";
    /**
     * These two values are plain words with no action suffix, so the string alone does not say
     * whether a click or a view is being counted.
     */
    public static final String ITEM = "item";
    public static final String PERSON_MUSEUM = "personmuseum";
    // 购物车
    public static final String CART = "gouwuche";
    // 下单定制
    public static final String ORDER_CUSTOM = "xiadandingzhi";
    // 收货地址
    public static final String SHIPPING_ADDRESS = "shouhuodizhi";
    // 优惠券
    public static final String COUPONS = "youhuiquan";
    // 积分兑换
    public static final String POINTS_EXCHANGE = "jifenduihuan";
    // 客服
    public static final String CUSTOMER_SERVICE = "kefu";
    // 浏览足迹
    public static final String BROWSE_HISTORY = "liulanzuji";
    // 课程点击
    public static final String COURSE_CLICK = "courseclick";
    // 章节点击
    public static final String SECTION_CLICK = "sectionclick";
    // 订阅点击
    public static final String SUBSCRIBE_CLICK = "subscribeclick";
    // 上拉阅读
    public static final String PULL_UP_READ = "pullupread";
    // 下拉阅读
    public static final String PULL_DOWN_READ = "pulldownread";
    public static final String ART_COVER = "artcover";
    // 文化周边
    public static final String CULTURAL_COVER = "culturalcover";
    // 新课程
    public static final String NEW_COURSE = "newcourse";
    // 主题课程
    public static final String THEME_COURSE = "zhuticourse";
    // 优选商城
    public static final String SELECTED_SHOP = "youxuanshop";
    // 手工全部
    public static final String CRAFT_ALL = "shougongall";
    // 名画图片
    public static final String FAMOUS_ART_PIC = "minghuapic";
    // 设计图片
    public static final String DESIGN_PIC = "shejipic";
    public static final String USE_PIC_MADE = "usepicmade";
    // 匠人筛选
    public static final String CRAFTSMAN_FILTER = "jiangrenshaixuan";
    public static final String TIME_ACTIVE = "timeactive";

    /**
     * These three are keys for an event's parameters rather than event names. They are all
     * lowercase with no separators, e.g. "userid" rather than "user_id", and must be spelled
     * exactly as the receiving side expects.
     */
    public static final String USER_ID = "userid";              // 用户id
    /**
     * AMOUNT is only a key; nothing here fixes the type or unit of the value stored under it.
     */
    public static final String AMOUNT = "amount";
    public static final String ORDER_ID = "orderid";            // 订单id

    /**
     * 页面集合
     */
    // 首页
    public static final String HOME = "shouye";
    // 名家馆
    public static final String MASTER_MADE = "mingjiamade";
    // 手工坊
    public static final String CRAFT_MAKE = "shougongmake";
    // 文创馆
    public static final String CREATIVE_MAKE = "wenchuangmake";
    public static final String AI_MADE_OVER = "aimadeover";
    // 文物导览
    public static final String CULTURE_GUIDE = "wenwudaolan";
    /**
     * Holds the same string as CULTURE_GUIDE, so an event logged under either constant arrives as
     * the identical "wenwudaolan" name and the two cannot be told apart by value.
     */
    public static final String REPLACE_CULTURE_GUIDE = "wenwudaolan";
    //轮播图广告
    public static final String PROMOTION_SHOW = "__promotion_show_triggered";
    /**
     * The promotion trio mixes suffixes: show and close end in "_triggered", while the click ends
     * in "_click". Each is spelled out literally rather than built from the private suffix
     * constants.
     */
    public static final String PROMOTION_CLICK = "__promotion_click";
    public static final String PROMOTION_CLOSE = "__promotion_close_triggered";

    //发现-轮播图
    public static final String FIND_BANNER_CLICK = "__find_banner_click";
    //发现-博客
    public static final String FIND_BLOG_CLICK = "__find_blog_click";
    //发现-藏品
    public static final String FIND_RELIC_CLICK = "__find_relic_click";
    //发现-专题
    public static final String FIND_COLLECTIONS_CLICK = "__find_collections_click";
    //发现-搜索
    public static final String FIND_SEARCH_CLICK = "__find_search_click";
    //商品类目
    public static final String GOODS_CATEGORY_TRIGGERED = "__goods_category_triggered";
    //我的博文
    public static final String MY_BOWEN = "wodebowen";
    //我的消息
    public static final String MY_MESSAGES = "wodexiaoxi";
    //搜索
    public static final String SEARCH_CATEGORY_1_CLICK = "__search_category_1" + CLICK_SUFFIX;
    /**
     * Folds to "__search_category_2_click". This is the same shape as SEARCH_EDIT_CLICK below,
     * which writes its suffix out by hand.
     */
    public static final String SEARCH_CATEGORY_2_CLICK = "__search_category_2" + CLICK_SUFFIX;
    public static final String SEARCH_EDIT_CLICK = "__search_edit_click";

    /**
     * 其它事件
     */
    public static final String AD_001 = "ad001";
    // 支付完成
    public static final String FINISH_PAYMENT = "__finish_payment";
    // 提交支付
    public static final String SUBMIT_PAYMENT = "__submit_payment";

    // 导航页
    public static final String NAV_001 = "daohang001";
    public static final String NAV_002 = "daohang002";
    public static final String NAV_004 = "daohang004";


    // 首页
    public static final String HOME_ART = "syart";
    /**
     * The "sy"-prefixed home names and the "__home_" constants below are separate sets of values,
     * even where the trailing word matches, e.g. "sysearch" versus "__home_search_click".
     */
    public static final String HOME_CULTURAL = "sycultural";
    public static final String HOME_GOODS = "sygoods"; // 商品
    public static final String HOME_SEARCH = "sysearch"; // 搜索入口
    public static final String HOME_CHECK_IN = "syqiandao"; // 签到

    public static final String HOME_TOPIC_CLICK = "__home_topic_click";
    public static final String HOME_BANNER_CLICK = "__home_banner_click";
    /**
     * Three separate events for list scroll depths 1, 5 and 10, each a distinct literal. Another
     * depth needs a new constant, because the number is part of the name, not a parameter.
     */
    public static final String HOME_LIST_1_SCROLL = "__home_list_1_scroll";
    public static final String HOME_LIST_5_SCROLL = "__home_list_5_scroll";
    public static final String HOME_LIST_10_SCROLL = "__home_list_10_scroll";
    public static final String HOME_RELIC_CLICK = "__home_relic_click"; // 藏品
    public static final String HOME_SEARCH_CLICK = "__home_search_click";
    /**
     * The constant says CART but the value says "shopping_car", so search reports by the value.
     * The goods, crowd-funding, mine and goods-detail cart events below use the same
     * "shopping_car" spelling.
     */
    public static final String HOME_CART_CLICK = "__home_shopping_car_click";

    // 商品详情页
    public static final String DETAIL_001 = "xiangqing001";
    /**
     * Numbered series are zero-padded to three digits, so DETAIL_010 is "xiangqing010", not
     * "xiangqing10"; new entries should keep the padding to match existing names.
     */
    public static final String DETAIL_002 = "xiangqing002";
    public static final String DETAIL_003 = "xiangqing003";
    public static final String DETAIL_004 = "xiangqing004";
    public static final String DETAIL_005 = "xiangqing005";
    public static final String DETAIL_006 = "xiangqing006";
    public static final String DETAIL_007 = "xiangqing007";
    public static final String DETAIL_008 = "xiangqing008";
    public static final String DETAIL_009 = "xiangqing009";
    public static final String DETAIL_010 = "xiangqing010";
    public static final String DETAIL_011 = "xiangqing011";
    public static final String DETAIL_012 = "xiangqing012";
    public static final String DETAIL_013 = "xiangqing013";
    public static final String DETAIL_014 = "xiangqing014";
    //收益
    public static final String INCOME_001 = "shouyi001";
    /**
     * ZAOWU_001 and ZAOWU_002 are interleaved with the INCOME series but use their own stem, so
     * they form a separate numbered sequence.
     */
    public static final String ZAOWU_001 = "zaowu001";
    public static final String INCOME_002 = "shouyi002";
    public static final String INCOME_003 = "shouyi003";
    public static final String INCOME_004 = "shouyi004";
    public static final String ZAOWU_002 = "zaowu002";


    //自定义1
    public static final String CUSTOM_1 = "zidingyi1";
    //自定义2
    public static final String CUSTOM_2 = "zidingyi2";
    //自定义3
    public static final String CUSTOM_3 = "zidingyi3";
    //自定义4
    public static final String CUSTOM_4 = "zidingyi4";
    //自定义5
    public static final String CUSTOM_5 = "zidingyi5";
    /**
     * Each REPLACE_CUSTOM_n holds exactly the same string as CUSTOM_n; e.g. REPLACE_CUSTOM_3 and
     * CUSTOM_3 are both "zidingyi3", so the two sets are interchangeable by value.
     */
    public static final String REPLACE_CUSTOM_1 = "zidingyi1";
    public static final String REPLACE_CUSTOM_2 = "zidingyi2";
    public static final String REPLACE_CUSTOM_3 = "zidingyi3";
    public static final String REPLACE_CUSTOM_4 = "zidingyi4";
    public static final String REPLACE_CUSTOM_5 = "zidingyi5";


    //藏品
    public static final String COLLECTION_001 = "cangpin001";
    public static final String COLLECTION_002 = "cangpin002";
    public static final String COLLECTION_003 = "cangpin003";
    public static final String COLLECTION_004 = "cangpin004";
    public static final String COLLECTION_005 = "cangpin005";
    public static final String COLLECTION_006 = "cangpin006";
    public static final String COLLECTION_007 = "cangpin007";
    public static final String COLLECTION_008 = "cangpin008";
    public static final String COLLECTION_009 = "cangpin009";
    //藏品banner
    public static final String COLLECTION_BANNER = "cangpinbanner";
    /**
     * COLLECTION_010 follows the banner constant but continues the "cangpin" numbering from
     * COLLECTION_009.
     */
    public static final String COLLECTION_010 = "cangpin010";
    //藏品导航栏
    public static final String COLLECTION_NAV = "cangpinnavigation";
    //藏品导航栏滑动
    public static final String COLLECTION_NAV_SLIDE = "cpnavislide";
    /**
     * TIME_SALES sits in the collection group but has no "cangpin" stem, so it is not part of that
     * numbered series.
     */
    public static final String TIME_SALES = "timesales";
    public static final String COLLECTION_011 = "cangpin011";
    public static final String COLLECTION_012 = "cangpin012";


    //手工坊
    public static final String CRAFT_MADE = "shougongmade";

    //文创馆
    public static final String CREATIVE_MADE = "wenchuangmade";
    public static final String CREATIVE_SHOP = "wenchuangshop";

    //圈子
    public static final String CIRCLE_001 = "quanzi001";
    /**
     * Thirteen numbered entries run from "quanzi001" to "quanzi013", all zero-padded like the
     * other series.
     */
    public static final String CIRCLE_002 = "quanzi002";
    public static final String CIRCLE_003 = "quanzi003";
    public static final String CIRCLE_004 = "quanzi004";
    public static final String CIRCLE_005 = "quanzi005";
    public static final String CIRCLE_006 = "quanzi006";
    public static final String CIRCLE_007 = "quanzi007";
    public static final String CIRCLE_008 = "quanzi008";
    public static final String CIRCLE_009 = "quanzi009";
    public static final String CIRCLE_010 = "quanzi010";
    public static final String CIRCLE_011 = "quanzi011";
    public static final String CIRCLE_012 = "quanzi012";
    public static final String CIRCLE_013 = "quanzi013";

    //格物
    public static final String GEWU_001 = "gewu001";
    /**
     * GEWU_001 through GEWU_007 run from "gewu001" to "gewu007" with no gaps.
     */
    public static final String GEWU_002 = "gewu002";
    public static final String GEWU_003 = "gewu003";
    public static final String GEWU_004 = "gewu004";
    public static final String GEWU_005 = "gewu005";
    public static final String GEWU_006 = "gewu006";
    public static final String GEWU_007 = "gewu007";

    //我的
    public static final String MINE_001 = "wode001";
    /**
     * These "wode" codes are a different set from the "__mine_" constants later in the class, such
     * as MINE_CART_CLICK. Their values share nothing, so an action reported with one set is never
     * recorded under the other's name.
     */
    public static final String MINE_002 = "wode002";
    public static final String MINE_003 = "wode003";
    public static final String MINE_004 = "wode004";
    public static final String MINE_005 = "wode005";
    public static final String MINE_006 = "wode006";
    public static final String MINE_007 = "wode007";
    public static final String MINE_008 = "wode008";


    /** ***************************************新事件集合***********************************************************/
    // 引导页进入
    public static final String GUIDE_ENTER_CLICK = "__guide_enter_click";
    // 点击分享到微信
    public static final String GUIDE_SHARE_WX_CLICK = "__guide_share_wx_click";
    // 点击分享到朋友圈
    public static final String GUIDE_SHARE_WX_FRIEND_CLICK = "__guide_share_wx_friend_click";
    // 点击分享到微博
    public static final String GUIDE_SHARE_SINA_CLICK = "__guide_share_sina_click";

    // 博客广场
    public static final String BLOG_PIAZZA_CLICK = "__blog_piazza_click";
    // 点击最新Tab
    public static final String BLOG_PIAZZA_NEW_CLICK = "__blog_piazza_new_click";
    // 点击热门Tab
    public static final String BLOG_PIAZZA_HOT_CLICK = "__blog_piazza_hot_click";
    // 	点击热门话题
    public static final String BLOG_PIAZZA_HOT_TOPIC_CLICK = "__blog_piazza_hot_topic_click";
    // 展示分类页
    public static final String BLOG_PIAZZA_CLASSIFY_PAGE_SHOW = "__blog_piazza_classify" + PAGE_SHOW_SUFFIX;
    // 点击话题订阅
    public static final String BLOG_PIAZZA_SUBSCRIBE_TOPIC_CLICK = "__blog_piazza_subscribe_topic_click";
    // 广场列表滚动5屏
    public static final String BLOG_PIAZZA_LIST_5_SCROLL = "__blog_piazza_list_5" + SCROLL_SUFFIX;
    // 关注列表滚动5屏
    public static final String BLOG_FOCUS_LIST_5_SCROLL = "__blog_focus_list_5" + SCROLL_SUFFIX;
    // 点击关注
    public static final String BLOG_FOCUS_CLICK = "__blog_focus_click";

    // 详情页
    // 详情页点击分享
    public static final String RELIC_DETAILS_SHARE_CLICK = "__relic_details_share" + CLICK_SUFFIX;
    // 详情页点击收藏
    public static final String RELIC_DETAILS_LIKE_CLICK = "__relic_details_like" + CLICK_SUFFIX;
    // 详情页点击VR图
    public static final String RELIC_DETAILS_VR_CLICK = "__relic_details_vr" + CLICK_SUFFIX;
    // 详情页点击浏览
    public static final String RELIC_DETAILS_BROWSE_CLICK = "__relic_details_browse" + CLICK_SUFFIX;
    // 详情页点击图片
    public static final String RELIC_DETAILS_IMAGE_CLICK = "__relic_details_image" + CLICK_SUFFIX;
    // 详情页点击视频
    public static final String RELIC_DETAILS_VIDEO_CLICK = "__relic_details_video" + CLICK_SUFFIX;
    // 列表点击收藏
    public static final String RELIC_LIST_LIKE_CLICK = "__relic_list_like" + CLICK_SUFFIX;

    // 筛选页
    // 筛选页 指定筛选词
    public static final String RELIC_SCREENING_CLICK = "__relic_screening" + CLICK_SUFFIX;
    // 筛选页点击确定
    public static final String RELIC_SCREENING_CONFIRM_CLICK = "__relic_screening_confirm" + CLICK_SUFFIX;

    // 历史长河
    // 展示历史长河
    public static final String RELIC_HISTORY_RIVER_PAGE_SHOW = "__relic_history_river" + PAGE_SHOW_SUFFIX;
    // 收藏
    public static final String RELIC_HISTORY_RIVER_COLLECTION_CLICK = "__relic_history_river_collection" + CLICK_SUFFIX;

    /**
     * 订单
     */
    // 提交订单
    public static final String ORDER_CONFIRM_SUBMIT_CLICK = "__order_confirm_submit_click";

    /**
     * 商品列表
     */
    // 综合排序
    public static final String GOODS_FILTER_SYNTHESIS_CLICK = "__goods_filter_synthesis" + CLICK_SUFFIX;
    // 销量排序
    public static final String GOODS_FILTER_SALE_CLICK = "__goods_filter_sale_click";
    // 价格排序
    public static final String GOODS_FILTER_PRICE_CLICK = "__goods_filter_price_click";
    // 搜索
    public static final String GOODS_SEARCH_CLICK = "__goods_search_click";
    // 购物车
    public static final String GOODS_CART_CLICK = "__goods_shopping_car_click";

    /**
     * 众筹
     */
    // 搜索
    public static final String CROWD_FUNDING_SEARCH_CLICK = "__crowd_funding_search_click";
    // 购物车
    public static final String CROWD_FUNDING_CART_CLICK = "__crowd_funding_shopping_car_click";

    /**
     * 搜索
     */
    // 搜索输入框
    public static final String GLOBAL_SEARCH_CLICK = "__global_search_click";
    // 搜索列表
    public static final String GLOBAL_SEARCH_LIST_CLICK = "__global_search_list_click";
    //  搜索历史
    public static final String SEARCH_HISTORY_CLICK = "__search_history_click";

    /**
     * 商城
     */
    // 切换到商城
    public static final String SWITCH_COMMERCE_CLICK = "__switch_commerce_click";

    /**
     * 个人中心
     */
    // 购物车
    public static final String MINE_CART_CLICK = "__mine_shopping_car_click";
    // 收藏
    public static final String MINE_FAVORITE_CLICK = "__mine_favorite_click";
    // 足迹
    public static final String MINE_TRACE_CLICK = "__mine_trace_click";
    // 财富
    public static final String MINE_WEALTH_CLICK = "__mine_wealth_click";
    // 消息
    public static final String MINE_MESSAGE_LIST_CLICK = "__mine_message_list_click";

    // 切换到博客
    public static final String SWITCH_BLOG_CLICK = "__switch_blog_click";


    // 商品详情 点击优惠券展开
    public static final String GOODS_DETAIL_COUPON_EXPAND_CLICK = "__goods_detail_coupon_expand_click";
    // 商品详情 点击设计展开
    public static final String GOODS_DETAIL_DESIGN_EXPAND_CLICK = "__goods_detail_design_expand_click";
    // 商品详情 评价展示
    public static final String GOODS_DETAIL_EVALUATION_SHOW = "__goods_detail_evaluation_show_triggered";
    // 商品详情 查看全部评价点击
    public static final String GOODS_DETAIL_ALL_EVALUATION_CLICK = "__goods_detail_all_evaluation_click";
    // 商品详情 点击购物车
    public static final String GOODS_DETAIL_CART_CLICK = "__goods_detail_shopping_car_click";

    // 购物车 点击结算
    public static final String CART_SUBMIT_CLICK = "__shopping_car_submit_click";

}
