/*
 * Static helpers that turn segment lengths into a work score for the parallel runner. totalLength
 * sums the span of each segment. qualityScore and qualityScoreList divide that amount by a
 * capacity and scale it by estimator score, scan step and one plus the count of skipped bands.
 */
package com.aspose.python.barcode.internal.scan;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.geometry2.Line;
import com.aspose.python.barcode.internal.geometry2.LineSampler;
import com.aspose.python.barcode.internal.util3.NumberUtil;

abstract class ScanHelper extends Detector
{
    static protected int totalLength(java.util.List<Line> samples)
    {
        int total = 0;
        for (int i = 0; i < samples.size(); i++)
        {
            total += LineSampler.lineSpan(samples.get(i).start, samples.get(i).end);
        }
        return total;
    }

    static protected int qualityScore(int amount, int capacity, Estimator estimator, int step, int[] skipList)
    {
        // A capacity below 1 is raised to 1, so the division never uses zero. Example: amount
        // 120000, capacity 50000, estimator score 1.0, step 3 and two skipped bands give 2.4 × 1 ×
        // 2 × 3 = 14.4, rounded half-even to 14.
        double result = ((double)amount) / ((double)MathHelper.max(capacity, 1));
        double attenuation = 1.0;
        if (null != estimator)
        {
            attenuation = estimator.getScore();
        }
        double speedup = 1.0;
        // Only a step of exactly 3 doubles the score; every other step leaves the score unchanged.
        if (3 == step)
        {
            speedup = 2.0;
        }
        double extra = 1.0;
        if (null != skipList)
        {
            extra += (double)skipList.length;
        }
        double score = result * attenuation * speedup * extra;
        score = MathHelper.roundHalfEven(score);
        // The score never falls below 1, even when there are no segments.
        score = MathHelper.max(score, 1.0);
        return NumberUtil.toInt(score, 14);
    }

    static protected int qualityScoreList(int amount, int capacity, java.util.List<Estimator> estimators, int step, int[] skipList)
    {
        double result = ((double)amount) / ((double)MathHelper.max(capacity, 1));
        double attenuation = 1.0;
        // An empty estimator list keeps attenuation at 1.0 instead of summing to 0, so the score
        // stays positive.
        if (0 < estimators.size())
        {
            // Sum of the scores of all estimators
            attenuation = 0.0;
            for (int i = 0; i < estimators.size(); i++)
            {
                attenuation += estimators.get(i).getScore();
            }
        }
        double speedup = 1.0;
        if (3 == step)
        {
            speedup = 2.0;
        }
        double extra = 1.0;
        if (null != skipList)
        {
            extra += (double)skipList.length;
        }
        double score = result * attenuation * speedup * extra;
        score = MathHelper.roundHalfEven(score);
        score = MathHelper.max(score, 1.0D);
        return NumberUtil.toInt(score, 14);
    }
}
