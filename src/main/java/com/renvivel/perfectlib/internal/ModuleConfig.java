/*
 * Detects at class load which optional feature modules are present and exposes one SUPPORT flag
 * per module. Each static block loads a Provider by class name through createProvider, and a null
 * result means the module is absent and its flag is false. Static fields are set in textual order,
 * so the last block logs the flags only after all of them are assigned. checkModuleVersion then
 * walks every provider and stops at the first present module that reports a different version
 * string.
 */
package com.renvivel.perfectlib.internal;

import android.text.TextUtils;

import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.exceptions.VersionMismatchError;

import java.lang.reflect.Constructor;

public final class ModuleConfig {

    /**
     * Null providers, meaning absent modules, are skipped. The first present module whose version
     * name differs from the expected string, a null version included, ends the loop with a
     * VersionMismatchError naming that module, and later modules go unchecked. For example,
     * ModuleSkinCare returns exactly the expected string, so it passes.
     */
    public static void checkModuleVersion() {
        for (final ModuleConfig.Provider provider : new Provider[]{
                faceTrackingProvider,
                cosmeticProvider,
                effectProfileProvider,
                handlerCoreProvider,
                productHandlerProvider,
                recommendationHandlerProvider,
                shadeFinderProvider,
                skinCareProvider,
                faceAttributeProvider,
                handProvider,
                handProfileProvider,
                tutorialProvider,
                hairStylistProvider,
                accessoryProvider,
                accessoryProfileProvider,
        }) {
            if (provider != null && !TextUtils.equals("5.26.2.109301853", provider.getVersionName())) {
                throw new VersionMismatchError("Expected module version of '" + provider.getModuleName() + "' is 5.26.2.109301853 but " + provider.getVersionName());
            }
        }
    }

    /**
     * No instances are made; all state is static.
     */
    private ModuleConfig() {
    }

    /**
     * Implemented by each module class. createProvider builds it through a no-argument
     * constructor, so each implementation needs one that can be reached from this package.
     */
    public interface Provider {

        String getModuleName();

        String getVersionName();

    }

    /**
     * Returns null instead of throwing on any failure. A missing class means the module is absent
     * and is logged only at debug level. A missing constructor, a constructor that throws, or a
     * class that does not implement Provider (the cast then throws ClassCastException) is logged
     * as an error.
     */
    private static Provider createProvider(final String moduleClassName) {
        try {
            final Class<?> clazz = Class.forName(moduleClassName);
            // getDeclaredConstructor also finds non-public constructors, but newInstance still
            // checks access; the module classes shown share this package and declare public
            // constructors, so the check passes.
            final Constructor<?> constructor = clazz.getDeclaredConstructor();
            final Object result = constructor.newInstance();
            return (Provider) result;
        } catch (final ClassNotFoundException e) {
            Log.d("ModuleConfig", "[getProvider] No " + moduleClassName + " definition found");
        } catch (final NoSuchMethodException e) {
            Log.e("ModuleConfig", "[getProvider] No default constructor for " + moduleClassName);
        } catch (final Throwable t) {
            Log.e("ModuleConfig", "[getProvider] Failed to invoke default constructor of " + moduleClassName + " because of " + t.getClass().getSimpleName());
        }
        return null;
    }

    /**
     * Each provider field and its static block run once, during class initialization, and the flag
     * next to it is true only when that provider was created.
     */
    private static final Provider faceTrackingProvider;
    static {
        faceTrackingProvider = createProvider("com.renvivel.perfectlib.internal.ModuleFaceTracking");
    }
    public static final boolean SUPPORT_FACE_TRACKING = faceTrackingProvider != null;

    //com.renvivel.perfectlib.internal.ModuleCosmetic
    private static final Provider cosmeticProvider;
    static {
        cosmeticProvider = createProvider("com.renvivel.perfectlib.internal.ModuleCosmetic");
    }
    public static final boolean SUPPORT_MAKEUP = cosmeticProvider != null;

    //com.renvivel.perfectlib.internal.ModuleEffectProfile
    private static final Provider effectProfileProvider;
    static {
        effectProfileProvider = createProvider("com.renvivel.perfectlib.internal.ModuleEffectProfile");
    }
    public static final boolean SUPPORT_EFFECT_PROFILE = effectProfileProvider != null;

    //com.renvivel.perfectlib.internal.ModuleHandlerCore
    private static final Provider handlerCoreProvider;
    static {
        handlerCoreProvider = createProvider("com.renvivel.perfectlib.internal.ModuleHandlerCore");
    }
    public static final boolean SUPPORT_HANDLER_CORE = handlerCoreProvider != null;

    //com.renvivel.perfectlib.internal.ModuleProductHandler
    private static final Provider productHandlerProvider;
    static {
        productHandlerProvider = createProvider("com.renvivel.perfectlib.internal.ModuleProductHandler");
    }
    public static final boolean SUPPORT_PRODUCT_HANDLER = productHandlerProvider != null;

    //com.renvivel.perfectlib.internal.ModuleRecommendationHandler
    private static final Provider recommendationHandlerProvider;
    static {
        recommendationHandlerProvider = createProvider("com.renvivel.perfectlib.internal.ModuleRecommendationHandler");
    }
    public static final boolean SUPPORT_RECOMMENDATION_HANDLER = recommendationHandlerProvider != null;

    //com.renvivel.perfectlib.internal.ModuleShadeFinder
    private static final Provider shadeFinderProvider;
    static {
        shadeFinderProvider = createProvider("com.renvivel.perfectlib.internal.ModuleShadeFinder");
    }
    public static final boolean SUPPORT_SHADE_FINDER = shadeFinderProvider != null;

    //com.renvivel.perfectlib.internal.ModuleSkinCare
    private static final Provider skinCareProvider;
    static {
        skinCareProvider = createProvider("com.renvivel.perfectlib.internal.ModuleSkinCare");
    }
    public static final boolean SUPPORT_SKIN_CARE_3 = skinCareProvider != null;

    private static final Provider faceAttributeProvider;
    static {
        faceAttributeProvider = createProvider("com.renvivel.perfectlib.internal.ModuleFaceAttribute");
    }
    public static final boolean SUPPORT_FACE_ATTRIBUTE = faceAttributeProvider != null;

    private static final Provider handProvider;
    static {
        handProvider = createProvider("com.renvivel.perfectlib.internal.ModuleHand");
    }
    public static final boolean SUPPORT_HAND = handProvider != null;

    private static final Provider handProfileProvider;
    static {
        handProfileProvider = createProvider("com.renvivel.perfectlib.internal.ModuleHandProfile");
    }
    public static final boolean SUPPORT_HAND_PROFILE = handProfileProvider != null;

    private static final Provider tutorialProvider;
    static {
        tutorialProvider = createProvider("com.renvivel.perfectlib.internal.ModuleTutorial");
    }
    public static final boolean SUPPORT_TUTORIAL = tutorialProvider != null;

    private static final Provider hairStylistProvider;
    static {
        hairStylistProvider = createProvider("com.renvivel.perfectlib.internal.ModuleHairStylist");
    }
    public static final boolean SUPPORT_HAIR_STYLIST = hairStylistProvider != null;

    private static final Provider accessoryProvider;
    static {
        accessoryProvider = createProvider("com.renvivel.perfectlib.internal.ModuleAccessory");
    }
    public static final boolean SUPPORT_ACCESSORY = accessoryProvider != null;

    private static final Provider accessoryProfileProvider;
    static {
        accessoryProfileProvider = createProvider("com.renvivel.perfectlib.internal.ModuleAccessoryProfile");
    }
    public static final boolean SUPPORT_ACCESSORY_PROFILE = accessoryProfileProvider != null;

    //log
    static {
        // This block must stay after every flag. A static final boolean that is read before its
        // initializer runs is still false, so placing the block earlier would log false for
        // modules that are present.
        Log.d("ModuleConfig", "SUPPORT_FACE_TRACKING=" + SUPPORT_FACE_TRACKING);
        Log.d("ModuleConfig", "SUPPORT_MAKEUP=" + SUPPORT_MAKEUP);
        Log.d("ModuleConfig", "SUPPORT_SHADE_FINDER=" + SUPPORT_SHADE_FINDER);
        Log.d("ModuleConfig", "SUPPORT_SKIN_CARE_3=" + SUPPORT_SKIN_CARE_3);
        Log.d("ModuleConfig", "SUPPORT_EFFECT_PROFILE=" + SUPPORT_EFFECT_PROFILE);
        Log.d("ModuleConfig", "SUPPORT_HANDLER_CORE=" + SUPPORT_HANDLER_CORE);
        Log.d("ModuleConfig", "SUPPORT_PRODUCT_HANDLER=" + SUPPORT_PRODUCT_HANDLER);
        Log.d("ModuleConfig", "SUPPORT_RECOMMENDATION_HANDLER=" + SUPPORT_RECOMMENDATION_HANDLER);
        Log.d("ModuleConfig", "SUPPORT_FACE_ATTRIBUTE=" + SUPPORT_FACE_ATTRIBUTE);
        Log.d("ModuleConfig", "SUPPORT_HAND=" + SUPPORT_HAND);
        Log.d("ModuleConfig", "SUPPORT_HAND_PROFILE=" + SUPPORT_HAND_PROFILE);
        Log.d("ModuleConfig", "SUPPORT_TUTORIAL=" + SUPPORT_TUTORIAL);
        Log.d("ModuleConfig", "SUPPORT_HAIR_STYLIST=" + SUPPORT_HAIR_STYLIST);
        Log.d("ModuleConfig", "SUPPORT_ACCESSORY=" + SUPPORT_ACCESSORY);
        Log.d("ModuleConfig", "SUPPORT_ACCESSORY_PROFILE=" + SUPPORT_ACCESSORY_PROFILE);
    }

}
