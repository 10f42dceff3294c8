/*
 * Flattens a ListSelection into an Android Parcel and back, using an identity map so an instance
 * met twice in one write is stored once and read back as the same object. For a new instance the
 * stream holds its identity key, count, ids, unreadCount and unflaggedCount, and read must consume
 * the fields in exactly the order write produces them.
 */
package com.bravolio.mail.folder;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ListSelection$$Parcelable implements Parcelable, ParcelWrapper<ListSelection> {
    private ListSelection listSelection;

    public ListSelection$$Parcelable(ListSelection listSelection) {
        this.listSelection = listSelection;
}

    public static ListSelection read(Parcel p_in,
                                                  IdentityCollection p_identityMap) {
        // The first int is always the identity key; a key already in the map means this instance
        // was read earlier in the same stream and is returned shared.
        int t_pcnt = p_in.readInt();
        if (p_identityMap.containsKey(t_pcnt)) {
            if (p_identityMap.isReserved(t_pcnt)) {
                throw new ParcelerRuntimeException(
                        "An instance loop was detected whild building Parcelable and deseralization " +
                                "cannot continue.  This error is most likely due to using " +
                                "@ParcelConstructor or @ParcelFactory.");
            }
            return (ListSelection) p_identityMap.get(t_pcnt);
        }
        // Reserve an identity before creating the object, in case it references itself
        int t_hash = p_identityMap.reserve();
        ListSelection t_inst = new ListSelection();
        p_identityMap.put(t_hash, t_inst);
        t_inst.count = p_in.readInt();
        List<Long> ids = null;
        int ids_size = p_in.readInt();
        if(ids_size >= 0) {
            // A size of -1 stands for a null list, which stays null; a size of 0 gives an empty
            // list.
            ids = new ArrayList<>(ids_size);
            for(int counter = 0; counter < ids_size; counter++) {
                // Each element starts with a marker int: negative means null, otherwise a long
                // follows. Example: ids [7, null] are written as 2, then 1 and 7L, then -1.
                ids.add(p_in.readInt() < 0 ? null : (Long)p_in.readLong());
            }
        }
        t_inst.ids = ids;
        t_inst.unreadCount = p_in.readInt();
        t_inst.unflaggedCount = p_in.readInt();

        // The instance is also stored under the key from the stream, so later references to that
        // key resolve to it.
        p_identityMap.put(t_pcnt, t_inst);


        return t_inst;
    }


    public static void write(
            ListSelection listSelection,
            Parcel p_parcel,
            int p_flags,
            IdentityCollection p_identityMap) {
        // An already written instance is stored as its identity only
        int idx = p_identityMap.getKey(listSelection);
        if (idx != -1) {
            p_parcel.writeInt(idx);
        } else {

            // put assigns the key that is written here, so a reader that meets this key again gets
            // the shared instance.
            p_parcel.writeInt(p_identityMap.put(listSelection));
            p_parcel.writeInt(listSelection.count);
            {
                if(listSelection.ids == null) {
                    p_parcel.writeInt(-1);
                } else {
                    p_parcel.writeInt(listSelection.ids.size());
                    for(Long ids_elm : listSelection.ids) {
                        if(ids_elm == null) {
                            p_parcel.writeInt(-1);
                        } else {
                            p_parcel.writeInt(1);
                            p_parcel.writeLong(ids_elm);
                        }
                    }
                }
            }
            p_parcel.writeInt(listSelection.unreadCount);
            p_parcel.writeInt(listSelection.unflaggedCount);
        }
    }


    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel p_out, int p_flags) {
        // Each top-level write and read starts with a new identity map, so sharing only spans one
        // parcel operation.
        write(this.listSelection, p_out, p_flags, new IdentityCollection());
    }

    @Override
    public ListSelection getParcel() {
        return this.listSelection;
    }

    public static final Creator<ListSelection$$Parcelable> CREATOR = new Creator<ListSelection$$Parcelable>() {
        @Override public ListSelection$$Parcelable createFromParcel(Parcel p_in) {
            return new ListSelection$$Parcelable( read(p_in, new IdentityCollection()) );
        }

        @Override public ListSelection$$Parcelable[] newArray(int p_size) {
            return new ListSelection$$Parcelable[p_size];
        }

    };

}
