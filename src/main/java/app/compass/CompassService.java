/*
 * Binder interface through which a caller reads two mode values, registers a CompassClient for
 * callbacks and asks the remote side to stop. Stub and Proxy follow the same pattern as
 * CompassClient: asInterface picks the local object or a Proxy, and each Proxy method writes the
 * descriptor, sends a fixed code, reads back any exception and, for the two mode calls, an int.
 * register carries the client's binder, which the Stub turns back into a CompassClient, so calls
 * can later flow in the opposite direction. getCheckedMode and stop let RemoteException propagate
 * as declared, while getMode and register pass it on through the unchecked rethrow helper.
 */
package app.compass;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface. Codes 1 to 4 are getMode, getCheckedMode, register and stop, and Stub and
 * Proxy must keep the same codes and descriptor.
 */
public interface CompassService extends IInterface {
    /**
     * The receiving side gets a CompassClient rebuilt from a binder: the local object in the same
     * process, a CompassClient.Proxy otherwise, or null if null was sent.
     */
    public abstract void register(CompassClient client);
    public abstract void stop() throws RemoteException;
    public abstract int getCheckedMode() throws RemoteException;
    public abstract int getMode();

    public static abstract class Stub extends Binder implements CompassService {

        public Stub() {
            // Registering under the descriptor lets asInterface return this object directly within
            // the same process.
            this.attachInterface(this, "android.compass.ICompass");
        }

        public static CompassService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("android.compass.ICompass");
                // A remote binder, or a local one of another type, is wrapped in a Proxy.
                return iin != null && iin instanceof CompassService?(CompassService)iin:new CompassService.Stub.Proxy(obj);
            }
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch(code) {
                case 1:
                    data.enforceInterface("android.compass.ICompass");
                    // The reply is written as a no-exception header followed by the int, the order
                    // the Proxy reads them in.
                    int _result = this.getMode();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                case 2:
                    data.enforceInterface("android.compass.ICompass");
                    int _result1 = this.getCheckedMode();
                    reply.writeNoException();
                    reply.writeInt(_result1);
                    return true;
                case 3:
                    data.enforceInterface("android.compass.ICompass");
                    // readStrongBinder yields the binder the Proxy wrote; asInterface converts it,
                    // and a null binder becomes a null client.
                    CompassClient _arg0 = app.compass.CompassClient.Stub.asInterface(data.readStrongBinder());
                    this.register(_arg0);
                    reply.writeNoException();
                    return true;
                case 4:
                    data.enforceInterface("android.compass.ICompass");
                    this.stop();
                    reply.writeNoException();
                    return true;
                // Answers the Binder descriptor query so callers can identify the interface.
                case INTERFACE_TRANSACTION:
                    reply.writeString("android.compass.ICompass");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy implements CompassService {
            /**
             * The remote binder every transact is sent through.
             */
            public IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public int getMode() {
                try {
                    int result;
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();

                    try {
                        _data.writeInterfaceToken("android.compass.ICompass");
                        // Code 1 reaches case 1 of onTransact, which calls getMode.
                        this.mRemote.transact(1, _data, _reply, 0);
                        try {
                            _reply.readException();
                            // The int is read only after readException, matching the Stub's order
                            // of header then result.
                            result = _reply.readInt();
                            return result;
                        } catch (Throwable exception) {
                            throw rethrow(exception);
                        }
                    } finally {
                        // The finally still recycles both Parcels after the return value has been
                        // read.
                        _reply.recycle();
                        _data.recycle();
                    }

                } catch (Throwable exception) {
                    // getMode declares no checked exceptions; rethrow lets a RemoteException
                    // through with its own type.
                    throw rethrow(exception);
                }
            }

            public int getCheckedMode() throws RemoteException {
                // Because this method declares RemoteException, a failure from transact propagates
                // directly and no rethrow wrapper is needed.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int _result;
                try {
                    _data.writeInterfaceToken("android.compass.ICompass");
                    // Code 2 reaches case 2 of onTransact, which calls getCheckedMode.
                    this.mRemote.transact(2, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                // _result is assigned only when no exception was thrown, so it is definitely set
                // here.
                return _result;
            }

            public void register(CompassClient client) {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();

                    try {
                        _data.writeInterfaceToken("android.compass.ICompass");
                        // A null client is written as a null binder, which the Stub's asInterface
                        // turns back into null.
                        _data.writeStrongBinder(client != null?client.asBinder() : null);
                        // Code 3 reaches case 3 of onTransact, which reads the binder and calls
                        // register.
                        this.mRemote.transact(3, _data, _reply, 0);
                        try {
                            _reply.readException();
                        } catch (Throwable exception) {
                            throw rethrow(exception);
                        }
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable exception) {
                    throw rethrow(exception);
                }
            }

            public void stop() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("android.compass.ICompass");
                    // Code 4 reaches case 4 of onTransact, which calls stop; the reply carries
                    // only the exception header.
                    this.mRemote.transact(4, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            // Rethrows a checked exception without declaring it
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                // The erased cast rethrows the original Throwable unchanged; the return type only
                // lets callers write "throw rethrow(e)".
                throw (T) thrown;
            }
        }
    }
}
