package app.zenvoto.field;

/**
 * Base of the results of a Zenvoto in-app pause or resume: enabled, or an error with its cause.
 */
public abstract class ViewState {
}
