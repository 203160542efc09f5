package app.home

/**
 * Sets the query the home page opens with. DeeplinkLaunchContext takes it at construction and
 * calls no member of it.
 */
class SetHomeQueryUseCase
