/*
 * Plain holder with public fields that are read and written directly, with no accessors or checks.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

public class CulturalCountBo {

    public int carouselType;

    public String extendData;

    public String title;

    public String subtitle;

    public int id;

    public String picUrl;

}
