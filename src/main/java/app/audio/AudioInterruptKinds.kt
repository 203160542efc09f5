// Missing project types, written from their caller: AudioInstructionScheduler lets an instruction of these kinds interrupt the one that is playing (an override only an exclusive one).
package app.audio

/** Plays alone; its class name is the media id the scheduler checks. */
interface ExclusiveAudio

/** Replaces whatever plays, an exclusive instruction included. */
interface OverrideAudio

/** Interrupts the instruction that is playing. */
interface InterruptAudio

/** Always plays at once. */
interface ForcedAudio
