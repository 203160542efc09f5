// Stand-in for the Zenvoto SDK's request worker: one request at a time, unlocked when its result is handed on.
package com.zenvoto.core.worker

interface Worker {
    fun unlock()
}
