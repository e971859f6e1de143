/*
 * Defines a one-method Binder callback, deliver(id, Bundle), with a Stub that receives
 * transactions and a Proxy that sends them. Callers wrap an IBinder with asInterface, which
 * returns the local object when one was attached in this process and a Proxy otherwise.
 * Proxy.deliver writes the interface token, the id, then a presence flag and the Bundle, and sends
 * transaction 1. Stub.onTransact reads them in that same order before calling deliver.
 */
package app.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface for delivering a result back to the side that wrote the callback. Code 1 is
 * deliver, and Stub and Proxy must keep it and the descriptor identical.
 */
public interface RemoteCallbackInterface extends IInterface {
    void deliver(int id, Bundle data) throws RemoteException;

    public static abstract class Stub extends Binder implements RemoteCallbackInterface {

        public Stub() {
            // Registers this object under the descriptor so queryLocalInterface in asInterface
            // finds it in-process and no Proxy is needed.
            this.attachInterface(this, "app.aidl.RemoteCallbackInterface");
        }

        public static RemoteCallbackInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("app.aidl.RemoteCallbackInterface");
                // The instanceof check keeps a local interface of another type from being cast;
                // such a binder gets a Proxy instead.
                return iin != null && iin instanceof RemoteCallbackInterface?(RemoteCallbackInterface)iin:new RemoteCallbackInterface.Stub.Proxy(obj);
            }
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch(code) {
                case 1:
                    // Throws if the token Proxy wrote with writeInterfaceToken does not match,
                    // before any argument is read.
                    data.enforceInterface("app.aidl.RemoteCallbackInterface");
                    int _arg0 = data.readInt();
                    // A flag of 0 means Proxy wrote no Bundle, so deliver receives null.
                    Bundle _arg1 = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    this.deliver(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                // Answers descriptor queries with the same string the other side checks.
                case INTERFACE_TRANSACTION:
                    reply.writeString("app.aidl.RemoteCallbackInterface");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy implements RemoteCallbackInterface {
            public IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public void deliver(int id, Bundle data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("app.aidl.RemoteCallbackInterface");
                    _data.writeInt(id);
                    if (data != null) {
                        _data.writeInt(1);
                        data.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Flags 0 make this a blocking call, and readException rethrows any exception
                    // the remote side wrote into the reply.
                    this.mRemote.transact(1, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    // Recycled in finally so both parcels go back to the pool even when transact
                    // or readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
