/*
 * An answer of the app's API in its JSON envelope {"code":..,"msg":..,"data":..}: whether it
 * succeeded (code 200) and its data read into a bean.
 */
package com.taldetix.tv.utils

import com.galvivo.utils.utils.GsonWrapper
import com.google.gson.JsonObject
import com.google.gson.JsonParser

class BaseResp(json: String) {
    private val root: JsonObject? = try {
        JsonParser.parseString(json).takeIf { it.isJsonObject }?.asJsonObject
    } catch (e: Exception) {
        null
    }

    fun isSuccess(): Boolean {
        val code = root?.get("code")
        return code != null && code.isJsonPrimitive && code.asJsonPrimitive.isNumber && code.asInt == 200
    }

    fun <T> getData(clazz: Class<T>): T {
        return GsonWrapper.getGson().fromJson(root?.get("data"), clazz)
    }
}
