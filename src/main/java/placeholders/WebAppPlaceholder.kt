package placeholders

/** What u_2 kind 25 hands to WebAppLauncher.render beside the web view; nothing creates that kind or reads a member. */
class WebAppPlaceholder
