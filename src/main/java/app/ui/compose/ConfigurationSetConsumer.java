package app.ui.compose;

/** StorefrontUrlOverrideActivity's Hilt injector interface (ActivityMembersInjector case 0 checks its component against it); nothing to inject. */
public interface ConfigurationSetConsumer {
}
