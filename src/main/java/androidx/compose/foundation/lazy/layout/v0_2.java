/*
 * Computes one of three scroll measurements for the owner's current ScrollSource: the estimated
 * scroll offset, the estimated maximum offset, or the usable viewport length along the scroll
 * axis. The field a is fixed at construction and picks the measurement. Each invoke rereads
 * owner.s, so the result follows whatever list or grid state the owner holds at call time. A
 * source of kind 0 is read as an IntOffsetValue list state, and every other kind is read as a
 * GridScrollState.
 */
package androidx.compose.foundation.lazy.layout;

import functions.Callback;
import geometry.Axis;
import grid.GridScrollMath;
import grid.GridScrollState;
import grid.LayoutInfoOwner;
import app.ui.IntOffsetValue;
import list.ScrollSource;
import app.ui.screens.BaseEncoder;

public final class v0_2 implements Callback {
    /**
     * Measurement selector: 0 gives the offset, 1 gives the maximum offset, and any other value
     * gives the viewport length.
     */
    public final int a;
    public final x0_2 e;

    public v0_2(x0_2 owner, int kind) {
        this.a = kind;
        this.e = owner;
    }

    @Override // functions.Callback
    public final Object invoke() {
        switch (this.a) {
            case 0: {
                // Estimated current scroll offset
                ScrollSource source = this.e.s;
                float offset;
                // For a list, the estimate is the first index times 500 plus the offset value, so
                // index 3 with offset 20 gives 1520. Grid sources hand the estimate to
                // BaseEncoder.
                switch (source.kind) {
                    case 0: {
                        IntOffsetValue listState = (IntOffsetValue) source.state;
                        offset = ((androidx.compose.runtime.MutableIntState) listState.position.index).e() * 500
                                + ((androidx.compose.runtime.MutableIntState) listState.position.offset).e();
                        break;
                    }
                    default:
                        offset = BaseEncoder.estimatedScrollOffset((GridScrollState) source.state);
                        break;
                }
                return offset;
            }
            case 1: {
                // Estimated maximum scroll offset
                ScrollSource source = this.e.s;
                float maxOffset;
                switch (source.kind) {
                    case 0: {
                        IntOffsetValue listState = (IntOffsetValue) source.state;
                        int index = ((androidx.compose.runtime.MutableIntState) listState.position.index).e();
                        int offset = ((androidx.compose.runtime.MutableIntState) listState.position.offset).e();
                        // While the list can still scroll forward, 100 is added so the maximum
                        // stays ahead of the case 0 estimate. Index 3 with offset 20 gives 1620,
                        // or exactly 1520 once no forward scroll remains.
                        maxOffset = listState.canScrollForward() ? (float) (index * 500 + offset) + 100 : index * 500 + offset;
                        break;
                    }
                    default: {
                        GridScrollState gridState = (GridScrollState) source.state;
                        maxOffset = GridScrollMath.estimatedMaxScrollOffset(gridState.layoutInfo(), gridState.canScrollForward());
                        break;
                    }
                }
                return maxOffset;
            }
            default: {
                // Viewport size along the scroll axis minus the content padding on both sides
                x0_2 owner = this.e;
                ScrollSource source = owner.s;
                long packedVertical;
                long mainAxisSize;
                long packedHorizontal;
                switch (source.kind) {
                    case 0: {
                        IntOffsetValue listState = (IntOffsetValue) source.state;
                        // viewportSize holds two values in one long: a vertical layout reads its
                        // main-axis length from the low 32 bits, and a horizontal one reads it
                        // from the high 32 bits.
                        if (listState.layoutInfo().orientation == Axis.Vertical) {
                            packedVertical = listState.layoutInfo().viewportSize();
                            // Masking keeps only the low half as a non-negative long, so the int
                            // cast below sees exactly those 32 bits.
                            mainAxisSize = packedVertical & 0xffffffffL;
                            break;
                        }
                        packedHorizontal = listState.layoutInfo().viewportSize();
                        mainAxisSize = packedHorizontal >> 32;
                        break;
                    }
                    default: {
                        LayoutInfoOwner gridState = (GridScrollState) source.state;
                        if (gridState.layoutInfo().orientation == Axis.Vertical) {
                            packedVertical = gridState.layoutInfo().viewportSize();
                            mainAxisSize = packedVertical & 0xffffffffL;
                            break;
                        }
                        packedHorizontal = gridState.layoutInfo().viewportSize();
                        mainAxisSize = packedHorizontal >> 32;
                        break;
                    }
                }
                int viewport = (int) mainAxisSize;
                ScrollSource paddingSource = owner.s;
                int beforePadding;
                int afterPadding;
                switch (paddingSource.kind) {
                    case 0: {
                        IntOffsetValue listState = (IntOffsetValue) paddingSource.state;
                        // viewportStartOffset is negated to give the leading padding, so a start
                        // offset of -24 counts as 24.
                        beforePadding = -listState.layoutInfo().viewportStartOffset;
                        afterPadding = listState.layoutInfo().afterContentPadding;
                        break;
                    }
                    default: {
                        LayoutInfoOwner gridState = (GridScrollState) paddingSource.state;
                        beforePadding = -gridState.layoutInfo().viewportStartOffset;
                        afterPadding = gridState.layoutInfo().afterContentPadding;
                        break;
                    }
                }
                // Worked case: viewport 1000, start offset -24 and after padding 16 give 1000 -
                // (24 + 16) = 960, returned as a float like the other two measurements.
                return (float) (viewport - (beforePadding + afterPadding));
            }
        }
    }
}
