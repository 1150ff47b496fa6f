/*
 * Runtime-retained, documented annotation for functions that carries no values.
 */
package jp.co.valvilio.video.showtimeplayer.ui

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class ViewModelKey
