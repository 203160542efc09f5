// Missing project class, written from its caller: SylaRexViewModel's first progress state uses DEFAULT.
package animation

/** How the face-scan guide animation is played. */
enum class AnimationMode {
    DEFAULT,
}
