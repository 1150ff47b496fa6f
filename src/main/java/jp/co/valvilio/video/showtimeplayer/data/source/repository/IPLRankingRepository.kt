package jp.co.valvilio.video.showtimeplayer.data.source.repository

/**
 * Declares no members yet, so implementations need provide nothing.
 */
interface IPLRankingRepository {
}
