/*
 * Builds the per-activity dependency component and answers Hilt's requests on it. A Builder gets
 * the app graph and the retained SubComponent, receives the activity through activity(), and its
 * build() runs the constructor. The constructor creates 52 providers numbered 0 to 51, and each
 * one is given the graph and this component. Activity injection methods hand the activity to an
 * ActivityMembersInjector with a fixed case number. View-model requests pair a class-name allow
 * list with a new ViewModelGraph, and fragment requests return a ComponentBridge whose parent is
 * this component.
 */
package app.injection;

import app.coroutine.ExceptionFactory;

import android.app.Activity;
import androidx.fragment.app.Fragment;

import java.util.Map;

import app.account.AccountActivityInjector;
import app.account.AccountFragmentInjector;
import app.browse.BrowseActivityInjector;
import app.checkout.CheckoutActivityInjector;
import app.components.ActivityComponent;
import app.components.FragmentBuilderEntryPoint;
import app.generated.ComponentMarker;
import app.inject.Provider;
import app.launch.LaunchActivityInjector;
import app.payment.PaymentActivityInjector;
import app.retained.ViewModelFactoryEntryPoint;
import app.search.SearchActivityInjector;

import app.ui.compose.ComposeActivityInjector;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

import com.talsarex.main.ui.settings.SettingsActivityInjector;
import com.google.common.collect.ImmutableMap;
import dagger.internal.LazyClassKeyMap;

import app.scanner2.OverviewActivityInjector;

import app.locale3.DetailActivityInjector;

import talsatra.ListActivityInjector;

import app.main.MediaActivityInjector;

import app.inbox.ui2.ProfileActivityInjector;

/**
 * One instance exists for each built activity component. It implements the injector interfaces for
 * many screens plus Hilt's view-model factory and fragment-builder entry points, so a single
 * object serves as the injector for all of these screens and as the source of fragment and
 * view-model factories.
 */
public final class MainComponent implements LaunchActivityInjector, AccountActivityInjector, AccountFragmentInjector,
        BrowseActivityInjector, PaymentActivityInjector, DetailActivityInjector, ListActivityInjector,
        MediaActivityInjector, SettingsActivityInjector, ProfileActivityInjector, ComposeActivityInjector,
        SearchActivityInjector, OverviewActivityInjector, CheckoutActivityInjector, ActivityComponent,
        app.ui.compose.ConfigurationSetConsumer,
        dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
        FragmentBuilderEntryPoint, ViewModelFactoryEntryPoint, ComponentMarker {
    /**
     * The same reference as this; the anonymous fragment builder below passes it to
     * ComponentBridge as the parent.
     */
    public final MainComponent self = this;
    /**
     * The app-wide graph handed over by the Builder; every provider created in the constructor is
     * built against it.
     */
    public final AppComponent graph;
    /**
     * The retained SubComponent whose activityComponentBuilder() created the Builder, so every
     * activity component built from that Builder holds the same retained instance.
     */
    public final SubComponent activityModule;
    /**
     * The activity set through Builder.activity(); it is null if build() ran without that call.
     */
    public final Activity activity;
    /**
     * Each provider field is named after the index passed when it is created in the constructor,
     * not after its position among the declarations.
     */
    public final Provider provider2;
    public final Provider provider1;
    public final Provider provider3;
    public final Provider provider4;
    public final Provider provider0;
    public final Provider provider6;
    public final Provider provider5;
    public final Provider provider7;
    public final Provider provider11;
    public final Provider provider10;
    public final Provider provider9;
    public final Provider provider8;
    public final Provider provider14;
    public final Provider provider15;
    public final Provider provider13;
    public final Provider provider16;
    public final Provider provider12;
    public final Provider provider18;
    public final Provider provider17;
    public final Provider provider19;
    public final Provider provider20;
    public final Provider provider24;
    public final Provider provider23;
    public final Provider provider25;
    public final Provider provider22;
    public final Provider provider27;
    public final Provider provider26;
    /**
     * The only provider of type ProviderFactory; it is built directly with index 28 and an extra 0
     * instead of through ExceptionFactory.
     */
    public final ProviderFactory provider28;
    public final Provider provider21;
    public final Provider provider30;
    public final Provider provider33;
    public final Provider provider32;
    public final Provider provider31;
    public final Provider provider29;
    public final Provider provider34;
    public final Provider provider35;
    public final Provider provider36;
    public final Provider provider37;
    public final Provider provider38;
    public final Provider provider39;
    public final Provider provider40;
    public final Provider provider42;
    public final Provider provider45;
    public final Provider provider44;
    public final Provider provider43;
    public final Provider provider46;
    public final Provider provider47;
    public final Provider provider48;
    public final Provider provider41;
    public final Provider provider49;
    public final Provider provider50;
    public final Provider provider51;

    /**
     * The assignment order is fixed: graph, activityModule and activity come first, then the
     * providers in the order shown, which is not numeric order. Each provider receives this while
     * construction is still running, so any field assigned further down is still null at the
     * moment that provider is made.
     */
    public MainComponent(AppComponent graph, SubComponent activityModule, Activity activity) {
        this.graph = graph;
        this.activityModule = activityModule;
        this.activity = activity;
        // Of the 52 providers, 26 come from scopedProvider and 25 from provider, and provider28 is
        // the odd one out. The third argument is always the number in the field's name, for
        // example provider2 gets 2.
        this.provider2 = ExceptionFactory.provider(graph, this, 2);
        this.provider1 = ExceptionFactory.provider(graph, this, 1);
        this.provider3 = ExceptionFactory.provider(graph, this, 3);
        this.provider4 = ExceptionFactory.provider(graph, this, 4);
        this.provider0 = ExceptionFactory.scopedProvider(graph, this, 0);
        this.provider6 = ExceptionFactory.provider(graph, this, 6);
        this.provider5 = ExceptionFactory.scopedProvider(graph, this, 5);
        this.provider7 = ExceptionFactory.provider(graph, this, 7);
        this.provider11 = ExceptionFactory.provider(graph, this, 11);
        this.provider10 = ExceptionFactory.provider(graph, this, 10);
        this.provider9 = ExceptionFactory.provider(graph, this, 9);
        this.provider8 = ExceptionFactory.scopedProvider(graph, this, 8);
        this.provider14 = ExceptionFactory.provider(graph, this, 14);
        this.provider15 = ExceptionFactory.provider(graph, this, 15);
        this.provider13 = ExceptionFactory.provider(graph, this, 13);
        this.provider16 = ExceptionFactory.provider(graph, this, 16);
        this.provider12 = ExceptionFactory.scopedProvider(graph, this, 12);
        this.provider18 = ExceptionFactory.provider(graph, this, 18);
        this.provider17 = ExceptionFactory.scopedProvider(graph, this, 17);
        this.provider19 = ExceptionFactory.scopedProvider(graph, this, 19);
        this.provider20 = ExceptionFactory.scopedProvider(graph, this, 20);
        this.provider24 = ExceptionFactory.scopedProvider(graph, this, 24);
        this.provider23 = ExceptionFactory.scopedProvider(graph, this, 23);
        this.provider25 = ExceptionFactory.provider(graph, this, 25);
        this.provider22 = ExceptionFactory.scopedProvider(graph, this, 22);
        this.provider27 = ExceptionFactory.scopedProvider(graph, this, 27);
        this.provider26 = ExceptionFactory.scopedProvider(graph, this, 26);
        this.provider28 = new ProviderFactory(graph, this, 28, 0);
        this.provider21 = ExceptionFactory.scopedProvider(graph, this, 21);
        this.provider30 = ExceptionFactory.scopedProvider(graph, this, 30);
        this.provider33 = ExceptionFactory.provider(graph, this, 33);
        this.provider32 = ExceptionFactory.scopedProvider(graph, this, 32);
        this.provider31 = ExceptionFactory.scopedProvider(graph, this, 31);
        this.provider29 = ExceptionFactory.scopedProvider(graph, this, 29);
        this.provider34 = ExceptionFactory.scopedProvider(graph, this, 34);
        this.provider35 = ExceptionFactory.scopedProvider(graph, this, 35);
        this.provider36 = ExceptionFactory.scopedProvider(graph, this, 36);
        this.provider37 = ExceptionFactory.provider(graph, this, 37);
        this.provider38 = ExceptionFactory.provider(graph, this, 38);
        this.provider39 = ExceptionFactory.provider(graph, this, 39);
        this.provider40 = ExceptionFactory.provider(graph, this, 40);
        this.provider42 = ExceptionFactory.scopedProvider(graph, this, 42);
        this.provider45 = ExceptionFactory.scopedProvider(graph, this, 45);
        this.provider44 = ExceptionFactory.scopedProvider(graph, this, 44);
        this.provider43 = ExceptionFactory.scopedProvider(graph, this, 43);
        this.provider46 = ExceptionFactory.provider(graph, this, 46);
        this.provider47 = ExceptionFactory.provider(graph, this, 47);
        this.provider48 = ExceptionFactory.provider(graph, this, 48);
        this.provider41 = ExceptionFactory.scopedProvider(graph, this, 41);
        this.provider49 = ExceptionFactory.scopedProvider(graph, this, 49);
        this.provider50 = ExceptionFactory.provider(graph, this, 50);
        this.provider51 = ExceptionFactory.provider(graph, this, 51);
    }

    /**
     * Builds a new map on every call: 22 class-name strings, each mapped to true, wrapped so that
     * a lookup with a Class goes through that class's name. A class absent from the list gets no
     * entry.
     */
    public final Map<Class<?>, Boolean> buildAllowList() {
        // The expected size of 22 matches the number of put calls below, so the builder never has
        // to grow.
        ImmutableMap.Builder<String, Boolean> builder = ImmutableMap.builderWithExpectedSize(22);
        builder.put("wf.e", true);
        builder.put("com.talsarex.main.ui.settings.f0", true);
        builder.put("hf.n", true);
        builder.put("lf.c", true);
        builder.put("eg.g", true);
        builder.put("yh.p", true);
        builder.put("jj.i", true);
        builder.put("ah.d", true);
        builder.put("mf.c", true);
        builder.put("wh.q", true);
        builder.put("rh.i", true);
        builder.put("gj.e", true);
        builder.put("ke.s", true);
        builder.put("ij.a", true);
        builder.put("pf.b", true);
        builder.put("aj.d", true);
        builder.put("com.talsarex.main.ui.settings.i1", true);
        builder.put("ok.i", true);
        builder.put("bi.c0", true);
        builder.put("jf.c", true);
        builder.put("sh.l", true);
        builder.put("wf.o", true);
        // Guava's buildOrThrow throws IllegalArgumentException when a key was put twice; the 22
        // keys here are all distinct, so it returns normally.
        ImmutableMap<String, Boolean> build = builder.buildOrThrow();
        // LazyClassKeyMap keeps the string keys and matches Class lookups by name, so none of the
        // listed classes has to be loaded to build the map.
        return LazyClassKeyMap.of(build);
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Hilt asks the view-model component only for the ViewModel classes named in the key map
        // or built by that component, and for every other class it uses the activity's default factory.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), getViewModelComponentBuilder());
    }

    /** Hilt's view-model factory for a navigation back-stack entry (hiltViewModel()) asks for the same two. */
    @Override
    public final Map<Class<?>, Boolean> getViewModelKeys() {
        // The allow list is rebuilt on every call and passed together with this component to
        // ViewModelGraph.keys.
        return ViewModelGraph.keys(buildAllowList(), this);
    }

    @Override
    public final dagger.hilt.android.internal.builders.ViewModelComponentBuilder getViewModelComponentBuilder() {
        // Returns a new ViewModelGraph tied to this activity component on every call, with null as
        // its second argument.
        return new ViewModelGraph(this, null);
    }

    /** PaymentActivity's injector: the members injector's case 9, run once per activity. */
    @Override
    public final void injectPaymentActivity(com.talsarex.main.payment.PaymentActivity activity) {
        // The same activity goes both to the injector's constructor and to injectMembers; the
        // injector object is created for each call and not kept on the component.
        new app.ui.compose.ActivityMembersInjector(activity, 9).injectMembers(activity);
    }

    /** TextCodeScannerActivity's injector: the members injector's case 6, run once per activity. */
    @Override
    public final void inject(com.talsarex.scanner.ui.TextCodeScannerActivity activity) {
        // Each injection method uses its own case number (9 for payment, 6 here, 13 for the main
        // activity), and that number is what picks which members get injected.
        new app.ui.compose.ActivityMembersInjector(activity, 6).injectMembers(activity);
    }

    /** MainActivity's injector: the members injector's case 13, run once per activity. */
    @Override
    public final void injectMainActivity(com.talsarex.main.ui.MainActivity activity) {
        new app.ui.compose.ActivityMembersInjector(activity, 13).injectMembers(activity);
    }

    /** A fragment component under this activity component, one per fragment. */
    @Override
    public final FragmentComponentBuilder fragmentComponentBuilder() {
        // Each call returns a new anonymous builder, and every component it builds differs from
        // the others only by identity.
        return new FragmentComponentBuilder() {
            @Override
            public FragmentComponentBuilder fragment(Fragment fragment) {
                // Returns the same builder for chaining; the bridge built later receives only the
                // parent component.
                return this;
            }

            @Override
            public FragmentComponent build() {
                // Creates a new ComponentBridge on every build() call, each with this activity
                // component as its parent.
                return new ComponentBridge(self);
            }
        };
    }

    /** Hilt's ActivityComponentBuilder: one activity component per activity instance. */
    public static final class Builder implements ActivityComponentBuilder {
        private final AppComponent graph;
        private final SubComponent activityModule;
        /**
         * Set by activity() and null until that call.
         */
        private Activity activity;

        public Builder(AppComponent graph, SubComponent activityModule) {
            this.graph = graph;
            this.activityModule = activityModule;
        }

        @Override
        public ActivityComponentBuilder activity(Activity activity) {
            // A later call replaces the earlier activity, so only the last one set reaches
            // build().
            this.activity = activity;
            return this;
        }

        @Override
        public dagger.hilt.android.components.ActivityComponent build() {
            // Each build() makes a new MainComponent, so two calls give two components with
            // separate providers but the same graph and retained SubComponent.
            return new MainComponent(graph, activityModule, activity);
        }
    }
}
