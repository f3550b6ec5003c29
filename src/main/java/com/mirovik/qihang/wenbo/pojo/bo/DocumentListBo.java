package com.mirovik.qihang.wenbo.pojo.bo;

public class DocumentListBo {
    /**
     * total is an int and reads 0 when unset.
     */
    private int total;
    /**
     * Typed as a single DocumentBo, not a list. It is null until it is set.
     */
    private DocumentBo documentList;

    public DocumentBo getDocumentList() {
        return documentList;
    }

    public int getTotal() {
        return total;
    }

    public void setDocumentList(DocumentBo documentList) {
        this.documentList = documentList;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public String toString() {
        return "DocumentListBo{" +
                "total=" + total +
                ", documentList=" + documentList +
                '}';
    }
}
