package app.di

import app.injection.AppComponent
import app.injection.ServiceFactory
import dagger.internal.DoubleCheck
import dagger.internal.SingleCheck
import javax.inject.Provider

/** Builds the singleton graph's providers: binding [id] of [component], made by ServiceFactory, scoped once or checked once. */
object ProviderFactory {
    @Suppress("UNCHECKED_CAST")
    fun <T> doubleCheck(component: AppComponent, id: Int): Provider<T> =
        DoubleCheck.provider<Any>(ServiceFactory(component, id) as dagger.internal.Provider<Any>) as Provider<T>

    @Suppress("UNCHECKED_CAST")
    fun <T> singleCheck(component: AppComponent, id: Int): Provider<T> =
        SingleCheck.provider<Any>(ServiceFactory(component, id) as dagger.internal.Provider<Any>) as Provider<T>
}
