// Missing project class, written from its caller: SylaRexViewModel loads the last stored result when opened from the result screen.
package skinresults

import app.skin2.SylaRexResult

class GetLastSylaRexResultUseCase(val repository: SylaRexResultRepository) {
    suspend operator fun invoke(): SylaRexResult? = repository.localDataSource.lastResult()
}
