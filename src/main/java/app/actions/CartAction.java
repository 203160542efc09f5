/*
 * Handles cart actions for a product screen, with the constructor's variant picking the branch
 * that invoke runs. Variant 0 sends an add-to-cart event for the current product and then sets the
 * UI state's cart message to "added_to_cart". Variant 1 clears that message, and every other
 * variant dispatches the open-cart event. State writes go through a compare-and-set retry loop on
 * stateFlowSource, with withCartMessage building each replacement state.
 */
package app.actions;

import app.makeup2.ProductViewModel;
import app.navigation2.EventDispatcher;
import app.product3.ProductItem;
import com.talsarex.base.web_interop.event.NativeToWebEvent;
import discover.ProductVariantsUiState;
import kotlin.Unit;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.functions.Function0;

public final class CartAction implements Function0 {
    public final int variant;
    public final ProductViewModel viewModel;

    /**
     * All branches store the same fields; only invoke reads the variant.
     */
    public CartAction(ProductViewModel viewModel, int variant) {
        switch (variant) {
            case 0:
                this.viewModel = viewModel;
                this.variant = variant;
                break;
            case 1:
                this.viewModel = viewModel;
                this.variant = variant;
                break;
            case 2:
                this.viewModel = viewModel;
                this.variant = variant;
                break;
            case 3:
                this.viewModel = viewModel;
                this.variant = variant;
                break;
            case 5:
                this.viewModel = viewModel;
                this.variant = variant;
                break;
            case 4:
            case 6:
            default:
                this.viewModel = viewModel;
                this.variant = variant;
        }
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0: {
                ProductViewModel viewModel = this.viewModel;
                // If there is no product item, or the item has no id, nothing is sent, counted or
                // changed.
                ProductItem item = viewModel.getStateFlow().getValue().getProductItem();
                if (item != null) {
                    String productId = item.getProductId();
                    if (productId != null) {
                        // The consumer's count is raised before the event is dispatched, once for
                        // each add-to-cart sent.
                        viewModel.getWebMessageConsumer().count++;
                        EventDispatcher.dispatch(new NativeToWebEvent.AddToCart(productId));
                        MutableStateFlow stateFlow = viewModel.stateFlowSource;
                        Object value;

                        // Atomically marks the product as added to the cart
                        do {
                            value = stateFlow.getValue();
                        } while (!stateFlow.compareAndSet(value, withCartMessage(value, "added_to_cart")));
                    }
                }

                return Unit.INSTANCE;
            }
            case 1: {
                MutableStateFlow stateFlow = this.viewModel.stateFlowSource;
                Object value;

                do {
                    value = stateFlow.getValue();
                } while (!stateFlow.compareAndSet(value, withCartMessage(value, null)));

                return Unit.INSTANCE;
            }
            default: {
                EventDispatcher.dispatch(NativeToWebEvent.OpenCart.INSTANCE);
                return Unit.INSTANCE;
            }

        }
    }

    /** The state with only its cart message replaced (the data class's copy with the other values kept). */
    private static ProductVariantsUiState withCartMessage(Object value, String cartMessage) {
        // The cast throws ClassCastException if the flow holds anything other than a
        // ProductVariantsUiState.
        ProductVariantsUiState state = (ProductVariantsUiState) value;
        return state.copy(state.isLoading(), state.getColorOptions(), state.getSelectedColorOption(), state.getProductItem(), cartMessage);
    }

}
