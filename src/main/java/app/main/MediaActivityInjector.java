package app.main;

/** Hilt's injector interface of MainActivity, implemented by the activity component; its method comes with the activity. */
public interface MediaActivityInjector {
    void injectMainActivity(com.talsarex.main.ui.MainActivity activity);
}
