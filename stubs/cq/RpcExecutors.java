// Stand-in for the Firebase cloud-messaging Rpc's internal executor (package-private in play-services-cloud-messaging): runs the continuation on the calling thread.
package cq;

import java.util.concurrent.Executor;

public final class RpcExecutors {
    public static final Executor DEFAULT = Runnable::run;

    private RpcExecutors() {
    }
}
