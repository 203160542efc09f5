/*
 * Enumerates four permission states; declaration order fixes each constant's ordinal.
 */
package app.permission;

public enum PermissionStatus {
    granted,
    denied,
    blocked,
    pending
}
