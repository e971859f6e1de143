/*
 * Holds min and max as the exact binary values of the given doubles.
 */
package app.model.range;

import java.math.BigDecimal;

public class DoubleRange {

  public BigDecimal min;

  public BigDecimal max;

  public DoubleRange(double min, double max) {
    this.min = new BigDecimal(min);
    this.max = new BigDecimal(max);
  }
}
