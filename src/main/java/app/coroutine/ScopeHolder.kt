package app.coroutine

// Missing project type, written from its only use (ScreenLambdas kind 28, a callback that takes
// one and ignores it); its callers call no member.
interface ScopeHolder
