package app.analytics.zenvoto

/**
 * What a Zenvoto inbox fetch gives: MessagesSuccess, Progress (messages known so far) or ResultError.
 */
abstract class MessageResult
