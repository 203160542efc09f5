// Reflection stand-in for the private members of firebase-crashlytics 19.3.0's UserMetadata (metaDataStore, userId) that com.getcapacitor.TaskDispatcher's copy of its setNewSession lambda (kind 15) reads.
package com.google.firebase.crashlytics.internal.metadata

import java.util.concurrent.atomic.AtomicMarkableReference
import storage.MetadataPersistence

private fun field(name: String) = UserMetadata::class.java.getDeclaredField(name).apply { isAccessible = true }

/** The session's metadata store, wrapped (MetaDataStore is package-private). */
val UserMetadata.metadataStore: MetadataPersistence get() = MetadataPersistence(field("metaDataStore").get(this)!!)

val UserMetadata.userIdReference: AtomicMarkableReference<*> get() = field("userId").get(this) as AtomicMarkableReference<*>
