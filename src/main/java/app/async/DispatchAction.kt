package app.async

// Missing project type, written from its only use (ScreenLambdas kind 22, a callback that takes
// one and ignores it); its callers call no member.
interface DispatchAction
