// The restore lambda of Compose's Saver(save, restore).
package functions

typealias RestoreFunction = (Any?) -> Any?
