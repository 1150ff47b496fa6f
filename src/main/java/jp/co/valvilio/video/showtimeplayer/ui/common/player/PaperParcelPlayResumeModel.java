/*
 * Writes a PlayResumeModel into a Parcel and rebuilds it through CREATOR. Both sides must handle
 * the fields in the same order: enabled flag, polling time, position, updated-at string.
 * Reordering or adding a field on only one side would shift every later read.
 */
package jp.co.valvilio.video.showtimeplayer.ui.common.player;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

final class PaperParcelPlayResumeModel {

    @NonNull
    public static final Parcelable.Creator<PlayResumeModel> CREATOR = new Parcelable.Creator<PlayResumeModel>() {
        @Override // android.os.Parcelable.Creator
        public PlayResumeModel createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so the reads follow the write order; enabled
            // is true only when the stored int is exactly 1.
            return new PlayResumeModel(parcel.readInt() == 1, parcel.readInt(), parcel.readLong(), parcel.readString());
        }

        @Override // android.os.Parcelable.Creator
        public PlayResumeModel[] newArray(int i) {
            // Returns an array of i null slots, as the Parcelable contract expects for typed
            // arrays.
            return new PlayResumeModel[i];
        }
    };

    public PaperParcelPlayResumeModel() {
    }

    public static void writeToParcel(@NonNull PlayResumeModel playResumeModel, @NonNull Parcel parcel, int i) {
        // The boolean travels as an int: 1 for true, 0 for false.
        parcel.writeInt(playResumeModel.getEnabled() ? 1 : 0);
        parcel.writeInt(playResumeModel.getPollingTime());
        // Position is written as a long and must be read with readLong, not readInt.
        parcel.writeLong(playResumeModel.getPosition());
        parcel.writeString(playResumeModel.getUpdatedAt());
    }
}
