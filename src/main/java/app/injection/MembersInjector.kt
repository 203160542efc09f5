package app.injection

/** Dagger's MembersInjector over the injected activities. */
typealias MembersInjector = dagger.MembersInjector<InjectionTarget>
