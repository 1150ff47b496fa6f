/*
 * Builds one team's pre-match data, its abbreviated name, converted record and probable pitcher,
 * from a game score that may be null; a null score yields an empty name and default-built parts.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.playback.content

data class PLPreMatchGameScoreModel(
    val teamAbbreviatedName: String = "",
    val preMatchInfo: PLPreMatchModel = PLPreMatchModel(),
    val probablePitcher: PLProbablePitcherModel = PLProbablePitcherModel()
){
    companion object{
        fun convertFrom(model: PLGameScoreModel?) : PLPreMatchGameScoreModel{
            val name = model?.teamAbbreviatedName ?: ""
            // A null score or missing record falls back to a default record, so the converter
            // below always gets a non-null input.
            val record = model?.matchRecord ?: PLPreMatchRecord()
            val convertRecord = PLPreMatchModel.convertFrom(record)
            val pitcher = model?.probablePitcher ?: PLProbablePitcher()
            val convertPitcher = PLProbablePitcherModel.convertFrom(pitcher)
            return PLPreMatchGameScoreModel(name, convertRecord, convertPitcher)
        }
    }
}
