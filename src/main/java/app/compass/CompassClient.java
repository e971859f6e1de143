/*
 * Binder callback interface with three no-argument calls, plus a Stub that receives them and a
 * Proxy that sends them. A holder of an IBinder passes it to asInterface, which hands back the
 * local object when the binder was created in this process and otherwise wraps it in a Proxy. Each
 * Proxy method writes the descriptor into a fresh Parcel, sends its fixed code, waits, and reads
 * back any exception. onTransact in the Stub checks the same descriptor, calls the matching
 * abstract method and writes a no-exception header, so both sides must agree on the descriptor
 * string as well as the codes.
 */
package app.compass;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface for calls back to the client. Codes 1 to 3 are onTorchOn, onSosOn and onOff,
 * and Stub and Proxy must keep them identical.
 */
public interface CompassClient extends IInterface {
    public abstract void onSosOn() throws RemoteException;
    public abstract void onOff() throws RemoteException;
    public abstract void onTorchOn() throws RemoteException;

    public static abstract class Stub extends Binder implements CompassClient {

        public Stub() {
            // attachInterface registers this object under the descriptor, so queryLocalInterface
            // in the same process returns it directly and no Proxy is built.
            this.attachInterface(this, "android.compass.ICompassClient");
        }

        public static CompassClient asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("android.compass.ICompassClient");
                // A remote binder yields null from queryLocalInterface and gets wrapped in a
                // Proxy; the instanceof check also sends a local object of some other type down
                // the Proxy path.
                return iin != null && iin instanceof CompassClient?(CompassClient)iin:new CompassClient.Stub.Proxy(obj);
            }
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch(code) {
                case 1:
                    // enforceInterface rejects a Parcel whose leading token is not this
                    // descriptor, pairing with the writeInterfaceToken call each Proxy method
                    // makes first.
                    data.enforceInterface("android.compass.ICompassClient");
                    this.onTorchOn();
                    // The no-exception header is what the Proxy's readException consumes before
                    // returning normally.
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface("android.compass.ICompassClient");
                    this.onSosOn();
                    reply.writeNoException();
                    return true;
                case 3:
                    data.enforceInterface("android.compass.ICompassClient");
                    this.onOff();
                    reply.writeNoException();
                    return true;
                // INTERFACE_TRANSACTION is the Binder-defined descriptor query; answering with the
                // string lets a caller identify the interface.
                case INTERFACE_TRANSACTION:
                    reply.writeString("android.compass.ICompassClient");
                    return true;
                default:
                    // Codes this interface does not know fall back to Binder's own handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy implements CompassClient {
            /**
             * The remote binder every transact goes through; asBinder returns it, not the Proxy.
             */
            public IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public void onTorchOn() {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();

                    try {
                        _data.writeInterfaceToken("android.compass.ICompassClient");
                        // Flags 0 make the call synchronous, so it returns only after the Stub has
                        // written its reply.
                        this.mRemote.transact(1, _data, _reply, 0);

                        try {
                            // readException rethrows an exception the remote side recorded in the
                            // reply, or just consumes the no-exception header.
                            _reply.readException();
                        } catch (Throwable exception) {
                            throw rethrow(exception);
                        }
                    } finally {
                        // The finally returns both Parcels to the pool even when transact or
                        // readException throws.
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable exception) {
                    // This method declares no checked exception, so a RemoteException from
                    // transact leaves through rethrow with its own type.
                    throw rethrow(exception);
                }

            }

            public void onSosOn() {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();

                    try {
                        _data.writeInterfaceToken("android.compass.ICompassClient");
                        // Code 2 reaches case 2 of onTransact, which calls onSosOn.
                        this.mRemote.transact(2, _data, _reply, 0);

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

            public void onOff() {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();

                    try {
                        _data.writeInterfaceToken("android.compass.ICompassClient");
                        // Code 3 reaches case 3 of onTransact, which calls onOff.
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

            // Rethrows a checked exception without declaring it
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                // The cast is erased at runtime, so the original object is thrown whatever its
                // type; the RuntimeException return type only lets callers write "throw
                // rethrow(e)" to end the method.
                throw (T) thrown;
            }
        }
    }
}
