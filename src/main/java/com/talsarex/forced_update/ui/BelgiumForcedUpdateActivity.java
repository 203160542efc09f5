/*
 * Activity that shows a forced-update screen with a fixed recommended-update notice. It builds its
 * content in Compose and joins the component-manager injection scheme. The component manager is
 * created once, under a lock, and supplies a holder that may need view-model creation extras. That
 * holder gets its extras during onCreate and has them cleared in onDestroy.
 */
package com.talsarex.forced_update.ui;

import android.app.Activity;
import android.os.Bundle;

import androidx.compose.foundation.layout.u_2;
import androidx.lifecycle.ViewModelProvider;

import androidx.activity.compose.ComponentActivityKt;

import base.BaseActivity;

import com.talsarex.forced_update.domain.ForcedUpdateStatus;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import generatedcomponent.ComponentManagerProvider;

import managers.ComponentManager;

import app.ui.compose.ActivityMembersInjector;

import app.install.InstallerResolver;

import app.preferences2.AppPreferences;

import holders.NotificationPayloadParser;

import factories.ViewModelFactories;

public final class BelgiumForcedUpdateActivity extends BaseActivity
    implements ComponentManagerProvider
{
    /**
     * Set during inject only when the application is a ComponentManagerProvider. Otherwise it
     * stays null, which onDestroy checks for.
     */
    public NotificationPayloadParser creationExtrasHolder;
    public InstallerResolver dependencies;
    public AppPreferences appContainer;
    /**
     * Volatile so that a thread taking the unlocked fast path in componentManager() sees a fully
     * constructed manager, not a partly built one.
     */
    public volatile ComponentManager componentManager;
    /**
     * Private monitor that keeps the creation of componentManager to a single thread at a time.
     */
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public BelgiumForcedUpdateActivity()
    {
        super(1);
        // Registered in the constructor so the injector is in place before creation delivers
        // context-available callbacks.
        addOnContextAvailableListener(new ActivityMembersInjector(this, 7));
    }

    @Override
    public final Object generatedComponent()
    {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory()
    {
        // Wraps the superclass factory instead of replacing it, so the default behaviour stays
        // available to the wrapper.
        return ViewModelFactories.activityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        // inject calls super.onCreate first, so the superclass is set up before the holder is
        // fetched and before the content is set.
        inject(bundle);
        // A fixed French notice for Belgian customers, asking them to install another app, sign in
        // with their current account, and then remove this one.
        ForcedUpdateStatus.UpdateRecommended content = new ForcedUpdateStatus.UpdateRecommended("Cher client belge", "Pour am\u00e9liorer nos services, nous avons d\u00e9velopp\u00e9 une nouvelle application pour vous. Veuillez installer notre nouvelle application \"Lumora\" depuis le Google Play Store via le lien ci-dessous. Vous pouvez vous connecter avec votre compte actuel, puis d\u00e9sinstaller l'application Veltis.\n\nVeuillez noter que pour une livraison en Belgique, vous devez utiliser la nouvelle application \"Lumora\". Si vous \u00eates en France, vous pouvez ignorer cette information.\n\nVos experts beaut\u00e9 !");
        u_2 component = new u_2(content, 16, this);
        // The content is set with no parent composition, and the screen is given as a composable
        // lambda wrapping component.
        ComponentActivityKt.setContent(this, null, (kotlin.jvm.functions.Function2) ComposableLambdaKt.composableLambdaInstance(-1938720263, true, component));
    }

    @Override
    public final void onDestroy()
    {
        // Super is called first. The holder's extras are then cleared, and this is skipped when
        // inject never assigned a holder.
        super.onDestroy();
        NotificationPayloadParser holder = creationExtrasHolder;
        if(holder != null)
        {
            holder.setExtras(null);
            return;
        } else
        {
            return;
        }
    }

    // Lazily creates the component manager with double-checked locking
    public final ComponentManager componentManager()
    {
        // The first check, done without the lock, avoids synchronising on every call once the
        // manager exists.
        if(componentManager == null)
        {
            synchronized(componentManagerLock)
            {
                // Checked again inside the lock, because another thread may have created the
                // manager while this one was waiting.
                if(componentManager == null)
                {
                    componentManager = new ComponentManager((Activity) this);
                }
            }
        }
        return componentManager;
    }

    public final void inject(Bundle bundle)
    {
        super.onCreate(bundle);
        // Only an application that provides components can supply the holder. Otherwise
        // creationExtrasHolder remains null.
        if(getApplication() instanceof ComponentManagerProvider)
        {
            creationExtrasHolder = componentManager().savedStateHandleHolder();
            // Extras are set only when the holder reports it needs them, so a holder that already
            // has them is left unchanged.
            if(creationExtrasHolder.needsExtras())
                creationExtrasHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    public static final int stabilityMarker;

    static 
    {
        stabilityMarker = 0;
    }
}
