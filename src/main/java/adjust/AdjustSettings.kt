// Missing project class, written from its one caller (ServiceFactory binding 139): the Adjust app token picked for the build variant.
package adjust

class AdjustSettings(val appToken: String)
