/*
 * Supplies WorkManager with a factory for its SQLite open helper and with the schedulers that run
 * its work. The factory keeps the database name and callback that WorkManager passes in. It
 * changes only where the file is stored and how a corrupt database is handled. The scheduler
 * creator turns on the job service before it returns the two schedulers, so that jobs posted
 * through the system scheduler have a service to start.
 */
package app.work

import android.content.Context
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import androidx.work.Configuration
import androidx.work.impl.Processor
import androidx.work.impl.Scheduler
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkLauncherImpl
import androidx.work.impl.background.greedy.GreedyScheduler
import androidx.work.impl.background.systemjob.SystemJobScheduler
import androidx.work.impl.background.systemjob.SystemJobService
import androidx.work.impl.constraints.trackers.Trackers
import androidx.work.impl.utils.PackageManagerHelper
import androidx.work.impl.utils.taskexecutor.TaskExecutor

/** Opens the work database in the no-backup directory; data lost on recovery is accepted. */
fun noBackupOpenHelperFactory(context: Context): SupportSQLiteOpenHelper.Factory =
    SupportSQLiteOpenHelper.Factory { configuration ->
        val builder = SupportSQLiteOpenHelper.Configuration.builder(context)
            .name(configuration.name)
            .callback(configuration.callback)
            .noBackupDirectory(true)
            .allowDataLossOnRecovery(true)
        // A fresh framework factory builds the helper from the rewritten configuration.
        FrameworkSQLiteOpenHelperFactory().create(builder.build())
    }

/** The JobScheduler-backed background scheduler and the in-process greedy scheduler. */
fun defaultSchedulersCreator(
    context: Context,
    configuration: Configuration,
    workTaskExecutor: TaskExecutor,
    workDatabase: WorkDatabase,
    trackers: Trackers,
    processor: Processor,
): List<Scheduler> {
    val systemJobScheduler = SystemJobScheduler(context, workDatabase, configuration)
    // This turns on the SystemJobService component, which the system starts when a scheduled job
    // runs.
    PackageManagerHelper.setComponentEnabled(context, SystemJobService::class.java, true)
    // The list puts the system job scheduler first and the greedy scheduler second. The greedy
    // scheduler runs eligible work inside the app's process, and it launches that work through a
    // WorkLauncherImpl over the same processor.
    return listOf(
        systemJobScheduler,
        GreedyScheduler(context, configuration, trackers, processor, WorkLauncherImpl(processor, workTaskExecutor), workTaskExecutor),
    )
}
