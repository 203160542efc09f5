/*
 * Wraps Android manifest permission strings. Three shared instances cover camera, fine location
 * and notification posting, and the public constructor accepts any other permission string.
 */
package app.permission;

public final class AndroidPermission extends PermissionConstant {

    public static final AndroidPermission camera = new AndroidPermission("android.permission.CAMERA");
    public static final AndroidPermission fineLocation = new AndroidPermission("android.permission.ACCESS_FINE_LOCATION");

    public static final AndroidPermission postNotifications =
            new AndroidPermission("android.permission.POST_NOTIFICATIONS");

    public AndroidPermission(String name) {
        super(name);
    }
}
