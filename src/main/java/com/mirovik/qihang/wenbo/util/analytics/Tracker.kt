/*
 * Maps UI actions to analytics event names and forwards each to EventTracker.onEvent, either bare
 * or with a small map of string parameters. Two methods sit on Tracker itself and the rest on the
 * nested ClickTracker. Java reaches ClickTracker through the click field or through static calls,
 * since every method here carries @JvmStatic. The methods hold no state and can be called in any
 * order. Several send the same event name, so their counts merge.
 */
package com.mirovik.qihang.wenbo.util.analytics

import com.mirovik.qihang.gshareutil.lib.event.EventTracker

/**
 * 埋点：各页面的点击、滑动等事件，事件名见 [AnalyticsEvents]
 */
object Tracker {

    @JvmField
    val click = ClickTracker

    /**
     * 藏品导览 banner 点击
     */
    @JvmStatic
    fun trackCollectionBannerClick() {
        // Sends a bare event with no parameters, like most methods here.
        EventTracker.onEvent(AnalyticsEvents.COLLECTION_BANNER)
    }

    /**
     * 名家筛选弹窗选项点击
     */
    @JvmStatic
    fun onPopItemClick() {
        EventTracker.onEvent(AnalyticsEvents.CRAFTSMAN_FILTER)
    }

    /**
     * Methods are grouped by screen, but event names cross those groups. Each call sends one event
     * and keeps nothing between calls.
     */
    object ClickTracker {

        // 首页

        @JvmStatic
        fun onActivityClick() = EventTracker.onEvent(AnalyticsEvents.TIME_ACTIVE)

        @JvmStatic
        fun onGoodsClick() = EventTracker.onEvent(AnalyticsEvents.HOME_GOODS)

        @JvmStatic
        fun trackBannerClick() = EventTracker.onEvent(AnalyticsEvents.HOME_BANNER_CLICK)

        /**
         * trackClick and track send the same ITEM event, which trackGoodsClick and
         * trackProductClick also send, so the four counts merge under one name.
         */
        @JvmStatic
        fun trackClick() = EventTracker.onEvent(AnalyticsEvents.ITEM)

        @JvmStatic
        fun track() = EventTracker.onEvent(AnalyticsEvents.ITEM)

        @JvmStatic
        fun trackCourseLinkClick() = EventTracker.onEvent(AnalyticsEvents.COURSE_CLICK)

        @JvmStatic
        fun trackViewAllClick() = EventTracker.onEvent(AnalyticsEvents.CREATIVE_SHOP)

        /**
         * The feed reports only positions 1, 5 and 10, each as its own event; which one fires is
         * left to the caller.
         */
        @JvmStatic
        fun onHomeFeedPosition1() = EventTracker.onEvent(AnalyticsEvents.HOME_LIST_1_SCROLL)

        @JvmStatic
        fun onHomeFeedPosition5() = EventTracker.onEvent(AnalyticsEvents.HOME_LIST_5_SCROLL)

        @JvmStatic
        fun onHomeFeedPosition10() = EventTracker.onEvent(AnalyticsEvents.HOME_LIST_10_SCROLL)

        @JvmStatic
        fun trackOpenCommerce() = EventTracker.onEvent(AnalyticsEvents.SWITCH_COMMERCE_CLICK)

        // 发现

        @JvmStatic
        fun trackSearchClick() = EventTracker.onEvent(AnalyticsEvents.FIND_SEARCH_CLICK)

        @JvmStatic
        fun trackTopClick() = EventTracker.onEvent(AnalyticsEvents.FIND_BANNER_CLICK)

        /**
         * The no-argument form and the overload below send the same event; only the overload adds
         * where the click landed.
         */
        @JvmStatic
        fun trackCollectionClick() = EventTracker.onEvent(AnalyticsEvents.FIND_COLLECTIONS_CLICK)

        /**
         * The position is sent as a string under the ITEM key, so position 3 yields {ITEM: "3"}.
         * AnalyticsEvents.ITEM thus serves both as an event name and as a parameter key.
         */
        @JvmStatic
        fun trackCollectionClick(position: Int) =
            EventTracker.onEvent(AnalyticsEvents.FIND_COLLECTIONS_CLICK, mapOf(AnalyticsEvents.ITEM to position.toString()))

        /**
         * MASTER_CLICK is also sent by clickEnterMaster, onMasterItemClick and onArtistItemClick,
         * so these four actions share one count.
         */
        @JvmStatic
        fun trackArtistClick() = EventTracker.onEvent(AnalyticsEvents.MASTER_CLICK)

        // 搜索

        @JvmStatic
        fun trackSearch() = EventTracker.onEvent(AnalyticsEvents.SEARCH_EDIT_CLICK)

        @JvmStatic
        fun trackDefaultKeywordSearch() = EventTracker.onEvent(AnalyticsEvents.GLOBAL_SEARCH_CLICK)

        /**
         * trackTagSearch and trackSearchResultClick send the same event, so tag searches and
         * result clicks cannot be told apart.
         */
        @JvmStatic
        fun trackTagSearch() = EventTracker.onEvent(AnalyticsEvents.GLOBAL_SEARCH_LIST_CLICK)

        @JvmStatic
        fun trackSearchResultClick() = EventTracker.onEvent(AnalyticsEvents.GLOBAL_SEARCH_LIST_CLICK)

        @JvmStatic
        fun onHotTagClick() = EventTracker.onEvent(AnalyticsEvents.SEARCH_HOT_CLICK)

        @JvmStatic
        fun onHistoryTagClick() = EventTracker.onEvent(AnalyticsEvents.SEARCH_HISTORY_CLICK)

        /**
         * The left and right category clicks map to the CATEGORY_1 and CATEGORY_2 events
         * respectively.
         */
        @JvmStatic
        fun trackClassifyClick() = EventTracker.onEvent(AnalyticsEvents.SEARCH_CATEGORY_1_CLICK)

        @JvmStatic
        fun trackClassifyRightClick() = EventTracker.onEvent(AnalyticsEvents.SEARCH_CATEGORY_2_CLICK)

        // 博文

        @JvmStatic
        fun trackFirstTab() = EventTracker.onEvent(AnalyticsEvents.BLOG_PIAZZA_CLICK)

        @JvmStatic
        fun trackSecondTab() = EventTracker.onEvent(AnalyticsEvents.BLOG_FOCUS_CLICK)

        /**
         * The three blog tab selections map in order to CIRCLE_001, CIRCLE_002 and CIRCLE_003. The
         * sample image click and recommendation removal below continue the series with 004 and
         * 005.
         */
        @JvmStatic
        fun trackBlogFirstTabSelected() = EventTracker.onEvent(AnalyticsEvents.CIRCLE_001)

        @JvmStatic
        fun trackBlogSecondTabSelected() = EventTracker.onEvent(AnalyticsEvents.CIRCLE_002)

        @JvmStatic
        fun trackBlogThirdTabSelected() = EventTracker.onEvent(AnalyticsEvents.CIRCLE_003)

        @JvmStatic
        fun trackMostNewTab() = EventTracker.onEvent(AnalyticsEvents.BLOG_PIAZZA_NEW_CLICK)

        @JvmStatic
        fun trackMostHotTab() = EventTracker.onEvent(AnalyticsEvents.BLOG_PIAZZA_HOT_CLICK)

        @JvmStatic
        fun trackTopicClick() = EventTracker.onEvent(AnalyticsEvents.BLOG_PIAZZA_HOT_TOPIC_CLICK)

        @JvmStatic
        fun trackScroll() = EventTracker.onEvent(AnalyticsEvents.BLOG_PIAZZA_LIST_5_SCROLL)

        @JvmStatic
        fun trackSampleImageClick() = EventTracker.onEvent(AnalyticsEvents.CIRCLE_004)

        @JvmStatic
        fun trackUserRecommendRemove() = EventTracker.onEvent(AnalyticsEvents.CIRCLE_005)

        @JvmStatic
        fun trackArtCoverClick() = EventTracker.onEvent(AnalyticsEvents.ART_COVER)

        // 藏品

        @JvmStatic
        fun trackCollectionSearch() = EventTracker.onEvent(AnalyticsEvents.RELIC_SCREENING_CLICK)

        @JvmStatic
        fun onFilterConfirm() = EventTracker.onEvent(AnalyticsEvents.RELIC_SCREENING_CONFIRM_CLICK)

        @JvmStatic
        fun trackLikeClick() = EventTracker.onEvent(AnalyticsEvents.RELIC_LIST_LIKE_CLICK)

        @JvmStatic
        fun trackVrClick() = EventTracker.onEvent(AnalyticsEvents.RELIC_DETAILS_VR_CLICK)

        @JvmStatic
        fun trackRelicPicsClick() = EventTracker.onEvent(AnalyticsEvents.RELIC_DETAILS_IMAGE_CLICK)

        @JvmStatic
        fun trackDetailScroll() = EventTracker.onEvent(AnalyticsEvents.RELIC_DETAILS_BROWSE_CLICK)

        /**
         * These collection actions map in order to COLLECTION_001 through COLLECTION_004, with the
         * history river click between them using its own name.
         */
        @JvmStatic
        fun trackArticleClick() = EventTracker.onEvent(AnalyticsEvents.COLLECTION_001)

        @JvmStatic
        fun trackRecommendItemClick() = EventTracker.onEvent(AnalyticsEvents.COLLECTION_002)

        @JvmStatic
        fun trackRecommendMoreClick() = EventTracker.onEvent(AnalyticsEvents.COLLECTION_003)

        @JvmStatic
        fun onHistoryRiverItemClick() = EventTracker.onEvent(AnalyticsEvents.RELIC_HISTORY_RIVER_COLLECTION_CLICK)

        @JvmStatic
        fun trackCustomGoodsClick() = EventTracker.onEvent(AnalyticsEvents.COLLECTION_004)

        // 商品

        @JvmStatic
        fun trackGoodsClick() = EventTracker.onEvent(AnalyticsEvents.ITEM)

        /**
         * The selected tab's position goes as a string under ITEM, the same shape that
         * trackCollectionClick(position) uses.
         */
        @JvmStatic
        fun onGoodsTabSelected(position: Int) =
            EventTracker.onEvent(AnalyticsEvents.GOODS_CATEGORY_TRIGGERED, mapOf(AnalyticsEvents.ITEM to position.toString()))

        @JvmStatic
        fun onSearchClick() = EventTracker.onEvent(AnalyticsEvents.GOODS_SEARCH_CLICK)

        @JvmStatic
        fun onShoppingCartClick() = EventTracker.onEvent(AnalyticsEvents.GOODS_CART_CLICK)

        /**
         * The right icon here reports a crowdfunding search event, not the GOODS_SEARCH_CLICK that
         * onSearchClick sends.
         */
        @JvmStatic
        fun onRightIconClick() = EventTracker.onEvent(AnalyticsEvents.CROWD_FUNDING_SEARCH_CLICK)

        @JvmStatic
        fun onCouponCatalogClick() = EventTracker.onEvent(AnalyticsEvents.GOODS_DETAIL_COUPON_EXPAND_CLICK)

        @JvmStatic
        fun onCatalogClick() = EventTracker.onEvent(AnalyticsEvents.GOODS_DETAIL_DESIGN_EXPAND_CLICK)

        @JvmStatic
        fun onEvaluationListAllClick() = EventTracker.onEvent(AnalyticsEvents.GOODS_DETAIL_ALL_EVALUATION_CLICK)

        @JvmStatic
        fun onCommentShow() = EventTracker.onEvent(AnalyticsEvents.GOODS_DETAIL_EVALUATION_SHOW)

        /**
         * Toggle and toggle-all map to DETAIL_001 and DETAIL_002, and trackShareClick continues
         * with DETAIL_003.
         */
        @JvmStatic
        fun trackCatalogToggle() = EventTracker.onEvent(AnalyticsEvents.DETAIL_001)

        @JvmStatic
        fun trackCatalogToggleAll() = EventTracker.onEvent(AnalyticsEvents.DETAIL_002)

        @JvmStatic
        fun trackServiceClick() = EventTracker.onEvent(AnalyticsEvents.CUSTOMER_SERVICE)

        @JvmStatic
        fun trackShareClick() = EventTracker.onEvent(AnalyticsEvents.DETAIL_003)

        /**
         * Merges with the other ITEM senders, so product clicks are counted together with the home
         * and goods clicks that use ITEM.
         */
        @JvmStatic
        fun trackProductClick() = EventTracker.onEvent(AnalyticsEvents.ITEM)

        @JvmStatic
        fun trackMuseumClick() = EventTracker.onEvent(AnalyticsEvents.PERSON_MUSEUM)

        // 订单

        @JvmStatic
        fun trackPayClick() = EventTracker.onEvent(AnalyticsEvents.CART_SUBMIT_CLICK)

        /**
         * trackPayClick sends CART_SUBMIT_CLICK and this method sends ORDER_CONFIRM_SUBMIT_CLICK,
         * so cart submit and order confirm are separate counts.
         */
        @JvmStatic
        fun trackSubmitOrder() = EventTracker.onEvent(AnalyticsEvents.ORDER_CONFIRM_SUBMIT_CLICK)

        /**
         * 提交支付，带用户、订单和金额
         *
         * @param orderType not reported
         */
        @JvmStatic
        fun trackOrderPay(userId: String?, orderId: String?, orderType: String?, amount: String?) =
            EventTracker.onEvent(
                AnalyticsEvents.SUBMIT_PAYMENT, mapOf(
                    AnalyticsEvents.USER_ID to (userId ?: ""),
                    AnalyticsEvents.ORDER_ID to (orderId ?: ""),
                    AnalyticsEvents.AMOUNT to (amount ?: "")
                )
            )

        // 我的

        @JvmStatic
        fun trackFansClick() = EventTracker.onEvent(AnalyticsEvents.MINE_001)

        /**
         * Fans, focus and head clicks map to MINE_001, MINE_002 and MINE_003, while favorites and
         * messages have named events.
         */
        @JvmStatic
        fun trackFavoriteClick() = EventTracker.onEvent(AnalyticsEvents.MINE_FAVORITE_CLICK)

        @JvmStatic
        fun trackFocusClick() = EventTracker.onEvent(AnalyticsEvents.MINE_002)

        @JvmStatic
        fun trackUserHeadClick() = EventTracker.onEvent(AnalyticsEvents.MINE_003)

        @JvmStatic
        fun trackMessageClick() = EventTracker.onEvent(AnalyticsEvents.MINE_MESSAGE_LIST_CLICK)

        @JvmStatic
        fun trackCommentTabClick() = EventTracker.onEvent(AnalyticsEvents.MY_MESSAGES)

        @JvmStatic
        fun trackPublishTabClick() = EventTracker.onEvent(AnalyticsEvents.MY_BOWEN)

        // 定制

        @JvmStatic
        fun clickEnterCultural() = EventTracker.onEvent(AnalyticsEvents.CULTURAL_MADE)

        @JvmStatic
        fun clickEnterManual() = EventTracker.onEvent(AnalyticsEvents.CRAFT_MADE_CLICK)

        /**
         * Same MASTER_CLICK as onMasterItemClick and onArtistItemClick below, so entering from
         * here and tapping an item count together.
         */
        @JvmStatic
        fun clickEnterMaster() = EventTracker.onEvent(AnalyticsEvents.MASTER_CLICK)

        @JvmStatic
        fun onMasterBannerPageSelected() = EventTracker.onEvent(AnalyticsEvents.MASTER_SLIDE)

        @JvmStatic
        fun onMasterItemClick() = EventTracker.onEvent(AnalyticsEvents.MASTER_CLICK)

        @JvmStatic
        fun onMasterCustomClick() = EventTracker.onEvent(AnalyticsEvents.MASTER_MADE)

        @JvmStatic
        fun onArtistItemClick() = EventTracker.onEvent(AnalyticsEvents.MASTER_CLICK)

        /**
         * Reports ORDER_CUSTOM, distinct from the order section's SUBMIT_PAYMENT and
         * ORDER_CONFIRM_SUBMIT_CLICK events.
         */
        @JvmStatic
        fun trackPay() = EventTracker.onEvent(AnalyticsEvents.ORDER_CUSTOM)

        @JvmStatic
        fun trackDesignerClick() = EventTracker.onEvent(AnalyticsEvents.DESIGN_PIC)

        @JvmStatic
        fun trackPaintingClick() = EventTracker.onEvent(AnalyticsEvents.FAMOUS_ART_PIC)

        /**
         * Plan detail and chat map to ZAOWU_001 and ZAOWU_002.
         */
        @JvmStatic
        fun trackPlanDetailClick() = EventTracker.onEvent(AnalyticsEvents.ZAOWU_001)

        @JvmStatic
        fun trackPlanChatClick() = EventTracker.onEvent(AnalyticsEvents.ZAOWU_002)

        /**
         * The four element clicks map in order to GEWU_001 through GEWU_004: official, user,
         * similar relic, then similar user.
         */
        @JvmStatic
        fun trackOfficialElementClick() = EventTracker.onEvent(AnalyticsEvents.GEWU_001)

        @JvmStatic
        fun trackUserElementClick() = EventTracker.onEvent(AnalyticsEvents.GEWU_002)

        @JvmStatic
        fun similarRelicElementClick() = EventTracker.onEvent(AnalyticsEvents.GEWU_003)

        @JvmStatic
        fun similarUserElementClick() = EventTracker.onEvent(AnalyticsEvents.GEWU_004)

        // 课程

        @JvmStatic
        fun clickNextChapter() = EventTracker.onEvent(AnalyticsEvents.PULL_UP_READ)

        /**
         * Next and previous chapter map to PULL_UP_READ and PULL_DOWN_READ.
         */
        @JvmStatic
        fun clickPreviousChapter() = EventTracker.onEvent(AnalyticsEvents.PULL_DOWN_READ)

        // 每日一图

        @JvmStatic
        fun curioDailyEnter() = EventTracker.onEvent(AnalyticsEvents.GUIDE_ENTER_CLICK)

        /**
         * Each share target sends its own event, so the three share counts stay separate from each
         * other and from curioDailyEnter.
         */
        @JvmStatic
        fun curioDailyShareWeixin() = EventTracker.onEvent(AnalyticsEvents.GUIDE_SHARE_WX_CLICK)

        @JvmStatic
        fun curioDailyShareWeixinCircle() = EventTracker.onEvent(AnalyticsEvents.GUIDE_SHARE_WX_FRIEND_CLICK)

        @JvmStatic
        fun curioDailyShareSina() = EventTracker.onEvent(AnalyticsEvents.GUIDE_SHARE_SINA_CLICK)
    }
}
