// The menu provider a host's MenuHostHelper holds (here: the fragment manager's); the decompiled code casts each provider to it.
package androidx.fragment.app

typealias m0_2 = androidx.core.view.MenuProvider
