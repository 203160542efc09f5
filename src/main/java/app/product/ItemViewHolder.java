/*
 * Wraps one of three binding objects as a recycler row. Each constructor passes that object's root
 * view to the superclass and records a fixed viewType code, so callers can cast item back to the
 * right type.
 */
package app.product;

import android.widget.FrameLayout;
import android.widget.TextView;

import app.common2.MultiRoleHandler;

import com.talsarex.appstart.domain.MultiRoleHolder;

import h9.RecyclerViewHolder;

import v1.CallbackDispatchConsumer;

/**
 * A view holder for one of three item kinds; {@link #viewType} tells which kind {@link #item} is.
 */
public final class ItemViewHolder extends RecyclerViewHolder {

    /**
     * 0 means item is a MultiRoleHolder, 1 a CallbackDispatchConsumer, and 2 a MultiRoleHandler.
     */
    public final int viewType;
    public final Object item;

    public ItemViewHolder(MultiRoleHolder viewItemMonitorAdapter) {
        // The cast throws ClassCastException if first isn't a TextView.
        super((TextView) viewItemMonitorAdapter.first);
        this.viewType = 0;
        this.item = viewItemMonitorAdapter;
    }

    public ItemViewHolder(CallbackDispatchConsumer context) {
        super((TextView) context.root);
        this.viewType = 1;
        this.item = context;
    }

    public ItemViewHolder(MultiRoleHandler listPreference) {
        super((FrameLayout) listPreference.primary);
        this.viewType = 2;
        this.item = listPreference;
    }
}
