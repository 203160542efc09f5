// Missing project classes, written from their one caller (app.flow.MappingFlowCollector kinds 16 and 17, which nothing in the
// build creates): going back, and going to the action whose id is given.
package navigation

data object NavigateBack : NavigationEvent

data class NavigateTo(val actionId: Int) : NavigationEvent
