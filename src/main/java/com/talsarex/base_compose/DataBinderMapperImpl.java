package com.talsarex.base_compose;

import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import databinding.BinderMapper;
import databinding.DataBinding;

/**
 * Binder mapper for this module. Its lookup table starts empty, so no layout id resolves here and
 * both getDataBinder overloads return null.
 */
public class DataBinderMapperImpl extends BinderMapper {
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

    public DataBinderMapperImpl() {
    }

    @Override
    public final List collectDataBinderMappers() {
        // The capacity of 3 matches the three mappers added below. Keep them in step when a module
        // dependency changes.
        List result = new ArrayList(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.talsarex.base.DataBinderMapperImpl());
        result.add(new com.talsarex.resources.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final DataBinding getDataBinder(View view, int layoutId) {
        // SparseIntArray.get returns 0 for a missing key, so with an empty table every id returns
        // null here.
        if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0) {
            return null;
        }
        // Only reached for a mapped id. A view with no tag throws instead of returning null.
        if (view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public final DataBinding getDataBinder(View[] views, int layoutId) {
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
}
