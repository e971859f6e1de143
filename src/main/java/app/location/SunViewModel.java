package app.location;

import g.p.z;

/**
 * The liveData field is built once per view model from LiveDataFactory.INSTANCE.
 */
public final class SunViewModel extends z {
    public final k.c liveData = d.f.b.c.e.r.f_2.a(LiveDataFactory.INSTANCE);
}
