/*
 * Immutable value holding a list of environments, compared by content as a data class.
 */
package app.coroutines2

import com.talsarex.base.rest.environment.Environment

data class AvailableEnvironments(
	val all: List<Environment>
)
