/*
 * Wraps a SharedPreferences instance in a final field and adds no behaviour of its own.
 */
package app.scanner;

import android.content.SharedPreferences;

public final class PreferencesStore {
  public final SharedPreferences preferences;

  public PreferencesStore(SharedPreferences preferences) { this.preferences = preferences; }

}
