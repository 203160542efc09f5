/*
 * Forwards the caller's file name, save prefix, loop-stop flag and required gain time straight to
 * FutureErrorConsumer.
 */
package app.audio;

public final class ParameterizedAudioClip extends FutureErrorConsumer {
    public ParameterizedAudioClip(String fileName, String saveFilePrefix, boolean stopLoopWhenFinished, long requiredTimeInGain) {
        super(fileName, saveFilePrefix, stopLoopWhenFinished, requiredTimeInGain);
    }
}
