/*
 * Wraps a single PushPreferences instance so it can be passed around as one value.
 */
package app.push3

import app.push.PushPreferences

class PushPreferencesHolder(val pushPreferences: PushPreferences)
