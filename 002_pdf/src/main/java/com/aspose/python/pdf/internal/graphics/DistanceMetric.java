/*
 * Defines a single distance metric, Euclidian with the value 0, and registers it by name with
 * EnumBase when the class is first initialized. The private constructor prevents instances.
 */
package com.aspose.python.pdf.internal.graphics;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * Specifies the distance metric.
 *
 */
public final class DistanceMetric extends EnumBase {
    /**
     * Euclidian distance metric.
     */
    public static final int Euclidian = 0;

    private static class DistanceMetricRegistry extends EnumBuilder {

        public DistanceMetricRegistry() {
            super(DistanceMetric.class, Integer.class);

            addConstant("Euclidian", Euclidian);
        }
    }

    private DistanceMetric() {
    }

    static {
        EnumBase.register(new DistanceMetricRegistry());
    }
}
