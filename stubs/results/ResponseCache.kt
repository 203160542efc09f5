// Stand-in for the Zenvoto SDK's holder of the last fetched value.
package results

class ResponseCache {
    var lastValue: Any? = null
}
