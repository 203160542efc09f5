/*
 * Two-string record made parcelable through BaseRecord; its CREATOR is a RecordCreator built from
 * the integer 13.
 */
package app.state2;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.RecordCreator;
import app.record.BaseRecord;

public final class ParcelableRecord extends BaseRecord {
    public static final Parcelable.Creator<ParcelableRecord> CREATOR = new RecordCreator(13);

    public ParcelableRecord(String str, String str2) {
        super(str, str2);
    }

    public ParcelableRecord(Parcel parcel) {
        super(parcel);
    }
}
