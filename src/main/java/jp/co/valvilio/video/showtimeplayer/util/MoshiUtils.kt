package jp.co.valvilio.video.showtimeplayer.util

import com.squareup.moshi.Moshi
import java.io.IOException
import org.json.JSONObject
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

object MoshiUtils {

    @Throws(IOException::class)
    fun <T : Any> fromJson(clazz: Class<T>, data: String): T? {
        // A new Moshi with KotlinJsonAdapterFactory is built on every call, so no adapter cache is
        // shared between calls.
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter = moshi.adapter(clazz)
        return jsonAdapter.fromJson(data)
    }

    @Throws(IOException::class)
    fun <T : Any> fromJsonObject(clazz: Class<T>, data: JSONObject): T? {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter = moshi.adapter(clazz)
        // The JSONObject is serialized back to a string, since Moshi reads text rather than
        // org.json objects.
        return jsonAdapter.fromJson(data.toString())
    }
}
