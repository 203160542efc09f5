// Missing project class, written from its caller: AudioInstructionScheduler asks it for the player that plays the instructions now.
package playback

import app.audio.ExoAudioPlayer

class AudioPlayerHolder(val audioPlayer: ExoAudioPlayer)
