/*
 * Describes a page that an H5 page asks the app to open, and whether to close the calling page.
 * The parameters come both as a raw string and as a parsed Param. Param holds an id, a name and a
 * tab index.
 */
package com.mirovik.qihang.wenbo.pojo.bo.h5;

/**
 * A page that H5 asks the app to open: type native or web, path names the page.
 */
public class H5PageBo {
    private String type;
    private String path;
    // 1 closes the calling page
    private int isClose;
    private String paramsString;
    private Param params;

    public String getType() {
        return type;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getIsClose() {
        return isClose;
    }

    public String getParamsString() {
        return paramsString;
    }

    public Param getParams() {
        return params;
    }

    public void setParams(Param params) {
        this.params = params;
    }

    /**
     * Param is a non-static inner class, so each instance needs an enclosing H5PageBo. Building
     * one outside this class takes the form page.new Param().
     */
    public class Param {
        private String id;
        private String name;
        private int tab;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getTab() {
            return tab;
        }
    }
}
