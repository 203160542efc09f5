// Stand-in for Compose's SlotWriter (Kotlin-internal in runtime 1.7.6) as the composition stack-trace code reads it: wraps the real writer.
package androidx.compose.runtime;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import kotlin.Pair;

public final class k2_2 {
    public final SlotWriter writer;

    public k2_2(SlotWriter writer) {
        this.writer = writer;
    }

    /** The group being written into, -1 at the root. */
    public int getV() {
        return writer.getParent();
    }

    /** The writer's group table. */
    public int[] getB() {
        try {
            Field field = SlotWriter.class.getDeclaredField("groups");
            field.setAccessible(true);
            return (int[]) field.get(writer);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** End of the current group. */
    public int getU() {
        return writer.getCurrentGroupEnd();
    }

    /** Skips to the end of the current group. */
    public void L() {
        writer.skipToGroupEnd();
    }

    /** Whether the group at index is a node. */
    public boolean x(int index) {
        return writer.isNode(index);
    }

    /** Ends the current group. */
    public int j() {
        return writer.endGroup();
    }

    /** Parent of the group at index in the writer's group table. */
    public int D(int[] groups, int index) {
        return writer.parent(index);
    }

    /**
     * Trace frames of a group and its parents, innermost first: each frame pairs the group's
     * recorded source information (null when none) with the slot index, given for the first
     * frame only.
     */
    public List<Object> sourceTrace(Integer dataIndex, int group, Integer parentGroup) {
        List<Object> frames = new ArrayList<>();
        int current = group;
        int parent = parentGroup != null ? parentGroup : writer.parent(current);
        Object data = dataIndex;
        while (current >= 0) {
            frames.add(new Pair<>(sourceInformationOf(current), data));
            data = null;
            current = parent;
            parent = parent >= 0 ? writer.parent(parent) : -1;
        }
        return frames;
    }

    private Object sourceInformationOf(int group) {
        try {
            Method method = SlotWriter.class.getDeclaredMethod("sourceInformationOf", int.class);
            method.setAccessible(true);
            return method.invoke(writer, group);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
