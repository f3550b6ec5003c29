/*
 * Turns page requests from web content into navigation. Each request is JSON parsed into an
 * H5PageBo that carries a type, a path key, params and an isClose flag. openUrl, openUrlPath and
 * openH5Page navigate at once: a "native" type is switched on its path to a handler that calls
 * AppRouter, and any other type opens the path in a common web view. resolveIntent instead takes a
 * URL, parses the JSON in its path and returns an Intent for the matching Activity, or null, and
 * leaves starting it to the caller. Most handlers follow one pattern: read params.id, close the
 * current BaseAppCompatActivity when isClose is 1, then navigate or fill a Bundle. The class keeps
 * no state, and the two blog keys post EventBus events before the main screen is shown.
 */
package com.mirovik.qihang.wenbo.jsbridge;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity;
import com.mirovik.qihang.wenbo.blog.ui.activity.BlogDetails3Activity;
import com.mirovik.qihang.wenbo.blog.ui.activity.BlogDetailsActivity;
import com.mirovik.qihang.wenbo.blog.ui.activity.PersonalBlog2Activity;
import com.mirovik.qihang.wenbo.blog.ui.activity.PersonalBlogActivity;
import com.mirovik.qihang.wenbo.blog.ui.activity.RelicDetailActivity;
import com.mirovik.qihang.wenbo.blog.ui.activity.TopicDetailActivity;
import com.mirovik.qihang.wenbo.brand.ui.activity.BrandDetailsActivity;
import com.mirovik.qihang.wenbo.brand.ui.activity.SpecialDetailActivity;
import com.mirovik.qihang.wenbo.collection.ui.activity.CollectionDetailActivity;
import com.mirovik.qihang.wenbo.course.ui.activity.CourseDetailActivity;
import com.mirovik.qihang.wenbo.course.ui.activity.CourseListActivity;
import com.mirovik.qihang.wenbo.customization.cultural.ui.activity.CulturalElementDetailsActivity;
import com.mirovik.qihang.wenbo.customization.master.ui.activity.MasterCustomDetailActivity;
import com.mirovik.qihang.wenbo.global.ui.activity.CommonWebViewActivity;
import com.mirovik.qihang.wenbo.global.ui.activity.MainActivity;
import com.mirovik.qihang.wenbo.goods.ui.activity.CreationDetailActivity;
import com.mirovik.qihang.wenbo.goods.ui.activity.CrowdFundingDetailActivity;
import com.mirovik.qihang.wenbo.goods.ui.activity.GoodsAuctionDetailActivity;
import com.mirovik.qihang.wenbo.goods.ui.activity.GoodsAuctionListActivity;
import com.mirovik.qihang.wenbo.goods.ui.activity.GoodsClassify2Activity;
import com.mirovik.qihang.wenbo.goods.ui.activity.GoodsClassifyActivity;
import com.mirovik.qihang.wenbo.goods.ui.activity.GoodsClassifyDetails4Activity;
import com.mirovik.qihang.wenbo.goods.ui.activity.GoodsDetailsActivity;
import com.mirovik.qihang.wenbo.goods.ui.activity.RelicActivity;
import com.mirovik.qihang.wenbo.manager.AppRouter;
import com.mirovik.qihang.wenbo.message.ui.activity.MessageNotifyActivity;
import com.mirovik.qihang.wenbo.order.ui.activity.OrderDetailsActivity;
import com.mirovik.qihang.wenbo.pojo.bo.ItemType;
import com.mirovik.qihang.wenbo.pojo.bo.TopicBo;
import com.mirovik.qihang.wenbo.pojo.bo.h5.H5PageBo;
import com.mirovik.qihang.wenbo.util.json.GsonUtils;

import com.mirovik.core.annotations.EventBus;

/**
 * h5页面跳转路由
 */

public class H5PageRouter {

    /**
     * 打开H5页面
     *
     * @param context 上下文
     */
    public static void openH5Page(Context context, H5PageBo data) {
        // A null object or a missing type ends the call with no navigation and no error.
        // parseH5Page returns null for empty or unparsable JSON, so bad input from openUrl stops
        // here.
        if (data == null || data.getType() == null) {
            return;
        }

        // The match is exact and case-sensitive. Only the literal "native" reaches the native
        // switch. Any other non-null type, such as "web" or "Native", goes to openWebPage, whose
        // path is then used as the page address.
        if ("native".equals(data.getType())) {
            // 是原生界面
            openNativePage(context, data);

        } else {
            // web页面
            openWebPage(context, data);
        }
    }

    /**
     * 打开原生界面
     */
    private static void openNativePage(Context context, H5PageBo data) {
        // Switching on a null String throws NullPointerException, so this guard must stay ahead of
        // the switch. A request with no path simply opens nothing.
        if (data.getPath() == null) {
            return;
        }

        String path = data.getPath();
        // Keys are matched exactly, spelling and case included, so "SpecialDetail" and
        // "specialDetail" differ. "productDetail" and "recognition" lead to the same handler, and
        // so do "SpecialDetail" and "singleDetail". Keys such as "orderDetail" that only the
        // private resolveIntent knows are not handled here.
        switch (path) {
            case "productDetail":
                openRecognition(context, data);
                break;
            case "blog":
                openBlogFeed(data);
                break;
            case "subjectPage":
                openBlogItem(context, data);
                break;
            case "topicPage":
                openTopicPage(context, data);
                break;
            case "articlePage":
                openArticle(context, data);
                break;
            case "topicDetailPage":
                openTopicDetailPage(context, data);
                break;
            case "logicianWorkDetail":
                openLogicianWork(context, data);
                break;
            case "relicPage":
                openRelic(context, data);
                break;
            case "geneticBearingDetail":
                openGeneticBearing(context, data);
                break;
            case "cuturalMaterialDetail":
                openCulturalMaterial(context, data);
                break;
            case "manualInheritorDetail":
                openManualInheritor(context, data);
                break;
            case "brandDetail":
                openBrandDetail(context, data);
                break;
            case "blogCommunity":
                openBlogCommunity();
                break;
            case "crowdfundDetail":
                openCrowdfund(context, data);
                break;
            case "seriesDetail":
                openSeriesDetail(context, data);
                break;
            case "SpecialDetail":
                openSpecialDetail(context, data);
                break;
            case "singleDetail":
                openSpecialDetail(context, data);
                break;
            case "orderManage":
                openOrderManage(context, data);
                break;
            case "couponListPage":
                openCouponList(context, data);
                break;
            case "courseList":
                openCourseList(context, data);
                break;
            case "courseDetail":
                openCourseDetail(context, data);
                break;
            case "recognition":
                openRecognition(context, data);
                break;
            // An unknown key does nothing and reports nothing. To support a new native page, add a
            // case here. If it should also work from URLs, add a matching case in the private
            // resolveIntent.
            default:

                break;
        }
    }

    /**
     * Serves both "productDetail" and "recognition" and opens goods details for params.id. The
     * close step runs before Integer.parseInt. With isClose 1 and id "12", the current screen
     * closes and goods 12 opens. With id "12a", the screen still closes, then parsing throws, the
     * exception is printed and nothing opens.
     */
    private static void openRecognition(Context context, H5PageBo data) {
        if (hasParamId(data)) {
            try {
                String id = data.getParams().getId();
                // This close step appears in almost every handler. Only isClose exactly 1 closes,
                // and only when the context is a BaseAppCompatActivity. A value of 0 or an
                // application context leaves the current screen open. instanceof is already false
                // for null, so the null test adds nothing to the outcome.
                if (data.getIsClose() == 1 && context != null && context instanceof BaseAppCompatActivity) {
                    BaseAppCompatActivity activity = (BaseAppCompatActivity) context;
                    activity.close();
                }

                AppRouter.getInstance().openGoodsDetails(Integer.parseInt(id));

            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Parses the id before touching the activity. A non-numeric id therefore throws out of the try
     * before close runs, and the current screen stays open. The parsed int goes to
     * openBlogDetails3.
     */
    private static void openArticle(Context context, H5PageBo data) {
        if (hasParamId(data)) {
            try {
                int id = Integer.parseInt(data.getParams().getId());
                if (data.getIsClose() == 1 && context != null && context instanceof BaseAppCompatActivity) {
                    BaseAppCompatActivity activity = (BaseAppCompatActivity) context;
                    activity.close();
                }

                AppRouter.getInstance().openBlogDetails3(id);

            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens blog details for params.id with ItemType.BLOG as the item type. openTopicPage calls
     * the same AppRouter method with ItemType.SPECIAL, so that type value is the only thing
     * telling the two keys apart.
     */
    private static void openBlogItem(Context context, H5PageBo data) {
        if (hasParamId(data)) {
            try {
                int id = Integer.parseInt(data.getParams().getId());
                if (data.getIsClose() == 1 && context != null && context instanceof BaseAppCompatActivity) {
                    BaseAppCompatActivity activity = (BaseAppCompatActivity) context;
                    activity.close();
                }

                AppRouter.getInstance().openBlogDetails(id, ItemType.BLOG.getValue());

            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same flow as openBlogItem, for the "topicPage" key. For example, id "7" leads to
     * openBlogDetails(7, ItemType.SPECIAL.getValue()). Parsing happens before the close step, so a
     * bad id leaves the screen open.
     */
    private static void openTopicPage(Context context, H5PageBo data) {
        if (hasParamId(data)) {
            try {
                int id = Integer.parseInt(data.getParams().getId());
                if (data.getIsClose() == 1 && context != null && context instanceof BaseAppCompatActivity) {
                    BaseAppCompatActivity activity = (BaseAppCompatActivity) context;
                    activity.close();
                }

                AppRouter.getInstance().openBlogDetails(id, ItemType.SPECIAL.getValue());

            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only the name is passed on, so hasParamName requires a name; the id is not needed.
     */
    private static void openTopicDetailPage(Context context, H5PageBo data) {
        if (hasParamName(data)) {
            try {
                String topicName = data.getParams().getName();
                if (data.getIsClose() == 1 && context != null && context instanceof BaseAppCompatActivity) {
                    BaseAppCompatActivity activity = (BaseAppCompatActivity) context;
                    activity.close();
                }

                // The lookup is by name alone. hasParamName rejects only null, so an empty name
                // still reaches openTopicByName.
                AppRouter.getInstance().openTopicByName(topicName);

            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Integer.valueOf parses the id only when openGoodsClassify2 is called, which is after the
     * close step. With isClose 1 and id "x", the screen closes and the printed
     * NumberFormatException ends the call.
     */
    private static void openLogicianWork(Context context, H5PageBo data) {
        if (hasParamId(data)) {
            try {
                String id = data.getParams().getId();
                if (data.getIsClose() == 1 && context != null && context instanceof BaseAppCompatActivity) {
                    BaseAppCompatActivity activity = (BaseAppCompatActivity) context;
                    activity.close();
                }

                AppRouter.getInstance().openGoodsClassify2(Integer.valueOf(id));

            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The "relicPage" key leads to openCollectionDetail with the parsed int id. As in openArticle,
     * a bad id fails before any close.
     */
    private static void openRelic(Context context, H5PageBo data) {
        if (hasParamId(data)) {
            try {
                int id = Integer.parseInt(data.getParams().getId());
                if (data.getIsClose() == 1 && context != null && context instanceof BaseAppCompatActivity) {
                    BaseAppCompatActivity activity = (BaseAppCompatActivity) context;
                    activity.close();
                }

                AppRouter.getInstance().openCollectionDetail(id);

            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Passes the id string to openMasterCustomDetail without parsing it. Any non-null id, numeric
     * or not, therefore navigates.
     */
    private static void openManualInheritor(Context context, H5PageBo data) {
        if (hasParamId(data)) {
            try {
                String id = data.getParams().getId();
                if (data.getIsClose() == 1 && context != null && context instanceof BaseAppCompatActivity) {
                    BaseAppCompatActivity activity = (BaseAppCompatActivity) context;
                    activity.close();
                }

                AppRouter.getInstance().openMasterCustomDetail(id);

            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The same string pass-through as openManualInheritor, here to openCulturalElementDetails.
     * Senders must use the key spelled exactly as the "cuturalMaterialDetail" case shows.
     */
    private static void openCulturalMaterial(Context context, H5PageBo data) {
        if (hasParamId(data)) {
            try {
                String id = data.getParams().getId();
                if (data.getIsClose() == 1 && context != null && context instanceof BaseAppCompatActivity) {
                    BaseAppCompatActivity activity = (BaseAppCompatActivity) context;
                    activity.close();
                }

                AppRouter.getInstance().openCulturalElementDetails(id);

            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Serves "geneticBearingDetail". The id is parsed to an int inside the openRelicDetail call,
     * so the close step has already run when a bad id throws.
     */
    private static void openGeneticBearing(Context context, H5PageBo data) {
        if (hasParamId(data)) {
            try {
                String id = data.getParams().getId();
                if (data.getIsClose() == 1 && context != null && context instanceof BaseAppCompatActivity) {
                    BaseAppCompatActivity activity = (BaseAppCompatActivity) context;
                    activity.close();
                }

                AppRouter.getInstance().openRelicDetail(Integer.parseInt(id));

            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts the params tab under "event_start_blog" and only then opens the main screen through
     * openMain2. isClose is not consulted, so the current screen is never closed from here.
     */
    private static void openBlogFeed(H5PageBo data) {
        EventBus.post("event_start_blog", data.getParams().getTab());
        AppRouter.getInstance().openMain2();
    }

    /**
     * Works like openBlogFeed but posts "event_start_blog_community" with no payload and reads
     * nothing from the page data.
     */
    private static void openBlogCommunity() {
        EventBus.post("event_start_blog_community");
        AppRouter.getInstance().openMain2();
    }

    /**
     * Opens brand details for the parsed int id. The close step comes first, so a non-numeric id
     * still closes the screen when isClose is 1.
     */
    private static void openBrandDetail(Context context, H5PageBo data) {
        if (hasParamId(data)) {
            try {
                String id = data.getParams().getId();
                if (data.getIsClose() == 1 && context != null && context instanceof BaseAppCompatActivity) {
                    BaseAppCompatActivity activity = (BaseAppCompatActivity) context;
                    activity.close();
                }

                AppRouter.getInstance().openBrandDetail(Integer.parseInt(id));

            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Passes the id string as is to openCrowdFundingDetail. Only a null id or null params stop
     * navigation.
     */
    private static void openCrowdfund(Context context, H5PageBo data) {
        if (hasParamId(data)) {
            try {
                String id = data.getParams().getId();
                if (data.getIsClose() == 1 && context != null && context instanceof BaseAppCompatActivity) {
                    BaseAppCompatActivity activity = (BaseAppCompatActivity) context;
                    activity.close();
                }

                AppRouter.getInstance().openCrowdFundingDetail(id);

            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * "seriesDetail" passes the string id to AppRouter.openSpecialDetail. That is a different
     * method from this class's own openSpecialDetail, which serves "SpecialDetail" and
     * "singleDetail" and calls openGoodsClassify.
     */
    private static void openSeriesDetail(Context context, H5PageBo data) {
        if (hasParamId(data)) {
            try {
                String id = data.getParams().getId();
                if (data.getIsClose() == 1 && context != null && context instanceof BaseAppCompatActivity) {
                    BaseAppCompatActivity activity = (BaseAppCompatActivity) context;
                    activity.close();
                }

                AppRouter.getInstance().openSpecialDetail(id);

            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Handles both "SpecialDetail" and "singleDetail", which behave identically here. The id is
     * parsed to an int inside the openGoodsClassify call, after the close step.
     */
    private static void openSpecialDetail(Context context, H5PageBo data) {
        if (hasParamId(data)) {
            try {
                String id = data.getParams().getId();
                if (data.getIsClose() == 1 && context != null && context instanceof BaseAppCompatActivity) {
                    BaseAppCompatActivity activity = (BaseAppCompatActivity) context;
                    activity.close();
                }

                AppRouter.getInstance().openGoodsClassify(Integer.parseInt(id));

            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads no params, so it works even when params is null or empty. It closes on isClose 1, then
     * opens the order screen through openOrderActivity.
     */
    private static void openOrderManage(Context context, H5PageBo data) {
        try {
            if (data != null && data.getIsClose() == 1 && context != null && context instanceof BaseAppCompatActivity) {
                BaseAppCompatActivity activity = (BaseAppCompatActivity) context;
                activity.close();
            }

            AppRouter.getInstance().openOrderActivity();

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Like openOrderManage, it needs no params. It opens the coupon screen by passing null to
     * openCouponActivity.
     */
    private static void openCouponList(Context context, H5PageBo data) {
        try {
            if (data != null && data.getIsClose() == 1 && context != null && context instanceof BaseAppCompatActivity) {
                BaseAppCompatActivity activity = (BaseAppCompatActivity) context;
                activity.close();
            }

            AppRouter.getInstance().openCouponActivity(null);

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs no params. It closes on isClose 1, then opens the course list.
     */
    private static void openCourseList(Context context, H5PageBo data) {
        try {
            if (data != null && data.getIsClose() == 1 && context != null && context instanceof BaseAppCompatActivity) {
                BaseAppCompatActivity activity = (BaseAppCompatActivity) context;
                activity.close();
            }

            AppRouter.getInstance().openCourseList();

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the id string unparsed to openCourseDetail. Any non-null id navigates.
     */
    private static void openCourseDetail(Context context, H5PageBo data) {
        if (hasParamId(data)) {
            try {
                String id = data.getParams().getId();
                if (data.getIsClose() == 1 && context != null && context instanceof BaseAppCompatActivity) {
                    BaseAppCompatActivity activity = (BaseAppCompatActivity) context;
                    activity.close();
                }

                AppRouter.getInstance().openCourseDetail(id);

            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Both params and id must be non-null. An empty id "" passes this check, and handlers that
     * parse it then get a NumberFormatException, which they catch and print.
     */
    private static boolean hasParamId(H5PageBo data) {
        return data.getParams() != null && data.getParams().getId() != null;
    }

    /**
     * Only null is rejected, so an empty name "" counts as present.
     */
    private static boolean hasParamName(H5PageBo data) {
        return data.getParams() != null && data.getParams().getName() != null;
    }


    /**
     * 打开h5网页
     */
    private static void openWebPage(Context context, H5PageBo data) {
        // For a web page the path is the page address.
        AppRouter.getInstance().openCommonWebView(new JsCallData(data.getPath()));
    }


    /**
     * 解析界面路由
     */
    public static Intent resolveIntent(Context context, String url) {
        // Stays null unless the URL has a non-empty path whose JSON names a key the private
        // resolveIntent knows. Callers must handle a null result.
        Intent intent = null;
        // Uri.parse does not validate the string. For a hierarchical URL, getPath returns the path
        // with its leading slash, for example "/{...}", and the substring below removes that
        // slash.
        Uri uri = Uri.parse(url);
        String path = uri.getPath();
        if (path != null && !path.isEmpty()) {
            // substring(1) drops the first character, which for a getPath result is the "/".
            // parseH5Page then turns the rest into an H5PageBo, or null, and the overload below
            // returns null for a null object.
            intent = resolveIntent(context, parseH5Page(path.substring(1)));
        }
        return intent;
    }

    /**
     * 解析界面路由
     */
    private static Intent resolveIntent(Context context, H5PageBo data) {
        // Unlike openH5Page, this overload never reads type. A payload of any type whose path
        // matches a key here still yields a native Intent.
        if (data == null || data.getPath() == null) {
            return null;
        }

        String path = data.getPath();
        Intent intent = null;
        // Most keys match openNativePage. linkPage, systemNotify, orderDetail, creationDetail,
        // artistDetail, artAuction, artDetails, geneticBearing, inheriteDetail, modernArt,
        // artdynamicsDetail and artWorkDetails exist only here. orderManage and couponListPage
        // exist only in openNativePage.
        switch (path) {
            case "productDetail":
                // 单品详情
                intent = buildGoodsIntent(context, data);
                break;
            case "blog":
                intent = buildMainBlogIntent(context, data);
                break;
            case "blogCommunity":
                // 社区频道
                intent = buildBlogCommunityIntent(context, data);
                break;
            case "subjectPage":
                intent = buildBlogIntent(context, data);
                break;
            case "topicPage":
                intent = buildSpecialBlogIntent(context, data);
                break;
            case "articlePage":
                // 文章频道
                intent = buildBlogDetails3Intent(context, data);
                break;
            case "topicDetailPage":
                // topic详情
                intent = buildTopicDetailIntent(context, data);
                break;
            case "relicPage":
                // 文物频道
                intent = buildCollectionIntent(context, data);
                break;
            case "cuturalMaterialDetail":
                // 文化元素详情
                intent = buildCulturalIntent(context, data);
                break;
            case "manualInheritorDetail":
                intent = buildMasterCustomIntent(context, data);
                break;
            case "logicianWorkDetail":
                // 作品详情
                intent = buildGoodsClassify2Intent(context, data);
                break;
            case "crowdfundDetail":
                // 众筹详情
                intent = buildCrowdfundIntent(context, data);
                break;
            case "seriesDetail":
                // 系列详情
                intent = buildSpecialIntent(context, data);
                break;
            case "SpecialDetail":
                intent = buildGoodsClassifyIntent(context, data);
                break;
            case "singleDetail":
                intent = buildGoodsClassifyIntent(context, data);
                break;
            case "brandDetail":
                // 品牌详情
                intent = buildBrandIntent(context, data);
                break;
            // "linkPage" builds a CommonWebViewActivity intent whose address comes from
            // params.name.
            case "linkPage":
                // 跳转链接
                intent = buildSystemNotifyIntent(context, data);
                break;
            // "systemNotify" reads no params and always produces a MessageNotifyActivity intent.
            case "systemNotify":
                // 系统通知
                intent = buildMessageIntent(context, data);
                break;
            case "orderDetail":
                // 订单详情
                intent = buildOrderIntent(context, data);
                break;
            case "creationDetail":
                // 创作详情
                intent = buildCreationIntent(context, data);
                break;
            // "artistDetail" and "inheriteDetail" share one builder and open PersonalBlogActivity
            // with an int id.
            case "artistDetail":
                // 艺术家详情
                intent = buildPersonalBlogIntent(context, data);
                break;
            case "artAuction":
                // 寄售拍卖
                intent = buildAuctionListIntent(context, data);
                break;
            case "artDetails":
                intent = buildGoodsAuctionIntent(context, data);
                break;
            // "geneticBearing" opens RelicActivity with an empty Bundle. "geneticBearingDetail"
            // opens RelicDetailActivity with an id.
            case "geneticBearing":
                intent = buildRelicIntent(context, data);
                break;
            case "inheriteDetail":
                intent = buildPersonalBlogIntent(context, data);
                break;
            case "modernArt":
                intent = buildPersonalBlog2Intent(context, data);
                break;
            case "artdynamicsDetail":
                intent = buildGoodsClassifyDetails4Intent(context, data);
                break;
            // "artWorkDetails" targets GoodsClassify2Activity, the same screen as
            // "logicianWorkDetail", but through a builder that skips hasParamId.
            case "artWorkDetails":
                intent = buildGoodsClassifyDetailIntent(context, data);
                break;
            case "geneticBearingDetail":
                intent = buildRelicDetailIntent(context, data);
                break;
            case "recognition":
                // 艺术品鉴
                intent = buildGoodsIntent(context, data);
                break;
            case "courseList":
                // 课堂列表
                intent = buildCourseListIntent(context, data);
                break;
            case "courseDetail":
                // 课堂详情
                intent = buildCourseIntent(context, data);
                break;

            // Unknown keys fall through, and the method returns the initial null.
            default:
                break;
        }
        return intent;
    }

    /**
     * Each builder returns a new Intent with a Bundle of extras, or null. Here the id is parsed
     * before the close step. BlogDetailsActivity gets "id" and "type" = ItemType.SPECIAL, the same
     * pair openTopicPage hands to AppRouter.
     */
    private static Intent buildSpecialBlogIntent(Context context, H5PageBo data) {
        Intent intent = null;
        if (hasParamId(data)) {
            try {
                int id = Integer.parseInt(data.getParams().getId());
                // Builders close the current screen as a side effect while only building the
                // Intent. The caller receives the Intent after close has been requested.
                if (data.getIsClose() == 1 && context != null && context instanceof BaseAppCompatActivity) {
                    BaseAppCompatActivity activity = (BaseAppCompatActivity) context;
                    activity.close();
                }

                intent = new Intent(context, BlogDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("id", id);
                bundle.putInt("type", ItemType.SPECIAL.getValue());
                intent.putExtras(bundle);

            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return intent;
    }

    /**
     * Puts the unparsed id string under "id" for SpecialDetailActivity. The result is null only
     * when params or the id is null.
     */
    private static Intent buildSpecialIntent(Context context, H5PageBo data) {
        Intent intent = null;
        if (hasParamId(data)) {
            try {
                String id = data.getParams().getId();
                if (data.getIsClose() == 1 && context != null && context instanceof BaseAppCompatActivity) {
                    BaseAppCompatActivity activity = (BaseAppCompatActivity) context;
                    activity.close();
                }

                intent = new Intent(context, SpecialDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", id);

                intent.putExtras(bundle);

            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return intent;
    }

    /**
     * This builder requires the id, whereas openTopicDetailPage requires the name. Both values go
     * into a TopicBo stored as a Serializable under "source_type", so a null name is stored as
     * null.
     */
    private static Intent buildTopicDetailIntent(Context context, H5PageBo data) {
        Intent intent = null;
        if (hasParamId(data)) {
            try {
                String name = data.getParams().getName();
                String id = data.getParams().getId();
                if (data.getIsClose() == 1 && context != null && context instanceof BaseAppCompatActivity) {
                    BaseAppCompatActivity activity = (BaseAppCompatActivity) context;
                    activity.close();
                }

                intent = new Intent(context, TopicDetailActivity.class);
                Bundle bundle = new Bundle();

                TopicBo topic = new TopicBo();
                topic.setTopicName(name);
                topic.setTopicId(id);
                bundle.putSerializable("source_type", topic);

                intent.putExtras(bundle);

            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return intent;
    }

    /**
     * The close step comes before Integer.valueOf. With isClose 1 and id "x1", the screen closes
     * and the catch returns null explicitly. With "15", the intent carries int 15 under "id".
     */
    private static Intent buildGoodsClassify2Intent(Context context, H5PageBo data) {
        Intent intent = null;
        if (hasParamId(data)) {
            try {
                String id = data.getParams().getId();
                if (data.getIsClose() == 1 && context instanceof BaseAppCompatActivity) {
                    BaseAppCompatActivity activity = (BaseAppCompatActivity) context;
                    activity.close();
                }

                intent = new Intent(context, GoodsClassify2Activity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("id", Integer.valueOf(id));

                intent.putExtras(bundle);

            } catch (NumberFormatException e) {
                e.printStackTrace();
                return null;
            }
        }
        return intent;
    }

    /**
     * Same extras as buildSpecialBlogIntent, but with ItemType.BLOG. BlogDetailsActivity receives
     * "id" and "type" for both "subjectPage" and "topicPage" and can tell them apart only by
     * "type".
     */
    private static Intent buildBlogIntent(Context context, H5PageBo data) {
        Intent intent = null;
        if (hasParamId(data)) {
            try {
                int id = Integer.parseInt(data.getParams().getId());
                if (data.getIsClose() == 1 && context != null && context instanceof BaseAppCompatActivity) {
                    BaseAppCompatActivity activity = (BaseAppCompatActivity) context;
                    activity.close();
                }

                intent = new Intent(context, BlogDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("id", id);
                bundle.putInt("type", ItemType.BLOG.getValue());
                intent.putExtras(bundle);

            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return intent;
    }

    /**
     * The event is posted while the Intent is built, before any caller starts it. The returned
     * MainActivity intent carries no extras, and isClose is ignored.
     */
    private static Intent buildMainBlogIntent(Context context, H5PageBo data) {
        Intent intent = null;
        EventBus.post("event_start_blog", data.getParams().getTab());
        intent = new Intent(context, MainActivity.class);
        return intent;
    }

    /**
     * Posts the community event and returns a bare MainActivity intent. No page data is read.
     */
    private static Intent buildBlogCommunityIntent(Context context, H5PageBo data) {
        Intent intent = null;
        EventBus.post("event_start_blog_community");
        intent = new Intent(context, MainActivity.class);
        return intent;
    }

    /**
     * Puts the parsed int id under "id" for BrandDetailsActivity. A parse failure, which happens
     * after the close step, returns null.
     */
    private static Intent buildBrandIntent(Context context, H5PageBo data) {
        Intent intent = null;
        if (hasParamId(data)) {
            try {
                String id = data.getParams().getId();
                if (data.getIsClose() == 1 && context != null && context instanceof BaseAppCompatActivity) {
                    BaseAppCompatActivity activity = (BaseAppCompatActivity) context;
                    activity.close();
                }

                intent = new Intent(context, BrandDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("id", Integer.parseInt(id));

                intent.putExtras(bundle);

            } catch (NumberFormatException e) {
                e.printStackTrace();
                return null;
            }
        }
        return intent;
    }

    /**
     * The int id is parsed before the close step. A bad id leaves the screen open and the result
     * null.
     */
    private static Intent buildCollectionIntent(Context context, H5PageBo data) {
        Intent intent = null;
        if (hasParamId(data)) {
            try {
                int id = Integer.parseInt(data.getParams().getId());
                if (data.getIsClose() == 1 && context != null && context instanceof BaseAppCompatActivity) {
                    BaseAppCompatActivity activity = (BaseAppCompatActivity) context;
                    activity.close();
                }

                intent = new Intent(context, CollectionDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("id", id);

                intent.putExtras(bundle);

            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return intent;
    }

    /**
     * Serves "linkPage". The address is taken from params.name, not params.id. No hasParamId or
     * hasParamName check runs first.
     */
    private static Intent buildSystemNotifyIntent(Context context, H5PageBo data) {
        Intent intent = null;
        try {
            String id = data.getParams().getName();
            if (data.getIsClose() == 1 && context != null && context instanceof BaseAppCompatActivity) {
                BaseAppCompatActivity activity = (BaseAppCompatActivity) context;
                activity.close();
            }

            intent = new Intent(context, CommonWebViewActivity.class);
            Bundle bundle = new Bundle();
            JsCallData callData = new JsCallData(id);
            // The JsCallData goes into the Bundle as a JSON string under "route_card", not as a
            // Serializable.
            bundle.putString("route_card", GsonUtils.getInstance().toJson2(callData));

            intent.putExtras(bundle);

        } catch (NumberFormatException e) {
            e.printStackTrace();
            return null;
        }

        return intent;
    }

    /**
     * Puts the id string under "id" and the boolean true under "data" for CourseDetailActivity.
     */
    private static Intent buildCourseIntent(Context context, H5PageBo data) {
        Intent intent = null;
        if (hasParamId(data)) {
            try {
                String id = data.getParams().getId();
                if (data.getIsClose() == 1 && context != null && context instanceof BaseAppCompatActivity) {
                    BaseAppCompatActivity activity = (BaseAppCompatActivity) context;
                    activity.close();
                }

                intent = new Intent(context, CourseDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                bundle.putBoolean("data", true);

                intent.putExtras(bundle);

            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        return intent;
    }

    /**
     * The value read from params is discarded. If params is null, the read throws, and the broad
     * catch leaves the result null. So this key needs a params object even though none of its
     * values are used.
     */
    private static Intent buildCourseListIntent(Context context, H5PageBo data) {
        Intent intent = null;
        try {
            data.getParams().getId();
            if (data.getIsClose() == 1 && context != null && context instanceof BaseAppCompatActivity) {
                BaseAppCompatActivity activity = (BaseAppCompatActivity) context;
                activity.close();
            }

            intent = new Intent(context, CourseListActivity.class);
            Bundle bundle = new Bundle();
            intent.putExtras(bundle);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return intent;
    }

    /**
     * Has no hasParamId guard. A null id is stored under "id" as null, while a null params throws
     * and the catch returns null.
     */
    private static Intent buildCreationIntent(Context context, H5PageBo data) {
        Intent intent = null;
        try {
            String id = data.getParams().getId();
            if (data.getIsClose() == 1 && context != null && context instanceof BaseAppCompatActivity) {
                BaseAppCompatActivity activity = (BaseAppCompatActivity) context;
                activity.close();
            }

            intent = new Intent(context, CreationDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("id", id);

            intent.putExtras(bundle);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return intent;
    }

    /**
     * Puts the id string under "id" for CrowdFundingDetailActivity. The result is null when params
     * or the id is missing.
     */
    private static Intent buildCrowdfundIntent(Context context, H5PageBo data) {
        Intent intent = null;
        if (hasParamId(data)) {
            try {
                String id = data.getParams().getId();
                if (data.getIsClose() == 1 && context != null && context instanceof BaseAppCompatActivity) {
                    BaseAppCompatActivity activity = (BaseAppCompatActivity) context;
                    activity.close();
                }

                intent = new Intent(context, CrowdFundingDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", id);

                intent.putExtras(bundle);

            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        return intent;
    }

    /**
     * Puts the id string for CulturalElementDetailsActivity. Nothing is parsed, so the result
     * depends only on hasParamId.
     */
    private static Intent buildCulturalIntent(Context context, H5PageBo data) {
        Intent intent = null;
        if (hasParamId(data)) {
            try {
                String id = data.getParams().getId();
                if (data.getIsClose() == 1 && context instanceof BaseAppCompatActivity) {
                    BaseAppCompatActivity activity = (BaseAppCompatActivity) context;
                    activity.close();
                }

                intent = new Intent(context, CulturalElementDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", id);

                intent.putExtras(bundle);

            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        return intent;
    }

    /**
     * Serves "SpecialDetail" and "singleDetail". The id is parsed to an int under "id" for
     * GoodsClassifyActivity. A parse failure after the close step returns null.
     */
    private static Intent buildGoodsClassifyIntent(Context context, H5PageBo data) {
        Intent intent = null;
        if (hasParamId(data)) {
            try {
                String id = data.getParams().getId();
                if (data.getIsClose() == 1 && context != null && context instanceof BaseAppCompatActivity) {
                    BaseAppCompatActivity activity = (BaseAppCompatActivity) context;
                    activity.close();
                }

                intent = new Intent(context, GoodsClassifyActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("id", Integer.parseInt(id));

                intent.putExtras(bundle);

            } catch (NumberFormatException e) {
                e.printStackTrace();
                return null;
            }
        }

        return intent;
    }

    /**
     * catch Exception covers every failure here. A null params, a null id (Integer.valueOf(null)
     * throws NumberFormatException) or a non-numeric id all give null.
     */
    private static Intent buildGoodsAuctionIntent(Context context, H5PageBo data) {
        Intent intent = null;
        try {
            String id = data.getParams().getId();
            if (data.getIsClose() == 1 && context != null && context instanceof BaseAppCompatActivity) {
                BaseAppCompatActivity activity = (BaseAppCompatActivity) context;
                activity.close();
            }

            intent = new Intent(context, GoodsAuctionDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("id", Integer.valueOf(id));

            intent.putExtras(bundle);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return intent;
    }

    /**
     * Like buildCourseListIntent, it reads params.id only to discard it. It needs a non-null
     * params object and returns a GoodsAuctionListActivity intent with an empty Bundle.
     */
    private static Intent buildAuctionListIntent(Context context, H5PageBo data) {
        Intent intent = null;
        try {
            data.getParams().getId();
            if (data.getIsClose() == 1 && context != null && context instanceof BaseAppCompatActivity) {
                BaseAppCompatActivity activity = (BaseAppCompatActivity) context;
                activity.close();
            }

            intent = new Intent(context, GoodsAuctionListActivity.class);
            Bundle bundle = new Bundle();

            intent.putExtras(bundle);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return intent;
    }

    /**
     * Same extras as buildGoodsClassify2Intent, but without hasParamId. A missing id makes
     * Integer.valueOf throw, and the catch returns null.
     */
    private static Intent buildGoodsClassifyDetailIntent(Context context, H5PageBo data) {
        Intent intent = null;
        try {
            String id = data.getParams().getId();
            if (data.getIsClose() == 1 && context != null && context instanceof BaseAppCompatActivity) {
                BaseAppCompatActivity activity = (BaseAppCompatActivity) context;
                activity.close();
            }

            intent = new Intent(context, GoodsClassify2Activity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("id", Integer.valueOf(id));

            intent.putExtras(bundle);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return intent;
    }

    /**
     * Stores the id string as is for GoodsClassifyDetails4Activity. Only a null params throws,
     * before the Intent exists, so the result is then null.
     */
    private static Intent buildGoodsClassifyDetails4Intent(Context context, H5PageBo data) {
        Intent intent = null;
        try {
            String id = data.getParams().getId();
            if (data.getIsClose() == 1 && context != null && context instanceof BaseAppCompatActivity) {
                BaseAppCompatActivity activity = (BaseAppCompatActivity) context;
                activity.close();
            }

            intent = new Intent(context, GoodsClassifyDetails4Activity.class);
            Bundle bundle = new Bundle();
            bundle.putString("id", id);

            intent.putExtras(bundle);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return intent;
    }

    /**
     * Puts the id string for MasterCustomDetailActivity. The close check relies on instanceof
     * alone, which is already false for a null context.
     */
    private static Intent buildMasterCustomIntent(Context context, H5PageBo data) {
        Intent intent = null;
        if (hasParamId(data)) {
            try {
                String id = data.getParams().getId();
                if (data.getIsClose() == 1 && context instanceof BaseAppCompatActivity) {
                    BaseAppCompatActivity activity = (BaseAppCompatActivity) context;
                    activity.close();
                }

                intent = new Intent(context, MasterCustomDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", id);

                intent.putExtras(bundle);

            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        return intent;
    }

    /**
     * Reads no params, so every call from resolveIntent gets a non-null Intent.
     * MessageNotifyActivity receives the fixed int 1 under "type".
     */
    private static Intent buildMessageIntent(Context context, H5PageBo data) {
        Intent intent = null;
        if (data.getIsClose() == 1 && context != null && context instanceof BaseAppCompatActivity) {
            BaseAppCompatActivity activity = (BaseAppCompatActivity) context;
            activity.close();
        }

        intent = new Intent(context, MessageNotifyActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);

        intent.putExtras(bundle);
        return intent;
    }

    /**
     * The id is sent as a long under "data", not "id". For example, "1024" becomes 1024L.
     * Long.parseLong(null) also throws NumberFormatException, so a null id returns null.
     */
    private static Intent buildOrderIntent(Context context, H5PageBo data) {
        Intent intent = null;
        try {
            String id = data.getParams().getId();
            if (data.getIsClose() == 1 && context != null && context instanceof BaseAppCompatActivity) {
                BaseAppCompatActivity activity = (BaseAppCompatActivity) context;
                activity.close();
            }

            intent = new Intent(context, OrderDetailsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putLong("data", Long.parseLong(id));

            intent.putExtras(bundle);

        } catch (NumberFormatException e) {
            e.printStackTrace();
            return null;
        }
        return intent;
    }


    /**
     * Used for "modernArt". PersonalBlog2Activity gets the int id under "id". Any exception,
     * including a null params, returns null.
     */
    private static Intent buildPersonalBlog2Intent(Context context, H5PageBo data) {
        Intent intent = null;
        try {
            String id = data.getParams().getId();
            if (data.getIsClose() == 1 && context != null && context instanceof BaseAppCompatActivity) {
                BaseAppCompatActivity activity = (BaseAppCompatActivity) context;
                activity.close();
            }

            intent = new Intent(context, PersonalBlog2Activity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("id", Integer.valueOf(id));

            intent.putExtras(bundle);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return intent;
    }

    /**
     * Shared by "productDetail" and "recognition". GoodsDetailsActivity gets the parsed int id,
     * and a non-numeric id returns null after the close step.
     */
    private static Intent buildGoodsIntent(Context context, H5PageBo data) {
        Intent intent = null;
        if (hasParamId(data)) {
            try {
                String id = data.getParams().getId();
                if (data.getIsClose() == 1 && context != null && context instanceof BaseAppCompatActivity) {
                    BaseAppCompatActivity activity = (BaseAppCompatActivity) context;
                    activity.close();
                }

                intent = new Intent(context, GoodsDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("id", Integer.parseInt(id));

                intent.putExtras(bundle);

            } catch (NumberFormatException e) {
                e.printStackTrace();
                return null;
            }
        }

        return intent;
    }

    /**
     * Opens RelicActivity with an empty Bundle. The discarded params read means a null params
     * leaves the result null.
     */
    private static Intent buildRelicIntent(Context context, H5PageBo data) {
        Intent intent = null;
        try {
            data.getParams().getId();
            if (data.getIsClose() == 1 && context != null && context instanceof BaseAppCompatActivity) {
                BaseAppCompatActivity activity = (BaseAppCompatActivity) context;
                activity.close();
            }

            intent = new Intent(context, RelicActivity.class);
            Bundle bundle = new Bundle();

            intent.putExtras(bundle);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return intent;
    }

    /**
     * Used for "geneticBearingDetail". RelicDetailActivity gets the int id, and any failure
     * returns null.
     */
    private static Intent buildRelicDetailIntent(Context context, H5PageBo data) {
        Intent intent = null;
        try {
            String id = data.getParams().getId();
            if (data.getIsClose() == 1 && context != null && context instanceof BaseAppCompatActivity) {
                BaseAppCompatActivity activity = (BaseAppCompatActivity) context;
                activity.close();
            }

            intent = new Intent(context, RelicDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("id", Integer.valueOf(id));

            intent.putExtras(bundle);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return intent;
    }

    /**
     * Parses the id before the close step. BlogDetails3Activity gets the int under "id", and a bad
     * id leaves the screen open and the result null.
     */
    private static Intent buildBlogDetails3Intent(Context context, H5PageBo data) {
        Intent intent = null;
        if (hasParamId(data)) {
            try {
                int id = Integer.parseInt(data.getParams().getId());
                if (data.getIsClose() == 1 && context != null && context instanceof BaseAppCompatActivity) {
                    BaseAppCompatActivity activity = (BaseAppCompatActivity) context;
                    activity.close();
                }

                intent = new Intent(context, BlogDetails3Activity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("id", id);
                intent.putExtras(bundle);

            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return intent;
    }


    /**
     * Shared by "artistDetail" and "inheriteDetail". PersonalBlogActivity gets the int id, and any
     * exception returns null.
     */
    private static Intent buildPersonalBlogIntent(Context context, H5PageBo data) {
        Intent intent = null;
        try {
            String id = data.getParams().getId();
            if (data.getIsClose() == 1 && context != null && context instanceof BaseAppCompatActivity) {
                BaseAppCompatActivity activity = (BaseAppCompatActivity) context;
                activity.close();
            }

            intent = new Intent(context, PersonalBlogActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("id", Integer.valueOf(id));

            intent.putExtras(bundle);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return intent;
    }

    /**
     * The argument is parsed as JSON, not as a URL. Empty or malformed input becomes null, and
     * openH5Page then does nothing.
     */
    public static void openUrl(Context context, String url){
        openH5Page(context, parseH5Page(url));
    }

    public static void openUrlPath(Context context, String url){
        // Drops the first character before parsing, so "/{...}" becomes "{...}". A one-character
        // input leaves "", which parseH5Page turns into null.
        if (url!=null && !url.isEmpty()) {
            openUrl(context, url.substring(1));
        }
    }

    /**
     * null and "" return null without parsing. Any exception from Gson is swallowed silently, so
     * callers see null and cannot tell a malformed payload from an empty one.
     */
    private static H5PageBo parseH5Page(String json) {
        try {
            if (json != null && !json.isEmpty()) {
                return GsonUtils.getInstance().fromJson(json, H5PageBo.class);
            }
        }catch (Exception e){

        }
        return null;
    }
}
