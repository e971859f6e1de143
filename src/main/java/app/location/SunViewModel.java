/*
 * Gives a view model a single MutableLiveData of AdThemePalette, created lazily by LiveDataFactory
 * on the first getLiveData call and reused after that.
 */
package app.location;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.theme.AdThemePalette;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class SunViewModel extends ViewModel {
    public final Lazy<MutableLiveData<AdThemePalette>> liveData = LazyKt.lazy(LiveDataFactory.INSTANCE);

    public final MutableLiveData<AdThemePalette> getLiveData() {
        return liveData.getValue();
    }
}
