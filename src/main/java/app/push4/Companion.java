package app.push4;

public final class Companion {

    /**
     * One shared instance, which ZenvotoApi.Companion also refers to.
     */
    public static final Companion INSTANCE = new Companion();
}
