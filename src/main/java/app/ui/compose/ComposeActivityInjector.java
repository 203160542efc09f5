package app.ui.compose;

/** Hilt's injector interface of SkinCareActivity, implemented by the activity component; its method comes with the activity. */
public interface ComposeActivityInjector {
}
