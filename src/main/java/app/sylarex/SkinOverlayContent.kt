/*
 * Draws a full-screen layer that shows the analysis overlay only while analysisUiFlow is true and
 * the route read from the navigation controller is one of three overlay routes. The flag passed to
 * the overlay also depends on whether the current user is free.
 */
package app.sylarex

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import app.skin.screen.SylaRexWithErrorOverlay
import app.tordelio.SylaRexViewModel
import app.user.currentUserState

import androidx.navigation.NavHostController

class SkinOverlayContent(
	private val viewModel: SylaRexViewModel,
	private val navController: NavHostController
) {
	@Composable
	operator fun invoke() {
		// Until the LiveData emits, false is used, so nothing is drawn.
		val analysisUiState by viewModel.analysisUiFlow.observeAsState(false)
		val isFreeUser = currentUserState().isFreeUser
		Box(
			modifier = Modifier.fillMaxSize()
		) {
			if (analysisUiState) {
				val pageState by navController.E.collectAsState(null)
				val showOverlay = remember { mutableStateOf(false) }
				val route = pageState?.e?.l
				// Recomputed on every recomposition; a null route gives false.
				showOverlay.value = route != null &&
						listOf(
							"skin_analysis_without_intro_overlay",
							"skin_analysis_with_success_overlay",
							"skin_analysis_with_error_overlay"
						).contains(route)
				if (showOverlay.value) {
					val overlayType = pageState?.e?.l
					// Example: route skin_analysis_without_intro_overlay for a non-free user
					// passes true; the same route for a free user, or either other route, passes
					// false.
					SylaRexWithErrorOverlay(
						null,
						overlayType == "skin_analysis_without_intro_overlay" && !isFreeUser,
						viewModel,
						null,
						null,
					)
				}
			}
		}
	}
}
