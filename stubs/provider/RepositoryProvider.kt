// Stand-in for Chucker's internal RepositoryProvider: the process-wide transaction and throwable repositories.
package provider

import records.TransactionRepository
import storage.DatabaseRepository

object RepositoryProvider {
    @JvmStatic
    var transactionRepository: TransactionRepository? = null

    @JvmStatic
    var throwableRepository: DatabaseRepository? = null
}
