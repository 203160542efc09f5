package analysis

/** The country state that u_2 kind 10 hands to AppUtils.showModeContent; nothing in the tree creates that kind or reads a member. */
class CountryState
