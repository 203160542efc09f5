package app.store

import app.coroutine.m0_2

import ez.a0_2
import kotlinx.coroutines.CoroutineScope

import kotlinx.coroutines.flow.MutableStateFlow
import gz.w0_2

class StoreStatusHolder(
    ioScope: CoroutineScope
) {
    val inStoreFlow: MutableStateFlow<Boolean> = w0_2.b(
        false
    )

    /**
     * The same flow as inStoreFlow, exposed under a second name.
     */
    val isInStore: MutableStateFlow<Boolean> = inStoreFlow
    val storeStatus: MutableStateFlow<StoreStatus> = w0_2.b(
        StoreStatus.NOT_IN_STORE
    )

    val storeStatusFlows: List<*> = ft.b_2.C(
        storeStatus
    )

    /**
     * Launches a coroutine in ioScope as soon as the holder is constructed.
     */
    init {
        a0_2.y(
            ioScope,
            null,
            m0_2(
                this,
                null,
                28
            ),
            3
        )
    }
}
