/*
 * Declares the view fields and bindable variables for one binding: fifteen views (nine
 * MaterialTextViews, two AppCompatImageViews, three AppCompatButtons and one LinearLayout), plus a
 * PLScheduleDailyDateItemData and a PLScheduleDailyViewModel. A concrete subclass resolves the
 * views and passes them to the constructor, which stores them unchanged. The subclass also
 * implements setData and setViewModel, which decide how a new value reaches the views. The getters
 * only return the stored fields.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.adapter.PLScheduleDailyDateItemData;
import jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.viewmodel.PLScheduleDailyViewModel;

public abstract class ItemPlScheduleDailyDateGameInfoBinding extends ViewDataBinding {
    @NonNull
    public final MaterialTextView csSponsorText;
    @NonNull
    public final MaterialTextView divAndStadiumText;
    @NonNull
    public final MaterialTextView gameScore;
    @NonNull
    public final MaterialTextView gameStartTime;
    @NonNull
    public final MaterialTextView gameState;
    @NonNull
    public final LinearLayout gameStateLayout;
    @NonNull
    public final AppCompatImageView homeTeamIcon;
    @NonNull
    public final MaterialTextView homeTeamName;
    @NonNull
    public final MaterialTextView nothingLiveStreamText;
    @NonNull
    public final MaterialTextView nothingVodStreamText;
    @NonNull
    public final AppCompatButton videoDigest;
    @NonNull
    public final AppCompatButton videoHeroInterview;
    @NonNull
    public final AppCompatButton videoVod;
    @NonNull
    public final AppCompatImageView visitorTeamIcon;
    @NonNull
    public final MaterialTextView visitorTeamName;
    /**
     * Written by the subclass's setData; it stays null until then, which is what getData returns
     * before any data is bound.
     */
    @Bindable
    public PLScheduleDailyDateItemData mData;
    /**
     * Written by the subclass's setViewModel, and null until that first call.
     */
    @Bindable
    public PLScheduleDailyViewModel mViewModel;

    /**
     * Views arrive in alphabetical field order and are stored unchanged. A subclass must pass them
     * in exactly this order: swapping two views of the same type would still compile but would
     * bind the wrong widget.
     */
    public ItemPlScheduleDailyDateGameInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MaterialTextView csSponsorText, MaterialTextView divAndStadiumText,
            MaterialTextView gameScore, MaterialTextView gameStartTime,
            MaterialTextView gameState, LinearLayout gameStateLayout,
            AppCompatImageView homeTeamIcon, MaterialTextView homeTeamName,
            MaterialTextView nothingLiveStreamText, MaterialTextView nothingVodStreamText,
            AppCompatButton videoDigest, AppCompatButton videoHeroInterview,
            AppCompatButton videoVod, AppCompatImageView visitorTeamIcon,
            MaterialTextView visitorTeamName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.csSponsorText = csSponsorText;
        this.divAndStadiumText = divAndStadiumText;
        this.gameScore = gameScore;
        this.gameStartTime = gameStartTime;
        this.gameState = gameState;
        this.gameStateLayout = gameStateLayout;
        this.homeTeamIcon = homeTeamIcon;
        this.homeTeamName = homeTeamName;
        this.nothingLiveStreamText = nothingLiveStreamText;
        this.nothingVodStreamText = nothingVodStreamText;
        this.videoDigest = videoDigest;
        this.videoHeroInterview = videoHeroInterview;
        this.videoVod = videoVod;
        this.visitorTeamIcon = visitorTeamIcon;
        this.visitorTeamName = visitorTeamName;
    }

    /**
     * Abstract so that the concrete binding can combine storing the value with whatever dirty-flag
     * and rebind handling it needs.
     */
    public abstract void setData(@Nullable PLScheduleDailyDateItemData data);
    public abstract void setViewModel(@Nullable PLScheduleDailyViewModel viewModel);

    @Nullable
    public PLScheduleDailyDateItemData getData() {
        return mData;
    }

    @Nullable
    public PLScheduleDailyViewModel getViewModel() {
        return mViewModel;
    }
}
