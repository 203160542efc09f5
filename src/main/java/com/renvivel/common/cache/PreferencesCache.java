/*
 * Keeps one string under a key in BasicPreferences, alongside Components stored under derived keys
 * that decide when the value is stale. The Builder collects the preferences, key and components,
 * and build freezes the component list. saveCache writes the value and then marks every component
 * updated, isNeedUpdate asks the components, and clearCache removes the value and each component's
 * entry.
 */
package com.renvivel.common.cache;

import app.coroutine.ExceptionFactory;

import com.renvivel.common.utility.BasicPreferences;
import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Caches a simple String value in {@link BasicPreferences}.
 * - Components such as a timestamp tell when the value needs an update. See {@link Builder#addTimestamp(long, TimeUnit)}
 */
public final class PreferencesCache {

  private final BasicPreferences preferences;
  private final String key;
  private final List<Component> components;

  private PreferencesCache(Builder builder) {
    this.preferences = Builder.getPreferences(builder);
    this.key = Builder.getKey(builder);
    // The built list is an immutable snapshot, so components added to the builder afterwards do
    // not affect this cache.
    this.components = Builder.getComponents(builder).build();
  }

  /**
   * Check the update-required components
   *
   * @return true if any component needs update
   */
  public final boolean isNeedUpdate() {
    // With no components this never reports a need to update.
    for (int i = 0, size = components.size(); i < size; i++) {
      if (components.get(i).needsUpdate()) {
        return true;
      }
    }

    return false;
  }

  public final void clearCache() {

    preferences.remove(key);

    for (Component component : components) {
      component.clear();
    }

  }

  public final String getCache() {
    // A missing value and a saved empty string both read as "".
    return preferences.getString(key, "");
  }

  public final void saveCache(String newValue) {
    // save newValue
    preferences.putString(key, newValue);

    // call update() of all components
    updateComponents();
  }

  public final void updateComponents() {
    for (Component component : components) {
      component.update();
    }
  }

  public static final class Builder {

    private final ImmutableList.Builder<Component> components;
    private final BasicPreferences preferences;
    private final String key;

    public Builder(BasicPreferences preferences, String key) {
      this.components = ImmutableList.builder();

      Objects.requireNonNull(preferences, "preferences can't be null");
      this.preferences = preferences;

      Objects.requireNonNull(key, "primaryKey can't be null");
      this.key = key;
    }

    public static BasicPreferences getPreferences(Builder builder) {
      return builder.preferences;
    }

    public static String getKey(Builder builder) {
      return builder.key;
    }

    public static ImmutableList.Builder<Component> getComponents(Builder builder) {
      return builder.components;
    }

    public final Builder addTimestamp(long duration, TimeUnit unit) {
      // Example: addTimestamp(2, TimeUnit.HOURS) stores a maximum age of 7,200,000 ms.
      return addTimestamp(unit.toMillis(duration));
    }

    public final Builder addTimestamp(long durationMillis) {
      // Each timestamp stores under key + "_TIMESTAMP", so two timestamps on one builder share the
      // same preference entry.
      components.add(new PreferencesCache.Timestamp(preferences, key, durationMillis));
      return this;
    }

    public final PreferencesCache build() {
      return new PreferencesCache(this);
    }

  }

  public abstract static class Component {

    protected final BasicPreferences preferences;
    protected final String key;

    public Component(BasicPreferences preferences, String key) {
      this.preferences = preferences;
      this.key = key;
    }

    public abstract boolean needsUpdate();

    public abstract void update();

    /**
     * Removes only this component's own derived key, not the cached value.
     */
    public final void clear() {
      preferences.remove(key);
    }
  }

  /**
   * A component that invalidate due to timeout
   */
  public static final class Timestamp extends Component {

    private final long maxAgeMillis;

    public Timestamp(BasicPreferences preferences, String key, long maxAgeMillis) {

      // Example: key "feeds" stores its time under "feeds_TIMESTAMP".
      super(preferences, key + "_TIMESTAMP");
      this.maxAgeMillis = maxAgeMillis;
    }

    @Override
    public final boolean needsUpdate() {
      // A missing timestamp reads as 0, so a value never saved counts as stale.
      long lastTimestamp = preferences.getLong(key, 0L);
      long now = System.currentTimeMillis();
      // abs makes a stored time in the future count as aged too; example: max 60000, stored 1000,
      // now 70000 gives 69000 > 60000, so an update is needed.
      return Math.abs(now - lastTimestamp) > maxAgeMillis;
    }

    @Override
    public final void update() {
      preferences.putLong(key, System.currentTimeMillis());
    }

  }

}
