package com.aspose.python.pdf.internal.ms.System;

import java.util.Random;

/**
 * Pseudo-random numbers (the .NET Random class): non-negative integers, and integers of a range
 * whose lower bound is included and whose upper bound is not.
 */
public class RandomGenerator {
    private final Random random;

    public RandomGenerator() {
        random = new Random();
    }

    /** A generator whose sequence is fixed by the seed. */
    public RandomGenerator(int seed) {
        random = new Random(seed);
    }

    /** A number from 0 up to (not including) Integer.MAX_VALUE. */
    public int next() {
        return random.nextInt(Integer.MAX_VALUE);
    }

    /** A number from minValue up to (not including) maxValue; minValue when the range is empty. */
    public int next(int minValue, int maxValue) {
        if (minValue > maxValue) {
            throw new ArgumentOutOfRangeException3("minValue");
        }
        return maxValue == minValue ? minValue : minValue + (int) (random.nextDouble() * ((long) maxValue - minValue));
    }

    public int nextInRange(int minValue, int maxValue) {
        return next(minValue, maxValue);
    }
}
