// Names the decompiled code gives appcompat's menu classes: MenuBuilder, SubMenuBuilder and the two callback interfaces.
package menu

typealias MenuModel = androidx.appcompat.view.menu.MenuBuilder
typealias SubMenuModel = androidx.appcompat.view.menu.SubMenuBuilder
typealias MenuCallback = androidx.appcompat.view.menu.MenuBuilder.Callback
typealias MenuPresenterCallback = androidx.appcompat.view.menu.MenuPresenter.Callback
