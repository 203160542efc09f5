package androidx.databinding;

import android.view.View;

import com.talsarex.main.R;

import databinding.ActivityMainBinding;

/**
 * The app's layout-id → binding mapper that DataBindingUtil loads (the build tools generate it
 * for a data-binding app; Debian's aapt does not): only activity_main has a binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId == R.layout.activity_main && "layout/activity_main_0".equals(view.getTag())) {
      return new ActivityMainBinding(view);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return "layout/activity_main_0".equals(tag) ? R.layout.activity_main : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
