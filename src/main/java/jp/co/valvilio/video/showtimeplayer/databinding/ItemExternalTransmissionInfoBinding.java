/*
 * Holds the views of a row describing one external data transmission entry and one bindable data
 * item. The row has six label and value text pairs for library name, destination, sent
 * information, purpose, privacy policy and opt-out, and each pair has a Guideline. All view fields
 * are final and are assigned once in the constructor. The item is assigned through the abstract
 * setData and read back with getData. ItemExternalTransmissionInfoBindingImpl fills the six value
 * texts from the item and leaves the labels and guidelines without bound values.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.video.showtimeplayer.ui.aboutrakutentv.adapter.ExternalTransmissionInfoListItemData;

public abstract class ItemExternalTransmissionInfoBinding extends ViewDataBinding {

    /**
     * Each pair has its own Guideline field; it and the label receive no bound data, and only the
     * value view changes from row to row.
     */
    @NonNull
    public final Guideline destinationGuideline;

    @NonNull
    public final AppCompatTextView destinationLabel;

    @NonNull
    public final AppCompatTextView destinationValue;

    @NonNull
    public final Guideline libraryNameGuideline;

    @NonNull
    public final AppCompatTextView libraryNameLabel;

    @NonNull
    public final AppCompatTextView libraryNameValue;

    @NonNull
    public final Guideline optOutGuideline;

    @NonNull
    public final AppCompatTextView optOutLabel;

    @NonNull
    public final AppCompatTextView optOutValue;

    @NonNull
    public final Guideline privacyPolicyGuideline;

    @NonNull
    public final AppCompatTextView privacyPolicyLabel;

    @NonNull
    public final AppCompatTextView privacyPolicyValue;

    @NonNull
    public final Guideline sendInfoGuideline;

    @NonNull
    public final AppCompatTextView sendInfoLabel;

    @NonNull
    public final AppCompatTextView sendInfoValue;

    @NonNull
    public final Guideline sendPurposeGuideline;

    @NonNull
    public final AppCompatTextView sendPurposeLabel;

    @NonNull
    public final AppCompatTextView sendPurposeValue;

    /**
     * Null until setData assigns it; getData returns it unchecked.
     */
    @Bindable
    public ExternalTransmissionInfoListItemData mData;

    /**
     * The views arrive grouped per row in the order destination, library name, opt-out, privacy
     * policy, send info, send purpose, each as guideline, label, value. Many arguments share a
     * type, so passing two of them in swapped order would still compile and would silently bind
     * the wrong view.
     */
    public ItemExternalTransmissionInfoBinding(Object _bindingComponent, View _root,
        int _localFieldCount, Guideline destinationGuideline, AppCompatTextView destinationLabel,
        AppCompatTextView destinationValue, Guideline libraryNameGuideline,
        AppCompatTextView libraryNameLabel, AppCompatTextView libraryNameValue,
        Guideline optOutGuideline, AppCompatTextView optOutLabel, AppCompatTextView optOutValue,
        Guideline privacyPolicyGuideline, AppCompatTextView privacyPolicyLabel,
        AppCompatTextView privacyPolicyValue, Guideline sendInfoGuideline,
        AppCompatTextView sendInfoLabel, AppCompatTextView sendInfoValue,
        Guideline sendPurposeGuideline, AppCompatTextView sendPurposeLabel,
        AppCompatTextView sendPurposeValue) {
        super(_bindingComponent, _root, _localFieldCount);
        this.destinationGuideline = destinationGuideline;
        this.destinationLabel = destinationLabel;
        this.destinationValue = destinationValue;
        this.libraryNameGuideline = libraryNameGuideline;
        this.libraryNameLabel = libraryNameLabel;
        this.libraryNameValue = libraryNameValue;
        this.optOutGuideline = optOutGuideline;
        this.optOutLabel = optOutLabel;
        this.optOutValue = optOutValue;
        this.privacyPolicyGuideline = privacyPolicyGuideline;
        this.privacyPolicyLabel = privacyPolicyLabel;
        this.privacyPolicyValue = privacyPolicyValue;
        this.sendInfoGuideline = sendInfoGuideline;
        this.sendInfoLabel = sendInfoLabel;
        this.sendInfoValue = sendInfoValue;
        this.sendPurposeGuideline = sendPurposeGuideline;
        this.sendPurposeLabel = sendPurposeLabel;
        this.sendPurposeValue = sendPurposeValue;
    }

    /**
     * Abstract; the implementing class stores the item, marks the binding dirty and requests a
     * rebind.
     */
    public abstract void setData(@Nullable ExternalTransmissionInfoListItemData data);

    @Nullable
    public ExternalTransmissionInfoListItemData getData() {
        return mData;
    }
}
