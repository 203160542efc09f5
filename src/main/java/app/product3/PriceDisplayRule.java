/*
 * Value object for how a price is shown; only a color and a base-price flag vary. equals, hashCode
 * and toString use just these two.
 */
package app.product3;

import app.coroutine.ExceptionFactory;

import text.TextBuilder;

import app.compose.ComposeNodes;

import graphics.Colors;

public final class PriceDisplayRule {
    /**
     * The color is held as a long, and equality goes through Colors.areEqual rather than ==.
     */
    public final long priceColor;
    public final boolean shouldDisplayBasePrice;

    public PriceDisplayRule(long color, boolean shouldDisplayBasePrice) {
        this.priceColor = color;
        this.shouldDisplayBasePrice = shouldDisplayBasePrice;
    }

    @Override
    public String toString() {
        // The six other flags printed are fixed literals, always false, not fields.
        StringBuilder builder = new StringBuilder("PriceDisplayRule(shouldShowOldPricePrefix=false, shouldShowSalesPricePrefix=false, shouldStrikeThroughOldPrice=false, priceColor=");
        ExceptionFactory.appendColor(priceColor,
                ", shouldShowOldPrice=false, shouldShowDiscountPercent=false, shouldShowLowestPrice=false, shouldDisplayBasePrice=",
                builder);
        return TextBuilder.appendFlagAndToString(builder, shouldDisplayBasePrice, ')');
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PriceDisplayRule)) {
            return false;
        }
        PriceDisplayRule rule = (PriceDisplayRule) obj;
        if (!Colors.areEqual(this.priceColor, rule.priceColor) || this.shouldDisplayBasePrice != rule.shouldDisplayBasePrice) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // This first mix takes only constant arguments, so only priceColor and the flag make the
        // result differ between instances.
        int hash = ComposeNodes.hashCombine(ComposeNodes.hashCombine(Boolean.hashCode(false) * 31, 31, false), 31, false);
        int stability = Colors.stability;
        int result = ComposeNodes.hashCombine(ComposeNodes.hashCombine(ComposeNodes.hashCombine(np.a_2.k(this.priceColor, hash, 31), 31, false), 31, false), 31, false);
        // The flag is added last: Boolean.hashCode gives 1231 for true and 1237 for false, so two
        // rules that differ only in the flag hash 6 apart.
        return Boolean.hashCode(this.shouldDisplayBasePrice) + result;
    }
}
