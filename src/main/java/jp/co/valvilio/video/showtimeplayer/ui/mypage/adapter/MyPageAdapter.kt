/*
 * Shows the my-page list as a RecyclerView with a username row, a login button, menu buttons and a
 * version row. Callers hand a list to submitList, and AsyncListDiffer diffs it against the current
 * list off the main thread before sending updates. getItemViewType turns each item into its enum
 * ordinal, onCreateViewHolder turns that ordinal back into one of four inner holder classes, and
 * onBindViewHolder checks the item's type and calls that holder's bind. The holders are inner
 * classes so they can reach the adapter's viewModel, and each bind attaches the view's lifecycle
 * owner and forces an immediate rebind.
 */
package jp.co.valvilio.video.showtimeplayer.ui.mypage.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.databinding.ItemMyPageLoginButtonBinding
import jp.co.valvilio.video.showtimeplayer.databinding.ItemMyPageMenuButtonBinding
import jp.co.valvilio.video.showtimeplayer.databinding.ItemMyPageUsernameBinding
import jp.co.valvilio.video.showtimeplayer.databinding.ItemMyPageVersionInfoBinding
import jp.co.valvilio.video.showtimeplayer.ui.aboutrakutentv.adapter.DataBindingInflater
import jp.co.valvilio.video.showtimeplayer.ui.mypage.adapter.MyPageAdapterItemType.LOGIN_BUTTON_ITEM
import jp.co.valvilio.video.showtimeplayer.ui.mypage.adapter.MyPageAdapterItemType.MENU_BUTTON_ITEM
import jp.co.valvilio.video.showtimeplayer.ui.mypage.adapter.MyPageAdapterItemType.USERNAME_ITEM
import jp.co.valvilio.video.showtimeplayer.ui.mypage.adapter.MyPageAdapterItemType.VERSION_ITEM
import jp.co.valvilio.video.showtimeplayer.ui.mypage.viewmodel.MyPageViewModel
import jp.co.valvilio.video.showtimeplayer.util.extension.findLifecycleOwner
import jp.co.valvilio.video.showtimeplayer.util.views.LifecycleRecyclerAdapter
import jp.co.valvilio.video.showtimeplayer.util.views.LifecycleViewHolder

class MyPageAdapter(private val viewModel: MyPageViewModel)
    : LifecycleRecyclerAdapter<LifecycleViewHolder>() {

    companion object {
        /**
         * Menu buttons are matched by id, so two menu rows stay distinct. Every other pair is
         * matched by itemType alone, so an old and a new username row count as the same row and
         * only areContentsTheSame decides whether to rebind. A menu row against any other kind
         * gives false, because the item types differ.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<MyPageAdapterItem>() {

            override fun areItemsTheSame(
                oldItem: MyPageAdapterItem,
                newItem: MyPageAdapterItem
            ) = when {
                oldItem is MyPageMenuButtonItemData && newItem is MyPageMenuButtonItemData -> {
                    oldItem.id == newItem.id
                }
                else -> {
                    oldItem.itemType == newItem.itemType
                }
            }

            override fun areContentsTheSame(oldItem: MyPageAdapterItem, newItem: MyPageAdapterItem): Boolean {
                // Data classes compare by fields, and for the username row that means comparing
                // the MutableLiveData object rather than its value. The login and version classes
                // are plain classes compared by identity, so a newly built instance always counts
                // as changed.
                return oldItem == newItem
            }
        }
    }

    /**
     * Every read goes through differ.currentList, so positions match what the RecyclerView was
     * last told.
     */
    private val differ = AsyncListDiffer(this, DIFF_CALLBACK)

    override fun getItemCount(): Int = differ.currentList.size

    /**
     * The ordinal is the view type, so MENU_BUTTON_ITEM gives 3; onCreateViewHolder reverses it
     * with the same ordinal.
     */
    override fun getItemViewType(position: Int) = differ.currentList[position].itemType.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LifecycleViewHolder {

        // An int with no matching ordinal falls back to NON_ITEM, which reaches the else branch
        // and throws, so a NON_ITEM row can never be shown.
        val item = MyPageAdapterItemType.values().firstOrNull{ it.ordinal == viewType } ?: MyPageAdapterItemType.NON_ITEM
        return when (item) {
            USERNAME_ITEM -> {
                MyPageUserNameItemViewHolder(parent)
            }
            LOGIN_BUTTON_ITEM -> {
                MyPageLoginButtonItemViewHolder(parent)
            }
            MENU_BUTTON_ITEM -> {
                MyPageMenuButtonItemViewHolder(parent)
            }
            VERSION_ITEM -> {
                MyPageVersionInfoItemViewHolder(parent)
            }
            else ->
                throw IllegalArgumentException("not found viewType")
        }
    }

    override fun onBindViewHolder(holder: LifecycleViewHolder, position: Int) {
        val myPageViewHolder = holder
        // Each branch checks the item's class again; if it doesn't match, nothing is bound and the
        // holder keeps what it showed before.
        when (myPageViewHolder) {
            is MyPageUserNameItemViewHolder -> {
                with(differ.currentList[position]) {
                    if (this is MyPageUserNameItemData) {
                        myPageViewHolder.bind(this)
                    }
                }
            }
            is MyPageLoginButtonItemViewHolder -> {
                with(differ.currentList[position]) {
                    if (this is MyPageLoginButtonItemData) {
                        // This row has no fields of its own; its layout reads only from the view
                        // model.
                        myPageViewHolder.bind(viewModel)
                    }
                }
            }
            is MyPageMenuButtonItemViewHolder -> {
                with(differ.currentList[position]) {
                    if (this is MyPageMenuButtonItemData) {
                        myPageViewHolder.bind(this, viewModel)
                    }
                }
            }

            is MyPageVersionInfoItemViewHolder -> {
                with(differ.currentList[position]) {
                    if (this is MyPageVersionInfoItemData) {
                        myPageViewHolder.bind(this)
                    }
                }
            }
        }
    }

    fun submitList(items: List<MyPageAdapterItem>) {
        // toList passes a new list instance, because AsyncListDiffer ignores a submit of the list
        // it already holds, even if that list's contents have changed.
        differ.submitList(items.toList())
    }

    inner class MyPageLoginButtonItemViewHolder(
        private val parent: ViewGroup,
        private val binding: ItemMyPageLoginButtonBinding = DataBindingInflater.inflate(
            parent,
            R.layout.item_my_page_login_button,
            parent,
            false,
            "inflate(\n            Lay\u2026arent,\n            false)"
        ) as ItemMyPageLoginButtonBinding
    ) : LifecycleViewHolder(binding.root) {

        /**
         * The variables are set before the lifecycle owner, then notifyChange and
         * executePendingBindings apply everything now. This stops a recycled row from briefly
         * showing old values, and the lifecycle owner lets LiveData expressions in the layout
         * update.
         */
        fun bind(viewModel: MyPageViewModel) {
            binding.viewModel = viewModel
            binding.lifecycleOwner = itemView.findLifecycleOwner()
            binding.notifyChange()
            binding.executePendingBindings()
        }
    }

    inner class MyPageUserNameItemViewHolder(
        private val parent: ViewGroup,
        private val binding: ItemMyPageUsernameBinding = DataBindingInflater.inflate(
            parent,
            R.layout.item_my_page_username,
            parent,
            false,
            "inflate(\n            Lay\u2026arent,\n            false)"
        ) as ItemMyPageUsernameBinding
    ) : LifecycleViewHolder(binding.root) {

        /**
         * userName is LiveData, so a name set after binding still reaches the layout through the
         * lifecycle owner.
         */
        fun bind(myPageUserNameItemData: MyPageUserNameItemData) {
            binding.data = myPageUserNameItemData
            binding.lifecycleOwner = itemView.findLifecycleOwner()
            binding.notifyChange()
            binding.executePendingBindings()
        }
    }

    inner class MyPageMenuButtonItemViewHolder(
        private val parent: ViewGroup,
        private val binding: ItemMyPageMenuButtonBinding = DataBindingInflater.inflate(
            parent,
            R.layout.item_my_page_menu_button,
            parent,
            false,
            "inflate(\n            Lay\u2026arent,\n            false)"
        ) as ItemMyPageMenuButtonBinding
    ) : LifecycleViewHolder(binding.root) {

        /**
         * A null or false value hides the badge; only true on the NOTICE row shows it.
         */
        fun updateNotificationVisibility(myPageMenuButtonItemData: MyPageMenuButtonItemData, show: Boolean?) {
            binding.iconNotification.visibility =
                if (show == true && myPageMenuButtonItemData.id == MyPageMenuId.NOTICE.menuId) View.VISIBLE
                else View.GONE
        }

        fun bind(myPageMenuButtonItemData: MyPageMenuButtonItemData, viewModel: MyPageViewModel) {
            binding.data = myPageMenuButtonItemData
            binding.viewModel = viewModel
            binding.lifecycleOwner = itemView.findLifecycleOwner()

            // icon resource for each menu id
            val myPageMenuResources = mapOf<String, Int?>(
                MyPageMenuId.NOTICE.menuId to R.drawable.ic_my_page_notice,
                MyPageMenuId.SETTINGS.menuId to R.drawable.ic_my_page_settings,
                MyPageMenuId.REQUEST.menuId to R.drawable.ic_my_page_mail,
                MyPageMenuId.HELP.menuId to R.drawable.ic_my_page_help,
                MyPageMenuId.ABOUT_RTV.menuId to R.drawable.ic_my_page_rtv,
                MyPageMenuId.LOGOUT.menuId to R.drawable.ic_my_page_logout
            )
            // An id with no entry, such as NONE's empty string, leaves the icon unchanged.
            myPageMenuResources[myPageMenuButtonItemData.id]?.let {
                binding.icon.setImageResource(it)
            }

            // set notification icon at first
            val hasNotification = this@MyPageAdapter.viewModel.hasNotification.value ?: false
            // The current value is read first so the badge is right before the observer's first
            // callback, and null counts as false. Only the NOTICE row can show it.
            binding.iconNotification.visibility =
                if (hasNotification && myPageMenuButtonItemData.id == MyPageMenuId.NOTICE.menuId)
                    View.VISIBLE
                else View.GONE

            binding.icArrow.visibility =
                if (myPageMenuButtonItemData.id == MyPageMenuId.LOGOUT.menuId) {
                    // The arrow is hidden only on the LOGOUT row.
                    View.GONE
                } else View.VISIBLE

            // update notification visibility on the change
            itemView.findLifecycleOwner()?.let{ viewModel.hasNotification.observe(it) { show ->
                binding.iconNotification.visibility =
                    if (show && myPageMenuButtonItemData.id == MyPageMenuId.NOTICE.menuId)
                        // This runs on each change while the row's lifecycle owner is active. If
                        // findLifecycleOwner gives null, no observer is added and the badge keeps
                        // the value set above.
                        View.VISIBLE
                    else View.GONE
            } }

            // This is called after every variable and view has been set, so a single immediate
            // rebind covers them all.
            binding.notifyChange()
            binding.executePendingBindings()
        }
    }

    inner class MyPageVersionInfoItemViewHolder(
        private val parent: ViewGroup,
        private val binding: ItemMyPageVersionInfoBinding = DataBindingInflater.inflate(
            parent,
            R.layout.item_my_page_version_info,
            parent,
            false,
            "inflate(\n            Lay\u2026arent,\n            false)"
        ) as ItemMyPageVersionInfoBinding
    ) : LifecycleViewHolder(binding.root) {

        fun bind(myPageVersionInfoItemData: MyPageVersionInfoItemData) {
            // The version text is bound once; unlike the username, it is a plain String with no
            // LiveData.
            binding.data = myPageVersionInfoItemData
            binding.lifecycleOwner = itemView.findLifecycleOwner()
            binding.notifyChange()
            binding.executePendingBindings()
        }
    }
}
