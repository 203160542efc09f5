package app.forcedupdate

import forced.update.ForcedUpdateChecker

/**
 * Holder for the ForcedUpdateChecker instance.
 *
 * @property repository The ForcedUpdateChecker instance
 */
class ForcedUpdateRepositoryHolder(
    val repository: ForcedUpdateChecker
)
