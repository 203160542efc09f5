// Stand-in for the unidentified Compose node MultiRoleHolder kind 16 holds (only held, never called).
package uinode

typealias UiNode = Any
