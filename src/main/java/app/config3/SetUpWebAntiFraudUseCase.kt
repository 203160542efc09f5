// Missing project class, written from its callers (WebAppStarter holds it; MainActivity.onCreate carries its body inline: unless the
// Forter SDK blocks "shouldInject", the web view gets app.sensors.JavascriptBridge as the `ftr__mob` JS interface).
package app.config3

class SetUpWebAntiFraudUseCase
