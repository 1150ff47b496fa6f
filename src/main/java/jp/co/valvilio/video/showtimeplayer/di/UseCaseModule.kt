/*
 * An empty class passed to each use case factory as its module argument.
 */
package jp.co.valvilio.video.showtimeplayer.di

class UseCaseModule {
}
