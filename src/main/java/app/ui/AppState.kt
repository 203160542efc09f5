// Written from its one caller, CoroutineTask kind 6 (app/flow/Query.kt), which nothing creates: only the members that it reads.
package app.ui

import androidx.compose.runtime.State

class AppState(val controller: Controller) {
    class Controller(private val screen: Screen) {
        fun current(): Screen = screen
    }

    class Screen(val visibility: State<Visibility>)
}

enum class Visibility { Visible, Hidden }
