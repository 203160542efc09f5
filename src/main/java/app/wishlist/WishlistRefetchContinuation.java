/*
 * Holds the suspended state of WishlistPlugin.refetchWishlist: an attempt counter, the resume
 * result and the step label. On resume it stores the result, sets label's sign bit and calls
 * refetchWishlist again with 0 and this frame.
 */
package app.wishlist;

import kotlin.coroutines.Continuation;

import com.talsarex.beauty_mirror.plugin.WishlistPlugin;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WishlistRefetchContinuation extends ContinuationImpl {
    public int attempt;
    public Object result;
    public int label;
    public final WishlistPlugin plugin;

    public WishlistRefetchContinuation(WishlistPlugin plugin, Continuation continuation) {
        super(continuation);
        this.plugin = plugin;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The OR keeps the low 31 bits of label; for example, a label of 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        return plugin.refetchWishlist(0, this);
    }
}
