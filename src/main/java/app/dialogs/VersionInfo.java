/*
 * A Parcelable pair of a name and a version number, where the version may be held either as an int
 * or as a long. getVersion resolves the two fields, and equals, hashCode, toString and parcel
 * writing all go through it. Two objects therefore compare equal whenever their resolved versions
 * match, whichever field holds them.
 */
package app.dialogs;

import android.os.Parcel;
import android.os.Parcelable;

import com.talsarex.appstart.domain.MultiRoleHolder;

import creators.IndexedCreator;
import safeparcel.BaseParcelable;
import serialization.ParcelWriter;

import java.util.Arrays;

public final class VersionInfo extends BaseParcelable {
    public static final Parcelable.Creator<VersionInfo> CREATOR = new IndexedCreator(28);
    public final int version;
    public final String name;
    public final long longVersion;

    public VersionInfo(String name, int version, long v) {
        this.name = name;
        this.version = version;
        this.longVersion = v;
    }

    public VersionInfo(String name, long longVersion) {
        this.name = name;
        this.longVersion = longVersion;
        // Here -1 marks the int as unset, and getVersion returns longVersion.
        this.version = -1;
    }

    public final long getVersion() {
        // A longVersion of -1 selects the int. For example, ("a", 5, -1L) resolves to 5 and ("a",
        // 5L) also resolves to 5, so the two are equal.
        return this.longVersion == -1L ? this.version : this.longVersion;
    }

    @Override
    public final boolean equals(Object other) {
        if ((other instanceof VersionInfo)) {
            String otherName = ((VersionInfo) other).name;
            if ((this.name == null ? (otherName == null) : this.name.equals(otherName)) && this.getVersion() == ((VersionInfo) other).getVersion()) {
                return true;
            }

            return false;
        }

        return false;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.name, this.getVersion()});
    }

    @Override
    public final String toString() {
        MultiRoleHolder holder = new MultiRoleHolder(this);
        holder.addEntry(this.name, "name");
        holder.addNumberEntry(this.getVersion(), "version");
        return holder.toString();
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Field 1 is the name, field 2 is the raw int version, and field 3 is the resolved version
        // written as a long, not the stored longVersion.
        int headerStart = ParcelWriter.beginObjectHeader(dest, 20293);
        ParcelWriter.writeString(dest, this.name, 1);
        ParcelWriter.writeFieldHeader(dest, 2, 4);
        dest.writeInt(this.version);
        long versionCode = this.getVersion();
        ParcelWriter.writeFieldHeader(dest, 3, 8);
        dest.writeLong(versionCode);
        ParcelWriter.finishObjectHeader(dest, headerStart);
    }
}
