/*
 * Holds one system address-book contact and passes it between Android components as a Parcelable.
 * Identity is contact_id alone.
 */
package com.cyrotec.app.mass.relationship.apiEntity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * 系统的通讯录
 */
public class SysContacts implements Parcelable {
    public String contact_id = "";
    public String name = "";
    public String mobile = "";
    public String phone_tag = "";
    public long lastTime = 0;

    public SysContacts() {
    }

    /**
     * Counts a contact as empty when name or mobile is null or empty, or when mobile has fewer
     * than 3 characters; e.g. mobile "12" counts as empty.
     */
    public boolean isEmpty() {
        return this == null || TextUtils.isEmpty(name) || TextUtils.isEmpty(mobile) || mobile.length() < 3;
    }

    /**
     * Compares only contact_id, which must be non-null here and in hashCode or both throw
     * NullPointerException. The empty-string default holds that unless the field is set to null or
     * read as null from a Parcel.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SysContacts sysContacts = (SysContacts) o;

        return contact_id.equals(sysContacts.contact_id);
    }

    @Override
    public int hashCode() {
        return contact_id.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild instances and arrays from a Parcel; it delegates to the
     * protected Parcel constructor.
     */
    public static final Creator<SysContacts> CREATOR = new Creator<SysContacts>() {
        @Override
        public SysContacts createFromParcel(Parcel in) {
            return new SysContacts(in);
        }

        @Override
        public SysContacts[] newArray(int size) {
            return new SysContacts[size];
        }
    };

    /**
     * Writes the fields in a fixed order that the Parcel constructor must read back in the same
     * order, so adding a field means changing both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(contact_id);
        dest.writeString(name);
        dest.writeString(mobile);
        dest.writeString(phone_tag);
        dest.writeLong(lastTime);
    }

    protected SysContacts(Parcel in) {
        contact_id = in.readString();
        name = in.readString();
        mobile = in.readString();
        phone_tag = in.readString();
        lastTime = in.readLong();
    }
}
