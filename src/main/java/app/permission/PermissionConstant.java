/*
 * Base for named permission constants; the name is fixed at construction.
 */
package app.permission;

public abstract class PermissionConstant {
    public final String name;

    public PermissionConstant(String name) {
        this.name = name;
    }
}
