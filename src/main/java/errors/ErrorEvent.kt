// Missing project classes, written from their one caller (app.flow.MappingFlowCollector kind 14, which nothing in the build
// creates): an error with how severe it is and where it came from; only the named values.
package errors

data class ErrorEvent(val severity: ErrorSeverity, val source: ErrorSource)

enum class ErrorSeverity { WARNING }

enum class ErrorSource { CAMERA_FRAME_PROCESSING }
