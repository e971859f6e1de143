/*
 * Robolectric test of ParcelableCallback's round trip through a Parcel. Writing the original must
 * install a binder stub, and the copy read back must reach the original's deliver both by a direct
 * call on its binder and by an AIDL proxy transaction.
 */
package app.ipc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Parcel;
import app.aidl.RemoteCallbackInterface;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelableCallbackTest {
    /** Parcelled, the callback carries its binder stub; the copy read back reaches the original, also by transaction. */
    @Test
    public void copyDeliversToOriginal() throws Exception {
        // A parcel holding a null binder, used only to construct the original.
        Parcel none = Parcel.obtain();
        none.writeStrongBinder(null);
        none.setDataPosition(0);
        List<Object> got = new ArrayList<>();
        ParcelableCallback original = new ParcelableCallback(none) {
            @Override
            public void deliver(int id, Bundle data) {
                got.add(id);
                got.add(data.getString("k"));
            }
        };
        Parcel parcel = Parcel.obtain();
        original.writeToParcel(parcel, 0);
        assertTrue(original.binder instanceof ParcelableCallback.BinderStub);
        parcel.setDataPosition(0);
        ParcelableCallback copy = ParcelableCallback.CREATOR.createFromParcel(parcel);
        Bundle data = new Bundle();
        data.putString("k", "v");
        copy.binder.deliver(7, data);
        // The proxy marshals the id and the Bundle into a binder transaction, so delivery is
        // checked across parcelling and not just by a direct call.
        new RemoteCallbackInterface.Stub.Proxy(copy.binder.asBinder()).deliver(8, data);
        assertEquals(Arrays.asList(7, "v", 8, "v"), got);
    }
}
