// Reflection stand-in for the private and package-private members of transport-runtime 3.3.0's SQLiteEventStore that app/camera3/OpTask
// (its copied event-store lambdas: delete by ids, load a batch) reads: toIdList, getDb, loadEvents and the config's load batch size.
package com.google.android.datatransport.runtime.scheduling.persistence

import android.database.sqlite.SQLiteDatabase
import com.google.android.datatransport.runtime.TransportContext

object EventStorePrivates {
    private val toIdList = SQLiteEventStore::class.java.getDeclaredMethod("toIdList", Iterable::class.java).apply { isAccessible = true }
    private val loadEvents = SQLiteEventStore::class.java
        .getDeclaredMethod("loadEvents", SQLiteDatabase::class.java, TransportContext::class.java, Int::class.javaPrimitiveType)
        .apply { isAccessible = true }
    private val config = SQLiteEventStore::class.java.getDeclaredField("config").apply { isAccessible = true }

    @JvmStatic
    fun toIdList(ids: Iterable<*>): String = toIdList.invoke(null, ids) as String

    @JvmStatic
    fun getDb(store: SQLiteEventStore): SQLiteDatabase = store.db

    @JvmStatic
    fun loadEvents(store: SQLiteEventStore, db: SQLiteDatabase, context: TransportContext, limit: Int): MutableList<Any?> =
        (loadEvents.invoke(store, db, context, limit) as List<*>).toMutableList()

    @JvmStatic
    fun loadBatchSize(store: SQLiteEventStore): Int = (config.get(store) as EventStoreConfig).loadBatchSize
}
