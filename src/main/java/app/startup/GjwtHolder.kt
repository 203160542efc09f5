/*
 * Wraps the CharArrayHolder whose chars AppDependencies sets to the gjwt.
 */
package app.startup

import app.push4.CharArrayHolder

class GjwtHolder(val gjwtInMemoryStorage: CharArrayHolder)
