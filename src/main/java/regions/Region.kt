// Missing project name, joined to the class it stands for: the rows that list regions (app/seldaro/ui/SelectionItemContent)
// draw each one as a colour option.
package regions

typealias Region = app.product3.ColorOption
