package androidx.databinding;

import android.view.View;

import com.talsarex.main.R;

import app.splash.SplashBinding;
import app.splash.SplashLogoBinding;

/**
 * The app's layout-id → binding mapper that DataBindingUtil loads (the build tools generate it
 * for a data-binding app; Debian's aapt does not): activity_main and the splash it includes have bindings here; the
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
      return new SplashBinding(view);
    }
    if (layoutId == R.layout.splash && "layout/splash_0".equals(view.getTag())) {
      return new SplashLogoBinding(view, view.findViewById(R.id.splashLogoView));
    }
    return super.getDataBinder(component, view, layoutId);
  }

  @Override
  public int getLayoutId(String tag) {
    if ("layout/activity_main_0".equals(tag)) return R.layout.activity_main;
    return "layout/splash_0".equals(tag) ? R.layout.splash : super.getLayoutId(tag);
  }
}
