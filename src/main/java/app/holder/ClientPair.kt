package app.holder

/**
 * Holds a call factory and a default converter factory; either may be null.
 */
class ClientPair(
        val callFactory: m7.c0_2?,
        val defaultConverterFactory: m7.f0_2?) {

}
