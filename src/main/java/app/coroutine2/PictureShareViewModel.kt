/*
 * Holds the picture file named by the "fileName" saved-state argument, loading it once into
 * fileFlow when the view model is created, and builds a share intent for it on demand. Both the
 * initial load and the intent build read the file through the repository on its io dispatcher.
 */
package app.coroutine2

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bitmapstorage.PictureRepository
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PictureShareViewModel(savedStateHandle: SavedStateHandle, context: Context, repository: PictureRepository) : ViewModel() {
    private val context: Context = context
    /**
     * Fails with IllegalStateException at construction if the argument is absent.
     */
    private val fileName = checkNotNull(savedStateHandle.get<String>("fileName"))
    private val repository: PictureRepository = repository
    private val _fileFlow = MutableStateFlow(null as File?)
    val fileFlow = _fileFlow.asStateFlow()
    private val _isSaving = MutableStateFlow(false)
    val isSaving = _isSaving.asStateFlow()
    private val _isSharing = MutableStateFlow(false)
    val isSharing = _isSharing.asStateFlow()

    init {
        viewModelScope.launch {
            _fileFlow.value = withContext(repository.dispatchers.io) {
                repository.loadFile(fileName)
            }
        }
    }

    /**
     * Loads the file again instead of reading fileFlow, so it works before the initial load
     * finishes; returns null when the file does not exist on disk.
     */
    suspend fun buildShareIntent(): Intent? {
        val file = withContext(repository.dispatchers.io) {
            repository.loadFile(fileName)
        }
        if (!file.exists()) return null
        // The authority is the package name plus ".fileprovider", which must match a FileProvider
        // declared for the app, or getUriForFile throws.
        val fileProvider: Uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        return Intent("android.intent.action.SEND").addFlags(1).putExtra("android.intent.extra.STREAM", fileProvider).setType("image/jpg")
    }
}
