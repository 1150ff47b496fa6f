/*
 * Packs a target object and one argument into a Runnable so that a call can be posted now and run
 * later on another thread or executor. Each constructor overload fixes an integer tag for the pair
 * of types it accepts. run switches on that tag, casts both stored values back to those types and
 * forwards them to the matching call. All three fields are set once at construction, so an
 * instance performs the same call every time it runs.
 */
package androidx.window.layout

import android.content.Context
import android.graphics.Bitmap
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.google.android.exoplayer2.decoder.DecoderCounters
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.google.android.exoplayer2.video.VideoRendererEventListener
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.ImageDownload
import com.obmelia.android.exoplayer.trackselection.TrackSelectionArray
import com.obmelia.drmagent.internal.analytics.b.a_2.b_2
import com.sendbird.android.exception.SendbirdException
import connection.ConnectionStateManager
import dispatch.CallbackRegistry
import dispatch.Dispatcher
import app.handler.ErrorHandler
import initialization.InitError
import app.init.SdkInitializer
import jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel
import jp.co.valvilio.video.showtimeplayer.ui.livechat.views.LiveChatLayout
import jp.co.cyteria.rtvexoplayer.RTVExoPlayer

/**
 * Runs one of several posted callbacks; [a] selects which one, [b] and [c] are its captured values.
 */
class a_2 : Runnable {
    /**
     * Ranges over 0 through 14, one value per overload, and run has a branch for each value.
     * Because each tag is only paired with the types its constructor demands, the casts in run
     * hold for any instance built here.
     */
    @JvmField
    val a: Int
    @JvmField
    val b: Any
    /**
     * Nullable only because the function and registry overloads accept Any?. Every other overload
     * stores a non-null typed argument.
     */
    @JvmField
    val c: Any?

    constructor(target: Context, argument: ErrorHandler) {
        a = 9
        this.b = target
        this.c = argument
    }
    constructor(target: SidecarWindowBackend.WindowLayoutChangeCallbackWrapper, argument: WindowLayoutInfo) {
        a = 0
        this.b = target
        this.c = argument
    }
    constructor(target: AudioRendererEventListener.EventDispatcher, argument: DecoderCounters) {
        a = 1
        this.b = target
        this.c = argument
    }
    constructor(target: PlayerNotificationManager.BitmapCallback, argument: Bitmap) {
        a = 2
        this.b = target
        this.c = argument
    }
    constructor(target: VideoRendererEventListener.EventDispatcher, argument: Format) {
        a = 3
        this.b = target
        this.c = argument
    }
    constructor(target: FirebaseMessaging, argument: TaskCompletionSource<*>) {
        a = 4
        this.b = target
        this.c = argument
    }
    constructor(target: ImageDownload, argument: TaskCompletionSource<*>) {
        a = 5
        this.b = target
        this.c = argument
    }
    constructor(target: com.obmelia.android.exoplayer.audio.AudioRendererEventListener.EventDispatcher, argument: com.obmelia.android.exoplayer.decoder.DecoderCounters) {
        a = 6
        this.b = target
        this.c = argument
    }
    constructor(target: com.obmelia.android.exoplayer.video.VideoRendererEventListener.EventDispatcher, argument: com.obmelia.android.exoplayer.decoder.DecoderCounters) {
        a = 7
        this.b = target
        this.c = argument
    }
    constructor(target: b_2, argument: TrackSelectionArray) {
        a = 8
        this.b = target
        this.c = argument
    }
    constructor(target: ConnectionStateManager, argument: SendbirdException) {
        a = 10
        this.b = target
        this.c = argument
    }
    constructor(target: LiveChatLayout, argument: BaseViewModel.LoadState) {
        a = 13
        this.b = target
        this.c = argument
    }
    constructor(target: RTVExoPlayer, argument: Context) {
        a = 14
        this.b = target
        this.c = argument
    }
    /**
     * The stored argument becomes the block's input in run, passed through unchanged even when it
     * is null.
     */
    constructor(target: Function1<*, *>, argument: Any?) {
        a = 11
        this.b = target
        this.c = argument
    }
    /**
     * The argument is later used as a lookup key into the registry's entries and may be null.
     */
    constructor(target: CallbackRegistry<*, *, *>, argument: Any?) {
        a = 12
        this.b = target
        this.c = argument
    }

    override fun run() {
        when (a) {
            0 -> SidecarWindowBackend.WindowLayoutChangeCallbackWrapper.a(b as SidecarWindowBackend.WindowLayoutChangeCallbackWrapper, c as WindowLayoutInfo)
            1 -> AudioRendererEventListener.EventDispatcher.f(b as AudioRendererEventListener.EventDispatcher, c as DecoderCounters)
            2 -> PlayerNotificationManager.BitmapCallback.a(b as PlayerNotificationManager.BitmapCallback, c as Bitmap)
            3 -> VideoRendererEventListener.EventDispatcher.a(b as VideoRendererEventListener.EventDispatcher, c as Format)
            4 -> FirebaseMessaging.e(b as FirebaseMessaging, c as TaskCompletionSource<*>)
            5 -> ImageDownload.a(b as ImageDownload, c as TaskCompletionSource<*>)
            6 -> com.obmelia.android.exoplayer.audio.AudioRendererEventListener.EventDispatcher.f(b as com.obmelia.android.exoplayer.audio.AudioRendererEventListener.EventDispatcher, c as com.obmelia.android.exoplayer.decoder.DecoderCounters)
            7 -> com.obmelia.android.exoplayer.video.VideoRendererEventListener.EventDispatcher.f(b as com.obmelia.android.exoplayer.video.VideoRendererEventListener.EventDispatcher, c as com.obmelia.android.exoplayer.decoder.DecoderCounters)
            8 -> b_2.g0(b as b_2, c as TrackSelectionArray)
            9 -> {
                val context = b as Context
                val h = c as ErrorHandler
                // The cache clearing runs synchronously on whichever thread executes this
                // Runnable. Its result is wrapped in an InitError and dispatched to the handler
                // only after the clearing returns.
                val t = SdkInitializer.clearCachedDataBlocking(context)
                Dispatcher.dispatch(h, InitError(t))
            }
            10 -> {
                b as ConnectionStateManager
                c as SendbirdException
                // The state is read when run executes, not when the Runnable was built. The error
                // therefore goes to whichever state is current at that moment, with the manager
                // passed along too.
                b.state.get().handleError(b, c)
            }
            11 -> {
                // Unchecked cast: the block is assumed to accept the stored argument, whatever its
                // runtime type.
                val block = b as Function1<Any?, *>
                val dispatchReceiver = c
                val signal = Dispatcher.lazyDispatcher
                block.invoke(dispatchReceiver)
            }
            12 -> {
                val registry = b as CallbackRegistry<*, *, *>
                val key = c
                // Holding the registry lock makes the lookup and the removal a single step for all
                // code that synchronizes on the same lock. An entry therefore cannot be replaced
                // between the check and the remove.
                synchronized(registry.lock) {
                    val affectedCallback: Any? = registry.entries[key]
                    // Only a pending entry is dropped. A missing key or any other entry kind
                    // leaves the map as it was. For example, key k mapped to a Pending entry is
                    // removed, while k mapped to a different Entry stays.
                    if (affectedCallback != null && affectedCallback is CallbackRegistry.Entry.Pending<*>) {
                        registry.entries.remove(key)
                    }
                }
            }
            13 -> {
                b as LiveChatLayout
                c as BaseViewModel.LoadState
                LiveChatLayout.updateLoadState(b, c)
            }
            // Like the other single-call branches, this passes the target as the first parameter
            // and the argument as the second.
            14 -> RTVExoPlayer.onDaiTimeoutElapsed(b as RTVExoPlayer, c as Context)
        }
    }

}
