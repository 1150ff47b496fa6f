package app.serialization

import reflect.TypeToken2

/**
 * Subclassing keeps the List<String> type argument at runtime for deserializing string lists.
 */
internal class StringListTypeToken : TypeToken2<List<String>>()
