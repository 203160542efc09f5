// Missing project class, written from its callers: ZenvotoSetup's notification-channel use case; DouglasApplication creates
// the push SDK's default channel through its context.
package ixtetor

import android.content.Context

class SkinCareTaskAction(val context: Context)
