// Stand-in under an obfuscated name: kotlinx.serialization's @Serializable marker as it stands on the feedback sheet's
// destination objects (written in Java, they hand out their serializer themselves; the marker only names them serializable).
package serialization;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface SerializableAnnotation {
}
