// Missing project class, written from its one caller (ServiceFactory binding 144, which builds it with no arguments; nothing reads it).
package skinresults

class SkinResultCache
