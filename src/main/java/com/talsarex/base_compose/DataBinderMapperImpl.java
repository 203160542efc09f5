/*
 * Data binding mapper for a module that has no bound layouts of its own. Its layout table is
 * empty, so binder lookups give null and the tag lookup gives 0. The real work is naming the
 * mappers of the modules it depends on, so that those modules' layouts can still be resolved
 * through them.
 */
package com.talsarex.base_compose;

import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps layout ids to internal indexes. It is created empty, and SparseIntArray.get returns 0
     * for a key that is absent.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

    public DataBinderMapperImpl() {
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // The capacity of 3 matches the three mappers added below, so the list never has to grow.
        List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.talsarex.base.DataBinderMapperImpl());
        result.add(new com.talsarex.resources.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Because the table is empty, every layoutId reads 0 here, so the method returns null
        // before the tag is checked.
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
        // An empty array returns null before views[0] is read, which would otherwise throw
        // ArrayIndexOutOfBoundsException.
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
        // No BR ids belong to this module, so any localId maps to null.
        return null;
    }
}
