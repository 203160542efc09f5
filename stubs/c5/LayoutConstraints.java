// Stand-in for the ConstraintSet internals an inlined ConstraintSet.load body reaches (private in constraintlayout 2.2.1): a real ConstraintSet, filled by reflection.
package c5;

import android.content.Context;
import android.util.AttributeSet;
import androidx.constraintlayout.widget.ConstraintSet;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;

public class LayoutConstraints extends ConstraintSet {
    /** Entries put here also go into the set's own constraint map. */
    public final HashMap<Integer, ConstraintEntry> constraints = new HashMap<Integer, ConstraintEntry>() {
        @Override
        public ConstraintEntry put(Integer id, ConstraintEntry entry) {
            ownConstraints().put(id, entry.constraint);
            return super.put(id, entry);
        }
    };

    @SuppressWarnings("unchecked")
    private HashMap<Integer, ConstraintSet.Constraint> ownConstraints() {
        try {
            Field field = ConstraintSet.class.getDeclaredField("mConstraints");
            field.setAccessible(true);
            return (HashMap<Integer, ConstraintSet.Constraint>) field.get(this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A Constraint (or a ConstraintOverride when override is true) read from the tag's attributes. */
    public static ConstraintEntry createConstraint(Context context, AttributeSet attrs, boolean override) {
        try {
            Method method = ConstraintSet.class.getDeclaredMethod(
                    "fillFromAttributeList", Context.class, AttributeSet.class, boolean.class);
            method.setAccessible(true);
            return new ConstraintEntry((ConstraintSet.Constraint) method.invoke(new ConstraintSet(), context, attrs, override));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
