/*
 * Pairs an optional HTTP call factory with an optional default converter factory.
 */
package app.holder

class ClientPair(
        val callFactory: okhttp3.Call.Factory?,
        val defaultConverterFactory: retrofit2.Converter.Factory?) {

}
