// Stand-in for Chucker's generated (private) HttpTransaction update adapter: the statement hands the update on to the real DAO.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package app.compat

import com.chuckerteam.chucker.internal.data.entity.HttpTransaction
import com.chuckerteam.chucker.internal.data.room.HttpTransactionDao
import kotlinx.coroutines.runBlocking

class UpdateAdapter(private val dao: HttpTransactionDao) {

    inner class Statement {
        var transaction: HttpTransaction? = null

        fun executeUpdateDelete(): Int {
            val row = transaction ?: return 0
            return runBlocking { dao.update(row) }
        }
    }

    fun acquire(): Statement = Statement()

    fun bind(statement: Statement, transaction: HttpTransaction) {
        statement.transaction = transaction
    }

    fun release(statement: Statement) {
        statement.transaction = null
    }
}
