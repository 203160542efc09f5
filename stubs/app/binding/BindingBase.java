// Stand-in for the data-binding runtime's base under the name the main screen's bindings (app.splash.MainScreenBinding,
// SplashBinding, SplashLogoBinding) give it: androidx.databinding.ViewDataBinding, with the helpers generated bindings
// call in the form these call them, each handing on to the library.
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.includes.LayoutIncludes;

import com.talsarex.main.ui.MainActivity;

public abstract class BindingBase extends ViewDataBinding {

    protected BindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    protected BindingBase(View root, int localFieldCount) {
        this(null, root, localFieldCount);
    }

    /** Fills [bindings] with the root's tagged views, the views of [viewsWithIds] and the bindings of its includes. */
    public static void mapBindings(View root, Object[] bindings, LayoutIncludes includes, SparseIntArray viewsWithIds, boolean isRoot) {
        IncludedLayouts included = new IncludedLayouts(bindings.length);
        for (int slot : includes.getLayouts().keySet()) {
            included.setIncludes(slot, includes.getLayouts().get(slot), includes.getIndexes().get(slot), includes.getLayoutIds().get(slot));
        }
        Object[] mapped = ViewDataBinding.mapBindings(null, root, bindings.length, included, viewsWithIds);
        System.arraycopy(mapped, 0, bindings, 0, bindings.length);
    }

    /** The layout's change callbacks, in the argument order these bindings write them. */
    protected abstract boolean onFieldChange(Object object, int localFieldId, int fieldId);

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return onFieldChange(object, localFieldId, fieldId);
    }

    protected boolean updateRegistration(int localFieldId, LiveData<?> observable) {
        return updateLiveDataRegistration(localFieldId, observable);
    }

    private BindingBase containingBinding;

    public BindingBase getContainingBinding() {
        return containingBinding;
    }

    /** An included layout's binding hands its rebinds to [parent], which runs it in its own pass. */
    public void setContainingBinding(BindingBase parent) {
        containingBinding = parent;
        parent.setContainedBinding(this);
    }

    /** Runs this included binding's pending pass, from its parent's pass. */
    public void executeBindingsLater() {
        executeBindingsOn(this);
    }

    @Override
    public void requestRebind() {
        super.requestRebind();
    }

    /** The screen whose lifecycle the bound LiveData are observed in. */
    public void setActivity(MainActivity activity) {
        super.setLifecycleOwner(activity);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        setActivity((MainActivity) lifecycleOwner);
    }

    /** Debian's aapt makes no BR ids: the variables are set through their setters. */
    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}
