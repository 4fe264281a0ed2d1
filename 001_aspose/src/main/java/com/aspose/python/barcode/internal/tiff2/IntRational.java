/*
 * Holds a fraction as an int numerator and int denominator and turns it into a float or double by
 * dividing. It can also build a fraction from a floating-point value by a step search: the
 * numerator rises while the guess is too low, and when the guess is too high the denominator rises
 * and the numerator is reset to the nearest whole multiple. Equality, isEqual and isNotEqual
 * compare the two stored fields exactly, with no reduction, and hashCode XORs the same fields so
 * it agrees with equals.
 */
package com.aspose.python.barcode.internal.tiff2;

import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.DoubleUtils;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.util3.NumberUtil;

/// <summary>
    /// Represents a rational number (value expressed by a numerator/denominator pair).
/// </summary>
    public  class IntRational
    {
        /**
         * Kept exactly as given: nothing reduces the fraction or checks its sign or a zero
         * denominator.
         */
        private int numerator;
        private int denominator;
        /// <summary>
        /// The default tolerance
        /// 
        /// Used by <see cref="IntRational.fromDouble(double)"/> and <see cref="IntRational.fromFloat(float)"/> methods.
        /// </summary>
        public static final double DEFAULT_TOLERANCE = 0.000001;
        
        /**
         * Leaves both fields at Java's default of 0, so a value read from this instance divides 0
         * by 0.
         */
        public IntRational()
        {
        }
        
        public IntRational(int numerator)
        {
            this.numerator = numerator;
            this.denominator = 1;
        }
        
        public IntRational(int numerator, int denominator)
        {
            this.numerator = numerator;
            this.denominator = denominator;
        }

        public int getDenominator()
        {
            return denominator;
        }
        
        public int getNumerator()
        {
            return numerator;
        }

        public float floatValue()
        {
            return NumberUtil.toFloat(numerator, 9) / denominator;
        }

        public double doubleValue()
        {
            return NumberUtil.toDouble(numerator, 9) / denominator;
        }

        public static IntRational fromDouble( double value, double tolerance)
        {
            int num = 1;
            int den = 1;
            // Starts from 1/1; this int division is exact only because both operands are 1.
            double approx = num / den;
            // For value 2.5 the guesses go 1, 2, 3; 3 is too high, so den becomes 2 and num
            // round(5.0)=5, giving 2.5 and ending the loop with 5/2. For 0.5 the first step
            // already gives den 2, num 1.
            while (MathHelper.abs(approx - value) > tolerance)
            {
                if (approx < value)
                    num++;
                else
                {
                    den++;
                    // Resetting num to the nearest multiple of value for the new den keeps the
                    // guess close to value instead of counting num up again from 1.
                    num = NumberUtil.toInt32(MathHelper.round(value * den, 0), 14);
                }
                
                approx = num / NumberUtil.toDouble(den, 9);
            }
        
            return new IntRational(num, den);
        }
        
        public static IntRational fromDouble( double value)
        {
            return fromDouble(value, DEFAULT_TOLERANCE);
        }
        
        public static IntRational fromFloat( float value,  double tolerance)
        {
            int num = 1;
            int den = 1;
            double approx = num / den;
            while (MathHelper.abs(approx - value) > tolerance)
            {
                if (approx < value)
                    num++;
                else
                {
                    den++;
                    num = NumberUtil.toInt32(MathHelper.round(value * den, 0), 14);
                }
                
                approx = num / NumberUtil.toDouble(den, 9);
            }
        
            return new IntRational(num, den);
        }
        
        public static IntRational fromFloat( float value)
        {
            return fromFloat(value, DEFAULT_TOLERANCE);
        }
        
        @Override
        public String toString()
        {
            // Value to two decimals followed by the raw fraction in parentheses, e.g. 1/2 gives
            // 0.50 (1/2).
            return StringHelper.concatObjects(new Object[]{DoubleUtils.toStringFormat( doubleValue(),  ("F2")), " (", DigitFormat.format(numerator), "/", DigitFormat.format(denominator), NumberUtil.box(')')});
        }
        
        public static boolean isEqual( IntRational r1,  IntRational r2)
        {
            boolean result;
            // Two nulls are equal and one null is not; otherwise fields are compared rather than
            // values, so 1/2 and 2/4 are unequal.
            if (!(TypeHelper.isSameReference(r1, null) || TypeHelper.isSameReference(r2, null)))
                result = r1.numerator == r2.numerator && r1.denominator == r2.denominator;
            else
                result = TypeHelper.isSameReference(r1, null) && TypeHelper.isSameReference(r2, null);
            return  result;
        }
        
        public static boolean isNotEqual( IntRational r1,  IntRational r2)
        {
            return !isEqual(r1, r2);
        }
        
        @Override
        public boolean equals(Object obj)
        {
            return isEqual(this, NumberUtil.as(obj, IntRational.class));
        }
        
        @Override
        public int hashCode()
        {
            // Equal fields always give equal hashes, but distinct fractions can collide, e.g. 1/2
            // and 2/1 both give 3.
            return numerator ^ denominator;
        }
    }
