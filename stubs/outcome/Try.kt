// Stand-in for the Zenvoto SDK's result-or-error holder.
package outcome

class Try<T>(val result: T?, val errorCause: Throwable?)
