/*
 * Bundles several unrelated callbacks into one class, where the interface method called and the
 * integer kind decide how the two payload fields are cast and used. The paths cover decrypting
 * with an AEAD key and associated data, closing a capture session or checking that every requested
 * surface resolved, deleting or dropping stored transport events, handing a preview surface to a
 * camera surface request, building library version components or tracing a wrapped component
 * factory, and loading a batch of persisted events with their metadata. No state is shared between
 * calls, since each instance only reads its three final fields.
 */
package app.camera3;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Trace;
import android.view.Surface;

import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.SurfaceRequest;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.camera.core.Logger;

import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import androidx.camera.core.impl.utils.futures.AsyncFunction;
import androidx.camera.core.impl.utils.futures.Futures;

import com.google.crypto.tink.Aead;
import app.core.AssociatedData;

import app.utils2.Utils;

import completers.ResultForwarder;

import handlers.InfoKind;

import com.google.common.util.concurrent.ListenableFuture;

import com.google.firebase.FirebaseCommonRegistrarAccess;

import surfaces.Callback;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

import com.google.android.datatransport.runtime.TransportContext;

import crypto.EncryptedInput;

import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Component;

import versions.LibraryVersion;

import eventstore.DatabaseFunction;
import eventstore.EventMetadata;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStorePrivates;
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.Priority;


import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

import com.google.firebase.components.ComponentContainer;
import sessions.SyncCaptureSession;

import mappers.ResultMapper;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

/**
 * Each instance serves one use: the caller must match kind and payload types to the method that
 * will run, because every method casts first and second without checks, so a mismatch fails with
 * ClassCastException.
 */
public final class OpTask implements CallbackToFutureAdapter.Resolver, ComponentFactory, ResultMapper, DatabaseFunction, AsyncFunction, SynchronizationGuard.CriticalSection {
   /**
    * Selects the branch in the methods that switch on it; decrypt, attachCompleter and applyTo
    * ignore it.
    */
   public final int kind;
   /**
    * Payloads whose types depend on the branch, for example the SQLiteEventStore used by execute
    * and applyTo.
    */
   public final Object first;
   public final Object second;

   public OpTask(Object first, int kind, Object second) {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }

   /**
    * Decrypts the input's ciphertext with the Aead in first, bound to the associated data bytes
    * from second; a wrong key, altered ciphertext or different associated data makes decrypt throw
    * GeneralSecurityException.
    */
   public Object decrypt(EncryptedInput c) throws GeneralSecurityException {
      Aead aeadFactory = (Aead)this.first;
      AssociatedData bAd = (AssociatedData)this.second;
      return aeadFactory.decrypt(c.ciphertext(), bAd.bytes());
   }

   @Override
   public ListenableFuture apply(Object input) {
      // Kind 5 runs after a void step: it closes the session and the releaser before returning the
      // session's release future; any other kind validates the list of resolved surfaces.
      switch (this.kind) {
         case 5:
            SyncCaptureSession syncSession = (SyncCaptureSession)this.first;
            Callback releaser = (Callback)this.second;
            Void ignored = (Void)input;
            syncSession.close();
            releaser.close();
            return syncSession.release();
         default:
            Object session = this.first;
            List deferrableSurfaces = (ArrayList)this.second;
            List surfaces = (List)input;
            Logger.d("SyncCaptureSessionBase", "[" + session + "] getSurface done with results: " + surfaces);
            // An empty result list fails at once, because a session cannot be opened without a
            // surface.
            if (surfaces.isEmpty()) {
               return Futures.immediateFailedFuture(
                  new IllegalArgumentException("Unable to open capture session without surfaces")
               );
            } else if (surfaces.contains(null)) {
               DeferrableSurface.SurfaceClosedException exception =
                  new DeferrableSurface.SurfaceClosedException("Surface closed", (DeferrableSurface)deferrableSurfaces.get(surfaces.indexOf(null)));
               return Futures.immediateFailedFuture(exception);
            } else {
               return Futures.immediateFuture(surfaces);
            }
      }
   }

   @Override
   public Object execute() {
      // Kind 2 deletes the events whose ids are given; any other kind reports each map entry as a
      // dropped event.
      switch (this.kind) {
         case 2:
            SQLiteEventStore store = (SQLiteEventStore)this.first;
            Iterable ids = (Iterable)this.second;
            // Checks for at least one id so no DELETE with an empty id list is compiled.
            if (ids.iterator().hasNext()) {
               String sql = "DELETE FROM events WHERE _id in " + EventStorePrivates.toIdList(ids);
               EventStorePrivates.getDb(store).compileStatement(sql).execute();
            }
            return null;
         default:
            SQLiteEventStore owner = (SQLiteEventStore)this.first;
            HashMap keysToPayloadSizeMap = (HashMap)this.second;
            Iterator iterator = keysToPayloadSizeMap.entrySet().iterator();

            // Each key is a String and each value an Integer count, recorded under the
            // INVALID_PAYLOD reason.
            while (iterator.hasNext()) {
               Map.Entry entry = (Map.Entry)iterator.next();
               owner
                  .recordLogEventDropped(((Integer)entry.getValue()).intValue(), LogEventDropped.Reason.INVALID_PAYLOD, (String)entry.getKey());
            }

            return null;
      }
   }

   @Override
   public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
      TextureViewImpl impl = (TextureViewImpl)this.first;
      Surface surface = (Surface)this.second;
      Logger.d("TextureViewImpl", "Surface set on Preview.");
      SurfaceRequest sr = impl.surfaceRequest;
      Executor executor = CameraXExecutors.directExecutor();
      ResultForwarder forwarder = new ResultForwarder(completer, 4);
      sr.provideSurface(surface, executor, forwarder);
      return "provideSurface[request=" + impl.surfaceRequest + " surface=" + surface + "]";
   }

   @Override
   public Object create(ComponentContainer componentContainer) {
      // Kind 1 builds a LibraryVersion whose value comes from the app context; any other kind
      // delegates to the wrapped component's factory inside a trace section named by first.
      switch (this.kind) {
         case 1:
            String libraryName = (String)this.first;
            InfoKind infoKind = (InfoKind)this.second;
            Context context = (Context)componentContainer.get(Context.class);
            // Stays at this initial value when application info is missing, no device type feature
            // matches or there is no installer name.
            String version = "";
            // Codes 21 and 22 read the target and minimum SDK, 23 names the device type, and any
            // other code reports the installer package.
            switch (infoKind.kind) {
               case 21:
                  ApplicationInfo targetInfo = context.getApplicationInfo();
                  if (targetInfo != null) {
                     version = String.valueOf(targetInfo.targetSdkVersion);
                  }
                  break;
               case 22:
                  ApplicationInfo minInfo = context.getApplicationInfo();
                  if (minInfo != null) {
                     version = String.valueOf(minInfo.minSdkVersion);
                  }
                  break;
               case 23:
                  PackageManager pm = context.getPackageManager();
                  // Features are checked in this order, so a device reporting more than one gets
                  // the first match.
                  if (pm.hasSystemFeature("android.hardware.type.television")) {
                     version = "tv";
                  } else if (pm.hasSystemFeature("android.hardware.type.watch")) {
                     version = "watch";
                  } else if (pm.hasSystemFeature("android.hardware.type.automotive")) {
                     version = "auto";
                  } else if (pm.hasSystemFeature("android.hardware.type.embedded")) {
                     version = "embedded";
                  }
                  break;
               default:
                  String packageName = context.getPackageName();
                  PackageManager installerPm = context.getPackageManager();
                  String sourceName = installerPm.getInstallerPackageName(packageName);
                  if (sourceName != null) {
                     version = FirebaseCommonRegistrarAccess.safeValue(sourceName);
                  }
            }

            return new LibraryVersion(libraryName, version);
         default:
            Component wrappedTask = (Component)this.second;
            String sessionName = (String)this.first;
            // The finally block ends the section even when the factory throws, keeping begin and
            // end calls paired on this thread.
            try {
               Trace.beginSection(sessionName);
               return wrappedTask.getFactory().create(componentContainer);
            } finally {
               Trace.endSection();
            }
      }
   }

   @Override
   public Object applyTo(Object factory) {
      SQLiteEventStore eventStore = (SQLiteEventStore)this.first;
      TransportContext priority = (TransportContext)this.second;
      SQLiteDatabase db = (SQLiteDatabase)factory;
      int loadBatchSize = EventStorePrivates.loadBatchSize(eventStore);
      List events = EventStorePrivates.loadEvents(eventStore, db, priority, loadBatchSize);
      Priority[] epArray = Priority.values();

      // Fill the remaining batch with events of the other priorities
      for (Priority ep : epArray) {
         // The requested priority was loaded above, so it is skipped; with a batch size of 200 and
         // 150 events loaded, the next priority is asked for 50, and once the batch is full the
         // loop stops.
         if (ep != priority.getPriority()) {
            int batchSize = loadBatchSize - events.size();
            if (batchSize <= 0) {
               break;
            }

            TransportContext p2 = priority.withPriority(ep);
            events.addAll(EventStorePrivates.loadEvents(eventStore, db, p2, batchSize));
         }
      }

      HashMap<Long, Set<EventMetadata>> metadataMap = new HashMap<>();
      // Builds a comma-separated id filter, e.g. event_id IN (4,7,9) for three events, so all
      // metadata comes back in one query.
      StringBuilder event_ids = new StringBuilder("event_id IN (");

      for (int i = 0; i < events.size(); i++) {
         event_ids.append(((PersistedEvent)events.get(i)).getId());
         if (i < events.size() - 1) {
            event_ids.append(',');
         }
      }

      event_ids.append(')');
      Cursor cursor = db.query(
         "event_metadata",
         new String[]{"event_id", "name", "value"},
         event_ids.toString(),
         null,
         null,
         null,
         null
      );

      try {
         // Groups metadata rows by event id; columns 0, 1 and 2 follow the projection order
         // event_id, name, value.
         while (cursor.moveToNext()) {
            long eventId = cursor.getLong(0);
            Set<EventMetadata> metadata = metadataMap.get(eventId);
            if (metadata == null) {
               metadata = new HashSet<>();
               metadataMap.put(eventId, metadata);
            }

            metadata.add(new EventMetadata(cursor.getString(1), cursor.getString(2)));
         }
      } finally {
         // Closing in finally releases the cursor even if reading a row throws.
         cursor.close();
      }

      ListIterator iter = events.listIterator();

      while (iter.hasNext()) {
         PersistedEvent event = (PersistedEvent)iter.next();
         long id = event.getId();
         // Events without metadata rows keep their original object.
         if (metadataMap.containsKey(id)) {
            EventInternal.Builder builder = event.getEvent().toBuilder();

            for (EventMetadata meta : metadataMap.get(id)) {
               builder.addMetadata(meta.key, meta.value);
            }

            TransportContext recordPriority = event.getTransportContext();
            EventInternal rebuilt = builder.build();
            // set replaces the element in place, so batch order is kept while the rebuilt event
            // keeps its id and transport context.
            iter.set(PersistedEvent.create(id, recordPriority, rebuilt));
         }
      }

      return events;
   }
}
