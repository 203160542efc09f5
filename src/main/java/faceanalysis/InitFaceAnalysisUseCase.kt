// Missing project class, written from its caller: SylaRexViewModel takes the face analyzer from it and starts the SDK with the analyzer's context and an init callback around it (app.raltavel.InitCallback, whose analyzer is SylaRexManager).
package faceanalysis

import app.raltavel.SylaRexManager

class InitFaceAnalysisUseCase(
    val faceAnalyzer: SylaRexManager,
)
