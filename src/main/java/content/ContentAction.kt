package content

/** An action that a content screen sends to its [actions.ActionDispatcher]. */
interface ContentAction
