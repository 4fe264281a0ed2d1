/*
 * Stores a weighted angle in degrees and averages groups of them with 0/360 wraparound.
 */
package com.aspose.python.barcode.internal.detection4;

import java.util.List;

class AngleSummary {
    /**
     * Negative angles get 360 added once, so -30 becomes 330.
     */
    public AngleSummary(double angle, int weight) {
        this.angle = angle;
        if (this.angle < 0) {
            this.angle += 360;
        }
        this.weight = weight;
    }

    public double angle;

    public int weight;

    /**
     * If the samples include one above 358 and one below 2, every sample above 180 is counted as
     * itself minus 360, so 359 and 1 average to 0. The weight is the truncated integer mean.
     */
    public static AngleSummary average(List<AngleSummary> samples) {
        boolean cross360 = false;
        boolean crossZero = false;

        for (int i = 0; i < samples.size(); i++) {
            if (samples.get(i).angle > 358) {
                cross360 = true;
            }
            if (samples.get(i).angle < 2) {
                crossZero = true;
            }
        }

        double sum = 0;
        int weight = 0;
        for (int i = 0; i < samples.size(); i++) {
            sum += samples.get(i).angle;
            if (samples.get(i).angle > 180 && crossZero && cross360)
                sum -= 360;
            weight += samples.get(i).weight;
        }
        double result1 = sum / samples.size();
        int result2 = weight / samples.size();
        return new AngleSummary(result1, result2);
    }
}
