package app.audio;

/**
 * One audio instruction: the clip's file name, the id it plays under (saveFilePrefix, the class
 * name for the fixed clips), whether it waits in the queue behind other instructions (one that
 * does not plays at once), and how many seconds it plays.
 */
public abstract class FutureErrorConsumer {
    public final String fileName;
    public final String saveFilePrefix;
    public final boolean isQueueable;
    public final long requiredTimeInGain;

    public FutureErrorConsumer(String fileName, String saveFilePrefix, boolean isQueueable, long requiredTimeInGain) {
        this.fileName = fileName;
        this.saveFilePrefix = saveFilePrefix;
        this.isQueueable = isQueueable;
        this.requiredTimeInGain = requiredTimeInGain;
    }

    /** How long the clip plays, in milliseconds. */
    public final long getDurationMillis() {
        return requiredTimeInGain * 1000L;
    }

    /** The media id the clip plays under. */
    public final String getId() {
        return saveFilePrefix;
    }
}
