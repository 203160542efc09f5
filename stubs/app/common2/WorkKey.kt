// WorkManager's WorkGenerationalId under the name the start/stop token map uses.
package app.common2

typealias WorkKey = androidx.work.impl.model.WorkGenerationalId
