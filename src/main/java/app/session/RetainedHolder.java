package app.session;

/** The activity-retained component's second scoped binding: one instance per retained component. */
public final class RetainedHolder {
}
