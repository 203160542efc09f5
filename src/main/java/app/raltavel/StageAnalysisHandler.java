/*
 * Writes one fixed LoadResult into the owner's mutableResults, chosen by stage: 0 stores Idle, 1
 * an analysis SdkError, 2 an initialisation SdkError, and 3 or any other value Completed. invoke
 * uses create to make a fresh handler of the same stage bound to the given completion, then runs
 * its body once. No branch suspends, so every call finishes at once and yields Unit.
 * SetImageListener launches stage 0 when setting the image fails.
 */
package app.raltavel;

import core.UnitValue;

import coroutines.Resumable;

import flows.StateHolder;

import functions.Invocable2;

import markers.SuspendMarker;

import results.ResultHelpers;

import scope.TaskScope;

import suspending.BaseSuspendLambda;

public final class StageAnalysisHandler extends BaseSuspendLambda implements Invocable2 {
    /**
     * Selects the branch in create, invoke and invokeSuspend; values other than 0, 1 and 2 all
     * behave as 3.
     */
    public final int stage;
    public final SylaRexManager owner;

    public StageAnalysisHandler(final SylaRexManager owner, final Resumable completion, final int stage) {
        super(2, completion);
        this.stage = stage;
        this.owner = owner;
    }

    /**
     * The incoming value is ignored and only stage and owner carry over, so create(x, c) on a
     * stage 2 handler yields a stage 2 handler that resumes c.
     */
    @Override
    public final Resumable create(final Object value, final Resumable completion) {
        switch (stage) {
            case 0:
                return new StageAnalysisHandler(this.owner, completion, 0);
            case 1:
                return new StageAnalysisHandler(this.owner, completion, 1);
            case 2:
                return new StageAnalysisHandler(this.owner, completion, 2);
            default:
                return new StageAnalysisHandler(this.owner, completion, 3);
        }
    }

    /**
     * All four branches are identical apart from the stage they copy. The invokeSuspend result is
     * dropped and Unit is returned, which matches because every body returns Unit.
     */
    @Override
    public final Object invoke(final Object p1, final Object p2) {
        switch (this.stage) {
            case 0: {
                final StageAnalysisHandler handler = (StageAnalysisHandler)this.create((TaskScope)p1, (Resumable)p2);
                final UnitValue unit = UnitValue.INSTANCE;
                handler.invokeSuspend(unit);
                return unit;
            }
            case 1: {
                final StageAnalysisHandler handler = (StageAnalysisHandler)this.create((TaskScope)p1, (Resumable)p2);
                final UnitValue unit = UnitValue.INSTANCE;
                handler.invokeSuspend(unit);
                return unit;
            }
            case 2: {
                final StageAnalysisHandler handler = (StageAnalysisHandler)this.create((TaskScope)p1, (Resumable)p2);
                final UnitValue unit = UnitValue.INSTANCE;
                handler.invokeSuspend(unit);
                return unit;
            }
            default: {
                final StageAnalysisHandler handler = (StageAnalysisHandler)this.create((TaskScope)p1, (Resumable)p2);
                final UnitValue unit = UnitValue.INSTANCE;
                handler.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(final Object value) {
        switch (this.stage) {
            // Stage 0 is the only branch that writes with setValue; the other three use
            // compareAndSet with null as the expected value.
            case 0: {
                final SuspendMarker suspended = SuspendMarker.COROUTINE_SUSPENDED;
                ResultHelpers.throwOnFailure(value);
                final StateHolder results = this.owner.mutableResults;
                final Idle instance = Idle.INSTANCE;
                // The reset to Idle is written whatever result is currently held.
                results.setValue(instance);
                return UnitValue.INSTANCE;
            }
            case 1: {
                final SuspendMarker suspended = SuspendMarker.COROUTINE_SUSPENDED;
                ResultHelpers.throwOnFailure(value);
                final StateHolder results = this.owner.mutableResults;
                final SdkError sdkErrorOccurred = new SdkError(SdkErrorType.ANALYZATION);
                // Written only while no result is held yet; stage 1 reports an analysis failure.
                results.compareAndSet(null, sdkErrorOccurred);
                return UnitValue.INSTANCE;
            }
            // Same guarded write as stage 1 but tagged INITIALISATION, so the two SdkError values
            // differ by errorType and are not equal under SdkError.equals.
            case 2: {
                final SuspendMarker suspended = SuspendMarker.COROUTINE_SUSPENDED;
                ResultHelpers.throwOnFailure(value);
                final StateHolder results = this.owner.mutableResults;
                final SdkError sdkErrorOccurred = new SdkError(SdkErrorType.INITIALISATION);
                results.compareAndSet(null, sdkErrorOccurred);
                return UnitValue.INSTANCE;
            }
            // The default branch serves stage 3 and any unexpected stage value. It stores the
            // shared Completed instance, so repeated completions write the same object.
            default: {
                final SuspendMarker suspended = SuspendMarker.COROUTINE_SUSPENDED;
                ResultHelpers.throwOnFailure(value);
                final StateHolder results = this.owner.mutableResults;
                final Completed instance = Completed.INSTANCE;
                results.compareAndSet(null, instance);
                return UnitValue.INSTANCE;
            }
        }
    }
}
