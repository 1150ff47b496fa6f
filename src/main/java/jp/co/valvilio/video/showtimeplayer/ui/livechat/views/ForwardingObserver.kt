/*
 * Adapts several unrelated callbacks to a single LiveData observer type: the constructor used
 * fixes a mode and stores its three arguments as untyped fields, and onChanged casts them back and
 * routes each value. Mode 0 passes a one-time event to LiveChatLayout.showOneTimeEvent, and mode 1
 * passes a list to PLScheduleMonthlyFragment.updateDayList. Mode 2 forwards values to a wrapped
 * observer only while a shared holder is still empty.
 */
package jp.co.valvilio.video.showtimeplayer.ui.livechat.views

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import jp.co.valvilio.video.showtimeplayer.data.source.local.entity.DownloadEntity
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentPlScheduleMonthlyBinding
import jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel.LiveChatOneTimeEvent
import jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel.LiveChatViewModel
import jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.adapter.PLScheduleMonthlyDayAdapter
import jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.fragment.PLScheduleMonthlyFragment
import kotlin.jvm.internal.Ref

class ForwardingObserver: Observer<Any?> {

    /**
     * Only the constructors set this, to 0, 1 or 2, and the else branch in onChanged handles 2.
     */
    val mode: Int
    /**
     * Each constructor fills these fields in a fixed order, and onChanged casts them back in that
     * same order, so a field always matches the cast in its mode.
     */
    val firstArg: Any?
    val secondArg: Any?
    val thirdArg: Any?

    constructor(layout: LiveChatLayout, fragmentManager: FragmentManager, model: LiveChatViewModel) {
        mode = 0
        firstArg = layout
        secondArg = fragmentManager
        thirdArg = model
    }

    constructor(fragment: PLScheduleMonthlyFragment, adapter: PLScheduleMonthlyDayAdapter, binding: FragmentPlScheduleMonthlyBinding) {
        mode= 1
        firstArg = fragment
        secondArg = adapter
        thirdArg = binding
    }

    constructor(element: Ref.ObjectRef<DownloadEntity?>, liveData: LiveData<DownloadEntity?>, observer: Observer<DownloadEntity?>) {
        mode = 2
        firstArg = element
        secondArg = liveData
        thirdArg = observer
    }

    /**
     * The generic casts in modes 1 and 2 check only the outer class at runtime, never the element
     * type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(t: Any?) {
        when(mode) {
            // The cast to a non-null event type throws if the emitted value is null or of another
            // type.
            0 -> LiveChatLayout.showOneTimeEvent(
                    firstArg as LiveChatLayout,
                    secondArg  as FragmentManager,
                    thirdArg  as LiveChatViewModel,
                    t as LiveChatOneTimeEvent
            )
            1 -> PLScheduleMonthlyFragment.updateDayList(
                    firstArg as PLScheduleMonthlyFragment,
                    secondArg as PLScheduleMonthlyDayAdapter,
                    thirdArg as FragmentPlScheduleMonthlyBinding,
                    t as List<Nothing>
            )
            else -> {
                // The caller keeps the same holder object, so it can read the entity stored here.
                val element = firstArg as Ref.ObjectRef<DownloadEntity?>
                val liveData = secondArg  as LiveData<DownloadEntity?>
                val observer = thirdArg as Observer<DownloadEntity?>
                // A null value passes this cast, and with element still null it is forwarded and
                // stored as null, so a later value will also be forwarded.
                val data = t as DownloadEntity?
                if (element.element == null) {
                    // The wrapped observer is called before the holder is set. Given null, then A,
                    // then B, it receives null and A, and the holder ends as A.
                    observer.onChanged(data)
                    element.element = data
                }
            }
        }
    }
}
