/*
 * Hosts a Compose screen built from StorefrontUrlOverrideContent and wires dependencies around its
 * lifecycle. onCreate first runs injectOnCreate, which calls the framework onCreate. If the
 * application is a ComponentManagerProvider, it then takes the extras holder from the lazily built
 * ComponentManager and fills it with default view-model creation extras when the holder needs
 * them. Only after that is the content set. onDestroy clears those extras, and view models come
 * from a factory that wraps the default one.
 */
package com.talsarex.main.ui.settings.url_override;

import factories.ViewModelFactories;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.ui.compose.ActivityMembersInjector;
import app.ui.compose.StorefrontUrlOverrideContent;

import androidx.activity.ComponentActivity;

import androidx.activity.compose.ComponentActivityKt;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

import holders.NotificationPayloadParser;

import managers.ComponentManager;

import generatedcomponent.ComponentManagerProvider;

public final class StorefrontUrlOverrideActivity extends ComponentActivity implements ComponentManagerProvider {

    /**
     * Passed as the int argument both to ActivityMembersInjector and to
     * StorefrontUrlOverrideContent.
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * Volatile so that a manager built under componentLock in getComponentManager is fully visible
     * to threads that read it without the lock.
     */
    public volatile ComponentManager componentManager;
    public final Object componentLock;
    public boolean injected;
    /**
     * Stays null unless the application is a ComponentManagerProvider, which is why onDestroy
     * checks it before use.
     */
    public NotificationPayloadParser viewModelState;

    public StorefrontUrlOverrideActivity() {
        this.componentLock = new Object();
        this.injected = false;
        addOnContextAvailableListener(new ActivityMembersInjector(this, DEFAULT_VALUE));
    }

    @Override
    public Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    // Lazily creates the component manager with double-checked locking.
    public ComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    public void injectOnCreate(Bundle savedInstanceState) {
        // The framework onCreate runs here, so onCreate must call this method first; without it
        // Android rejects the activity for not calling through to super.
        super.onCreate(savedInstanceState);
        if (getApplication() instanceof ComponentManagerProvider) {
            viewModelState = getComponentManager().getExtrasHolder();
            if (viewModelState.needsExtras()) {
                viewModelState.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.activityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        injectOnCreate(savedInstanceState);
        StorefrontUrlOverrideContent content = new StorefrontUrlOverrideContent(this, DEFAULT_VALUE);
        ComponentActivityKt.setContent(this, null, (Function2) ComposableLambdaKt.composableLambdaInstance(
                693058580, true,
                content
        ));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (viewModelState != null) {
            viewModelState.setExtras(null);
        }
    }

}
