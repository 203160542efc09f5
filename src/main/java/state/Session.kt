// Missing project class, written from its one caller: ParcelCreator kind 18 builds it from the parcel, then reads its enabled flag
// as the next byte. No other field of it is named anywhere, so the constructor reads none.
package state

import android.os.Parcel

class Session(parcel: Parcel) {
    var isEnabled: Boolean = false
}
