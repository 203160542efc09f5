// Stand-in for Play services' Feature: a named service capability and its version.
package dq;

public final class c_2 {
    public final String a;
    private final long version;

    public c_2(String name, long version) {
        this.a = name;
        this.version = version;
    }

    public long a() {
        return version;
    }
}
