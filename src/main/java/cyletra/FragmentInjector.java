package cyletra;

/** The fragment component's Hilt injector interface. */
public interface FragmentInjector {
}
