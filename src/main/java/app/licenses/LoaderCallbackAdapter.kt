package app.licenses

import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.MetadataRepo
import java.util.concurrent.ThreadPoolExecutor

/** Passes an emoji metadata load's outcome on to [callback], then shuts [executor] down: it gets no further work. */
class LoaderCallbackAdapter(
    val callback: EmojiCompat.MetadataRepoLoaderCallback,
    val executor: ThreadPoolExecutor
) : EmojiCompat.MetadataRepoLoaderCallback() {

    override fun onLoaded(metadataRepo: MetadataRepo) {
        try {
            callback.onLoaded(metadataRepo)
        } finally {
            executor.shutdown()
        }
    }

    override fun onFailed(throwable: Throwable?) {
        try {
            callback.onFailed(throwable)
        } finally {
            executor.shutdown()
        }
    }
}
