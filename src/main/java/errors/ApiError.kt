package errors

/**
 * Why a backend request failed; carried as the value of a failed result.
 */
sealed class ApiError(val message: String) {
    private class Kind(message: String) : ApiError(message)

    companion object {
        @JvmField val emptyBody: ApiError = Kind("Empty response body")
        @JvmField val unauthorized: ApiError = Kind("Unauthorized")
        @JvmField val notFound: ApiError = Kind("Not found")
        @JvmField val network: ApiError = Kind("Network error")
        @JvmField val generic: ApiError = Kind("Unknown error")
    }

    override fun toString(): String = message
}

/** An unsuccessful HTTP status, with its code and message in [message]. */
class HttpError(message: String) : ApiError(message)
