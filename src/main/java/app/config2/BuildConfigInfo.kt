// Missing project class, written from its callers: the build's application id and version name.
package app.config2

class BuildConfigInfo(val packageId: String, val versionName: String) : ConfigReporter
