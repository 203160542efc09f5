/*
 * Passes a caller-chosen file name, save prefix, loop-stop flag and required gain time unchanged
 * to FutureErrorConsumer.
 */
package app.audio;

public final class ConfigurableAudioClip extends FutureErrorConsumer {
    public ConfigurableAudioClip(String fileName, String saveFilePrefix, boolean stopLoopWhenFinished, long requiredTimeInGain) {
        super(fileName, saveFilePrefix, stopLoopWhenFinished, requiredTimeInGain);
    }
}
