package app.body

class PlainTextBodyConverter<T> : retrofit2.Converter<T, m7.`e0_2$a_2$a`?> {
    override fun convert(content: T): m7.`e0_2$a_2$a`? {
        val text = content.toString()
        var charset = Charsets.UTF_8
        var contentType = PLAIN_TEXT
        // Any charset already declared on the media type wins over the UTF-8 default.
        if (contentType != null) {
            val declaredCharset = contentType.a(null)
            if (declaredCharset == null) {
                // The media type names no charset, so UTF-8 is appended to it.
                val withCharset = "$contentType; charset=utf-8"
                contentType = null
                try {
                    contentType = m7.y_2.a_2.a(withCharset)
                } catch (e: IllegalArgumentException) {
                    // The body is then sent without a media type.
                }
            } else {
                charset = declaredCharset
            }
        }
        // The encoded byte length, not the character count, sizes the body.
        val textBytes = text.toByteArray(charset)
        // Checks that offset 0 and the full length fit within the byte array.
        n7.c_2.c(textBytes.size, 0, textBytes.size)
        return m7.`e0_2$a_2$a`(textBytes, contentType, textBytes.size, 0)
    }

    companion object {
        val INSTANCE: PlainTextBodyConverter<Any> = PlainTextBodyConverter()

        val PLAIN_TEXT: m7.y_2? = m7.y_2.b("text/plain; charset=UTF-8")
    }

}
