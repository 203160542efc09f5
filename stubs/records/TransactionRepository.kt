// Stand-in for Chucker's internal HttpTransactionDatabaseRepository: the database the transactions are kept in.
package records

import androidx.room.RoomDatabase

class TransactionRepository(val database: RoomDatabase)
