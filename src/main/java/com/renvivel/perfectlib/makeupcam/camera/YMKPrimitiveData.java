package com.renvivel.perfectlib.makeupcam.camera;

import android.graphics.Color;
import android.graphics.Point;
import android.text.TextUtils;

import com.renvivel.common.utility.Log;
import com.renvivel.common.utility.MoreCollections;
import com.renvivel.perfectlib.jniproxy.UIShimmer;
import com.renvivel.perfectlib.jniproxy.VN_EyebrowMode;
import com.renvivel.perfectlib.jniproxy.VN_HairDyeMode;
import com.renvivel.perfectlib.makeupcam.template.EffectInfo;
import com.renvivel.perfectlib.makeupcam.template.LocalizedString;
import com.renvivel.perfectlib.ymk.model.BeautyMode;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A static holder: the private constructor keeps it from being instantiated, and every type inside
 * is nested and static, so callers reach them as YMKPrimitiveData.MakeupColor,
 * YMKPrimitiveData.Look and so on.
 */
public class YMKPrimitiveData
{
   private YMKPrimitiveData()
   {
   }

   /**
    * Opaque white in ARGB, with all four bytes 0xFF; it is only used here to build
    * LIPSTICK_DEFAULT_SHIMMER below.
    */
   public static final int LIPSTICK_DEFAULT_SHIMMER_COLOR = 0xffffffff;
   public static final int LIPSTICK_DEFAULT_SHIMMER_INTENSITY = 50;
   /**
    * Passes the color of a fresh MakeupColor(LIPSTICK_DEFAULT_SHIMMER_COLOR), which is white,
    * followed by LIPSTICK_DEFAULT_SHIMMER_INTENSITY (50) for each of the three int arguments.
    */
   public static final UIShimmer LIPSTICK_DEFAULT_SHIMMER = new UIShimmer(new MakeupColor(LIPSTICK_DEFAULT_SHIMMER_COLOR).getColor(), LIPSTICK_DEFAULT_SHIMMER_INTENSITY, LIPSTICK_DEFAULT_SHIMMER_INTENSITY, LIPSTICK_DEFAULT_SHIMMER_INTENSITY);

   public static final int EYEBROW_DEFAULT_SHIMMER_INTENSITY = 0;

   /**
    * Marker for "not set" in the shimmer intensity, metallic intensity, gloss and transparency
    * fields of ExtraData. The matching MakeupColor getters, and getColorIntensity as well, report
    * it as 0, so callers reading through getters never see -1 for those values.
    */
   public static final int INVALID_LIPSTICK_SHIMMER = -1;

   /**
    * One color with its intensity, optional set GUID and an ExtraData bag of finish parameters.
    * Identity through equals and hashCode covers only color, levelMax and levelDefault, while
    * isSameSetting compares color, intensity and several shimmer, shine and glow values instead,
    * so the two checks can disagree about the same pair of colors.
    */
   public static final class MakeupColor
   {
      /**
       * Public and mutable, but writing it directly skips setRgbLevels, so getRLevel, getGLevel
       * and getBLevel keep the channels of the previous color; every constructor keeps the two in
       * step.
       */
      public int color;
      /**
       * Null unless passed to the full constructor or copied from another color; there is no
       * setter.
       */
      private String setGuid;
      /**
       * Red, green and blue channels of color, each 0..255, cached by setRgbLevels; Look.toString
       * prints the color from these three values, so the alpha byte is never shown there.
       */
      private int rLevel;
      private int gLevel;
      private int bLevel;
      /**
       * Final, so the copy constructor fills this instance's own ExtraData field by field instead
       * of sharing the source's object.
       */
      private final ExtraData extra = new ExtraData();

      /**
       * -1 until set; getIntensity returns it as is, unlike the extra getters that turn their -1
       * marker into 0.
       */
      private int intensity = -1;

      /**
       * Sets only the color and its channel levels; intensity stays -1 and every ExtraData field
       * keeps its unset default. Example: 0xFF336699 gives rLevel 0x33 (51), gLevel 0x66 (102) and
       * bLevel 0x99 (153).
       */
      public MakeupColor(int color)
      {
         this.color = color;
         setRgbLevels(color);
      }

      // Splits the color into its channel levels, falling back to 0 outside 0..255
      private void setRgbLevels(int color)
      {
         // Color.red, Color.green and Color.blue each take one byte of the int, so alpha is
         // ignored: 0x00FF0000 and 0xFFFF0000 both give rLevel 255.
         int red = Color.red(color);
         int green = Color.green(color);
         int blue = Color.blue(color);
         rLevel = red < 0 || red >= 256 ? 0 : red;
         gLevel = green < 0 || green >= 256 ? 0 : green;
         bLevel = blue < 0 || blue >= 256 ? 0 : blue;
      }

      /**
       * Copies every value from makeupColor, then replaces only the color and recomputes its
       * channel levels. With a null source nothing is copied and the color argument is not applied
       * either, so the result matches new MakeupColor(0).
       */
      public MakeupColor(MakeupColor makeupColor, int color)
      {
         this(makeupColor);
         if (makeupColor != null)
         {
            this.color = color;
            setRgbLevels(color);
         }
      }

      /**
       * Chains to this(0) first so that a null source still yields a usable default: color 0,
       * intensity -1 and all extras at their unset values.
       */
      public MakeupColor(MakeupColor makeupColor)
      {
         this(0);
         if (makeupColor != null)
         {
            this.intensity = makeupColor.getIntensity();
            this.color = makeupColor.getColor();
            this.setGuid = makeupColor.getSetGUID();
            this.extra.levelMax = makeupColor.getLevelMax();
            this.extra.levelDefault = makeupColor.getLevelDefault();
            this.extra.shimmer = makeupColor.isShimmer();
            // Values come through getters, so a -1 marker in shimmer intensity, metallic
            // intensity, color intensity, gloss and transparency is copied as 0; a copy of an
            // unset source therefore reports those values as set to 0.
            this.extra.shimmerIntensity = makeupColor.getShimmerIntensity();
            // Only the array reference is copied, so both colors share one engine color array and
            // a change to an element through either getEngineColor shows in both.
            this.extra.engineColor = makeupColor.getEngineColor();
            this.extra.shineIntensity = makeupColor.getShineIntensity();
            // Read from the raw field rather than through getHairDyeMode, which returns an enum;
            // this keeps the original text, including null.
            this.extra.hairDyeMode = makeupColor.extra.hairDyeMode;
            this.extra.glowIntensity = makeupColor.getGlowIntensity();
            this.extra.coverageIntensity = makeupColor.getCoverageIntensity();
            this.extra.skinSmoothIntensity = makeupColor.getSkinSmoothIntensity();
            this.extra.shimmerDensity = makeupColor.getShimmerDensity();
            this.extra.shimmerGranularity = makeupColor.getShimmerGranularity();
            this.extra.metallicIntensity = makeupColor.getMetallicIntensity();
            this.extra.shimmerColor = makeupColor.getShimmerColor();
            this.extra.colorIntensity = makeupColor.getColorIntensity();
            this.extra.gloss = makeupColor.getGloss();
            this.extra.transparency = makeupColor.getTransparency();
            this.extra.textureName = makeupColor.getTextureName();

            // this(0) computed the channel levels from color 0, and color was replaced afterwards;
            // without this call the copy would report 0 for all three levels.
            setRgbLevels(this.color);
         }
      }

      /**
       * Stores every value exactly as given, with no range checks: markers such as -1 and -1000
       * pass through unchanged and the engineColor array reference is kept, not copied.
       */
      public MakeupColor(int color, int intensity, String setGuid, int levelMax, int levelDefault, boolean shimmer, int shimmerIntensity, int[] engineColor, int shineIntensity, String hairDyeMode, int glowIntensity, int coverageIntensity, int skinSmoothIntensity, int shimmerDensity, int shimmerGranularity, int metallicIntensity, int shimmerColor, int colorIntensity, int gloss, int transparency, String textureName)
      {
         this(color);
         this.intensity = intensity;
         this.setGuid = setGuid;
         this.extra.levelMax = levelMax;
         this.extra.levelDefault = levelDefault;
         this.extra.shimmer = shimmer;
         this.extra.shimmerIntensity = shimmerIntensity;
         this.extra.engineColor = engineColor;
         this.extra.shineIntensity = shineIntensity;
         this.extra.hairDyeMode = hairDyeMode;
         this.extra.glowIntensity = glowIntensity;
         this.extra.coverageIntensity = coverageIntensity;
         this.extra.skinSmoothIntensity = skinSmoothIntensity;
         this.extra.shimmerDensity = shimmerDensity;
         this.extra.shimmerGranularity = shimmerGranularity;
         this.extra.metallicIntensity = metallicIntensity;
         this.extra.shimmerColor = shimmerColor;
         this.extra.colorIntensity = colorIntensity;
         this.extra.gloss = gloss;
         this.extra.transparency = transparency;
         this.extra.textureName = textureName;
      }

      public final int getColor()
      {
         return color;
      }

      /**
       * Formats the whole ARGB int as eight uppercase hex digits; %X prints the two's-complement
       * bits of a negative int, so 0xFFFFFFFF gives "FFFFFFFF" and 0x00AB12CD gives "00AB12CD".
       */
      public final String getColorCode()
      {
         return String.format("%08X", color);
      }

      /**
       * Null when never set; returns the stored array itself, so writes into it change this color.
       */
      public final int[] getEngineColor()
      {
         return extra.engineColor;
      }

      public final int getRLevel()
      {
         return rLevel;
      }

      public final int getGLevel()
      {
         return gLevel;
      }

      public final int getBLevel()
      {
         return bLevel;
      }

      public final String getSetGUID()
      {
         return setGuid;
      }

      public final int getLevelMax()
      {
         return extra.levelMax;
      }

      public final int getLevelDefault()
      {
         return extra.levelDefault;
      }

      /**
       * Matches "salon" ignoring case; any other text, including null, since
       * equalsIgnoreCase(null) is false, maps to the generic mode.
       */
      public final VN_HairDyeMode getHairDyeMode()
      {
         if ("salon".equalsIgnoreCase(extra.hairDyeMode))
         {
            return VN_HairDyeMode.HAIR_DYE_SALON_MODE;
         }
         return VN_HairDyeMode.HAIR_DYE_GENERIC_MODE;
      }

      public final boolean isShimmer()
      {
         return extra.shimmer;
      }

      /**
       * Storing INVALID_LIPSTICK_SHIMMER here marks the value unset again; getShimmerIntensity
       * then reports 0.
       */
      public final void setShimmerIntensity(int intensity)
      {
         extra.shimmerIntensity = intensity;
      }

      /**
       * Reports an unset value as 0, so callers cannot tell an unset shimmer intensity from an
       * explicit 0.
       */
      public final int getShimmerIntensity()
      {
         int intensity = extra.shimmerIntensity;
         if (intensity == INVALID_LIPSTICK_SHIMMER)
         {
            intensity = 0;
         }
         return intensity;
      }

      public final void setMetallicIntensity(int metallicIntensity)
      {
         extra.metallicIntensity = metallicIntensity;
      }

      /**
       * Same mapping as getShimmerIntensity: the -1 marker is reported as 0.
       */
      public final int getMetallicIntensity()
      {
         int metallicIntensity = extra.metallicIntensity;
         if (metallicIntensity == INVALID_LIPSTICK_SHIMMER)
         {
            metallicIntensity = 0;
         }
         return metallicIntensity;
      }

      /**
       * Unlike the shimmer getters, returns the raw -1 default when unset.
       */
      public final int getShineIntensity()
      {
         return extra.shineIntensity;
      }

      public final void setShineIntensity(int shineIntensity)
      {
         extra.shineIntensity = shineIntensity;
      }

      public final void setShimmerColor(int shimmerColor)
      {
         extra.shimmerColor = shimmerColor;
      }

      /**
       * Returns the raw stored int, -1 by default; -1 is also the int value of opaque white
       * 0xFFFFFFFF, so the two cannot be told apart from this value alone.
       */
      public final int getShimmerColor()
      {
         return extra.shimmerColor;
      }

      /**
       * Raw value; -1000 is the unset default, the exact value the int toJSON overload checks
       * before leaving glow_intensity out.
       */
      public final int getGlowIntensity()
      {
         return extra.glowIntensity;
      }

      /**
       * Raw value; -1 is the unset default and is not turned into 0 here.
       */
      public final int getCoverageIntensity()
      {
         return extra.coverageIntensity;
      }

      /**
       * Raw value; like glow, -1000 is the unset default rather than -1.
       */
      public final int getSkinSmoothIntensity()
      {
         return extra.skinSmoothIntensity;
      }

      /**
       * Reports the -1 marker as 0, like the other shimmer-style getters.
       */
      public final int getGloss()
      {
         int gloss = extra.gloss;
         if (gloss == INVALID_LIPSTICK_SHIMMER)
         {
            gloss = 0;
         }
         return gloss;
      }

      public final void setGloss(int gloss)
      {
         extra.gloss = gloss;
      }

      public final void setColorIntensity(int colorIntensity)
      {
         extra.colorIntensity = colorIntensity;
      }

      /**
       * Reports -1 as 0; the field's default is -1, so a color built by the single-int constructor
       * reports 0 here.
       */
      public final int getColorIntensity()
      {
         int intensity = extra.colorIntensity;
         if (intensity == INVALID_LIPSTICK_SHIMMER)
         {
            intensity = 0;
         }
         return intensity;
      }

      /**
       * Reports the -1 marker as 0.
       */
      public final int getTransparency()
      {
         int transparency = extra.transparency;
         if (transparency == INVALID_LIPSTICK_SHIMMER)
         {
            transparency = 0;
         }
         return transparency;
      }

      /**
       * Null unless set; the int toJSON overload passes this value on as the JSON key
       * "inner_text".
       */
      public final String getTextureName()
      {
         return extra.textureName;
      }

      public final void setTextureName(String textureName)
      {
         extra.textureName = textureName;
      }

      public final void setGlowIntensity(int intensity)
      {
         extra.glowIntensity = intensity;
      }

      public final void setTransparency(int transparency)
      {
         extra.transparency = transparency;
      }

      /**
       * Raw value, -1 by default.
       */
      public final int getShimmerDensity()
      {
         return extra.shimmerDensity;
      }

      public final void setShimmerDensity(int density)
      {
         extra.shimmerDensity = density;
      }

      /**
       * Raw value, -1 by default; there is no setter, so only the full and copy constructors
       * change it.
       */
      public final int getShimmerGranularity()
      {
         return extra.shimmerGranularity;
      }

      /**
       * -1 when never set; returned unchanged.
       */
      public final int getIntensity()
      {
         return intensity;
      }

      public final void setIntensity(int i)
      {
         intensity = i;
      }

      /**
       * Compares color, intensity, shine, shimmer intensity and flag, glow, shimmer density and
       * granularity, reading through getters, so an unset (-1) shimmer intensity matches an
       * explicit 0. It ignores levels, set GUID, metallic, gloss, transparency, color intensity
       * and shimmer color, and returns false for null.
       */
      public final boolean isSameSetting(MakeupColor makeupColor)
      {
         return makeupColor != null
                 && this.getColor() == makeupColor.getColor()
                 && this.getIntensity() == makeupColor.getIntensity()
                 && this.getShineIntensity() == makeupColor.getShineIntensity()
                 && this.getShimmerIntensity() == makeupColor.getShimmerIntensity()
                 && this.isShimmer() == makeupColor.isShimmer()
                 && this.getGlowIntensity() == makeupColor.getGlowIntensity()
                 && this.getShimmerDensity() == makeupColor.getShimmerDensity()
                 && this.getShimmerGranularity() == makeupColor.getShimmerGranularity();
      }

      /**
       * Uses only color, which keeps it consistent with equals: colors that are equal always share
       * a color value.
       */
      @Override
      public final int hashCode()
      {
         return color;
      }

      /**
       * Equality covers color, levelDefault and levelMax only; two colors that differ only in
       * intensity or shimmer values are equal, so a set keyed on MakeupColor keeps just one of
       * them.
       */
      @Override
      public final boolean equals(Object o)
      {

         if (o == this)
         {
            return true;
         }
         else if (!(o instanceof MakeupColor))
         {
            return false;
         }
         else
         {
            MakeupColor makeupColor = (MakeupColor) o;
            return this.color == makeupColor.getColor()
                    && this.getLevelDefault() == makeupColor.getLevelDefault()
                    && this.getLevelMax() == makeupColor.getLevelMax();
         }
      }

      /**
       * Package-private fields are written directly by MakeupColor's constructors and setters; the
       * static helpers convert engine color text and build the JSON form of these parameters.
       */
      public static class ExtraData
      {
         /**
          * Marks an empty engine color slot: parsing stores it for a missing piece and formatting
          * writes nothing for it. It is static but not final, so changing it changes both
          * directions for every caller.
          */
         private static int defaultEngineValue = -1;
         /**
          * Fixed slot count: parsing always yields eight entries and formatting writes at most
          * eight values.
          */
         private static int engineColorCount = 8;
         int levelMax = -1;
         int levelDefault = -1;
         boolean shimmer;
         int shimmerIntensity = INVALID_LIPSTICK_SHIMMER;
         int metallicIntensity = INVALID_LIPSTICK_SHIMMER;
         int[] engineColor;
         int shineIntensity = -1;
         String hairDyeMode;
         /**
          * -1000 rather than -1 marks an unset glow, and skinSmoothIntensity below uses the same
          * value; the int toJSON overload checks these exact numbers.
          */
         int glowIntensity = -1000;
         int coverageIntensity = -1;
         int skinSmoothIntensity = -1000;
         int shimmerDensity = -1;
         int shimmerGranularity = -1;
         int shimmerColor = -1;
         int colorIntensity = -1;
         int gloss = INVALID_LIPSTICK_SHIMMER;
         int transparency = INVALID_LIPSTICK_SHIMMER;
         String textureName;

         /**
          * Normalizes a comma list into the eight-slot form by parsing it and formatting the
          * result. Example: "10,20" becomes [10, 20, -1, -1, -1, -1, -1, -1] and then
          * "10,20,,,,,," with seven commas in all. Null and "" both give "", and only null is
          * logged.
          */
         public static String formatEngineColorString(String engineColorString)
         {
            if (engineColorString == null)
            {
               Log.v("YMKPrimitiveData", "formatEngineColorString(), Info. engineColorString is null");
               return "";
            }
            if (engineColorString.isEmpty())
            {
               return "";
            }
            // String.split drops trailing empty pieces, so "1,2,,," yields only two entries; the
            // index check below fills the remaining slots with defaultEngineValue.
            String[] colorRange = engineColorString.split(",");
            int[] intColorRange = new int[engineColorCount];
            for (int i = 0; i < engineColorCount; ++i)
            {
               if (i < colorRange.length && colorRange[i] != null && !colorRange[i].isEmpty())
               {
                  // Integer.parseInt throws NumberFormatException for any non-numeric piece,
                  // including one with spaces around the digits, and nothing here catches it.
                  intColorRange[i] = Integer.parseInt(colorRange[i]);
               }
               else
               {
                  intColorRange[i] = defaultEngineValue;
               }
            }
            return formatEngineColorString(intColorRange);
         }

         /**
          * Same parsing as the String formatter, but returns the eight-slot array. Null is treated
          * as "", and "".split(",") gives one empty piece, so both yield eight -1 slots.
          */
         public static int[] getEngineColors(String engineColorString)
         {
            String colorString = engineColorString == null ? "" : engineColorString;
            String[] colorRange = colorString.split(",");
            int[] intColorArray = new int[engineColorCount];
            for (int i = 0; i < engineColorCount; ++i)
            {
               if (i < colorRange.length && colorRange[i] != null && !colorRange[i].isEmpty())
               {
                  intColorArray[i] = Integer.parseInt(colorRange[i]);
               }
               else
               {
                  intColorArray[i] = defaultEngineValue;
               }
            }
            return intColorArray;
         }

         /**
          * Writes up to eight values: a -1 slot adds nothing but keeps its separator, and entries
          * after index 7 are dropped. An eight-slot array holding only -1 gives ",,,,,,," which is
          * returned as "".
          */
         public static String formatEngineColorString(int[] engineColor)
         {
            if (engineColor == null)
            {
               Log.e("YMKPrimitiveData", "formatEngineColorString(), Info. engineColor is null");
               return "";
            }
            StringBuilder engineColorString = new StringBuilder();
            for (int i = 0; i < engineColorCount; ++i)
            {
               if (i < engineColor.length && engineColor[i] != defaultEngineValue)
               {
                  engineColorString.append(engineColor[i]);
               }
               // Separator placement depends on the array's length rather than engineColorCount;
               // for an eight-element array only the last slot gets no comma, which gives exactly
               // seven commas.
               if (i != engineColor.length - 1)
               {
                  engineColorString.append(",");
               }
            }
            // Seven commas is what an eight-slot array of only empty slots produces; returning ""
            // instead lets the string toJSON overload leave engine_color out.
            if (",,,,,,,".equals(engineColorString.toString()))
            {
               return "";
            }
            return engineColorString.toString();
         }

         /**
          * Turns typed values into strings and delegates; a value at its unset marker becomes "",
          * which the string overload leaves out. levelMax and levelDefault are dropped at 0 or
          * below, glow and skin smoothing at -1000, and coverage, density, granularity, metallic,
          * shimmer color, color intensity, gloss and transparency at -1. is_shimmer,
          * shimmer_intensity and shine_intensity are always written, even at -1; a glowIntensity
          * of 0 is written as "0".
          */
         public static JSONObject toJSON(int levelMax, int levelDefault, boolean shimmer, int shimmerIntensity, String engineColor, int shineIntensity, String hairDyeMode, int glowIntensity, int coverageIntensity, int skinSmoothIntensity, int shimmerDensity, int shimmerGranularity, int metallicIntensity, int shimmerColor, int colorIntensity, int gloss, int transparency, String textureName)
         {
            // Normalized first, so null or an all-empty list becomes "" and is not written.
            engineColor = formatEngineColorString(engineColor);
            // A shimmerColor of -1, the same int as opaque white 0xFFFFFFFF, is left out like an
            // unset one; hairDyeMode and textureName are passed on unchanged.
            return YMKPrimitiveData.MakeupColor.ExtraData.toJSON(
                    levelMax > 0 ? String.valueOf(levelMax) : "",
                    levelDefault > 0 ? String.valueOf(levelDefault) : "",
                    String.valueOf(shimmer),
                    String.valueOf(shimmerIntensity),
                    engineColor,
                    String.valueOf(shineIntensity),
                    hairDyeMode,
                    glowIntensity != -1000 ? String.valueOf(glowIntensity) : "",
                    coverageIntensity != -1 ? String.valueOf(coverageIntensity) : "",
                    skinSmoothIntensity != -1000 ? String.valueOf(skinSmoothIntensity) : "",
                    shimmerDensity != -1 ? String.valueOf(shimmerDensity) : "",
                    shimmerGranularity != -1 ? String.valueOf(shimmerGranularity) : "",
                    metallicIntensity != -1 ? String.valueOf(metallicIntensity) : "",
                    shimmerColor != -1 ? String.valueOf(shimmerColor) : "",
                    colorIntensity != -1 ? String.valueOf(colorIntensity) : "",
                    gloss != -1 ? String.valueOf(gloss) : "",
                    transparency != -1 ? String.valueOf(transparency) : "",
                    textureName);
         }

         /**
          * Every value is stored as a JSON string, not a number, and each key is added only when
          * its value is neither null nor "" according to TextUtils.isEmpty. The last parameter
          * goes under "inner_text". A JSONException is logged and the object built so far is
          * returned, so callers always get a non-null object.
          */
         public static JSONObject toJSON(String levelMax, String levelDefault, String isShimmer, String shimmerIntensity, String engineColor, String shineIntensity, String hairDyeMode, String glowIntensity, String coverageIntensity, String skinSmoothIntensity, String shimmerDensity, String shimmerGranularity, String metallicIntensity, String shimmerColor, String colorIntensity, String gloss, String transparency, String innerText)
         {
            JSONObject jsonObject = new JSONObject();
            try
            {
               if (!TextUtils.isEmpty(levelMax))
               {
                  jsonObject.put("level_max", levelMax);
               }
               if (!TextUtils.isEmpty(levelDefault))
               {
                  jsonObject.put("level_default", levelDefault);
               }
               if (!TextUtils.isEmpty(isShimmer))
               {
                  jsonObject.put("is_shimmer", isShimmer);
               }
               if (!TextUtils.isEmpty(shimmerIntensity))
               {
                  jsonObject.put("shimmer_intensity", shimmerIntensity);
               }
               if (!TextUtils.isEmpty(engineColor))
               {
                  jsonObject.put("engine_color", engineColor);
               }
               if (!TextUtils.isEmpty(shineIntensity))
               {
                  jsonObject.put("shine_intensity", shineIntensity);
               }
               if (!TextUtils.isEmpty(hairDyeMode))
               {
                  jsonObject.put("hair_dye_mode", hairDyeMode);
               }
               if (!TextUtils.isEmpty(glowIntensity))
               {
                  jsonObject.put("glow_intensity", glowIntensity);
               }
               if (!TextUtils.isEmpty(coverageIntensity))
               {
                  jsonObject.put("coverage_intensity", coverageIntensity);
               }
               if (!TextUtils.isEmpty(skinSmoothIntensity))
               {
                  jsonObject.put("skin_smooth_intensity", skinSmoothIntensity);
               }
               if (!TextUtils.isEmpty(shimmerDensity))
               {
                  jsonObject.put("shimmer_density", shimmerDensity);
               }
               if (!TextUtils.isEmpty(shimmerGranularity))
               {
                  jsonObject.put("shimmer_granularity", shimmerGranularity);
               }
               if (!TextUtils.isEmpty(metallicIntensity))
               {
                  jsonObject.put("metallic_intensity", metallicIntensity);
               }
               if (!TextUtils.isEmpty(shimmerColor))
               {
                  jsonObject.put("shimmer_color", shimmerColor);
               }
               if (!TextUtils.isEmpty(colorIntensity))
               {
                  jsonObject.put("color_intensity", colorIntensity);
               }
               if (!TextUtils.isEmpty(gloss))
               {
                  jsonObject.put("gloss", gloss);
               }
               if (!TextUtils.isEmpty(transparency))
               {
                  jsonObject.put("transparency", transparency);
               }
               if (!TextUtils.isEmpty(innerText))
               {
                  jsonObject.put("inner_text", innerText);
               }
            }
            catch (JSONException e)
            {
               Log.e("YMKPrimitiveData", "", e);
            }
            return jsonObject;
         }
      }

   }

   /**
    * One makeup effect: its beauty mode, colors, intensities, pattern and style GUIDs and extras.
    * All are kept by reference, and many getters delegate to intensities or extras, so those must
    * be non-null for the getters that use them.
    */
   public static final class Effect
   {
      /**
       * The reference is final but the list belongs to whoever passed it; the copy constructor
       * shares it, so a change to the list shows in both effects.
       */
      public final List<MakeupColor> colors;
      public final EffectInfo.Intensities intensities;
      /**
       * Public as well as exposed through getPatternGUID; both return the same value.
       */
      public final String externalPatternGUID;

      /**
       * Empty for effects made by the re-targeting constructor.
       */
      private final String effectId;
      private final BeautyMode effectType;
      private final String styleGuid;
      private final EffectInfo.Extras extras;

      /**
       * Re-targets an effect to another BeautyMode: the id becomes "" and the pattern, colors,
       * intensities, style and extras are shared by reference with effect, which must be non-null.
       */
      public Effect(Effect effect, BeautyMode beautyMode)
      {
         this("", beautyMode, effect.externalPatternGUID, effect.colors, effect.intensities, effect.styleGuid, effect.extras);
      }

      public Effect(String effectID, BeautyMode effectType, String externalPatternGUID, List<MakeupColor> cosmeticColors, EffectInfo.Intensities intensities, String styleGuid, EffectInfo.Extras extras)
      {
         this.effectId = effectID;
         this.effectType = effectType;
         this.externalPatternGUID = externalPatternGUID;
         this.colors = cosmeticColors;
         this.intensities = intensities;
         this.styleGuid = styleGuid;
         this.extras = extras;
      }

      public final String getEffectId()
      {
         return effectId;
      }

      public final BeautyMode getEffectType()
      {
         return effectType;
      }

      public final String getPatternGUID()
      {
         return externalPatternGUID;
      }

      public final String getStyleGUID()
      {
         return styleGuid;
      }

      public final List<MakeupColor> getColors()
      {
         return colors;
      }

      /**
       * Throws NullPointerException when the effect was built with a null color list.
       */
      public final int getColorCount()
      {
         return this.colors.size();
      }

      /**
       * Delegates to intensities; Look.toString checks intensities for null, so an effect may lack
       * them, and then this and getIntensity and getRadius throw NullPointerException.
       */
      public final int getHiddenIntensity()
      {
         return intensities.getHiddenIntensity();
      }

      public final int getIntensity()
      {
         return intensities.getIntensity();
      }

      public final EffectInfo.Intensities getIntensities()
      {
         return intensities;
      }

      /**
       * Delegates to extras, so it throws NullPointerException when extras is null; the same holds
       * for the other extras getters below.
       */
      public final int getGlobalIntensity()
      {
         return extras.getGlobalIntensity();
      }

      public final int getRadius()
      {
         return intensities.getRadius();
      }

      public final float getVersion()
      {
         return extras.getVersion();
      }

      public final String getPaletteGUID()
      {
         return extras.getPaletteID();
      }

      public final String getItemGuid()
      {
         return extras.getItemGuid();
      }

      public final int getPaletteColorIndex()
      {
         return extras.getPaletteColorIndex();
      }

      public final int getSmoothness()
      {
         return extras.getSmoothness();
      }

      public final int getThickness()
      {
         return extras.getThickness();
      }

      public final int getPatternMaskIndex()
      {
         return extras.getPatternMaskIndex();
      }

      /**
       * Maps the extras' position text through Position.of, so unknown text yields UNDEFINED
       * rather than an error.
       */
      public final Position getPosition()
      {
         return Position.of(extras.getPosition());
      }

      public final EffectInfo.Extras getExtras()
      {
         return this.extras;
      }

      /**
       * True when the extras carry a non-empty SKU set id.
       */
      public final boolean isSkuSet()
      {
         return !getExtras().getSkuSetId().isEmpty();
      }

      /**
       * Side or finger an effect applies to, each constant keyed by a short lowercase text.
       */
      public enum Position
      {
         LEFT("left"),
         RIGHT("right"),
         BOTH("both"),
         THUMB_FINGER("thumb"),
         FOREFINGER("fore"),
         MIDDLE_FINGER("middle"),
         RING_FINGER("ring"),
         LITTLE_FINGER("little"),
         UNDEFINED("");

         /**
          * The text key, not the constant name: name() returns "THUMB_FINGER" while this field
          * holds "thumb".
          */
         public final String name;

         Position(String value)
         {
            this.name = value;
         }

         /**
          * Matches the text key ignoring case and returns the first hit in declaration order; ""
          * matches UNDEFINED directly, and null or unknown text fall back to UNDEFINED. Example:
          * "Fore" gives FOREFINGER.
          */
         public static Position of(String s)
         {
            for (Position p : Position.values())
            {
               if (p.name.equalsIgnoreCase(s))
               {
                  return p;
               }
            }
            return UNDEFINED;
         }
      }

   }

   /**
    * A named, versioned look made of effects; the effects arrive once through setEffects and are
    * read through getCachedEffects.
    */
   public static final class Look
   {
      /**
       * Public and writable; while false, getCachedEffects hides the list. If reset to false after
       * loading, the next non-empty setEffects appends a second batch to the same list.
       */
      public boolean isEffectsLoaded;
      /**
       * Owned by the look: setEffects copies the elements in, so later changes to the caller's
       * list do not show here.
       */
      private final List<Effect> effects = new ArrayList<>();
      private final String id;
      private final String thumbnail;
      private final float version;
      private final LocalizedString name;
      private final LocalizedString description;
      private final SourceType sourceType;
      private final String type;

      /**
       * Placeholder look with empty id, thumbnail and type, version 1, empty localized texts,
       * DEFAULT source and no effects.
       */
      public static final Look NULL = new Look("", "", 1f, new LocalizedString(), new LocalizedString(), SourceType.DEFAULT, "");

      /**
       * Returns the internal modifiable list once loaded, so a caller adding to it changes the
       * look; before that it returns an immutable empty list.
       */
      public final List<Effect> getCachedEffects()
      {
         return isEffectsLoaded ? effects : Collections.<Effect>emptyList();
      }

      public Look(String id, String thumbnail, float version, LocalizedString name, LocalizedString description, SourceType sourceType, String type)
      {
         this.id = id;
         this.thumbnail = thumbnail;
         this.version = version;
         this.name = name;
         this.description = description;
         this.sourceType = sourceType;
         this.type = type;

         // Starts unloaded so that the first non-empty setEffects call is accepted.
         this.isEffectsLoaded = false;
      }

      public final SourceType getSourceType()
      {
         return sourceType;
      }

      /**
       * Accepts only the first non-empty batch; later calls are ignored even with different
       * effects, and an empty batch leaves the look unloaded so a later call can still load.
       */
      public final void setEffects(List<Effect> effects)
      {
         if (!this.isEffectsLoaded && !MoreCollections.isEmpty(effects))
         {
            this.effects.addAll(effects);
            this.isEffectsLoaded = true;
         }
      }

      public final String getId()
      {
         return id;
      }

      public final LocalizedString getName()
      {
         return name;
      }

      public final String getThumbnail()
      {
         return thumbnail;
      }

      public final float getVersion()
      {
         return version;
      }

      public final String getType()
      {
         return type;
      }

      /**
       * Delegates to LocalizedString, so description must be non-null; the NULL look passes an
       * empty LocalizedString for this.
       */
      public final String getLocaleDescription()
      {
         return description.getLocaleText();
      }

      /**
       * Reads effects directly rather than through getCachedEffects, and lists each effect's type,
       * pattern GUID, colors and intensities.
       */
      @Override
      public final String toString()
      {
         StringBuilder builder = new StringBuilder();

         builder.append("id: ").append(id).append(" thumbnail: ").append(thumbnail).append(" version: ").append(version).append("\n");
         for (Effect effect : effects)
         {
            builder.append("effetType: ").append(effect.getEffectType().name()).append(" externalPatternGUID: ").append(effect.externalPatternGUID).append("\n");
            for (MakeupColor makeUpColor  : effect.colors)
            {
               // Rebuilds the color from the channel levels behind a fixed "FF", so alpha is not
               // shown: 0x80336699 prints "FF336699". Each effect's color list must be non-null
               // here.
               builder.append("color: ").append(String.format("FF%02X%02X%02X", makeUpColor.getRLevel(), makeUpColor.getGLevel(), makeUpColor.getBLevel())).append(" intensity: ").append(makeUpColor.getIntensity()).append("\n");
            }
            // Intensities are printed only when present, since an effect may have none.
            if (effect.intensities != null)
               builder.append("intensities: ").append(effect.intensities).append("\n");
            builder.append("\n");
         }
         return builder.toString();
      }
   }

   /**
    * Palette description assembled through Builder; the values are fixed at construction, while
    * the color list cache can be set at any time.
    */
   public static final class Palette
   {
      private final String paletteGuid;
      private final String colorSetGuid;
      private final int colorCount;
      private final SourceType source;
      private final String skuGuid;
      private final String extraData;
      /**
       * Not set by the builder: null until cacheColorList, and it keeps the caller's list
       * reference.
       */
      private List<YMKPrimitiveData.MakeupColor> cachedColorList;

      /**
       * Copies the builder's values at this moment; fields never set on the builder stay null or
       * 0, and later builder changes do not affect this palette.
       */
      public Palette(Builder builder)
      {
         this.paletteGuid = builder.paletteGuid;
         this.colorSetGuid = builder.colorSetGuid;
         this.colorCount = builder.colorCount;
         this.source = builder.sourceType;
         this.skuGuid = builder.skuGuid;
         this.extraData = builder.extraData;
      }

      public final String getPaletteGUID()
      {
         return paletteGuid;
      }

      public final String getColorSetGUID()
      {
         return colorSetGuid;
      }

      public final int getColorCount()
      {
         return colorCount;
      }

      public final String getExtraData()
      {
         return extraData;
      }

      public final SourceType getSource()
      {
         return source;
      }

      public final String getSkuGUID()
      {
         return skuGuid;
      }

      /**
       * Replaces any earlier cache; passing null clears it.
       */
      public final void cacheColorList(List<YMKPrimitiveData.MakeupColor> colorList)
      {
         this.cachedColorList = colorList;
      }

      public final List<YMKPrimitiveData.MakeupColor> getCachedColorList()
      {
         return cachedColorList;
      }

      /**
       * Omits extraData and the cached color list.
       */
      @Override
      public final String toString()
      {
         final StringBuilder sb = new StringBuilder(Palette.class.getSimpleName() + " [");
         sb.append("paletteGUID='").append(paletteGuid).append('\'');
         sb.append(", colorSetGUID='").append(colorSetGuid).append('\'');
         sb.append(", colorCount=").append(colorCount);
         sb.append(", sourceType=").append(source);
         sb.append(", skuGUID='").append(skuGuid).append('\'');
         sb.append(']');
         return sb.toString();
      }

      /**
       * Fields are package-private so the Palette constructor can read them directly; each setter
       * returns this for chaining, and one builder can build several palettes.
       */
      public static final class Builder
      {
         String paletteGuid;

         String colorSetGuid;

         int colorCount;

         SourceType sourceType;

         String skuGuid;

         String extraData;


         public final Palette build()
         {
            return new Palette(this);
         }

         public final Builder paletteGuid(String paletteGuid)
         {
            this.paletteGuid = paletteGuid;
            return this;
         }

         public final Builder colorSetGuid(String colorSetGuid)
         {
            this.colorSetGuid = colorSetGuid;
            return this;
         }

         public final Builder colorCount(int colorCount)
         {
            this.colorCount = colorCount;
            return this;
         }

         public final Builder sourceType(SourceType sourceType)
         {
            this.sourceType = sourceType;
            return this;
         }

         public final Builder skuGuid(String skuGuid)
         {
            this.skuGuid = skuGuid;
            return this;
         }

         public final Builder extraData(String extraData)
         {
            this.extraData = extraData;
            return this;
         }
      }
   }

   /**
    * Pattern description assembled through Builder: lipstick profile, texture mode, face art,
    * eyebrow mode, enlarge values, hair dye ombre settings, finish values, per-finger tip ratios
    * and shimmer settings. Fields are fixed after construction, and those not set on the builder
    * keep null, 0 or 0f.
    */
   public static final class Pattern
   {

      private final String patternId;
      private final String thumbPath;
      private final String skuGuid;
      private final LipstickProfile lipstickProfile;
      private final LocalizedString name;
      private final TextureSupportedMode textureSupportedMode;
      private final FaceArtLayer2 faceArtLayer2;
      private final EyebrowMode eyebrowMode3d;
      private final int widthEnlarge;
      private final int upperEnlarge;
      private final int lowerEnlarge;
      private final HairDyePatternType hairDyePatternType;

      /**
       * Preset hair dye patterns with ombre range and line offset both -1.0f; every other field
       * keeps its default of null, 0 or 0f.
       */
      public static final Pattern HAIRDYE_ONE_COLOR_OMBRE = new Builder()
              .patternId("hairdye_pattern_one_color_ombre")
              .hairDyePatternType(HairDyePatternType.ONE_COLOR_OMBRE)
              .ombreRange(-1.0f)
              .ombreLineOffset(-1.0f)
              .build();
      /**
       * Same shape as the ombre preset but typed ONE_COLOR.
       */
      public static final Pattern HAIRDYE_ONE_COLOR_FULL = new Builder()
              .patternId("hairdye_pattern_one_color_full")
              .hairDyePatternType(HairDyePatternType.ONE_COLOR)
              .ombreRange(-1.0f)
              .ombreLineOffset(-1.0f)
              .build();

      private final float ombreRange;
      private final float ombreLineOffset;
      /**
       * Public final fields with no getters, read directly by callers; 0 or null when the builder
       * never set them.
       */
      public final int transparency;
      public final int light;
      public final int reflection;
      public final int contrast;
      public final int roughness;
      public final String finishType;
      public final String textureMode;
      public final String color;

      /**
       * Per-finger tip ratios, 0f when unset.
       */
      public final float tipRatioThumb;
      public final float tipRatioFore;
      public final float tipRatioMiddle;
      public final float tipRatioRing;
      public final float tipRatioLittle;

      public final int shimmerOpacity;
      public final int texturedGranularity;
      public final int shimmerGranularity;

      /**
       * Copies every builder field at build time, so later builder changes do not reach this
       * pattern.
       */
      public Pattern(Builder builder)
      {
         this.patternId = builder.patternId;
         this.thumbPath = builder.thumbPath;
         this.skuGuid = builder.skuGuid;
         this.lipstickProfile = builder.lipstickProfile;
         this.name = builder.name;
         this.textureSupportedMode = builder.textureSupportedMode;
         this.faceArtLayer2 = builder.faceArtLayer2;
         this.eyebrowMode3d = builder.eyebrowMode3d;
         this.widthEnlarge = builder.widthEnlarge;
         this.upperEnlarge = builder.upperEnlarge;
         this.lowerEnlarge = builder.lowerEnlarge;
         this.hairDyePatternType = builder.hairDyePatternType;
         this.ombreRange = builder.ombreRange;
         this.ombreLineOffset = builder.ombreLineOffset;
         this.transparency = builder.transparency;
         this.light = builder.light;
         this.reflection = builder.reflection;
         this.contrast = builder.contrast;
         this.roughness = builder.roughness;
         this.finishType = builder.finishType;
         this.textureMode = builder.textureMode;
         this.color = builder.color;
         this.tipRatioThumb = builder.tipRatioThumb;
         this.tipRatioFore = builder.tipRatioFore;
         this.tipRatioMiddle = builder.tipRatioMiddle;
         this.tipRatioRing = builder.tipRatioRing;
         this.tipRatioLittle = builder.tipRatioLittle;
         this.shimmerOpacity = builder.shimmerOpacity;
         this.texturedGranularity = builder.texturedGranularity;
         this.shimmerGranularity = builder.shimmerGranularity;
      }

      public final String getPatternID()
      {
         return patternId;
      }

      public final String getThumbPath()
      {
         return thumbPath;
      }

      public final String getSkuGuid()
      {
         return skuGuid;
      }

      public final LipstickProfile getLipstickProfile()
      {
         return lipstickProfile;
      }

      public final LocalizedString getName()
      {
         return name;
      }

      public final TextureSupportedMode getTextureSupportedMode()
      {
         return textureSupportedMode;
      }

      public final FaceArtLayer2 getFaceArtLayer2()
      {
         return faceArtLayer2;
      }

      public final EyebrowMode getEyebrowMode3d()
      {
         return eyebrowMode3d;
      }

      public final int getWidthEnlarge()
      {
         return widthEnlarge;
      }

      public final int getUpperEnlarge()
      {
         return upperEnlarge;
      }

      public final int getLowerEnlarge()
      {
         return lowerEnlarge;
      }

      public final HairDyePatternType getHairDyePatternType()
      {
         return hairDyePatternType;
      }

      public final float getOmbreRange()
      {
         return ombreRange;
      }

      public final float getOmbreLineOffset()
      {
         return ombreLineOffset;
      }

      /**
       * Prints only the pattern id and SKU GUID.
       */
      @Override
      public final String toString()
      {
         StringBuilder sb = new StringBuilder();
         sb.append(Pattern.class.getSimpleName());
         sb.append(" [");
         sb.append("patternID='").append(patternId).append('\'');
         sb.append(", skuGuid='").append(skuGuid).append('\'');
         sb.append(']');
         return sb.toString();
      }


      /**
       * Every field starts at the Java default; each setter returns this, and build() snapshots
       * the current values into a new Pattern.
       */
      public final static class Builder
      {
         private String patternId;

         private String thumbPath;

         private String skuGuid;

         private LipstickProfile lipstickProfile;

         private LocalizedString name;

         private TextureSupportedMode textureSupportedMode;

         private FaceArtLayer2 faceArtLayer2;

         private EyebrowMode eyebrowMode3d;

         private int widthEnlarge;

         private int upperEnlarge;

         private int lowerEnlarge;

         private HairDyePatternType hairDyePatternType;

         /**
          * Defaults to 0f when not set; the hair dye presets set it to -1.0f explicitly.
          */
         private float ombreRange;

         private float ombreLineOffset;

         private int transparency;

         private int light;

         private int reflection;

         private int contrast;

         private int roughness;

         private String finishType;

         private String textureMode;

         private String color;

         private float tipRatioThumb;

         private float tipRatioFore;

         private float tipRatioMiddle;

         private float tipRatioRing;

         private float tipRatioLittle;

         private int shimmerOpacity;

         private int texturedGranularity;

         private int shimmerGranularity;


         public final Pattern build()
         {
            return new Pattern(this);
         }

         public final Builder patternId(String patternId)
         {
            this.patternId = patternId;
            return this;
         }

         public final Builder thumbPath(String thumbPath)
         {
            this.thumbPath = thumbPath;
            return this;
         }

         public final Builder skuGuid(String skuGuid)
         {
            this.skuGuid = skuGuid;
            return this;
         }

         public final Builder lipstickProfile(LipstickProfile lipstickProfile)
         {
            this.lipstickProfile = lipstickProfile;
            return this;
         }

         public final Builder name(LocalizedString name)
         {
            this.name = name;
            return this;
         }

         public final Builder textureSupportedMode(TextureSupportedMode textureSupportedMode)
         {
            this.textureSupportedMode = textureSupportedMode;
            return this;
         }

         public final Builder faceArtLayer2(FaceArtLayer2 faceArtLayer2)
         {
            this.faceArtLayer2 = faceArtLayer2;
            return this;
         }

         public final Builder eyebrowMode3d(EyebrowMode eyebrowMode3d)
         {
            this.eyebrowMode3d = eyebrowMode3d;
            return this;
         }

         public final Builder widthEnlarge(int widthEnlarge)
         {
            this.widthEnlarge = widthEnlarge;
            return this;
         }

         public final Builder upperEnlarge(int upperEnlarge)
         {
            this.upperEnlarge = upperEnlarge;
            return this;
         }

         public final Builder lowerEnlarge(int lowerEnlarge)
         {
            this.lowerEnlarge = lowerEnlarge;
            return this;
         }

         public final Builder hairDyePatternType(HairDyePatternType type)
         {
            this.hairDyePatternType = type;
            return this;
         }

         public final Builder ombreRange(float ombreRange)
         {
            this.ombreRange = ombreRange;
            return this;
         }

         public final Builder ombreLineOffset(float ombreLineOffset)
         {
            this.ombreLineOffset = ombreLineOffset;
            return this;
         }

         public final Builder transparency(int transparency)
         {
            this.transparency = transparency;
            return this;
         }

         public final Builder light(int light)
         {
            this.light = light;
            return this;
         }

         public final Builder reflection(int reflection)
         {
            this.reflection = reflection;
            return this;
         }

         public final Builder contrast(int contrast)
         {
            this.contrast = contrast;
            return this;
         }

         public final Builder roughness(int roughness)
         {
            this.roughness = roughness;
            return this;
         }

         public final Builder finishType(String finishType)
         {
            this.finishType = finishType;
            return this;
         }

         public final Builder textureMode(String textureMode)
         {
            this.textureMode = textureMode;
            return this;
         }

         public final Builder color(String color)
         {
            this.color = color;
            return this;
         }

         public final Builder tipRatioThumb(float tipRatioThumb)
         {
            this.tipRatioThumb = tipRatioThumb;
            return this;
         }

         public final Builder tipRatioFore(float tipRatioFore)
         {
            this.tipRatioFore = tipRatioFore;
            return this;
         }

         public final Builder tipRatioMiddle(float tipRatioMiddle)
         {
            this.tipRatioMiddle = tipRatioMiddle;
            return this;
         }

         public final Builder tipRatioRing(float tipRatioRing)
         {
            this.tipRatioRing = tipRatioRing;
            return this;
         }

         public final Builder tipRatioLittle(float tipRatioLittle)
         {
            this.tipRatioLittle = tipRatioLittle;
            return this;
         }

         public final Builder shimmerOpacity(int shimmerOpacity)
         {
            this.shimmerOpacity = shimmerOpacity;
            return this;
         }

         public final Builder texturedGranularity(int texturedGranularity)
         {
            this.texturedGranularity = texturedGranularity;
            return this;
         }

         public final Builder shimmerGranularity(int shimmerGranularity)
         {
            this.shimmerGranularity = shimmerGranularity;
            return this;
         }
      }
   }

   /**
    * Wraps a single LipstickType.
    */
   public static class LipstickProfile
   {
      private final LipstickType type;

      public LipstickProfile(LipstickType type)
      {
         this.type = type;
      }

      public LipstickType getType()
      {
         return this.type;
      }

      /**
       * Throws NullPointerException when the profile was built with a null type.
       */
      @Override
      public String toString()
      {
         return "type: " + this.type.name();
      }
   }

   /**
    * Maps the text "2" to SECOND; any other text falls back to NONE.
    */
   public enum WigColoringMode
   {
      NONE(""),
      SECOND("2");

      private final String name;

      WigColoringMode(String s)
      {
         this.name = s;
      }

      public final String getName()
      {
         return this.name;
      }

      /**
       * Matches ignoring case; NONE's text is "", so "" matches it directly, while null or unknown
       * text reach it through the fallback.
       */
      public static WigColoringMode of(String s)
      {
         for (WigColoringMode mode : WigColoringMode.values())
         {
            if (mode.getName().equalsIgnoreCase(s))
            {
               return mode;
            }
         }
         return NONE;
      }
   }

   /**
    * Maps "colored" to COLORED; any other text gives NONE.
    */
   public enum WigModelMode
   {
      COLORED("colored"),
      NONE("");

      private final String name;

      WigModelMode(String s)
      {
         this.name = s;
      }

      public final String getName()
      {
         return this.name;
      }

      /**
       * Matches ignoring case, so "COLORED" also gives COLORED; null and unknown text fall back to
       * NONE.
       */
      public static WigModelMode of(String s)
      {
         for (WigModelMode wigModelMode : WigModelMode.values())
         {
            if (wigModelMode.getName().equalsIgnoreCase(s))
            {
               return wigModelMode;
            }
         }
         return NONE;
      }
   }

   /**
    * Maps the text "1" to YES; any other text gives NO.
    */
   public enum FaceArtLayer2
   {
      YES("1"),
      NO("");

      private final String name;

      FaceArtLayer2(String s)
      {
         this.name = s;
      }

      public final String getName()
      {
         return this.name;
      }

      /**
       * NO's text is "", so "" matches it directly; null and other text reach NO through the
       * fallback.
       */
      public static FaceArtLayer2 of(String s)
      {
         for (FaceArtLayer2 layer2 : FaceArtLayer2.values())
         {
            if (layer2.getName().equalsIgnoreCase(s))
            {
               return layer2;
            }
         }
         return NO;
      }

   }

   /**
    * Mask description: image sources, region position, eye, brow and anchor points, 3D eyebrow and
    * eye parameters, and object distance settings, all set in one constructor and read through
    * getters. Points are stored by reference, and android.graphics.Point is mutable, so changing a
    * passed Point changes the mask's value.
    */
   public static final class Mask
   {
      /**
       * Region a mask covers; convertStringToPosition falls back to NONE.
       */
      public enum Position
      {
         LEFT,
         RIGHT,
         UPPER,
         LOWER,
         HIGHLIGHT,
         CONTOUR,
         NONE
      }

      /**
       * Side an eye shadow mask applies to; convertStringToEyeShadowSide falls back to BOTH.
       */
      public enum EyeShadowSide
      {
         BOTH,
         LEFT,
         RIGHT
      }

      private final String patternId;
      private final String src;
      private final String shapeSrc;
      private final String imageSrc;
      private final String secondSrc;
      private final Position position;
      private final Point eyeLeft;
      private final Point eyeTop;
      private final Point eyeRight;
      private final Point eyeBottom;
      private final EyeShadowSide eyeShadowSide;
      private final Point browHead;
      private final Point browTop;
      private final Point browTail;
      private final Point basicBrowHead;
      private final Point basicBrowTop;
      private final Point basicBrowTail;
      private final Point basicEyeHead;
      private final Point basicEyeTop;
      private final Point basicEyeTail;
      private final Point anchorLeft;
      private final Point anchorRight;
      private final Point anchorLeftTop;
      private final Point anchorLeftBottom;
      private final Point anchorRightTop;
      private final Point anchorRightBottom;
      private final String maskWidth;
      private final int order;
      private final String thumbnail;
      private final String colorSetGuid;
      private final String obbPath;
      private final String obbPathLeft;
      private final String obbPathRight;
      private final String occluderPath;
      private final int hairWarpStrength;
      private final String shapeSrc3d;
      private final Point browHead3d;
      private final Point browTop3d;
      private final Point browTail3d;
      private final int browPositionX;
      private final int browPositionY;
      private final int browThickness;
      private final int browCurvature;
      private final int browDefinition;
      private final int browOversizeRatio;
      private final Point upperHead3d;
      private final Point upperMiddle3d;
      private final Point upperTail3d;
      private final Point lowerHead3d;
      private final Point lowerMiddle3d;
      private final Point lowerTail3d;
      private final String featherSrc3d;
      private final boolean browGoldenRatio;
      private final boolean browMatchThickness;
      private final int browHeadLocation;
      private final int browTailLocation;
      private final String objectDistanceRatio;
      private final boolean rigidBody;
      private final String objectDistanceRatioBack;
      private final String objectDistanceRatioPalm;
      private final boolean adaptiveRotate;

      /**
       * Arguments are stored in the order given; many neighbours share a type (Point, int,
       * String), so the compiler cannot catch two swapped arguments.
       */
      public Mask(String patternId,
                  String src, String shapeSrc, String imageSrc, String secondSrc,
                  Position position,
                  Point eyeLeft, Point eyeTop, Point eyeRight, Point eyeBottom,
                  EyeShadowSide eyeShadowSide,
                  Point browHead, Point browTop, Point browTail,
                  Point basicBrowHead, Point basicBrowTop, Point basicBrowTail,
                  Point basicEyeHead, Point basicEyeTop, Point basicEyeTail,
                  Point anchorLeft, Point anchorRight,
                  Point anchorLeftTop, Point anchorLeftBottom,
                  Point anchorRightTop, Point anchorRightBottom,
                  String maskWidth, int order, String thumbnail, String colorSetGuid,
                  Point reservedPoint0, Point reservedPoint1, Point reservedPoint2, Point reservedPoint3,
                  String reservedString,
                  String obbPath, String obbPathLeft, String obbPathRight, String occluderPath, int hairWarpStrength,
                  String shapeSrc3d, Point browHead3d, Point browTop3d, Point browTail3d,
                  int browPositionX, int browPositionY, int browThickness, int browCurvature,
                  int browDefinition, int browOversizeRatio,
                  Point upperHead3d, Point upperMiddle3d, Point upperTail3d,
                  Point lowerHead3d, Point lowerMiddle3d, Point lowerTail3d,
                  String featherSrc3d,
                  boolean browGoldenRatio, boolean browMatchThickness,
                  int browHeadLocation, int browTailLocation, String objectDistanceRatio,
                  boolean isRigidBody, String objectDistanceRatioBack, String objectDistanceRatioPalm, boolean adaptiveRotate)
      {
         this.patternId = patternId;
         this.src = src;
         this.shapeSrc = shapeSrc;
         this.imageSrc = imageSrc;
         this.secondSrc = secondSrc;
         this.position = position;
         this.eyeLeft = eyeLeft;
         this.eyeTop = eyeTop;
         this.eyeRight = eyeRight;
         this.eyeBottom = eyeBottom;
         this.eyeShadowSide = eyeShadowSide;
         this.browHead = browHead;
         this.browTop = browTop;
         this.browTail = browTail;
         this.basicBrowHead = basicBrowHead;
         this.basicBrowTop = basicBrowTop;
         this.basicBrowTail = basicBrowTail;
         this.basicEyeHead = basicEyeHead;
         this.basicEyeTop = basicEyeTop;
         this.basicEyeTail = basicEyeTail;
         this.anchorLeft = anchorLeft;
         this.anchorRight = anchorRight;
         this.anchorLeftTop = anchorLeftTop;
         this.anchorLeftBottom = anchorLeftBottom;
         this.anchorRightTop = anchorRightTop;
         this.anchorRightBottom = anchorRightBottom;
         this.maskWidth = maskWidth;
         this.order = order;
         this.thumbnail = thumbnail;
         this.colorSetGuid = colorSetGuid;
         this.occluderPath = occluderPath;
         this.obbPath = obbPath;
         this.obbPathLeft = obbPathLeft;
         this.obbPathRight = obbPathRight;
         this.hairWarpStrength = hairWarpStrength;
         this.shapeSrc3d = shapeSrc3d;
         this.browHead3d = browHead3d;
         this.browTop3d = browTop3d;
         this.browTail3d = browTail3d;
         this.browPositionX = browPositionX;
         this.browPositionY = browPositionY;
         this.browThickness = browThickness;
         this.browCurvature = browCurvature;
         this.browDefinition = browDefinition;
         this.browOversizeRatio = browOversizeRatio;
         this.upperHead3d = upperHead3d;
         this.upperMiddle3d = upperMiddle3d;
         this.upperTail3d = upperTail3d;
         this.lowerHead3d = lowerHead3d;
         this.lowerMiddle3d = lowerMiddle3d;
         this.lowerTail3d = lowerTail3d;
         this.featherSrc3d = featherSrc3d;
         this.browGoldenRatio = browGoldenRatio;
         this.browMatchThickness = browMatchThickness;
         this.browHeadLocation = browHeadLocation;
         this.browTailLocation = browTailLocation;
         this.objectDistanceRatio = objectDistanceRatio;
         this.rigidBody = isRigidBody;
         this.objectDistanceRatioBack = objectDistanceRatioBack;
         this.objectDistanceRatioPalm = objectDistanceRatioPalm;
         this.adaptiveRotate = adaptiveRotate;
      }

      /**
       * Matches the constant names ignoring case, so "upper" gives UPPER; unknown text, including
       * "none", gives NONE, and null throws NullPointerException because equalsIgnoreCase is
       * called on the argument.
       */
      public static Position convertStringToPosition(String position)
      {
         if (position.equalsIgnoreCase(Position.LEFT.name()))
         {
            return Position.LEFT;
         }
         else if (position.equalsIgnoreCase(Position.RIGHT.name()))
         {
            return Position.RIGHT;
         }
         else if (position.equalsIgnoreCase(Position.UPPER.name()))
         {
            return Position.UPPER;
         }
         else if (position.equalsIgnoreCase(Position.LOWER.name()))
         {
            return Position.LOWER;
         }
         else if (position.equalsIgnoreCase(Position.HIGHLIGHT.name()))
         {
            return Position.HIGHLIGHT;
         }
         else if (position.equalsIgnoreCase(Position.CONTOUR.name()))
         {
            return Position.CONTOUR;
         }
         else
         {
            return Position.NONE;
         }
      }

      /**
       * Only "left" and "right" are checked, ignoring case; "both" and any unknown text give BOTH,
       * and null throws NullPointerException.
       */
      public static EyeShadowSide convertStringToEyeShadowSide(String side)
      {
         if (side.equalsIgnoreCase(EyeShadowSide.LEFT.name()))
         {
            return EyeShadowSide.LEFT;
         }
         else if (side.equalsIgnoreCase(EyeShadowSide.RIGHT.name()))
         {
            return EyeShadowSide.RIGHT;
         }
         else
         {
            return EyeShadowSide.BOTH;
         }
      }

      /**
       * Lists most fields, starting with anchorLeft; some labels differ from field names, such as
       * eyeleft and browOversizedRatio.
       */
      @Override
      public final String toString()
      {
         final StringBuilder sb = new StringBuilder();
         sb.append(Mask.class.getSimpleName());
         sb.append(" [");
         sb.append("anchorLeft=").append(anchorLeft);
         sb.append(", patternId='").append(patternId).append('\'');
         sb.append(", src='").append(src).append('\'');
         sb.append(", shapeSrc='").append(shapeSrc).append('\'');
         sb.append(", imageSrc='").append(imageSrc).append('\'');
         sb.append(", secondSrc='").append(secondSrc).append('\'');
         sb.append(", position=").append(position);
         sb.append(", eyeleft=").append(eyeLeft);
         sb.append(", eyetop=").append(eyeTop);
         sb.append(", eyeright=").append(eyeRight);
         sb.append(", eyebottom=").append(eyeBottom);
         sb.append(", eyeShadowSide=").append(eyeShadowSide);
         sb.append(", browHead=").append(browHead);
         sb.append(", browTop=").append(browTop);
         sb.append(", browTail=").append(browTail);
         sb.append(", basicBrowHead=").append(basicBrowHead);
         sb.append(", basicBrowTop=").append(basicBrowTop);
         sb.append(", basicBrowTail=").append(basicBrowTail);
         sb.append(", basicEyeHead=").append(basicEyeHead);
         sb.append(", basicEyeTop=").append(basicEyeTop);
         sb.append(", basicEyeTail=").append(basicEyeTail);
         sb.append(", anchorRight=").append(anchorRight);
         sb.append(", anchorLeftTop=").append(anchorLeftTop);
         sb.append(", anchorLeftBottom=").append(anchorLeftBottom);
         sb.append(", anchorRightTop=").append(anchorRightTop);
         sb.append(", anchorRightBottom=").append(anchorRightBottom);
         sb.append(", maskWidth='").append(maskWidth).append('\'');
         sb.append(", order=").append(order);
         sb.append(", thumbnail='").append(thumbnail).append('\'');
         sb.append(", colorSetGuid='").append(colorSetGuid).append('\'');
         sb.append(", obbPath=").append(obbPath).append('\'');
         sb.append(", occluderPath=").append(occluderPath);
         sb.append(", hairWarpStrength=").append(hairWarpStrength);
         sb.append(", browPositionX=").append(browPositionX);
         sb.append(", browPositionY=").append(browPositionY);
         sb.append(", browThickness=").append(browThickness);
         sb.append(", browCurvature=").append(browCurvature);
         sb.append(", browDefinition=").append(browDefinition);
         sb.append(", browOversizedRatio=").append(browOversizeRatio);
         sb.append(", upperHead3d=").append(upperHead3d);
         sb.append(", upperMiddle3d=").append(upperMiddle3d);
         sb.append(", upperTail3d=").append(upperTail3d);
         sb.append(", lowerHead3d=").append(lowerHead3d);
         sb.append(", lowerMiddle3d=").append(lowerMiddle3d);
         sb.append(", lowerTail3d=").append(lowerTail3d);
         sb.append(", featherSrc3d='").append(featherSrc3d).append('\'');
         sb.append(", browGoldenRatio=").append(browGoldenRatio);
         sb.append(", browMatchThickness=").append(browMatchThickness);
         sb.append(", browHeadLocation=").append(browHeadLocation);
         sb.append(", browTailLocation=").append(browTailLocation);
         sb.append(", objectDistanceRatio=").append(objectDistanceRatio);
         sb.append(", isRigidBody=").append(rigidBody);
         sb.append(", objectDistanceRatioBack=").append(objectDistanceRatioBack);
         sb.append(", objectDistanceRatioPalm=").append(objectDistanceRatioPalm);
         sb.append(", adaptiveRotate=").append(adaptiveRotate);
         sb.append(']');
         return sb.toString();
      }

      public final String getPatternId()
      {
         return patternId;
      }

      public final String getSrc()
      {
         return src;
      }

      public final String getShapeSrc3d()
      {
         return shapeSrc3d;
      }

      public final String getImageSrc()
      {
         return imageSrc;
      }

      public final Position getPosition()
      {
         return position;
      }

      public final String getObbPath()
      {
         return obbPath;
      }

      public final String getObbPathLeft()
      {
         return obbPathLeft;
      }

      public final String getObbPathRight()
      {
         return obbPathRight;
      }

      public final EyeShadowSide getEyeShadowSide()
      {
         return eyeShadowSide;
      }

      public final int getOrder()
      {
         return order;
      }

      public final String getThumbnail()
      {
         return thumbnail;
      }

      public final String getOccluderPath()
      {
         return occluderPath;
      }

      public final Point getBrowHead3d()
      {
         return browHead3d;
      }

      public final Point getBrowTop3d()
      {
         return browTop3d;
      }

      public final Point getBrowTail3d()
      {
         return browTail3d;
      }

      public final Point getUpperHead3d()
      {
         return upperHead3d;
      }

      public final Point getUpperMiddle3d()
      {
         return upperMiddle3d;
      }

      public final Point getUpperTail3d()
      {
         return upperTail3d;
      }

      public final Point getLowerHead3d()
      {
         return lowerHead3d;
      }

      public final Point getLowerMiddle3d()
      {
         return lowerMiddle3d;
      }

      public final Point getLowerTail3d()
      {
         return lowerTail3d;
      }

      public final int getBrowPositionX()
      {
         return browPositionX;
      }

      public final int getBrowPositionY()
      {
         return browPositionY;
      }

      public final int getBrowThickness()
      {
         return browThickness;
      }

      public final int getBrowCurvature()
      {
         return browCurvature;
      }

      public final int getBrowDefinition()
      {
         return browDefinition;
      }

      public final int getBrowOversizeRatio()
      {
         return browOversizeRatio;
      }

      public final String getFeatherSrc3d()
      {
         return featherSrc3d;
      }

      public final boolean isEnabledBrowMatchThickness()
      {
         return browMatchThickness;
      }

      public final boolean isEnabledBrowGoldenRatio()
      {
         return browGoldenRatio;
      }

      public final int getBrowHeadLocation()
      {
         return browHeadLocation;
      }

      public final int getBrowTailLocation()
      {
         return browTailLocation;
      }

      public final String getObjectDistanceRatio()
      {
         return objectDistanceRatio;
      }

      public final boolean isRigidBody()
      {
         return rigidBody;
      }

      public final String getObjectDistanceRatioBack()
      {
         return this.objectDistanceRatioBack;
      }

      public final String getObjectDistanceRatioPalm()
      {
         return this.objectDistanceRatioPalm;
      }

      /**
       * Named with a get prefix even though it returns a boolean.
       */
      public final boolean getAdaptiveRotate()
      {
         return this.adaptiveRotate;
      }

      public final Point getAnchorLeftTop()
      {
         return anchorLeftTop;
      }
   }

   /**
    * Hair dye pattern types, each keyed by lowercase text; NONE's text is "".
    */
   public enum HairDyePatternType
   {
      UPPER_LOWER("upper_lower"), ONE_COLOR("one_color"), ONE_COLOR_OMBRE("one_color_ombre"), NONE("");

      private final String typeName;

      HairDyePatternType(String typeName)
      {
         this.typeName = typeName;
      }

      /**
       * Matches the text ignoring case, so "ONE_COLOR_OMBRE" gives ONE_COLOR_OMBRE; "" matches
       * NONE directly, and null or unknown text fall back to NONE.
       */
      public static HairDyePatternType of(String s)
      {
         for (HairDyePatternType type : values())
         {
            if (type.getTypeName().equalsIgnoreCase(s))
            {
               return type;
            }
         }
         return NONE;
      }

      public final String getTypeName()
      {
         return this.typeName;
      }
   }

   /**
    * Lipstick style: a GUID with inner ratio and feather strength; the Style is derived once from
    * the GUID.
    */
   public static class LipstickStyle
   {
      /**
       * Placeholder with GUID "NULL" and 50 for both values; Style.of("NULL") matches no constant,
       * so its style is NONE.
       */
      public static final LipstickStyle NULL = new LipstickStyle("NULL", 50, 50);

      private final String guid;
      private final int innerRatio;
      private final int featherStrength;

      private final Style style;

      public LipstickStyle(String guid, int innerRatio, int featherStrength)
      {
         this.guid = guid;
         this.innerRatio = innerRatio;
         this.featherStrength = featherStrength;

         // Computed once here; the GUID is final, so the style cannot fall out of step with it.
         this.style = Style.of(guid);
      }

      public Style getStyle()
      {
         return style;
      }

      public String getGuid()
      {
         return guid;
      }

      public int getInnerRatio()
      {
         return innerRatio;
      }

      public int getFeatherStrength()
      {
         return featherStrength;
      }

      /**
       * OMBRE and NONE carry the same GUID, so Style.of on that GUID returns OMBRE, the first in
       * declaration order; NONE is reached only through the fallback.
       */
      public enum Style
      {
         OMBRE("style_lipstick_01"), UPPER_LOWER("upper_lower"), NONE("style_lipstick_01");

         private final String guid;

         Style(String s)
         {
            this.guid = s;
         }

         public final String getGuid()
         {
            return this.guid;
         }

         /**
          * Matches the GUID ignoring case; null and unknown text give NONE.
          */
         public static Style of(String s)
         {
            for (Style style : Style.values())
            {
               if (style.getGuid().equalsIgnoreCase(s))
               {
                  return style;
               }
            }
            return NONE;
         }

         /**
          * Compares this constant's GUID with UPPER_LOWER's, so only UPPER_LOWER returns true.
          */
         public final boolean isUpperLower()
         {
            return UPPER_LOWER.getGuid().equalsIgnoreCase(guid);
         }
      }
   }

   /**
    * Each constant pairs a pattern id with an event texture name; the two lookups below use
    * different keys and fail in different ways.
    */
   public enum LipstickType
   {
      THICK("patten_lipstick_01", "thick"),
      BRIGHT("patten_lipstick_02", "bright"),
      GLOSS("patten_lipstick_03", "gloss"),
      ESTEE_HIGH_GLOSS("patten_lipstick_estee_high_gloss", "estee_high_gloss"),
      ESTEE_WET_PEARL("patten_lipstick_estee_wet_pearl", "estee_wet_pearl"),
      TOM_FORD_METALLIC("patten_lipstick_tom_ford_metallic", "tom_ford_metallic"),
      HOLOGRAPHIC("pattern_lipstick_holographic", "holographic"),
      NONE("none", "none");

      private final String patternId;
      private final String eventTextureName;

      LipstickType(String patternId, String eventTextureName)
      {
         this.patternId = patternId;
         this.eventTextureName = eventTextureName;
      }

      /**
       * Exact, case-sensitive match on the pattern id; unlike of, an unknown or null id throws
       * IllegalArgumentException instead of returning NONE, and the id "none" gives NONE.
       */
      public static LipstickType getByPatternId(String patternId)
      {
         for (LipstickType lipstickType : LipstickType.values())
         {
            if (lipstickType.patternId.equals(patternId))
            {
               return lipstickType;
            }
         }
         throw new IllegalArgumentException("Can not get LipstickType by patternId=" + patternId);
      }

      /**
       * Matches the event texture name ignoring case, so "GLOSS" gives GLOSS; null and unknown
       * text fall back to NONE.
       */
      public static LipstickType of(String s)
      {
         for (LipstickType lipstickType : LipstickType.values())
         {
            if (lipstickType.getEventTextureName().equalsIgnoreCase(s))
            {
               return lipstickType;
            }
         }
         return NONE;
      }

      public final String getPatternId()
      {
         return this.patternId;
      }

      public final String getEventTextureName()
      {
         return this.eventTextureName;
      }
   }

   /**
    * Maps the text "1" to YES; any other text gives NO.
    */
   public enum HiddenInRoom
   {
      YES("1"),
      NO("");

      private final String name;

      HiddenInRoom(String s)
      {
         this.name = s;
      }

      /**
       * Matches ignoring case; NO's text is "", so "" matches it directly, and null or unknown
       * text reach NO through the fallback.
       */
      public static HiddenInRoom fromName(String s)
      {
         for (HiddenInRoom mode : values())
         {
            if (mode.getName().equalsIgnoreCase(s))
            {
               return mode;
            }
         }
         return NO;
      }

      public final String getName()
      {
         return this.name;
      }
   }

   /**
    * Texture modes with a flag telling whether each one supports 3D; only TWO_D and NONE have the
    * flag off.
    */
   public enum TextureSupportedMode
   {
      TWO_D("2D", false),
      THREE_D("3D", true),
      CUBE_EYEWEAR("cube_eyewear", true),
      REAL_3D("real_3D", true),
      ALL("All", true),
      NONE("", false);

      private final String name;
      private final boolean supports3d;

      TextureSupportedMode(String s, boolean flag)
      {
         this.name = s;
         this.supports3d = flag;
      }

      public final String getName()
      {
         return this.name;
      }


      public final boolean is3dSupported()
      {
         return this.supports3d;
      }

      /**
       * Splits a comma list, trims each piece, maps it through fromName and gathers the distinct
       * modes into an EnumSet; blockingGet returns the result right away, with duplicates
       * collapsed. Example: "3D, All" gives {THREE_D, ALL}, "2D,foo" gives {TWO_D}, and "" gives
       * {NONE}; null throws NullPointerException from split.
       */
      public static Set<TextureSupportedMode> of(String str)
      {
         return Observable.fromArray(str.split(","))
                 .map(String::trim)
                 .map(TextureSupportedMode::fromName)
                 .collectInto(EnumSet.noneOf(TextureSupportedMode.class), (set, mode) -> set.add(mode))
                 .blockingGet();
      }

      /**
       * Matches ignoring case; unknown text and null fall back to TWO_D, not NONE, so only ""
       * yields NONE.
       */
      public static TextureSupportedMode fromName(String name)
      {
         for (TextureSupportedMode mode : TextureSupportedMode.values())
         {
            if (mode.getName().equalsIgnoreCase(name))
            {
               return mode;
            }
         }
         return TextureSupportedMode.TWO_D;
      }
   }


   /**
    * Eyebrow modes, each with a text key, the engine mode it maps to and a default color
    * intensity.
    */
   public enum EyebrowMode
   {
      ORIGINAL("ORIGINAL", VN_EyebrowMode.EYEBROW_ORIGINAL_MODE, 50),
      ART_DESIGN("ART_DESIGN", VN_EyebrowMode.EYEBROW_ART_DESIGN_MODE, 50),
      /**
       * NONE maps to the same engine mode as ORIGINAL.
       */
      NONE("NONE", VN_EyebrowMode.EYEBROW_ORIGINAL_MODE, 50);

      private final String key;
      private final VN_EyebrowMode engineEyebrowMode;
      private final int defaultColorIntensity;

      EyebrowMode(String key, VN_EyebrowMode engineEyebrowMode, int defaultColorIntensity)
      {
         this.key = key;
         this.engineEyebrowMode = engineEyebrowMode;
         this.defaultColorIntensity = 50;
      }

      /**
       * Exact, case-sensitive match on the key, so "original" and null both give NONE.
       */
      public static EyebrowMode of(String eyebrowMode)
      {
         for (EyebrowMode each : EyebrowMode.values())
         {
            if (each.getKey().equals(eyebrowMode))
            {
               return each;
            }
         }
         return NONE;
      }

      public final String getKey()
      {
         return key;
      }

      public final VN_EyebrowMode getEngineEyebrowMode()
      {
         return engineEyebrowMode;
      }

      /**
       * Returns 50 for every constant.
       */
      public final int getDefaultColorIntensity()
      {
         return defaultColorIntensity;
      }
   }

   /**
    * Origin of a look or palette; Look.NULL uses DEFAULT.
    */
   public enum SourceType
   {
      DEFAULT, DOWNLOAD, CUSTOM, SKU
   }
}
