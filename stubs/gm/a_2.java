// Stand-in for the com.zenvoto SDK's static request-id helper (obfuscated gm.a_2; the SDK can't be had): a new random id each call.
package gm;

public final class a_2 {
    public static String a() {
        return new uuid.UUIDProvider().provideId();
    }
}
