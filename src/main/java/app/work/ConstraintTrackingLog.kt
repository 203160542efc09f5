package app.work

import app.worker.WorkLogger

object ConstraintTrackingLog {

    /**
     * Tag for the constraint-tracking delegation messages logged by TaskDispatcher kind 0.
     */
    val TAG: String = WorkLogger.tagWithPrefix("ConstraintTrkngWrkr")

}
