package androidx.databinding;

import android.view.View;

import com.talsarex.main.R;

import databinding.ActivityMainBinding;

/**
 * The app's layout-id → binding mapper that DataBindingUtil loads (the build tools generate it
 * for a data-binding app; Debian's aapt does not): only activity_main has a binding here; the
 * feature modules' mappers (and the ones they depend on) are asked for every other layout.
 * The legacy mirror module's mapper (com.talsarex.seldaro) is not in the build.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

  public DataBinderMapperImpl() {
    addMapper(new com.talsarex.appstart.DataBinderMapperImpl());
    addMapper(new com.talsarex.beauty_mirror.DataBinderMapperImpl());
    addMapper(new com.talsarex.feedback.DataBinderMapperImpl());
    addMapper(new com.talsarex.forced_update.DataBinderMapperImpl());
    addMapper(new com.talsarex.push.DataBinderMapperImpl());
    addMapper(new com.talsarex.scanner.DataBinderMapperImpl());
    addMapper(new com.talsarex.skin_care.DataBinderMapperImpl());
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId == R.layout.activity_main && "layout/activity_main_0".equals(view.getTag())) {
      return new ActivityMainBinding(view);
    }
    return super.getDataBinder(component, view, layoutId);
  }

  @Override
  public int getLayoutId(String tag) {
    return "layout/activity_main_0".equals(tag) ? R.layout.activity_main : super.getLayoutId(tag);
  }
}
