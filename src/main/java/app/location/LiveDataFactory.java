package app.location;

import app.theme.AdThemePalette;

import g.p.r;

/**
 * Each call to a() returns a new r<AdThemePalette>, with no value passed in.
 */
public final class LiveDataFactory extends k.n.b.d_2 implements k.n.a.a<r<AdThemePalette>> {
    public static final LiveDataFactory INSTANCE = new LiveDataFactory();

    public LiveDataFactory() {
        super(0);
    }

    @Override
    public final r<AdThemePalette> a() {
        return new r<>();
    }
}
