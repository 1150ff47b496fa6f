/*
 * Empty interface that declares no members, so implementing it adds no behavior.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote

interface IResponse
