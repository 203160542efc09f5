package app.audio;

/**
 * Hands all four clip settings supplied by its caller unchanged to the FutureErrorConsumer
 * constructor.
 */
public final class CustomAudioClip extends FutureErrorConsumer {
    public CustomAudioClip(String fileName, String saveFilePrefix, boolean stopLoopWhenFinished, long requiredTimeInGain) {
        super(fileName, saveFilePrefix, stopLoopWhenFinished, requiredTimeInGain);
    }
}
