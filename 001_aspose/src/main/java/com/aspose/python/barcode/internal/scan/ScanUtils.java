package com.aspose.python.barcode.internal.scan;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.geometry2.RunLengthUtils;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.spatial.Locatable;
import com.aspose.python.barcode.internal.spatial.PointGraph;
import com.aspose.python.barcode.internal.tuples.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers that match run-length windows against zebra groups and templates, and drop
 * results that duplicate earlier ones.
 */
public class ScanUtils
{
    /**
     * Keeps results whose start point lies strictly inside radius of centralValue's start point.
     * End points are not compared. Squared distances avoid a square root.
     */
    protected static List<ScanResult> withinRadius(List<ScanResult> results, ScanResult centralValue, float radius)
    {
        List<ScanResult> nearResults = new ArrayList(results.size());
        final float radius2 = radius * radius;
        for (int i = 0; i < results.size(); ++i)
        {
            ScanResult result = results.get(i);
            float dx = result.startPoint.getX() - centralValue.startPoint.getX();
            float dy = result.startPoint.getY() - centralValue.startPoint.getY();
            float dist2 = dx * dx + dy * dy;
            if (dist2 < radius2)
                nearResults.add(result);
        }
        return nearResults;
    }

    /**
    * Filters the scan results removing possible duplicates.
    * Duplicates are matches with the same starting index and position.
    */
    public static List<ScanResult> removeNearDuplicates(List<ScanResult> previousValues, List<ScanResult> scans, float epsilon)
    {
        // A scan is dropped only when some previous value has a start point within epsilon, the
        // same startIndex and decodeType, and an end point no farther than epsilon. Scans in one
        // batch are never compared with each other, only with previousValues.
        PointGraph<LocatableResult> graph;
        List<ScanResult> nearScans;

        // If we don't have anything already, then we can't have duplicates
        if (previousValues.size() > 0 && scans.size() > 0)
        {
            List<ScanResult> filteredScans = new ArrayList();

            // With only a few previous results, search them sequentially
            graph = null;
            // The point graph is built only for more than four previous values. Smaller lists are
            // searched linearly.
            if (4 < previousValues.size())
            {
                List<LocatableResult> locatables = new ArrayList(previousValues.size());
                for (int i = 0; i < previousValues.size(); ++i)
                    locatables.add(new LocatableResult(previousValues.get(i)));
                graph = new PointGraph<LocatableResult>(locatables);
            }

            final float epsilon2 = epsilon * epsilon;
            for (int i = 0; i < scans.size(); ++i)
            {
                ScanResult result = scans.get(i);

                // First, check if there is a previous scan that is both at about the
                // correct position and has the same starting index
                if (null != graph)
                {
                    List<LocatableResult> localResults = graph.query(result.startPoint, epsilon);
                    nearScans = new ArrayList(localResults.size());
                    for (int j = 0; j < localResults.size(); ++j)
                        nearScans.add(localResults.get(j).result);
                }
                else
                {
                    nearScans = withinRadius(previousValues, result, epsilon);
                }

                boolean nearDupl = false;
                if (0 < nearScans.size())
                {
                    for (int j = 0; j < nearScans.size(); ++j)
                    {
                        ScanResult nearScan = nearScans.get(j);
                        if (nearScan.startIndex == result.startIndex && nearScan.decodeType == result.decodeType)
                        {
                            float dx = nearScan.endPoint.getX() - result.endPoint.getX();
                            float dy = nearScan.endPoint.getY() - result.endPoint.getY();
                            float dist2 = dx * dx + dy * dy;

                            // The test is inclusive, so an end point exactly epsilon away still
                            // counts as a duplicate.
                            if (!(epsilon2 < dist2))
                            {
                                nearDupl = true;
                                break;
                            }
                        }
                    }
                }

                if (!nearDupl)
                    filteredScans.add(result);
            }

            return filteredScans;
        }
        else
        {
            // When either list is empty this returns the scans list itself, not a copy.
            return scans;
        }
    }

    /**
    * For binary codes
    */
    public static int decodeRuns(byte[] runs, int barCount)
    {
        // Runs alternate bar, space, bar, starting with a bar. Each bar module sets one bit, from
        // the top of a barCount-bit value downward, and spaces only advance the mask. Example:
        // runs {2,1,1} with barCount 4 give 0b1101 = 13.
        boolean bar = true;
        int mask = 1 << (barCount - 1);
        int value = 0;
        for (int i = 0; i < runs.length; ++i)
        {
            // Run lengths are read as unsigned bytes, 0 to 255.
            int length = runs[i] & 0xFF;
            if (bar)
            {
                for (int j = 0; j < length; ++j)
                {
                    value |= mask;
                    mask >>= 1;
                }
            }
            else
            {
                mask >>= length;
            }

            bar = !bar;
        }
        return value;
    }

    /**
    * Splits the lowest maxBitIndex bits of the value, from the highest down,
    * into the lengths of runs of equal bits.
    */
    public static Byte[] toRunLengths(int value, int maxBitIndex)
    {
        // This is the inverse of decodeRuns. Value 13 with maxBitIndex 4 reads bits 1,1,0,1 and
        // yields {2,1,1}. The first run takes whatever value the top bit has.
        List<Byte> values = new ArrayList();
        boolean binaryValue = ((value >> (maxBitIndex - 1)) & 1) == 1;
        byte currentRunLength = 1;

        for (int i = 1; i < maxBitIndex; ++i)
        {
            boolean bit = ((value >> (maxBitIndex - i - 1)) & 1) == 1;
            if (bit != binaryValue)
            {
                values.add(currentRunLength);
                currentRunLength = 0;
                binaryValue = bit;
            }

            ++currentRunLength;
        }

        // The last run is never stored inside the loop, so it is added here.
        if (0 != (currentRunLength & 0xFF))
            values.add(currentRunLength);

        return values.toArray(new Byte[0]);
    }

    public static Byte[] toRunLengths(int value)
    {
        // Find the greatest 1-bit
        int maxBitIndex = 0;
        // maxBitIndex becomes the count of significant bits, one more than the position of the
        // highest 1-bit. For example, 13 (0b1101) gives 4.
        for (int i = 32 - 1; 0 <= i; --i)
        {
            if (1 == ((value >> (i - 1)) & 1))
            {
                maxBitIndex = i;
                break;
            }
        }

        // Zero has no set bit and yields an empty array.
        if (0 == maxBitIndex)
            return new Byte[0];

        return toRunLengths(value, maxBitIndex);
    }

    /**
    * Scans the runs, looking for ZebraGroup matches.
    * 
    * @param runs
    * The image to scan for matches.
    * 
    * @param group
    * The zebra group to look for matches to.
    * 
    * @param color
    * The color of runs to scan.
    * 
    * @param maxError
    * The maximum allowed error to report a match. (estimated pixels)
    * 
    * @param runOfs
    * Fraction of the group's total length allowed as total error.
    * 
    * @param minConfidence
    * The minimum confidence difference to the best match required to report a
    * secondary match.
    */
    public static List<ScanResult> scanGroups(List<RunLengthUtils.Run> runs, ZebraGroup group, ColorMode color, float maxError, float runOfs, float minConfidence)
    {
        // A match is tried at every run offset, and offsets that fail return null. The result can
        // hold matches from overlapping windows.
        List<ScanResult> scResults = new ArrayList();
        for (int i = 0; i < runs.size(); ++i)
        {
            List<ScanResult> groupResults = scanGroupAt(runs, i, group, color, maxError, runOfs, minConfidence);
            if (null != groupResults)
            {
                scResults.addAll(groupResults);
            }
        }
        return scResults;
    }

    /**
    * Scans the runs, looking for ZebraTemplate matches.
    * 
    * @param runs
    * The image to scan for matches.
    * 
    * @param tpl
    * The zebra template to look for matches to.
    * 
    * @param color
    * The color of runs to scan.
    * 
    * @param maxError
    * The maximum allowed error to report a match. (estimated pixels)
    * 
    * @param runOfs
    * Fraction of the template's total length allowed as total error.
    * 
    * @param minConfidence
    * The minimum confidence difference to the best match required to report a
    * secondary match.
    */
    public static List<ScanResult> scanTemplates(List<RunLengthUtils.Run> runs, ZebraTemplate tpl, ColorMode color, float maxError, float runOfs, float minConfidence)
    {
        List<ScanResult> scResults = new ArrayList();
        for (int i = 0; i < runs.size(); ++i)
        {
            List<ScanResult> groupResults = scanTemplateAt(runs, i, tpl, color, maxError, runOfs, minConfidence);
            if (null != groupResults)
            {
                scResults.addAll(groupResults);
            }
        }
        return scResults;
    }

    public static List<ScanResult> scanGroupAt(List<RunLengthUtils.Run> runs, int ofs, ZebraGroup zbg, ColorMode color, float maxError, float runOfs, float minConfidence)
    {
        int d = zbg.width;

        // Check that we don't run off the end of the list
        if (runs.size() - ofs < d)
        {
            return null;
        }

        // Check the color is what we want
        if (color != ColorMode.BlackOrWhite)
        {
            // ^ binds tighter than ?:. The first run must be 0xFF exactly when one of
            // startsWithBar and the Black color holds, and 0 otherwise. Values are compared as
            // unsigned bytes.
            int targetValue = zbg.startsWithBar ^ (color == ColorMode.Black) ? -1 : 0;
            if ((runs.get(ofs).value & 0xFF) != (targetValue & 0xFF))
            {
                return null;
            }
        }

        // Check that the total is within our tolerance
        float minTotal = zbg.sum * (1 - runOfs);

        // scan each row
        List<Pair<Integer, Float>> matches = new ArrayList();
        int m = zbg.matrix.width;

        // compute the scale for the estimated runs
        int[] scRuns = new int[m];
        int scTotal = 0;
        for (int i = 0; i < m; ++i)
        {
            scRuns[i] = runs.get(ofs + i).length;
            scTotal += scRuns[i];
        }

        // A window with fewer pixels than the group's module sum cannot give each module a pixel,
        // so it is rejected.
        if (scTotal < zbg.sum)
        {
            return null;
        }

        for (int i = 0; i < m; ++i)
        {
            // Rescales each run to module units in 16.16 fixed point, so the window sums to about
            // zbg.sum. Example: a run of 4 in scTotal 20 with sum 10 gives (262144 / 20) * 10 =
            // 131070, just under 2.0 (131072). The division truncates before the multiply.
            scRuns[i] = (scRuns[i] << 16) / scTotal * zbg.sum;
        }

        // Converts both limits to the same 16.16 scale, rounded to nearest.
        int maxError16 = (int)(maxError * 65536 + .5f);
        int minTotal16 = (int)(minTotal * 65536 + .5f);

        byte[] irmat = zbg.matrix.data;
        for (int row = 0; row < zbg.matrix.height; ++row)
        {
            int srcIdx = row * m;

            // If a row is within our scan tolerance, add it to the list of possible
            // matches with a confidence score based on its error.
            int sum16 = 0;
            for (int i = 0; i < m; ++i)
            {
                // Matrix entries are unsigned module counts, shifted into 16.16 to match scRuns.
                int err16 = scRuns[i] - ((irmat[srcIdx + i] & 0xFF) << 16);
                if (err16 < 0)
                    err16 = -err16;

                sum16 += err16;
                if (maxError16 < err16)
                {
                    // A single run off by more than maxError disqualifies the whole row through
                    // the check below.
                    sum16 = Integer.MAX_VALUE;
                    break;
                }
            }

            // A row is kept when its summed error is at most minTotal, that is zbg.sum * (1 -
            // runOfs) modules. With sum 11 and runOfs 0.2 the limit is 8.8.
            if (minTotal16 < sum16)
            {
                continue;
            }

            // Confidence from the total error relative to the group's length
            float confidence = MathHelper.abs(zbg.sum - (float)sum16 / 65536) / zbg.sum;
            matches.add(new Pair<Integer, Float>(zbg.positions.get(row), confidence));
        }

        if (matches.size() <= 0)
        {
            return null;
        }

        // Find the largest confidence value
        Pair<Integer, Float> bestValues = matches.get(0);
        // The comparison is strict, so the earliest row wins ties.
        for (int i = 1; i < matches.size(); ++i)
        {
            if (bestValues.second < matches.get(i).second)
            {
                bestValues = matches.get(i);
            }
        }

        ScanResult result0 = new ScanResult(zbg.decodeType);
        result0.startIndex = bestValues.first;
        result0.confidence = bestValues.second;
        result0.rowIndex = zbg.width;
        result0.columnIndex = zbg.sum;
        result0.startPoint.setX(runs.get(ofs).start);
        // The end is inclusive: the last pixel of the window, start plus scTotal minus 1.
        result0.endPoint.setX(result0.startPoint.getX() + scTotal - 1);
        result0.confidence = bestValues.second;
        // reversed is true when startsWithBar differs from whether the first run's value is 0.
        result0.reversed = zbg.startsWithBar != ((runs.get(ofs).value & 0xFF) == 0);

        List<ScanResult> results = new ArrayList();
        results.add(result0);
        for (int j = 0; j < matches.size(); ++j)
        {
            Pair<Integer, Float> match = matches.get(j);

            // A secondary needs a different startIndex and a confidence at least minConfidence
            // above the best's. result0 holds the highest confidence, so the difference is never
            // positive. Secondaries are therefore added only when minConfidence is zero or
            // negative.
            if (result0.startIndex == match.first || !(minConfidence <= match.second - result0.confidence))
            {
                continue;
            }

            // Secondaries share result0's geometry and differ only in startIndex and confidence.
            ScanResult result1 = result0.copy();
            result1.startIndex = match.first;
            result1.confidence = match.second;

            // TODO: try to add boundary points? (how do we get those?)
            results.add(result1);
        }

        return results;
    }

    /**
    * @param maxError
    * Max error in pixels
    * @param runOfs
    * Extra error in the range [0,1]
    * 
    */
    public static List<ScanResult> scanTemplateAt(List<RunLengthUtils.Run> runs, int ofs, ZebraTemplate tpl, ColorMode color, float maxError, float runOfs, float minConfidence)
    {
        int d = tpl.width;

        // Check that we don't run off the end of the list
        if (runs.size() - ofs < d)
        {
            return null;
        }

        // Check the color is what we want
        if (color != ColorMode.BlackOrWhite)
        {
            // Black requires a first run of value 0; any other mode requires 0xFF.
            int targetValue = color == ColorMode.Black ? 0 : -1;
            if ((runs.get(ofs).value & 0xFF) != (targetValue & 0xFF))
            {
                return null;
            }
        }

        // Check that the total is within our tolerance
        float minTotal = tpl.sum * (1 - runOfs);

        // Compute the scale for the estimated runs
        float[] scRuns = new float[d];
        int scTotal = 0;
        for (int i = 0; i < d; ++i)
        {
            int runLength = runs.get(ofs + i).length;
            scRuns[i] = runLength;
            scTotal += runLength;
        }

        if (scTotal < tpl.sum)
        {
            return null;
        }

        for (int i = 0; i < d; ++i)
        {
            // Scales each run in floating point to module units, so the window sums to tpl.sum. A
            // run of 4 in a total of 20 with sum 10 gives 2.0.
            scRuns[i] = (scRuns[i]) / scTotal * tpl.sum;
        }

        // Compute the constraints
        int[] mins = new int[scRuns.length];
        int[] maxs = new int[scRuns.length];
        for (int i = 0; i < scRuns.length; ++i)
        {
            int min = tpl.minBytes[i] & 0xFF;
            int max = tpl.maxBytes[i] & 0xFF;

            float valueEstimate = scRuns[i];

            // Reject runs that cannot fit the template's bounds
            if (valueEstimate + 2 * maxError < min)
            {
                return null;
            }
            else if (max < valueEstimate - 2 * maxError)
            {
                return null;
            }

            // The lowest candidate is the estimate minus maxError, rounded up, and never below the
            // template minimum; the highest is the estimate plus maxError, rounded down, and never
            // above the template maximum.
            mins[i] = (int)MathHelper.max(MathHelper.ceiling((double)(valueEstimate - maxError)), min);
            maxs[i] = (int)MathHelper.min(MathHelper.floor((double)(valueEstimate + maxError)), max);
        }

        // Compute the digits and radixes for our counter
        int[] counter = new int[scRuns.length];
        int[] amats = new int[mins.length];
        for (int i = 0; i < mins.length; ++i)
        {
            // The number of candidate values for this run, used as the radix of that counter
            // digit.
            amats[i] = maxs[i] - mins[i] + 1;
        }

        // compute number of results using our amats
        int totalCount = 1;
        for (int i = 0; i < amats.length; ++i)
        {
            // The product of all radixes is the number of candidate sequences, and it grows
            // exponentially with width.
            totalCount *= amats[i];
        }

        // Enumerate all candidate run lengths using a mixed-radix counter
        List<Pair<Integer, Float>> matches = new ArrayList();
        byte[] seq = new byte[mins.length];
        // Counter digit 0 is least significant. Radixes {2,3} visit
        // (0,0),(1,0),(0,1),(1,1),(0,2),(1,2).
        for (int i = 0; i < totalCount; ++i)
        {
            int sum16 = 0;
            for (int j2 = 0; j2 < mins.length; ++j2)
            {
                byte value = (byte)(mins[j2] + counter[j2]);
                sum16 += value & 0xFF;
                seq[j2] = value;
            }

            // Only candidates whose modules add up exactly to tpl.sum are scored.
            if (sum16 == tpl.sum)
            {
                float error = 0;
                for (int k = 0; k < seq.length; ++k)
                {
                    float runError = MathHelper.abs(scRuns[k] - (seq[k] & 0xFF));
                    if (maxError < runError)
                    {
                        // Marks the candidate as over the per-run limit, so it fails the error <
                        // minTotal test.
                        error = Integer.MAX_VALUE;
                        break;
                    }
                    error += runError;
                }

                if (error < minTotal)
                {
                    int iKey = tpl.computeKey(seq);

                    Integer[] iDexOut = new Integer[]{-1};
                    // Candidates whose key has no entry in indexMap are discarded.
                    if (tpl.indexMap.tryGetValue(iKey, iDexOut))
                    {
                        int iDex = iDexOut[0];

                        // Turns total error into a confidence where zero error gives 1. Accepted
                        // errors stay below tpl.sum, so the value stays above 0.
                        error = MathHelper.abs(tpl.sum - error) / tpl.sum;
                        matches.add(new Pair<Integer, Float>(iDex, error));
                    }
                }
            }

            // increment the counter, stopping once it wraps around
            int i2 = 0;
            boolean hasNext = true;
            while (true)
            {
                counter[i2]++;
                if (counter[i2] < amats[i2])
                {
                    break;
                }
                counter[i2] = 0;
                i2++;
                if (counter.length <= i2)
                {
                    hasNext = false;
                    break;
                }
            }
            // Stops once the counter wraps back to all zeros after the last combination.
            if (!hasNext)
            {
                break;
            }
        }

        if (matches.size() <= 0)
        {
            return null;
        }

        // Find the largest confidence value
        Pair<Integer, Float> bestValues = matches.get(0);
        for (int i = 1; i < matches.size(); ++i)
        {
            if (bestValues.second < matches.get(i).second)
                bestValues = matches.get(i);
        }

        ScanResult result0 = new ScanResult(tpl.decodeType);
        result0.startIndex = bestValues.first;
        result0.confidence = bestValues.second;
        result0.rowIndex = tpl.width;
        result0.columnIndex = tpl.sum;
        result0.startPoint.setX(runs.get(ofs).start);
        result0.endPoint.setX(result0.startPoint.getX() + scTotal - 1);
        result0.confidence = bestValues.second;
        // Template results count as reversed whenever the first run's value is 0.
        result0.reversed = (runs.get(ofs).value & 0xFF) == 0;

        List<ScanResult> results = new ArrayList();
        results.add(result0);
        for (int j = 0; j < matches.size(); ++j)
        {
            Pair<Integer, Float> match = matches.get(j);

            if (result0.startIndex == match.first || !(minConfidence <= match.second - result0.confidence))
            {
                continue;
            }

            ScanResult result1 = result0.copy();
            result1.startIndex = match.first;
            result1.confidence = match.second;

            // TODO: try to add boundary points? (how do we get those?)
            results.add(result1);
        }

        return results;
    }

    /**
    * Exposes a scan result's start point as its location.
    */
    protected static class LocatableResult implements Locatable
    {
        public ScanResult result;
 
        public LocatableResult(ScanResult result)
        {
            this.result = result;
        }
     
        @Override
        public IntPoint getLocation()
        {
            return this.result.startPoint;
        }
    }
}
