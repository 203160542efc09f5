package emoji;

import android.content.Context;
import app.dispatch.TaskDispatcher;
import app.licenses.Initializer;
import app.licenses.NamedThreadFactory;
import app.viewmodel.ViewModelResolver;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class EmojiInitializer implements Initializer {
    public final Context context;

    public EmojiInitializer(Context context, boolean z) {
        this.context = context;
    }

    @Override
    public void initialize(ViewModelResolver viewModelResolver) {
        NamedThreadFactory namedThreadFactory = new NamedThreadFactory("EmojiCompatInitializer", 0);
        // Zero core threads and one maximum: the first task starts a single worker, further tasks
        // wait in the unbounded queue, and the worker exits after 15 idle seconds.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, new LinkedBlockingDeque(), namedThreadFactory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        threadPoolExecutor.execute(new TaskDispatcher(this, 8, viewModelResolver, threadPoolExecutor));
    }

    /**
     * Keeps the application context, not the context passed in.
     */
    public EmojiInitializer(Context context) {
        this.context = context.getApplicationContext();
    }
}
