// Missing project class, written from its caller: SylaRexViewModel receives it and calls no member of it.
package faceanalysis

class ObserveFaceAnalysisResponseUseCase
