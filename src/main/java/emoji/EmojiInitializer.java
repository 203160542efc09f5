/*
 * Loads emoji metadata for EmojiCompat off the calling thread: load builds a one-thread executor
 * and hands it, with this initializer and the callback, to a TaskDispatcher that runs on it.
 */
package emoji;

import android.content.Context;
import app.dispatch.TaskDispatcher;
import androidx.emoji2.text.EmojiCompat;
import com.renvivel.common.concurrent.NamedThreadFactory;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class EmojiInitializer implements EmojiCompat.MetadataRepoLoader {
    public final Context context;

    /**
     * The boolean is ignored and the context is kept as given, unlike the one-argument
     * constructor, which stores the application context.
     */
    public EmojiInitializer(Context context, boolean z) {
        this.context = context;
    }

    @Override
    public void load(EmojiCompat.MetadataRepoLoaderCallback viewModelResolver) {
        ThreadFactory namedThreadFactory = NamedThreadFactory.withName("EmojiCompatInitializer");
        // Core size 0 with an unbounded queue means the first task starts one thread, which exits
        // after 15 idle seconds.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, new LinkedBlockingDeque(), namedThreadFactory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        threadPoolExecutor.execute(new TaskDispatcher(this, 8, viewModelResolver, threadPoolExecutor));
    }

    public EmojiInitializer(Context context) {
        this.context = context.getApplicationContext();
    }
}
