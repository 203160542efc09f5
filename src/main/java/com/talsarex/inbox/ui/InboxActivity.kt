package com.talsarex.inbox.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import app.datalayer.Tracker
import app.inbox.ui.InboxComposable
import app.preferences2.AppPreferences
import app.ui.compose.ActivityMembersInjector
import generatedcomponent.ComponentManagerProvider
import managers.ComponentManager

/**
 * The push inbox screen, opened from the web app (InboxPlugin's toInboxActivity) with an optional
 * messageId; its fields are injected by the activity members injector, case 12.
 */
class InboxActivity : AppCompatActivity(), ComponentManagerProvider {

    lateinit var tracker: Tracker
    lateinit var appPreferences: AppPreferences

    var injected = false

    private val componentManager by lazy { ComponentManager(this) }

    init {
        addOnContextAvailableListener(ActivityMembersInjector(this, 12))
    }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { InboxComposable(this, 0).invoke() }
    }
}
