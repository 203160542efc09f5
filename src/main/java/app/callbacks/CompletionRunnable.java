/*
 * Runs a completion callback whose outcome depends on a type code. Type 1 reports an
 * IllegalArgumentException saying no message id was found, while type 0 and every other value
 * report null. A null listener makes run a no-op in every branch.
 */
package app.callbacks;

import com.zenvoto.core.api.result.CompletionListener;

public final class CompletionRunnable implements Runnable {
    public final int type;
    public final CompletionListener listener;

    /**
     * The listener comes first and the type code second.
     */
    public CompletionRunnable(CompletionListener completionListener, int i) {
        this.type = i;
        this.listener = completionListener;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                if (this.listener != null) {
                    this.listener.onCompleted(null);
                    break;
                }
                break;
            case 1:
                if (this.listener != null) {
                    this.listener.onCompleted(new IllegalArgumentException("No messageId found!"));
                    break;
                }
                break;
            default:
                if (this.listener != null) {
                    this.listener.onCompleted(null);
                    break;
                }
                break;
        }
    }
}
