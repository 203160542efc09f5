/*
 * Carries the four collections that NecklaceFilter.SetNecklaceModels takes: model lists, texture
 * bitmaps by key, occluder models and HDR textures by key. Each starts empty and is public and
 * mutable, so callers can fill them in place.
 */
package com.renvivel.perfectlib.internal;

import android.graphics.Bitmap;

import com.torletro.clgpuimage.CLShare3DRelatedClasses.Live3DHDRTextureData;
import com.torletro.clgpuimage.CLShare3DRelatedClasses.LiveObject3DModel;
import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Keep
@KeepPublicClassMembers
public class NecklaceObject3dModel {
    public List<LiveObject3DModel> necklace_models                   = new ArrayList<LiveObject3DModel>();
    public Map<String, Bitmap>                             necklace_texture_maps             = new HashMap<String, Bitmap>();
    public Map<String, Live3DHDRTextureData> necklace_HDR_texture_map = new HashMap<String, Live3DHDRTextureData>();
    public List<LiveObject3DModel> necklace_occluder                 = new ArrayList<LiveObject3DModel>();
}
