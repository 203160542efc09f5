package app.audio;

/**
 * One audio instruction: the clip's file name, the id it plays under (saveFilePrefix, the class
 * name for the fixed clips), whether looping stops when it ends, and the time it needs the audio
 * focus for.
 */
public abstract class FutureErrorConsumer {
    public final String fileName;
    public final String saveFilePrefix;
    public final boolean stopLoopWhenFinished;
    public final long requiredTimeInGain;

    public FutureErrorConsumer(String fileName, String saveFilePrefix, boolean stopLoopWhenFinished, long requiredTimeInGain) {
        this.fileName = fileName;
        this.saveFilePrefix = saveFilePrefix;
        this.stopLoopWhenFinished = stopLoopWhenFinished;
        this.requiredTimeInGain = requiredTimeInGain;
    }

    /** The media id the clip plays under. */
    public final String getId() {
        return saveFilePrefix;
    }
}
