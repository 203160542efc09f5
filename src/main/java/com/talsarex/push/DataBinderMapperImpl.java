/*
 * Data-binding mapper for a module with no bound layouts of its own, so lookups here come back
 * empty. Real binders come from the seven modules whose mappers collectDependencies returns, among
 * them the permission and secure modules.
 */
package com.talsarex.push;

import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

    public DataBinderMapperImpl() {
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 7 matches the seven mappers added below; the list is rebuilt on every call.
        List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.talsarex.base.DataBinderMapperImpl());
        result.add(new com.talsarex.base_compose.DataBinderMapperImpl());
        result.add(new com.talsarex.permission.DataBinderMapperImpl());
        result.add(new com.talsarex.resources.DataBinderMapperImpl());
        result.add(new com.talsarex.secure.DataBinderMapperImpl());
        result.add(new com.talsarex.tracking.DataBinderMapperImpl());
        return result;
    }

    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(
        0    );

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // The lookup table is empty unless it is filled elsewhere, so get returns its default 0
        // for every id and the method returns null.
        if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0) {
          return null;
                 }
        Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
             }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
        // Checked before the table so that an empty array never reaches view[0].
        if(view.length == 0) {
          return null;
          }
        if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0) {
          return null;
                 }
        Object tag = view[0].getTag();
        // Only reached for an id present in the table; a view without a tag fails loudly here
        // instead of yielding null.
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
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
        return null;
    }
}
