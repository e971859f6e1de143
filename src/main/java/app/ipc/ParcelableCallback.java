/*
 * Carries a callback across processes as a Parcelable by writing a binder into the parcel. The
 * reading side wraps that binder with asInterface. If the writing side has no binder yet, it
 * creates a BinderStub on the first write. Incoming deliver transactions reach that BinderStub,
 * which forwards them to this object's deliver.
 */
package app.ipc;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;

import app.aidl.RemoteCallbackInterface;

@SuppressLint("BanParcelableUsage")
public class ParcelableCallback implements Parcelable {
    public final Handler handler = null;
    public RemoteCallbackInterface binder;

    /**
     * Reads the binder written by writeToParcel; if none was written, asInterface returns null and
     * binder stays null.
     */
    public ParcelableCallback(Parcel in) {
        binder = RemoteCallbackInterface.Stub.asInterface(in.readStrongBinder());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Synchronized so that concurrent writes share one stub instead of each creating its own.
        synchronized (this) {
            if (binder == null) {
                binder = new BinderStub();
            }
            dest.writeStrongBinder(binder.asBinder());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ParcelableCallback> CREATOR = new Creator<ParcelableCallback>() {
        @Override
        public ParcelableCallback createFromParcel(Parcel in) {
            return new ParcelableCallback(in);
        }

        @Override
        public ParcelableCallback[] newArray(int size) {
            return new ParcelableCallback[size];
        }
    };

    /**
     * Empty here; BinderStub calls it with each id and Bundle it receives.
     */
    public void deliver(int id, Bundle data) {
    }

    public class DeliverRunnable implements Runnable {
        public final int id;
        public final Bundle data;

        public DeliverRunnable(int id, Bundle data) {
            this.id = id;
            this.data = data;
        }

        @Override
        public void run() {
            deliver(id, data);
        }
    }

    public class BinderStub extends RemoteCallbackInterface.Stub {
        @Override
        public void deliver(int id, Bundle data) {
            if (handler != null) {
                handler.post(new DeliverRunnable(id, data));
            } else {
                ParcelableCallback.this.deliver(id, data);
            }
        }
    }
}
