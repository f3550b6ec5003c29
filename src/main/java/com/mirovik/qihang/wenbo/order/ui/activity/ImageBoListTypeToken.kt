/*
 * Subclass of Gson's TypeToken for ArrayList<ImageBo>, so the element type survives erasure when
 * passed to fromJson.
 */
package com.mirovik.qihang.wenbo.order.ui.activity

import com.google.gson.reflect.TypeToken
import com.mirovik.qihang.wenbo.pojo.bo.ImageBo

import java.util.ArrayList

class ImageBoListTypeToken : TypeToken<ArrayList<ImageBo>>() {

}
