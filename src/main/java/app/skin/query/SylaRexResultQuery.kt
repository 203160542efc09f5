/*
 * Runs one query on the given connection and turns each row into a result DTO, decoding the
 * concerns column from JSON and the skin type through SylaRexComponents. use closes the statement
 * when stepping ends, even when a row fails to decode.
 */
package app.skin.query

import androidx.sqlite.SQLiteConnection
import app.skin.database.SylaRexComponents
import app.skin.database.SylaRexResultItemDto
import com.talsarex.skin_care.data.database.SkinConcernDto
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * Reads the stored analysis results, newest first; the loader keeps the first row and the purge
 * takes them all.
 */
class SylaRexResultQuery(private val dao: SylaRexComponents) : (SQLiteConnection) -> List<SylaRexResultItemDto> {
    /**
     * Columns are read by position, so they must stay in the order of the SELECT list in SQL. Only
     * _id is read as nullable.
     */
    override fun invoke(connection: SQLiteConnection): List<SylaRexResultItemDto> =
        connection.prepare(SQL).use { statement ->
            val items = ArrayList<SylaRexResultItemDto>()
            // step() is false after the last row, so an empty table gives an empty list.
            while (statement.step()) {
                // Malformed concerns JSON throws out of invoke, and no partial list is returned.
                items += SylaRexResultItemDto(
                    uid = if (statement.isNull(0)) null else statement.getLong(0),
                    date = statement.getLong(1),
                    skinConcerns = Json.decodeFromString(ListSerializer(SkinConcernDto.serializer()), statement.getText(2)),
                    skinType = SylaRexComponents.parseSkinType(statement.getText(3)),
                    overviewImageFileName = statement.getText(4),
                    hydrationImageFileName = statement.getText(5),
                    oilinessImageFileName = statement.getText(6),
                    wrinklesImageFileName = statement.getText(7),
                )
            }
            items
        }

    private companion object {
        const val SQL = "SELECT `_id`, `date`, `skinConcerns`, `skinType`, `overviewImageFileName`, `hydrationImageFileName`, `oilinessImageFileName`, `wrinklesImageFileName` FROM `SKIN_ANALYSIS_RESULT_ITEMS` ORDER BY `date` DESC"
    }
}
