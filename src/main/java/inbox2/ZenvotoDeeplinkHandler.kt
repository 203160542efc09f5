/*
 * Keeps the deeplink event listener passed in at construction.
 */
package inbox2

import app.deeplink.DeeplinkEventListener

class ZenvotoDeeplinkHandler(val zenvotoDeeplinkListener : DeeplinkEventListener) {



    companion object {

    }
}
