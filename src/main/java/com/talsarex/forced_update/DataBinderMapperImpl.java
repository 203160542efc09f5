/*
 * Data binding mapper for a module with no bound layouts of its own. The empty layout table means
 * both binder methods return null and the tag lookup returns 0. Its useful output is the list of
 * five dependency mappers, through which those modules' layouts can still be bound.
 */
package com.talsarex.forced_update;

import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Created empty. SparseIntArray.get returns 0 for a missing key, and the binder methods below
     * read a value of 0 or less as "layout not handled here".
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

    public DataBinderMapperImpl() {
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Initial capacity 5 matches the five mappers added below, so the list never grows.
        List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.talsarex.base.DataBinderMapperImpl());
        result.add(new com.talsarex.base_compose.DataBinderMapperImpl());
        result.add(new com.talsarex.resources.DataBinderMapperImpl());
        result.add(new com.talsarex.tracking.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Because the table is empty, every layoutId gives 0 and the method returns null at this
        // point.
        if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0) {
            return null;
        }
        if (view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // The empty-array case returns null first, so views[0] is only read when at least one view
        // is present.
        if (views.length == 0) {
            return null;
        }
        if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0) {
            return null;
        }
        if (views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // No layouts of this module: no tag has an id here.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // No BR ids exist for this module, so null comes back for any localId.
        return null;
    }
}
