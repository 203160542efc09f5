/*
 * Preset clip for initialPositioningLightDistanceMerged.aac; unlike the issue clips, loop-stop is
 * false and gain time 12.
 */
package app.audio;

public final class InitialPositioningLightAudio extends FutureErrorConsumer {
    public InitialPositioningLightAudio() {
        super("initialPositioningLightDistanceMerged.aac", InitialPositioningLightAudio.class.getSimpleName(), false, 12);
    }
}
