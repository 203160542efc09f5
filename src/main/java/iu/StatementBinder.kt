// Written from its one caller, app.dispatch4.DispatchAction kind 4 (a query's argument binding): the value goes to the first argument, the binder binds the rest.
package iu

import androidx.sqlite.SQLiteStatement

fun interface StatementBinder {
    fun bindRemaining(statement: SQLiteStatement, value: String)

    companion object {
        /** SQLite numbers its arguments from 1. */
        const val ARGUMENT_INDEX = 1
    }
}
