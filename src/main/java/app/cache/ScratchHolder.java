package app.cache;

import android.graphics.Path;
import android.graphics.PathMeasure;

/**
 * Per-thread scratch object that CanvasUtils reuses; its kind picks what each thread gets:
 * 2 a PathMeasure, 3 and 4 a Path, any other kind four floats.
 */
public final class ScratchHolder extends ThreadLocal<Object> {
    private final int kind;

    public ScratchHolder(int kind) {
        this.kind = kind;
    }

    @Override
    protected Object initialValue() {
        switch (kind) {
            case 2:
                return new PathMeasure();
            case 3:
            case 4:
                return new Path();
            default:
                return new float[4];
        }
    }
}
