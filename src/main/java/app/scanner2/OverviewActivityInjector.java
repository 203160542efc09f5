package app.scanner2;

/** Hilt's injector interface of TextCodeScannerActivity, implemented by the activity component; its method comes with the activity. */
public interface OverviewActivityInjector {
    void inject(com.talsarex.scanner.ui.TextCodeScannerActivity activity);
}
