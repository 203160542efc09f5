// Missing project part, written from its one caller (app.textselection.ComposeLambda tag 3, which nothing creates): the main screen's retry
// action, which loads the web app again.
package app.store

import app.splash.MainScreenBinding

class ScaffoldBlock(private val binding: MainScreenBinding, private val kind: Int) : () -> Unit {
    override fun invoke() {
        binding.webView.reload()
    }
}
