// Missing project function, written from its one caller (app.flow.MappingFlowCollector's quality-check mapping): the concerns
// of a finished analysis as the completed state carries them. The SDK manager's result already holds the app's concerns (type,
// score, image), so they are handed on as they are.
package analysisresults

import tj.SkinConcern

fun resolveAnalysisResults(concerns: List<SkinConcern>): List<SkinConcern> = concerns
