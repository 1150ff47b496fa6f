// Stand-in for PaperParcel's runtime annotation (paperparcel.PaperParcel), which no registry serves.
// The app ships the classes its annotation processor generated (PaperParcel<Name>); this only marks them.
package paperparcel;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface PaperParcel {
}
