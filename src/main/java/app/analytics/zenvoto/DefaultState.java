package app.analytics.zenvoto;

public final class DefaultState extends InitStepCallable {

    /**
     * A single shared instance; the class holds no state.
     */
    public static final DefaultState DEFAULT = new DefaultState();
}
