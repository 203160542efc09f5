// Missing project class, written from its callers: the Crashlytics handle that ConsentPlugin resolves before it switches collection; ServiceFactory binding 105 builds it.
package crash

class FirebaseCrashlyticsWrapper
