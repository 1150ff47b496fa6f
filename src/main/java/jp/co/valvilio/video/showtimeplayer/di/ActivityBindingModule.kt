/*
 * Declares an empty marker interface; having no members, it declares no bindings.
 */
package jp.co.valvilio.video.showtimeplayer.di

interface ActivityBindingModule
