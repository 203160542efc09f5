/*
 * Supplies one dependency object per invoke call, chosen by index from 29 numbered cases plus a
 * default. Index 0 builds a JSON converter factory and 1 an empty map holder. 2 and 3 return null
 * and 4 throws. 5 reads a component from the SDK access instance and 6 calls a static factory. 11
 * and 12 return main-thread Handlers. The remaining cases return serializers for list and map
 * fields of response models. Nothing is cached here, so objects built by a case are built again on
 * every call.
 */
package net.ixvito;

import android.os.Handler;
import android.os.Looper;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.w2_2;

import builtins.BottomSheets;

import com.talsarex.appstart.WebStartupPlugin;
import com.talsarex.base.rest.environment.Environment;
import com.talsarex.base.rest.environment.Service;
import com.talsarex.base.rest.environment.SpecialCountry;
import com.talsarex.base.rest.environment.Stage;
import com.talsarex.base.rest.environment.UrlConfig;
import com.talsarex.beauty_mirror.data.api.model.ArticleReview;
import com.talsarex.beauty_mirror.data.api.model.BulletsInformation;
import com.talsarex.beauty_mirror.data.api.model.CategoryColorResponse;
import com.talsarex.beauty_mirror.data.api.model.CategoryColorsResponse;
import com.talsarex.beauty_mirror.data.api.model.CategoryPath;
import com.talsarex.beauty_mirror.data.api.model.Color;
import com.talsarex.beauty_mirror.data.api.model.ColorBubble;
import com.talsarex.beauty_mirror.data.api.model.DesignTemplateResponse;
import com.talsarex.beauty_mirror.data.api.model.FilterGroupResponse;
import com.talsarex.beauty_mirror.data.api.model.FinishFilterResponse;
import com.talsarex.beauty_mirror.data.api.model.Flag;
import com.talsarex.beauty_mirror.data.api.model.LookResponse;
import com.talsarex.beauty_mirror.data.api.model.LooksResponse;
import com.talsarex.beauty_mirror.data.api.model.Pantone;
import com.talsarex.beauty_mirror.data.api.model.ProductResponse;
import com.talsarex.beauty_mirror.data.api.model.ProductsByColorResponse;
import com.talsarex.beauty_mirror.data.api.model.StarsCount;
import com.talsarex.beauty_mirror.data.api.model.TrackingDescriptor;
import com.talsarex.beauty_mirror.data.api.model.VariantResponse;
import com.zenvoto.mobileengage.geofence.GeofenceBroadcastReceiver;

import app.dispatch.ComponentAccessor;

import conversion.JsonConverterFactory;

import converter.NotificationPayloadParser;

import app.error.ActionDispatcher;

import functions.Callback;

import java.lang.annotation.Annotation;
import java.util.LinkedHashMap;
import java.util.regex.Pattern;

import json.JsonFormat;

import media.ContentType;

import model.Availability;

import parsing.ContentTypeParser;

import saveable.MapHolder;
import saveable.SaveableLocals;

import sdk.SdkAccess;

import serializers.EmptySerializers;
import serializers.ListOfSerializer;
import serializers.MapOfSerializer;
import serializers.TextSerializer;

import viewmodels.ViewModelLocals;

public final class ProviderFactory implements Callback {
    /**
     * Fixed at construction, so a given ProviderFactory always takes the same branch. Indexes
     * above 28 or below 0 fall to the default case.
     */
    public final int index;

    public ProviderFactory(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                // Case 0: the format returned for ActionDispatcher(23) feeds a
                // NotificationPayloadParser, and the factory pairs that parser with the parsed
                // application/json content type.
                final JsonFormat format = com.google.common.util.concurrent.a_2.g(new ActionDispatcher(23));
                // Reading the static field PATTERN initialises ContentType, if it is not yet
                // initialised, before the parse below.
                final Pattern pattern = ContentType.PATTERN;
                final ContentType contentType = ContentTypeParser.parse("application/json");
                return new JsonConverterFactory(contentType, new NotificationPayloadParser(format));
            case 1:
                // Each call makes a new, empty LinkedHashMap, so holders never share entries;
                // LinkedHashMap keeps entries in insertion order.
                return new MapHolder(new LinkedHashMap());
            case 2:
                // Cases 2 and 3 only read a composition-local field and return null, so callers of
                // these indexes get no object.
                final w2_2 saveableLocal = SaveableLocals.LOCAL;
                return null;
            case 3:
                final ProvidableCompositionLocal viewModelLocal = ViewModelLocals.LOCAL;
                return null;
            case 4:
                // Case 4 never returns a value; each call throws this IllegalStateException.
                throw new IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present");
            case 5:
                final int receiverState = GeofenceBroadcastReceiver.b;
                // The SDK access instance must be a ComponentAccessor, or the cast throws
                // ClassCastException. Its component field is returned as it is.
                return ((ComponentAccessor) SdkAccess.getInstance()).component;
            case 6:
                // Case 6 hands the whole call to a static factory on WebStartupPlugin.
                return WebStartupPlugin.createCrashlyticsUseCase();
            case 7:
                // Reading a Companion field first initialises its outer class, and getClass()
                // throws NullPointerException if that field is null. The value returned is then a
                // list serializer for the named element type.
                Environment.Companion.getClass();
                return new ListOfSerializer(Service.$serializer.INSTANCE, 0);
            case 8:
                Service.Companion.getClass();
                return new ListOfSerializer(SpecialCountry.$serializer.INSTANCE, 0);
            case 9:
                Stage.Companion.getClass();
                return new ListOfSerializer(Environment.$serializer.INSTANCE, 0);
            case 10:
                UrlConfig.Companion.getClass();
                return new ListOfSerializer(Stage.$serializer.INSTANCE, 0);
            case 11:
                // Cases 11 and 12 are identical: each call makes a new Handler that posts to the
                // main thread's Looper.
                return new Handler(Looper.getMainLooper());
            case 12:
                return new Handler(Looper.getMainLooper());
            case 13:
                ArticleReview.Companion.getClass();
                return new ListOfSerializer(StarsCount.$serializer.INSTANCE, 0);
            case 14:
                // Enum serializer for Availability under its fully qualified serial name, given
                // five entry names and a five-slot annotation array that holds only nulls.
                return EmptySerializers.createEnumSerializer("com.talsarex.beauty_mirror.data.api.model.Availability", Availability.values(), new String[]{"AVAILABLE", "IN_FUTURE_AVAILABLE", "UNAVAILABLE", "IN_FUTURE_NEW_IN_SHOP", "UNORDERABLE"}, new Annotation[][]{null, null, null, null, null});
            case 15:
                CategoryColorsResponse.Companion.getClass();
                return new ListOfSerializer(CategoryColorResponse.$serializer.INSTANCE, 0);
            case 16:
                DesignTemplateResponse.Companion.getClass();
                return new ListOfSerializer(TextSerializer.INSTANCE, 0);
            case 17:
                FilterGroupResponse.Companion.getClass();
                return new ListOfSerializer(FinishFilterResponse.$serializer.INSTANCE, 0);
            case 18:
                LookResponse.Companion.getClass();
                return new ListOfSerializer(ProductResponse.$serializer.INSTANCE, 0);
            case 19:
                LooksResponse.Companion.getClass();
                return new ListOfSerializer(LookResponse.$serializer.INSTANCE, 0);
            case 20:
                Pantone.Companion.getClass();
                return new ListOfSerializer(Color.$serializer.INSTANCE, 0);
            case 21:
                ProductResponse.Companion.getClass();
                return new ListOfSerializer(VariantResponse.$serializer.INSTANCE, 0);
            case 22:
                ProductResponse.Companion.getClass();
                return new ListOfSerializer(ColorBubble.$serializer.INSTANCE, 0);
            case 23:
                ProductResponse.Companion.getClass();
                return new ListOfSerializer(BulletsInformation.$serializer.INSTANCE, 0);
            case 24:
                ProductResponse.Companion.getClass();
                // Map serializer with text keys and TrackingDescriptor values. Both
                // MapOfSerializer calls here pass 1 as the last argument, while every
                // ListOfSerializer call passes 0.
                return new MapOfSerializer(TextSerializer.INSTANCE, TrackingDescriptor.$serializer.INSTANCE, 1);
            case 25:
                ProductResponse.Companion.getClass();
                return new ListOfSerializer(Flag.$serializer.INSTANCE, 0);
            case 26:
                ProductResponse.Companion.getClass();
                // Nested list: the inner CategoryPath list serializer is wrapped by
                // BottomSheets.nullable, the outer one is not.
                return new ListOfSerializer(BottomSheets.nullable(new ListOfSerializer(CategoryPath.$serializer.INSTANCE, 0)), 0);
            case 27:
                ProductResponse.Companion.getClass();
                TextSerializer textSerializer = TextSerializer.INSTANCE;
                // One TextSerializer instance serves as the key serializer and, wrapped by
                // BottomSheets.nullable, as the value serializer.
                return new MapOfSerializer(textSerializer, BottomSheets.nullable(textSerializer), 1);
            case 28:
                ProductsByColorResponse.Companion.getClass();
                return new ListOfSerializer(ProductResponse.$serializer.INSTANCE, 0);
            // The default also covers indexes of 29 and up and negative ones, all returning a list
            // serializer for FilterGroupResponse.
            default:
                ProductsByColorResponse.Companion.getClass();
                return new ListOfSerializer(FilterGroupResponse.$serializer.INSTANCE, 0);
        }
    }
}
