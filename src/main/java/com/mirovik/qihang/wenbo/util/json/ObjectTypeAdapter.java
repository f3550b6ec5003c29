/*
 * Reads any JSON value into plain Java objects and writes scalar values back out, acting as a Gson
 * TypeAdapter. read peeks at the next token and recurses into arrays and objects, building an
 * ArrayList or a LinkedTreeMap that keeps the document's key order. Numbers come back as Long when
 * they are whole and as Double otherwise. write emits null, Boolean, Number and String values.
 */
package com.mirovik.qihang.wenbo.util.json;

import com.google.gson.TypeAdapter;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ObjectTypeAdapter extends TypeAdapter<Object> {
    public Object read(JsonReader reader) throws IOException {
        if (PatchProxy.isSupport(new Object[]{reader}, this, changeQuickRedirect, false, 12980, new Class[]{JsonReader.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{reader}, this, changeQuickRedirect, false, 12980, new Class[]{JsonReader.class}, Object.class);
        }
        JsonToken token = reader.peek();
        switch (token) {
            case BEGIN_ARRAY:
                List<Object> list = new ArrayList();
                reader.beginArray();
                while (reader.hasNext()) {
                    // Each element comes from a recursive call, so arrays and objects nested to
                    // any depth come back as nested lists and maps.
                    list.add(read(reader));
                }
                reader.endArray();
                return list;
            case BEGIN_OBJECT:
                Map<String, Object> map = new LinkedTreeMap();
                reader.beginObject();
                while (reader.hasNext()) {
                    // A key that repeats within one object overwrites the earlier value, so the
                    // last occurrence wins.
                    map.put(reader.nextName(), read(reader));
                }
                reader.endObject();
                return map;
            case STRING:
                return reader.nextString();
            case NUMBER:
                // Every number is read as a double first and then narrowed. 42 becomes 42L, 2.5
                // stays 2.5, and 3.000001 stays 3.000001 because it is not exactly a whole
                // number.
                double dbNum = reader.nextDouble();

                // The cast below saturates at Long.MAX_VALUE, so larger values are kept as
                // doubles; for example 1e20 is returned as the Double 1.0E20.
                if (dbNum > 9223372036854775807d) {
                    return dbNum;
                }
                // Very negative values need no separate guard: (long) -1e20 saturates at
                // Long.MIN_VALUE, which differs from -1e20, so the Double is returned.
                long longNum = (long) dbNum;
                if (dbNum == longNum) { // 判断是否为整数
                    return longNum;
                } else {
                    return dbNum;
                }
            case BOOLEAN:
                return reader.nextBoolean();
            case NULL:
                reader.nextNull();
                return null;
            default:
                // Reached for tokens that cannot begin a value, such as END_OBJECT or
                // END_DOCUMENT.
                throw new IllegalStateException();
        }
    }

    public void write(JsonWriter writer, Object value) {
        if (!PatchProxy.isSupport(new Object[]{writer, value}, this, changeQuickRedirect, false, 12981, new Class[]{JsonWriter.class, Object.class}, Void.TYPE)) {
            try {
                if (value == null) {
                    writer.nullValue();
                } else if (value instanceof Boolean) {
                    writer.value((Boolean) value);
                } else if (value instanceof Double) {
                    writer.value((Double) value);
                } else if (value instanceof Number) {
                    writer.value((Number) value);
                } else if (value instanceof Long) {
                    writer.value((Long) value);
                } else if (value instanceof String) {
                    writer.value((String) value);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (PatchProxy.isSupport(new Object[]{writer, value}, this, changeQuickRedirect, false, 12981, new Class[]{JsonWriter.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{writer, value}, this, changeQuickRedirect, false, 12981, new Class[]{JsonWriter.class, Object.class}, Void.TYPE);
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
