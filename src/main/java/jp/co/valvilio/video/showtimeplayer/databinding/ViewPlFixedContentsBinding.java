/*
 * Declares the views and variables of the fixed contents layout: text views, buttons, a switch, a
 * RecyclerView, custom chat and scoreboard layouts, and four nested bindings of included layouts.
 * The constructor stores each reference once in a public final field. Four variables are
 * @Bindable; the implementing subclass provides their setters, and the getters read the fields
 * back. The static inflate creates the layout and returns it as this type.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unchecked")
public abstract class ViewPlFixedContentsBinding extends ViewDataBinding {
  /**
   * Parameters are in case-sensitive alphabetical order of the ids. For example,
   * plContentInfoLayout comes before playbackInfoView because 'C' sorts before 'a'. The subclass
   * must pass views in this order, not by slot.
   */
  public ViewPlFixedContentsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , jp.co.valvilio.video.showtimeplayer.databinding.ItemActionButtonContentsBinding buttonContainer
        , androidx.constraintlayout.widget.ConstraintLayout changeContentBtnContainer
        , androidx.appcompat.widget.AppCompatButton digestButton, android.view.View divider
        , androidx.appcompat.widget.AppCompatTextView inningAvailableMessage, androidx.appcompat.widget.AppCompatButton interviewButton
        , jp.co.valvilio.video.showtimeplayer.ui.livechat.views.LiveChatLayout liveChatLayout, jp.co.valvilio.video.showtimeplayer.databinding.LiveChatToggleButtonBinding liveChatToggleButton
        , android.view.View perMatchLine, android.widget.LinearLayout plContentInfoLayout
        , androidx.recyclerview.widget.RecyclerView playbackInfoView, jp.co.valvilio.video.showtimeplayer.ui.common.player.ScoreboardLayout scoreBoardTeamLogo
        , androidx.constraintlayout.widget.ConstraintLayout scoreContainer, androidx.appcompat.widget.SwitchCompat scoreDisplaySwitch
        , androidx.appcompat.widget.AppCompatTextView seriesTitle, jp.co.valvilio.video.showtimeplayer.databinding.ViewPlStartingPitcherBinding startingPitcher
        , androidx.appcompat.widget.AppCompatTextView subInfo, android.widget.FrameLayout subInfoContainer
        , jp.co.valvilio.video.showtimeplayer.databinding.ViewPlPreMatchResultBinding teamPreMatchResult, androidx.appcompat.widget.AppCompatTextView textAttention
        , androidx.appcompat.widget.AppCompatTextView textNotPurchasedNotice, androidx.appcompat.widget.AppCompatTextView textWarning
        , androidx.appcompat.widget.AppCompatTextView title, android.widget.LinearLayout topLayout
        , androidx.appcompat.widget.AppCompatButton vodButton
    ) {
        // Each field is assigned exactly once here and is final, so the references stay fixed for
        // the binding's life.
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonContainer = buttonContainer;
        this.changeContentBtnContainer = changeContentBtnContainer;
        this.digestButton = digestButton;
        this.divider = divider;
        this.inningAvailableMessage = inningAvailableMessage;
        this.interviewButton = interviewButton;
        this.liveChatLayout = liveChatLayout;
        this.liveChatToggleButton = liveChatToggleButton;
        this.perMatchLine = perMatchLine;
        this.plContentInfoLayout = plContentInfoLayout;
        this.playbackInfoView = playbackInfoView;
        this.scoreBoardTeamLogo = scoreBoardTeamLogo;
        this.scoreContainer = scoreContainer;
        this.scoreDisplaySwitch = scoreDisplaySwitch;
        this.seriesTitle = seriesTitle;
        this.startingPitcher = startingPitcher;
        this.subInfo = subInfo;
        this.subInfoContainer = subInfoContainer;
        this.teamPreMatchResult = teamPreMatchResult;
        this.textAttention = textAttention;
        this.textNotPurchasedNotice = textNotPurchasedNotice;
        this.textWarning = textWarning;
        this.title = title;
        this.topLayout = topLayout;
        this.vodButton = vodButton;
    }
    /**
     * Typed as a binding rather than a view: this field and the other three of a Binding type hold
     * included layouts, whose own views are reached through them.
     */
    @NonNull
    public final jp.co.valvilio.video.showtimeplayer.databinding.ItemActionButtonContentsBinding buttonContainer;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout changeContentBtnContainer;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton digestButton;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView inningAvailableMessage;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton interviewButton;
    @NonNull
    public final jp.co.valvilio.video.showtimeplayer.ui.livechat.views.LiveChatLayout liveChatLayout;
    /**
     * A nested binding, while liveChatLayout just above is a custom view held directly.
     */
    @NonNull
    public final jp.co.valvilio.video.showtimeplayer.databinding.LiveChatToggleButtonBinding liveChatToggleButton;
    @NonNull
    public final android.view.View perMatchLine;
    @NonNull
    public final android.widget.LinearLayout plContentInfoLayout;
    /**
     * Only a reference: no adapter or layout manager is set in this class.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView playbackInfoView;
    @NonNull
    public final jp.co.valvilio.video.showtimeplayer.ui.common.player.ScoreboardLayout scoreBoardTeamLogo;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout scoreContainer;
    /**
     * Only a reference: no listener is attached here.
     */
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat scoreDisplaySwitch;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView seriesTitle;
    @NonNull
    public final jp.co.valvilio.video.showtimeplayer.databinding.ViewPlStartingPitcherBinding startingPitcher;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView subInfo;
    @NonNull
    public final android.widget.FrameLayout subInfoContainer;
    @NonNull
    public final jp.co.valvilio.video.showtimeplayer.databinding.ViewPlPreMatchResultBinding teamPreMatchResult;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textAttention;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textNotPurchasedNotice;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textWarning;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView title;
    @NonNull
    public final android.widget.LinearLayout topLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton vodButton;
    /**
     * Boxed Boolean, null until setEnableLiveChat runs, so readers must check before unboxing.
     */
    @Bindable
    public java.lang.Boolean mEnableLiveChat;
    /**
     * The four variables are public; assigning one directly skips its setter and anything that
     * setter does.
     */
    @Bindable
    public jp.co.valvilio.video.showtimeplayer.ui.player.model.ContentDetailInfoMultiModel mContentDetailInfoMulti;
    /**
     * The same PlayerInfoViewModel type the player binding passes down to its includes.
     */
    @Bindable
    public jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel mInfoViewModel;
    /**
     * Enum-typed variable, null until its setter runs.
     */
    @Bindable
    public jp.co.valvilio.video.showtimeplayer.ui.player.enums.PLPlayerType mPlType;

    /**
     * Implemented by the subclass; this class only declares the four variables.
     */
    public abstract void setEnableLiveChat(@Nullable java.lang.Boolean enableLiveChat);

    public abstract void setContentDetailInfoMulti(@Nullable jp.co.valvilio.video.showtimeplayer.ui.player.model.ContentDetailInfoMultiModel contentDetailInfoMulti);

    public abstract void setInfoViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel infoViewModel);

    public abstract void setPlType(@Nullable jp.co.valvilio.video.showtimeplayer.ui.player.enums.PLPlayerType plType);

    /**
     * Each getter returns its stored reference unchanged: null before its setter runs or after it
     * was given null.
     */
    @Nullable
    public java.lang.Boolean getEnableLiveChat() {
        return mEnableLiveChat;
    }

    @Nullable
    public jp.co.valvilio.video.showtimeplayer.ui.player.model.ContentDetailInfoMultiModel getContentDetailInfoMulti() {
        return mContentDetailInfoMulti;
    }

    @Nullable
    public jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel getInfoViewModel() {
        return mInfoViewModel;
    }

    @Nullable
    public jp.co.valvilio.video.showtimeplayer.ui.player.enums.PLPlayerType getPlType() {
        return mPlType;
    }

    @NonNull
    public static ViewPlFixedContentsBinding inflate(@NonNull android.view.LayoutInflater inflater,
                @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Same contract as LayoutInflater: attachToRoot true needs a non-null root to add to, and
        // false uses root only for layout parameters. The global default component is applied.
        return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.video.showtimeplayer.R.layout.view_pl_fixed_contents, root,
                attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
