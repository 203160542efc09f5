package app.camera4;

/** FaceYawClassifier's companion object; it declares no members. */
public final class ConfigurationCallable {
}
