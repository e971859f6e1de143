/*
 * Holds a degree reading as a BigDecimal built by valueOf, which keeps the double's shortest
 * decimal form; DEFAULT is 90.8333.
 */
package app.model;

import java.math.BigDecimal;

public class DegreeValue {

  public static final DegreeValue DEFAULT;

  public final BigDecimal value;

  static {
    new DegreeValue(72 * 1.5);
    new DegreeValue(68 * 1.5);
    new DegreeValue(64 * 1.5);

    DEFAULT = new DegreeValue(90.8333);
  }

  public DegreeValue(double value) {
    this.value = BigDecimal.valueOf(value);
  }
}
