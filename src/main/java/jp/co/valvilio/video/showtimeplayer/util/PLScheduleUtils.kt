/*
 * Every call reads the whole JSON list from the preference and parses it again, and saveYearModel
 * writes the whole list back, so there is no in-memory copy to keep in step. getYearModel and
 * toYearModel return loadYearModel's result unchanged.
 */
package jp.co.valvilio.video.showtimeplayer.util

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.model.plschedule.PLScheduleMonthGameInfoListItemModel
import jp.co.valvilio.video.showtimeplayer.data.model.plschedule.PLScheduleYearCacheListModel
import jp.co.valvilio.video.showtimeplayer.data.model.plschedule.PLScheduleYearModel
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import jp.co.valvilio.video.showtimeplayer.util.helper.CrashlyticsHelper

/**
 * The schedule calendar's year models, kept per year as one JSON list in the shared preference
 * (plScheduleCalendar). Saving a year replaces the stored model of the same year.
 */
object PLScheduleUtils {
    /**
     * The Moshi adapter is built once, on first use.
     */
    private val adapter by lazy {
        Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            .adapter(PLScheduleYearCacheListModel::class.java)
    }

    private val preference: RTVSharedPreference
        get() = RTVSharedPreference.getOrCreateInstance(RTVApplication.context)

    /** An empty or unreadable store gives an empty list; a broken store is recorded. */
    private fun loadCacheList(): List<PLScheduleYearModel> {
        val json = preference.plScheduleCalendar
        if (json.isEmpty()) return emptyList()
        return try {
            // A stored JSON null, or a null list inside it, also gives an empty list.
            adapter.fromJson(json)?.plScheduleYearCacheList ?: emptyList()
        } catch (e: Exception) {
            CrashlyticsHelper.recordException(e)
            emptyList()
        }
    }

    /**
     * Returns the first model whose year string equals year exactly, or null.
     */
    fun loadYearModel(year: String): PLScheduleYearModel? =
        loadCacheList().firstOrNull { it.year == year }

    fun getYearModel(year: String): PLScheduleYearModel? = loadYearModel(year)

    fun toYearModel(year: String): PLScheduleYearModel? = loadYearModel(year)

    fun saveYearModel(yearModel: PLScheduleYearModel) {
        // Dropping the old model of that year and appending the new one moves the year to the end.
        // For example, with 2023 and 2024 stored, saving 2023 gives 2024, 2023.
        val list = loadCacheList().filter { it.year != yearModel.year } + yearModel
        preference.plScheduleCalendar = adapter.toJson(PLScheduleYearCacheListModel(list))
    }

    /** The stored cell [index] (padding cells included) of month [monthIndex] of [year]. */
    fun getMonthModel(year: String, monthIndex: Int, index: Int): PLScheduleMonthGameInfoListItemModel? =
        loadYearModel(year)?.annualGameInfoList?.getOrNull(monthIndex)?.monthGameInfoList?.getOrNull(index)
}
