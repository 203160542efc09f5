// Stand-in for Firebase installations' PersistedInstallationEntry as stored: registration status as a number (1 ATTEMPT_MIGRATION .. 5 REGISTER_ERROR).
package mu;

public final class a_2 {
    public final String a;
    public final int b;
    public final String c;
    public final String d;
    public final long e;
    public final long f;
    public final String g;

    public a_2(String firebaseInstallationId, int registrationStatus, String authToken, String refreshToken,
               long expiresInSecs, long tokenCreationEpochInSecs, String fisError) {
        this.a = firebaseInstallationId;
        this.b = registrationStatus;
        this.c = authToken;
        this.d = refreshToken;
        this.e = expiresInSecs;
        this.f = tokenCreationEpochInSecs;
        this.g = fisError;
    }
}
