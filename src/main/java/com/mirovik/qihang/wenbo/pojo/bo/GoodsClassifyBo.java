/*
 * Carries one display entry made of many scalar fields plus links that let entries form trees.
 * childList, artistInfo and the customization fields hold further entries of this same type, and
 * refProductList holds GoodsBo records. It joins the same multi-type list as GoodsBo through
 * MultiItemEntity. Because the class has no setter for itemType, the view type stays at
 * GoodsBo.ITEM_TYPE_BRAND unless reflective filling, such as an "itemType" JSON key, changes it.
 * Every accessor reads or writes one field directly and stores lists and nested objects by
 * reference.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class GoodsClassifyBo implements MultiItemEntity {
    /**
     * Robust hook that is public, static and non-final. No method in this class reads it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private int category;               // 分类类型
    private int categoryId;
    private String coverUrl;            // 封面
    /**
     * Kept apart from coverUrl as a single String. Nothing here splits it into several URLs.
     */
    private String coverUrls;
    /**
     * Unlike in GoodsBo, the id here is a String, and so are price, brandId, chainId and
     * recognitionId. Moving values between the two classes needs an explicit conversion: for
     * example, Integer.parseInt on this id throws on null or non-numeric text.
     */
    private String id;
    private String title;
    private String content;
    private String contentSummary;
    private String subTitle;            // 副标题
    private int redirectType;
    private String redirectUrl;
    private int status;
    private int level;                  // 等级
    private String levelName;
    private String logo;
    private String brief;
    private int favoriteType;
    /**
     * Shares GoodsBo's ITEM_TYPE numbering, so one adapter can mix both classes. For objects made
     * with new GoodsClassifyBo(), this value stays 1000.
     */
    private int itemType = GoodsBo.ITEM_TYPE_BRAND;

    private String categoryName;        //分类名称

    private String summary;
    private String publishTime;
    private String skill;                //工艺
    private String material;            //材质
    private String mountStyle;          //装帧格式
    private String price;
    private String sequence;
    /**
     * A separate field from subTitle. The two names differ only in case, map to different JSON
     * keys and have their own getters. Reading the wrong one returns null even when the other one
     * is filled.
     */
    private String subtitle;
    private String brandId;
    private String skillName;
    private String dynasty;
    /**
     * Separate from dynasty. Each field is filled from its own key, and neither falls back to the
     * other.
     */
    private String dynastyc;
    /**
     * tags is one unsplit String. The separate tag and tagPosition fields are filled on their own
     * and are not derived from it.
     */
    private String tags;
    private String size;
    private List<CertificateBo> certificateImage;
    private String chainId;
    private String recognitionId;
    /**
     * A String rather than a boolean, and not derived from refProductTotal or refProductList. The
     * three values are filled independently, so they can disagree.
     */
    private String hasRefProduct;
    private String artistTitle;
    private String artistSubtitle;
    private String artistAvatarUrl;
    private String tag;
    private String tagPosition;
    private int refProductTotal;
    private int recommendType;
    private int bannerType;
    private String gifUrl;
    private String gifPosition;
    private String videoUrl;
    private int isFavorite;
    /**
     * Children of the same class, so entries can nest to any depth. Nothing here initializes this
     * field, so a walk over childList must handle null as well as an empty list.
     */
    private List<GoodsClassifyBo> childList;
    /**
     * Uses this same class, so artist data is read through the same getters as the outer entry.
     * Fields absent from the JSON stay null or 0.
     */
    private GoodsClassifyBo artistInfo;
    private int artistId;
    private int parentId;
    private int newsRefType;
    private int newsId;
    private int refProductId;
    /**
     * Links this entry to GoodsBo records. Each product keeps its own itemType, which is
     * ITEM_TYPE_BRAND unless its JSON sets another value.
     */
    private List<GoodsBo> refProductList;
    /**
     * customizationRefRecognition and the two customization lists all reuse this class. They sit
     * beside the RecognitionBo in recognition and the string recognitionId, and none of these is
     * kept in step with the others.
     */
    private GoodsClassifyBo customizationRefRecognition;
    private List<GoodsClassifyBo> customizationItemList;
    private List<GoodsClassifyBo> customizationCaseList;
    /**
     * customizeService, materialAllowRemark and sizeAllowRemark stay raw ints. This class turns
     * none of them into a boolean, so each caller decides which values count as set.
     */
    private int customizeService;
    private int materialAllowRemark;
    private int sizeAllowRemark;
    private String manualCustomizeId;
    /**
     * Starts at 0, which matches the Java default. setChecked stores any int without range checks.
     */
    private int checked = 0;
    private int frontColorType;
    /**
     * Kept as the raw string. Nothing here parses it into a colour or relates it to
     * frontColorType.
     */
    private String frontBgColor;

    private String bannerUrl;
    private String bannerVideoUrl;

    /**
     * A dedicated RecognitionBo object. It is held independently of recognitionId and of
     * customizationRefRecognition.
     */
    private RecognitionBo recognition;

    public String getArtistAvatarUrl() {
        return artistAvatarUrl;
    }

    public int getArtistId() {
        return artistId;
    }

    public GoodsClassifyBo getArtistInfo() {
        return artistInfo;
    }

    public String getArtistSubtitle() {
        return artistSubtitle;
    }

    public String getArtistTitle() {
        return artistTitle;
    }

    public int getBannerType() {
        return bannerType;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getBannerVideoUrl() {
        return bannerVideoUrl;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getBrief() {
        return brief;
    }

    public int getCategory() {
        return category;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public List<CertificateBo> getCertificateImage() {
        return certificateImage;
    }

    public String getChainId() {
        return chainId;
    }

    public int getChecked() {
        return checked;
    }

    public List<GoodsClassifyBo> getChildList() {
        return childList;
    }

    public String getContent() {
        return content;
    }

    public String getContentSummary() {
        return contentSummary;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getCoverUrls() {
        return coverUrls;
    }

    public List<GoodsClassifyBo> getCustomizationCaseList() {
        return customizationCaseList;
    }

    public List<GoodsClassifyBo> getCustomizationItemList() {
        return customizationItemList;
    }

    public GoodsClassifyBo getCustomizationRefRecognition() {
        return customizationRefRecognition;
    }

    public int getCustomizeService() {
        return customizeService;
    }

    public String getDynasty() {
        return dynasty;
    }

    public String getDynastyc() {
        return dynastyc;
    }

    public int getFavoriteType() {
        return favoriteType;
    }

    public String getFrontBgColor() {
        return frontBgColor;
    }

    public int getFrontColorType() {
        return frontColorType;
    }

    public String getGifPosition() {
        return gifPosition;
    }

    public String getGifUrl() {
        return gifUrl;
    }

    public String getHasRefProduct() {
        return hasRefProduct;
    }

    public String getId() {
        return id;
    }

    public int getIsFavorite() {
        return isFavorite;
    }

    /**
     * Returns the field directly. With no setter in this class, the value is 1000 for every object
     * made with new GoodsClassifyBo().
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public int getLevel() {
        return level;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getLogo() {
        return logo;
    }

    public String getManualCustomizeId() {
        return manualCustomizeId;
    }

    public String getMaterial() {
        return material;
    }

    public int getMaterialAllowRemark() {
        return materialAllowRemark;
    }

    public String getMountStyle() {
        return mountStyle;
    }

    public int getNewsId() {
        return newsId;
    }

    public int getNewsRefType() {
        return newsRefType;
    }

    public int getParentId() {
        return parentId;
    }

    public String getPrice() {
        return price;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public RecognitionBo getRecognition() {
        return recognition;
    }

    public String getRecognitionId() {
        return recognitionId;
    }

    public int getRecommendType() {
        return recommendType;
    }

    public int getRedirectType() {
        return redirectType;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public int getRefProductId() {
        return refProductId;
    }

    public List<GoodsBo> getRefProductList() {
        return refProductList;
    }

    public int getRefProductTotal() {
        return refProductTotal;
    }

    public String getSequence() {
        return sequence;
    }

    public String getSize() {
        return size;
    }

    public int getSizeAllowRemark() {
        return sizeAllowRemark;
    }

    public String getSkill() {
        return skill;
    }

    public String getSkillName() {
        return skillName;
    }

    public int getStatus() {
        return status;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getSummary() {
        return summary;
    }

    public String getTag() {
        return tag;
    }

    public String getTagPosition() {
        return tagPosition;
    }

    public String getTags() {
        return tags;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setArtistAvatarUrl(String artistAvatarUrl) {
        this.artistAvatarUrl = artistAvatarUrl;
    }

    public void setArtistId(int artistId) {
        this.artistId = artistId;
    }

    public void setArtistInfo(GoodsClassifyBo artistInfo) {
        this.artistInfo = artistInfo;
    }

    public void setArtistSubtitle(String artistSubtitle) {
        this.artistSubtitle = artistSubtitle;
    }

    public void setArtistTitle(String artistTitle) {
        this.artistTitle = artistTitle;
    }

    public void setBannerType(int bannerType) {
        this.bannerType = bannerType;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public void setBannerVideoUrl(String bannerVideoUrl) {
        this.bannerVideoUrl = bannerVideoUrl;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCertificateImage(List<CertificateBo> certificateImage) {
        this.certificateImage = certificateImage;
    }

    public void setChainId(String chainId) {
        this.chainId = chainId;
    }

    public void setChecked(int checked) {
        this.checked = checked;
    }

    /**
     * Stores the list reference itself, so later edits to the caller's list appear through
     * getChildList.
     */
    public void setChildList(List<GoodsClassifyBo> childList) {
        this.childList = childList;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentSummary(String contentSummary) {
        this.contentSummary = contentSummary;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setCoverUrls(String coverUrls) {
        this.coverUrls = coverUrls;
    }

    public void setCustomizationCaseList(List<GoodsClassifyBo> customizationCaseList) {
        this.customizationCaseList = customizationCaseList;
    }

    public void setCustomizationItemList(List<GoodsClassifyBo> customizationItemList) {
        this.customizationItemList = customizationItemList;
    }

    public void setCustomizationRefRecognition(GoodsClassifyBo customizationRefRecognition) {
        this.customizationRefRecognition = customizationRefRecognition;
    }

    public void setCustomizeService(int customizeService) {
        this.customizeService = customizeService;
    }

    public void setDynasty(String dynasty) {
        this.dynasty = dynasty;
    }

    public void setDynastyc(String dynastyc) {
        this.dynastyc = dynastyc;
    }

    public void setFavoriteType(int favoriteType) {
        this.favoriteType = favoriteType;
    }

    public void setFrontBgColor(String frontBgColor) {
        this.frontBgColor = frontBgColor;
    }

    public void setFrontColorType(int frontColorType) {
        this.frontColorType = frontColorType;
    }

    public void setGifPosition(String gifPosition) {
        this.gifPosition = gifPosition;
    }

    public void setGifUrl(String gifUrl) {
        this.gifUrl = gifUrl;
    }

    public void setHasRefProduct(String hasRefProduct) {
        this.hasRefProduct = hasRefProduct;
    }

    /**
     * Takes a String, so an int id from GoodsBo must first go through String.valueOf.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setIsFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setManualCustomizeId(String manualCustomizeId) {
        this.manualCustomizeId = manualCustomizeId;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    public void setMaterialAllowRemark(int materialAllowRemark) {
        this.materialAllowRemark = materialAllowRemark;
    }

    public void setMountStyle(String mountStyle) {
        this.mountStyle = mountStyle;
    }

    public void setNewsId(int newsId) {
        this.newsId = newsId;
    }

    public void setNewsRefType(int newsRefType) {
        this.newsRefType = newsRefType;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setRecognition(RecognitionBo recognition) {
        this.recognition = recognition;
    }

    public void setRecognitionId(String recognitionId) {
        this.recognitionId = recognitionId;
    }

    public void setRecommendType(int recommendType) {
        this.recommendType = recommendType;
    }

    public void setRedirectType(int redirectType) {
        this.redirectType = redirectType;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public void setRefProductId(int refProductId) {
        this.refProductId = refProductId;
    }

    /**
     * Stores the caller's list unchanged. The GoodsBo items inside keep their own itemType values.
     */
    public void setRefProductList(List<GoodsBo> refProductList) {
        this.refProductList = refProductList;
    }

    public void setRefProductTotal(int refProductTotal) {
        this.refProductTotal = refProductTotal;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setSizeAllowRemark(int sizeAllowRemark) {
        this.sizeAllowRemark = sizeAllowRemark;
    }

    public void setSkill(String skill) {
        this.skill = skill;
    }

    public void setSkillName(String skillName) {
        this.skillName = skillName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    /**
     * Writes only subtitle, so getSubTitle still returns the other field.
     */
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTagPosition(String tagPosition) {
        this.tagPosition = tagPosition;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Independent of bannerVideoUrl. Setting one leaves the other untouched.
     */
    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
