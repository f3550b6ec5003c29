/*
 * Mutable bean describing one sticker work: a top-level type, a background colour, the SKU, a
 * reference code and URL, and the list of sticker items. Callers fill it through the setters
 * before it is turned into JSON. AnchorBean and PositionBean have no setters, so a sticker's
 * anchor or position changes only by handing the item a new bean.
 */
package com.mirovik.qihang.wenbo.pojo.po;

import java.util.List;

/**
 * A sticker work as sent to the server in JSON: the background, the stickers and the SKU it is
 * made for.
 */
public class StickCompound {
    private int type;
    // background colour as 24-bit RGB
    private int bgTexture;
    private SkuBean sku;
    private RefInfoBean refInfo;
    private List<ItemsBean> items;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Example: pure red is 0xFF0000, stored as 16711680; for a 24-bit colour the top 8 bits of the
     * int stay 0.
     */
    public int getBgTexture() {
        return bgTexture;
    }

    public void setBgTexture(int bgTexture) {
        this.bgTexture = bgTexture;
    }

    public SkuBean getSku() {
        return sku;
    }

    public void setSku(SkuBean sku) {
        this.sku = sku;
    }

    public RefInfoBean getRefInfo() {
        return refInfo;
    }

    public void setRefInfo(RefInfoBean refInfo) {
        this.refInfo = refInfo;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * Stores the caller's list itself, not a copy, so adding to or removing from that list
     * afterwards changes this work too.
     */
    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * Plain pair of SKU code and name, both settable while the work is being built.
     */
    public static class SkuBean {
        private String skuCode;
        private String skuName;

        public String getSkuCode() {
            return skuCode;
        }

        public void setSkuCode(String skuCode) {
            this.skuCode = skuCode;
        }

        public String getSkuName() {
            return skuName;
        }

        public void setSkuName(String skuName) {
            this.skuName = skuName;
        }
    }

    /**
     * Code and URL pair, both strings, set independently before the work is sent.
     */
    public static class RefInfoBean {
        private String code;
        private String url;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * One sticker: type 1 is an image (texture), 3 a text.
     */
    public static class ItemsBean {
        /**
         * Nothing in the bean ties type to texture or text, so both fields can be set at once;
         * keeping them consistent with the type is up to the caller.
         */
        private int type;
        private String texture;
        private String text;
        // colour as 24-bit RGB
        private int tint;
        private int fillType;
        private AnchorBean anchor;
        // in the standard size of the work
        private PositionBean position;
        // in radians
        private double rotation;
        /**
         * The three scale fields are independent: the bean derives none of them from another.
         */
        private float scale;
        private float scaleX;
        private float scaleY;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTexture() {
            return texture;
        }

        public void setTexture(String texture) {
            this.texture = texture;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public int getTint() {
            return tint;
        }

        public void setTint(int tint) {
            // Same 24-bit RGB form as bgTexture; white, for example, is 0xFFFFFF, stored as
            // 16777215.
            this.tint = tint;
        }

        public int getFillType() {
            return fillType;
        }

        public void setFillType(int fillType) {
            this.fillType = fillType;
        }

        public AnchorBean getAnchor() {
            return anchor;
        }

        public void setAnchor(AnchorBean anchor) {
            this.anchor = anchor;
        }

        public PositionBean getPosition() {
            return position;
        }

        public void setPosition(PositionBean position) {
            this.position = position;
        }

        /**
         * A quarter turn is π/2, about 1.5708; a value in degrees converts by multiplying by
         * π/180.
         */
        public double getRotation() {
            return rotation;
        }

        public void setRotation(double rotation) {
            this.rotation = rotation;
        }

        public float getScale() {
            return scale;
        }

        public void setScale(float scale) {
            this.scale = scale;
        }

        public float getScaleX() {
            return scaleX;
        }

        public void setScaleX(float scaleX) {
            this.scaleX = scaleX;
        }

        public float getScaleY() {
            return scaleY;
        }

        public void setScaleY(float scaleY) {
            this.scaleY = scaleY;
        }

        /**
         * Immutable point: the constructor is the only place x and y are set, so changing the
         * anchor means calling setAnchor with a new bean.
         */
        public static class AnchorBean {
            private float x;
            private float y;

            public float getX() {
                return x;
            }

            public float getY() {
                return y;
            }

            public AnchorBean(float x, float y) {
                this.x = x;
                this.y = y;
            }
        }

        /**
         * Same immutable shape as AnchorBean; moving a sticker means passing a new PositionBean to
         * setPosition.
         */
        public static class PositionBean {
            private float x;
            private float y;

            public float getX() {
                return x;
            }

            public float getY() {
                return y;
            }

            public PositionBean(float x, float y) {
                this.x = x;
                this.y = y;
            }
        }
    }
}
