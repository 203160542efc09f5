package app.push4;

/**
 * Interface exposing the shared Companion.INSTANCE as its Companion constant.
 */
public interface ZenvotoApi {

    Companion Companion = app.push4.Companion.INSTANCE;
}
