/*
 * Declares two remote calls and an AIDL-style Stub and Proxy pair. asInterface returns the local
 * implementation when the binder belongs to this process; otherwise it wraps the binder in a Proxy
 * that turns each call into a Parcel transaction.
 */
package youtube.player;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the remote IYouTubeService.
 */
public interface YouTubeService extends IInterface {
    IBinder getBinder() throws RemoteException;

    void setFullscreen(boolean fullscreen) throws RemoteException;

    abstract class Stub extends Binder implements YouTubeService {
        public static YouTubeService asInterface(IBinder binder) {
            // A null binder gives null, not a proxy.
            if (binder == null) {
                return null;
            }

            // This descriptor must match the one written in each transaction and the one the
            // service side uses.
            IInterface iface = binder.queryLocalInterface("com.google.android.youtube.player.internal.IYouTubeService");
            if (iface != null && iface instanceof YouTubeService) {
                return (YouTubeService) iface;
            }

            // Each call for a remote binder builds a new Proxy.
            return new YouTubeService.Stub.Proxy(binder);
        }

        private static final class Proxy implements YouTubeService {
            private IBinder remote;

            Proxy(IBinder binder) {
                this.remote = binder;
            }

            public final IBinder asBinder() {
                return this.remote;
            }

            public final void setFullscreen(boolean fullscreen) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.google.android.youtube.player.internal.IYouTubeService");
                    // The boolean is sent as an int, 1 or 0.
                    data.writeInt(fullscreen ? 1 : 0);
                    // Transaction code 3 is setFullscreen and code 1 is getBinder; both must match
                    // the service's codes.
                    this.remote.transact(3, data, reply, 0);
                    // Throws any exception the remote side wrote into the reply.
                    reply.readException();
                } finally {
                    // The parcels are recycled even when the transaction or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            public final IBinder getBinder() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                IBinder binder;
                try {
                    data.writeInterfaceToken("com.google.android.youtube.player.internal.IYouTubeService");
                    this.remote.transact(1, data, reply, 0);
                    reply.readException();
                    // The result is the binder the service wrote into the reply.
                    binder = reply.readStrongBinder();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return binder;
            }
        }
    }
}
