/*
 * Value wrapper for a list of looks. equals and hashCode delegate to the list, so two wrappers
 * match only when they hold equal elements in the same order.
 */
package app.product3;

import java.util.ArrayList;

public final class Looks {
    public final ArrayList looks;

    public Looks(ArrayList looks) {
        this.looks = looks;
    }

    @Override
    public String toString() {
        return "Looks(looks=" + looks + ")";
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Looks)) {
            return false;
        }
        return this.looks.equals(((Looks) obj).looks);
    }

    @Override
    public int hashCode() {
        return looks.hashCode();
    }
}
