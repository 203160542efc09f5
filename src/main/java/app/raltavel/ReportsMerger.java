/*
 * Merges per-concern skin reports with three overlay bitmaps into one AnalysisResult inside a
 * six-argument suspend lambda. invoke builds a fresh instance whose completion is the sixth
 * argument, stores the other five and runs invokeSuspend once. invokeSuspend picks the first
 * HYDRATION, OILINESS and WRINKLES reports, copies each with its own map, sorts the three copies
 * and returns them with the original bitmap and SkinType.UNKNOWN. No step suspends, so the result
 * is returned directly or an exception is thrown.
 */
package app.raltavel;

import android.graphics.Bitmap;

import collections.ListOps;

import com.renvivel.perfectlib.SkinType;

import core.UnitValue;

import coroutines.Resumable;

import functions.Invocable6;

import java.util.Iterator;
import java.util.List;

import markers.SuspendMarker;

import results.ResultHelpers;

import shared.Globals;

import skinmodel.SkinConcernType;
import skinmodel.SkinFaceModel;

import app.ordering.SortComparator;

import suspending.BaseSuspendLambda;

public final class ReportsMerger extends BaseSuspendLambda implements Invocable6 {
    /**
     * Set only on the instance made by invoke. Every element is cast to SkinFaceModel and its
     * concernType is read, so the list must hold only non-null SkinFaceModel entries.
     */
    public List reports;
    public Bitmap original;
    public Bitmap hydrationMap;
    public Bitmap oilinessMap;
    public Bitmap wrinklesMap;

    public ReportsMerger(final Resumable completion) {
        super(6, completion);
    }

    /**
     * Arguments are taken by position: reports, original, then the hydration, oiliness and
     * wrinkles maps, and the completion last. The receiving instance is only a template and its
     * own fields stay untouched.
     */
    @Override
    public final Object invoke(final Object p1, final Object p2, final Object p3, final Object p4, final Object p5, final Object p6) {
        final ReportsMerger reportsMerger = new ReportsMerger((Resumable)p6);
        reportsMerger.reports = (List)p1;
        reportsMerger.original = (Bitmap)p2;
        reportsMerger.hydrationMap = (Bitmap)p3;
        reportsMerger.oilinessMap = (Bitmap)p4;
        reportsMerger.wrinklesMap = (Bitmap)p5;
        return reportsMerger.invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object value) {
        try {
            final Iterable reports = this.reports;
            final Bitmap original = this.original;
            final Bitmap hydrationMap = this.hydrationMap;
            final Bitmap oilinessMap = this.oilinessMap;
            final Bitmap wrinklesMap = this.wrinklesMap;
            final SuspendMarker suspended = SuspendMarker.COROUTINE_SUSPENDED;
            // invoke passes Unit, which passes this check; a failed resume value would be rethrown
            // before any merging.
            ResultHelpers.throwOnFailure(value);
            final Iterator iterator = reports.iterator();
            Object hydrationEntry;
            // Linear scan for the first HYDRATION report. The break leaves hydrationEntry null
            // when the list runs out, without testing the while condition on it. Example:
            // [OILINESS a, HYDRATION b, HYDRATION c] stops at b, so later duplicates are ignored.
            do {
                if (!iterator.hasNext()) {
                    hydrationEntry = null;
                    break;
                }
                hydrationEntry = iterator.next();
            } while (((SkinFaceModel)hydrationEntry).concernType != SkinConcernType.HYDRATION);
            final SkinFaceModel hydration = (SkinFaceModel)hydrationEntry;
            // Each of the three concerns is required. A missing one ends the merge with this
            // Exception instead of returning a partial result.
            if (hydration == null) {
                throw new Exception("Skin concern not found. Check what getReports() returns");
            }
            // copyWithMap pairs each found report with its own overlay: hydration with
            // hydrationMap, oiliness with oilinessMap, wrinkles with wrinklesMap.
            final SkinFaceModel copy = SkinFaceModel.copyWithMap(hydration, hydrationMap);
            final Iterator iterator2 = reports.iterator();
            Object oilinessEntry;
            do {
                if (!iterator2.hasNext()) {
                    oilinessEntry = null;
                    break;
                }
                oilinessEntry = iterator2.next();
            } while (((SkinFaceModel)oilinessEntry).concernType != SkinConcernType.OILINESS);
            final SkinFaceModel oiliness = (SkinFaceModel)oilinessEntry;
            if (oiliness == null) {
                throw new Exception("Skin concern not found. Check what getReports() returns");
            }
            final SkinFaceModel copy2 = SkinFaceModel.copyWithMap(oiliness, oilinessMap);
            Object wrinklesEntry = null;
            // Same first-match search, written as a for-each; reports of any other concern type
            // are passed over by all three searches.
            for (final Object candidate : reports) {
                if (((SkinFaceModel)candidate).concernType == SkinConcernType.WRINKLES) {
                    wrinklesEntry = candidate;
                    break;
                }
            }
            final SkinFaceModel wrinkles = (SkinFaceModel)wrinklesEntry;
            if (wrinkles == null) {
                throw new Exception("Skin concern not found. Check what getReports() returns");
            }
            // The list is built in hydration, oiliness, wrinkles order and then reordered by
            // SortComparator(14), so the returned order comes from that comparator, not from the
            // input list.
            final List merged = Globals.listOf(new SkinFaceModel[] { copy, copy2, SkinFaceModel.copyWithMap(wrinkles, wrinklesMap) });
            final List sorted = ListOps.sortedWith(new SortComparator(14), merged);
            return new AnalysisResult(original, sorted, SkinType.UNKNOWN);
        } catch (Throwable thrown) {
            // Any throwable, including the checked Exception above, leaves unchanged through
            // sneakyThrow, which lets this method rethrow it without a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
