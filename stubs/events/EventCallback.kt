// Stand-in for an interface of the R8-merged handler whose members are not in the tree (no member of it is called).
package events

interface EventCallback
