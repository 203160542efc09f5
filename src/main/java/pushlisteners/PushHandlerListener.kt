// Missing project class, written from its one caller (ServiceFactory binding 94): holds the push UI event bus; no member of it is called.
package pushlisteners

import push.permission.UiEventBus

class PushHandlerListener(val uiEventBus: UiEventBus)
