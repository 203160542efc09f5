package app.locale3;

/** One of the activity component's Hilt injector interfaces; its activity injects through ActivityMembersInjector. */
public interface DetailActivityInjector {
}
