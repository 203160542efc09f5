package app.inbox.ui2;

/** One of the activity component's Hilt injector interfaces; its activity injects through ActivityMembersInjector. */
public interface ProfileActivityInjector {
}
