// Stand-in for ConstraintSet.Constraint's package-private members (view id, the parts' attribute readers): wraps the real Constraint.
package c5;

import android.content.Context;
import android.util.AttributeSet;
import androidx.constraintlayout.widget.ConstraintAttribute;
import androidx.constraintlayout.widget.ConstraintSet;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Wraps a real ConstraintSet.Constraint: the view id and each part's fillFromAttributeList are
 * reached by reflection, with any reflective failure rethrown as IllegalStateException, and
 * customAttributes is the constraint's own mCustomConstraints map, so a change shows in both.
 */
public final class ConstraintEntry {
    public final ConstraintSet.Constraint constraint;
    public final Part layout;
    public final Part transform;
    public final Part propertySet;
    public final Part motion;
    public final HashMap<String, ConstraintAttribute> customAttributes;

    public ConstraintEntry(ConstraintSet.Constraint constraint) {
        this.constraint = constraint;
        this.layout = new Part(constraint.layout);
        this.transform = new Part(constraint.transform);
        this.propertySet = new Part(constraint.propertySet);
        this.motion = new Part(constraint.motion);
        this.customAttributes = constraint.mCustomConstraints;
    }

    public int getViewId() {
        try {
            Field field = ConstraintSet.Constraint.class.getDeclaredField("mViewId");
            field.setAccessible(true);
            return field.getInt(constraint);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** One part of a Constraint (Layout, Transform, PropertySet or Motion). */
    public static final class Part {
        private final Object part;

        Part(Object part) {
            this.part = part;
        }

        public void fillFromAttributes(Context context, AttributeSet attrs) {
            try {
                Method method = part.getClass().getDeclaredMethod("fillFromAttributeList", Context.class, AttributeSet.class);
                method.setAccessible(true);
                method.invoke(part, context, attrs);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }

        public boolean isGuideline() {
            return ((ConstraintSet.Layout) part).mIsGuideline;
        }

        public void setGuideline(boolean guideline) {
            ((ConstraintSet.Layout) part).mIsGuideline = guideline;
        }

        public int getHelperType() {
            return ((ConstraintSet.Layout) part).mHelperType;
        }

        public void setHelperType(int helperType) {
            ((ConstraintSet.Layout) part).mHelperType = helperType;
        }
    }
}
