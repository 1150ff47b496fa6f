/*
 * Relays content detail fragment data to one optional listener and exposes one-time UI events as
 * LiveData wrapped by asLiveEvent. Data dispatched while no listener is set is dropped, not
 * queued.
 */
package jp.co.valvilio.video.showtimeplayer.ui.contentdetail.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel
import jp.co.valvilio.video.showtimeplayer.ui.contentdetail.fragment.ContentDetailViewFragmentData
import jp.co.valvilio.video.showtimeplayer.util.asLiveEvent

/**
 * Content detail view model:
 *  - Passes fragment data on to the registered event listener.
 *  - Emits one-time UI events (toolbar toggle, keyboard hide).
 **/

class ContentDetailViewModel : BaseViewModel() {
    private var contentDetailViewEventListener: ContentDetailViewEventListener? = null

    private val _oneTimeEvent = MutableLiveData<ContentDetailViewModelOneTimeEvent>()
    val oneTimeEvent =
        _oneTimeEvent.asLiveEvent() as LiveData<ContentDetailViewModelOneTimeEvent>

    private val _onHideKeyboard = MutableLiveData<Boolean>()
    val onHideKeyboard = _onHideKeyboard.asLiveEvent()

    private var isChildRecyclerViewPositionTop: Boolean = true

    fun dispatchFragmentData(contentDetailViewFragmentData: ContentDetailViewFragmentData) {
        contentDetailViewEventListener?.onFragmentData(contentDetailViewFragmentData)
    }

    /**
     * Replaces any earlier listener; passing null detaches it, after which dispatchFragmentData
     * does nothing.
     */
    fun setEventListener(contentDetailViewEventListener: ContentDetailViewEventListener?) {
        this.contentDetailViewEventListener = contentDetailViewEventListener
    }

    fun hideKeyboard() {
        // postValue hands the value to the main thread, so this may be called off it; several
        // posts made before delivery keep only the last.
        _onHideKeyboard.postValue(true)
    }

    fun toggleToolbar(isHide: Boolean) {
        val oneTimeEvent = ContentDetailViewModelOneTimeEvent.ToggleToolbar(isHide)
        // Posted the same way as hideKeyboard, so two quick toggles before delivery leave only the
        // later one.
        _oneTimeEvent.postValue(oneTimeEvent)
    }
}
