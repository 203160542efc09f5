// Name the decompiled code gives appcompat's ActionMenuPresenter (package-private there; its public base class BaseMenuPresenter stands for it).
package actionmenu

typealias OverflowMenuPresenter = androidx.appcompat.view.menu.BaseMenuPresenter
