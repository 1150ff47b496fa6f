/*
 * Declares an empty marker interface, implemented by PushMessageData in this package.
 */
package jp.co.valvilio.video.showtimeplayer.notification

interface IPushMessageData
