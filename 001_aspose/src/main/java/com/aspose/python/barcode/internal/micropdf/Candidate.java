/*
 * Wraps one group of scan results as a scored candidate and chooses between two candidates. The
 * constructor averages the results' confidence and combines it with their count into a weight
 * score. selectBest compares either that score or the plain average, picked by a BestType
 * constant, and treats a null side as absent.
 */
package com.aspose.python.barcode.internal.micropdf;

import com.aspose.barcode.BarCodeException;
import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.scan.ScanResult;

import java.util.ArrayList;
import java.util.List;

public class Candidate {

    /**
     * Scan results that make up the candidate; firstValue is taken from the first of them.
     */
    List<ScanResult> entries = new ArrayList<ScanResult>();
    int index = -1;
    int firstValue = -1;
    double average = 0.0;
    double score = 0.0;


    /**
     Initializes a new Candidate

     @param elements List of elements
     @param index    Cluster number
     */
    public Candidate(List<ScanResult> elements, int index)
    {
        this.index = index;
        this.entries.addAll(elements);
        // The list must not be empty, because get(0) throws on an empty list; so the averaging
        // below always has at least one entry.
        firstValue = entries.get(0).startIndex;

        average = 0.0;

        for (int i = 0; i < entries.size(); i++)
        {
            average += (double) entries.get(i).confidence;
        }

        if (0 < entries.size())
        {
            average /= (double) entries.size();
        }

        // The average is capped at 0.95, shifted down by 0.6 and floored at 0.01, then scaled by
        // the log of the count. Example: average 0.8 gives 0.2 times log(count), and average 0.5
        // gives -0.1, which is raised to 0.01. A single entry scores 0, since log(1) is 0.
        score = MathHelper.max(MathHelper.min(average, 0.95) - 0.6, 0.01) *
                MathHelper.log(entries.size());
    }


    /**
     Duplicates a Candidate

     @param other Another candidate
     */
    public Candidate(Candidate other)
    {
        this.index = other.index;
        this.firstValue = other.firstValue;
        this.average = other.average;
        this.score = other.score;

        for (int i = 0; i < other.entries.size(); i++)
        {
            // Entries are duplicated one by one with ScanResult.copy rather than shared with the
            // source candidate.
            this.entries.add(other.entries.get(i).copy());
        }
    }


    /**
     Selects the better of two candidates by the given method

     @param candidate N candidate
     @param other     M candidate
     @param method    Selection method
     @return Candidate N or M
     */

    public static Candidate selectBest(Candidate candidate, Candidate other, int method)
    {
        // Two nulls give null, and one null gives the other argument, so callers can fold
        // candidates starting from null.
        if (null == candidate && null == other)
        {
            return null;
        }

        if (null == candidate || null == other)
        {
            if (null != candidate)
            {
                return candidate;
            }
            if (null != other)
            {
                return other;
            }
        }

        switch (method)
        {

            case BestType.WEIGHT:
                // Ties keep the first argument; QUALITY below breaks ties the same way on the
                // average.
                return (other.score <= candidate.score) ? candidate : other;

            case BestType.QUALITY:
                return (other.average <= candidate.average) ? candidate : other;

            default:
                throw new BarCodeException("bestType must be Weight or Quality.");
        }

    }

    /**
     * Integer codes for the selection method, registered with EnumBase under the names Weight and
     * Quality.
     */
    static final class BestType extends EnumBase {

        public final static int WEIGHT = 0;

        public final static int QUALITY = 1;

        static {
            EnumBase.register(new EnumBase.EnumInfo(BestType.class, Integer.class) {{
                addValue("Weight", 0L);

                addValue("Quality", 1L);
            }});
        }


        private BestType() {
        }
    }

}
