/*
 * Declares an injector for RTVApplication, with a nested abstract Factory that extends
 * AndroidInjector.Factory for the same type.
 */
package jp.co.valvilio.video.showtimeplayer.di

import dagger.android.AndroidInjector
import jp.co.valvilio.video.showtimeplayer.RTVApplication

interface AppComponent : AndroidInjector<RTVApplication>
{
    abstract class Factory : AndroidInjector.Factory<RTVApplication>
}
