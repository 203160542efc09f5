// Stand-in for the com.zenvoto SDK's push message (the SDK is not served): the tag its notification was posted with, if any.
package notifications

class PushMessage(val tag: String?)
