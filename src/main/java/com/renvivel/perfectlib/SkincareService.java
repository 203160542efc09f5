/*
 * Turns a ServiceList.Service into a SkincareServiceConfig and saves its parts to Preferences.
 * parseConfig serializes the service with the shared Gson and reads it back as a generic map, so
 * the nested classes work from untyped keys such as serviceName, featureList, featureName and
 * valueList. SkincareServiceConfig walks the feature list, matching names case-insensitively to
 * fill five value lists, each wrapped in a small holder that turns null into an empty list. The
 * service is one eagerly created instance reached through getInstance.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.gson.GsonHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class SkincareService {
  /**
   * Feature Config Parser
   */
  public static class SkincareServiceConfig {
    /**
     * After construction each holder below is non-null, and its list is empty when the matching
     * feature is absent or featureList is missing or not a list.
     */
    public final SkincareServiceType serviceType;
    public final SkincareSkinFeature skinFeature;
    public final SkincareSkinFeatureLive skinFeatureLive;
    public final SkincareSkinEmulation skinEmulation;
    public final SkincareSkinType skinType;
    public final SkincareFitzpatrick fitzpatrick;

    /**
     * Holds every parsed feature in input order, including those whose names match none of the
     * five categories.
     */
    private List<SkincareFeature> features;

    @SuppressWarnings("unchecked")
    public SkincareServiceConfig(Map<String, Object> raw) {
      // fromName maps a missing serviceName to UNKNOWN, but a non-String value throws
      // ClassCastException.
      this.serviceType = SkincareServiceType.fromName((String) raw.get("serviceName"));
      // Starting from empty lists means a category missing from the input yields an empty value
      // list, not null.
      List<String> skinFeatureValues = new ArrayList<>();
      List<String> skinFeatureLiveValues = new ArrayList<>();
      List<String> skinEmulationValues = new ArrayList<>();
      List<String> skinTypeValues = new ArrayList<>();
      List<String> fitzpatrickValues = new ArrayList<>();
      final ArrayList<SkincareFeature> features = new ArrayList<>();
      final Object maybeRawFeatureList = raw.get("featureList");
      // Each element is cast to a map, since Gson reads JSON objects as maps; a non-object element
      // throws ClassCastException inside the loop.
      if (maybeRawFeatureList instanceof List) {
        final List<Map<String, Object>> rawFeatureList = (List<Map<String, Object>>) maybeRawFeatureList;
        for (Map<String, Object> rawFeature : rawFeatureList) {
          SkincareFeature feature = new SkincareFeature(rawFeature);
          features.add(feature);
          // Matching ignores case under the root locale, so DiagnosisCategory and
          // DIAGNOSISCATEGORY both select the skin-feature list.
          String featureName = feature.name.toLowerCase(Locale.ROOT);
          // Each case assigns rather than appends, so if a category appears twice the later
          // feature's values replace the earlier ones. The holder then stores that same list by
          // reference.
          switch(featureName) {
            case "enablefunction":
              skinEmulationValues = feature.values;
              break;
            case "diagnosiscategory":
              skinFeatureValues = feature.values;
              break;
            case "diagnosiscategorylive":
              skinFeatureLiveValues = feature.values;
              break;
            case "skintype":
              skinTypeValues = feature.values;
              break;
            case "fitzpatrick":
              fitzpatrickValues = feature.values;
              break;
          }
        }
      }
      this.skinFeature = new SkincareSkinFeature(skinFeatureValues);
      this.skinFeatureLive = new SkincareSkinFeatureLive(skinFeatureLiveValues);
      this.skinEmulation = new SkincareSkinEmulation(skinEmulationValues);
      this.skinType = new SkincareSkinType(skinTypeValues);
      this.fitzpatrick = new SkincareFitzpatrick(fitzpatrickValues);
      this.features = features;
    }
  }

  /**
   * Single Feature.
   */
  public static class SkincareFeature {
    public final String name;
    public final List<String> values;

    @SuppressWarnings("unchecked")
    public SkincareFeature(Map<String, Object> raw) {
      // A missing featureName becomes an empty string, which matches no category; a present key
      // with a non-String value throws ClassCastException.
      this.name = raw.containsKey("featureName") ? (String) raw.get("featureName") : "";

      final List<String> rawValues;
      final Object maybeRawValues = raw.get("valueList");
      // instanceof is false for null, so a missing, null or non-list valueList yields an immutable
      // empty list. The elements are not checked to be Strings.
      if (maybeRawValues instanceof List) {
        rawValues = (List<String>) maybeRawValues;
      } else {
        rawValues = Collections.emptyList();
      }
      this.values = rawValues;
    }
  }

  public static class SkincareSkinFeature {
    public final List<String> values;

    public SkincareSkinFeature(List<String> values) {
      // Substitutes an immutable empty list for null; a non-null list is stored by reference, so
      // later changes to it show through. The four holders below follow the same rule.
      this.values = values == null ? Collections.<String>emptyList() : values;
    }
  }


  public static class SkincareSkinEmulation {
    public final List<String> values;

    public SkincareSkinEmulation(List<String> values) {
      this.values = values == null ? Collections.<String>emptyList() : values;
    }
  }

  public static class SkincareSkinType {
    public final List<String> values;

    public SkincareSkinType(List<String> values) {
      this.values = values == null ? Collections.<String>emptyList() : values;
    }
  }

  public static class SkincareSkinFeatureLive {
    public final List<String> values;

    public SkincareSkinFeatureLive(List<String> values) {
      this.values = values == null ? Collections.<String>emptyList() : values;
    }
  }

  public static class SkincareFitzpatrick {
    public final List<String> values;

    public SkincareFitzpatrick(List<String> values) {
      this.values = values == null ? Collections.<String>emptyList() : values;
    }

  }

  public enum SkincareServiceType {
    UNKNOWN,
    SKINCARE,
    SKINCARE_HD;

    public static SkincareServiceType fromName(String name) {
      if (name == null) {
        return UNKNOWN;
      }
      // For example, skincarehd, SkinCareHD and SKINCAREHD all map to SKINCARE_HD, while
      // skincare_hd matches no case and gives UNKNOWN.
      String lowerCased = name.toLowerCase(Locale.ROOT);
      switch(lowerCased) {
        case "skincare":
          return SKINCARE;
        case "skincarehd":
          return SKINCARE_HD;
        default:
          return UNKNOWN;
      }
    }

    /**
     * Only SKINCARE_HD counts as HD; both SKINCARE and UNKNOWN return false.
     */
    public final boolean isHd() {
      return this == SKINCARE_HD;
    }
  }

  private SkincareService() {}

  /**
   * Returns null, and saves nothing, when the round trip yields no map; otherwise it builds the
   * config, writes its six values to Preferences, then returns it.
   */
  public final SkincareServiceConfig parseConfig(ServiceList.Service service) {
    // Serialize to Map<String, Object>
    Gson gson = GsonHelper.GSON;
    // The JSON round trip turns the service's fields into a map keyed by their serialized names,
    // with nested objects as maps, arrays as lists and numbers as Doubles. A null service
    // serializes to the JSON literal null and yields a null map.
    Map<String, Object> map =
        gson.fromJson(
            gson.toJson(service), new TypeToken<Map<String, Object>>() {}.getType());
    if (map == null) {
      return null;
    }

    SkincareServiceConfig skincareConfig = new SkincareServiceConfig(map);

    // Sync with Preferences
    final boolean hd = skincareConfig.serviceType.isHd();
    Preferences.saveFeatureHD(hd);
    Preferences.saveSkincareSkinFeature(skincareConfig.skinFeature);
    Preferences.saveSkincareSkinFeatureLive(skincareConfig.skinFeatureLive);
    Preferences.saveSkincareSkinEmulation(skincareConfig.skinEmulation);
    Preferences.saveSkincareSkinType(skincareConfig.skinType);
    Preferences.saveSkincareFitzpatrick(skincareConfig.fitzpatrick);

    return skincareConfig;
  }

  public static SkincareService getInstance() {
    return instance;
  }
  /**
   * Created during class initialization, before any static method can run, so getInstance never
   * returns null.
   */
  private static final SkincareService instance = new SkincareService();

}
