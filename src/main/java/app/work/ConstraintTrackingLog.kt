/*
 * Holds the WorkManager logger tag shared by the constraint-tracking delegation code.
 */
package app.work

import androidx.work.Logger

object ConstraintTrackingLog {

    val TAG: String = Logger.tagWithPrefix("ConstraintTrkngWrkr")

}
