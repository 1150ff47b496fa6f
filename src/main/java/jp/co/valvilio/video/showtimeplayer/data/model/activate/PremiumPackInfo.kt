/*
 * Declares an empty class with no properties, constructor parameters or methods.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.activate

class PremiumPackInfo
