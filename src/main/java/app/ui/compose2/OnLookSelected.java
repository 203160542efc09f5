/*
 * Effect value carrying the index of a chosen look. Equality and the hash code depend on
 * selectedIndex alone, so two instances holding the same index compare equal and hash alike.
 */
package app.ui.compose2;

public final class OnLookSelected implements LooksEffect {
    public final int selectedIndex;

    public OnLookSelected(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnLookSelected)) {
            return false;
        }
        // Only instances of this exact effect type can match, and only on the index.
        return this.selectedIndex == ((OnLookSelected) obj).selectedIndex;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.selectedIndex);
    }

    @Override
    public final String toString() {
        return app.compose.ComposeNodes.appendClosing(new StringBuilder("OnLookSelected(selectedIndex="), this.selectedIndex, ')');
    }
}
