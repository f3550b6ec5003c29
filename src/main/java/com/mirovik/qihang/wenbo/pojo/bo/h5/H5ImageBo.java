/*
 * Pairs a list of image strings with an int index; the setter keeps the given list itself, and
 * nothing checks that the index falls inside it.
 */
package com.mirovik.qihang.wenbo.pojo.bo.h5;

import java.util.ArrayList;

/**
 * H5中使用的图片类
 */
public class H5ImageBo {
    private ArrayList<String> images;
    private int index;

    public ArrayList<String> getImages() {
        return images;
    }

    public int getIndex() {
        return index;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
