package com.aspose.python.barcode.internal.polynomial;

import com.aspose.python.barcode.internal.exceptions.ArgumentException;

/**
 * Solves third-degree polynomial equations in the form {@code a*x^3 + b*x^2 + c*x + d = 0}.
 * The solver supports both real roots and roots with equal values.
 * When only one root is real, the other roots are reported as {@link Double#NaN}.
 */
class CubicSolver {

  private static final double TWO_PI = 2.0 * Math.PI;
  private static final double FOUR_PI = 4.0 * Math.PI;

  /**
   * The number of real roots of the equation.
   */
  public int rootCount;

  /**
   * The largest real root, or the only real root.
   */
  public double root1;

  /**
   * The middle real root, or {@link Double#NaN} if it is unavailable.
   */
  public double root2;

  /**
   * The smallest real root, or {@link Double#NaN} if it is unavailable.
   */
  public double root3;

  /**
   * Creates a polynomial equation solver.
   */
  public CubicSolver() {

  }

  /**
   * Find zeros of a cubic function {@code a*x^3 + b*x^2 + c*x + d = 0}.
   *
   * @param a is an <em>x^3</em> coefficient (should be non-zero)
   * @param b is an <em>x^2</em> coefficient
   * @param c is an <em>x</em> coefficient
   * @param d is an <em>absolute term</em>
   */
  public void solve(double a, double b, double c, double d) {
    if (a == 0.0) {
      throw new ArgumentException("Cubic.solve(): a = 0");
    }

    // Dividing by a makes the leading coefficient 1. a is checked first, so this never divides by
    // zero.
    double bb = b / a;
    double cc = c / a;
    double dd = d / a;

    // y^3 + p*y + q = 0 is the depressed cubic equation
    // where x = y - b/3
    double p = (3.0 * cc - bb * bb) / 9.0;

    double ppp = p * p * p;

    // For x^3 - 6x^2 + 11x - 6 (roots 1, 2, 3), p = -1/3 and q = 0.
    double q = (9.0 * bb * cc - 27.0 * dd - 2.0 * bb * bb * bb) / 54.0;
    // decide number of real roots
    double disc = ppp + q * q;
    // A negative disc implies p is negative, so sqrt(-ppp) and sqrt(-p) below are real and f lies
    // in [-1, 1] up to rounding.
    if (disc < 0.0) {
      // case of three roots
      rootCount = 3;

      double f = q / Math.sqrt(-ppp);
      double alfa = Math.acos(f);

      double sqrt = Math.sqrt(-p);
      // In the example, alfa = pi/2, so root1 = 2 * 0.577 * cos(pi/6) + 2 = 3.
      root1 = (2.0 * sqrt * Math.cos(alfa / 3.0)) - (bb / 3.0);
      root2 = (2.0 * sqrt * Math.cos((alfa + TWO_PI) / 3.0)) - (bb / 3.0);
      root3 = (2.0 * sqrt * Math.cos((alfa + FOUR_PI) / 3.0)) - (bb / 3.0);

      sortRoots();
    }
    else if (disc > 0.0) {
      // case of one real root
      rootCount = 1;

      double sqrt = Math.sqrt(disc);
      double s = q + sqrt;
      double t = q - sqrt;
      // Math.cbrt keeps the sign of a negative argument, so a negative s or t is handled.
      root1 = (Math.cbrt(s) + Math.cbrt(t)) - (bb / 3.0);
      root2 = Double.NaN;
      root3 = Double.NaN;
    }
    else {
      // case of three real roots with two equal
      rootCount = 3;

      // This is reached only when disc is exactly 0.0. For x^3 - 3x + 2, q = -1 and t = -1, giving
      // -2, 1, 1, which sort to 1, 1, -2.
      double t = Math.cbrt(q);
      root1 = 2.0 * t - (bb / 3.0);
      root2 = -t - bb / 3.0;
      root3 = -t - bb / 3.0;

      sortRoots();
    }
  }

  /**
   * Sorts found real roots in descending order.
   */
  private void sortRoots() {
    // Three compare-and-swaps fully sort three values into root1 >= root2 >= root3.
    if (this.root1 < this.root2) {
      double swap = this.root1;
      this.root1 = this.root2;
      this.root2 = swap;
    }
    if (this.root2 < this.root3) {
      double swap = this.root2;
      this.root2 = this.root3;
      this.root3 = swap;
    }
    if (this.root1 < this.root2) {
      double swap = this.root1;
      this.root1 = this.root2;
      this.root2 = swap;
    }
  }
}
