/*
 * Holds three reflective Method handles for the hostname and ALPN calls.
 */
package net.galtanor

import java.lang.reflect.Method

internal class OptionalMethods(
  val setHostname: Method,
  val setAlpnProtocols: Method,
  val getAlpnSelectedProtocol: Method
)
