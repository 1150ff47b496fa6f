package jp.co.valvilio.video.showtimeplayer.util.observer

/**
 * An app-wide event posted through [CommonEventObserver] and handled by the resumed screen.
 */
abstract class CommonEvent
