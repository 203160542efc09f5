/*
 * Preset clip for frontalPositioning.aac: class-name prefix, loop-stop true, gain time 4.
 */
package app.audio;

public final class FrontalPositioningAudio extends FutureErrorConsumer {
    public FrontalPositioningAudio() {
        super("frontalPositioning.aac", FrontalPositioningAudio.class.getSimpleName(), true, 4);
    }
}
