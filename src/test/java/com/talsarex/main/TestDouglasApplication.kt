package com.talsarex.main

import com.google.firebase.FirebaseApp

/**
 * The application Robolectric starts in tests (it looks for "Test" + the manifest's application class). On a device
 * the manifest's FirebaseInitProvider starts Firebase before Application.onCreate; Robolectric starts the manifest's
 * providers only after onCreate (robolectric#8461), so this does the provider's step first.
 */
class TestDouglasApplication : DouglasApplication() {
    override fun onCreate() {
        FirebaseApp.initializeApp(this)
        super.onCreate()
    }
}
