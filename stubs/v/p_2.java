// Stand-in for the enum helpers R8 left for number-coded enums (here the installations RegistrationStatus, coded 1..n).
package v;

public final class p_2 {
    private p_2() {
    }

    /** The stored ordinal of a status code (code 1 is ordinal 0). */
    public static int k(int code) {
        if (code == 0) {
            throw new NullPointerException("code");
        }
        return code - 1;
    }

    /** All codes of an enum with count constants, in order: 1..count. */
    public static int[] n(int count) {
        int[] codes = new int[count];
        for (int i = 0; i < count; i++) {
            codes[i] = i + 1;
        }
        return codes;
    }
}
