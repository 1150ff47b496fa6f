/*
 * Declares the views of the live overlay layout and the variables its expressions use. The
 * constructor stores each view once in a public final field. Five variables have abstract setters
 * that the implementing subclass provides, and their getters read the fields back. The player
 * binding in this document calls setInfoViewModel on its overlay include whenever a pass finds bit
 * 0x10 or 0x20 set, so the overlay shares the player's PlayerInfoViewModel. mIsPlaying has a
 * concrete setter, and the static inflate builds the layout through the default component.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unchecked")
public abstract class ViewNewLiveOverlayBinding extends ViewDataBinding {
  /**
   * Parameters follow the alphabetical order of the layout ids, from centerGuideLine to
   * urgentNoticeMessage, so the subclass must pass views in that order rather than by slot. Two
   * views of the same type passed in swapped order would still compile but would be stored in each
   * other's fields.
   */
  public ViewNewLiveOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.Guideline centerGuideLine, android.widget.FrameLayout chatButton
        , androidx.appcompat.widget.AppCompatImageView chatButtonIcon, android.widget.FrameLayout closeButton
        , androidx.appcompat.widget.AppCompatImageView contentThumbnail, android.widget.FrameLayout contentThumbnailLayout
        , androidx.appcompat.widget.AppCompatTextView contentTitleText, android.widget.RelativeLayout duration
        , androidx.appcompat.widget.AppCompatTextView durationText, androidx.constraintlayout.widget.ConstraintLayout dvrPlayButtonLayout
        , androidx.appcompat.widget.AppCompatImageView gradient, android.widget.LinearLayout liveCountdown
        , android.widget.LinearLayout liveMessageLayout, androidx.appcompat.widget.AppCompatTextView liveStatusMessage
        , android.widget.LinearLayout liveWaitingTimeLayout, androidx.mediarouter.app.MediaRouteButton mediaRouteButton
        , android.widget.FrameLayout mediaRouteButtonLayout, android.widget.FrameLayout multiScreenButton
        , android.widget.FrameLayout nonDvrPlayButtonLayout, android.widget.LinearLayout playFromBeginningButton
        , android.widget.LinearLayout playLiveButton, android.widget.LinearLayout playNonDvrButton
        , androidx.appcompat.widget.AppCompatTextView position, android.widget.SeekBar progress
        , android.view.View seekImageLayer, android.widget.FrameLayout settingButton
        , androidx.appcompat.widget.AppCompatImageView stretchButton, android.widget.FrameLayout urgentNoticeCloseButton
        , androidx.appcompat.widget.AppCompatImageView urgentNoticeIcon, androidx.constraintlayout.widget.ConstraintLayout urgentNoticeLayout
        , androidx.appcompat.widget.AppCompatTextView urgentNoticeMessage
    ) {
        // _localFieldCount goes to the superclass, which keeps one listener slot per observed
        // field.
        super(_bindingComponent, _root, _localFieldCount);
        this.centerGuideLine = centerGuideLine;
        this.chatButton = chatButton;
        this.chatButtonIcon = chatButtonIcon;
        this.closeButton = closeButton;
        this.contentThumbnail = contentThumbnail;
        this.contentThumbnailLayout = contentThumbnailLayout;
        this.contentTitleText = contentTitleText;
        this.duration = duration;
        this.durationText = durationText;
        this.dvrPlayButtonLayout = dvrPlayButtonLayout;
        this.gradient = gradient;
        this.liveCountdown = liveCountdown;
        this.liveMessageLayout = liveMessageLayout;
        this.liveStatusMessage = liveStatusMessage;
        this.liveWaitingTimeLayout = liveWaitingTimeLayout;
        this.mediaRouteButton = mediaRouteButton;
        this.mediaRouteButtonLayout = mediaRouteButtonLayout;
        this.multiScreenButton = multiScreenButton;
        this.nonDvrPlayButtonLayout = nonDvrPlayButtonLayout;
        this.playFromBeginningButton = playFromBeginningButton;
        this.playLiveButton = playLiveButton;
        this.playNonDvrButton = playNonDvrButton;
        this.position = position;
        this.progress = progress;
        this.seekImageLayer = seekImageLayer;
        this.settingButton = settingButton;
        this.stretchButton = stretchButton;
        this.urgentNoticeCloseButton = urgentNoticeCloseButton;
        this.urgentNoticeIcon = urgentNoticeIcon;
        this.urgentNoticeLayout = urgentNoticeLayout;
        this.urgentNoticeMessage = urgentNoticeMessage;
    }
    /**
     * Every view field is final, so after construction it keeps pointing at the same view and
     * callers may hold on to it.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Guideline centerGuideLine;
    @NonNull
    public final android.widget.FrameLayout chatButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView chatButtonIcon;
    @NonNull
    public final android.widget.FrameLayout closeButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView contentThumbnail;
    @NonNull
    public final android.widget.FrameLayout contentThumbnailLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView contentTitleText;
    @NonNull
    public final android.widget.RelativeLayout duration;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView durationText;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout dvrPlayButtonLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView gradient;
    @NonNull
    public final android.widget.LinearLayout liveCountdown;
    @NonNull
    public final android.widget.LinearLayout liveMessageLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView liveStatusMessage;
    @NonNull
    public final android.widget.LinearLayout liveWaitingTimeLayout;
    @NonNull
    public final androidx.mediarouter.app.MediaRouteButton mediaRouteButton;
    @NonNull
    public final android.widget.FrameLayout mediaRouteButtonLayout;
    @NonNull
    public final android.widget.FrameLayout multiScreenButton;
    @NonNull
    public final android.widget.FrameLayout nonDvrPlayButtonLayout;
    @NonNull
    public final android.widget.LinearLayout playFromBeginningButton;
    @NonNull
    public final android.widget.LinearLayout playLiveButton;
    @NonNull
    public final android.widget.LinearLayout playNonDvrButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView position;
    @NonNull
    public final android.widget.SeekBar progress;
    @NonNull
    public final android.view.View seekImageLayer;
    @NonNull
    public final android.widget.FrameLayout settingButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView stretchButton;
    @NonNull
    public final android.widget.FrameLayout urgentNoticeCloseButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView urgentNoticeIcon;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout urgentNoticeLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView urgentNoticeMessage;
    /**
     * The five variables are public; assigning one directly bypasses its setter, so nothing that
     * setter does will happen.
     */
    @Bindable
    public jp.co.valvilio.video.showtimeplayer.ui.newlive.viewmodel.NewLiveViewViewModel mViewModel;
    /**
     * Boxed Booleans are null until their setter runs, so code reading them through the getters
     * must check for null before unboxing.
     */
    @Bindable
    public java.lang.Boolean mIsFullScreenMode;
    @Bindable
    public java.lang.Boolean mUrgentNoticeVisible;
    @Bindable
    public java.lang.Boolean mVisibleChatButton;
    /**
     * Receives the same object the player binding holds, pushed in from that binding's
     * executeBindings.
     */
    @Bindable
    public jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel mInfoViewModel;

    /**
     * Implemented by the subclass; this class only declares the variables.
     */
    public abstract void setViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.newlive.viewmodel.NewLiveViewViewModel viewModel);

    public abstract void setIsFullScreenMode(@Nullable java.lang.Boolean isFullScreenMode);

    public abstract void setUrgentNoticeVisible(@Nullable java.lang.Boolean urgentNoticeVisible);

    public abstract void setVisibleChatButton(@Nullable java.lang.Boolean visibleChatButton);

    /**
     * Also called with null when the player binding's model is null.
     */
    public abstract void setInfoViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel infoViewModel);

    @Nullable
    public jp.co.valvilio.video.showtimeplayer.ui.newlive.viewmodel.NewLiveViewViewModel getViewModel() {
        return mViewModel;
    }

    @Nullable
    public java.lang.Boolean getIsFullScreenMode() {
        return mIsFullScreenMode;
    }

    @Nullable
    public java.lang.Boolean getUrgentNoticeVisible() {
        return mUrgentNoticeVisible;
    }

    @Nullable
    public java.lang.Boolean getVisibleChatButton() {
        return mVisibleChatButton;
    }

    @Nullable
    public jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel getInfoViewModel() {
        return mInfoViewModel;
    }

    /**
     * Set by the overlay view as playback resumes or pauses. No layout expression reads it, so it
     * has no variable id and setting it schedules no rebind.
     */
    @Bindable
    public java.lang.Boolean mIsPlaying;

    /**
     * Null until setIsPlaying is first called, so callers must check before unboxing.
     */
    @Nullable
    public java.lang.Boolean getIsPlaying() {
        return mIsPlaying;
    }

    public void setIsPlaying(@Nullable java.lang.Boolean isPlaying) {
        // No lock is taken and the field is not volatile, so a read on another thread is not
        // guaranteed to see this write.
        this.mIsPlaying = isPlaying;
    }

    @NonNull
    public static ViewNewLiveOverlayBinding inflate(@NonNull android.view.LayoutInflater inflater,
                @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The component comes from DataBindingUtil's default, so bindings made here use whatever
        // component was set globally, or none.
        return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.video.showtimeplayer.R.layout.view_new_live_overlay, root,
                attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
