package databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.main.StartupViewModel;
import app.splash.MainScreenBinding;

import com.getcapacitor.CapacitorWebView;
import com.talsarex.main.ui.RoutingAwareBottomNavigationView;

import dialogs.ViewVisibility;

/**
 * Base of res/layout/activity_main.xml's binding, as data binding generates one (Debian's aapt generates none):
 * {@link MainScreenBinding} holds the layout's views and the screen's view model, this the web-app start
 * visibility and the variables' accessors; app.splash.SplashBinding does the binding. The views are also
 * reachable under the names the screen and its plugins read them by.
 */
public abstract class ActivityMainBinding extends MainScreenBinding {
    @Nullable
    protected ViewVisibility mVisibility;

    protected ActivityMainBinding(View root, RoutingAwareBottomNavigationView bottomNavigation, ComposeView composeDialogRoot,
            ComposeView composeFeedbackRoot, CoordinatorLayout coordinatorLayout, ComposeView tabBarSelectionIndicator,
            CapacitorWebView webview) {
        super(root, bottomNavigation, composeDialogRoot, composeFeedbackRoot, coordinatorLayout, tabBarSelectionIndicator, webview);
    }

    public abstract void setViewModel(@Nullable StartupViewModel viewModel);

    @Nullable
    public StartupViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setVisibility(@Nullable ViewVisibility visibility);

    @Nullable
    public ViewVisibility getVisibility() {
        return mVisibility;
    }

    public CapacitorWebView getWebview() {
        return webView;
    }

    public ComposeView getTabBarComposeView() {
        return footerCompose;
    }

    public ComposeView getComposeDialogRoot() {
        return headerCompose;
    }

    public ComposeView getComposeFeedbackRoot() {
        return contentCompose;
    }
}
