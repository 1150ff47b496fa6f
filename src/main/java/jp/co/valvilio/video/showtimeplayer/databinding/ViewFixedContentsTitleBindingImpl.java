/*
 * Binds a FixedContentsView.FixedContentItemTitleData model to a title block of five views: a
 * jacket image, a series line, a main title, a sub-info line and their ConstraintLayout container.
 * setModel stores the model, marks it dirty and asks for a rebind. executeBindings later snapshots
 * and clears the dirty bits, reads each model getter once, and pushes text, image and visibility
 * to the views. The dirty bits in mDirtyFlags are the state shared between the setters and the
 * binding pass, guarded by synchronizing on the instance. A player type can also be set, but the
 * binding pass does not read it.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.valvilio.video.showtimeplayer.R;
import jp.co.valvilio.video.showtimeplayer.ui.player.view.FixedContentsView;
import jp.co.valvilio.video.showtimeplayer.util.extension.TextViewExtensionKt;

public class ViewFixedContentsTitleBindingImpl extends ViewFixedContentsTitleBinding  {

    /**
     * No included layouts; null is passed straight to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because each of the five views is found by its tag, which the private constructor then
     * clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * Maps the inflated root into a five-element array and hands it to the private constructor.
     */
    public ViewFixedContentsTitleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * Slot order matters: 0 is the root container, 1 the jacket, 2 the series line, 3 the title
     * and 4 the sub-info line, so slot 4 is passed before slot 3. A local field count of 0 means
     * no observable is watched.
     */
    private ViewFixedContentsTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // The lookup tags are no longer needed once mapping is done and are cleared from each
        // view.
        this.imageJacket.setTag(null);
        this.seriesTitle.setTag(null);
        this.subInfo.setTag(null);
        this.title.setTag(null);
        this.titleContainer.setTag(null);
        // Stores this binding on the root so it can be found again from the view.
        setRootTag(root);
        // Marks everything dirty and schedules the first bind, so the views reflect the initially
        // null model without any setter call.
        invalidateAll();
    }

    /**
     * Replaces the flags rather than ORing into them, setting only 0x4. Because executeBindings
     * tests the mask 0x5, this bit alone reruns every view update.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set, including the all-ones start value that exists before the
     * constructor's invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 26 goes to setModel and id 33 to setPlayerType; any other id returns false and the value
     * is ignored. A value of the wrong type for 26 or 33 fails the cast with ClassCastException,
     * while null passes through.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (26 == variableId) {
            setModel((jp.co.valvilio.video.showtimeplayer.ui.player.view.FixedContentsView.FixedContentItemTitleData) variable);
        }
        else if (33 == variableId) {
            setPlayerType((jp.co.valvilio.video.showtimeplayer.ui.player.activity.PlayerViewActivity.PlayerType) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is assigned before bit 0x1 is set, so the pass that follows reads the new model.
     * Listeners are then notified of property 26.
     */
    @Override
    public void setModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.player.view.FixedContentsView.FixedContentItemTitleData Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    /**
     * Only stores the value: no dirty bit is set and no rebind is requested.
     */
    @Override
    public void setPlayerType(@Nullable jp.co.valvilio.video.showtimeplayer.ui.player.activity.PlayerViewActivity.PlayerType PlayerType) {
        this.mPlayerType = PlayerType;
    }

    /**
     * No observable fields are registered, so no change ever needs handling and this always
     * reports false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reads the model and updates the views only when bit 0x1 or 0x4 is dirty; otherwise it does
     * nothing.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a setModel call arriving mid-pass sets
        // fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelSeriesName = null;
        java.lang.String modelSeriesTitle = null;
        java.lang.String modelTypes = null;
        java.lang.String modelMpaRating = null;
        // Read once into a local so the whole pass works on one model, even if setModel swaps the
        // field meanwhile.
        FixedContentsView.FixedContentItemTitleData model = mModel;
        java.lang.String modelCountry = null;
        java.lang.Boolean modelIsDubbed = null;
        java.lang.String modelEpisodeTitle = null;
        java.lang.String modelJacketUrl = null;
        java.lang.String modelTitle = null;
        boolean modelIsSeries = false;
        boolean modelIsJacketVisible = false;
        boolean modelEqualsNull = false;
        boolean textUtilsIsEmptyModelTitle = false;
        boolean textUtilsIsEmptyModelSeriesName = false;
        // These four int locals hold View.VISIBLE or View.GONE for the jacket, sub-info, title and
        // series views.
        int modelIsJacketVisibleViewVISIBLEViewGONE = 0;
        int modelEqualsNullViewGONEViewVISIBLE = 0;
        int textUtilsIsEmptyModelTitleViewGONEViewVISIBLE = 0;
        int textUtilsIsEmptyModelSeriesNameViewGONEViewVISIBLE = 0;

        // Both a model change (0x1) and a full invalidation (0x4) pass this mask.
        if ((dirtyFlags & 0x5L) != 0) {

                // If the model is null, every local keeps its default: null strings, a null dubbed
                // flag and false booleans. The jacket is then GONE and both titles are GONE.
                // The model's fields in the order of setMiscInfo's slots (rating, year, country,
                // length, caption, dubbed, length required); the series line shows seriesTitle.
                if (model != null) {
                    // read model.jacketUrl
                    modelJacketUrl = model.getImageUrl();
                    // read model.types
                    modelTypes = model.getCreatedYear();
                    // read model.isJacketVisible
                    modelIsJacketVisible = model.getImageVisibility();
                    // read model.isSeries
                    modelIsSeries = model.getHasContentLengthTitle();
                    // read model.seriesTitle
                    modelSeriesTitle = model.getLength();
                    // read model.title
                    modelTitle = model.getTitle();
                    // read model.episodeTitle
                    modelEpisodeTitle = model.getCaption();
                    // read model.seriesName
                    modelSeriesName = model.getSeriesTitle();
                    // read model.mpaRating
                    modelMpaRating = model.getRatingType();
                    // read model.country
                    modelCountry = model.getCreatedCountry();
                    // read model.isDubbed
                    modelIsDubbed = model.getHasDubbed();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(modelIsJacketVisible) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            // read model == null
            modelEqualsNull = (model) == (null);
            if((dirtyFlags & 0x5L) != 0) {
                if(modelEqualsNull) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }

            // read model.isJacketVisible ? View.VISIBLE : View.GONE
            modelIsJacketVisibleViewVISIBLEViewGONE = ((modelIsJacketVisible) ? (View.VISIBLE) : (View.GONE));
            // read TextUtils.isEmpty(model.title)
            textUtilsIsEmptyModelTitle = TextUtils.isEmpty(modelTitle);
            // read TextUtils.isEmpty(model.seriesName)
            textUtilsIsEmptyModelSeriesName = TextUtils.isEmpty(modelSeriesName);
            // read model == null ? View.GONE : View.VISIBLE
            modelEqualsNullViewGONEViewVISIBLE = ((modelEqualsNull) ? (View.GONE) : (View.VISIBLE));
            if((dirtyFlags & 0x5L) != 0) {
                if(textUtilsIsEmptyModelTitle) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(textUtilsIsEmptyModelSeriesName) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

            // read TextUtils.isEmpty(model.title) ? View.GONE : View.VISIBLE
            textUtilsIsEmptyModelTitleViewGONEViewVISIBLE = ((textUtilsIsEmptyModelTitle) ? (View.GONE) : (View.VISIBLE));
            // read TextUtils.isEmpty(model.seriesName) ? View.GONE : View.VISIBLE
            textUtilsIsEmptyModelSeriesNameViewGONEViewVISIBLE = ((textUtilsIsEmptyModelSeriesName) ? (View.GONE) : (View.VISIBLE));
        }

        // Example: a model with title "A", getSeriesTitle returning "" and image visibility false
        // shows "A" in a VISIBLE title. The series line and the jacket are GONE, and the sub-info
        // line is VISIBLE. With a null model the sub-info line is GONE as well.
        if ((dirtyFlags & 0x5L) != 0) {

            this.imageJacket.setVisibility(modelIsJacketVisibleViewVISIBLEViewGONE);
            AppCompatImageView view = this.imageJacket;
            // The 3:4 placeholder drawable is resolved from the jacket's context on every pass. It
            // is passed along with its resource id and the image URL, which may be null.
            Drawable defaultImageDrawable = AppCompatResources.getDrawable(view.getContext(), R.drawable.rtv_placeholder_3_4);
            // Loading is requested even when the jacket is GONE, since visibility and image are
            // set independently.
            ImageViewBindingAdapter2.loadImageWithFallback(this.imageJacket, R.drawable.rtv_placeholder_3_4, view, modelJacketUrl, defaultImageDrawable);
            // Shows getSeriesTitle's value, and the visibility set below follows the same string,
            // so null or "" hides the line.
            TextViewBindingAdapter.setText(this.seriesTitle, modelSeriesName);
            this.seriesTitle.setVisibility(textUtilsIsEmptyModelSeriesNameViewGONEViewVISIBLE);
            // Depends only on whether a model exists, not on whether any of its fields hold
            // values.
            this.subInfo.setVisibility(modelEqualsNullViewGONEViewVISIBLE);
            // All seven arguments may be null when the model is null; the dubbed flag stays a
            // boxed Boolean here.
            TextViewExtensionKt.setMiscInfo(this.subInfo, modelMpaRating, modelTypes, modelCountry, modelSeriesTitle, modelEpisodeTitle, modelIsDubbed, modelIsSeries);
            TextViewBindingAdapter.setText(this.title, modelTitle);
            this.title.setVisibility(textUtilsIsEmptyModelTitleViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 2 (0x4L): null
        flag 3 (0x8L): !TextUtils.isEmpty(model.title)
        flag 4 (0x10L): TextUtils.isEmpty(model.title)
        flag 5 (0x20L): !TextUtils.isEmpty(model.seriesName)
        flag 6 (0x40L): TextUtils.isEmpty(model.seriesName)
        flag 7 (0x80L): !model.isJacketVisible
        flag 8 (0x100L): model.isJacketVisible
        flag 9 (0x200L): model != null
        flag 10 (0x400L): model == null
    flag mapping end*/
}
