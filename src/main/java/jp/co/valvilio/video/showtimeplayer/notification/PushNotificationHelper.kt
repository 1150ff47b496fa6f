/*
 * Declares an empty singleton object in the notification package, with no members.
 */
package jp.co.valvilio.video.showtimeplayer.notification

object PushNotificationHelper
