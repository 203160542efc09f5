/*
 * Base for items whose string form is their name, and whose subclasses report elapsed time.
 */
package model

import okhttp3.internal.concurrent.TaskQueue

abstract class NamedItem(val name:String, val isDeleted:Boolean) {

    final override fun toString(): String = name
    var parent: TaskQueue? = null
    /**
     * Stays -1 until assigned.
     */
    var openTime:Long = -1

    abstract fun getElapsed():Long
}
