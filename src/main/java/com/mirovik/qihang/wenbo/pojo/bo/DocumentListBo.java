/*
 * Holds one page of documents along with a separate total count; the class never ties total to the
 * list's size.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import java.util.List;

public class DocumentListBo {
    /**
     * Stays 0 until set, even if the list holds items.
     */
    private int total;
    /**
     * The page's documents, a JSON array. It is null until it is set.
     */
    private List<DocumentBo> documentList;

    public List<DocumentBo> getDocumentList() {
        return documentList;
    }

    public int getTotal() {
        return total;
    }

    public void setDocumentList(List<DocumentBo> documentList) {
        this.documentList = documentList;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public String toString() {
        // Prints the list through List.toString, which calls each DocumentBo's toString.
        return "DocumentListBo{" +
                "total=" + total +
                ", documentList=" + documentList +
                '}';
    }
}
