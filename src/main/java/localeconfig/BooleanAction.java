package localeconfig;

/** Companion holder of com.talsarex.base.locale.LocaleInitializer; it has no members of its own. */
public final class BooleanAction {
}
