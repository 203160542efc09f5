/*
 * Holds one header name and value; as a data class, equality compares both.
 */
package app.http

data class HttpHeader(val key: String, val value: String)
