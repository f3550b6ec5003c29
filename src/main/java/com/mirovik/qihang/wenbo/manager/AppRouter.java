/*
 * Turns navigation requests into screen launches: each public method packs its arguments into
 * Bundle extras (primitives, string lists, or objects serialized to JSON through GsonUtils) and
 * hands a target activity class to ActivityNavigator, or builds a dialog fragment and shows it on
 * a FragmentActivity's fragment manager. One shared router is reached through getInstance, backed
 * by a lazily created holder class. Many overloads only fill in defaults and delegate to a fuller
 * variant, so each screen's extra keys are written in one place. openRouter maps a numeric
 * redirect type from a BannerBo onto these open methods, and several paths host a fragment inside
 * ShellActivity by passing its class name plus nested JSON.
 */
package com.mirovik.qihang.wenbo.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.mirovik.qihang.wenbo.R;
import com.mirovik.qihang.wenbo.ar.ui.activity.ARActivity;
import com.mirovik.qihang.wenbo.base.BaseAppCompatDialogFragment;
import com.mirovik.qihang.wenbo.blog.ui.activity.ArtistArticleDetailsActivity;
import com.mirovik.qihang.wenbo.blog.ui.activity.ArtistDetailActivity;
import com.mirovik.qihang.wenbo.blog.ui.activity.ArtworkDetailActivity;
import com.mirovik.qihang.wenbo.blog.ui.activity.BlogDetails2Activity;
import com.mirovik.qihang.wenbo.blog.ui.activity.BlogDetails3Activity;
import com.mirovik.qihang.wenbo.blog.ui.activity.BlogDetailsActivity;
import com.mirovik.qihang.wenbo.blog.ui.activity.BlogPublish2Activity;
import com.mirovik.qihang.wenbo.blog.ui.activity.BlogPublish3Activity;
import com.mirovik.qihang.wenbo.blog.ui.activity.BlogPublishActivity;
import com.mirovik.qihang.wenbo.blog.ui.activity.CommentCompleteActivity;
import com.mirovik.qihang.wenbo.blog.ui.activity.CommentDetail2Activity;
import com.mirovik.qihang.wenbo.blog.ui.activity.CommentDetail3Activity;
import com.mirovik.qihang.wenbo.blog.ui.activity.CommentDetailActivity;
import com.mirovik.qihang.wenbo.blog.ui.activity.HotTopicActivity;
import com.mirovik.qihang.wenbo.blog.ui.activity.PersonalBlog2Activity;
import com.mirovik.qihang.wenbo.blog.ui.activity.PersonalBlogActivity;
import com.mirovik.qihang.wenbo.blog.ui.activity.RelicDetailActivity;
import com.mirovik.qihang.wenbo.blog.ui.activity.SubscriptionTopicActivity;
import com.mirovik.qihang.wenbo.blog.ui.activity.TopicDetailActivity;
import com.mirovik.qihang.wenbo.brand.ui.activity.BrandDetailsActivity;
import com.mirovik.qihang.wenbo.brand.ui.activity.SpecialDetailActivity;
import com.mirovik.qihang.wenbo.collection.ui.activity.Collection3DLoadActivity;
import com.mirovik.qihang.wenbo.collection.ui.activity.CollectionClassActivity;
import com.mirovik.qihang.wenbo.collection.ui.activity.CollectionDetailActivity;
import com.mirovik.qihang.wenbo.collection.ui.activity.CollectionGuideActivity;
import com.mirovik.qihang.wenbo.collection.ui.activity.CollectionImageActivity;
import com.mirovik.qihang.wenbo.collection.ui.activity.HistoryRiverListActivity;
import com.mirovik.qihang.wenbo.collection.ui.fragment.CollectionSearchPage;
import com.mirovik.qihang.wenbo.course.ui.activity.ChapterListActivity;
import com.mirovik.qihang.wenbo.course.ui.activity.CourseDetailActivity;
import com.mirovik.qihang.wenbo.course.ui.activity.CourseListActivity;
import com.mirovik.qihang.wenbo.crowdfunding.ui.AlbumFragment;
import com.mirovik.qihang.wenbo.crowdfunding.ui.GoodsTabFragment;
import com.mirovik.qihang.wenbo.crowdfunding.ui.ServiceDesDialogFragment;
import com.mirovik.qihang.wenbo.customization.cultural.ui.activity.CulturalElementDetailsActivity;
import com.mirovik.qihang.wenbo.customization.cultural.ui.activity.CulturalElementListActivity;
import com.mirovik.qihang.wenbo.customization.cultural.ui.activity.CulturalJointActivity;
import com.mirovik.qihang.wenbo.customization.cultural.ui.activity.CulturalListActivity;
import com.mirovik.qihang.wenbo.customization.cultural.ui.activity.CulturalPainterActivity;
import com.mirovik.qihang.wenbo.customization.cultural.ui.activity.CulturalPlanListActivity;
import com.mirovik.qihang.wenbo.customization.cultural.ui.activity.CulturalPlanOptionActivity;
import com.mirovik.qihang.wenbo.customization.cultural.ui.activity.CulturalStickerActivity;
import com.mirovik.qihang.wenbo.customization.manual.ui.activity.CustomServiceActivity;
import com.mirovik.qihang.wenbo.customization.manual.ui.activity.QuestionCustomActivity;
import com.mirovik.qihang.wenbo.customization.manual.ui.activity.QuestionDetailActivity;
import com.mirovik.qihang.wenbo.customization.master.ui.activity.CustomPlaceOrderActivity;
import com.mirovik.qihang.wenbo.customization.master.ui.activity.MasterCustomDetailActivity;
import com.mirovik.qihang.wenbo.customization.master.ui.activity.MasterFilterActivity;
import com.mirovik.qihang.wenbo.customization.master.ui.activity.MasterListActivity;
import com.mirovik.qihang.wenbo.customization.master.ui.activity.MasterMapListActivity;
import com.mirovik.qihang.wenbo.global.ui.activity.CollectionShareActivity;
import com.mirovik.qihang.wenbo.global.ui.activity.CommonWebViewActivity;
import com.mirovik.qihang.wenbo.global.ui.activity.CurioDaily1Activity;
import com.mirovik.qihang.wenbo.global.ui.activity.DebugActivity;
import com.mirovik.qihang.wenbo.global.ui.activity.GlobalSearch2Activity;
import com.mirovik.qihang.wenbo.global.ui.activity.GlobalSearch3Activity;
import com.mirovik.qihang.wenbo.global.ui.activity.GlobalSearch4Activity;
import com.mirovik.qihang.wenbo.global.ui.activity.GlobalSearch5Activity;
import com.mirovik.qihang.wenbo.global.ui.activity.GlobalSearch6Activity;
import com.mirovik.qihang.wenbo.global.ui.activity.GlobalSearch7Activity;
import com.mirovik.qihang.wenbo.global.ui.activity.LoginActivity;
import com.mirovik.qihang.wenbo.global.ui.activity.MainActivity;
import com.mirovik.qihang.wenbo.global.ui.activity.NetworkAlbumActivity;
import com.mirovik.qihang.wenbo.global.ui.activity.PhotoAlbumActivity;
import com.mirovik.qihang.wenbo.global.ui.activity.PhotoPreviewActivity;
import com.mirovik.qihang.wenbo.global.ui.activity.PhotoTailorActivity;
import com.mirovik.qihang.wenbo.global.ui.activity.QRCodeActivity;
import com.mirovik.qihang.wenbo.global.ui.activity.ShellActivity;
import com.mirovik.qihang.wenbo.global.ui.activity.VoteUserActivity;
import com.mirovik.qihang.wenbo.global.ui.activity.WBShareActivity;
import com.mirovik.qihang.wenbo.global.ui.fragment.AppUpgradeDialogFragment;
import com.mirovik.qihang.wenbo.global.ui.fragment.Comment2DialogFragment;
import com.mirovik.qihang.wenbo.global.ui.fragment.Comment3DialogFragment;
import com.mirovik.qihang.wenbo.global.ui.fragment.CommentDialogFragment;
import com.mirovik.qihang.wenbo.global.ui.fragment.CommonDialogFragment;
import com.mirovik.qihang.wenbo.global.ui.fragment.ComplaintDialogFragment;
import com.mirovik.qihang.wenbo.global.ui.fragment.DeleteDialogFragment;
import com.mirovik.qihang.wenbo.global.ui.fragment.VerificationCodeDialogFragment;
import com.mirovik.qihang.wenbo.goods.ui.activity.AugmentedImageActivity;
import com.mirovik.qihang.wenbo.goods.ui.activity.CreationDetailActivity;
import com.mirovik.qihang.wenbo.goods.ui.activity.CrowdFundingDetailActivity;
import com.mirovik.qihang.wenbo.goods.ui.activity.CustomGoodsDetailsActivity;
import com.mirovik.qihang.wenbo.goods.ui.activity.EvaluatedActivity;
import com.mirovik.qihang.wenbo.goods.ui.activity.GoodsAuctionDetailActivity;
import com.mirovik.qihang.wenbo.goods.ui.activity.GoodsAuctionListActivity;
import com.mirovik.qihang.wenbo.goods.ui.activity.GoodsClassify2Activity;
import com.mirovik.qihang.wenbo.goods.ui.activity.GoodsClassifyActivity;
import com.mirovik.qihang.wenbo.goods.ui.activity.GoodsClassifyDetails4Activity;
import com.mirovik.qihang.wenbo.goods.ui.activity.GoodsDetailsActivity;
import com.mirovik.qihang.wenbo.goods.ui.activity.GoodsRelevantActivity;
import com.mirovik.qihang.wenbo.goods.ui.activity.RelicActivity;
import com.mirovik.qihang.wenbo.goods.ui.activity.ShoppingListActivity;
import com.mirovik.qihang.wenbo.home.ui.activity.CustomCreativeActivity;
import com.mirovik.qihang.wenbo.jsbridge.JsCallData;
import com.mirovik.qihang.wenbo.jsbridge.WebUrls;
import com.mirovik.qihang.wenbo.message.ui.activity.ChatActivity;
import com.mirovik.qihang.wenbo.message.ui.activity.LogisticsDealActivity;
import com.mirovik.qihang.wenbo.message.ui.activity.LogisticsTraceActivity;
import com.mirovik.qihang.wenbo.message.ui.activity.MessageActivity;
import com.mirovik.qihang.wenbo.message.ui.activity.MessageNotifyActivity;
import com.mirovik.qihang.wenbo.message.ui.activity.ServiceListActivity;
import com.mirovik.qihang.wenbo.mine.ui.activity.AccountManagementActivity;
import com.mirovik.qihang.wenbo.mine.ui.activity.AddressActivity;
import com.mirovik.qihang.wenbo.mine.ui.activity.AddressManagerActivity;
import com.mirovik.qihang.wenbo.mine.ui.activity.BrowseTrack2Activity;
import com.mirovik.qihang.wenbo.mine.ui.activity.BrowseTrackActivity;
import com.mirovik.qihang.wenbo.mine.ui.activity.CouponActivity;
import com.mirovik.qihang.wenbo.mine.ui.activity.CouponSelectActivity;
import com.mirovik.qihang.wenbo.mine.ui.activity.CrowdFundingActivity;
import com.mirovik.qihang.wenbo.mine.ui.activity.FavoriteActivity;
import com.mirovik.qihang.wenbo.mine.ui.activity.GoodsMatchingListActivity;
import com.mirovik.qihang.wenbo.mine.ui.activity.MessageSettingActivity;
import com.mirovik.qihang.wenbo.mine.ui.activity.MineBindPhoneActivity;
import com.mirovik.qihang.wenbo.mine.ui.activity.MineBindingActivity;
import com.mirovik.qihang.wenbo.mine.ui.activity.MineCertificationActivity;
import com.mirovik.qihang.wenbo.mine.ui.activity.MineFocusFans2Activity;
import com.mirovik.qihang.wenbo.mine.ui.activity.MinePrivacySetting2Activity;
import com.mirovik.qihang.wenbo.mine.ui.activity.MinePublishedDetail3Activity;
import com.mirovik.qihang.wenbo.mine.ui.activity.MineSettingActivity;
import com.mirovik.qihang.wenbo.mine.ui.activity.MineVerificationCodeActivity;
import com.mirovik.qihang.wenbo.mine.ui.activity.MineWealth2Activity;
import com.mirovik.qihang.wenbo.mine.ui.activity.MuseumListActivity;
import com.mirovik.qihang.wenbo.mine.ui.activity.OpinionFeedbackActivity;
import com.mirovik.qihang.wenbo.mine.ui.activity.PersonalInformationActivity;
import com.mirovik.qihang.wenbo.mine.ui.activity.UserCollectActivity;
import com.mirovik.qihang.wenbo.mine.fragment.CouponDialogFragment;
import com.mirovik.qihang.wenbo.mine.fragment.CouponPromotionDialogFragment;
import com.mirovik.qihang.wenbo.mine.fragment.MineInfoEditDialogFragment;
import com.mirovik.qihang.wenbo.network.config.AppConfigManager;
import com.mirovik.qihang.wenbo.order.ui.activity.CrowdFundingOrderDetailsActivity;
import com.mirovik.qihang.wenbo.order.ui.activity.EvaluationActivity;
import com.mirovik.qihang.wenbo.order.ui.activity.ExchangeActivity;
import com.mirovik.qihang.wenbo.order.ui.activity.LogisticsOrderNumberActivity;
import com.mirovik.qihang.wenbo.order.ui.activity.OrderActivity;
import com.mirovik.qihang.wenbo.order.ui.activity.OrderCancelActivity;
import com.mirovik.qihang.wenbo.order.ui.activity.OrderConfirmActivity;
import com.mirovik.qihang.wenbo.order.ui.activity.OrderDetailsActivity;
import com.mirovik.qihang.wenbo.order.ui.activity.OrderRefundActivity;
import com.mirovik.qihang.wenbo.order.ui.activity.PaymentPickActivity;
import com.mirovik.qihang.wenbo.order.ui.activity.PaymentResultActivity;
import com.mirovik.qihang.wenbo.order.ui.activity.ReceiptActivity;
import com.mirovik.qihang.wenbo.order.ui.activity.RefundProgressActivity;
import com.mirovik.qihang.wenbo.order.ui.activity.ServiceTypeActivity;
import com.mirovik.qihang.wenbo.player.video.PlayPickActivity;
import com.mirovik.qihang.wenbo.pojo.bo.AddressBo;
import com.mirovik.qihang.wenbo.pojo.bo.BannerBo;
import com.mirovik.qihang.wenbo.pojo.bo.CollectionBo;
import com.mirovik.qihang.wenbo.pojo.bo.CollectionDetailBo;
import com.mirovik.qihang.wenbo.pojo.bo.CreationBo;
import com.mirovik.qihang.wenbo.pojo.bo.CulturalPlanOptionBo;
import com.mirovik.qihang.wenbo.pojo.bo.GoodsBo;
import com.mirovik.qihang.wenbo.pojo.bo.GoodsClassifyBo;
import com.mirovik.qihang.wenbo.pojo.bo.MasterBo;
import com.mirovik.qihang.wenbo.pojo.bo.OrderBo;
import com.mirovik.qihang.wenbo.pojo.bo.PlazaCategoryBo;
import com.mirovik.qihang.wenbo.pojo.bo.RefundBo;
import com.mirovik.qihang.wenbo.pojo.bo.ShareParamsBo;
import com.mirovik.qihang.wenbo.pojo.bo.ShellBo;
import com.mirovik.qihang.wenbo.pojo.bo.TopicBo;
import com.mirovik.qihang.wenbo.pojo.bo.TopicJumpType;
import com.mirovik.qihang.wenbo.pojo.bo.UserCustomizationBo;
import com.mirovik.qihang.wenbo.pojo.bo.UserInfoBo;
import com.mirovik.qihang.wenbo.pojo.no.VoteUserNo;
import com.mirovik.qihang.wenbo.pojo.po.WBFile;
import com.mirovik.qihang.wenbo.sample.ui.activity.SampleActivity;
import com.mirovik.qihang.wenbo.service.ShoppingCartService;
import com.mirovik.qihang.wenbo.service.WBClipBoardService;
import com.mirovik.qihang.wenbo.util.analytics.Tracker.ClickTracker;
import com.mirovik.qihang.wenbo.util.json.GsonUtils;

import java.util.ArrayList;
import java.util.List;

import sdo.com.lib.Unity3DActivity;

/**
 * @desc 页面路由
 * <p>
 * Activity间跳转
 */
public class AppRouter {

    /**
     * Returns the single shared router. The holder class is initialized only on the first call
     * here, and JVM class-initialization locking makes that creation happen once even when threads
     * race.
     */
    public static AppRouter getInstance() {
        return SingletonHolder.INSTANCE;
    }

    //--------------------------- 图片 ----------------------------

    public void openPhotoAlbum(String type, int maxCount, ArrayList<String> selected) {
        // The selection list is stored only when it holds at least one path. For both null and
        // empty lists the album screen therefore finds no image_selected key at all, and
        // openPhotoSelect relies on this when it passes an empty list. maxCount is passed through
        // unchecked.
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putInt("max_count", maxCount);
        if (selected != null && !selected.isEmpty()) {
            bundle.putStringArrayList("image_selected", selected);
        }
        ActivityNavigator.getInstance().startActivity(PhotoAlbumActivity.class, bundle);
    }

    /**
     * 打开图片选择
     *
     * @param type  类型
     * @param mode  "camera"：拍照；"albums"：相册；"tailor"：裁剪第一张图片
     * @param files 待裁剪的图片
     */
    public void openPhotoSelect(String type, String mode, ArrayList<WBFile> files) {
        // A tailor request needs a first file to crop. With a null or empty list it returns before
        // building anything, which also keeps files.get(0) below from being reached on an empty
        // list.
        if ("tailor".equals(mode) && (files == null || files.size() == 0)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        // Modes are compared with the literal on the left, so a null mode or any unknown string
        // matches no branch and the call does nothing. Example: "albums" opens the album with
        // max_count 1 and no preselection, while "camera" and "tailor" both start
        // PhotoTailorActivity and differ only by the mode extra and, for tailor, the path.
        if ("camera".equals(mode)) {
            bundle.putString("mode", mode);
            ActivityNavigator.getInstance().startActivity(PhotoTailorActivity.class, bundle);
        } else if ("albums".equals(mode)) {
            openPhotoAlbum(type, 1, new ArrayList<String>());
        } else if ("tailor".equals(mode)) {
            bundle.putString("mode", mode);
            // Only the first file is cropped and any further files are ignored. Example: a list
            // holding paths a and b sends path a.
            bundle.putString("path", files.get(0).getPath());
            ActivityNavigator.getInstance().startActivity(PhotoTailorActivity.class, bundle);
        }
    }

    /**
     * 网络图片集库
     */
    public void openNetWorkAlbum(String id, String type, int maxCount, ArrayList<String> selected) {
        // Same shape as openPhotoAlbum plus an id extra. The preselection list uses its own key,
        // network_image_selected, so the network album and the local album read selections from
        // different keys. A null or empty list is again left out.
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("type", type);
        bundle.putInt("max_count", maxCount);
        if (selected != null && !selected.isEmpty()) {
            bundle.putStringArrayList("network_image_selected", selected);
        }
        ActivityNavigator.getInstance().startActivity(NetworkAlbumActivity.class, bundle);
    }

    public void openPhotoSelect(String type, String mode) {
        // The raw ArrayList cast picks the three-argument overload. With a null list, any mode
        // other than tailor still works, and tailor returns early.
        openPhotoSelect(type, mode, (ArrayList) null);
    }

    public void openPhotoPreview(int position, ArrayList<String> selected, ArrayList<String> preview) {
        // Delegates with a null event, which the four-argument overload still writes under
        // event_photo_preview.
        openPhotoPreview(position, selected, preview, null);
    }

    public void openPhotoPreview(int position, ArrayList<String> selected, ArrayList<String> preview, String event) {
        // Unlike the album methods, the selected and preview lists are written even when null or
        // empty. position is the starting index into preview and is not range-checked here.
        Bundle bundle = new Bundle();
        bundle.putInt("extra_current_position", position);
        bundle.putStringArrayList("extra_selected_images", selected);
        bundle.putStringArrayList("extra_preview_images", preview);
        bundle.putString("event_photo_preview", event);
        ActivityNavigator.getInstance().startActivity(PhotoPreviewActivity.class, bundle);
    }

    public void openDebug() {
        // Starts the debug screen with an empty bundle and no extras.
        Bundle bundle = new Bundle();
        ActivityNavigator.getInstance().startActivity(DebugActivity.class, bundle);
    }

    public void openReceipt(String event, String data, String price) {
        // All three values travel as strings; price is neither parsed nor validated here.
        Bundle bundle = new Bundle();
        bundle.putString("event", event);
        bundle.putString("data", data);
        bundle.putString("price", price);
        ActivityNavigator.getInstance().startActivity(ReceiptActivity.class, bundle);
    }

    public void openMessage() {
        ActivityNavigator.getInstance().startActivity(MessageActivity.class);
    }

    public void openMessageNotify() {
        ActivityNavigator.getInstance().startActivity(MessageNotifyActivity.class);
    }

    public void openMessageNotify(int type) {
        // The int overload passes a type to the notification screen, while the no-argument
        // overload sends no type key at all. openRouter uses type 1 for redirect type 13.
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        ActivityNavigator.getInstance().startActivity(MessageNotifyActivity.class, bundle);
    }

    public void openServiceList() {
        ActivityNavigator.getInstance().startActivity(ServiceListActivity.class);
    }

    /**
     * 客服会话，id 为空时提示连接异常
     */
    public void openChat(String id) {
        // Only null counts as missing; an empty string still opens the chat. On null, getServiceId
        // is called on AppConfigManager with a null argument, a short toast is shown, and no
        // screen starts.
        if (id == null) {
            AppConfigManager.getInstance().getServiceId(null);
            ToastUtils.showShort("\u8fde\u63a5\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        ActivityNavigator.getInstance().startActivity(ChatActivity.class, bundle);
    }

    public void openChat(GoodsBo bo) {
        Bundle bundle = new Bundle();
        // bo must be non-null. Concatenating with an empty string turns the merchant id into text
        // whatever its numeric type, so ChatActivity always reads id as a String. Example:
        // merchant 15 becomes "15". The full goods object travels alongside as JSON under data.
        bundle.putString("id", "" + bo.getMerchantId());
        bundle.putString("data", GsonUtils.getInstance().toJson(bo));
        ActivityNavigator.getInstance().startActivity(ChatActivity.class, bundle);
    }

    public void openChat(MasterBo bo) {
        // A null master returns quietly with no toast. A master without a brand id gets the same
        // toast-and-return handling as openChat(String).
        if (bo == null) {
            return;
        }
        String brandId = bo.getBrandId();
        if (brandId == null) {
            AppConfigManager.getInstance().getServiceId(null);
            ToastUtils.showShort("\u8fde\u63a5\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("id", brandId);
        // The master is serialized under extras. The goods-classify variant uses extras1 and the
        // goods variant uses data, so the chat screen can tell the three payload kinds apart by
        // key.
        bundle.putString("extras", GsonUtils.getInstance().toJson(bo));
        ActivityNavigator.getInstance().startActivity(ChatActivity.class, bundle);
    }

    public void openChat(GoodsClassifyBo bo) {
        // Mirrors openChat(MasterBo): a null object returns silently, a null brand id shows the
        // toast, and otherwise the brand id becomes the chat id.
        if (bo == null) {
            return;
        }
        String brandId = bo.getBrandId();
        if (brandId == null) {
            AppConfigManager.getInstance().getServiceId(null);
            ToastUtils.showShort("\u8fde\u63a5\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("id", brandId);
        bundle.putString("extras1", GsonUtils.getInstance().toJson(bo));
        ActivityNavigator.getInstance().startActivity(ChatActivity.class, bundle);
    }

    public void openLogisticsDeal() {
        ActivityNavigator.getInstance().startActivity(LogisticsDealActivity.class);
    }

    public void openLogisticsTrace(String data) {
        // The trace data string is forwarded as is; no parsing happens here.
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        ActivityNavigator.getInstance().startActivity(LogisticsTraceActivity.class, bundle);
    }

    public void openQRCode(String event) {
        // The event string is forwarded for the QR screen to report back with.
        Bundle bundle = new Bundle();
        bundle.putString("event", event);
        ActivityNavigator.getInstance().startActivity(QRCodeActivity.class, bundle);
    }

    public void openActivities(Context context, Intent[] intents) {
        // The caller's intents are started together with an empty bundle, using the context given
        // here. openGlobalSearchPair, by contrast, uses the application context.
        Bundle bundle = new Bundle();
        ActivityNavigator.getInstance().startActivities(intents, context, bundle);
    }

    //--------------------------- 首页 ----------------------------

    public void openMain() {
        // Uses an empty tab, which Uri.parse turns into an empty Uri rather than null.
        openMain("");
    }

    public void openMain(@NonNull String tab) {
        // tab must be non-null because Uri.parse throws a NullPointerException on null. The tab
        // travels as the intent's data Uri on an ACTION_VIEW intent, not as an extra, so
        // MainActivity reads it from the data.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(tab));
        ActivityNavigator.getInstance().startActivity(MainActivity.class, intent);
    }

    public void openMain2() {
        // Empty tab, as in openMain().
        openMain2("");
    }

    public void openMain2(@NonNull String tab) {
        // Builds an ACTION_VIEW intent with the tab as data and starts MainActivity. openRouter
        // calls this after posting a switch event for redirect types 36 to 38.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(tab));
        ActivityNavigator.getInstance().startActivity(MainActivity.class, intent);
    }

    public void openCurioDaily() {
        // No extras are passed.
        ActivityNavigator.getInstance().startActivity(CurioDaily1Activity.class);
    }

    //--------------------------- 套壳 ----------------------------

    public void openSample() {
        ActivityNavigator.getInstance().startActivity(SampleActivity.class);
    }

    public void openShell(String type) {
        // Overload chain: a type-only call fills data with null, and a type-plus-data call fills
        // extra with an empty string, so ShellActivity always receives all three keys.
        openShell(type, null);
    }

    public void openShell(String type, String data) {
        openShell(type, data, "");
    }

    public void openShell(String type, String data, String extra) {
        // type is the name of the class ShellActivity hosts; every call in this class passes a
        // fragment's fully qualified name from getName. extra is stored under the tab key, which
        // openBannerAlbum uses for the banner title.
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("data", data);
        bundle.putString("tab", extra);
        ActivityNavigator.getInstance().startActivity(ShellActivity.class, bundle);
    }

    //--------------------------- 网页 ----------------------------

    public void openCommonWebView(JsCallData card) {
        // Delegates with no bundle, so a fresh one is created below.
        openCommonWebView(card, null);
    }

    public void openCommonWebView(JsCallData card, Bundle bundle) {
        // The page opens only for a card with a non-empty URL; otherwise the call does nothing,
        // with no toast or log. A caller-supplied bundle is reused and gains the route_card entry,
        // so the caller's own object is modified.
        if (card != null && card.getUrl() != null && !card.getUrl().isEmpty()) {
            if (bundle == null) {
                bundle = new Bundle();
            }
            // The whole card is carried as JSON under route_card, not the URL alone.
            bundle.putString("route_card", GsonUtils.getInstance().toJson(card));
            ActivityNavigator.getInstance().startActivity(CommonWebViewActivity.class, bundle);
        }
    }

    /**
     * 区块链存证页（网页）
     */
    public void openBlockChain(String chainId) {
        // The chain id is formatted into the blockChainUrl template from WebUrls. The result goes
        // through openCommonWebView, which applies its non-empty URL check.
        openCommonWebView(new JsCallData(String.format(WebUrls.blockChainUrl, chainId)));
    }

    /**
     * 关闭当前页
     */
    public void close() {
        // Finishes whichever activity ActivityUtils reports on top, which is not necessarily the
        // caller's. When there is none, nothing happens.
        Activity activity = ActivityUtils.getTopActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    //--------------------------- 搜索 ----------------------------

    /**
     * 全局搜索
     *
     * @param level 搜索热词
     * @param type  类型
     */
    public void openSearch(String level, int type) {
        // Records a search click before navigating. openSearchWithData does the same, but
        // openSearchEvent and openSearchLevel skip tracking.
        ClickTracker.trackSearch();
        Bundle bundle = new Bundle();
        bundle.putString("level", level);
        bundle.putInt("type", type);
        ActivityNavigator.getInstance().startActivity(GlobalSearch2Activity.class, bundle);
    }

    /**
     * 全局搜索
     *
     * @param mode 搜索类型
     * @param data 搜索词
     */
    public void openGlobalSearchByMode(String mode, String data) {
        // data and mode go into one bundle that openGlobalSearchPair hands to both screens it
        // starts.
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        bundle.putString("mode", mode);
        openGlobalSearchPair(bundle);
    }

    public void openGlobalSearchByData(String data) {
        // Stores an empty mode, not null.
        openGlobalSearchByMode("", data);
    }

    public void openGlobalSearch3() {
        ActivityNavigator.getInstance().startActivity(GlobalSearch3Activity.class);
    }

    public void openGlobalSearch3(String data) {
        // Only the data string is passed; the no-argument overload sends no extras.
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        ActivityNavigator.getInstance().startActivity(GlobalSearch3Activity.class, bundle);
    }

    /**
     * 同时启动 GlobalSearch6 与其上层的 GlobalSearch7，共用同一 Bundle
     */
    public void openGlobalSearchPair(Bundle bundle) {
        // Index 0 holds the lower screen and index 1 the upper. Both intents are built against the
        // application context from Utils.getApp, so this can be called without holding an
        // activity.
        Intent[] intents = new Intent[2];
        Intent intent = new Intent(Utils.getApp(), GlobalSearch6Activity.class);
        Intent intent1 = new Intent(Utils.getApp(), GlobalSearch7Activity.class);
        intents[0] = intent;
        intents[1] = intent1;
        ActivityNavigator.getInstance().startActivities(intents, Utils.getApp(), bundle);
    }

    public void openGlobalSearch4(String data) {
        // Single data string for the fourth search screen.
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        ActivityNavigator.getInstance().startActivity(GlobalSearch4Activity.class, bundle);
    }

    public void openGlobalSearch5() {
        // Delegates with an empty mode.
        openGlobalSearch5("");
    }

    public void openGlobalSearch5(String mode) {
        Bundle bundle = new Bundle();
        bundle.putString("mode", mode);
        ActivityNavigator.getInstance().startActivity(GlobalSearch5Activity.class, bundle);
    }

    public void openGlobalSearch6(String mode) {
        // Delegates with an empty data string.
        openGlobalSearch6(mode, "");
    }

    public void openGlobalSearch6(String mode, String data) {
        // Parameter order here is mode, then data.
        Bundle bundle = new Bundle();
        bundle.putString("mode", mode);
        bundle.putString("data", data);
        ActivityNavigator.getInstance().startActivity(GlobalSearch6Activity.class, bundle);
    }

    public void openGlobalSearch7(String data) {
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        ActivityNavigator.getInstance().startActivity(GlobalSearch7Activity.class, bundle);
    }

    /**
     * Parameter order here is data, then mode, the reverse of openGlobalSearch6; both end up under
     * the same keys.
     */
    public void openGlobalSearch7(String data, String mode) {
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        bundle.putString("mode", mode);
        ActivityNavigator.getInstance().startActivity(GlobalSearch7Activity.class, bundle);
    }

    public void openVoteUser(VoteUserNo voteUserNo) {
        // The vote query object is serialized to JSON so it travels as a single string extra.
        String data = GsonUtils.getInstance().toJson(voteUserNo);
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        ActivityNavigator.getInstance().startActivity(VoteUserActivity.class, bundle);
    }

    public void openShare(ShareParamsBo bo) {
        // The share parameters travel as JSON under share_model.
        Bundle bundle = new Bundle();
        bundle.putString("share_model", GsonUtils.getInstance().toJson(bo));
        ActivityNavigator.getInstance().startActivity(WBShareActivity.class, bundle);
    }

    public void shareUser(UserInfoBo user) {
        // Wraps the user in an otherwise empty ShareParamsBo, so only its user field is set when
        // openShare serializes it.
        ShareParamsBo bo = new ShareParamsBo();
        bo.setUser(user);
        openShare(bo);
    }

    /**
     * 全局搜索
     *
     * @param level 搜索热词
     * @param event 事件
     */
    public void openSearchEvent(String level, String event) {
        Bundle bundle = new Bundle();
        // Writes the fixed type 4103 together with level and event. openSearchLevel writes the
        // same type without an event.
        bundle.putInt("type", 4103);
        bundle.putString("level", level);
        bundle.putString("event", event);
        ActivityNavigator.getInstance().startActivity(GlobalSearch2Activity.class, bundle);
    }

    public void openSearchLevel(String level) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 4103);
        bundle.putString("level", level);
        ActivityNavigator.getInstance().startActivity(GlobalSearch2Activity.class, bundle);
    }

    /**
     * 全局搜索
     *
     * @param level 搜索热词
     * @param type  类型
     * @param data  额外数据
     */
    public void openSearchWithData(String level, int type, String data) {
        ClickTracker.trackSearch();
        // Like openSearch plus a data string. type comes from the caller instead of the fixed
        // value used by openSearchEvent and openSearchLevel.
        Bundle bundle = new Bundle();
        bundle.putString("level", level);
        bundle.putString("data", data);
        bundle.putInt("type", type);
        ActivityNavigator.getInstance().startActivity(GlobalSearch2Activity.class, bundle);
    }

    //--------------------------- 藏品 ----------------------------

    public void openCollectionDetail(int id) {
        // openRouter reaches this for redirect type 1 with the parsed item id.
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        ActivityNavigator.getInstance().startActivity(CollectionDetailActivity.class, bundle);
    }

    public void openCollectionImage(Context context, View view, ArrayList<String> photos) {
        // context must be an Activity, since it is cast below and a ClassCastException would
        // follow otherwise. The view receives the shared transition name from resources, and the
        // opened image screen has to use the same name to match it.
        view.setTransitionName(context.getString(R.string.collection_image_transition_name));
        Intent intent = new Intent(context, CollectionImageActivity.class);
        Activity activity = (Activity) context;
        ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view,
                context.getString(R.string.collection_image_transition_name));
        // Photos go into the intent directly because this path starts from an Intent plus the
        // shared views rather than from a class and a bundle.
        intent.putStringArrayListExtra("collection_photos", photos);
        ActivityNavigator.getInstance().startActivity(activity, intent, new View[]{view});
    }

    public void openCollectionImage(ArrayList<String> photos) {
        // Plain variant without a shared-element view; same collection_photos key.
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("collection_photos", photos);
        ActivityNavigator.getInstance().startActivity(CollectionImageActivity.class, bundle);
    }

    /**
     * json and visible are passed through. openRouter derives visible from the banner's carousel
     * type being 14.
     */
    public void openCollectionClass(String json, boolean visible) {
        Bundle bundle = new Bundle();
        bundle.putString("collection_class_json", json);
        bundle.putBoolean("collection_class_visible", visible);
        ActivityNavigator.getInstance().startActivity(CollectionClassActivity.class, bundle);
    }

    public void openCollectionGuide() {
        // No extras; reached from openRouter for redirect type 20.
        ActivityNavigator.getInstance().startActivity(CollectionGuideActivity.class);
    }

    public void openCollection3DLoad(String url) {
        // The 3D model URL is forwarded unchecked.
        Bundle bundle = new Bundle();
        bundle.putString("collection_3d_url", url);
        ActivityNavigator.getInstance().startActivity(Collection3DLoadActivity.class, bundle);
    }

    public void openHistoryRiver(Context context, List<View> views) {
        // Neither parameter is read. openRouter passes null for both.
        ActivityNavigator.getInstance().startActivity(HistoryRiverListActivity.class);
    }

    public void openUnity3D(Context context, View view, String loadPkg) {
        // Same transition setup as openCollectionImage, and again context must be an Activity.
        view.setTransitionName(context.getString(R.string.collection_image_transition_name));
        Intent intent = new Intent(context, Unity3DActivity.class);
        Activity activity = (Activity) context;
        ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view,
                context.getString(R.string.collection_image_transition_name));
        // load_pkg is added only when non-null, so the receiver may find no such key.
        if (loadPkg != null) {
            intent.putExtra("load_pkg", loadPkg);
        }
        ActivityNavigator.getInstance().startActivity(activity, intent, new View[]{view});
    }

    public void openUnity3D(Context context, String loadPkg) {
        // The intent only carries the extras; getExtras is what gets forwarded. When loadPkg is
        // null no extra was added, so getExtras returns null and a null bundle is passed on.
        Intent intent = new Intent(context, Unity3DActivity.class);
        if (loadPkg != null) {
            intent.putExtra("load_pkg", loadPkg);
        }
        ActivityNavigator.getInstance().startActivity(Unity3DActivity.class, intent.getExtras());
    }

    //--------------------------- 商品 ----------------------------

    /**
     * 通过商品id 查询商品信息
     *
     * @param goodsId
     */
    public void openGoodsDetails(int goodsId) {
        // Reached from openRouter for redirect type 2.
        Bundle bundle = new Bundle();
        bundle.putInt("id", goodsId);
        ActivityNavigator.getInstance().startActivity(GoodsDetailsActivity.class, bundle);
    }

    public void openRelic() {
        // Empty bundle; openRouter reaches this for redirect type 22.
        Bundle bundle = new Bundle();
        ActivityNavigator.getInstance().startActivity(RelicActivity.class, bundle);
    }

    public void openGoodsClassify(int id) {
        // Reached from openRouter for both redirect types 3 and 7.
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        ActivityNavigator.getInstance().startActivity(GoodsClassifyActivity.class, bundle);
    }

    public void openGoodsClassify(GoodsClassifyBo bo, Context context, View view) {
        // This overload sends the classify object as JSON under data instead of an int id, so
        // GoodsClassifyActivity gets one key or the other depending on the entry point. context
        // must be an Activity for the cast, and the view takes the goods-list transition name.
        Bundle bundle = new Bundle();
        bundle.putString("data", GsonUtils.getInstance().toJson(bo));
        view.setTransitionName(context.getString(R.string.transition_goods_list2_image));
        Intent intent = new Intent(context, GoodsClassifyActivity.class);
        intent.putExtras(bundle);
        ActivityNavigator.getInstance().startActivity((Activity) context, intent, new View[]{view});
    }

    public void openGoodsClassify2(int id) {
        // Reached from openRouter for redirect type 26.
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        ActivityNavigator.getInstance().startActivity(GoodsClassify2Activity.class, bundle);
    }

    public void openGoodsClassify2(GoodsClassifyBo bo, Context context, View view) {
        // Same JSON-plus-transition layout as the GoodsClassifyActivity overload above, targeting
        // GoodsClassify2Activity.
        Bundle bundle = new Bundle();
        bundle.putString("data", GsonUtils.getInstance().toJson(bo));
        view.setTransitionName(context.getString(R.string.transition_goods_list2_image));
        Intent intent = new Intent(context, GoodsClassify2Activity.class);
        intent.putExtras(bundle);
        ActivityNavigator.getInstance().startActivity((Activity) context, intent, new View[]{view});
    }

    public void openRelicDetail(int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        ActivityNavigator.getInstance().startActivity(RelicDetailActivity.class, bundle);
    }

    public void openGoodsClassifyDetails4(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        ActivityNavigator.getInstance().startActivity(GoodsClassifyDetails4Activity.class, bundle);
    }

    public void openShoppingList() {
        Bundle bundle = new Bundle();
        ActivityNavigator.getInstance().startActivity(ShoppingListActivity.class, bundle);
    }

    public void startShoppingCartService() {
        // Starts a service through ActivityNavigator with no extras.
        ActivityNavigator.getInstance().startService(ShoppingCartService.class);
    }

    public void startClipBoardService() {
        // Same service path for the clipboard service, also with no extras.
        ActivityNavigator.getInstance().startService(WBClipBoardService.class);
    }

    /**
     * 特别企划详情
     *
     * @param id
     */
    public void openSpecialDetail(String id) {
        // The special id is a string and is forwarded unparsed.
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        ActivityNavigator.getInstance().startActivity(SpecialDetailActivity.class, bundle);
    }

    public void openBrandDetail(int id) {
        // Reached from openRouter for redirect type 6.
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        ActivityNavigator.getInstance().startActivity(BrandDetailsActivity.class, bundle);
    }

    public void openMuseumList() {
        // Empty bundle; openRouter reaches this for redirect type 30.
        Bundle bundle = new Bundle();
        ActivityNavigator.getInstance().startActivity(MuseumListActivity.class, bundle);
    }

    /**
     * 博物馆页：按馆 id 列出馆藏，与藏品导览里点开博物馆相同
     */
    public void openMuseum(int id) {
        // A museum opens as a collection search page inside ShellActivity. Example: id 7 becomes
        // redirectItemId "7" in a CollectionBo. That object is serialized into the ShellBo's data,
        // and the ShellBo is serialized again, so the shell receives JSON whose data field holds a
        // second JSON string.
        CollectionBo collectionBo = new CollectionBo();
        collectionBo.setRedirectItemId(String.valueOf(id));
        ShellBo shellBo = new ShellBo();
        shellBo.setMode("collection_search_museum_key");
        shellBo.setData(GsonUtils.getInstance().toJson(collectionBo));
        // The shell type is CollectionSearchPage's fully qualified class name.
        openShell(CollectionSearchPage.class.getName(), GsonUtils.getInstance().toJson(shellBo));
    }

    public void openGoodsAuctionList() {
        // Empty bundle; openRouter reaches this for redirect type 21.
        Bundle bundle = new Bundle();
        ActivityNavigator.getInstance().startActivity(GoodsAuctionListActivity.class, bundle);
    }

    public void openGoodsAuctionDetail(int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        ActivityNavigator.getInstance().startActivity(GoodsAuctionDetailActivity.class, bundle);
    }

    public void openGoodsRelevant(int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        ActivityNavigator.getInstance().startActivity(GoodsRelevantActivity.class, bundle);
    }

    public void openEvaluated(int data) {
        // The int is stored under data, not id.
        Bundle bundle = new Bundle();
        bundle.putInt("data", data);
        ActivityNavigator.getInstance().startActivity(EvaluatedActivity.class, bundle);
    }

    public void openCrowdFundingDetail(String id) {
        // Reached from openRouter for redirect type 12 with the unparsed item id.
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        ActivityNavigator.getInstance().startActivity(CrowdFundingDetailActivity.class, bundle);
    }

    //--------------------------- 文博 ----------------------------

    /**
     * 帖子详情
     */
    public void openBlogDetails3(int id) {
        // Reached from openRouter for redirect type 4.
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        ActivityNavigator.getInstance().startActivity(BlogDetails3Activity.class, bundle);
    }

    public void openBlogDetails(int id) {
        // The one-argument overload starts BlogDetails2Activity and is used for redirect type 5.
        // The two-argument overload below starts BlogDetailsActivity with an added type.
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        ActivityNavigator.getInstance().startActivity(BlogDetails2Activity.class, bundle);
    }

    public void openBlogDetails(int id, int type) {
        // id and type are both ints; nothing is checked here.
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putInt("type", type);
        ActivityNavigator.getInstance().startActivity(BlogDetailsActivity.class, bundle);
    }

    /**
     * 帖子评论
     */
    public void openCommentDetail(String refId, int id, int userId, int category) {
        // The four comment screens share one bundle layout: refId under ref_id, id under id,
        // userId under type, and category under source_type.
        Bundle bundle = new Bundle();
        bundle.putString("ref_id", refId);
        bundle.putInt("id", id);
        bundle.putInt("type", userId);
        bundle.putInt("source_type", category);
        ActivityNavigator.getInstance().startActivity(CommentDetailActivity.class, bundle);
    }

    public void openCommentDetail2(String refId, int id, int userId, int category) {
        // Same layout as openCommentDetail, targeting CommentDetail2Activity.
        Bundle bundle = new Bundle();
        bundle.putString("ref_id", refId);
        bundle.putInt("id", id);
        bundle.putInt("type", userId);
        bundle.putInt("source_type", category);
        ActivityNavigator.getInstance().startActivity(CommentDetail2Activity.class, bundle);
    }

    public void openCommentDetail3(String refId, int id, int userId, int category) {
        // Same layout, targeting CommentDetail3Activity.
        Bundle bundle = new Bundle();
        bundle.putString("ref_id", refId);
        bundle.putInt("id", id);
        bundle.putInt("type", userId);
        bundle.putInt("source_type", category);
        ActivityNavigator.getInstance().startActivity(CommentDetail3Activity.class, bundle);
    }

    /**
     * 评论完成页
     */
    public void openCommentComplete(String refId, int id, int userId, int category) {
        // Same layout for the completion screen.
        Bundle bundle = new Bundle();
        bundle.putString("ref_id", refId);
        bundle.putInt("id", id);
        bundle.putInt("type", userId);
        bundle.putInt("source_type", category);
        ActivityNavigator.getInstance().startActivity(CommentCompleteActivity.class, bundle);
    }

    /**
     * 发布帖子页
     */
    public void openBlogPublish(String topic) {
        // The topic string is forwarded; openBlogPublish2 and openBlogPublish3 use the same key.
        Bundle bundle = new Bundle();
        bundle.putString("topic", topic);
        ActivityNavigator.getInstance().startActivity(BlogPublishActivity.class, bundle);
    }

    public void openBlogPublish2(String topic) {
        Bundle bundle = new Bundle();
        bundle.putString("topic", topic);
        ActivityNavigator.getInstance().startActivity(BlogPublish2Activity.class, bundle);
    }

    /**
     * 跳转分享页面
     */
    public void openCollectionShare(CollectionDetailBo bo) {
        // The detail object travels as JSON under data.
        Bundle bundle = new Bundle();
        bundle.putString("data", GsonUtils.getInstance().toJson(bo));
        ActivityNavigator.getInstance().startActivity(CollectionShareActivity.class, bundle);
    }

    public void openBlogPublish3(String topic) {
        Bundle bundle = new Bundle();
        bundle.putString("topic", topic);
        ActivityNavigator.getInstance().startActivity(BlogPublish3Activity.class, bundle);
    }

    /**
     * 话题详情页
     */
    public void openTopic(String topicName, String topicId) {
        // Builds a TopicBo from name and id and sends it as a Serializable under source_type.
        // openTopicByName passes an empty id, and openRouter case 16 passes the banner's tag name
        // and item id.
        Bundle bundle = new Bundle();
        TopicBo bo = new TopicBo();
        bo.setTopicName(topicName);
        bo.setTopicId(topicId);
        bundle.putSerializable("source_type", bo);
        ActivityNavigator.getInstance().startActivity(TopicDetailActivity.class, bundle);
    }

    /**
     * 话题详情页：原生话题打开详情页，H5 话题打开网页
     */
    public void openTopic(TopicBo bo) {
        // A null topic returns without any action.
        if (bo == null) {
            return;
        }
        // The topic type decides the target. The native value opens the detail screen with the
        // object itself, the H5 value opens its topicUrl in the web view, and any other value does
        // nothing.
        if (TopicJumpType.TOPIC_JUMP_TYPE_NATIVE.getValue() == bo.getTopicType()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("source_type", bo);
            ActivityNavigator.getInstance().startActivity(TopicDetailActivity.class, bundle);
        } else if (TopicJumpType.TOPIC_JUMP_TYPE_H5.getValue() == bo.getTopicType()) {
            // Going through openCommonWebView means a topic with a null or empty URL opens
            // nothing.
            getInstance().openCommonWebView(new JsCallData(bo.getTopicUrl()));
        }
    }

    /**
     * 话题详情页
     */
    public void openTopicByName(String topicName) {
        // Empty id; the topic is identified by name only.
        openTopic(topicName, "");
    }

    public void openSubscriptionTopic() {
        ActivityNavigator.getInstance().startActivity(SubscriptionTopicActivity.class);
    }

    /**
     * 热门话题列表页
     */
    public void openHotTopic(PlazaCategoryBo bo) {
        // The category object is serialized to JSON under data.
        String data = GsonUtils.getInstance().toJson(bo);
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        ActivityNavigator.getInstance().startActivity(HotTopicActivity.class, bundle);
    }

    public void openPlayVideo(String cover, String url) {
        // A null cover or URL becomes an empty string, so the player always finds both keys as
        // non-null strings.
        if (null == cover) cover = "";
        if (null == url) url = "";
        Bundle bundle = new Bundle();
        bundle.putString("video_cover", cover);
        bundle.putString("video_url", url);
        // Autoplay is always on for both overloads.
        bundle.putBoolean("video_auto_play", true);
        ActivityNavigator.getInstance().startActivity(PlayPickActivity.class, bundle);
    }

    public void openPlayVideo(Context context, View view, String cover, String url) {
        if (null == cover) cover = "";
        if (null == url) url = "";
        // This overload starts the player directly with ContextCompat instead of
        // ActivityNavigator, so context must be an Activity for the scene-transition options.
        Intent intent = new Intent(context, PlayPickActivity.class);
        intent.putExtra("video_cover", cover);
        intent.putExtra("video_url", url);
        intent.putExtra("video_auto_play", true);
        // The view is paired with the fixed name img_transition, which the player's shared element
        // must carry for the animation to match.
        Pair<View, String> pair = new Pair<>(view, "img_transition");
        ContextCompat.startActivity(context, intent,
                ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context, pair).toBundle());
    }

    public void openArtistDetail(String id) {
        // The artist id is a string, unlike the int id of openArtistArticleDetails.
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        ActivityNavigator.getInstance().startActivity(ArtistDetailActivity.class, bundle);
    }

    public void openArtistArticleDetails(int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        ActivityNavigator.getInstance().startActivity(ArtistArticleDetailsActivity.class, bundle);
    }

    public void openArtworkDetail(String id) {
        // The artwork id is a string and is forwarded unparsed.
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        ActivityNavigator.getInstance().startActivity(ArtworkDetailActivity.class, bundle);
    }

    //--------------------------- 课程 ----------------------------

    public void openCourseList() {
        // Empty bundle; openRouter reaches this for redirect type 32.
        Bundle bundle = new Bundle();
        ActivityNavigator.getInstance().startActivity(CourseListActivity.class, bundle);
    }

    public void openCourseDetail(String id) {
        // Reached from openRouter for redirect type 33 with the unparsed item id.
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        ActivityNavigator.getInstance().startActivity(CourseDetailActivity.class, bundle);
    }

    public void openChapterList(String id) {
        // The chapter list is keyed by the course id string.
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        ActivityNavigator.getInstance().startActivity(ChapterListActivity.class, bundle);
    }

    //--------------------------- 我的 ----------------------------

    public void openUserCollect(UserInfoBo bo) {
        Bundle bundle = new Bundle();
        // A null user becomes an empty string under data rather than a missing key or a null
        // value.
        bundle.putString("data", bo != null ? GsonUtils.getInstance().toJson(bo) : "");
        ActivityNavigator.getInstance().startActivity(UserCollectActivity.class, bundle);
    }

    /**
     * 打开浏览历史
     */
    public void openBrowseTrack() {
        ActivityNavigator.getInstance().startActivity(BrowseTrack2Activity.class);
    }

    public void openBrowseTrack2() {
        ActivityNavigator.getInstance().startActivity(BrowseTrackActivity.class);
    }

    public void openCustomFundingManager() {
        ActivityNavigator.getInstance().startActivity(CrowdFundingActivity.class);
    }

    public void openAugmentedImageListActivity(int showType, ArrayList<String> images, String jumpLink) {
        // showType, the image list and the jump link are passed through; the list is stored even
        // if null.
        Bundle bundle = new Bundle();
        bundle.putInt("show_type", showType);
        bundle.putStringArrayList("show_image_array", images);
        bundle.putString("jump_link", jumpLink);
        ActivityNavigator.getInstance().startActivity(AugmentedImageActivity.class, bundle);
    }

    public void openOrderActivity(int id) {
        // The id goes under data as an int. The no-argument overload below sends no data key.
        Bundle bundle = new Bundle();
        bundle.putInt("data", id);
        ActivityNavigator.getInstance().startActivity(OrderActivity.class, bundle);
    }

    public void openOrderActivity() {
        ActivityNavigator.getInstance().startActivity(OrderActivity.class);
    }

    public void openServiceTypeActivity(String id, String data, String event, int mode, int tab) {
        // All five values are forwarded unchanged; mode and tab are ints.
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("data", data);
        bundle.putString("event", event);
        bundle.putInt("mode", mode);
        bundle.putInt("tab", tab);
        ActivityNavigator.getInstance().startActivity(ServiceTypeActivity.class, bundle);
    }

    public void openRefundProgressActivity(String id, String data, int refundExchangeType) {
        // refundExchangeType travels beside the id and data strings.
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("data", data);
        bundle.putInt("refund_exchange_type", refundExchangeType);
        ActivityNavigator.getInstance().startActivity(RefundProgressActivity.class, bundle);
    }

    public void openRefund(String id, String data, String type, String event, int mode, int refundExchangeType,
            int tab) {
        // Carries the full refund context: three strings, an event, and three ints for mode,
        // refund-exchange type and tab.
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("data", data);
        bundle.putString("type", type);
        bundle.putString("event", event);
        bundle.putInt("mode", mode);
        bundle.putInt("refund_exchange_type", refundExchangeType);
        bundle.putInt("tab", tab);
        ActivityNavigator.getInstance().startActivity(OrderRefundActivity.class, bundle);
    }

    public void openExchange(String id, String data, String event, int refundExchangeType) {
        // Same keys as openRefund minus type, mode and tab.
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("data", data);
        bundle.putString("event", event);
        bundle.putInt("refund_exchange_type", refundExchangeType);
        ActivityNavigator.getInstance().startActivity(ExchangeActivity.class, bundle);
    }

    public void openLogisticsOrderNumber(RefundBo bo, int refundExchangeType) {
        // The refund object is serialized to JSON, and refundExchangeType travels beside it as an
        // int.
        Bundle bundle = new Bundle();
        bundle.putString("data", GsonUtils.getInstance().toJson(bo));
        bundle.putInt("refund_exchange_type", refundExchangeType);
        ActivityNavigator.getInstance().startActivity(LogisticsOrderNumberActivity.class, bundle);
    }

    /**
     * 取消订单
     */
    public void openOrderCancel(OrderBo bo) {
        // The order object is serialized to JSON under data.
        Bundle bundle = new Bundle();
        bundle.putString("data", GsonUtils.getInstance().toJson(bo));
        ActivityNavigator.getInstance().startActivity(OrderCancelActivity.class, bundle);
    }

    public void openOrderConfirm(String data) {
        // Every openOrderConfirm variant ends in the six-argument method. Missing values default
        // to type "goods", id 0, extras "", mode false and sourceType "". Example:
        // openOrderConfirm("x") stores type goods, data x, id 0, empty extras, mode false and an
        // empty source_type.
        openOrderConfirm("goods", data, 0, "");
    }

    public void openOrderConfirm(String type, String data) {
        openOrderConfirm(type, data, 0, "");
    }

    public void openOrderConfirm(String data, int id, String extras) {
        openOrderConfirm("goods", data, id, extras);
    }

    public void openOrderConfirm(String type, String data, int id, String extras) {
        openOrderConfirm(type, data, id, extras, false);
    }

    public void openOrderConfirm(String data, int id, String extras, boolean mode, String sourceType) {
        openOrderConfirm("goods", data, id, extras, mode, sourceType);
    }

    public void openOrderConfirm(String type, String data, int id, String extras, boolean mode) {
        openOrderConfirm(type, data, id, extras, mode, "");
    }

    public void openOrderConfirm(String type, String data, int id, String extras, boolean mode, String sourceType) {
        // Every key is always written, so OrderConfirmActivity never sees a missing entry. Null
        // strings from callers are stored as null.
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("data", data);
        bundle.putInt("id", id);
        bundle.putString("extras", extras);
        bundle.putBoolean("mode", mode);
        bundle.putString("source_type", sourceType);
        ActivityNavigator.getInstance().startActivity(OrderConfirmActivity.class, bundle);
    }

    public void openOrderDetails(Long id) {
        Bundle bundle = new Bundle();
        // id must be non-null, because putLong takes a primitive and unboxing a null Long throws a
        // NullPointerException. openRouter case 10 supplies the value from Long.valueOf, whose
        // NumberFormatException it catches.
        bundle.putLong("data", id);
        ActivityNavigator.getInstance().startActivity(OrderDetailsActivity.class, bundle);
    }

    public void openCrowdFundingOrderDetails(String id) {
        // The crowdfunding order id stays a string, unlike the long used by openOrderDetails.
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        ActivityNavigator.getInstance().startActivity(CrowdFundingOrderDetailsActivity.class, bundle);
    }

    public void openEvaluation(String data) {
        // The data string is forwarded unparsed.
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        ActivityNavigator.getInstance().startActivity(EvaluationActivity.class, bundle);
    }

    public void openMineBind() {
        ActivityNavigator.getInstance().startActivity(MineBindingActivity.class);
    }

    public void openMineVerificationCode() {
        ActivityNavigator.getInstance().startActivity(MineVerificationCodeActivity.class);
    }

    /**
     * 地址管理页面
     */
    public void openAddressManager() {
        // Delegates with a null event, which is still stored under the event key.
        openAddressManager(null);
    }

    public void openAddressManager(String event) {
        // event may be null and is written as is.
        Bundle bundle = new Bundle();
        bundle.putString("event", event);
        ActivityNavigator.getInstance().startActivity(AddressManagerActivity.class, bundle);
    }

    /**
     * 地址编辑
     */
    public void openAddressActivity() {
        // Delegates with a null event.
        openAddressActivity(null);
    }

    public void openAddressActivity(String event) {
        Bundle bundle = new Bundle();
        bundle.putString("event", event);
        ActivityNavigator.getInstance().startActivity(AddressActivity.class, bundle);
    }

    public void openAddressActivity(String event, AddressBo bo) {
        // Serializes the address for editing. A null bo is handed to GsonUtils as is.
        String data = GsonUtils.getInstance().toJson(bo);
        Bundle bundle = new Bundle();
        bundle.putString("event", event);
        bundle.putString("data", data);
        ActivityNavigator.getInstance().startActivity(AddressActivity.class, bundle);
    }

    public void openCouponActivity(String event) {
        // openRouter passes a null event for redirect type 11.
        Bundle bundle = new Bundle();
        bundle.putString("event", event);
        ActivityNavigator.getInstance().startActivity(CouponActivity.class, bundle);
    }

    public void openCouponSelectActivity(String event, String data, String id) {
        // event, data and id are forwarded as strings.
        Bundle bundle = new Bundle();
        bundle.putString("event", event);
        bundle.putString("data", data);
        bundle.putString("id", id);
        ActivityNavigator.getInstance().startActivity(CouponSelectActivity.class, bundle);
    }

    /**
     * 消息设置
     */
    public void openMessageSetting() {
        ActivityNavigator.getInstance().startActivity(MessageSettingActivity.class);
    }

    public void openAccountManagement() {
        ActivityNavigator.getInstance().startActivity(AccountManagementActivity.class);
    }

    public void openMinePrivacySetting() {
        ActivityNavigator.getInstance().startActivity(MinePrivacySetting2Activity.class);
    }

    public void openMineSetting() {
        ActivityNavigator.getInstance().startActivity(MineSettingActivity.class);
    }

    public void openLogin() {
        // Delegates with an empty event string.
        openLogin("");
    }

    public void openLogin(String event) {
        // The event string is forwarded for the login screen to report back with.
        Bundle bundle = new Bundle();
        bundle.putString("event", event);
        ActivityNavigator.getInstance().startActivity(LoginActivity.class, bundle);
    }

    public void openMineWealth() {
        ActivityNavigator.getInstance().startActivity(MineWealth2Activity.class);
    }

    public void openMineCertification() {
        ActivityNavigator.getInstance().startActivity(MineCertificationActivity.class);
    }

    public void openMineBindPhone(int type) {
        // The type int selects the binding flow; the overload below adds a tab string.
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        ActivityNavigator.getInstance().startActivity(MineBindPhoneActivity.class, bundle);
    }

    public void openMineBindPhone(int type, String tab) {
        // Same type key plus a tab string.
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("tab", tab);
        ActivityNavigator.getInstance().startActivity(MineBindPhoneActivity.class, bundle);
    }

    public void openMinePublishedDetail() {
        // No extras, unlike the overload below, which always writes a data key.
        ActivityNavigator.getInstance().startActivity(MinePublishedDetail3Activity.class);
    }

    public void openMinePublishedDetail(UserInfoBo bo) {
        Bundle bundle = new Bundle();
        // Same null handling as openUserCollect: a null user becomes an empty string.
        bundle.putString("data", bo != null ? GsonUtils.getInstance().toJson(bo) : "");
        ActivityNavigator.getInstance().startActivity(MinePublishedDetail3Activity.class, bundle);
    }

    public void openPersonalInformation() {
        ActivityNavigator.getInstance().startActivity(PersonalInformationActivity.class);
    }

    public void openOpinionFeedback(int index) {
        // index goes under type; openRouter uses 1 for redirect type 27.
        Bundle bundle = new Bundle();
        bundle.putInt("type", index);
        ActivityNavigator.getInstance().startActivity(OpinionFeedbackActivity.class, bundle);
    }

    public void openOpinionFeedback(int index, String hint) {
        // Same type key plus a hint string.
        Bundle bundle = new Bundle();
        bundle.putInt("type", index);
        bundle.putString("hint", hint);
        ActivityNavigator.getInstance().startActivity(OpinionFeedbackActivity.class, bundle);
    }

    public void openPaymentPick(String data) {
        // Wraps a single order in a one-element array so PaymentPickActivity always reads a String
        // array.
        openPaymentPick(new String[]{data});
    }

    public void openPaymentPick(String[] data) {
        // A null array is stored as is.
        Bundle bundle = new Bundle();
        bundle.putStringArray("data", data);
        ActivityNavigator.getInstance().startActivity(PaymentPickActivity.class, bundle);
    }

    public void openPaymentResult(String orderId, boolean success) {
        // Wraps the single order id in a one-element array, as openPaymentPick does.
        openPaymentResult(new String[]{orderId}, success);
    }

    public void openPaymentResult(String[] orderIds, boolean success) {
        // The success flag is stored under order_status beside the order ids.
        Bundle bundle = new Bundle();
        bundle.putStringArray("order_id", orderIds);
        bundle.putBoolean("order_status", success);
        ActivityNavigator.getInstance().startActivity(PaymentResultActivity.class, bundle);
    }

    //--------------------------- 弹框 ----------------------------

    public void showComplaintDialog(int type, int sourceType, int id, String data, Context context) {
        // The dialog is created before the context check, so with a context that is not a
        // FragmentActivity it is built and dropped without being shown.
        BaseAppCompatDialogFragment dialogFragment =
                ComplaintDialogFragment.Companion.newInstance(type, sourceType, id, data);
        // The tag given to show identifies this dialog in the activity's fragment manager; each
        // dialog method uses its own tag.
        if (context != null && context instanceof FragmentActivity) {
            dialogFragment.show(((FragmentActivity) context).getSupportFragmentManager(), "complaintDialogFragment");
        }
    }

    /**
     * 修改个人信息
     */
    public void showInfoEditDialog(int editType, String content, Context context) {
        // The edit type and current content are handed to MineInfoEditDialogFragment's companion
        // factory.
        BaseAppCompatDialogFragment dialogFragment = MineInfoEditDialogFragment.Companion.newInstance(editType, content);
        if (content != null && context instanceof FragmentActivity) {
            dialogFragment.show(((FragmentActivity) context).getSupportFragmentManager(), "mineInfoEditDialogFragment");
        }
    }

    /**
     * 账户通用弹框
     */
    public void showCommonDialog(String title, String content, String hint, String cancelText, String confirmText,
            String event, String data, boolean cancelable, Context context) {
        // Same parameters and fragment class as showUserBindDialog; only the fragment-manager tag
        // differs.
        BaseAppCompatDialogFragment dialogFragment = CommonDialogFragment.Companion.newInstance(title, content, hint,
                cancelText, confirmText, event, data, cancelable);
        if (context != null && context instanceof FragmentActivity) {
            dialogFragment.show(((FragmentActivity) context).getSupportFragmentManager(), "commonDialogFragment");
        }
    }

    /**
     * 全局通用弹框：取消按钮发出 cancelEvent，确认按钮发出 confirmEvent
     */
    public void showGlobalDialog(String title, String content, String cancelText, String confirmText,
            String confirmEvent, String cancelEvent, String data, boolean cancelable, Context context) {
        // hint is fixed to null, confirmEvent fills the factory's event slot, and cancelEvent is
        // passed as an extra trailing argument. Note that the parameter list names confirmEvent
        // before cancelEvent.
        BaseAppCompatDialogFragment dialogFragment = CommonDialogFragment.Companion.newInstance(title, content, null,
                cancelText, confirmText, confirmEvent, data, cancelable, cancelEvent);
        if (context != null && context instanceof FragmentActivity) {
            dialogFragment.show(((FragmentActivity) context).getSupportFragmentManager(), "globalDialogFragment");
        }
    }

    /**
     * 账户绑定弹框
     */
    public void showUserBindDialog(String title, String content, String hint, String cancelText, String confirmText,
            String event, String data, boolean cancelable, Context context) {
        // Uses the CommonDialogFragment factory with the tag UserBindDialogFragment.
        BaseAppCompatDialogFragment dialogFragment = CommonDialogFragment.Companion.newInstance(title, content, hint,
                cancelText, confirmText, event, data, cancelable);
        if (context != null && context instanceof FragmentActivity) {
            dialogFragment.show(((FragmentActivity) context).getSupportFragmentManager(), "UserBindDialogFragment");
        }
    }

    public void showVerificationCodeDialog(String title, String content, String hint, String cancelText,
            String confirmText, String event, String data, boolean cancelable, Context context) {
        // Same argument list as showCommonDialog, routed to the verification-code dialog.
        BaseAppCompatDialogFragment dialogFragment = VerificationCodeDialogFragment.Companion.newInstance(title,
                content, hint, cancelText, confirmText, event, data, cancelable);
        if (context != null && context instanceof FragmentActivity) {
            dialogFragment.show(((FragmentActivity) context).getSupportFragmentManager(),
                    "verificationCodeDialogFragment");
        }
    }

    public void showAppUpgradeDialog(String title, String content, String hint, String cancelText,
            String confirmText, String event, String data, boolean cancelable, String extra, Context context) {
        // extra is forwarded as the factory's last argument.
        BaseAppCompatDialogFragment dialogFragment = AppUpgradeDialogFragment.Companion.newInstance(title, content,
                hint, cancelText, confirmText, event, data, cancelable, extra);
        // Only instanceof is checked here, and it is false for null, so a null context also skips
        // showing.
        if (context instanceof FragmentActivity) {
            dialogFragment.show(((FragmentActivity) context).getSupportFragmentManager(), "appUpgradeDialogFragment");
        }
    }

    public void showCouponDialog(Context context) {
        // Delegates with an empty data string.
        showCouponDialog("", context);
    }

    public void showCouponDialog(String data, Context context) {
        // data goes straight to the coupon dialog factory.
        BaseAppCompatDialogFragment dialogFragment = CouponDialogFragment.Companion.newInstance(data);
        if (context != null && context instanceof FragmentActivity) {
            dialogFragment.show(((FragmentActivity) context).getSupportFragmentManager(), "couponDialogFragment");
        }
    }

    public void showCouponPromotionDialog(BannerBo bo, Context context) {
        // The banner is serialized to JSON before it reaches the promotion dialog.
        String data = GsonUtils.getInstance().toJson(bo);
        BaseAppCompatDialogFragment dialogFragment = CouponPromotionDialogFragment.Companion.newInstance(data);
        if (context != null && context instanceof FragmentActivity) {
            dialogFragment.show(((FragmentActivity) context).getSupportFragmentManager(),
                    "couponPromotionDialogFragment");
        }
    }

    public void showServiceDesDialog(String content, Context context) {
        // The content text goes straight to the service description dialog factory.
        BaseAppCompatDialogFragment dialogFragment = ServiceDesDialogFragment.Companion.newInstance(content);
        if (context != null && context instanceof FragmentActivity) {
            dialogFragment.show(((FragmentActivity) context).getSupportFragmentManager(), "serviceDesDialogFragment");
        }
    }

    public void showDeleteDialog(String id, String type, Context context) {
        // id and type identify what the delete dialog acts on.
        BaseAppCompatDialogFragment dialogFragment = DeleteDialogFragment.Companion.newInstance(id, type);
        if (context != null && context instanceof FragmentActivity) {
            dialogFragment.show(((FragmentActivity) context).getSupportFragmentManager(), "deleteDialogFragment");
        }
    }

    public void showCommentDialog(String type, int id, int index, String data, Context context) {
        // type, id, index and data are forwarded to the comment dialog factory unchanged.
        BaseAppCompatDialogFragment dialogFragment = CommentDialogFragment.Companion.newInstance(type, id, index, data);
        if (context != null && context instanceof FragmentActivity) {
            dialogFragment.show(((FragmentActivity) context).getSupportFragmentManager(), "commentDialogFragment");
        }
    }

    public void showComment2Dialog(String type, String refId, int id, int index, String data, Context context) {
        // Delegates with a null extra.
        showComment2Dialog(type, refId, id, index, data, context, null);
    }

    public void showComment2Dialog(String type, String refId, int id, int index, String data, Context context,
            String extra) {
        // Same pattern as showCommentDialog, with refId and an optional extra.
        BaseAppCompatDialogFragment dialogFragment =
                Comment2DialogFragment.Companion.newInstance(type, refId, id, index, data, extra);
        if (context != null && context instanceof FragmentActivity) {
            dialogFragment.show(((FragmentActivity) context).getSupportFragmentManager(), "comment2DialogFragment");
        }
    }

    public void showComment3Dialog(String type, int id, int index, String data, Context context) {
        // Delegates with a null extra.
        showComment3Dialog(type, id, index, data, context, null);
    }

    public void showComment3Dialog(String type, int id, int index, String data, Context context, String extra) {
        // Note that the tag here is commentDialog3Fragment.
        BaseAppCompatDialogFragment dialogFragment =
                Comment3DialogFragment.Companion.newInstance(type, id, index, data, extra);
        if (context != null && context instanceof FragmentActivity) {
            dialogFragment.show(((FragmentActivity) context).getSupportFragmentManager(), "commentDialog3Fragment");
        }
    }

    //--------------------------- 用户 ----------------------------

    public void openMineFocusFans(int type, UserInfoBo bo) {
        // The type int and the user as JSON go together; a null user is handed to GsonUtils as is.
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("data", GsonUtils.getInstance().toJson(bo));
        ActivityNavigator.getInstance().startActivity(MineFocusFans2Activity.class, bundle);
    }

    public void openMasterFilter() {
        // Empty bundle; no extras.
        Bundle bundle = new Bundle();
        ActivityNavigator.getInstance().startActivity(MasterFilterActivity.class, bundle);
    }

    public void openMasterList() {
        // Empty bundle; no extras.
        Bundle bundle = new Bundle();
        ActivityNavigator.getInstance().startActivity(MasterListActivity.class, bundle);
    }

    public void openMasterMap() {
        // Empty bundle; no extras.
        Bundle bundle = new Bundle();
        ActivityNavigator.getInstance().startActivity(MasterMapListActivity.class, bundle);
    }

    public void openPersonalBlog(int index) {
        // Reached from openRouter for redirect type 24.
        Bundle bundle = new Bundle();
        bundle.putInt("id", index);
        ActivityNavigator.getInstance().startActivity(PersonalBlogActivity.class, bundle);
    }

    public void openPersonalBlog(int index, Context context, View view) {
        // Transition overload: context must be an Activity for the cast below.
        Bundle bundle = new Bundle();
        bundle.putInt("id", index);
        // The view takes the personal-blog transition name from resources.
        view.setTransitionName(context.getString(R.string.transition_personal_blog));
        Intent intent = new Intent(context, PersonalBlogActivity.class);
        intent.putExtras(bundle);
        ActivityNavigator.getInstance().startActivity((Activity) context, intent, new View[]{view});
    }

    public void openPersonalBlog2(int index) {
        // Reached from openRouter for redirect type 25.
        Bundle bundle = new Bundle();
        bundle.putInt("id", index);
        ActivityNavigator.getInstance().startActivity(PersonalBlog2Activity.class, bundle);
    }

    /**
     * 大咖定制详情
     *
     * @param id
     */
    public void openMasterCustomDetail(String id) {
        // Reached from openRouter for redirect type 40 with the unparsed item id.
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        ActivityNavigator.getInstance().startActivity(MasterCustomDetailActivity.class, bundle);
    }

    /**
     * 问题详情
     *
     * @param id
     */
    public void openQuestionDetail(String id) {
        // The question id is a string and is forwarded unparsed.
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        ActivityNavigator.getInstance().startActivity(QuestionDetailActivity.class, bundle);
    }

    //--------------------------- 定制 ----------------------------

    public void openUserCultural() {
        // Starts CulturalPlanListActivity with no extras; openCulturalSchemeDetails starts the
        // same screen with a Parcelable.
        ActivityNavigator.getInstance().startActivity(CulturalPlanListActivity.class);
    }

    public void openCustomerGoods(String id) {
        Bundle bundle = new Bundle();
        // The id is stored under data, not under id.
        bundle.putString("data", id);
        ActivityNavigator.getInstance().startActivity(CustomGoodsDetailsActivity.class, bundle);
    }

    public void openCustomPlaceOrder(String id) {
        // Delegates with an empty data string.
        openCustomPlaceOrder(id, "");
    }

    /**
     * 定制下单
     */
    public void openCustomPlaceOrder(String id, String data) {
        // id and data are both forwarded as strings.
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("data", data);
        ActivityNavigator.getInstance().startActivity(CustomPlaceOrderActivity.class, bundle);
    }

    public void openAR() {
        // Empty bundle; no extras.
        Bundle bundle = new Bundle();
        ActivityNavigator.getInstance().startActivity(ARActivity.class, bundle);
    }

    private void openCustomCreative() {
        // Private, and only openRouter case 28 calls it; it selects the custom_creative mode of
        // CustomCreativeActivity.
        Bundle bundle = new Bundle();
        bundle.putString("mode", "custom_creative");
        ActivityNavigator.getInstance().startActivity(CustomCreativeActivity.class, bundle);
    }

    /**
     * 人工 定制
     */
    private void openCustomManual() {
        // Private; openRouter case 29 reaches it. Same screen as openCustomCreative with mode
        // custom_manual.
        Bundle bundle = new Bundle();
        bundle.putString("mode", "custom_manual");
        ActivityNavigator.getInstance().startActivity(CustomCreativeActivity.class, bundle);
    }

    /**
     * 人工 定制
     */
    public void openCustomManual2() {
        // Public variant on the same screen with mode custom_manual2.
        Bundle bundle = new Bundle();
        bundle.putString("mode", "custom_manual2");
        ActivityNavigator.getInstance().startActivity(CustomCreativeActivity.class, bundle);
    }

    /**
     * 人工 提交问题
     */
    public void openCustomManualQuestion(UserCustomizationBo bo) {
        // The customization object travels as JSON under data.
        Bundle bundle = new Bundle();
        bundle.putString("data", GsonUtils.getInstance().toJson(bo));
        ActivityNavigator.getInstance().startActivity(QuestionCustomActivity.class, bundle);
    }

    public void openCustomService() {
        Bundle bundle = new Bundle();
        ActivityNavigator.getInstance().startActivity(CustomServiceActivity.class, bundle);
    }

    public void openCulturalElementList(int type) {
        Bundle bundle = new Bundle();
        // The element type int is stored under cultural_element_type.
        bundle.putInt("cultural_element_type", type);
        ActivityNavigator.getInstance().startActivity(CulturalElementListActivity.class, bundle);
    }

    public void openCulturalSticker(int tab) {
        Bundle bundle = new Bundle();
        // The tab int picks the sticker screen's starting tab.
        bundle.putInt("tab", tab);
        ActivityNavigator.getInstance().startActivity(CulturalStickerActivity.class, bundle);
    }

    public void openCulturalSticker(String id, String imageUrl) {
        // Opening a sticker with a specific image passes id and image_url.
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("image_url", imageUrl);
        // Opening with an image always uses tab 1, whatever tab the int overload would be given.
        bundle.putInt("tab", 1);
        ActivityNavigator.getInstance().startActivity(CulturalStickerActivity.class, bundle);
    }

    public void openCulturalElementDetails(String id) {
        // The element id is a string and is forwarded unparsed.
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        ActivityNavigator.getInstance().startActivity(CulturalElementDetailsActivity.class, bundle);
    }

    public void openCulturalPainter(int id) {
        Bundle bundle = new Bundle();
        // The painter takes an int id.
        bundle.putInt("id", id);
        ActivityNavigator.getInstance().startActivity(CulturalPainterActivity.class, bundle);
    }

    public void openCulturalList() {
        // Empty bundle; no extras.
        Bundle bundle = new Bundle();
        ActivityNavigator.getInstance().startActivity(CulturalListActivity.class, bundle);
    }

    public void openCulturalJoint() {
        // No extras.
        ActivityNavigator.getInstance().startActivity(CulturalJointActivity.class);
    }

    public void openCulturalPlanOption() {
        // Empty bundle; no extras.
        Bundle bundle = new Bundle();
        ActivityNavigator.getInstance().startActivity(CulturalPlanOptionActivity.class, bundle);
    }

    /**
     * 方案详情
     */
    public void openCulturalSchemeDetails(CulturalPlanOptionBo bo) {
        Bundle bundle = new Bundle();
        // The plan option travels as a Parcelable rather than as JSON like most objects here, so
        // CulturalPlanOptionBo must implement Parcelable. It opens CulturalPlanListActivity, the
        // same screen openUserCultural opens without data.
        bundle.putParcelable("data", bo);
        ActivityNavigator.getInstance().startActivity(CulturalPlanListActivity.class, bundle);
    }

    /**
     * 文创详情页
     *
     * @param id
     */
    public void openCreationDetail(String id) {
        // Reached from openRouter for redirect type 14 with the unparsed item id.
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        ActivityNavigator.getInstance().startActivity(CreationDetailActivity.class, bundle);
    }

    public void openCreationDetail(String id, Context context, View view) {
        // Transition overload: context must be an Activity, and the view uses the goods-list
        // transition name.
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        view.setTransitionName(context.getString(R.string.transition_goods_list2_image));
        Intent intent = new Intent(context, CreationDetailActivity.class);
        intent.putExtras(bundle);
        ActivityNavigator.getInstance().startActivity((Activity) context, intent, new View[]{view});
    }

    public void openFavorite() {
        // No extras.
        ActivityNavigator.getInstance().startActivity(FavoriteActivity.class);
    }

    /**
     * 商品匹配列表
     *
     * @param id
     */
    public void openGoodsMatchingList(String id) {
        // The goods id is a string and is forwarded unparsed.
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        ActivityNavigator.getInstance().startActivity(GoodsMatchingListActivity.class, bundle);
    }

    //--------------------------- Banner 跳转 ----------------------------

    public void openBannerAlbum(BannerBo bo) {
        // bo must be non-null. The banner's item id becomes a CreationBo's creationId, nested as
        // JSON inside a ShellBo with mode album. openRouter case 15 calls this.
        ShellBo shellBo = new ShellBo();
        shellBo.setMode("album");
        CreationBo creationBo = new CreationBo();
        creationBo.setCreationId(bo.getRedirectItemId());
        shellBo.setData(GsonUtils.getInstance().toJson(creationBo));
        String data = GsonUtils.getInstance().toJson(shellBo);
        // The banner title goes to the shell's tab extra through the three-argument openShell.
        openShell(AlbumFragment.class.getName(), data, bo.getTitle());
    }

    /**
     * 藏品详情类型改为网页跳转后再路由
     */
    public void openBannerWeb(BannerBo bo) {
        // Redirect type 1 (collection detail) is rewritten to 9 (web page) on the caller's own
        // object before routing, so that banner opens its redirectUrl in the web view and the
        // caller sees the changed type afterwards. Example: type 1 becomes 9, and type 2 stays 2
        // and still opens goods details. bo must be non-null, because it is read before
        // openRouter's null check.
        if (bo.getRedirectType() == 1) {
            bo.setRedirectType(9);
        }
        // The boolean result of openRouter is discarded here.
        openRouter(bo);
    }

    /**
     * 按 Banner 的跳转类型打开对应页面
     *
     * @return 已处理返回 true
     */
    public boolean openRouter(BannerBo bo) {
        // A null banner skips the switch and returns false.
        if (bo != null) {
            try {
                // Types without a case, such as 8, 17, 18 or 39, hit default, break out and return
                // false.
                int redirectType = bo.getRedirectType();
                switch (redirectType) {
                    case 1:
                        // Numeric item ids are parsed inside the cases. A null or non-numeric id
                        // throws NumberFormatException, which the catch below turns into a false
                        // result. Example: type 2 with id "42" opens goods details for 42 and
                        // returns true, while id "4x" returns false and opens nothing.
                        getInstance().openCollectionDetail(Integer.parseInt(bo.getRedirectItemId()));
                        return true;
                    case 2:
                        getInstance().openGoodsDetails(Integer.parseInt(bo.getRedirectItemId()));
                        return true;
                    case 3:
                        // Types 3 and 7 both open the same goods classify screen by int id.
                        getInstance().openGoodsClassify(Integer.parseInt(bo.getRedirectItemId()));
                        return true;
                    case 4:
                        // Types 4 and 5 differ only in the target: BlogDetails3Activity versus
                        // BlogDetails2Activity.
                        openBlogDetails3(Integer.parseInt(bo.getRedirectItemId()));
                        return true;
                    case 5:
                        openBlogDetails(Integer.parseInt(bo.getRedirectItemId()));
                        return true;
                    case 6:
                        getInstance().openBrandDetail(Integer.parseInt(bo.getRedirectItemId()));
                        return true;
                    case 7:
                        openGoodsClassify(Integer.parseInt(bo.getRedirectItemId()));
                        return true;
                    case 9:
                        // Web banners use redirectUrl, not the item id. A null or empty URL is
                        // dropped inside openCommonWebView, yet this case still returns true.
                        openCommonWebView(new JsCallData(bo.getRedirectUrl()));
                        return true;
                    case 10:
                        // Long.valueOf also throws NumberFormatException on a malformed or null
                        // id, so this case shares the same catch.
                        openOrderDetails(Long.valueOf(bo.getRedirectItemId()));
                        return true;
                    case 11:
                        // Opens the coupon screen with a null event.
                        openCouponActivity(null);
                        return true;
                    case 12:
                        // Cases that pass the item id on as a string (12, 14, 16, 33, 40) parse
                        // nothing here, so they return true even when the id is null.
                        openCrowdFundingDetail(bo.getRedirectItemId());
                        return true;
                    case 13:
                        openMessageNotify(1);
                        return true;
                    case 14:
                        openCreationDetail(bo.getRedirectItemId());
                        return true;
                    case 15:
                        openBannerAlbum(bo);
                        return true;
                    case 16:
                        // The banner's tag name becomes the topic name and its item id the topic
                        // id.
                        openTopic(bo.getTagName(), bo.getRedirectItemId());
                        return true;
                    case 19: {
                        // The VR collection page is another ShellActivity page. A ShellBo with a
                        // fixed tab label and mode collection_search_vr_key is serialized and
                        // given to the collection search fragment.
                        ShellBo shellBo = new ShellBo();
                        shellBo.setTab("VR\u85cf\u54c1");
                        shellBo.setMode("collection_search_vr_key");
                        String data = GsonUtils.getInstance().toJson(shellBo);
                        getInstance().openShell(CollectionSearchPage.class.getName(), data);
                        return true;
                    }
                    case 20:
                        openCollectionGuide();
                        return true;
                    case 21:
                        openGoodsAuctionList();
                        return true;
                    case 22:
                        openRelic();
                        return true;
                    case 23: {
                        // Shows the goods tab fragment inside the shell with mode normal and no
                        // other fields set.
                        ShellBo shellBo = new ShellBo();
                        shellBo.setMode("normal");
                        String data = GsonUtils.getInstance().toJson(shellBo);
                        getInstance().openShell(GoodsTabFragment.class.getName(), data);
                        return true;
                    }
                    case 24:
                        // Types 24 and 25 choose between PersonalBlogActivity and
                        // PersonalBlog2Activity, both by parsed int id.
                        openPersonalBlog(Integer.parseInt(bo.getRedirectItemId()));
                        return true;
                    case 25:
                        openPersonalBlog2(Integer.parseInt(bo.getRedirectItemId()));
                        return true;
                    case 26:
                        openGoodsClassify2(Integer.parseInt(bo.getRedirectItemId()));
                        return true;
                    case 27:
                        openOpinionFeedback(1);
                        return true;
                    case 28:
                        // Types 28 and 29 reach the private creative and manual entries, which
                        // exist only for this switch.
                        openCustomCreative();
                        return true;
                    case 29:
                        openCustomManual();
                        return true;
                    case 30:
                        openMuseumList();
                        return true;
                    case 31:
                        // The class page is visible only when the carousel type equals 14;
                        // extendData is passed as the class JSON.
                        openCollectionClass(bo.getExtendData(), bo.getCarouselType() == 14);
                        return true;
                    case 32:
                        openCourseList();
                        return true;
                    case 33:
                        openCourseDetail(bo.getRedirectItemId());
                        return true;
                    case 34:
                        openPersonalInformation();
                        return true;
                    case 35:
                        openAccountManagement();
                        return true;
                    case 36:
                        // For types 36 to 38 a main-switch event is posted first and MainActivity
                        // is opened afterwards with an empty tab. Type 37 attaches the Integer 1
                        // as the event payload.
                        com.mirovik.core.annotations.EventBus.post("event_switch_main2_collection");
                        openMain2();
                        return true;
                    case 37:
                        com.mirovik.core.annotations.EventBus.post("event_switch_main2_blog", Integer.valueOf(1));
                        openMain2();
                        return true;
                    case 38:
                        com.mirovik.core.annotations.EventBus.post("event_switch_main2_home");
                        openMain2();
                        return true;
                    case 40:
                        openMasterCustomDetail(bo.getRedirectItemId());
                        return true;
                    case 101:
                        // openHistoryRiver reads neither argument, so the nulls have no effect.
                        openHistoryRiver((Context) null, (List<View>) null);
                        return true;
                    default:
                        break;
                }
            } catch (NumberFormatException exception) {
                // Only NumberFormatException is caught: the trace is printed and control falls
                // through to return false, so a malformed id ends as false instead of an
                // exception. Other runtime exceptions from the open methods propagate to the
                // caller.
                exception.printStackTrace();
            }
        }
        // Reached for a null banner, a type without a case, or a parse failure.
        return false;
    }

    private static class SingletonHolder {
        /**
         * Holder idiom: this nested class loads only when getInstance first touches INSTANCE, so
         * the router is created lazily and exactly once.
         */
        private static AppRouter INSTANCE = new AppRouter();
    }
}
