/*
 * Builds a five-item bottom navigation bar from FooterMenuView items. Each item is tagged with a
 * string that matches a FooterType's footerTag. setupFooter records the current type and
 * highlights its item. Each click is wrapped in EventThrottleUtils.throttle and first finishes
 * non-footer activities through the activity stack manager. It then either calls onReselected,
 * when the tag matches the recorded type, or builds a single-top Intent and passes it to the
 * listener's onNavigate. The layout itself starts no activity; the listener set by setupListener
 * decides what to do with the Intent.
 */
package jp.co.valvilio.video.showtimeplayer.ui.common.footer

import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.ui.downloadlist.activity.DownloadListActivity
import jp.co.valvilio.video.showtimeplayer.ui.favoritelist.activity.FavoriteListActivity
import jp.co.valvilio.video.showtimeplayer.ui.freecontent.activity.FreeContentActivity
import jp.co.valvilio.video.showtimeplayer.ui.mypage.activity.MyPageActivity
import jp.co.valvilio.video.showtimeplayer.ui.top.activity.TopActivity
import jp.co.valvilio.video.showtimeplayer.util.EventThrottleTag
import jp.co.valvilio.video.showtimeplayer.util.EventThrottleUtils
import jp.co.valvilio.video.showtimeplayer.util.extension.setOnSingleClickListener

class FooterLayout(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    /**
     * Set by setupListener. Until then, clicks still finish non-footer activities, but neither
     * callback runs because both calls are null-safe.
     */
    private var mListener: OnFooterLayoutListener? = null

    // Reselecting the current tab notifies the listener; any other tab navigates to its activity
    private val footerListener = View.OnClickListener { view ->
        EventThrottleUtils.throttle(EventThrottleTag.GLOBAL, CLICK_TIME_DELAY) {
            // This runs before the reselect check, so even a tap on the current tab finishes
            // non-footer activities. The call is skipped when activityStackManager is null.
            RTVApplication.instance.activityStackManager?.finishNonFooterActivities()

            // mFooterType stays null until setupFooter runs, so before that every click navigates.
            // Example: after setupFooter(FAVORITE), a tap on the favorite item reads tag
            // "footer_favorite", which equals FAVORITE.footerTag, so onReselected is called.
            if (mFooterType != null && view?.tag?.toString() == mFooterType?.footerTag) {
                mListener?.onReselected()
                return@throttle
            }

            // Tags are assigned in init. A null or unrecognised tag falls to the else branch and
            // targets TopActivity. FLAG_ACTIVITY_SINGLE_TOP reuses the target activity when it is
            // already at the top of the task instead of creating another instance.
            val intent: Intent = when (view?.tag?.toString()) {
                FOOTER_HOME_TAG -> {
                    Intent(this@FooterLayout.context, TopActivity::class.java).also {
                        it.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                    }
                }

                FOOTER_FAVORITE_TAG -> {
                    Intent(this@FooterLayout.context, FavoriteListActivity::class.java).also {
                        it.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                    }
                }

                FOOTER_FREE_CONTENT_TAG -> {
                    Intent(this@FooterLayout.context, FreeContentActivity::class.java).also {
                        it.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                    }
                }

                FOOTER_DOWNLOAD_TAG -> {
                    Intent(this@FooterLayout.context, DownloadListActivity::class.java).also {
                        it.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                    }
                }

                FOOTER_MY_PAGE_TAG -> {
                    Intent(this@FooterLayout.context, MyPageActivity::class.java).also {
                        it.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                    }
                }

                else -> {
                    Intent(this@FooterLayout.context, TopActivity::class.java).also {
                        it.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                    }
                }
            }
            // The Intent is only handed over; starting it, or not, is left to the listener.
            mListener?.onNavigate(intent)
        }
    }

    /**
     * The inner child layout whose size updateLayout replaces on orientation changes.
     */
    private var mFooterLayout: LinearLayout? = null
    private var mFooterMenuHome: FooterMenuView? = null
    private var mFooterMenuFavorite: FooterMenuView? = null
    private var mFooterMenuFreeContent: FooterMenuView? = null
    private var mFooterMenuDownload: FooterMenuView? = null
    private var mFooterMenuMyPage: FooterMenuView? = null
    /**
     * The tab last passed to setupFooter. The click listener reads it to tell a reselect from a
     * navigation.
     */
    private var mFooterType: FooterType? = null

    init {
        val inflate: LayoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With attachToRoot set to true, the inflated views become children of this layout, which
        // lets the findViewById calls below find them.
        inflate.inflate(R.layout.footer_layout, this, true)

        mFooterLayout = findViewById(R.id.footer_child_layout)

        mFooterMenuHome = findViewById(R.id.footer_home)
        // Each tag string must equal the matching FooterType.footerTag, or reselect detection and
        // the listener's when branch stop matching.
        mFooterMenuHome?.tag = FOOTER_HOME_TAG
        mFooterMenuHome?.setOnSingleClickListener(footerListener)

        mFooterMenuFavorite = findViewById(R.id.footer_favorite)
        mFooterMenuFavorite?.tag = FOOTER_FAVORITE_TAG
        mFooterMenuFavorite?.setOnSingleClickListener(footerListener)

        mFooterMenuFreeContent = findViewById(R.id.footer_free_content)
        mFooterMenuFreeContent?.tag = FOOTER_FREE_CONTENT_TAG
        mFooterMenuFreeContent?.setOnSingleClickListener(footerListener)

        mFooterMenuDownload = findViewById(R.id.footer_download)
        mFooterMenuDownload?.tag = FOOTER_DOWNLOAD_TAG
        mFooterMenuDownload?.setOnSingleClickListener(footerListener)

        mFooterMenuMyPage = findViewById(R.id.footer_my_page)
        mFooterMenuMyPage?.tag = FOOTER_MY_PAGE_TAG
        mFooterMenuMyPage?.setOnSingleClickListener(footerListener)
    }

    /**
     * Runs the item's click handling through performClick, so the throttle and the reselect logic
     * apply as they would for a tap. It does not change the highlight; only setupFooter does that.
     */
    fun selectFooter(footerType: FooterType) {
        when (footerType) {
            FooterType.HOME -> mFooterMenuHome?.performClick()
            FooterType.FAVORITE -> mFooterMenuFavorite?.performClick()
            FooterType.FREE_CONTENT -> mFooterMenuFreeContent?.performClick()
            FooterType.DOWNLOAD -> mFooterMenuDownload?.performClick()
            FooterType.MY_PAGE -> mFooterMenuMyPage?.performClick()
        }
    }

    /**
     * In landscape, the width is taken from size.y. Example: a Point(1920, 1080) gives a width of
     * 1080 and a height of the size_56 dimension. Portrait uses a match-parent width with the same
     * height.
     */
    fun updateLayout(isLandscape: Boolean, size: Point) {
        if (isLandscape) {
            mFooterLayout?.layoutParams =
                LayoutParams(size.y, resources.getDimensionPixelSize(R.dimen.size_56))
            return
        }
        mFooterLayout?.layoutParams = portraitFooterLayout
    }

    /**
     * Builds a new LayoutParams on every read, so the assigned params are never shared between
     * calls.
     */
    private val portraitFooterLayout: LayoutParams
        get() = LayoutParams(
            LayoutParams.MATCH_PARENT,
            resources.getDimensionPixelSize(R.dimen.size_56)
        )

    /**
     * First resets all five items to their inactive icon and the white_alpha60 text color. This
     * leaves only the chosen item highlighted, even when it differs from the previous call's
     * choice.
     */
    fun setupFooter(footerType: FooterType?) {
        val color = ContextCompat.getColor(context, R.color.white_alpha60)

        mFooterMenuHome?.setImageResource(R.drawable.ic_bottom_nav_home_deactive)
        mFooterMenuHome?.setTextColor(color)

        mFooterMenuFavorite?.setImageResource(R.drawable.ic_bottom_nav_favorite_deactive)
        mFooterMenuFavorite?.setTextColor(color)

        mFooterMenuFreeContent?.setImageResource(R.drawable.ic_bottom_nav_free_content_deactive)
        mFooterMenuFreeContent?.setTextColor(color)

        mFooterMenuDownload?.setImageResource(R.drawable.ic_bottom_nav_download_deactive)
        mFooterMenuDownload?.setTextColor(color)

        mFooterMenuMyPage?.setImageResource(R.drawable.ic_bottom_nav_mypage_deactive)
        mFooterMenuMyPage?.setTextColor(color)

        // A null argument defaults to HOME, so mFooterType is never null after this call and the
        // else branch below is not reached.
        mFooterType = footerType ?: FooterType.HOME

        when (mFooterType) {
            FooterType.HOME -> {
                mFooterMenuHome?.setImageResource(R.drawable.ic_bottom_nav_home)
                mFooterMenuHome?.setTextColor(ContextCompat.getColor(context, R.color.white))
            }

            FooterType.FAVORITE -> {
                mFooterMenuFavorite?.setImageResource(R.drawable.ic_bottom_nav_favorite)
                mFooterMenuFavorite?.setTextColor(ContextCompat.getColor(context, R.color.white))
            }

            FooterType.FREE_CONTENT -> {
                mFooterMenuFreeContent?.setImageResource(R.drawable.ic_bottom_nav_free_content)
                mFooterMenuFreeContent?.setTextColor(ContextCompat.getColor(context, R.color.white))
            }

            FooterType.DOWNLOAD -> {
                mFooterMenuDownload?.setImageResource(R.drawable.ic_bottom_nav_download)
                mFooterMenuDownload?.setTextColor(ContextCompat.getColor(context, R.color.white))
            }

            FooterType.MY_PAGE -> {
                mFooterMenuMyPage?.setImageResource(R.drawable.ic_bottom_nav_mypage)
                mFooterMenuMyPage?.setTextColor(ContextCompat.getColor(context, R.color.white))
            }

            else -> {
                // do nothing
            }
        }
    }

    /**
     * Implemented by the host screen. onReselected fires on a tap of the current tab; onNavigate
     * receives the Intent built for any other tab.
     */
    interface OnFooterLayoutListener {
        fun onReselected()
        fun onNavigate(intent: Intent)
    }

    fun setupListener(listener: OnFooterLayoutListener) {
        mListener = listener
    }

    /**
     * The tag constants are shared with FooterType, which uses them as its footerTag values.
     */
    companion object {
        private var TAG = FooterLayout::class.java.simpleName

        const val FOOTER_HOME_TAG = "footer_home"
        const val FOOTER_FAVORITE_TAG = "footer_favorite"
        const val FOOTER_FREE_CONTENT_TAG = "footer_free_content"
        const val FOOTER_DOWNLOAD_TAG = "footer_download"
        const val FOOTER_MY_PAGE_TAG = "footer_my_page"

        /**
         * The delay passed to the throttle on every footer click, including clicks triggered by
         * selectFooter.
         */
        const val CLICK_TIME_DELAY = 350L
    }
}
