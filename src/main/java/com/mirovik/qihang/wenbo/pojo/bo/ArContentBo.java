/*
 * Holds AR content as public fields: an image list, product id, int type and an h5Url string.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import java.util.List;

public class ArContentBo {
    /**
     * imgs : ["string"]
     * productId : 0
     * type : 0
     * h5Url:""
     */

    public List<String> imgs;
    public int productId;
    public int type;
    public String h5Url;

}
