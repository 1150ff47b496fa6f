/*
 * Drives tab selection on a bottom navigation view. Both public methods defer their work with
 * doOnLayout, which runs at once if the view is already laid out and otherwise after the next
 * layout. Tab ids come from the MenuItem enum, and Home is the tab that reset returns to.
 */
package jp.co.valvilio.video.showtimeplayer.util.views

import android.util.SparseArray
import androidx.core.view.doOnLayout
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.ui.top.viewmodel.TopViewModel

/**
 * reset and selectItem act on the bottom navigation view given to the constructor.
 */
class BottomNavManager(private val bottomNavigationView: BottomNavigationView) {

    companion object {
        private const val KEY_NAV_HISTORY = "nav_history"
        private val FIRST_TAB_ID = MenuItem.HOME.id
    }

    enum class MenuItem(val id: Int) {
        /**
         * Sentinel id -1, which lies outside the range of resource ids.
         */
        NONE(-1),
        HOME(R.id.home_navigation),
        FAVORITE(R.id.favorite_navigation),
        FREE_CONTENT(R.id.free_content_navigation),
        DOWNLOAD(R.id.download_navigation),
        MY_PAGE(R.id.mypage_navigation)
    }

    private lateinit var fragmentManager: FragmentManager
    private var containerId: Int = 0
    private lateinit var navGraphIds: List<Int>
    private lateinit var graphIdToTagMap: SparseArray<String>
    private lateinit var navHistory: BottomNavHistory
    private lateinit var navGraphStartDestinations: Map<Int, Int>
    private lateinit var topViewModel: TopViewModel
    private var refreshMenuData = false
    private lateinit var selectedNavController: NavController
    private lateinit var menuItemIds: List<Int>

    /**
     * Selects the first tab (Home) once the bottom navigation has been laid out.
     */
    fun reset() {
        bottomNavigationView.doOnLayout {
            bottomNavigationView.selectedItemId = FIRST_TAB_ID
            val selectedMenuItem =
                bottomNavigationView.menu.findItem(bottomNavigationView.selectedItemId)
            // findItem yields null for an id not in the menu, and the ?. then skips marking it
            // checked.
            selectedMenuItem?.isChecked = true
        }
    }

    fun selectItem(itemId: Int, refreshData: Boolean) {
        bottomNavigationView.doOnLayout {
            // Stored before the item action runs, and stored even when the id is not in the menu.
            refreshMenuData = refreshData
            val selectedMenuItem =
                bottomNavigationView.menu.findItem(itemId)

            selectedMenuItem?.let {
                // Runs the item's action as if the user picked it, with no flags.
                bottomNavigationView.menu.performIdentifierAction(itemId, 0)
            }
        }
    }
}
