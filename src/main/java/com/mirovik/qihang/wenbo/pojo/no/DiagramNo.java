/*
 * Describes one diagram entry: an image URL, a shared variant URL, a title, and a redirect target
 * given as a type code, an item id and a URL. Data exposes a getter and a setter for all six
 * fields. Nothing here checks which redirect fields are filled for a given redirectType.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.meituan.robust.ChangeQuickRedirect;

public class DiagramNo extends BaseNo {
    public static ChangeQuickRedirect changeQuickRedirect;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * The field is declared after its accessors and is null until setData runs.
     */
    private Data data;

    /**
     * As a non-static inner class, creating one needs an enclosing DiagramNo.
     */
    public class Data {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String diagramUrl;
        private String itemTitle;
        private String redirectItemId;
        /**
         * This is an int, so an unset value reads as 0, unlike the String fields, which read as
         * null.
         */
        private int redirectType;
        private String redirectUrl;
        private String sharedDiagramUrl;

        public String getDiagramUrl() {
            return diagramUrl;
        }

        public String getItemTitle() {
            return itemTitle;
        }

        public String getRedirectItemId() {
            return redirectItemId;
        }

        public int getRedirectType() {
            return redirectType;
        }

        public String getRedirectUrl() {
            return redirectUrl;
        }

        public String getSharedDiagramUrl() {
            return sharedDiagramUrl;
        }

        public void setDiagramUrl(String diagramUrl) {
            this.diagramUrl = diagramUrl;
        }

        public void setItemTitle(String itemTitle) {
            this.itemTitle = itemTitle;
        }

        public void setRedirectItemId(String redirectItemId) {
            this.redirectItemId = redirectItemId;
        }

        public void setRedirectType(int redirectType) {
            this.redirectType = redirectType;
        }

        public void setRedirectUrl(String redirectUrl) {
            this.redirectUrl = redirectUrl;
        }

        public void setSharedDiagramUrl(String sharedDiagramUrl) {
            this.sharedDiagramUrl = sharedDiagramUrl;
        }
    }

}
