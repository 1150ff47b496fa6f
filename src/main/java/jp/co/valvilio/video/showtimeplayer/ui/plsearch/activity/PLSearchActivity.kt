/*
 * Hosts the league search screen: a search view in the toolbar drives the shared
 * PLSearchViewModel, and PLSearchFragment shows the results. Every query change and every submit
 * calls search, so the results follow typing, and a submit also hides the keyboard. The fragment
 * and the first fetchContentTime are set up only on a fresh start.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plsearch.activity

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.databinding.ActivityPlSearchBinding
import jp.co.valvilio.video.showtimeplayer.ui.BaseActivity
import jp.co.valvilio.video.showtimeplayer.ui.common.player.PlayerClickListener
import jp.co.valvilio.video.showtimeplayer.ui.plsearch.fragment.PLSearchFragment
import jp.co.valvilio.video.showtimeplayer.ui.plsearch.viewmodel.PLSearchViewModel
import jp.co.valvilio.video.showtimeplayer.util.extension.addFragmentIfAbsent

/**
 * The league search: a search view in the toolbar over PLSearchFragment's result list.
 */
class PLSearchActivity : BaseActivity() {

    private lateinit var viewModel: PLSearchViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to the activity, so PLSearchFragment gets the same instance.
        viewModel = ViewModelProvider(this, viewModelFactory).get(PLSearchViewModel::class.java)

        // Inflated without a parent, then set as the content. The lifecycle owner lets LiveData in
        // the layout update the views.
        val binding: ActivityPlSearchBinding = DataBindingUtil.inflate(
            LayoutInflater.from(this), R.layout.activity_pl_search, null, false
        )
        binding.lifecycleOwner = this
        setContentView(binding.root)

        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        binding.toolbar.setNavigationOnClickListener(PlayerClickListener(this))
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning true marks the submit as handled, so SearchView takes no default action. A
            // null query is searched as an empty string.
            override fun onQueryTextSubmit(query: String?): Boolean {
                viewModel.search(query.orEmpty())
                viewModel.hideKeyboard()
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                viewModel.search(newText.orEmpty())
                return true
            }
        })

        // After recreation the fragment manager brings the fragment back, so this runs only on the
        // first creation.
        if (savedInstanceState == null) {
            addFragmentIfAbsent(R.id.container, PLSearchFragment())
            viewModel.fetchContentTime()
        }
    }
}
