// Stand-in for PaperParcel's runtime interface (paperparcel.PaperParcelable), which no registry serves.
// Writes a model through the static writeToParcel of its generated PaperParcel<Name> class, found by name.
package paperparcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.reflect.Method;

public interface PaperParcelable extends Parcelable {

    @Override
    default int describeContents() {
        return 0;
    }

    @Override
    default void writeToParcel(Parcel dest, int flags) {
        Class<?> type = getClass();
        String name = type.getPackage().getName() + ".PaperParcel" + type.getSimpleName();
        try {
            Method write = Class.forName(name, true, type.getClassLoader())
                    .getDeclaredMethod("writeToParcel", type, Parcel.class, int.class);
            write.setAccessible(true);
            write.invoke(null, this, dest, flags);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No generated " + name, e);
        }
    }
}
