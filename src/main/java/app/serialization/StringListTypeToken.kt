/*
 * Captures the generic type List<String> for Gson deserialization of string lists.
 */
package app.serialization

import com.google.gson.reflect.TypeToken

class StringListTypeToken : TypeToken<List<String>>()
