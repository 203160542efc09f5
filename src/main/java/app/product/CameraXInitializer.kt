// Missing project class, written from its subclasses (ImageEntry, SpannableItem, SpannedItem): the base of the items a transaction's payload view lists, Chucker's TransactionPayloadItem.
package app.product

abstract class CameraXInitializer
