/*
 * Runs one short side effect per instance as a two-argument coroutine body. invoke casts its first
 * argument, asks create for a fresh instance of the same kind, and runs that instance's
 * invokeSuspend once with Unit; create either copies target and argument or, for kinds 4, 5, 6, 8,
 * 11 and 13, stores invoke's first argument as the new target. invokeSuspend casts target and
 * argument to the types that kind expects and performs its work without suspending. It returns
 * Unit except for kind 2, which may yield the Boolean from deleteFile, and kind 6, which yields a
 * Boolean; only those two kinds pass that value out of invoke.
 */
package app.locale3;

import android.content.SharedPreferences;
import android.net.NetworkCapabilities;

import androidx.compose.runtime.MutableState;

import app.callbacks.IntCallback;

import app.colors.ColorsViewModel4;

import app.datalayer.AnalyticsEvent;
import app.datalayer.AnalyticsMapper;
import app.datalayer.DatalayerTracker;
import app.datalayer.PageViewEvent;
import app.datalayer.PageViewMapper;

import app.skin.usecase.DeleteFaceImageFromDiskUseCase;

import app.feedback.FeedbackViewModel;

import app.flow.FlowSource;

import app.inbox.InboxViewModel;
import app.inbox.ui2.ConnectionStatusViewModel;

import app.inbox3.InboxDetailMessage;
import app.inbox3.InboxOverviewMessage;

import app.locale.LocaleSource;

import app.makeup.RenderState;
import app.makeup.session.CameraHandle;
import app.makeup.session.MakeupSession;
import app.makeup.worker.MakeupWorker;

import app.push.PushPreferences;
import app.caltedor.CalteDorManager;

import app.scheduling.Scheduler;
import app.scheduling.SchedulerMode;

import app.session.SessionHolder;

import app.state4.WishlistInitializer;

import app.visit.VisitState;

import consent.ConsentState;

import com.talsarex.base.locale.NewlyAvailableLocaleModel;

import kotlinx.coroutines.BuildersKt;
import ez.c1_2;
import kotlinx.coroutines.Job;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function1;
import androidx.datastore.preferences.core.MutablePreferences;

/**
 * Groups several one-shot coroutine bodies; {@code kind} selects which one runs.
 */
public final class LocaleSideEffectHandler extends SuspendLambda implements Function2 {
    /**
     * Selects the branch in create, invoke and invokeSuspend; 0 to 14 have their own cases and
     * every other value falls to the default, which create rebuilds as 15, e.g. kind 20 yields a
     * copy of kind 15.
     */
    public final int kind;
    /**
     * Not final because create assigns it after construction for the one-object kinds; there it
     * holds the value invoke received (a scope, list, preferences, consent state or render state),
     * otherwise the object given to the two-object constructor.
     */
    public Object target;
    /**
     * Fixed at construction and carried unchanged into every copy create makes; its expected type
     * depends on kind, e.g. a String for kinds 2 and 5.
     */
    public final Object argument;

    /**
     * Two-object form; super(2, ...) declares the lambda's arity of two, matching invoke's
     * parameters.
     */
    public LocaleSideEffectHandler(Object obj, Object obj2, Continuation continuation, int i) {
        super(2, continuation);
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation continuation) {
        // value is used only by the one-object kinds; the rest keep this instance's target, so the
        // casts below throw ClassCastException at copy time if target or argument has the wrong
        // type.
        switch (this.kind) {
            case 0:
                return new LocaleSideEffectHandler((LocaleViewModel) this.target, (NewlyAvailableLocaleModel) this.argument, continuation, 0);
            case 1:
                return new LocaleSideEffectHandler((InboxViewModel) this.target, (FeedbackViewModel) this.argument, continuation, 1);
            case 2:
                return new LocaleSideEffectHandler((DeleteFaceImageFromDiskUseCase) this.target, (String) this.argument, continuation, 2);
            case 3:
                return new LocaleSideEffectHandler((LocaleSource) this.target, (MutableState) this.argument, continuation, 3);
            case 4: {
                // For kind 4 the copy's target becomes value, which invoke passes as the List it
                // received, so each invocation's list reaches invokeSuspend through target.
                LocaleSideEffectHandler localeSideEffectHandler5 = new LocaleSideEffectHandler((WishlistInitializer) this.argument, continuation, 4);
                localeSideEffectHandler5.target = value;
                return localeSideEffectHandler5;
            }
            case 5: {
                LocaleSideEffectHandler localeSideEffectHandler6 = new LocaleSideEffectHandler((String) this.argument, continuation, 5);
                localeSideEffectHandler6.target = value;
                return localeSideEffectHandler6;
            }
            case 6: {
                LocaleSideEffectHandler localeSideEffectHandler7 = new LocaleSideEffectHandler((SessionHolder) this.argument, continuation, 6);
                localeSideEffectHandler7.target = value;
                return localeSideEffectHandler7;
            }
            case 7:
                // Kind 7 copies the callback and the detail message; value is not consulted.
                return new LocaleSideEffectHandler((Function1) this.target, (InboxDetailMessage) this.argument, continuation, 7);
            case 8: {
                LocaleSideEffectHandler localeSideEffectHandler9 = new LocaleSideEffectHandler((CalteDorManager) this.argument, continuation, 8);
                localeSideEffectHandler9.target = value;
                return localeSideEffectHandler9;
            }
            case 9:
                return new LocaleSideEffectHandler((DatalayerTracker) this.target, (AnalyticsEvent) this.argument, continuation, 9);
            case 10:
                return new LocaleSideEffectHandler((DatalayerTracker) this.target, (PageViewEvent) this.argument, continuation, 10);
            case 11: {
                LocaleSideEffectHandler localeSideEffectHandler12 = new LocaleSideEffectHandler((MakeupSession) this.argument, continuation, 11);
                localeSideEffectHandler12.target = value;
                return localeSideEffectHandler12;
            }
            case 12:
                return new LocaleSideEffectHandler((ConnectionStatusViewModel) this.target, (NetworkCapabilities) this.argument, continuation, 12);
            case 13: {
                LocaleSideEffectHandler localeSideEffectHandler14 = new LocaleSideEffectHandler((ConnectionStatusViewModel) this.argument, continuation, 13);
                localeSideEffectHandler14.target = value;
                return localeSideEffectHandler14;
            }
            case 14:
                return new LocaleSideEffectHandler((Function1) this.target, (InboxOverviewMessage) this.argument, continuation, 14);
            default:
                // The default always rebuilds as kind 15 regardless of this instance's kind.
                return new LocaleSideEffectHandler((Scheduler) this.target, (IntCallback) this.argument, continuation, 15);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each branch casts obj to the type its kind expects before create runs, so a wrong type
        // fails with ClassCastException and nothing executes.
        switch (this.kind) {
            case 0:
                // Runs invokeSuspend once on the copy and returns Unit, discarding its result.
                LocaleSideEffectHandler localeSideEffectHandler = (LocaleSideEffectHandler) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                localeSideEffectHandler.invokeSuspend(unit);
                return unit;
            case 1:
                LocaleSideEffectHandler localeSideEffectHandler2 = (LocaleSideEffectHandler) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit2 = Unit.INSTANCE;
                localeSideEffectHandler2.invokeSuspend(unit2);
                return unit2;
            case 2:
                // Kind 2 returns invokeSuspend's value, so the caller sees the Boolean from
                // deleteFile, or Unit when a FileNotFoundException was caught.
                return ((LocaleSideEffectHandler) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 3:
                LocaleSideEffectHandler localeSideEffectHandler3 = (LocaleSideEffectHandler) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit3 = Unit.INSTANCE;
                localeSideEffectHandler3.invokeSuspend(unit3);
                return unit3;
            case 4:
                // For kind 4, obj must be a List; it becomes the new instance's target, and Unit
                // is returned whatever invokeSuspend produced.
                LocaleSideEffectHandler localeSideEffectHandler4 = (LocaleSideEffectHandler) create((List) obj, (Continuation) obj2);
                Unit unit4 = Unit.INSTANCE;
                localeSideEffectHandler4.invokeSuspend(unit4);
                return unit4;
            case 5:
                LocaleSideEffectHandler localeSideEffectHandler5 = (LocaleSideEffectHandler) create((MutablePreferences) obj, (Continuation) obj2);
                Unit unit5 = Unit.INSTANCE;
                localeSideEffectHandler5.invokeSuspend(unit5);
                return unit5;
            case 6:
                // Kind 6 likewise returns the Boolean telling whether the launched job was stored
                // in pendingJob.
                return ((LocaleSideEffectHandler) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 7:
                LocaleSideEffectHandler localeSideEffectHandler6 = (LocaleSideEffectHandler) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit6 = Unit.INSTANCE;
                localeSideEffectHandler6.invokeSuspend(unit6);
                return unit6;
            case 8:
                // obj is the ConsentState to persist; create stores it as target.
                LocaleSideEffectHandler localeSideEffectHandler7 = (LocaleSideEffectHandler) create((ConsentState) obj, (Continuation) obj2);
                Unit unit7 = Unit.INSTANCE;
                localeSideEffectHandler7.invokeSuspend(unit7);
                return unit7;
            case 9:
                LocaleSideEffectHandler localeSideEffectHandler8 = (LocaleSideEffectHandler) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit8 = Unit.INSTANCE;
                localeSideEffectHandler8.invokeSuspend(unit8);
                return unit8;
            case 10:
                LocaleSideEffectHandler localeSideEffectHandler9 = (LocaleSideEffectHandler) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit9 = Unit.INSTANCE;
                localeSideEffectHandler9.invokeSuspend(unit9);
                return unit9;
            case 11:
                // obj is the RenderState checked in invokeSuspend.
                LocaleSideEffectHandler localeSideEffectHandler10 = (LocaleSideEffectHandler) create((RenderState) obj, (Continuation) obj2);
                Unit unit10 = Unit.INSTANCE;
                localeSideEffectHandler10.invokeSuspend(unit10);
                return unit10;
            case 12:
                LocaleSideEffectHandler localeSideEffectHandler11 = (LocaleSideEffectHandler) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit11 = Unit.INSTANCE;
                localeSideEffectHandler11.invokeSuspend(unit11);
                return unit11;
            case 13:
                LocaleSideEffectHandler localeSideEffectHandler12 = (LocaleSideEffectHandler) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit12 = Unit.INSTANCE;
                localeSideEffectHandler12.invokeSuspend(unit12);
                return unit12;
            case 14:
                LocaleSideEffectHandler localeSideEffectHandler13 = (LocaleSideEffectHandler) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit13 = Unit.INSTANCE;
                localeSideEffectHandler13.invokeSuspend(unit13);
                return unit13;
            default:
                LocaleSideEffectHandler localeSideEffectHandler14 = (LocaleSideEffectHandler) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit14 = Unit.INSTANCE;
                localeSideEffectHandler14.invokeSuspend(unit14);
                return unit14;
        }
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // argument and target are read once into locals; each case casts them to its own types.
        Object arg = this.argument;
        // Default return value; only kinds 2 and 6 overwrite it.
        Object result = Unit.INSTANCE;
        Object receiver = this.target;
        // Shared counter: kind 6 uses it as a stored-or-not flag, kinds 9 and 10 as the scan
        // index.
        int i = 0;
        switch (this.kind) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows if the resume value is a failed Result; each kind does this before
                // doing its work.
                ResultKt.throwOnFailure(obj);
                LocaleViewModel localeViewModel = (LocaleViewModel) receiver;
                NewlyAvailableLocaleModel model = (NewlyAvailableLocaleModel) arg;
                // Both states are set in this order: the restart model first, then its available
                // languages as the locale list.
                localeViewModel.getMutableRestart().setValue(model);
                localeViewModel.getMutableLocale().setValue(model.getAvailableLanguages());
                break;
            case 1:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                PushPreferences pushPreferences = (PushPreferences) ((InboxViewModel) receiver).pushPrefsHolder.value;
                // A missing consent key counts as false, so the consent message is shown both when
                // consent was refused and when it was never stored.
                if (!pushPreferences.preferences.getBoolean((String) pushPreferences.keys.consentGivenKey, false)) {
                    FeedbackViewModel.showMessage((FeedbackViewModel) arg, "error_screen_consent_missing", null, 6);
                }
                break;
            case 2:
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                try {
                    if (false) {
                        throw (FileNotFoundException) null;
                    }
                    // result becomes the Boolean from deleteFile; if a FileNotFoundException is
                    // caught it is printed and result stays Unit.
                    result = Boolean.valueOf(((DeleteFaceImageFromDiskUseCase) receiver).context.deleteFile((String) arg));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                CoroutineSingletons coroutineSingletons4 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                ((MutableState) arg).setValue(((LocaleSource) receiver).current());
                break;
            case 4:
                // The list is the first argument given to invoke, which create stored as target.
                List wishList = (List) receiver;
                CoroutineSingletons coroutineSingletons5 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                ((WishlistInitializer) arg).wishListState.k(wishList);
                break;
            case 5:
                CoroutineSingletons coroutineSingletons6 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                ((MutablePreferences) receiver).e(VisitState.KEY, (String) arg);
                break;
            case 6:
                CoroutineSingletons coroutineSingletons7 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                CoroutineScope coroutineScope = (CoroutineScope) receiver;
                SessionHolder sessionHolder = (SessionHolder) arg;
                // getAndSet empties the slot and returns the previous entry in one atomic step, so
                // concurrent callers cannot both receive the same previous value.
                c1_2 previousJob = (c1_2) sessionHolder.pendingJob.getAndSet(null);
                AtomicReference atomicReference = sessionHolder.pendingJob;
                // The new coroutine inherits the scope's context, since EmptyCoroutineContext adds
                // nothing, and receives the previous entry and the holder; it is launched before
                // being published.
                Job job = BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ColorsViewModel4(previousJob, sessionHolder, null, 14));
                // Publish the new job unless another one was stored concurrently.
                while (true) {
                    // A successful compareAndSet sets i to 1; if it fails but get then reads null
                    // the slot was cleared again, so the loop retries; otherwise another entry
                    // stays and i remains 0.
                    if (atomicReference.compareAndSet(null, job)) {
                        i = 1;
                    } else if (atomicReference.get() == null) {
                        continue;
                    }
                    break;
                }
                // E.g. if another caller stored job J between getAndSet and compareAndSet, the
                // slot keeps J, the job launched here is not stored, and result is false.
                result = Boolean.valueOf(i != 0);
                break;
            case 7:
                CoroutineSingletons coroutineSingletons8 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                ((Function1) receiver).invoke(((InboxDetailMessage) arg).id);
                break;
            case 8:
                ConsentState consentState = (ConsentState) receiver;
                CoroutineSingletons coroutineSingletons9 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                // The consent state arrives through invoke; the preferences come from the manager
                // fixed as argument.
                PushPreferences consentPreferences = ((CalteDorManager) arg).pushPreferences;
                String consentValue = consentState.getValue();
                SharedPreferences.Editor editor = consentPreferences.preferences.edit();
                editor.putString((String) consentPreferences.keys.consentStateKey, consentValue);
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, reporting no failure.
                editor.apply();
                break;
            case 9:
                AnalyticsEvent analyticsEvent = (AnalyticsEvent) arg;
                CoroutineSingletons coroutineSingletons10 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                DatalayerTracker datalayerTracker = (DatalayerTracker) receiver;
                ArrayList analyticsMappers = new ArrayList<>();
                // Keeps only AnalyticsMapper entries, in their original order.
                for (Object item : (Iterable) datalayerTracker.mappers) {
                    if (item instanceof AnalyticsMapper) {
                        analyticsMappers.add(item);
                    }
                }
                int analyticsCount = analyticsMappers.size();
                // The first matching mapper wins; e.g. with mappers [A, B] where only B matches, A
                // is checked with i raised to 1, then B matches and its mapping is sent before
                // returning Unit.
                while (i < analyticsCount) {
                    Object element = analyticsMappers.get(i);
                    i++;
                    AnalyticsMapper analyticsMapper = (AnalyticsMapper) element;
                    if (analyticsMapper.matches(analyticsEvent)) {
                        DatalayerTracker.sendMapping(datalayerTracker, analyticsMapper.map(analyticsEvent));
                        return result;
                    }
                }
                // Reached when no AnalyticsMapper matches, including when mappers holds none, so
                // an unmapped event throws.
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            case 10:
                PageViewEvent pageViewEvent = (PageViewEvent) arg;
                CoroutineSingletons coroutineSingletons11 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                DatalayerTracker datalayerTracker2 = (DatalayerTracker) receiver;
                ArrayList pageViewMappers = new ArrayList<>();
                // Same scan as kind 9, restricted to PageViewMapper entries.
                for (Object item : (Iterable) datalayerTracker2.mappers) {
                    if (item instanceof PageViewMapper) {
                        pageViewMappers.add(item);
                    }
                }
                int pageViewCount = pageViewMappers.size();
                while (i < pageViewCount) {
                    Object element = pageViewMappers.get(i);
                    i++;
                    PageViewMapper pageViewMapper = (PageViewMapper) element;
                    if (pageViewMapper.matches(pageViewEvent)) {
                        DatalayerTracker.sendMapping(datalayerTracker2, pageViewMapper.map(pageViewEvent));
                        return result;
                    }
                }
                // An unmatched page view, or a tracker without PageViewMapper entries, ends in
                // this exception.
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            case 11:
                RenderState renderState = (RenderState) receiver;
                CoroutineSingletons coroutineSingletons12 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                // Other render states leave the session untouched; in READY or RENDERING a new
                // MakeupWorker replaces renderer each time this runs, as long as engine is set.
                if (renderState == RenderState.READY || renderState == RenderState.RENDERING) {
                    MakeupSession makeupSession = (MakeupSession) arg;
                    CameraHandle cameraHandle = makeupSession.engine;
                    // A null engine skips creation, so renderer keeps its previous value.
                    if (cameraHandle != null) {
                        makeupSession.renderer = new MakeupWorker(cameraHandle);
                    }
                }
                break;
            case 12:
                CoroutineSingletons coroutineSingletons13 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                ((ConnectionStatusViewModel) receiver).updateFromCapabilities((NetworkCapabilities) arg);
                break;
            case 13:
                CoroutineScope coroutineScope2 = (CoroutineScope) receiver;
                CoroutineSingletons coroutineSingletons14 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                ConnectionStatusViewModel connectionStatusViewModel = (ConnectionStatusViewModel) arg;
                // The FlowSource wraps a ColorsViewModel4 built with the view model and 24; a
                // second one built with 23 receives that source and is the block given to launch.
                FlowSource flowSource = new FlowSource(new ColorsViewModel4(connectionStatusViewModel, null, 24));
                // The Job is written to the view model's job field, replacing any previous
                // reference.
                connectionStatusViewModel.job = BuildersKt.launch(coroutineScope2, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ColorsViewModel4(flowSource, connectionStatusViewModel, null, 23));
                break;
            case 14:
                CoroutineSingletons coroutineSingletons15 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                ((Function1) receiver).invoke(((InboxOverviewMessage) arg).id);
                break;
            default:
                CoroutineSingletons coroutineSingletons16 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                // Any mode other than SchedulerMode.Default triggers accept(0); in Default mode
                // nothing happens.
                if (((Scheduler) receiver).mode() != SchedulerMode.Default) {
                    ((IntCallback) arg).accept(0);
                }
                break;
        }
        // Unit for most kinds; kinds 9 and 10 return earlier from inside their scans or throw.
        return result;
    }

    /**
     * One-object form used by create for kinds 4, 5, 6, 8, 11 and 13; target stays null until
     * create assigns value to it.
     */
    public LocaleSideEffectHandler(Object obj, Continuation continuation, int i) {
        super(2, continuation);
        this.kind = i;
        this.argument = obj;
    }
}
