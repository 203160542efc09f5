// Hand-on under the tree's other name: SeldaRoContent's name for a destination's content scope (see app.theme.AppThemeHolder).
package theme

typealias AppThemeHolder = app.theme.AppThemeHolder
