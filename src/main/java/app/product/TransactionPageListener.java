/*
 * Stores each selected page index in the static TransactionActivity.n, which is shared by all code
 * that reads it. Scroll callbacks do nothing.
 */
package app.product;

import com.chuckerteam.chucker.internal.ui.transaction.TransactionActivity;

import ca.InitStepCallable;

public final class TransactionPageListener implements InitStepCallable {

    @Override
    public final void onPageScrolled(float shrinkFactor, int tabPosition) {
    }

    @Override
    public final void onPageScrollStateChanged(int tabPosition) {
    }

    @Override
    public final void onPageSelected(int tabPosition) {
        TransactionActivity.n = tabPosition;
    }
}
