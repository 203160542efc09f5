/*
 * Provides a per-install ID stored in the UMA_ID preferences and caches it in memory once the
 * EXTERNAL_SYNC flag is set. resolveId keeps the stored value only if it is 44 characters matching
 * ID_PATTERN; otherwise it encodes 32 random bytes into a new ID and writes that back. Until the
 * flag reads true, returned IDs carry a TEMP- prefix and nothing is cached, and getIdOrThrow
 * throws SecurityException instead.
 */
package com.renvivel.uma;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public final class UniqueIdProvider {
  private static final Pattern ID_PATTERN = Pattern.compile("^[0-9a-zA-Z_\\-]+~{0,2}$");
  private static final Pattern TEMP_ID_PATTERN = Pattern.compile("^TEMP-[0-9a-zA-Z_\\-]+~{0,2}$");
  private static volatile String cachedId;

  public static String getId(Context context) {
    return fetchId(context, false);
  }

  public static String getIdOrThrow(Context context) {
    return fetchId(context, true);
  }

  private static String fetchId(Context context, boolean syncWrite) {
    // Reads the volatile cache once without locking; only a miss enters the synchronized path.
    final String id = cachedId;
    return id != null ? id : resolveId(context, syncWrite);
  }

  private synchronized static String resolveId(Context context, boolean externalSyncRequired) {
    // Rechecked under the lock so a caller that waited for it reuses an ID cached meanwhile.
    if (cachedId != null) return cachedId;
    final PrefsIdSource prefs = new PrefsIdSource(context);

    final List<IdSource> sources = new ArrayList<>();
    if (prefs.isExternalSync()) sources.add(0, prefs);
    else sources.add(prefs);

    IdSource source = null;
    String id = null;
    for (IdSource s : sources) {
      try {
        id = s.readId();
        // An empty or malformed stored value is skipped, so a freshly generated ID replaces it.
        if (id != null && id.length() == 44 && ID_PATTERN.matcher(id).matches()) {
          source = s;
          break;
        }
      } catch (Throwable ignored) {
      }
    }

    if (source == null) {
      // No source gave a valid ID: generate a new one from random bytes.
      id = IdEncoder.encode(readRandomBytes());
    }
    // Writes back only an ID not read from prefs, that is, a newly generated one.
    if (source != prefs) {
      try {
        prefs.prefs().edit().putString("ID", id).apply();
      } catch (Throwable t) {
        UmaCore.UmaLog.warn("UMAUniqueID", "Failed to write UMA ID to SharedPreference.", t);
      }
    }

    try {
      // If this throws, the flag stays unset, so the ID below is returned with the TEMP- prefix
      // and not cached.
      prefs.markExternalSync();
    } catch (Throwable ignored) {
    }

    if (externalSyncRequired && !prefs.isExternalSync()) {
      throw new SecurityException();
    }

    if (!prefs.isExternalSync())
      id = "TEMP-" + id;
    else
      cachedId = id;
    return id;
  }

  // Reads 32 bytes from /dev/urandom, falling back to SecureRandom.
  private static byte[] readRandomBytes() {
    final byte[] bytes = new byte[32];
    try (InputStream in = new FileInputStream("/dev/urandom")) {
      // A short read counts as failure and refills the whole array from SecureRandom.
      if (in.read(bytes) != bytes.length)
        throw new IOException("urandom did not emit enough bytes.");
    } catch (Throwable t) {
      SecureRandomHolder.random().nextBytes(bytes);
    }
    return bytes;
  }

  @SuppressWarnings("WeakerAccess")
  public interface IdSource {
    String readId();
  }

  @SuppressWarnings("WeakerAccess")
  public static final class PrefsIdSource implements IdSource {
    private final Context context;

    public PrefsIdSource(Context context) {
      this.context = context;
    }

    @Override
    public final String readId() {
      // A missing key reads as an empty string, which fails the 44-character check.
      return prefs().getString("ID", "");
    }

    public final boolean isExternalSync() {
      return prefs().getBoolean("EXTERNAL_SYNC", false);
    }

    public final void markExternalSync() {
      prefs().edit().putBoolean("EXTERNAL_SYNC", true).apply();
    }

    public final SharedPreferences prefs() {
      return context.getSharedPreferences("UMA_ID", Context.MODE_PRIVATE);
    }
  }

  public static final class SecureRandomHolder {
    /**
     * One shared generator, created when the holder class is first used.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    @SuppressWarnings("MagicRandom")
    public static SecureRandom random() {
      return RANDOM;
    }
  }
}
