/*
 * Releases one resource when its Compose disposable is disposed. The constructor stores a target
 * object and a kind, and dispose casts the target to the type that kind expects and runs that
 * type's cleanup. The cleanups range from clearing a field or setting a flag to dismissing
 * dialogs, unregistering launchers and listeners, cancelling a pending job, and removing a popup
 * view from its window. A target of the wrong type for its kind fails with ClassCastException at
 * dispose time.
 */
package androidx.compose.foundation.lazy.layout;

import android.view.ActionMode;
import androidx.lifecycle.ViewTreeLifecycleOwner;

import activity.BackHandlerRegistration;
import activity.LauncherHolder;
import activity.ListenerRegistration;

import app.tasks2.TaskEffect;
import app.topbar.SheetDialog;
import app.topbar.ToggleController;

import dialog.DialogWindow;
import dialog.PopupView;

import media.MediaHolder;
import media.MediaResource;

import menu.MenuState;

import platform.PlatformSession;

import result.ActivityLauncher;

import tasks.TaskHandle;

import app.deeplink.ToolbarController;

public final class v_2 implements androidx.compose.runtime.h0_2 {
    /**
     * Cleanup selector; any value above 12 falls through to closing the held media resource.
     */
    public final int a;
    public final Object b;

    public v_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override // androidx.compose.runtime.h0_2
    public final void dispose() {
        switch (this.a) {
            case 0:
                ((w_2) this.b).d = null;
                break;
            case 1:
                // The outgoing c1_2 gets a = false before holder.c is cleared; when current is
                // null, only the slot is cleared.
                n0_2 holder = (n0_2) this.b;
                c1_2 current = holder.c;
                if (current != null) {
                    current.a = false;
                }
                holder.c = null;
                break;
            case 2:
                ((i0_2) this.b).f = true;
                break;
            case 3:
                // The dialog is dismissed before its composition is disposed, and kind 11 keeps
                // the same order.
                SheetDialog sheetDialog = (SheetDialog) this.b;
                sheetDialog.dismiss();
                sheetDialog.composition.dispose();
                break;
            case 4:
                ActivityLauncher launcher = ((LauncherHolder) this.b).launcher;
                // Disposing before the launcher is set throws instead of doing nothing.
                if (launcher == null) {
                    throw new IllegalStateException("Launcher has not been initialized");
                }
                launcher.unregister();
                break;
            case 5:
                ((BackHandlerRegistration) this.b).remove();
                break;
            case 6:
                ((ListenerRegistration) this.b).remove();
                break;
            case 7:
                // A waiting continuation is resumed with null through w; when none is waiting,
                // nothing happens.
                ez.k continuation = ((ToggleController) this.b).continuation;
                if (continuation != null) {
                    continuation.w(null);
                    break;
                }
                break;
            case 8:
                ((PlatformSession) this.b).end();
                break;
            case 9:
                ((TaskEffect) this.b).onDispose.invoke();
                break;
            case 10:
                ToolbarController toolbar = (ToolbarController) this.b;
                MenuState menuState = toolbar.menuState;
                // Teardown cancels the job, clears the menu and then finishes the action mode. The
                // field is then nulled, so a later dispose finds no mode to finish.
                TaskHandle job = menuState.job;
                if (job != null) {
                    job.cancel();
                }
                menuState.clear();
                ActionMode actionMode = toolbar.actionMode;
                if (actionMode != null) {
                    actionMode.finish();
                }
                toolbar.actionMode = null;
                break;
            case 11:
                DialogWindow dialogWindow = (DialogWindow) this.b;
                dialogWindow.dismiss();
                dialogWindow.composition.dispose();
                break;
            case 12:
                // The popup's composition is disposed first. Then its lifecycle owner link is
                // cleared and the view is removed from the window manager synchronously.
                PopupView popup = (PopupView) this.b;
                popup.disposeComposition();
                popup.getClass();
                ViewTreeLifecycleOwner.set(popup, null);
                popup.windowManager.removeViewImmediate(popup);
                break;
            default:
                // Only a non-null current resource is closed, and the holder's value itself is
                // left in place.
                MediaResource resource = (MediaResource) ((MediaHolder) this.b).current.getValue();
                if (resource != null) {
                    resource.close();
                    break;
                }
                break;
        }
    }
}
