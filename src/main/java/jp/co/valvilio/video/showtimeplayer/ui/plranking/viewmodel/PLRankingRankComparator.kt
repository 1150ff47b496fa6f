/*
 * Serves as a Comparator for rank models and reads each model only through the string its type's
 * transform returns. Both the primary type and SORT_NUMBER must therefore give comparable text for
 * every model. Direction applies the same way at both levels.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel

import java.util.Comparator

import jp.co.valvilio.video.showtimeplayer.data.model.plranking.PLRankingRankInfoModel

/**
 * Orders rank entries by the value of the selected type, then by sort number.
 */
class PLRankingRankComparator(
    private val sortByType: PLRankingTeamInfoType,
    private val sortOrder: PLRankingTeamInfoSortOrderType
) : Comparator<PLRankingRankInfoModel> {
    override fun compare(o1: PLRankingRankInfoModel, o2: PLRankingRankInfoModel): Int {

        val leftTypeValue: String = sortByType.transform(o1)
        val rightTypeValue: String = sortByType.transform(o2)


        // Strings compare character by character, so "3" counts as greater than "12" because '3' >
        // '1'. Under DES, the greater string returns 1 and sorts later; under ASC or NONE, the
        // sign flips. For example, "B" against "A" gives 1 under DES and -1 under ASC.
        val resultValue =
            if (leftTypeValue.compareTo(rightTypeValue) > 0)
                if (sortOrder == PLRankingTeamInfoSortOrderType.DES)
                    1
                else
                    -1
            else if (leftTypeValue.compareTo(rightTypeValue) < 0)
                if (sortOrder == PLRankingTeamInfoSortOrderType.DES)
                    -1
                else
                    1
            else {//By sort number
                // Reached only when the primary strings are equal. The sort numbers use the same
                // direction rule, and equal sort numbers return 0.
                val leftSortTypeValue: String =
                    PLRankingTeamInfoType.SORT_NUMBER.transform(o1)
                val rightSortTypeValue: String =
                    PLRankingTeamInfoType.SORT_NUMBER.transform(o2)

                if (leftSortTypeValue.compareTo(rightSortTypeValue) > 0)
                    if (sortOrder == PLRankingTeamInfoSortOrderType.DES)
                        1
                    else
                        -1
                else if (leftSortTypeValue.compareTo(rightSortTypeValue) < 0)
                    if (sortOrder == PLRankingTeamInfoSortOrderType.DES)
                        -1
                    else
                        1
                else
                    0
            }


        return resultValue
    }
}
