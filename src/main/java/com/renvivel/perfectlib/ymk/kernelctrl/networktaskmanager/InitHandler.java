/*
 * Runs SDK initialization and shares its result. requestInit caches one Guava future, created
 * under a static lock with double-checked locking, and every caller gets that same future until
 * resetInitState or a failure clears it. Creating the future sends an init request to each
 * configured domain in parallel. The first response to pass the checks wins; only if all fail is a
 * CompositeException of every error emitted. The winning response is checked for an HTTP error
 * code, its domains are saved to SDK preferences and applied to NetworkManager, and it then
 * completes the future. updateDomain later chooses between the saved testbed and production
 * domains.
 */
package com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager;

import android.util.Pair;

import com.renvivel.common.concurrent.CallingThread;
import com.renvivel.common.guava.MoreFutures;
import com.renvivel.common.network.InitProvider;
import com.renvivel.common.network.NetworkTaskManager;
import com.renvivel.common.network.NetworkTaskManager.InitRequestHandler;
import com.renvivel.common.network.RequestTask;
import com.renvivel.common.network.RequestTask.Response;
import com.renvivel.common.rx.Singles;
import com.renvivel.common.utility.Log;
import com.renvivel.common.utility.Unchecked;
import com.renvivel.perfectlib.exceptions.AuthorizationFailedException;
import com.renvivel.perfectlib.ymk.SdkConfigLoader;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.NetworkManager;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.task.InitResponse;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.requests.SdkInitRequests;
import com.renvivel.perfectlib.ymk.kernelctrl.preference.SdkPreferences;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A handler to handle SDK init.
 */
public final class InitHandler implements InitProvider<InitResponse> {
    private static final String TAG = "SDKInitHandler";
    /**
     * Static, so it is shared by every InitHandler and also guards the preference and domain
     * updates; InitFutureCallback reaches it through getLock.
     */
    private static final Object LOCK = new Object();

    /**
     * volatile, so the unlocked first read in requestInit sees a future published by another
     * thread.
     */
    private volatile ListenableFuture<InitResponse> cachedFuture;
    /**
     * Read once when an init starts, so changing it does not affect an init already running or
     * cached.
     */
    private volatile boolean previewMode;

    @Override
    public ListenableFuture<InitResponse> requestInit(NetworkTaskManager.InitRequestHandler initRequestHandler) {
        Log.d(TAG, "[requestInit] start");
        ListenableFuture<InitResponse> future = cachedFuture;
        Log.d(TAG, "[requestInit] check local future (1)");
        // First check without the lock, so callers return at once when a future already exists.
        if (future == null) {
            Log.d(TAG, "[requestInit] local future (1) is null");
            synchronized (LOCK) {
                Log.d(TAG, "[requestInit] enter critical section");
                // Re-read under the lock, since another thread may have created the future between
                // the first check and acquiring the lock.
                future = cachedFuture;
                Log.d(TAG, "[requestInit] check local future (2)");
                if (future == null) {
                    Log.d(TAG, "[requestInit] local future (2) is null");

                    // Every domain of the loaded SDK config is requested in parallel on each
                    // init, and the first success wins.
                    List<String> initDomains = SdkConfigLoader.config.domains;
                    // Copied so the whole init uses one value even if setPreviewMode runs
                    // meanwhile.
                    boolean previewModeCopy = previewMode;

                    Log.d(TAG, "[startInit] start");
                    final SettableFuture<InitResponse> settableFuture = SettableFuture.create();

                    final Callable<SingleSource<Pair<String, Response>>> partQ = new InitCallable(initRequestHandler, initDomains, previewModeCopy);
                    // Subscribing here makes Single.defer call InitCallable. The chain then parses
                    // the winning response, saves its domains, and completes the future through
                    // consumer kind 0 or fails it through kind 1.
                    Single.defer(partQ)
                            .map(InitHandler::parseResponse)
                            .map(InitHandler::applyResponse)
                            .subscribe(new InitResultConsumer(settableFuture, 0), new InitResultConsumer(settableFuture, 1));
                    Log.d(TAG, "[startInit] end");
                    // Assigned to the field only after the subscription is set up; the local
                    // variable returned below is this same future.
                    future = cachedFuture = settableFuture;

                    Log.d(TAG, "[requestInit] future created");
                    // CallingThread.ANY lets the callback run on whichever thread finishes the
                    // future; on failure it clears cachedFuture so a later call retries.
                    MoreFutures.addCallback(cachedFuture, new InitFutureCallback(this), CallingThread.ANY);
                    Log.d(TAG, "[requestInit] future callback added");

                } else {
                    Log.d(TAG, "[requestInit] local future (2) isn't null");
                }
                Log.d(TAG, "[requestInit] exit critical section");
            }

        } else {
            Log.d(TAG, "[requestInit] local future (1) isn't null");
        }
        Log.d(TAG, "[requestInit] return local future");
        return future;
    }

    public void resetInitState() {
        Log.d(TAG, "[resetInitState] start");
        synchronized (LOCK) {
            Log.d(TAG, "[resetInitState] enter critical section");
            // The next requestInit starts a new init; a future already handed out is neither
            // cancelled nor changed here.
            cachedFuture = null;
            Log.d(TAG, "[resetInitState] exit critical section");
        }
        Log.d(TAG, "[resetInitState] end");
    }

    /**
     * Turns the winning (domain, response) pair into its InitResponse. Codes from 400 to 599 throw
     * an unchecked IOException, 600 and above throw AuthorizationFailedException, and anything
     * below 400 must carry a non-null result. For example, 404 gives the IOException.
     */
    private static InitResponse extractResponse(Pair<String, Response> result) { // throws IOException
        // (String, Response)
        final String domain = result.first;
        final Response response = result.second;
        final int responseCode = response.getResponseCode();
        if (responseCode < 400 || responseCode < 400) {
            // succeeded response
        } else if (responseCode < 600) {
            // other errors
            final IOException throwable = new IOException("Init SDK with server failed. responseCode=" + responseCode);
            // Wrapped by Unchecked.of because this method declares no checked exceptions.
            throw Unchecked.of(throwable);
        } else {
            // auth failed
            throw new AuthorizationFailedException(responseCode);
        }
        // (String, InitResponse)
        final InitResponse initResponse = (InitResponse) Objects.requireNonNull(response.getResult(), "InitResponse is null");
        final Pair<String, InitResponse> r = Pair.create(domain, initResponse);
        Log.d(TAG, "[startInit] Init response. domain=" + r.first + ", response=" + r.second.getContent());
        return r.second;
    }

    /**
     * Builds a Single that, once subscribed, starts one request per domain and emits the first
     * success; it errors only after every request has failed.
     */
    private static Single<Pair<String, Response<InitResponse>>> initParallelly(final InitRequestHandler initRequestHandler,
                                                                              final Collection<String> initDomains,
                                                                              final boolean previewMode) {
        Log.d(TAG, "[initParallelly] start. initDomains=" + initDomains);
        // An empty collection gives totalCount 0: no request runs and the error count can never
        // reach it, so the Single neither succeeds nor fails.
        final int totalCount = initDomains.size();

        // Shared by the per-domain callbacks, which may run concurrently. The flag picks one
        // winner, the counter detects when all have failed, and the synchronized list gathers
        // every error.
        final AtomicBoolean successFlag = new AtomicBoolean();
        final AtomicInteger errorCount = new AtomicInteger();
        final CompositeDisposable disposables = new CompositeDisposable();
        final List<Throwable> throwableList = Collections.synchronizedList(new ArrayList<Throwable>());

        Log.d(TAG, "[initParallelly] create single");
        SingleOnSubscribe<Pair<String, Response<InitResponse>>> resolver = emitter -> {
            Log.d(TAG, "[initParallelly] got emitter");
            for (final String initDomain : initDomains) {
                Log.d(TAG, "[initParallelly] start init request. domain=" + initDomain);
                final Disposable disposable = new DomainInitRequest(initDomain, previewMode).requestInit(initRequestHandler)
                        .subscribe(pair -> {
                            Log.d(TAG, "[initParallelly] onSuccess. domain=" + pair.first + ", successFlag=" + successFlag.get());
                            // compareAndSet lets exactly one success emit; successes that arrive
                            // later from slower domains are dropped.
                            final boolean firstTimeSet = successFlag.compareAndSet(false, true);
                            if (firstTimeSet) {
                                Log.d(TAG, "[initParallelly] emit success");
                                emitter.onSuccess(pair);
                            }
                        }, throwable -> {
                            Log.e(TAG, "[initParallelly] onError", throwable);
                            throwableList.add(throwable);
                            // Example: with three domains, the third failure brings the count to 3
                            // and emits a CompositeException holding all three errors. If any
                            // domain succeeded before that, the Single has already completed with
                            // its pair.
                            final int cnt = errorCount.incrementAndGet();
                            Log.e(TAG, "[initParallelly] onError. errorCount=" + cnt + ", totalCount=" + totalCount);
                            if (cnt == totalCount) {
                                Log.e(TAG, "[initParallelly] emit error");
                                emitter.onError(new CompositeException(throwableList));
                            }
                        });
                Log.d(TAG, "[initParallelly] add init request disposable");
                disposables.add(disposable);
            }
            Log.d(TAG, "[initParallelly] exit loop");
        };
        // Disposing the returned Single disposes every per-domain subscription gathered in the
        // CompositeDisposable.
        final Single<Pair<String, Response<InitResponse>>> single = Single.create(resolver).doOnDispose(disposables::dispose);
        Log.d(TAG, "[initParallelly] end");
        return single;
    }

    /**
     * This method and the next four only forward to private helpers, giving InitCallable, the map
     * steps and InitResultConsumer public entry points.
     */
    public static SingleSource initDomains(NetworkTaskManager.InitRequestHandler initRequestHandler, Collection collection, boolean previewMode) {
        return initParallelly(initRequestHandler, collection, previewMode);
    }

    public static InitResponse parseResponse(Pair pair) {
        return extractResponse(pair);
    }

    public static InitResponse applyResponse(InitResponse response) {
        return updateDomainByResponse(response);
    }

    public static void completeFuture(SettableFuture future, InitResponse response) {
        setFutureResult(future, response);
    }

    public static void failFuture(SettableFuture future, Throwable e) {
        setFutureError(future, e);
    }

    /**
     * Sets the handler's cached future to null, ignores the second argument and always returns
     * null; its shown caller holds LOCK while calling.
     */
    public static ListenableFuture clearCachedFuture(InitHandler handler, ListenableFuture listenableFuture) {
        handler.cachedFuture = null;
        return null;
    }

    private static void setFutureResult(SettableFuture<InitResponse> settableFuture, InitResponse response) {
        Log.d(TAG, "[startInit] Init end.");
        settableFuture.set(response);
    }

    private static void setFutureError(SettableFuture<InitResponse> settableFuture, Throwable throwable) {
        Log.e(TAG, "[startInit] Init failed.", throwable);

        settableFuture.setException(throwable);
    }

    /**
     * Saves the testbed, production and server domains from the winning response and applies the
     * response to NetworkManager. It runs under LOCK so it cannot interleave with updateDomain,
     * and returns the response unchanged for the next step.
     */
    private static InitResponse updateDomainByResponse(InitResponse response) {
        Log.d(TAG, "[startInit] update setting by response start");

        Log.d(TAG, "[updateDomainByResponse] start");
        synchronized (LOCK) {
            Log.d(TAG, "[updateDomainByResponse] enter critical section");
            SdkPreferences.getInstance().putString("TESTBED_DOMAIN", response.getTestbedDomain());
            SdkPreferences.getInstance().putString("PRODUCTION_DOMAIN", response.getProductionDomain());
            SdkPreferences.getInstance().putString("HE_SERVER_DOMAIN", response.getHeServerDomain());
            NetworkManager.updateUriDomain(response);
            Log.d(TAG, "[updateDomainByResponse] Update domain finished. current domain=" + NetworkManager.getUriDomain());
            Log.d(TAG, "[updateDomainByResponse] exit critical section");
        }
        Log.d(TAG, "[updateDomainByResponse] end");

        Log.d(TAG, "[startInit] update setting by response end");
        return response;
    }

    /**
     * Saves the preview flag, then points NetworkManager at the saved testbed domain when the flag
     * is true and the saved production domain otherwise; if no init has saved them yet, the lookup
     * yields null.
     */
    public static void updateDomain(final boolean previewMode) {
        Log.d(TAG, "[updateDomain] start");

        synchronized (LOCK) {
            Log.d(TAG, "[updateDomain] enter critical section");
            SdkPreferences.getInstance().putBoolean("ENABLE_PREVIEW_MODE", previewMode);
            final String uriDomain = previewMode
                    ? SdkPreferences.getInstance().getString("TESTBED_DOMAIN", null)
                    : SdkPreferences.getInstance().getString("PRODUCTION_DOMAIN", null);
            NetworkManager.updateUriDomain(uriDomain);

            Log.d(TAG, "[updateDomain] Update domain finished. current domain=" + NetworkManager.getUriDomain());
            Log.d(TAG, "[updateDomain] exit critical section");
        }
        Log.d(TAG, "[updateDomain] end");
    }

    public static Object getLock() {
        return LOCK;
    }

    /**
     * Affects only inits started after this call, since requestInit copies the value when it
     * creates the future.
     */
    public void setPreviewMode(boolean previewMode) {
        this.previewMode = previewMode;
    }

    /**
     * One init request to a single domain; initParallelly creates one for each configured domain.
     */
    public static final class DomainInitRequest {
        private final String domain;
        private final boolean previewMode;

        private DomainInitRequest(String domain, final boolean previewMode) {
            // A null domain fails fast here with NullPointerException.
            this.domain = Objects.requireNonNull(domain);
            this.previewMode = previewMode;
        }

        public static void handleFailure(DomainInitRequest request, Throwable throwable) {
            request.logFailure(throwable);
        }

        public final Single<Pair<String, Response<InitResponse>>> requestInit(InitRequestHandler initRequestHandler) {
            Log.d(TAG, "[InitRequest][init] start. domain=" + domain);
            final RequestTask.Builder builder = SdkInitRequests.newInitRequest(domain, previewMode);
            builder.addRequestProperty("Cache-Control", "max-age=0, must-revalidate"); // always revalidate with the server
            Log.d(TAG, "[InitRequest][init] create single. domain=" + this.domain);
            // Deferred so the request task is built and given to the handler only when
            // initParallelly subscribes.
            Single<Response<InitResponse>> single = Single.defer(() -> createInitRequest(builder, initRequestHandler));
            // Results move onto RxJava's shared single-thread scheduler before parsing, and errors
            // are logged with this domain through consumer kind 2 before passing on.
            Single<Pair<String, Response<InitResponse>>> map = single
                    .observeOn(Schedulers.single())
                    .map(o -> parseInitResponse(o))
                    .doOnError(new InitResultConsumer(this, 2));
            Log.d(TAG, "[InitRequest][init] end. domain=" + this.domain);
            return map;
        }

        /**
         * Only responses below 400 are checked here: their result must be non-null and report OK
         * status, or a StatusErrorException fails this domain. Codes of 400 and above pass through
         * unchanged and are judged by extractResponse if this domain wins.
         */
        private Pair<String, Response<InitResponse>> parseInitResponse(Response<InitResponse> rawResponse) {
            InitResponse initRawJson;
            int responseCode = rawResponse.getResponseCode();
            if (responseCode < 400) {
                initRawJson = (InitResponse) Objects.requireNonNull(rawResponse.getResult());
                Log.d(TAG, "[InitRequest][init] got response. domain=" + domain + ", response=" + initRawJson.getContent());
                if (initRawJson.getStatus() != NetworkManager.ResponseStatus.OK) {
                    throw new NetworkManager.StatusErrorException();
                }
            }
            return Pair.create(domain, rawResponse);
        }

        private SingleSource createInitRequest(RequestTask.Builder builder, InitRequestHandler handler) {
            Log.d(TAG, "[InitRequest][init] create init request task. domain=" + domain);
            RequestTask build = builder.build();
            Log.d(TAG, "[InitRequest][init] create init future. domain=" + domain);
            // The caller's handler runs the task, and its future is adapted into a Single that may
            // complete on any thread.
            ListenableFuture initFuture = handler.initFuture(build);
            Log.d(TAG, "[InitRequest][init] create init single. domain=" + domain);
            Single fromFuture = Singles.fromListenableFuture(initFuture, CallingThread.ANY);
            Log.d(TAG, "[InitRequest][init] return init future single. domain=" + domain);
            return fromFuture;
        }

        private void logFailure(Throwable throwable) {
            Log.e(TAG, "InitRequest failed. domain=" + domain, throwable);
        }
    }
}
