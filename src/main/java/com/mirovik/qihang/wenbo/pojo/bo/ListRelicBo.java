/*
 * Holds one relic list entry: id, title, cover picture, category and heritage level (each as a
 * code plus a display name), like state, update time, a statistics object and a display flag.
 * Setters store values unchecked. toString can be replaced by a Robust patch and otherwise prints
 * every field.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ListRelicBo {
    /*********** Robust热修复 **********/
    public static ChangeQuickRedirect changeQuickRedirect;

    private int id; //id
    private String title;       //标题
    private String firstPicUrls;  //首页图片
    /**
     * The category is kept twice, as this int code and as the label in dynastyName, and nothing
     * keeps the two in step, so set both together.
     */
    private int dynasty;      //分类
    private String dynastyName;   //分类名称
    private int valueLevel;       //传承级别
    private String valueLevelName; //传承级别名称
    /**
     * An int flag rather than a boolean; it reads 0 until set.
     */
    private int isLiked;     //是否喜欢
    /**
     * Kept as text; no date parsing happens here.
     */
    private String updateTime;    //更新时间
    /**
     * Stays null unless set, and toString then prints null for it.
     */
    private RelicStaBo relicSta;
    private int newFlag;          //标识显示状态

    public int getDynasty() {
        return dynasty;
    }

    public String getDynastyName() {
        return dynastyName;
    }

    public String getFirstPicUrls() {
        return firstPicUrls;
    }

    public int getId() {
        return id;
    }

    public int getNewFlag() {
        return newFlag;
    }

    public RelicStaBo getRelicSta() {
        return relicSta;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getValueLevel() {
        return valueLevel;
    }

    public String getValueLevelName() {
        return valueLevelName;
    }

    /**
     * Named like a boolean getter but returns the raw int; the matching setter is setLiked.
     */
    public int isLiked() {
        return isLiked;
    }

    public void setDynasty(int dynasty) {
        this.dynasty = dynasty;
    }

    public void setDynastyName(String dynastyName) {
        this.dynastyName = dynastyName;
    }

    public void setFirstPicUrls(String firstPicUrls) {
        this.firstPicUrls = firstPicUrls;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLiked(int liked) {
        isLiked = liked;
    }

    public void setNewFlag(int newFlag) {
        this.newFlag = newFlag;
    }

    public void setRelicSta(RelicStaBo relicSta) {
        this.relicSta = relicSta;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setValueLevel(int valueLevel) {
        this.valueLevel = valueLevel;
    }

    public void setValueLevelName(String valueLevelName) {
        this.valueLevelName = valueLevelName;
    }

    /**
     * Prints fields in a different order than they are declared, with isLiked last. String fields
     * are wrapped in single quotes and numbers are not.
     */
    @Override
    public String toString() {
        /*********** Robust 补丁入口 start **********/
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11860,
                new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        /****************** end *****************/

        return "ListRelicBo{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", firstPicUrls='" + firstPicUrls + '\'' +
                ", dynasty=" + dynasty +
                ", dynastyName='" + dynastyName + '\'' +
                ", valueLevel=" + valueLevel +
                ", valueLevelName='" + valueLevelName + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", relicSta=" + relicSta +
                ", newFlag=" + newFlag +
                ", isLiked=" + isLiked +
                '}';
    }
}
