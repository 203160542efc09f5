package app.makeup.session

/** The makeup session's context holder; the same context-holding class ServiceFactory builds for binding 46. */
typealias SkinCareTaskAction = ixtetor.SkinCareTaskAction
