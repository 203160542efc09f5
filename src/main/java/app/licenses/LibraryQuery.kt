/*
 * LibraryQuery keeps one nullable string, text, and uses it in several roles: sql returns it,
 * joinTo puts it between items, visit compares a character range against it, and parseLibraries
 * reads it as JSON. bindTo binds no arguments and getResult returns the object itself, so the
 * query is this text alone.
 */
package app.licenses

import android.text.TextUtils
import android.util.Log
import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteQuery
import library.Libraries
import model.License
import app.ordering.SortComparator
import parsing.parseJsonArray
import parsing.parseLicenses
import java.io.IOException
import org.json.JSONObject

class LibraryQuery() : Query, SupportSQLiteQuery
{
	@JvmField
	var text: String? = null

	// Kinds 2 and 3 demand non-null text and throw NullPointerException on null; every other kind
	// stores text as given, null included.
	constructor(text: String?, kind: Int) : this()
	{
		this.text = when (kind)
		{
			2, 3 -> text!!
			else -> text
		}
	}

	override val sql: String
		get() = text!!

	// Appends each item, with text between neighbours: items a, b, c and text ", " give "a, b, c".
	// An empty iterator appends nothing, a null item throws through !!, and a null text is
	// appended as "null".
	fun joinTo(
		builder: StringBuilder,
		iterator: Iterator<*>
	)
	{
		try
		{
			if (iterator.hasNext())
			{
				iterator.next()!!.let {
					builder.append(if (it is CharSequence) it else it.toString())
				}

				while (iterator.hasNext())
				{
					builder.append(text)

					iterator.next()!!.let {
						builder.append(if (it is CharSequence) it else it.toString())
					}
				}
			}
		}
		catch (e: IOException)
		{
			throw AssertionError(e)
		}
	}

	// A match ends the visit by returning false, after clearing all flag bits above the low two
	// and setting 4: flags 0b1011 become 0b0111.
	override fun visit(sql: CharSequence, start: Int, end: Int, state: VisitState): Boolean
	{
		if (TextUtils.equals(sql.subSequence(start, end), text))
		{
			state.flags = state.flags and 0b11 or 4

			return false
		}

		return true
	}

	// A library gets the single license its licenseId names; a missing, empty or unknown id gives
	// it an empty license list.
	fun parseLibraries(): Libraries
	{
		val json = text ?: throw IllegalStateException("Please provide the required library data via the available APIs.\nDepending on the platform this can be done for example via `LibsBuilder().withJson()`.\nFor Android there exists an `LibsBuilder.withContext()`, automatically loading the `aboutlibraries.json` file from the `raw` resources folder.\nWhen using compose or other parent modules, please check their corresponding APIs.")

		val result = try
		{
			JSONObject(json).let { jRoot ->
				parseLicenses(jRoot.getJSONObject("licenses")).let { licenses ->
					val licenseMap = licenses.associateBy { it.id }

					parseJsonArray(jRoot.getJSONArray("libraries")
					) {
						val id = it.optString("licenseId", "")

						if (
							TextUtils.isEmpty(id)
							||
							!licenseMap.containsKey(id)
						) Library.fromJsonObject(
							it,
							emptyList()
						)
						else Library.fromJsonObject(
							it,
							mutableListOf<License>().let {
								val licenseId = id as? String
								if (!licenseId.isNullOrEmpty())
								{
									licenseMap[licenseId]?.let { foundLicense ->
										it += foundLicense
									}
								}
								it
							}
						)
					} to licenses
				}
			}
		}
		catch (t: Throwable)
		{
			// Any failure while parsing is logged and results in empty library and license lists
			// instead of being thrown.
			Log.e("AboutLibraries", "Failed to parse the meta data *.json file: $t")
			emptyList<Library>() to emptyList<License>()
		}

		return Libraries(
			result.first.sortedWith(SortComparator(7)),
			result.second.toList()
		)
	}

	override fun bindTo(statement: SupportSQLiteProgram)
	{
	}

	override fun getResult(): Any
	{
		return this
	}
}
