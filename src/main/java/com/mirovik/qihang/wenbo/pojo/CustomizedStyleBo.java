/*
 * Holds customization style settings as public mutable fields: a version, URL roots, color and
 * texture lists for phone, bag and T-shirt backgrounds, and resource entries.
 */
package com.mirovik.qihang.wenbo.pojo;

import com.mirovik.qihang.wenbo.pojo.bo.CustomizedResourceBo;

import java.util.List;

public class CustomizedStyleBo {

    public String version;
    public String materialUrlRoot;
    public String phoneTypesUrl;

    public List<String> frontColor;
    public List<String> phoneBgTextures;
    public List<String> bagBgTextures;
    public List<String> tShirtBgTextures;
    public List<CustomizedResourceBo> resources;

}
