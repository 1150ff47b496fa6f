/*
 * Binds a player content panel to three inputs: a nullable Boolean that shows or hides the live
 * chat toggle, a ContentDetailInfoMultiModel that fills titles, sub info and notices, and a
 * PlayerInfoViewModel whose displayScore LiveData drives a switch. Setters store their value, set
 * a bit in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the object lock and runs only the blocks whose mask matches. Four included layout bindings
 * are linked as contained bindings, and all four take this binding's lifecycle owner. Some of them
 * also receive the view model or content from here, and all four are executed at the end of every
 * pass.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.player.enums.PLPlayerType;
import jp.co.valvilio.video.showtimeplayer.ui.player.model.ContentDetailInfoMultiModel;
import jp.co.valvilio.video.showtimeplayer.ui.player.model.ParentModel;
import jp.co.valvilio.video.showtimeplayer.util.extension.TextViewExtensionKt;

public class ViewPlFixedContentsBindingImpl extends ViewPlFixedContentsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both tables are sized for 27 slots, the same count later passed to mapBindings. Slot 1
        // (topLayout) hosts the live chat toggle include at slot 10, and slot 5 (mboundView5)
        // hosts three includes at slots 11, 12 and 13. The names, slots and layout ids in each
        // setIncludes call must stay in the same order.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(27);
        sIncludes.setIncludes(1, 
            new String[] {"live_chat_toggle_button"},
            new int[] {10},
            new int[] {jp.co.valvilio.video.showtimeplayer.R.layout.live_chat_toggle_button});
        sIncludes.setIncludes(5, 
            new String[] {"item_action_button_contents", "view_pl_starting_pitcher", "view_pl_pre_match_result"},
            new int[] {11, 12, 13},
            new int[] {jp.co.valvilio.video.showtimeplayer.R.layout.item_action_button_contents,
                jp.co.valvilio.video.showtimeplayer.R.layout.view_pl_starting_pitcher,
                jp.co.valvilio.video.showtimeplayer.R.layout.view_pl_pre_match_result});
        // Views that are found by id and carry no bound expression land in slots 14 through 26,
        // and the constructor reads them back from those slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(jp.co.valvilio.video.showtimeplayer.R.id.live_chat_layout, 14);
        sViewsWithIds.put(jp.co.valvilio.video.showtimeplayer.R.id.pl_content_info_layout, 15);
        sViewsWithIds.put(jp.co.valvilio.video.showtimeplayer.R.id.per_match_line, 16);
        sViewsWithIds.put(jp.co.valvilio.video.showtimeplayer.R.id.score_container, 17);
        sViewsWithIds.put(jp.co.valvilio.video.showtimeplayer.R.id.score_board_team_logo, 18);
        sViewsWithIds.put(jp.co.valvilio.video.showtimeplayer.R.id.playback_info_view, 19);
        sViewsWithIds.put(jp.co.valvilio.video.showtimeplayer.R.id.inning_available_message, 20);
        sViewsWithIds.put(jp.co.valvilio.video.showtimeplayer.R.id.change_content_btn_container, 21);
        sViewsWithIds.put(jp.co.valvilio.video.showtimeplayer.R.id.vod_button, 22);
        sViewsWithIds.put(jp.co.valvilio.video.showtimeplayer.R.id.digest_button, 23);
        sViewsWithIds.put(jp.co.valvilio.video.showtimeplayer.R.id.interview_button, 24);
        sViewsWithIds.put(jp.co.valvilio.video.showtimeplayer.R.id.divider, 25);
        sViewsWithIds.put(jp.co.valvilio.video.showtimeplayer.R.id.player_controller, 26);
    }
    /**
     * Each bit marks one input as changed: 0x1 teamPreMatchResult, 0x2 the displayScore LiveData,
     * 0x4 liveChatToggleButton, 0x8 startingPitcher, 0x10 buttonContainer, 0x20 enableLiveChat,
     * 0x40 contentDetailInfoMulti, 0x100 infoViewModel and 0x200 everything. Starting at -1 sets
     * every bit, and the constructor then narrows it to 0x200 through invalidateAll.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView5;

    public ViewPlFixedContentsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root once and fills a 27-slot array, placing each view or
        // included binding at the slot given by sIncludes or sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ViewPlFixedContentsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed local fields, ids 0 to 4, which onFieldChange dispatches
        // on. Each bindings[n] index must match the slot assigned in the static tables.
        super(bindingComponent, root, 5
            , (jp.co.valvilio.video.showtimeplayer.databinding.ItemActionButtonContentsBinding) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.appcompat.widget.AppCompatButton) bindings[23]
            , (android.view.View) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatButton) bindings[24]
            , (jp.co.valvilio.video.showtimeplayer.ui.livechat.views.LiveChatLayout) bindings[14]
            , (jp.co.valvilio.video.showtimeplayer.databinding.LiveChatToggleButtonBinding) bindings[10]
            , (android.view.View) bindings[16]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (jp.co.valvilio.video.showtimeplayer.ui.common.player.ScoreboardLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.appcompat.widget.SwitchCompat) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (jp.co.valvilio.video.showtimeplayer.databinding.ViewPlStartingPitcherBinding) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.widget.FrameLayout) bindings[26]
            , (jp.co.valvilio.video.showtimeplayer.databinding.ViewPlPreMatchResultBinding) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatButton) bindings[22]
            );
        // Links each included binding to this one as its container, and executeBindingsOn at the
        // end of executeBindings then runs it.
        setContainedBinding(this.buttonContainer);
        setContainedBinding(this.liveChatToggleButton);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags held the markers that mapBindings matched, and they are cleared once the views
        // are mapped.
        this.mboundView0.setTag(null);
        this.mboundView5 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.scoreDisplaySwitch.setTag(null);
        this.seriesTitle.setTag(null);
        setContainedBinding(this.startingPitcher);
        this.subInfo.setTag(null);
        setContainedBinding(this.teamPreMatchResult);
        this.textAttention.setTag(null);
        this.textNotPurchasedNotice.setTag(null);
        this.textWarning.setTag(null);
        this.title.setTag(null);
        this.topLayout.setTag(null);
        setRootTag(root);
        // Queues a full first bind, so every block in executeBindings runs once.
        invalidateAll();
    }

    @Override
	public void invalidateAll() {
        synchronized(this) {
                // 0x200 is part of every mask tested in executeBindings (0x220, 0x240, 0x300,
                // 0x302), so this bit alone forces each block to run. The includes are invalidated
                // as well, so they rebind in the same pass.
                mDirtyFlags = 0x200L;
        }
        liveChatToggleButton.invalidateAll();
        buttonContainer.invalidateAll();
        startingPitcher.invalidateAll();
        teamPreMatchResult.invalidateAll();
        requestRebind();
    }

    @Override
	public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any include counts as pending here, so a caller checking this binding
        // also covers the four includes.
        if (liveChatToggleButton.hasPendingBindings()) {
            return true;
        }
        if (buttonContainer.hasPendingBindings()) {
            return true;
        }
        if (startingPitcher.hasPendingBindings()) {
            return true;
        }
        if (teamPreMatchResult.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 10, 3 and 13 match the ids each setter passes to notifyPropertyChanged. Unknown ids
        // return false.
        if (10 == variableId) {
            setEnableLiveChat((java.lang.Boolean) variable);
        }
        else if (3 == variableId) {
            setContentDetailInfoMulti((ContentDetailInfoMultiModel) variable);
        }
        else if (29 == variableId) {
            // Stores the player type directly, as setPlType does, without marking anything dirty
            // or requesting a rebind.
            this.mPlType = (PLPlayerType) variable;
        }
        else if (13 == variableId) {
            setInfoViewModel((jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEnableLiveChat(@Nullable java.lang.Boolean EnableLiveChat) {
        // The value is stored before the flag is set, so a pass that sees bit 0x20 also reads the
        // new value. A null value is later read as false and hides the toggle.
        this.mEnableLiveChat = EnableLiveChat;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setContentDetailInfoMulti(@Nullable jp.co.valvilio.video.showtimeplayer.ui.player.model.ContentDetailInfoMultiModel ContentDetailInfoMulti) {
        // Bit 0x40 reruns the content block, and a null model there hides the root layout and the
        // sub info.
        this.mContentDetailInfoMulti = ContentDetailInfoMulti;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setPlType(@Nullable PLPlayerType PlType) {
        this.mPlType = PlType;
    }
    @Override
    public void setInfoViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel InfoViewModel) {
        // Bit 0x100 appears in both masks 0x300 and 0x302, so one new model is both resent to two
        // includes and has its displayScore LiveData reread.
        this.mInfoViewModel = InfoViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Every include gets the same owner, so any LiveData it observes follows the same
        // lifecycle as this binding's displayScore observation.
        super.setLifecycleOwner(lifecycleOwner);
        liveChatToggleButton.setLifecycleOwner(lifecycleOwner);
        buttonContainer.setLifecycleOwner(lifecycleOwner);
        startingPitcher.setLifecycleOwner(lifecycleOwner);
        teamPreMatchResult.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId picks which watched object changed, from 0 to 4 as declared to the super
        // constructor. Each handler sets its own dirty bit and returns true, which makes
        // ViewDataBinding request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeTeamPreMatchResult((jp.co.valvilio.video.showtimeplayer.databinding.ViewPlPreMatchResultBinding) object, fieldId);
            case 1 :
                return onChangeInfoViewModelDisplayScore((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeLiveChatToggleButton((jp.co.valvilio.video.showtimeplayer.databinding.LiveChatToggleButtonBinding) object, fieldId);
            case 3 :
                return onChangeStartingPitcher((jp.co.valvilio.video.showtimeplayer.databinding.ViewPlStartingPitcherBinding) object, fieldId);
            case 4 :
                return onChangeButtonContainer((jp.co.valvilio.video.showtimeplayer.databinding.ItemActionButtonContentsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStartingPitcher(jp.co.valvilio.video.showtimeplayer.databinding.ViewPlStartingPitcherBinding StartingPitcher, int fieldId) {
        // Only fieldId 0 counts as a change here; any other id returns false and requests nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInfoViewModelDisplayScore(androidx.lifecycle.MutableLiveData<java.lang.Boolean> InfoViewModelDisplayScore, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // A new LiveData value sets bit 0x2, which sits only in mask 0x302, so only
                    // the score switch is reapplied.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLiveChatToggleButton(jp.co.valvilio.video.showtimeplayer.databinding.LiveChatToggleButtonBinding LiveChatToggleButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTeamPreMatchResult(jp.co.valvilio.video.showtimeplayer.databinding.ViewPlPreMatchResultBinding TeamPreMatchResult, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeButtonContainer(jp.co.valvilio.video.showtimeplayer.databinding.ItemActionButtonContentsBinding ButtonContainer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
	public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock. A setter that runs during this pass
        // therefore sets a fresh bit and triggers another pass, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read once into locals, so the whole pass works from one consistent set of
        // inputs.
        java.lang.Boolean enableLiveChat = mEnableLiveChat;
        ContentDetailInfoMultiModel contentDetailInfoMulti = mContentDetailInfoMulti;
        PlayerInfoViewModel infoViewModel = mInfoViewModel;
        int liveChatToggleButtonRootVisibility = 0;
        // Runs when enableLiveChat changed or on a full invalidation. safeUnbox turns null into
        // false, so null or false gives the toggle root 8 (View.GONE) and true gives it 0
        // (View.VISIBLE).
        if ((dirtyFlags & 0x220L) != 0) {
            boolean safeUnboxEnableLiveChat = ViewDataBinding.safeUnbox(enableLiveChat);
            if ((dirtyFlags & 0x220L) != 0) {
                if (safeUnboxEnableLiveChat) {
                    dirtyFlags |= 0x2000L;
                }
                else {
                    dirtyFlags |= 0x1000L;
                }
            }
            liveChatToggleButtonRootVisibility = safeUnboxEnableLiveChat ? 0 : 8;
        }

        java.lang.String attentionMessage = null;
        java.lang.String parentModelName = null;
        java.lang.String title = null;
        java.lang.String warningMessage = null;
        java.lang.String broadcastDate = null;
        java.lang.String broadcastTime = null;
        java.lang.String venueName = null;
        java.lang.String leagueName = null;
        java.lang.String channelName = null;
        boolean isLive = false;
        boolean isArchive = false;
        int contentsVisibility = 0;
        int notPurchasedNoticeVisibility = 0;
        int attentionVisibility = 0;
        int warningVisibility = 0;
        // Runs for bit 0x40 or a full invalidation. With a null model every string stays null and
        // both booleans stay false, and contentsVisibility becomes 8. The attention and warning
        // views are then hidden too, because their messages are empty.
        if ((dirtyFlags & 0x240L) != 0) {
            boolean contentDetailInfoMultiIsNull = contentDetailInfoMulti == null;
            if ((dirtyFlags & 0x240L) != 0) {
                if (contentDetailInfoMultiIsNull) {
                    dirtyFlags |= 0x8000L;
                }
                else {
                    dirtyFlags |= 0x4000L;
                }
            }
            ParentModel parentModel = null;
            if (contentDetailInfoMulti != null) {
                attentionMessage = contentDetailInfoMulti.getAttentionMessage();
                parentModel = contentDetailInfoMulti.getParentModel();
                isArchive = contentDetailInfoMulti.isArchive();
                leagueName = contentDetailInfoMulti.getLeagueName();
                isLive = contentDetailInfoMulti.isLive();
                venueName = contentDetailInfoMulti.getVenueName();
                channelName = contentDetailInfoMulti.getChannelName();
                broadcastDate = contentDetailInfoMulti.getBroadcastDate();
                title = contentDetailInfoMulti.getTitle();
                broadcastTime = contentDetailInfoMulti.getBroadcastTime();
                warningMessage = contentDetailInfoMulti.getWarningMessage();
            }
            if ((dirtyFlags & 0x240L) != 0) {
                dirtyFlags |= 0x40000L;
            }
            // For example, a non-null model gives 0 and shows the root and sub info, while null
            // gives 8 (View.GONE).
            contentsVisibility = contentDetailInfoMultiIsNull ? 8 : 0;
            // the not-purchased notice is hidden on every content change
            notPurchasedNoticeVisibility = 8;
            // TextUtils.isEmpty treats null and zero-length text alike, so either one hides its
            // view. Any text of length one or more, even a space, shows it.
            boolean attentionMessageEmpty = TextUtils.isEmpty(attentionMessage);
            boolean warningMessageEmpty = TextUtils.isEmpty(warningMessage);
            if ((dirtyFlags & 0x240L) != 0) {
                if (attentionMessageEmpty) {
                    dirtyFlags |= 0x800L;
                }
                else {
                    dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0x240L) != 0) {
                if (warningMessageEmpty) {
                    dirtyFlags |= 0x20000L;
                }
                else {
                    dirtyFlags |= 0x10000L;
                }
            }
            // Without a parent model the series title stays null, and the text adapter then shows
            // an empty title.
            if (parentModel != null) {
                parentModelName = parentModel.getName();
            }
            attentionVisibility = attentionMessageEmpty ? 8 : 0;
            warningVisibility = warningMessageEmpty ? 8 : 0;
        }

        boolean displayScore = false;
        // Runs for a new displayScore value (0x2), a new view model (0x100) or a full
        // invalidation. updateLiveDataRegistration points local field 1 at the current model's
        // LiveData, so its later updates reach onChangeInfoViewModelDisplayScore. A null model or
        // a null value leaves displayScore false, and the switch shows unchecked.
        if ((dirtyFlags & 0x302L) != 0) {
            LiveData<java.lang.Boolean> infoViewModelDisplayScore = null;
            if (infoViewModel != null) {
                infoViewModelDisplayScore = infoViewModel.getDisplayScore();
            }
            updateLiveDataRegistration(1, infoViewModelDisplayScore);
            java.lang.Boolean infoViewModelDisplayScoreValue = null;
            if (infoViewModelDisplayScore != null) {
                infoViewModelDisplayScoreValue = infoViewModelDisplayScore.getValue();
            }
            displayScore = ViewDataBinding.safeUnbox(infoViewModelDisplayScoreValue);
        }

        // The button include receives the content model itself. The text of subInfo is handed to
        // TextViewExtensionKt.setSubInfo with the seven values read above.
        if ((dirtyFlags & 0x240L) != 0) {
            this.buttonContainer.setContentDetailInfoMulti(contentDetailInfoMulti);
            this.mboundView0.setVisibility(contentsVisibility);
            TextViewBindingAdapter.setText(this.seriesTitle, parentModelName);
            this.subInfo.setVisibility(contentsVisibility);
            TextViewExtensionKt.setSubInfo(this.subInfo, broadcastDate, broadcastTime, venueName, leagueName, channelName, isLive, isArchive);
            TextViewBindingAdapter.setText(this.textAttention, attentionMessage);
            this.textAttention.setVisibility(attentionVisibility);
            this.textNotPurchasedNotice.setVisibility(notPurchasedNoticeVisibility);
            TextViewBindingAdapter.setText(this.textWarning, warningMessage);
            this.textWarning.setVisibility(warningVisibility);
            TextViewBindingAdapter.setText(this.title, title);
        }
        // Only a new view model or a full invalidation resends it. A LiveData update alone (0x2)
        // skips this block, because mask 0x300 leaves out bit 0x2.
        if ((dirtyFlags & 0x300L) != 0) {
            this.buttonContainer.setInfoViewModel(infoViewModel);
            this.liveChatToggleButton.setViewModel(infoViewModel);
        }
        if ((dirtyFlags & 0x220L) != 0) {
            this.liveChatToggleButton.getRoot().setVisibility(liveChatToggleButtonRootVisibility);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.scoreDisplaySwitch, displayScore);
        }
        // The includes run last, after this pass has given them their new inputs, so they bind
        // those values in this same pass.
        executeBindingsOn(liveChatToggleButton);
        executeBindingsOn(buttonContainer);
        executeBindingsOn(startingPitcher);
        executeBindingsOn(teamPreMatchResult);
    }
}
