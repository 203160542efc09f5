/*
 * Derives a single in-store Boolean from a list of store-status flows. On construction, a
 * coroutine in ioScope merges those flows. For each value it collects, it recomputes the Boolean
 * from the current values of all of them.
 */
package app.store

import kotlinx.coroutines.CoroutineScope

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch

class StoreStatusHolder(
    ioScope: CoroutineScope
) {
    val inStoreFlow: MutableStateFlow<Boolean> = MutableStateFlow(
        false
    )

    /**
     * This is the same object as inStoreFlow, not a copy, so both names see and can set the same
     * value.
     */
    val isInStore: MutableStateFlow<Boolean> = inStoreFlow
    val storeStatus: MutableStateFlow<StoreStatus> = MutableStateFlow(
        StoreStatus.NOT_IN_STORE
    )

    val storeStatusFlows: List<*> = listOf(
        storeStatus
    )

    init {
        ioScope.launch {
            // In store while any status flow says IN_STORE.
            storeStatusFlows.map { it as StateFlow<*> }.merge().collect {
                inStoreFlow.value = storeStatusFlows.any { (it as StateFlow<*>).value == StoreStatus.IN_STORE }
            }
        }
    }
}
