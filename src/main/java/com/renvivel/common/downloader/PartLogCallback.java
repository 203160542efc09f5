/*
 * Logs how one part's future ended, tagged with the manager id, the part index and the download
 * URI; failures also log the throwable. It changes no state.
 */
package com.renvivel.common.downloader;

import com.renvivel.common.guava.DefaultFutureCallback;
import com.renvivel.common.utility.Log;

import java.io.File;

final class PartLogCallback extends DefaultFutureCallback<File> {

    private MultiPartTaskManager manager;
    /**
     * Index given at creation: 1 for a single or unsized part, 0 to count - 1 for split parts.
     */
    private int partIndex;

    public PartLogCallback(MultiPartTaskManager manager, int partIndex) {
        this.manager = manager;
        this.partIndex = partIndex;
    }

    @Override
    public final void onFailure(Throwable t) {
        Log.d(MultiPartTaskManager.TAG, "[part#" + MultiPartTaskManager.getId(manager) + "] part=" + this.partIndex + " failed, downloadUri=" + MultiPartTaskManager.getUri(manager), t);
    }

    @Override
    public final void onSuccess(File result) {
        Log.d(MultiPartTaskManager.TAG, "[part#" + MultiPartTaskManager.getId(manager) + "] part=" + this.partIndex + " end, downloadUri=" + MultiPartTaskManager.getUri(manager));
    }
}
