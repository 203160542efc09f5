// Stand-in for an R8-merged lock object (kind picks its role; used only as a monitor by the holders that share it).
package kotlinx.serialization.modules;

import androidx.sqlite.SQLiteStatement;

import com.talsarex.skin_care.data.database.SkinConcernDto;

import app.skin.database.SylaRexResultItemDto;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.json.Json;

public final class a_2 {
    public final int kind;
    /** The DAO this insert adapter belongs to (the skin-result DAO role), else null. */
    public final Object owner;

    public a_2(int kind) {
        this.kind = kind;
        this.owner = null;
    }

    /** The skin-result DAO's insert adapter for SKIN_ANALYSIS_RESULT_ITEMS. */
    public a_2(Object owner) {
        this.kind = -1;
        this.owner = owner;
    }

    /** Binds one result row in the INSERT column order: _id, date, skinConcerns (JSON), skinType (enum name), the four image names. */
    public void g(SQLiteStatement statement, SylaRexResultItemDto item) {
        if (item.getUid() == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, item.getUid());
        }
        statement.bindLong(2, item.getDate());
        statement.bindText(3, Json.Default.encodeToString(BuiltinSerializersKt.ListSerializer(SkinConcernDto.Companion.serializer()), item.getSkinConcerns()));
        statement.bindText(4, item.getSkinType().name());
        statement.bindText(5, item.getOverviewImageFileName());
        statement.bindText(6, item.getHydrationImageFileName());
        statement.bindText(7, item.getOilinessImageFileName());
        statement.bindText(8, item.getWrinklesImageFileName());
    }
}
