package androidx.sqlite.db.framework

import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import android.graphics.Typeface
import androidx.sqlite.db.SupportSQLiteQuery
import app.ui.fonts.e0_2
import app.ui.fonts.p_2
import app.ui.fonts.q_2
import app.ui.fonts.t_2
import kotlin.Function4

/**
 * Four-argument callback selected by [a]: a cursor factory that binds the query held in [e],
 * or a typeface resolver backed by the object held in [e].
 */
class a_2(@JvmField val e: Any?, @JvmField val a: Int) : Function4<Any?, Any?, Any?, Any?, Any?> {
    /**
     * The branch depends only on a, which is fixed when the object is built, so one instance
     * always takes the same branch.
     */
    override fun invoke(arg0: Any?, arg1: Any?, arg2: Any?, arg3: Any?): Any? = when (a) {
        0 -> {
            val query = e as SupportSQLiteQuery
            val database = arg0 as SQLiteDatabase?
            val driver = arg1 as SQLiteCursorDriver?
            val sql = arg2 as String?
            val query2 = arg3 as SQLiteQuery?
            query.bindTo(FrameworkSQLiteProgram(query2!!))
            // Arguments are bound onto the framework SQLiteQuery before the cursor wraps it, and a
            // null SQLiteQuery throws there.
            SQLiteCursor(driver, sql, query2)
        }

        else -> {
            val family = e as i4.c_2
            val req = arg0 as e4.j?
            val loader = arg1 as t_2?
            val loaded = (family.h as e4.k).b(req, loader, (arg2 as p_2).a, (arg3 as q_2).a)
            // An e0_2 result carries its Typeface directly and is not added to the list.
            if (loaded is e0_2) loaded.a as Typeface else {
                // Results that may still change are tracked in a linked list headed by family.m
                family.m = xa.k(loaded, family.m)
                family.m.g as Typeface
            }
        }
    }
}
