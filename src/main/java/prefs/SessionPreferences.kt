// Missing project class, written from its one caller (ServiceFactory binding 13, which builds it with no arguments; nothing reads it).
package prefs

class SessionPreferences
