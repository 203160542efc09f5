package app.topbar

/** What a RequestGate.load call asks to show: the text, an optional second text and how long it stays. */
data class RequestInfo(val text: String, val text2: String?, val mode: RequestMode)
