/*
 * Serializes a PlaySessionModel into a Parcel as an enabled flag followed by a token string, and
 * CREATOR reads them back in the same order to build the model.
 */
package jp.co.valvilio.video.showtimeplayer.ui.common.player;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

final class PaperParcelPlaySessionModel {

    @NonNull
    public static final Parcelable.Creator<PlaySessionModel> CREATOR = new Parcelable.Creator<PlaySessionModel>() {
        @Override // android.os.Parcelable.Creator
        public PlaySessionModel createFromParcel(Parcel parcel) {
            // Left-to-right argument evaluation keeps the int read ahead of the string read; any
            // value other than 1 becomes false.
            return new PlaySessionModel(parcel.readInt() == 1, parcel.readString());
        }

        @Override // android.os.Parcelable.Creator
        public PlaySessionModel[] newArray(int i) {
            return new PlaySessionModel[i];
        }
    };

    public PaperParcelPlaySessionModel() {
    }

    public static void writeToParcel(@NonNull PlaySessionModel playSessionModel, @NonNull Parcel parcel, int i) {
        // Written first because the reader consumes the int before the token.
        parcel.writeInt(playSessionModel.getEnabled() ? 1 : 0);
        parcel.writeString(playSessionModel.getToken());
    }
}
