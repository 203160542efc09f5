/*
 * Maps a layout resource id and an inflated root view to a binding object for six layouts of this
 * module, and lists the mappers of other modules through a(). b() turns the resource id into a
 * small constant through INTERNAL_LAYOUT_ID_LOOKUP and checks the root view's tag string to pick a
 * layout variant. For that variant it passes the view to l_2.k, casts the entries of the returned
 * array, and builds and primes the matching binding. The lookup table is filled once in the static
 * block and only read afterwards; c() uses the same lookup and tag check for arrays of views.
 */
package com.talsarex.seldaro;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;

import com.talsarex.seldaro.ui.NonFocusableMFEBeforeAfterMakeupView;
import com.talsarex.main.R;

import java.util.ArrayList;
import java.util.List;

import databinding.ActivityBeautyMirrorBindingImpl;
import databinding.FragmentProductsBindingImpl;
import databinding.FragmentSelectColorBindingImpl;
import databinding.FragmentSelectLooksBindingImpl;
import databinding.FragmentStartBeautyMirrorBindingImpl;
import databinding.FragmentStartBeautyMirrorBindingLandImpl;
import databinding.FragmentTakenPictureBindingImpl;

import x5.c_2;
import x5.l_2;

public class DataBinderMapperImpl extends c_2 {
  /**
   * The six constants start at 1 so that 0, which SparseIntArray.get returns for a missing key,
   * can mean an unknown layout in b() and c().
   */
  private static final int LAYOUT_ACTIVITYBEAUTYMIRROR = 1;

  private static final int LAYOUT_FRAGMENTPRODUCTS = 2;

  private static final int LAYOUT_FRAGMENTSELECTCOLOR = 3;

  private static final int LAYOUT_FRAGMENTSELECTLOOKS = 4;

  private static final int LAYOUT_FRAGMENTSTARTBEAUTYMIRROR = 5;

  private static final int LAYOUT_FRAGMENTTAKENPICTURE = 6;

  /**
   * Keyed by R.layout id and valued by the constants above; the initial capacity of 6 matches the
   * six entries put in the static block.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_beauty_mirror, LAYOUT_ACTIVITYBEAUTYMIRROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_products, LAYOUT_FRAGMENTPRODUCTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_color, LAYOUT_FRAGMENTSELECTCOLOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_looks, LAYOUT_FRAGMENTSELECTLOOKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_start_beauty_mirror, LAYOUT_FRAGMENTSTARTBEAUTYMIRROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_taken_picture, LAYOUT_FRAGMENTTAKENPICTURE);
  }

  @Override
  public final l_2 b(View view, int layoutId) {
    // For a layout id that is not in the table the lookup yields 0, the check fails and the method
    // returns null; R.layout.fragment_products, for example, yields 2 and enters the switch.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root view without a tag cannot be matched to a variant, so this fails at once with a
      // RuntimeException rather than the IllegalArgumentException used for a wrong tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBEAUTYMIRROR: {
          // The tag must equal this exact string; any other value, including the tag of another
          // layout, reaches the throw after the if block.
          if("layout/activity_beauty_mirror_0".equals(tag)) {
            // The casts below read indices 0 through 7 of the returned array, so each slot must
            // hold exactly that view type; a layout change that reorders or retypes these views
            // makes one of the casts throw ClassCastException.
            Object[] bindings = l_2.k(view, 8, null, ActivityBeautyMirrorBindingImpl.viewsWithIds);
            ComposeView composeView7 = (ComposeView) bindings[7];
            ComposeView composeView6 = (ComposeView) bindings[6];
            ComposeView composeView5 = (ComposeView) bindings[5];
            ComposeView composeView1 = (ComposeView) bindings[1];
            Guideline guideline = (Guideline) bindings[4];
            NonFocusableMFEBeforeAfterMakeupView beforeAfterView = (NonFocusableMFEBeforeAfterMakeupView) bindings[2];
            FragmentContainerView fragmentContainer = (FragmentContainerView) bindings[3];
            ActivityBeautyMirrorBindingImpl binding = new ActivityBeautyMirrorBindingImpl(null, view, composeView7, composeView6, composeView5, composeView1, beforeAfterView);
            // dirtyFlags is set to -1L, which has all 64 bits on, before the root's tag is cleared
            // and the view is passed to p.
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.p(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_beauty_mirror is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRODUCTS: {
          if("layout/fragment_products_0".equals(tag)) {
            // This layout needs no array or casts: the root view goes straight to the constructor.
            return new FragmentProductsBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for fragment_products is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTCOLOR: {
          if("layout/fragment_select_color_0".equals(tag)) {
            // Same pattern with five slots: index 1 must be a ProgressBar and indices 2 to 4
            // ComposeViews, and the last constructor argument is null.
            Object[] bindings = l_2.k(view, 5, null, FragmentSelectColorBindingImpl.viewsWithIds);
            ComposeView composeView4 = (ComposeView) bindings[4];
            ComposeView composeView2 = (ComposeView) bindings[2];
            ProgressBar progressBar = (ProgressBar) bindings[1];
            ComposeView composeView3 = (ComposeView) bindings[3];
            FragmentSelectColorBindingImpl binding = new FragmentSelectColorBindingImpl(view, progressBar, composeView4, composeView2, composeView3, null);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.progressBar.setTag(null);
            binding.p(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_select_color is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTLOOKS: {
          if("layout/fragment_select_looks_0".equals(tag)) {
            Object[] bindings = l_2.k(view, 5, null, FragmentSelectLooksBindingImpl.viewsWithIds);
            ComposeView composeView3 = (ComposeView) bindings[3];
            ProgressBar progressBar = (ProgressBar) bindings[1];
            ComposeView composeView2 = (ComposeView) bindings[2];
            ComposeView composeView4 = (ComposeView) bindings[4];
            FragmentSelectLooksBindingImpl binding = new FragmentSelectLooksBindingImpl(view, progressBar, composeView3, composeView2, composeView4, null);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.progressBar.setTag(null);
            binding.p(view);
            // mark every binding dirty, then request a rebind
            synchronized(binding) {
              // The -1L set earlier is replaced here by 8L, a single bit, written while holding
              // the binding's monitor; n() runs only after the lock is released.
              binding.dirtyFlags = 8L;
            }
            binding.n();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_select_looks is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTARTBEAUTYMIRROR: {
          // This layout accepts two tags, this plain one and the layout-land one below, and each
          // builds its own binding class from the same four slots; any third tag throws.
          if("layout/fragment_start_beauty_mirror_0".equals(tag)) {
            Object[] bindings = l_2.k(view, 4, null, FragmentStartBeautyMirrorBindingImpl.viewsWithIds);
            ComposeView composeView3 = (ComposeView) bindings[3];
            ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
            ComposeView composeView2 = (ComposeView) bindings[2];
            ProgressBar progressBar = (ProgressBar) bindings[1];
            FragmentStartBeautyMirrorBindingImpl binding = new FragmentStartBeautyMirrorBindingImpl(null, view, rootLayout, composeView2, progressBar);
            binding.dirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            binding.progressBar.setTag(null);
            // Instead of calling p(view) as the other cases do, this branch stores the binding on
            // the root view under the R.id.dataBinding key.
            view.setTag(R.id.dataBinding, binding);
            synchronized(binding) {
              binding.dirtyFlags = 8L;
            }
            binding.n();
            return binding;
          }
          // Landscape variant with the same steps as the branch above, but using
          // FragmentStartBeautyMirrorBindingLandImpl and its own viewsWithIds.
          if("layout-land/fragment_start_beauty_mirror_0".equals(tag)) {
            Object[] bindings = l_2.k(view, 4, null, FragmentStartBeautyMirrorBindingLandImpl.viewsWithIds);
            ComposeView composeView3 = (ComposeView) bindings[3];
            ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
            ComposeView composeView2 = (ComposeView) bindings[2];
            ProgressBar progressBar = (ProgressBar) bindings[1];
            FragmentStartBeautyMirrorBindingLandImpl binding = new FragmentStartBeautyMirrorBindingLandImpl(null, view, rootLayout, composeView2, progressBar);
            binding.dirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            binding.progressBar.setTag(null);
            view.setTag(R.id.dataBinding, binding);
            synchronized(binding) {
              binding.dirtyFlags = 8L;
            }
            binding.n();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_start_beauty_mirror is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTAKENPICTURE: {
          if("layout/fragment_taken_picture_0".equals(tag)) {
            Object[] bindings = l_2.k(view, 3, null, FragmentTakenPictureBindingImpl.viewsWithIds);
            ImageView imageView = (ImageView) bindings[1];
            ComposeView composeView2 = (ComposeView) bindings[2];
            FragmentTakenPictureBindingImpl binding = new FragmentTakenPictureBindingImpl(null, view, imageView, composeView2);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.p(view);
            synchronized(binding) {
              // This binding is primed with 2L, not the 8L used by the other cases that call n().
              binding.dirtyFlags = 2L;
            }
            binding.n();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_taken_picture is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for a layout id missing from the lookup table, because every case in the switch
    // either returns or throws.
    return null;
  }

  @Override
  public final l_2 c(View[] views, int layoutId) {
    // An empty array yields null before the lookup, so views[0] below is never read out of bounds.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; with a tag present or an unknown layout id the
      // method still returns null, so no binding is built from a view array here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final List<x5.c_2> a() {
    // Capacity 6 matches the six mappers added below; a new list in this fixed order is built on
    // each call.
    ArrayList<x5.c_2> result = new ArrayList<x5.c_2>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.talsarex.base.DataBinderMapperImpl());
    result.add(new com.talsarex.base_compose.DataBinderMapperImpl());
    result.add(new com.talsarex.permission.DataBinderMapperImpl());
    result.add(new com.talsarex.resources.DataBinderMapperImpl());
    result.add(new com.talsarex.tracking.DataBinderMapperImpl());
    return result;
  }
}
