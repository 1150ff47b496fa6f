/*
 * An empty class that the DAO provider factories receive as their module argument.
 */
package jp.co.valvilio.video.showtimeplayer.di

class RoomLocalDataModule {
}
