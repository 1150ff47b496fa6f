/*
 * Marker interface without members, implemented by SystemMaintenance and TimeoutError.
 */
package jp.co.valvilio.video.showtimeplayer.data.source

interface TaskError
