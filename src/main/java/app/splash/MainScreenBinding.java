/*
 * Abstract binding for the main screen layout. It holds the bottom navigation, the coordinator,
 * the header, content and footer Compose views, and a Capacitor web view, plus variables for the
 * startup view model and the web app launcher.
 */
package app.splash;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.main.StartupViewModel;
import app.webapp.WebAppLauncher;

import com.talsarex.main.ui.RoutingAwareBottomNavigationView;
import com.getcapacitor.CapacitorWebView;

import androidx.databinding.ViewDataBinding;
import app.binding.BindingBase;

public abstract class MainScreenBinding extends BindingBase {
    public final RoutingAwareBottomNavigationView bottomNavigation;
    public final ComposeView contentCompose;
    public final ComposeView footerCompose;
    public final ComposeView headerCompose;
    /**
     * mViewModel and mWebApp are not set by the constructor and stay null until assigned.
     */
    public StartupViewModel mViewModel;
    public WebAppLauncher mWebApp;
    public final CoordinatorLayout coordinatorLayout;
    public final CapacitorWebView webView;

    /**
     * The three ComposeView parameters come in as header and content, then footer after the
     * coordinator. They are positional, so swapping them still compiles.
     */
    public MainScreenBinding(View view, RoutingAwareBottomNavigationView bottomNavigationView, ComposeView composeHeader, ComposeView composeContent, CoordinatorLayout coordinatorLayout, ComposeView composeFooter, CapacitorWebView webView) {
        super((Object) null, view, 6);
        this.bottomNavigation = bottomNavigationView;
        this.headerCompose = composeHeader;
        this.contentCompose = composeContent;
        this.coordinatorLayout = coordinatorLayout;
        this.footerCompose = composeFooter;
        this.webView = webView;
    }
}
