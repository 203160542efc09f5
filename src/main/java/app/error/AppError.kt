// Missing project classes, written from their one caller (AppUtil.toErrorCode / toMessageRes, which nothing calls): an app error, its no-network case,
// and the error codes looked up by key (no code is named anywhere in the tree).
package app.error

interface AppError

object NoNetworkError : AppError

enum class ErrorCode(val key: String)
