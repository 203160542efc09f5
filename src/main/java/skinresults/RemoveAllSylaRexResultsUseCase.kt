// Missing project class, written from its caller: SylaRexViewModel reaches the result repository through it.
package skinresults

class RemoveAllSylaRexResultsUseCase(val repository: SylaRexResultRepository)
