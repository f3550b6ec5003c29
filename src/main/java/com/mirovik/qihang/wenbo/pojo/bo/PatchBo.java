/*
 * Holds a patch file's download URL and its expected MD5 as public string fields.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

/**
 * Describe: 热更新对象
 */
public class PatchBo {
    public String patchMd5;
    public String patchUrl;
}
