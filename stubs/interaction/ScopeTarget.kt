// Stand-in for the library type a ScopedRunner hands to its block (the scope target).
package interaction

interface ScopeTarget
