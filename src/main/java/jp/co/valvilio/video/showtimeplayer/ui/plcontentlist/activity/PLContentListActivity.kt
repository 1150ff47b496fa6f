/*
 * Hosts a PLContentListFragment in R.id.container and sets up a toolbar with a back arrow and a
 * cast menu button. On a fresh start with no saved state, it reads four intent extras, shows the
 * name extra as the toolbar title, and passes all four extras unchanged to the fragment as
 * arguments. It then asks the view model to fetch content time. On recreation none of this
 * repeats, so the fragment and its arguments come from the restored state.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plcontentlist.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.databinding.ActivityPlContentListBinding
import jp.co.valvilio.video.showtimeplayer.ui.BaseActivity
import jp.co.valvilio.video.showtimeplayer.ui.plcontentlist.fragment.PLContentListFragment
import jp.co.valvilio.video.showtimeplayer.ui.plcontentlist.viewmodel.PLContentListViewModel
import jp.co.valvilio.video.showtimeplayer.util.chromecast.CastSafeUtil
import jp.co.valvilio.video.showtimeplayer.util.extension.addFragmentIfAbsent

class PLContentListActivity : BaseActivity() {

    /**
     * The same keys are used to read the intent extras and to write the fragment arguments, so the
     * fragment must read these exact names.
     */
    companion object {
        private const val BUNDLE_CONTENT_TYPE_ID = "content_type_id"
        private const val BUNDLE_CONTENT_TYPE_NAME = "content_type_name"
        private const val BUNDLE_CONTENT_IS_PURCHASED = "content_is_purchased"
        private const val BUNDLE_CONTENT_CD_ORDER = "content_cd_order"
    }

    private lateinit var viewModel: PLContentListViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this, viewModelFactory).get(
            PLContentListViewModel::class.java
        )

        val inflater: LayoutInflater = LayoutInflater.from(this)
        // Inflated with no parent and then installed with setContentView. Setting lifecycleOwner
        // lets LiveData-backed bindings in the layout update.
        val binding: ActivityPlContentListBinding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.activity_pl_content_list,
                null,
                false
            )
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        setContentView(binding.root)

        setupToolbarWithNavigation(
            R.id.toolbar,
            "",
            R.drawable.ic_arrow_back
        )

        if (savedInstanceState == null) {
            // A missing extra makes the flag false. The string extras may be null and are
            // forwarded as null.
            val autoShowDialog = intent.extras?.getBoolean(BUNDLE_CONTENT_IS_PURCHASED) ?: false
            val contentCdOrder = intent.extras?.getString(BUNDLE_CONTENT_CD_ORDER)
            val contentTypeId = intent.extras?.getString(BUNDLE_CONTENT_TYPE_ID)
            val title = intent.extras?.getString(BUNDLE_CONTENT_TYPE_NAME)
            // The toolbar starts with an empty title from setupToolbarWithNavigation, and a
            // missing name keeps it empty.
            setToolbarTitle(title ?: "")
            //Pass bundle to fragment
            val bundle = Bundle().apply {
                putBoolean(BUNDLE_CONTENT_IS_PURCHASED, autoShowDialog)
                putString(BUNDLE_CONTENT_CD_ORDER, contentCdOrder)
                putString(BUNDLE_CONTENT_TYPE_ID, contentTypeId)
                putString(BUNDLE_CONTENT_TYPE_NAME, title)
            }
            val fragment = PLContentListFragment().apply {
                arguments = bundle
            }
            this.addFragmentIfAbsent(R.id.container, fragment)

            viewModel.fetchContentTime()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)

        // Returning true keeps the inflated cast menu visible.
        menuInflater.inflate(R.menu.cast_memu, menu)
        CastSafeUtil.setUpCastMenuButton(this, menu, R.id.media_route_menu_item)

        return true
    }

    override fun onSupportNavigateUp(): Boolean {
        // The toolbar's up arrow behaves exactly like the system back button.
        onBackPressed()
        return super.onSupportNavigateUp()
    }

}
