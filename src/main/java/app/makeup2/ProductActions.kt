// Missing project classes, written from their caller (DispatchingLambda's ProductViewModel kind, beside OnColorSelected): the product
// sheet's other two actions, closing it and asking for the product's info; they carry nothing.
package app.makeup2

data object OnDismiss

data object OnInfoClicked
