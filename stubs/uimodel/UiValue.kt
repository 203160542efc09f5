// Stand-in for the unidentified Compose value MultiRoleHolder kind 16 keeps in a state (only held, never called).
package uimodel

typealias UiValue = Any
