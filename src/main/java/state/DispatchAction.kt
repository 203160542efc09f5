// Missing project class, written from its one caller: ParcelCreator kind 17 builds it empty, then reads its index from the parcel.
package state

class DispatchAction {
    var index: Int = 0
}
