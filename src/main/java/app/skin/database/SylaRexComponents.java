/*
 * Access layer for stored skin-analysis results. Inserts and deletes run a SylaRexResultItemWriter
 * through DBUtil.performBlocking as writable transactions, and the listing runs a
 * SylaRexResultQuery as a read-only call without a transaction. parseSkinType turns a stored
 * skin-type name back into its SkinType constant.
 */
package app.skin.database;

import com.talsarex.skin_care.data.database.SylaRexDatabase_Impl;
import com.renvivel.perfectlib.SkinType;

import app.navigation5.FrameMetricsSink;
import app.skin.query.SylaRexResultQuery;

import androidx.room.util.DBUtil;

import java.util.List;

public final class SylaRexComponents {
    public final SylaRexDatabase_Impl database;
    public final kotlinx.serialization.modules.a_2 module;
    public final FrameMetricsSink converters;

    public SylaRexComponents(SylaRexDatabase_Impl atomicDatabase) {
        this.database = atomicDatabase;
        this.module = new kotlinx.serialization.modules.a_2(this);
        this.converters = new FrameMetricsSink();
    }

    /** Inserts the row, replacing one with the same uid. */
    public final void insertSylaRexResultItem(SylaRexResultItemDto item) {
        // The flags mark the call as writable and transactional. The writer gets mode 1 here and
        // mode 0 in the delete method, and that int is the only difference between the two calls.
        DBUtil.performBlocking(database, false, true, new SylaRexResultItemWriter(this, item, 1));
    }

    /** Deletes the row with the item's uid. */
    public final void deleteSylaRexResultItem(SylaRexResultItemDto item) {
        DBUtil.performBlocking(database, false, true, new SylaRexResultItemWriter(this, item, 0));
    }

    /** Every stored row, newest first; the purge deletes each one after its images. */
    public final List<SylaRexResultItemDto> findUnsyncedSylaRexResultItems() {
        // Read-only and outside a transaction. The Function1 result is cast to the DTO list type.
        return (List<SylaRexResultItemDto>) DBUtil.performBlocking(database, true, false, (kotlin.jvm.functions.Function1) new SylaRexResultQuery(this));
    }

    /**
     * Matches exact, case-sensitive constant names. "DRY" gives SkinType.DRY, while "dry" or any
     * unlisted string throws IllegalArgumentException naming the value, and a null value throws
     * NullPointerException from the string switch.
     */
    public static SkinType parseSkinType(String value) {
        switch (value) {
            case "COMBINATION": return SkinType.COMBINATION;
            case "COMBINATION_AND_SENSITIVE": return SkinType.COMBINATION_AND_SENSITIVE;
            case "DRY": return SkinType.DRY;
            case "DRY_AND_SENSITIVE": return SkinType.DRY_AND_SENSITIVE;
            case "NORMAL": return SkinType.NORMAL;
            case "NORMAL_AND_SENSITIVE": return SkinType.NORMAL_AND_SENSITIVE;
            case "OILY": return SkinType.OILY;
            case "OILY_AND_SENSITIVE": return SkinType.OILY_AND_SENSITIVE;
            case "UNKNOWN": return SkinType.UNKNOWN;
            default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(value));
        }
    }
}
