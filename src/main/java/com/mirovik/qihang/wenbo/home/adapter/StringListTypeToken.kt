/*
 * Keeps List<String> as a runtime type argument for Gson parsing.
 */
package com.mirovik.qihang.wenbo.home.adapter

import com.google.gson.reflect.TypeToken

class StringListTypeToken : TypeToken<List<String>>() {

}
