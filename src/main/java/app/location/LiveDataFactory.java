package app.location;

import app.theme.AdThemePalette;

import androidx.lifecycle.MutableLiveData;

/**
 * Each call to invoke() returns a new MutableLiveData<AdThemePalette>, with no value passed in.
 */
public final class LiveDataFactory extends kotlin.jvm.internal.Lambda<MutableLiveData<AdThemePalette>> implements kotlin.jvm.functions.Function0<MutableLiveData<AdThemePalette>> {
    public static final LiveDataFactory INSTANCE = new LiveDataFactory();

    public LiveDataFactory() {
        super(0);
    }

    @Override
    public final MutableLiveData<AdThemePalette> invoke() {
        return new MutableLiveData<>();
    }
}
