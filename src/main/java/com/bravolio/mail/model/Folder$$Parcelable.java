/*
 * Wraps a Folder so it can pass through an Android Parcel, writing and reading its fields in one
 * fixed order. The CREATOR rebuilds a wrapper by calling read with a new IdentityCollection, and
 * writeToParcel calls write with a new one. That collection maps each instance to an int token, so
 * an object met twice is sent as its token only. write and read must list the fields in the same
 * order with the same types, because the Parcel carries no field names.
 */
package com.bravolio.mail.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Folder$$Parcelable
    implements Parcelable, ParcelWrapper<Folder> {
  private Folder folder$$0;
  /**
   * Android uses this to rebuild the wrapper; each parcel gets its own identity collection, so
   * tokens never carry over between parcels.
   */
  public static final Parcelable.Creator<Folder$$Parcelable> CREATOR = new Parcelable.Creator<Folder$$Parcelable>() {
@Override
    public Folder$$Parcelable createFromParcel(Parcel parcel$$1) {
      return new Folder$$Parcelable(read(parcel$$1, new IdentityCollection()));
    }
@Override
    public Folder$$Parcelable[] newArray(int size) {
      return new Folder$$Parcelable[size];
    }
  };

  public Folder$$Parcelable(Folder folder$$2) {
    folder$$0 = folder$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$3, int flags) {
    write(folder$$0, parcel$$3, flags, new IdentityCollection());
  }

  public static void write(Folder folder$$1, Parcel parcel$$5, int flags$$1, IdentityCollection identityMap$$1) {
    // An instance already written yields a token other than -1, and only that token is written,
    // with no fields.
    int identity$$1 = identityMap$$1.getKey(folder$$1);
    if (identity$$1 != -1) {
      parcel$$5.writeInt(identity$$1);
    } else {
      // A new instance is registered first and its token is written ahead of its fields; read
      // later uses that token as its lookup key.
      parcel$$5.writeInt(identityMap$$1.put(folder$$1));
      parcel$$5.writeString(folder$$1.next);
      parcel$$5.writeInt(folder$$1.qualified ? 1 : 0);
      parcel$$5.writeLong(folder$$1.refreshed);
      parcel$$5.writeLong(folder$$1.unread);
      parcel$$5.writeInt(folder$$1.unreadUpdated ? 1 : 0);
      Folder.FolderType folderType = folder$$1.folderType;
      parcel$$5.writeString(folderType == null ? null : folderType.name());
      // The nullable Long is framed by a marker int: -1 means null and 1 means a long follows.
      // read treats any negative marker as null.
      if (folder$$1.parentId == null) {
        parcel$$5.writeInt(-1);
      } else {
        parcel$$5.writeInt(1);
        parcel$$5.writeLong(folder$$1.parentId.longValue());
      }
      parcel$$5.writeString(folder$$1.remoteId);
      parcel$$5.writeLong(folder$$1.accountId);
      parcel$$5.writeLong(folder$$1.total);
      parcel$$5.writeInt(folder$$1.nextUpdated ? 1 : 0);
      parcel$$5.writeString(folder$$1.name);
      parcel$$5.writeString(folder$$1.etag);
      parcel$$5.writeLong(folder$$1.id);
      parcel$$5.writeString(folder$$1.validity);
    }
  }

  public static Folder read(Parcel parcel$$6, IdentityCollection identityMap$$3) {
    int token$$1 = parcel$$6.readInt();
    // A known token returns the earlier instance. A token that is still only reserved means that
    // instance is not finished yet, so the loop is reported instead.
    if (identityMap$$3.containsKey(token$$1)) {
      if (identityMap$$3.isReserved(token$$1)) { throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory."); }
      return (Folder) identityMap$$3.get(token$$1);
    }
    // reserve a slot first so that a reference loop back to this instance is detected
    int reservation$$0 = identityMap$$3.reserve();
    Folder folder$$3 = new Folder();
    identityMap$$3.put(reservation$$0, folder$$3);
    folder$$3.next = parcel$$6.readString();
    folder$$3.qualified = parcel$$6.readInt() == 1;
    folder$$3.refreshed = parcel$$6.readLong();
    folder$$3.unread = parcel$$6.readLong();
    folder$$3.unreadUpdated = parcel$$6.readInt() == 1;
    String fold = parcel$$6.readString();
    // Enum.valueOf throws IllegalArgumentException if the written name is not a FolderType
    // constant.
    folder$$3.folderType = fold == null ? null : Enum.valueOf(Folder.FolderType.class, fold);
    folder$$3.parentId = parcel$$6.readInt() < 0
                            ? null : Long.valueOf(parcel$$6.readLong());
    folder$$3.remoteId = parcel$$6.readString();
    folder$$3.accountId = parcel$$6.readLong();
    folder$$3.total = parcel$$6.readLong();
    folder$$3.nextUpdated = parcel$$6.readInt() == 1;
    folder$$3.name = parcel$$6.readString();
    folder$$3.etag = parcel$$6.readString();
    folder$$3.id = parcel$$6.readLong();
    folder$$3.validity = parcel$$6.readString();
    identityMap$$3.put(token$$1, folder$$3);
    return folder$$3;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public Folder getParcel() {
    return folder$$0;
  }

}
