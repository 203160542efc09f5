/*
 * Gson model of the skincare-features reply: one Result holding feature names, a name-to-color
 * map, an inventory flag kept as text and a modification time.
 */
package com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.skincare3;

import com.renvivel.common.gson.Gsonlizable;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.GsonBaseResponse;

import java.util.Collections;
import java.util.List;
import java.util.Map;

@Gsonlizable
public final class SkincareFeaturesResponse extends GsonBaseResponse {
  public final Result result = null;

  @Gsonlizable
  public static final class Result {
    public final List<String> features;

    public final Map<String, String> featureColor;

    public final String CheckInventory;

    public final long lastModified;

    /**
     * When Gson builds a Result through this constructor, fields missing from the reply keep these
     * defaults: empty collections, "false" and -1.
     */
    public Result() {
      this.features = Collections.emptyList();
      this.featureColor = Collections.emptyMap();
      this.CheckInventory = "false";
      this.lastModified = -1L;
    }
  }
}
