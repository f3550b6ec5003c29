/*
 * Wraps org.json reads and writes so that errors are logged under TAG instead of thrown. Parsers
 * return null on bad text. Getters return null, -1 or false when the object is null, the key is
 * missing or the value has the wrong type. getJsonArray relies on getString to skip missing or
 * empty values before reading the array. Each method first offers its call to PatchProxy and
 * returns a supported patch result instead.
 */
package com.mirovik.qihang.wenbo.util;

import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils2 {
	public static final String TAG = "JsonUtils";

	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Sets the value of the passed key to the JSONObject if at the time of the call no value is set for the key.
	 *
	 * @param data
	 * @param key
	 * @param value
	 */
	public static void putIfAbsent(JSONObject data, String key, Object value) {
		if (PatchProxy.proxy(new Object[]{data, key, value}, null, changeQuickRedirect, true, 12855, new Class[]{JSONObject.class, String.class, Object.class}, Void.TYPE).isSupported) {
			return;
		}
		// This check sits outside the try, so a null data throws NullPointerException instead of
		// being logged.
		if (!data.has(key)) {
			try {
				data.put(key, value);
			} catch (JSONException e) {
				LogUtils.eTag(TAG, e.toString());
			} catch (Exception e) {
				LogUtils.eTag(TAG, e.toString());
			}
		}
	}

	public static JSONObject toJsonObject(String rawData) {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rawData}, null, changeQuickRedirect, true, 12857, new Class[]{String.class}, JSONObject.class);
		if (proxy.isSupported) {
			return (JSONObject) proxy.result;
		}
		JSONObject jsonData = null;
		try {
			// There is no null check here: a null or malformed rawData is caught below, logged,
			// and yields null.
			jsonData = new JSONObject(rawData);
		} catch (JSONException e) {
			LogUtils.eTag(TAG, e.toString());
		} catch (Exception e) {
			LogUtils.eTag(TAG, e.toString());
		}
		return jsonData;
	}

	public static JSONArray getJsonArray(JSONObject object, String key) {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[]{object, key}, null, changeQuickRedirect, true, 12862, new Class[]{JSONObject.class, String.class}, JSONArray.class);
		if (proxy.isSupported) {
			return (JSONArray) proxy.result;
		}
		JSONArray value = null;
		if (object != null) {
			try {
				// getString turns any present value into text, so this skips missing keys and
				// empty strings without logging. A present value that is not an array then fails
				// in getJSONArray, is logged, and gives null.
				if (!TextUtils.isEmpty(getString(object, key))) {
					value = object.getJSONArray(key);
				}
			} catch (JSONException e) {
				LogUtils.eTag(TAG, e.toString());
			} catch (Exception e) {
				LogUtils.eTag(TAG, e.toString());
			}
		}
		return value;
	}

	public static JSONObject getJsonObject(JSONObject object, String key) {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[]{object, key}, null, changeQuickRedirect, true, 12856, new Class[]{JSONObject.class, String.class}, JSONObject.class);
		if (proxy.isSupported) {
			return (JSONObject) proxy.result;
		}
		JSONObject value = null;
		// There is no null check here either. A null object throws inside the try and is logged
		// the same way as a missing key, giving null.
		try {
			value = object.getJSONObject(key);
		} catch (JSONException e) {
			LogUtils.eTag(TAG, e.toString());
		} catch (Exception e) {
			LogUtils.eTag(TAG, e.toString());
		}
		return value;
	}

	public static Long getLong(JSONObject object, String key) {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[]{object, key}, null, changeQuickRedirect, true, 12861, new Class[]{JSONObject.class, String.class}, Long.class);
		if (proxy.isSupported) {
			return (Long) proxy.result;
		}
		Long value = null;
		if (object != null) {
			try {
				// has is tested first so a missing key returns null without logging. A value that
				// cannot be read as a long is logged and also gives null.
				if (object.has(key)) {
					value = Long.valueOf(object.getLong(key));
				}
			} catch (JSONException e) {
				LogUtils.eTag(TAG, e.toString());
			} catch (Exception e) {
				LogUtils.eTag(TAG, e.toString());
			}
		}
		return value;
	}

	public static String getString(JSONObject object, String key) {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[]{object, key}, null, changeQuickRedirect, true, 12860, new Class[]{JSONObject.class, String.class}, String.class);
		if (proxy.isSupported) {
			return (String) proxy.result;
		}
		String value = null;
		if (object != null) {
			try {
				if (object.has(key)) {
					// org.json's getString returns numbers and booleans as their text, so a
					// non-string value still yields a string here.
					value = object.getString(key);
				}
			} catch (JSONException e) {
				LogUtils.eTag(TAG, e.toString());
			} catch (Exception e) {
				LogUtils.eTag(TAG, e.toString());
			}
		}
		return value;
	}

	public static int getInt(JSONObject object, String key) {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[]{object, key}, null, changeQuickRedirect, true, 12863, new Class[]{JSONObject.class, String.class}, Integer.TYPE);
		if (proxy.isSupported) {
			return ((Integer) proxy.result).intValue();
		}
		// -1 is returned for a null object, a missing key or an unreadable value, so callers
		// cannot tell any of these apart from a stored -1.
		int value = -1;
		if (object != null) {
			try {
				value = object.getInt(key);
			} catch (JSONException e) {
				LogUtils.eTag(TAG, e.toString());
			} catch (Exception e) {
				LogUtils.eTag(TAG, e.toString());
			}
		}
		return value;
	}

	public static JSONObject getJsonObjectAt(JSONArray array, int index) {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[]{array, Integer.valueOf(index)}, null, changeQuickRedirect, true, 12858, new Class[]{JSONArray.class, Integer.TYPE}, JSONObject.class);
		if (proxy.isSupported) {
			return (JSONObject) proxy.result;
		}
		JSONObject value = null;
		if (array != null) {
			try {
				// Only empty arrays are screened. An index outside 0..length-1 makes getJSONObject
				// throw, which is logged and gives null.
				if (array.length() > 0) {
					value = array.getJSONObject(index);
				}
			} catch (JSONException e) {
				LogUtils.eTag(TAG, e.toString());
			} catch (Exception e) {
				LogUtils.eTag(TAG, e.toString());
			}
		}
		return value;
	}

	public static boolean isValidJson(String json) {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json}, null, changeQuickRedirect, true, 12865, new Class[]{String.class}, Boolean.TYPE);
		if (proxy.isSupported) {
			return ((Boolean) proxy.result).booleanValue();
		}
		try {
			// Only a JSON object counts: array text such as "[1]" returns false. Any exception,
			// including one for null input, also returns false.
			new JSONObject(json);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	public static JSONArray toJsonArray(String rawData) {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rawData}, null, changeQuickRedirect, true, 12859, new Class[]{String.class}, JSONArray.class);
		if (proxy.isSupported) {
			return (JSONArray) proxy.result;
		}
		JSONArray array = null;
		// Unlike toJsonObject, null is screened here and returns null without logging.
		if (rawData != null) {
			try {
				array = new JSONArray(rawData);
			} catch (JSONException e) {
				LogUtils.eTag(TAG, e.toString());
			} catch (Exception e) {
				LogUtils.eTag(TAG, e.toString());
			}
		}
		return array;
	}

	public static boolean getBoolean(JSONObject json, String name) {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json, name}, null, changeQuickRedirect, true, 12864, new Class[]{JSONObject.class, String.class}, Boolean.TYPE);
		if (proxy.isSupported) {
			return ((Boolean) proxy.result).booleanValue();
		}
		// false is also returned when the key is missing or is not a boolean, so callers cannot
		// tell these cases from a stored false.
		boolean value = false;
		if (json != null) {
			try {
				value = json.getBoolean(name);
			} catch (JSONException e) {
				LogUtils.eTag(TAG, e.toString());
			} catch (Exception e) {
				LogUtils.eTag(TAG, e.toString());
			}
		}
		return value;
	}
}
