/*
 * Keeps one shared Gson behind a lazily created singleton and wraps most of its conversions so
 * that the failures they catch are printed and turned into null. That Gson has ObjectTypeAdapter
 * registered for the exact type Map<String, Object>, so parseMap, which asks for that same type,
 * gets numbers as Long or Double rather than Gson's default doubles. toMap chains toJson2 into
 * parseMap to turn an object into such a map. toJsonExposed is the one method that builds its own
 * Gson, limited to fields marked with @Expose.
 */
package com.mirovik.qihang.wenbo.util.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Type;
import java.util.Map;

public class GsonUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Gson gson;

    /**
     * The holder class is loaded, and the instance built, only on the first getInstance call, and
     * JVM class initialization makes that creation happen once even across threads.
     */
    private static class SingletonHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static GsonUtils instance = new GsonUtils();
    }

    public static GsonUtils getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 12972, new Class[0], GsonUtils.class)) {
            return (GsonUtils) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 12972, new Class[0], GsonUtils.class);
        }
        return SingletonHolder.instance;
    }

    private GsonUtils() {
        // The adapter is matched by this exact generic type, so a request typed as Map<String,
        // String> or HashMap<String, Object> does not use it.
        gson = new GsonBuilder().registerTypeAdapter(new TypeToken<Map<String, Object>>() {
        }.getType(), new ObjectTypeAdapter()).create();
    }

    public <T> T fromJson(String json, Type type) {
        if (PatchProxy.isSupport(new Object[]{json, type}, this, changeQuickRedirect, false, 12973, new Class[]{String.class, Type.class}, Object.class)) {
            return (T) PatchProxy.accessDispatch(new Object[]{json, type}, this, changeQuickRedirect, false, 12973, new Class[]{String.class, Type.class}, Object.class);
        }
        // Only JsonSyntaxException is caught, so other Gson failures such as JsonIOException still
        // reach the caller.
        try {
            return gson.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();

            return null;
        }
    }

    /**
     * Unlike toJson2, a serialization failure reaches the caller.
     */
    public String toJson(Object value) {
        return gson.toJson(value);
    }

    public String toJson2(Object value) {
        if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, 12975, new Class[]{Object.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, 12975, new Class[]{Object.class}, String.class);
        }
        try {
            return gson.toJson(value);
        } catch (Exception e) {
            e.printStackTrace();

            return null;
        }
    }

    public String toJsonExposed(Object value) {
        if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, 12976, new Class[]{Object.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, 12976, new Class[]{Object.class}, String.class);
        }
        // A new Gson is built on every call, without the registered map adapter, and it leaves out
        // every field lacking @Expose.
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        return gson.toJson(value);
    }

    public String mapToJson(Map map) {
        if (PatchProxy.isSupport(new Object[]{map}, this, changeQuickRedirect, false, 12974, new Class[]{Map.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{map}, this, changeQuickRedirect, false, 12974, new Class[]{Map.class}, String.class);
        }
        // Any exception is caught here, unlike the fromJson methods, and turned into null.
        try {
            return gson.toJson(map);
        } catch (Exception e) {
            e.printStackTrace();

            return null;
        }
    }

    public <T> T fromJson(String json, Class<T> clzz) {
        if (PatchProxy.isSupport(new Object[]{json, clzz}, this, changeQuickRedirect, false, 12977, new Class[]{String.class, Class.class}, Object.class)) {
            return (T) PatchProxy.accessDispatch(new Object[]{json, clzz}, this, changeQuickRedirect, false, 12977, new Class[]{String.class, Class.class}, Object.class);
        }
        try {
            return gson.fromJson(json, clzz);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();

            return null;
        }
    }

    public <T> Map<String, T> parseMap(String json) {
        if (PatchProxy.isSupport(new Object[]{json}, this, changeQuickRedirect, false, 12978, new Class[]{String.class}, Map.class)) {
            return (Map<String, T>) PatchProxy.accessDispatch(new Object[]{json}, this, changeQuickRedirect, false, 12978, new Class[]{String.class}, Map.class);
        }
        try {
            // This type matches the registered token, so ObjectTypeAdapter reads the whole
            // document: {"n":42,"p":2.5} yields a map holding 42L and 2.5.
            return gson.fromJson(json, new TypeToken<Map<String, Object>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();

            return null;
        }
    }

    public <T> Map<String, T> toMap(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, 12979, new Class[]{Object.class}, Map.class)) {
            return (Map<String, T>) PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, 12979, new Class[]{Object.class}, Map.class);
        }
        try {
            // If toJson2 fails it returns null, and Gson parses a null string back to null, so
            // toMap then returns null.
            return parseMap(toJson2(o));
        } catch (JsonSyntaxException e) {
            e.printStackTrace();

            return null;
        }
    }
}
