package app.makeup.session

/** The makeup session's context holder: ServiceFactory binding 110 builds it as makeup.MakeupAssets. */
typealias SkinCareTaskAction = makeup.MakeupAssets
