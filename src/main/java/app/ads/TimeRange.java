package app.ads;

/**
 * Plain holder; no check keeps from at or below to.
 */
public final class TimeRange {
  @d.f.d.u.b("from")
  public long from;
  @d.f.d.u.b("to")
  public long to;
}
