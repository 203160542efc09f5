// Missing project class, written from its callers (ServiceFactory binding 94, ConsentPlugin.closeConsent): holds the push UI event bus that the web consent is posted on.
package pushlisteners

import push.permission.UiEventBus

class PushHandlerListener(val uiEventBus: UiEventBus)
