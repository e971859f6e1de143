package app.ads;

/**
 * Two flags, false unless set; keys are the annotation strings.
 */
public final class HomeStyle {
    @d.f.d.u.b("home3D")
    public boolean home3D;
    @d.f.d.u.b("homeTheme")
    public boolean homeTheme;
}
