package app.aidl;

import android.os.IInterface;

/**
 * Declares no methods of its own; only asBinder comes from IInterface.
 */
public interface RemoteCallbackInterface extends IInterface {}
