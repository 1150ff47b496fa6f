package jp.co.valvilio.video.showtimeplayer.util

import android.app.Activity
import jp.co.valvilio.video.showtimeplayer.ui.common.footer.FooterType
import jp.co.valvilio.video.showtimeplayer.ui.downloadlist.activity.DownloadListActivity
import jp.co.valvilio.video.showtimeplayer.ui.favoritelist.activity.FavoriteListActivity
import jp.co.valvilio.video.showtimeplayer.ui.freecontent.activity.FreeContentActivity
import jp.co.valvilio.video.showtimeplayer.ui.mypage.activity.MyPageActivity

class ActivityStackManager {
    private val activityStackMap = HashMap<String, Activity>()

    companion object {
        /**
         * The prefix of footer activity TAG
         */
        const val FOOTER_ACTIVITY_PREFIX_TAG = "FOOTER_"
    }

    /**
     * Finish the activity was added in ActivityStackManager.
     */
    fun finishActivity(activityTag: String) {
        val listActivity = activityStackMap.get(activityTag)

        // The entry is removed even when the activity is already finishing or absent, so a stale
        // tag never stays in the map.
        if (listActivity != null && !listActivity.isFinishing) {
            listActivity.finish()
        }
        activityStackMap.remove(activityTag)
    }

    /**
     * Finish all the activity added in ActivityStackManager.
     */
    fun finishAll() {
        for (activity in activityStackMap.values) {
            if (!activity.isFinishing) {
                activity.finish()
            }
        }

        // Clearing after the loop drops references so finished activities are not held by this
        // map.
        activityStackMap.clear()
    }

    /**
     * Finish all the non-footer activity added in ActivityStackManager.
     */
    fun finishNonFooterActivities() {
        // Tags are collected before finishing for the same reason: finishActivity mutates the map
        // being iterated.
        val finishTags = mutableListOf<String>()
        for (activityTag in activityStackMap.keys) {
            // A tag counts as footer when it contains the prefix anywhere, not only at the start.
            if (!activityTag.contains(FOOTER_ACTIVITY_PREFIX_TAG)) {
                finishTags.add(activityTag)
            }
        }
        for (activityTag in finishTags) {
            finishActivity(activityTag)
        }
    }

    /**
     * Add the activity to stack manager.
     * @param activityTag activity tag, such as one starting with FOOTER_ACTIVITY_PREFIX_TAG
     */
    fun pushActivity(activityTag: String, activity: Activity) {
        if (activityTag.isEmpty()) {
            return
        }
        // Keys are copied first because finishActivity removes entries, and removing while
        // iterating the map's own key set would throw ConcurrentModificationException.
        val historyActivityTags = mutableListOf<String>().apply {
            addAll(activityStackMap.keys)
        }
        // Step1. close activities whose tag contains the activity Tag
        for (oldActivityTag in historyActivityTags) {
            // Tags are matched by substring, not equality, so pushing a tag also finishes every
            // stored activity whose tag contains it, e.g. pushing "A" finishes "A" and "FOOTER_A";
            // an empty tag would match everything, hence the early return.
            if (oldActivityTag.isNotBlank() && oldActivityTag.contains(activityTag)) {
                finishActivity(oldActivityTag)
            }
        }

        // Step2. add a new activity with the new activity Tag
        activityStackMap.put(activityTag, activity)
    }

    /**
     * Add the footer activity to stack manager, and close other footer activity.
     */
    fun pushFooterActivity(activityTag: String, activity: Activity, footerType: FooterType) {
        // Step1. push the footer activity
        pushActivity(activityTag, activity)

        // The branch for the pushed footer type leaves its own tag alone; HOME has no tag of its
        // own here, so all four others are closed.
        when (footerType) {
            FooterType.HOME -> {
                finishActivity(FavoriteListActivity.getFooterTag())
                finishActivity(FreeContentActivity.footerTag)
                finishActivity(DownloadListActivity.getFooterTag())
                finishActivity(MyPageActivity.getFooterTag())
            }
            FooterType.FAVORITE -> {
                finishActivity(FreeContentActivity.footerTag)
                finishActivity(DownloadListActivity.getFooterTag())
                finishActivity(MyPageActivity.getFooterTag())
            }
            FooterType.FREE_CONTENT -> {
                finishActivity(FavoriteListActivity.getFooterTag())
                finishActivity(DownloadListActivity.getFooterTag())
                finishActivity(MyPageActivity.getFooterTag())
            }
            FooterType.DOWNLOAD -> {
                finishActivity(FavoriteListActivity.getFooterTag())
                finishActivity(FreeContentActivity.footerTag)
                finishActivity(MyPageActivity.getFooterTag())
            }
            FooterType.MY_PAGE -> {
                finishActivity(FavoriteListActivity.getFooterTag())
                finishActivity(FreeContentActivity.footerTag)
                finishActivity(DownloadListActivity.getFooterTag())
            }
            else -> {}
        }
    }
}
