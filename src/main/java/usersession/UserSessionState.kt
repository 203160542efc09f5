// Missing project class, written from its one caller (ServiceFactory binding 130, which builds it with no arguments; nothing reads it).
package usersession

class UserSessionState
