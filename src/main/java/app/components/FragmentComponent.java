package app.components;

/** Hilt's FragmentComponent as the app's fragment graph names it. */
public interface FragmentComponent extends dagger.hilt.android.components.FragmentComponent {
}
