/*
 * Immutable value holding a stream's volume level and mute flag, with equality over both fields
 * and a readable toString.
 */
package volume;

import text.TextBuilder;

/**
 * State of an audio stream's volume.
 * @property streamVolume the current volume level of the stream
 * @property isStreamMute whether the stream is muted
 * */
public final class StreamVolumeState {

    public final int streamVolume;

    public final boolean isStreamMute;

    public StreamVolumeState(int streamVolume, boolean isStreamMute) {
        this.streamVolume = streamVolume;
        this.isStreamMute = isStreamMute;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof StreamVolumeState)) return false;
        StreamVolumeState volumeState = (StreamVolumeState) other;
        // Both fields must match, so equal states always share a hash code.
        if (streamVolume != volumeState.streamVolume) return false;
        if (isStreamMute != volumeState.isStreamMute) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // For example, volume 5 and unmuted gives 5*31 + Boolean.hashCode(false) = 155 + 1237 =
        // 1392.
        return (Integer.hashCode(streamVolume) * 31) + Boolean.hashCode(isStreamMute);
    }

    @Override
    public String toString() {
        // The prefix ends at "isStreamMute=", and TextBuilder receives the flag and the closing
        // parenthesis to finish the text.
        return TextBuilder.appendFlagAndToString(
                new StringBuilder("StreamVolumeState(streamVolume=").append(streamVolume).append(", isStreamMute="),
                isStreamMute,
                ')');
    }
}
