/*
 * Wraps one Navigator in a class passed as a value.
 */
package app.scanner

import app.navigation2.Navigator

class DispatcherHolder(val dispatcher: Navigator)
