/*
 * Builds a space-separated name/version string from a fixed set at construction, and later extends
 * it with whatever LibraryVersion entries the source adapter's HashSet holds when describe is
 * called. The source must therefore be an ObjectAdapter whose delegate is a HashSet, as its
 * default int-constructor branch creates.
 */
package versions;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class LibraryVersionList {
    public final String joined;
    public final ObjectAdapter source;

    public LibraryVersionList(Set<LibraryVersion> set, ObjectAdapter objectAdapter) {
        this.joined = joinEntries(set);
        this.source = objectAdapter;
    }

    /**
     * Each entry is written as name/version, with one space between entries and none after the
     * last: {a 1.0, b 2} gives "a/1.0 b/2" in the set's iteration order. An empty set yields "".
     */
    public static String joinEntries(Set<LibraryVersion> set) {
        StringBuilder sb = new StringBuilder();
        Iterator it = set.iterator();
        while (it.hasNext()) {
            LibraryVersion libraryVersion = (LibraryVersion) it.next();
            sb.append(libraryVersion.libraryName);
            sb.append('/');
            sb.append(libraryVersion.version);
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    // Appends the entries currently held in the source's set to the fixed list.
    public final String describe() {
        String str = this.joined;
        ObjectAdapter objectAdapter = this.source;
        Set set;
        // The cast means the delegate must be a HashSet. The lock is held only while the
        // unmodifiable view is created.
        synchronized ((HashSet) objectAdapter.delegate) {
            set = Collections.unmodifiableSet((HashSet) objectAdapter.delegate);
        }
        // With no extra entries the fixed text is returned unchanged, so no trailing space is
        // added.
        if (set.isEmpty()) {
            return str;
        }
        StringBuilder sb = new StringBuilder().append(str).append(' ');
        Set set2;
        synchronized ((HashSet) objectAdapter.delegate) {
            set2 = Collections.unmodifiableSet((HashSet) objectAdapter.delegate);
        }
        return sb.append(joinEntries(set2)).toString();
    }
}
