// Missing project types, plainest targets written from their one reader (app.coroutine.DispatchAction's else kind, which nothing
// creates): only the members it reads.
package content

class ContentSnapshot(val payload: ContentPayload?)

/** The snapshot's items, as JSON array text. */
class ContentPayload(val items: Any)
