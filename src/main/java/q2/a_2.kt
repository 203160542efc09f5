package q2

/**
 * Response-body checks passed to the result conversion in com.google.common.util.concurrent.b_2.M;
 * kind 2 accepts every body.
 */
class a_2(private val kind: Int) : (Any) -> Boolean {
    override fun invoke(body: Any): Boolean = true
}
