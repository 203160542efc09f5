/*
 * Pairs a Context with PushPreferences; it declares no behaviour of its own.
 */
package app.push4

import android.content.Context
import app.push.PushPreferences

class PushPreferencesHelper(val context: Context, val pushPreferences: PushPreferences)
