/*
 * Defines a Binder service interface with three calls: register a callback with a string and get
 * an int back, unregister a callback by that int, and broadcast an int with an array of strings.
 * Stub.asInterface hands back the local service object or a Proxy. Each Proxy method writes the
 * descriptor token and its arguments in a fixed order, and the Stub's onTransact reads them back
 * in the same order under codes 1, 2 and 3. Register and unregister wait for a reply parcel;
 * broadcast is one-way.
 */
package ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface MultiInstanceInvalidationService extends IInterface {
    void broadcastInvalidation(int i, String[] strArr) throws RemoteException;

    int registerCallback(MultiInstanceInvalidationCallback multiInstanceInvalidationCallback, String str) throws RemoteException;

    void unregisterCallback(MultiInstanceInvalidationCallback multiInstanceInvalidationCallback, int i);

    abstract class Stub extends Binder implements MultiInstanceInvalidationService {
        public Stub() {
            attachInterface(this, "androidx.room.IMultiInstanceInvalidationService");
        }

        public static MultiInstanceInvalidationService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("androidx.room.IMultiInstanceInvalidationService");
            // Same-process objects are used directly; remote ones get a Proxy.
            return (queryLocalInterface == null || !(queryLocalInterface instanceof MultiInstanceInvalidationService)) ? new Proxy(iBinder) : (MultiInstanceInvalidationService) queryLocalInterface;
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            if (i >= 1 && i <= 16777215) {
                // Rejects user-range calls whose parcel lacks this descriptor token.
                parcel.enforceInterface("androidx.room.IMultiInstanceInvalidationService");
            }
            if (i != 1598968902) {
                if (i != 1) {
                    if (i != 2) {
                        if (i != 3) {
                            return super.onTransact(i, parcel, parcel2, i2);
                        }
                        // Broadcast is one-way, so nothing is written to the reply.
                        broadcastInvalidation(parcel.readInt(), parcel.createStringArray());
                    } else {
                        // The callback binder is turned back into a callback through the callback
                        // Stub, so a same-process callback arrives as itself.
                        unregisterCallback(MultiInstanceInvalidationCallback.Stub.asInterface(parcel.readStrongBinder()), parcel.readInt());
                        parcel2.writeNoException();
                    }
                } else {
                    // Reads the binder and then the string, matching the order the Proxy writes
                    // them; the reply carries the no-exception header before the int.
                    int registerCallback = registerCallback(MultiInstanceInvalidationCallback.Stub.asInterface(parcel.readStrongBinder()), parcel.readString());
                    parcel2.writeNoException();
                    parcel2.writeInt(registerCallback);
                }
                return true;
            }
            // For INTERFACE_TRANSACTION, replies with this interface's name.
            parcel2.writeString("androidx.room.IMultiInstanceInvalidationService");
            return true;
        }

        private static class Proxy implements MultiInstanceInvalidationService {
            private IBinder mRemote;

            Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public int registerCallback(MultiInstanceInvalidationCallback multiInstanceInvalidationCallback, String str) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationService");
                    obtain.writeStrongInterface(multiInstanceInvalidationCallback);
                    obtain.writeString(str);
                    this.mRemote.transact(1, obtain, obtain2, 0);
                    // readException rethrows any exception the service recorded, before the int is
                    // read.
                    obtain2.readException();
                    return obtain2.readInt();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void broadcastInvalidation(int i, String[] strArr) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationService");
                    obtain.writeInt(i);
                    obtain.writeStringArray(strArr);
                    // Flag 1 sends the call one-way with no reply parcel, so the caller never
                    // learns whether the broadcast was handled.
                    this.mRemote.transact(3, obtain, null, 1);
                } finally {
                    obtain.recycle();
                }
            }

            @Override
            public void unregisterCallback(MultiInstanceInvalidationCallback multiInstanceInvalidationCallback, int i) {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationService");
                    obtain.writeStrongInterface(multiInstanceInvalidationCallback);
                    obtain.writeInt(i);
                    this.mRemote.transact(2, obtain, obtain2, 0);
                    obtain2.readException();
                } catch (RemoteException e) {
                    // The service is gone, so there is nothing left to unregister from.
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }
}
