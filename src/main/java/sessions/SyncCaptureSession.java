// Missing project class, written from its one caller (OpTask kind 5, which nothing in the tree creates): a capture session that is
// closed and then released, the release giving a future.
package sessions;

import com.google.common.util.concurrent.ListenableFuture;

public interface SyncCaptureSession {
    void close();

    ListenableFuture release();
}
