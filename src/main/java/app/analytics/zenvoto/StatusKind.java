/*
 * Defines two shared instances, ACTIVE and INACTIVE, of an empty SkinCareTaskAction subclass.
 */
package app.analytics.zenvoto;

import skincare.SkinCareTaskAction;

public final class StatusKind extends SkinCareTaskAction {

    public static final StatusKind ACTIVE = new StatusKind();
    public static final StatusKind INACTIVE = new StatusKind();
}
