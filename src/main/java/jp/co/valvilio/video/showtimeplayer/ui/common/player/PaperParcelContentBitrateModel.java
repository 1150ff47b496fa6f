package jp.co.valvilio.video.showtimeplayer.ui.common.player;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

final class PaperParcelContentBitrateModel {

    @NonNull
    public static final Parcelable.Creator<ContentBitrateModel> CREATOR = new Parcelable.Creator<ContentBitrateModel>() {
        @Override // android.os.Parcelable.Creator
        public ContentBitrateModel createFromParcel(Parcel parcel) {
            // Read order must match writeToParcel: two strings, then an int.
            return new ContentBitrateModel(parcel.readString(), parcel.readString(), parcel.readInt());
        }

        @Override // android.os.Parcelable.Creator
        public ContentBitrateModel[] newArray(int i) {
            return new ContentBitrateModel[i];
        }
    };

    public PaperParcelContentBitrateModel() {
    }

    public static void writeToParcel(@NonNull ContentBitrateModel contentBitrateModel, @NonNull Parcel parcel, int i) {
        // Writes the filter name before the display name; the reader passes them to the constructor in that order, so keep
        // both sides in step.
        parcel.writeString(contentBitrateModel.getFilterName());
        parcel.writeString(contentBitrateModel.getFilterDisplayName());
        parcel.writeInt(contentBitrateModel.getValue());
    }
}
