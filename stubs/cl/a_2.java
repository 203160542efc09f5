// Stand-in for the com.zenvoto SDK's feature enum (the SDK is not served): the two features the app asks about.
package cl;

public enum a_2 {
    MOBILE_ENGAGE,
    PREDICT
}
