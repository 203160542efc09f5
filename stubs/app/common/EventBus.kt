// Stand-in for the Zenvoto SDK's concurrent handler holder (the handler the request proxy runs its callbacks on).
package app.common

import android.os.Handler
import android.os.Looper

class EventBus(val coreHandler: Handler = Handler(Looper.getMainLooper()))
