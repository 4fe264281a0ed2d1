/*
 * Matches runs of alternating bar and space lengths against known width patterns and turns each
 * hit into a ScanResult2. The search methods walk the run list one start index at a time and pass
 * each start to one of three matchers. matchExact rounds the widths, packs them into bits and
 * looks that value up in a map. matchFuzzy compares 16.16 fixed-point widths against each row of a
 * width table. matchTable tries every whole-number width vector inside a tolerance band. Each
 * matcher first scales the run lengths so they add up to the pattern's module count, and then
 * rejects a candidate whose error exceeds moduleCount × (1 − minConfidence); the quiet-zone check
 * comes from the inherited isSpacingValid.
 */
package com.aspose.python.barcode.internal.decode3;

import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.decoding2.ScanResult2;
import com.aspose.python.barcode.internal.geometry2.RunLengthUtils;
import com.aspose.python.barcode.internal.scan.ColorMode;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.util.ArrayList;
import java.util.List;

public class PatternFinder extends PatternHelper {
    /**
     * Scales the widths to moduleCount modules, rounds them, and packs the rounded widths into
     * bits. Returns null when moduleCount is above 31 or when the rounded widths fail
     * quantizeWidths. For example, widths {2,4,2,6} over 7 modules scale to {1,2,1,3}, which gives
     * the value 72 with error 0.
     */
    public static PatternFinder.DecodeResult decodeWidths(int[] widths, int moduleCount, int mode) {
        if (31 < moduleCount) {
            return null;
        } else {
            PatternFinder.WidthPattern pattern = quantizeWidths(normalizeWidths(widths, moduleCount), moduleCount);
            if (null == pattern) {
                return null;
            } else {
                int value = patternValue(pattern.widths, moduleCount);
                return new PatternFinder.DecodeResult(value, pattern.error);
            }
        }
    }

    /**
     * Rescales the widths so they add up to moduleCount. For example, {2,4,2,6} with 7 modules
     * gives a scale of 7/14 = 0.5 and the result {1,2,1,3}. Returns null when the widths add up to
     * zero.
     */
    public static float[] normalizeWidths(int[] widths, int moduleCount) {
        float[] normalized = new float[widths.length];
        float total = 0.0F;

        for(int i = 0; i < widths.length; ++i) {
            total += (float)widths[i];
        }

        if (0.0F == total) {
            return null;
        } else {
            // moduleCount is an int and total is a float, so this is a float division and not an
            // integer one.
            float scale = moduleCount / total;

            for(int i = 0; i < normalized.length; ++i) {
                normalized[i] = (float)widths[i] * scale;
            }

            return normalized;
        }
    }

    /**
     * Accepts the rounding only if no width becomes zero and the rounded widths add up exactly to
     * moduleCount. For example, {1,2,2,2} over 7 modules passes, while {1,1,2,2} adds up to 6 and
     * gives null. error is the sum of each width's distance from its rounded value.
     */
    protected static PatternFinder.WidthPattern quantizeWidths(float[] widths, int moduleCount) {
        int sum = 0;
        byte[] rounded = new byte[widths.length];
        boolean hasZero = false;
        float error = 0.0F;

        for(int i = 0; i < widths.length; ++i) {
            // 0.5 is added before NumberUtil.toByte converts the width. The byte is read as
            // unsigned through & 255 everywhere below.
            byte width = NumberUtil.toByte(Float.valueOf(widths[i] + 0.5F), 13);
            sum += width & 255;
            error += MathHelper.abs((float)(width & 255) - widths[i]);
            hasZero |= 0 == (width & 255);
            rounded[i] = width;
        }

        if (!hasZero && sum == moduleCount) {
            return new PatternFinder.WidthPattern(rounded, error);
        } else {
            return null;
        }
    }

    // Packs alternating bar and space widths into a bit value, bars as set bits from the top down.
    public static int patternValue(byte[] widths, int bitCount) {
        // The first bar module goes at bit bitCount−1. For widths {1,2,1,3} and 7 bits, the mask
        // starts at 64. The first bar sets 64, the two-module space shifts the mask down to 8, the
        // next bar sets 8, and the value is 72.
        int mask = 1 << bitCount - 1;
        boolean isBar = true;
        int value = 0;

        for(int i = 0; i < widths.length; ++i) {
            int width = widths[i] & 255;
            if (isBar) {
                for(int j = 0; j < width; ++j) {
                    value |= mask;
                    mask >>= 1;
                }
            } else {
                // A space only moves the mask, so its modules stay as zero bits.
                mask >>= width;
            }

            isBar = !isBar;
        }

        return value;
    }

    /**
     * Reads bitCount bits from the most significant down and returns the length of each run of
     * equal bits. This undoes patternValue when the top bit is set. For example, 72 with 7 bits
     * (1001000) gives {1,2,1,3}.
     */
    public static byte[] bitsToRuns(int value, int bitCount) {
        ArrayList runs = new ArrayList();
        byte runLength = 1;
        // The first run is counted from the top bit, so the loop below starts at the second bit.
        int previousBit = value >> bitCount - 1 & 1;

        int i;
        for(i = 1; i < bitCount; ++i) {
            int bit = value >> bitCount - i - 1 & 1;
            if (bit != previousBit) {
                runs.add(Byte.valueOf(runLength));
                previousBit = bit;
                // The length is reset to 0 so that the increment below makes the new run's length
                // 1.
                runLength = 0;
            }

            ++runLength;
        }

        // Appends the last run, which the loop itself never adds.
        if (0 != (runLength & 255)) {
            runs.add(Byte.valueOf(runLength));
        }

        byte[] result = new byte[runs.size()];

        for(i = 0; i < runs.size(); ++i) {
            result[i] = ((Byte)runs.get(i)).byteValue();
        }

        return result;
    }

    /**
     * Quick test before a pattern search at index: enough runs remain for the widths, and each
     * run's length per module lies within a factor of tolerance of the first run's.
     */
    public static boolean matchesAt(List<RunLengthUtils.Run> runs, int index, byte[] widths, int tolerance) {
        if (widths.length == 0 || runs.size() - index < widths.length) {
            return false;
        }
        // This is the length per module of the first run. Math.max(1, …) keeps a zero width from
        // causing a division by zero.
        float unit = runs.get(index).length / (float) Math.max(1, widths[0] & 255);
        for (int i = 1; i < widths.length; i++) {
            float current = runs.get(index + i).length / (float) Math.max(1, widths[i] & 255);
            // For example, with tolerance 2 and unit 3.0, a run giving 7.0 per module fails
            // because 7 > 6. One giving 1.0 also fails, because 1 × 2 < 3.
            if (current > unit * tolerance || current * tolerance < unit) {
                return false;
            }
        }
        return true;
    }

    /**
     * Takes the bit count from the highest set bit and passes it to bitsToRuns. For example, 72
     * has bit 6 as its top bit, so the loop stops at i = 7 and the result is {1,2,1,3}. A value of
     * 0 sets no bit count and returns an empty array.
     */
    public static byte[] toRunLengths(int value) {
        int bitCount = 0;

        for(int i = 31; 0 <= i; --i) {
            if (1 == (value >> i - 1 & 1)) {
                bitCount = i;
                break;
            }
        }

        if (0 == bitCount) {
            return new byte[0];
        } else {
            return bitsToRuns(value, bitCount);
        }
    }

    /**
     * Runs matchTable at every run index and joins all the result lists. Indexes near the end,
     * where fewer than elementCount runs remain, return null and are skipped.
     */
    public static List<ScanResult2> findAllPatterns(List<RunLengthUtils.Run> runs, PositionMatrix matrix, ColorMode colorMode, float tolerance, float minConfidence, float margin) {
        ArrayList results = new ArrayList();

        for(int i = 0; i < runs.size(); ++i) {
            List matches = matchTable(runs, i, matrix, colorMode, tolerance, minConfidence, margin);
            if (null != matches) {
                results.addAll(matches);
            }
        }

        return results;
    }

    /**
     * With a single pattern, this hands off to findPatternsFor, which can step over runs of the
     * wrong value. Otherwise it tries every index with findPatternsAt, which chooses one best
     * result per index across all the patterns.
     */
    public static List<ScanResult2> findPatterns(List<RunLengthUtils.Run> runs, List<SearchPattern> patterns, ColorMode colorMode, float tolerance, float minConfidence, float margin, int spacingMode) {
        ArrayList results = new ArrayList();
        if (patterns.size() == 1) {
            return findPatternsFor(runs, patterns.get(0), colorMode, tolerance, minConfidence, margin, spacingMode);
        } else {
            for(int i = 0; i < runs.size(); ++i) {
                results.addAll(findPatternsAt(runs, i, patterns, colorMode, tolerance, minConfidence, margin, spacingMode));
            }

            return results;
        }
    }

    /**
     * Scans for one pattern. Each start that passes the spacing check goes to matchFuzzy, and all
     * of its results are kept.
     */
    private static List<ScanResult2> findPatternsFor(List<RunLengthUtils.Run> runs, SearchPattern pattern, ColorMode colorMode, float tolerance, float minConfidence, float margin, int spacingMode) {
        ArrayList results = new ArrayList();
        if (runs.size() == 0) {
            return results;
        } else {
            int first = 0;
            // With a fixed color mode, starts two runs apart have the same run value, so stepping
            // by 2 visits only starts of one value.
            byte step = 1;
            if (colorMode != ColorMode.BlackOrWhite) {
                // only runs of the expected color can start a pattern
                step = 2;
                // expected is −1 in Black mode for a normal pattern, or in the other modes for an
                // inverted one, and 0 otherwise. The XOR flips the expectation for inverted
                // patterns.
                int expected = colorMode == ColorMode.Black ^ pattern.inverted ? -1 : 0;
                // When run 0 has the other value, the scan starts at index 1, so that every step
                // of 2 lands on a run of the expected value.
                if (runs.get(0).value != expected) {
                    first = 1;
                }
            }

            // The loop stops where fewer than elementCount runs remain after i.
            for(int i = first; i <= runs.size() - pattern.elementCount; i += step) {
                if (isSpacingValid(runs, i, pattern.elementCount, spacingMode)) {
                    List matches = matchFuzzy(runs, i, pattern, colorMode, tolerance, minConfidence, margin);
                    if (matches != null) {
                        results.addAll(matches);
                    }
                }
            }

            return results;
        }
    }

    /**
     * Tries every pattern at one index and collects all the fuzzy matches. It returns the chosen
     * best first, followed by each match at another position whose height exceeds the best's
     * height by at least margin. With no match at all, it returns the empty list.
     */
    public static List<ScanResult2> findPatternsAt(List<RunLengthUtils.Run> runs, int index, List<SearchPattern> patterns, ColorMode colorMode, float tolerance, float minConfidence, float margin, int spacingMode) {
        ArrayList all = new ArrayList();
        ScanResult2 best = null;

        for(int i = 0; i < patterns.size(); ++i) {
            if (isSpacingValid(runs, index, patterns.get(i).elementCount, spacingMode)) {
                List matches = matchFuzzy(runs, index, patterns.get(i), colorMode, tolerance, minConfidence, margin);
                if (null != matches) {
                    all.addAll(matches);
                    // Within one pattern's list, a later match replaces the current choice when
                    // its height or its startIndex is higher.
                    ScanResult2 patternBest = (ScanResult2)matches.get(0);

                    for(int j = 1; j < matches.size(); ++j) {
                        if (patternBest.height < ((ScanResult2)matches.get(j)).height || patternBest.startIndex < ((ScanResult2)matches.get(j)).startIndex) {
                            patternBest = (ScanResult2)matches.get(j);
                        }
                    }

                    // Across patterns, the first choice seeds best. matchFuzzy stores the
                    // pattern's elementCount in startIndex, so best moves to a pattern that covers
                    // more runs. With equal or more runs, it also moves to a higher height.
                    if (null == best) {
                        best = patternBest;
                    }

                    if (best.startIndex < patternBest.startIndex) {
                        best = patternBest;
                    }

                    if (patternBest.startIndex >= best.startIndex && best.height < patternBest.height) {
                        best = patternBest;
                    }
                }
            }
        }

        if (all.size() <= 0) {
            return all;
        } else {
            ArrayList results = new ArrayList();
            results.add(best);

            for(int i = 0; i < all.size(); ++i) {
                // Because best itself comes from all, this test keeps it out of the extras: it has
                // best's position, and its height difference is zero.
                if (((ScanResult2)all.get(i)).position != best.position && margin <= ((ScanResult2)all.get(i)).height - best.height) {
                    results.add(all.get(i));
                }
            }

            return results;
        }
    }

    /**
     * Collects the single best exact match found by findSymbolAt at each run index, and skips
     * indexes that have none.
     */
    public static List<ScanResult2> findSymbols(List<RunLengthUtils.Run> runs, List<SearchPattern> patterns, ColorMode colorMode, float minConfidence, int mode) {
        ArrayList results = new ArrayList();

        for(int i = 0; i < runs.size(); ++i) {
            ScanResult2 result = findSymbolAt(runs, i, patterns, colorMode, minConfidence, mode);
            if (null != result) {
                results.add(result);
            }
        }

        return results;
    }

    /**
     * Uses the same rule as findPatternsAt, applied to matchExact results. A pattern covering more
     * runs wins, and then a higher height wins. Returns null when no pattern matches at the index.
     */
    public static ScanResult2 findSymbolAt(List<RunLengthUtils.Run> runs, int index, List<SearchPattern> patterns, ColorMode colorMode, float minConfidence, int mode) {
        ScanResult2 best = null;

        for(int i = 0; i < patterns.size(); ++i) {
            ScanResult2 result = matchExact(runs, index, patterns.get(i), colorMode, minConfidence, mode);
            if (null != result) {
                if (null == best) {
                    best = result;
                }

                if (best.startIndex < result.startIndex) {
                    best = result;
                }

                if (result.startIndex >= best.startIndex && best.height < result.height) {
                    best = result;
                }
            }
        }

        if (null == best) {
            return null;
        } else {
            return best;
        }
    }

    /**
     * Returns null when too few runs remain, when the first run has the wrong value for a fixed
     * color mode, when the widths do not round to the module count, when the rounding error
     * exceeds maxError, or when the packed value is not in pattern.valueMap. Otherwise it returns
     * one result.
     */
    protected static ScanResult2 matchExact(List<RunLengthUtils.Run> runs, int index, SearchPattern pattern, ColorMode colorMode, float minConfidence, int mode) {
        if (runs.size() - index < pattern.elementCount) {
            return null;
        } else {
            if (colorMode != ColorMode.BlackOrWhite) {
                int expected = colorMode == ColorMode.Black ^ pattern.inverted ? -1 : 0;
                if ((runs.get(index).value & 255) != (expected & 255)) {
                    return null;
                }
            }

            // For example, 11 modules and minConfidence 0.8 allow a total rounding error of 11 ×
            // 0.2 = 2.2 modules.
            float maxError = (float)pattern.moduleCount * (1.0F - minConfidence);
            int count = pattern.elementCount;
            int[] widths = new int[count];
            int total = 0;

            for(int i = 0; i < count; ++i) {
                int length = runs.get(i + index).length;
                total += length;
                widths[i] = length;
            }

            int moduleCount = pattern.moduleCount;
            // decodeWidths scales these pixel lengths to moduleCount itself, so no normalization
            // is done here.
            PatternFinder.DecodeResult decoded = decodeWidths(widths, moduleCount, mode);
            if (null == decoded) {
                return null;
            } else if (maxError < decoded.error) {
                return null;
            } else {
                // The one-element array receives the position mapped to the decoded value, and it
                // is read after the lookup.
                Integer[] position = new Integer[]{0};
                boolean notFound = !pattern.valueMap.tryGetValue(Integer.valueOf(decoded.value), position);
                int positionValue = position[0];
                if (notFound) {
                    return null;
                } else {
                    // Quality is the absolute difference between error and moduleCount, divided by
                    // moduleCount. Error 0 gives 1.0, and error 2.2 over 11 modules gives 0.8.
                    float quality = MathHelper.abs(decoded.error - (float)moduleCount) / (float)moduleCount;
                    ScanResult2 result = new ScanResult2();
                    result.decodeType = pattern.decodeType;
                    // spanCount receives the starting run index, startIndex the number of runs
                    // used, and endIndex the module count. The finders above compare startIndex
                    // with this in mind.
                    result.spanCount = index;
                    result.startIndex = pattern.elementCount;
                    // The end x is the start of the first run plus the total pixel length, minus
                    // one.
                    result.startPoint.setX(runs.get(index).start);
                    result.endPoint.setX(result.startPoint.getX() + total - 1);
                    result.endIndex = moduleCount;
                    result.position = positionValue;
                    // width holds the error and height the quality, and the finders rank results
                    // by these two fields.
                    result.width = decoded.error;
                    result.height = quality;
                    // complete is true when the first run's value is nonzero for a normal pattern,
                    // or zero for an inverted one.
                    result.complete = pattern.inverted != (runs.get(index).value == 0);
                    return result;
                }
            }
        }
    }

    /**
     * Compares the runs at index against every row of pattern.table, each row being one width
     * sequence in modules. Row r's position comes from entries.get(r).count. Returns the
     * lowest-error match, followed by alternatives at other positions whose quality exceeds the
     * best's by at least margin, or null.
     */
    protected static List<ScanResult2> matchFuzzy(List<RunLengthUtils.Run> runs, int index, SearchPattern pattern, ColorMode colorMode, float tolerance, float minConfidence, float margin) {
        if (runs.size() - index < pattern.elementCount) {
            return null;
        } else {
            if (colorMode != ColorMode.BlackOrWhite) {
                int expected = colorMode == ColorMode.Black ^ pattern.inverted ? -1 : 0;
                if ((runs.get(index).value & 255) != (expected & 255)) {
                    return null;
                }
            }

            float maxError = (float)pattern.moduleCount * (1.0F - minConfidence);
            // The number of runs read is the table width, one column per element.
            int count = pattern.table.width;
            int[] widths = new int[count];
            int total = 0;

            for(int i = 0; i < count; ++i) {
                widths[i] = runs.get(index + i).length;
                total += widths[i];
            }

            float[] normalized = new float[widths.length];
            float scale = (float)pattern.moduleCount / (float)total;

            for(int i = 0; i < normalized.length; ++i) {
                normalized[i] = (float)widths[i] * scale;
            }

            // This ratio is pixels per module. For example, a total of 12 over 11 modules gives
            // about 1.09, which is below 1.15, so the tolerance rises to at least 0.82.
            float ratio = (float)total * 1.0F / (float)pattern.moduleCount;
            if (ratio < 1.15D) {
                tolerance = MathHelper.max(0.82F, tolerance);
            }

            // When the total is below the module count, the tolerance is set to exactly 1.1,
            // replacing any value chosen above.
            if (total < pattern.moduleCount) {
                tolerance = 1.1F;
            }

            float roundingError = 0.0F;

            for(int i = 0; i < normalized.length; ++i) {
                float width = normalized[i];
                // Each scaled width must lie within tolerance of the range [minWidth, maxWidth].
                if (width + tolerance < (float)pattern.minWidth) {
                    return null;
                }

                if (width - tolerance > (float)pattern.maxWidth) {
                    return null;
                }

                // Adds each width's distance to the nearest whole number. For example, 2.3 adds
                // 0.3 and 2.8 adds 0.2.
                float fraction = width - (float)((int)width);
                float complement = 1.0F - fraction;
                if (fraction < complement) {
                    roundingError += fraction;
                } else {
                    roundingError += complement;
                }
            }

            // Rejects the start when 1 − roundingError/moduleCount is below minConfidence. With 11
            // modules, a rounding error of 2.2 gives exactly 0.8.
            if (((float)pattern.moduleCount - roundingError) / (float)pattern.moduleCount < minConfidence) {
                return null;
            } else {
                // widths in 16.16 fixed point, scaled to the module count
                for(int i = 0; i < count; ++i) {
                    // The integer division happens before the multiplication. For example, a
                    // 3-pixel run in a 12-pixel total over 11 modules gives (196608/12) × 11 =
                    // 180224, which is 2.75 modules.
                    widths[i] = (widths[i] << 16) / total * pattern.moduleCount;
                }

                // Converts both limits to the same 16.16 scale, rounded to the nearest unit.
                int maxDeviation = (int)(tolerance * 65536.0F + 0.5F);
                int maxTotalDeviation = (int)(maxError * 65536.0F + 0.5F);
                byte[] table = pattern.table.data;
                ScanResult2 best = null;
                ArrayList matches = new ArrayList();

                for(int row = 0; row < pattern.table.height; ++row) {
                    int offset = row * count;
                    int deviation = 0;

                    for(int i = 0; i < count; ++i) {
                        // Table widths are whole modules, shifted into 16.16 so they can be
                        // compared directly.
                        int difference = widths[i] - ((table[offset + i] & 255) << 16);
                        if (difference < 0) {
                            difference = -difference;
                        }

                        deviation += difference;
                        // A single width beyond tolerance sets the sum to Integer.MAX_VALUE and
                        // ends the row, which pushes it past maxTotalDeviation.
                        if (maxDeviation < difference) {
                            deviation = Integer.MAX_VALUE;
                            break;
                        }
                    }

                    // Each accepted row becomes a Match. The first one seeds best with the
                    // geometry fields, and shares matchExact's field meanings.
                    if (maxTotalDeviation >= deviation) {
                        float error = (float)deviation / 65536.0F;
                        float quality = MathHelper.abs((float)pattern.moduleCount - error) / (float)pattern.moduleCount;
                        matches.add(new PatternFinder.Match(pattern.entries.get(row).count, error, quality));
                        if (null == best) {
                            best = new ScanResult2();
                            best.decodeType = pattern.decodeType;
                            best.position = pattern.entries.get(row).count;
                            best.spanCount = index;
                            best.startIndex = pattern.elementCount;
                            best.startPoint.setX(runs.get(index).start);
                            best.endPoint.setX(best.startPoint.getX() + total - 1);
                            best.endIndex = pattern.moduleCount;
                            best.width = error;
                            best.height = quality;
                            best.complete = pattern.inverted != ((runs.get(index).value & 255) == 0);
                        }

                        // A later row whose error is equal or lower takes over position, width and
                        // height, so ties go to the later row.
                        if (error <= best.width) {
                            best.position = pattern.entries.get(row).count;
                            best.width = error;
                            best.height = quality;
                        }
                    }
                }

                if (null == best) {
                    return null;
                } else {
                    ArrayList results = new ArrayList();
                    results.add(best);

                    for(int i = 0; i < matches.size(); ++i) {
                        PatternFinder.Match match = (PatternFinder.Match)matches.get(i);
                        // Alternatives are copies of best that carry another position, its error
                        // and its quality.
                        if (best.position != match.value && margin <= match.probability - best.height) {
                            ScanResult2 alternative = new ScanResult2(best);
                            alternative.position = match.value;
                            alternative.width = match.error;
                            alternative.height = match.probability;
                            results.add(alternative);
                        }
                    }

                    return results;
                }
            }
        }
    }

    /**
     * Builds every whole-number width vector near the scaled widths and looks up each one whose
     * widths add up to moduleCount in matrix.valueMap, through matrix.patternKey. Returns the
     * lowest-error hit first, followed by alternatives at other positions whose quality beats it
     * by at least margin, or null.
     */
    public static List<ScanResult2> matchTable(List<RunLengthUtils.Run> runs, int index, PositionMatrix matrix, ColorMode colorMode, float tolerance, float minConfidence, float margin) {
        if (runs.size() - index < matrix.elementCount) {
            return null;
        } else {
            if (colorMode != ColorMode.BlackOrWhite) {
                // Unlike the other matchers, this one has no inverted flag: expected is 0 in Black
                // mode and −1 otherwise.
                int expected = colorMode == ColorMode.Black ? 0 : -1;
                if ((runs.get(index).value & 255) != (expected & 255)) {
                    return null;
                }
            }

            float maxError = (float)matrix.moduleCount * (1.0F - minConfidence);
            int count = matrix.elementCount;
            float[] widths = new float[count];
            int total = 0;

            for(int i = 0; i < count; ++i) {
                int length = runs.get(index + i).length;
                widths[i] = (float)length;
                total += length;
            }

            // A total shorter than the module count is rejected before any scaling.
            if (total < matrix.moduleCount) {
                return null;
            } else {
                for(int i = 0; i < count; ++i) {
                    widths[i] = widths[i] / (float)total * (float)matrix.moduleCount;
                }

                int[] lowerBounds = new int[widths.length];
                int[] upperBounds = new int[widths.length];

                for(int i = 0; i < widths.length; ++i) {
                    int minWidth = matrix.minWidths[i] & 255;
                    int maxWidth = matrix.maxWidths[i] & 255;
                    float width = widths[i];
                    // A width more than 2 × tolerance outside its band [minWidth, maxWidth]
                    // rejects this start.
                    if (width + 2.0F * tolerance < (float)minWidth) {
                        return null;
                    }

                    if ((float)maxWidth < width - 2.0F * tolerance) {
                        return null;
                    }

                    // Candidates run from ceil(width − tolerance) to width + tolerance, clamped to
                    // the matrix bounds. For example, width 2.6 with tolerance 0.5 gives a lower
                    // bound of ceil(2.1) = 3.
                    lowerBounds[i] = MathHelper.max(NumberUtil.toInt(Double.valueOf(MathHelper.ceiling((double)(width - tolerance))), 14), minWidth);
                    upperBounds[i] = MathHelper.min(NumberUtil.toInt(Float.valueOf(width + tolerance), 13), maxWidth);
                }

                int[] offsets = new int[widths.length];
                int[] ranges = new int[widths.length];

                for(int i = 0; i < widths.length; ++i) {
                    ranges[i] = upperBounds[i] - lowerBounds[i] + 1;
                }

                // The product of the ranges gives the number of vectors. For example, ranges 2, 1
                // and 3 give 6.
                int combinations = 1;

                for(int i = 0; i < widths.length; ++i) {
                    combinations *= ranges[i];
                }

                ScanResult2 best = null;
                ArrayList matches = new ArrayList();
                byte[] candidate = new byte[widths.length];

                // tries every combination of whole widths between the bounds
                for(int step = 0; step < combinations; ++step) {
                    int sum = 0;

                    for(int i = 0; i < widths.length; ++i) {
                        // offsets[i] is this element's current choice, counted up from
                        // lowerBounds[i].
                        byte width = (byte)(lowerBounds[i] + offsets[i]);
                        sum += width & 255;
                        candidate[i] = width;
                    }

                    // Only vectors whose widths add up exactly to the module count are scored.
                    if (sum == matrix.moduleCount) {
                        float error = 0.0F;

                        for(int i = 0; i < candidate.length; ++i) {
                            float difference = MathHelper.abs(widths[i] - (float)(candidate[i] & 255));
                            // Any element off by more than tolerance sets a very large error and
                            // stops the sum.
                            if (tolerance < difference) {
                                error = 2.1474836E09F;
                                break;
                            }

                            error += difference;
                        }

                        if (error < maxError) {
                            int key = matrix.patternKey(candidate);
                            Integer[] position = new Integer[]{-1};
                            boolean found = matrix.valueMap.tryGetValue(Integer.valueOf(key), position);
                            int positionValue = position[0];
                            if (found) {
                                // Uses the same quality formula as the other matchers:
                                // |moduleCount − error| / moduleCount.
                                float quality = MathHelper.abs((float)matrix.moduleCount - error) / (float)matrix.moduleCount;
                                matches.add(new PatternFinder.Match(positionValue, error, quality));
                                if (null == best) {
                                    best = new ScanResult2();
                                    best.decodeType = matrix.decodeType;
                                    best.position = positionValue;
                                    best.spanCount = index;
                                    best.startIndex = matrix.elementCount;
                                    best.startPoint.setX(runs.get(index).start);
                                    best.endPoint.setX(best.startPoint.getX() + total - 1);
                                    best.endIndex = matrix.moduleCount;
                                    best.width = error;
                                    best.height = quality;
                                    // complete here depends only on whether the first run's value
                                    // is nonzero.
                                    best.complete = (runs.get(index).value & 255) != 0;
                                }

                                // An equal or lower error takes over best, so ties go to the later
                                // vector.
                                if (error <= best.width) {
                                    best.position = positionValue;
                                    best.width = error;
                                    best.height = quality;
                                }
                            }
                        }
                    }

                    // advance the offsets like an odometer
                    int digit = 0;
                    boolean hasNext = true;
                    while (true) {
                        // Element 0 changes fastest. A digit that reaches its range resets to 0
                        // and carries into the next one.
                        ++offsets[digit];
                        if (offsets[digit] < ranges[digit]) {
                            break;
                        }

                        offsets[digit] = 0;
                        ++digit;
                        // A carry past the last element means every vector has been tried, which
                        // ends the outer loop.
                        if (offsets.length <= digit) {
                            hasNext = false;
                            break;
                        }
                    }

                    if (!hasNext) {
                        break;
                    }
                }

                if (null == best) {
                    return null;
                } else {
                    ArrayList results = new ArrayList();
                    results.add(best);

                    for(int i = 0; i < matches.size(); ++i) {
                        PatternFinder.Match match = (PatternFinder.Match)matches.get(i);
                        if (best.position != match.value && margin <= match.probability - best.height) {
                            ScanResult2 alternative = new ScanResult2(best);
                            alternative.position = match.value;
                            alternative.width = match.error;
                            alternative.height = match.probability;
                            results.add(alternative);
                        }
                    }

                    return results;
                }
            }
        }
    }

    /**
     * Constants registered with EnumBase. Only NONE, with the value 0, is defined.
     */
    public static final class DecodeMode extends EnumBase {
        public static final int NONE = 0;

        private DecodeMode() {
        }

        static {
            EnumBase.register(new EnumBase.PlainInfo(PatternFinder.DecodeMode.class, Integer.class) {
                {
                    this.addValue("zrNone", 0L);
                }
            });
        }
    }

    /**
     * One accepted candidate: its position value, its total error, and the quality stored as
     * probability.
     */
    protected static class Match {
        public int value;
        public float error;
        public float probability;

        public Match(int value, float error, float probability) {
            this.value = 0;
            this.error = 0.0F;
            this.probability = 0.0F;
            this.value = value;
            this.error = error;
            this.probability = probability;
        }
    }

    /**
     * The rounded widths from quantizeWidths, together with their summed rounding error.
     */
    protected static class WidthPattern {
        public byte[] widths;
        public float error;

        public WidthPattern(byte[] widths, float error) {
            this.widths = widths;
            this.error = error;
        }
    }

    /**
     * The packed bit value from patternValue, with the rounding error carried over from
     * quantizeWidths.
     */
    public static class DecodeResult {
        public int value;
        public float error;

        public DecodeResult(int value, float error) {
            this.value = value;
            this.error = error;
        }
    }
}
