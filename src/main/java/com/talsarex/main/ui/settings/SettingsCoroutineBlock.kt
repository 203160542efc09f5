/*
 * Runs one suspend task of the settings screen against a SettingsViewModel, chosen by branch.
 * Branch 0 flips push marketing, 1 navigates back, 2 loads app info into the state, and any other
 * value loads the tenant name. SettingsViewModel's init launches branches 2 and 3.
 */
package com.talsarex.main.ui.settings

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import consent.DisableMarketingCampaignFromSettings
import consent.EnableMarketingCampaignFromSettings
import navigation.navigateBack

class SettingsCoroutineBlock(val viewModel: SettingsViewModel, val branch: Int) {
	suspend fun run() {
		when (branch) {
			0 -> {
				// first() takes the current flag, so the opposite transition is sent.
				val hasPushMarketing = viewModel.pushRepository.isPushRsEnabled.first()
				if (hasPushMarketing) {
					viewModel.pushRepository.stateMachine.transition(DisableMarketingCampaignFromSettings.instance)
				} else {
					viewModel.pushRepository.stateMachine.transition(EnableMarketingCampaignFromSettings.instance)
				}
			}

			1 -> viewModel.navigator.navigateBack()

			2 -> {
				val appInfo = viewModel.provideAppInfoUseCase.resolveSettingsValue()
				viewModel.mutableUiState.update { it.copy(appInfo = appInfo) }
			}

			else -> {
				val tenantName = viewModel.getSelectedTenantNameUseCase.invoke()
				viewModel.mutableUiState.update { it.copy(selectedCountryDisplayName = tenantName) }
			}
		}
	}
}
