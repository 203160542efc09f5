// Stand-in for the com.zenvoto push SDK's application-code source: the app hands the SDK the code of its project.
package pushconfig

fun interface ApplicationCodeProvider {
    fun get(): String?
}
