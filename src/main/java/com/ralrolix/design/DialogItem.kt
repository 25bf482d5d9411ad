/*
 * A selectable dialog entry that can be written to a Parcel. Equality and hashCode use only id, so
 * two items with the same id but a different label or selection are equal.
 */
package com.ralrolix.design

import android.os.Parcel
import android.os.Parcelable

class DialogItem(
        val id: String,
        val label: String,
        var isSelected: Boolean
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = DialogItemCreator()
    }

    /**
     * Reads the fields in the order writeToParcel writes them: id, label, then a selection byte.
     * Any nonzero byte counts as selected.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readByte() != 0.toByte()
    )

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            // An instance of a subclass never equals an instance of this class.
            javaClass != other?.javaClass -> false
            else -> id == (other as DialogItem).id
        }
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun writeToParcel(destination: Parcel, flags: Int) {
        destination.writeString(id)
        destination.writeString(label)
        destination.writeByte(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class DialogItemCreator : Parcelable.Creator<DialogItem> {
        override fun createFromParcel(parcel: Parcel): DialogItem {
            return DialogItem(parcel)
        }

        override fun newArray(size: Int): Array<DialogItem?> {
            return arrayOfNulls(size)
        }
    }

}
