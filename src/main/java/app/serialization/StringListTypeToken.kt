package app.serialization

import com.google.gson.reflect.TypeToken as TypeToken2

/**
 * Subclassing keeps the List<String> type argument at runtime for deserializing string lists.
 */
class StringListTypeToken : TypeToken2<List<String>>()
