/*
 * Init step that resets the visited holder with code 8 and no exception.
 */
package app.http2;

public final class ResetStreamTask extends InitStepCallable {

    @Override
    public final void visit(ConnectionHolder holder) {
        holder.reset(8, null);
    }
}
