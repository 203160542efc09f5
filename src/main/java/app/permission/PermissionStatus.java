package app.permission;

import ed.a_2;

/**
 * Four shared instances with no fields of their own, told apart by which constant is used.
 */
public final class PermissionStatus extends a_2 {
    public static final PermissionStatus granted = new PermissionStatus();
    public static final PermissionStatus denied = new PermissionStatus();
    public static final PermissionStatus blocked = new PermissionStatus();
    public static final PermissionStatus pending = new PermissionStatus();
}
