// Stand-in for the Kakao AdFit SDK (not served by any registry): JSON helpers.
package com.kakao.adfit.util

import org.json.JSONArray
import org.json.JSONObject

object JsonUtils {
    /** The object's values, nested objects and arrays turned into maps and lists. */
    fun toMap(json: JSONObject): Map<String, Any> =
        json.keys().asSequence().associateWith { plain(json.get(it)) }

    private fun plain(value: Any): Any = when (value) {
        is JSONObject -> toMap(value)
        is JSONArray -> (0 until value.length()).map { plain(value.get(it)) }
        else -> value
    }
}
