/*
 * Models one dictionary node as a tree: children holds nested DictionaryBo nodes and parentCode
 * points upward by code. objectFromData builds a node, children included, from a JSON string. The
 * setters plainly overwrite their fields.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.google.gson.Gson;

import java.util.List;

public class DictionaryBo {
    /**
     * Gson fills this recursively, so one parse yields the whole subtree; it is null when the JSON
     * has no children key.
     */
    private List<DictionaryBo> children;
    private String createTime;
    private String dictCode;
    private String dictName;
    private String dictValue;
    private String parentCode;

    /**
     * Makes a new Gson per call; a null or empty string yields null, and malformed JSON throws a
     * JsonSyntaxException.
     */
    public static DictionaryBo objectFromData(String str) {
        return new Gson().fromJson(str, DictionaryBo.class);
    }

    public List<DictionaryBo> getChildren() {
        return children;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDictCode() {
        return dictCode;
    }

    public String getDictName() {
        return dictName;
    }

    public String getDictValue() {
        return dictValue;
    }

    public String getParentCode() {
        return parentCode;
    }

    public void setChildren(List<DictionaryBo> children) {
        this.children = children;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDictCode(String dictCode) {
        this.dictCode = dictCode;
    }

    public void setDictName(String dictName) {
        this.dictName = dictName;
    }

    public void setDictValue(String dictValue) {
        this.dictValue = dictValue;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }
}
