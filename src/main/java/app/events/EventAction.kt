// Missing project class, written from its one caller (SeldaRoScreen, kind 19: the look of the month's click on the mirror's
// start screen): the look of the month is put on in the mirror, as a look picked on the looks sheet is (LooksViewModel.selectLook,
// the look's render data as one object).
package app.events

import app.makeup.viewmodel.MakeupViewModel
import discover.LookOfTheMonthUiState
import org.json.JSONArray
import org.json.JSONObject

class EventAction(private val viewModel: MakeupViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() {
        val look = (viewModel.readOnlyState.value as LookOfTheMonthUiState?)?.look ?: return
        viewModel.makeupSession.applyLook(JSONArray().put(JSONObject(look.selverelRenderData.toString())))
    }
}
