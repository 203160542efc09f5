// Stand-in for the com.zenvoto SDK's stored value types (the SDK is not served).
package qm;

public enum g_2 {
    STRING,
    STRING_SET,
    INT,
    LONG,
    FLOAT,
    BOOLEAN
}
