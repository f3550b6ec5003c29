/*
 * Turns a string-to-string map into JSON, and optionally into an object of a given class, through
 * the shared GsonUtils instance.
 */
package com.mirovik.qihang.wenbo.pojo.dbo;

import com.mirovik.qihang.wenbo.util.json.GsonUtils;

import java.util.Map;

public class ThreePartAuthorizationDbo<T> {

    private ThreePartAuthorizationDbo(){

    }

    private static class Holder {
        private static ThreePartAuthorizationDbo mInstance = new ThreePartAuthorizationDbo();
    }

    public static ThreePartAuthorizationDbo getInstance() {
        return ThreePartAuthorizationDbo.Holder.mInstance;
    }

    /**
     * Converts by going through a JSON string, so map keys must match the JSON field names of
     * classOfT.
     */
    public T serverMutableMap2Bo(Map<String,String> params,Class<T> classOfT){
        String gsonStr = GsonUtils.getInstance().mapToJson(params);
        return GsonUtils.getInstance().fromJson(gsonStr,classOfT);
    }

    public String serverMutableMap2Json(Map<String,String> params){
        return GsonUtils.getInstance().mapToJson(params);
    }
}
