/*
 * Extends the simple processor by deciding, for each pair of neighbouring sorted fragments,
 * whether a gap follows the first and how wide it is. createBlocks walks consecutive pairs and
 * wraps the earlier fragment in a GapBlock when computeGap reports a gap, or in a plain Block
 * otherwise. The last fragment always gets a plain Block because nothing follows it. A random
 * sample of distinct characters from the page gives an average character width that computeGap can
 * use to turn wide gaps into character counts.
 */
package com.aspose.python.pdf.internal.comparison;

import com.aspose.python.pdf.Rectangle;
import com.aspose.python.pdf.TextFragment;
import com.aspose.python.pdf.internal.blocks.Block;
import com.aspose.python.pdf.internal.blocks.GapBlock;
import com.aspose.python.pdf.internal.blocks.RectangleComparer;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.ms.System.CharHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.DateTime;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.RandomGenerator;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

public class LineBreakFragmentsProcessor extends SimpleFragmentsProcessor {
    /**
     * Multiplied by the first fragment's height to get the smallest horizontal distance counted as
     * a gap; a height of 11 gives about 1.5.
     */
    private static final double MIN_GAP_RATIO = 0.13636;
    /**
     * Scales the sample's mean measured width down before it is compared with the width of a
     * space.
     */
    private static final double AVG_CHAR_WIDTH_RATIO = 0.568;
    /**
     * Caps the sample at 20 distinct characters and also serves as the limit on repeated picks in
     * sampleChars.
     */
    private static final int SAMPLE_SIZE = 20;

    
	private boolean preserveLineBreaks;
    public final boolean isPreserveLineBreaks() {
		return preserveLineBreaks;
	}
    public final void setPreserveLineBreaks(boolean value) {
		preserveLineBreaks = value;
	}
    
    public LineBreakFragmentsProcessor(RectangleComparer rectangleComparer){
        super(rectangleComparer);
    }

    @Override
    protected GenericList<Block> createBlocks(GenericList<TextFragment> textFragments) {
        if (textFragments.size() == 0) {
            return new GenericList<Block>();
        }
        else if (textFragments.size() == 1) {
            GenericList<Block> resultList = new GenericList<Block>();
            resultList.addItem(new Block(textFragments.get_Item(0)));
            return resultList;
        }

        String charSample = sampleChars(textFragments, SAMPLE_SIZE);
        Block block;
        GenericList<Block> resultList = new GenericList<Block>();
        int prevR = 0;
        double prevW = 0;
        for (int index = 1; index < textFragments.size(); index++) {
            // A previous bottom edge at or above the next top edge means the next fragment sits on
            // a lower line; with preserveLineBreaks set this becomes a line-break gap without
            // calling computeGap.
            if (isPreserveLineBreaks() && textFragments.get_Item(index - 1).getRectangle().getLLY() >= textFragments.get_Item((index)).getRectangle().getURY()) {
                resultList.addItem(new GapBlock(textFragments.get_Item(index - 1), true));
            }
            else {
                // One-element arrays act as out parameters for computeGap. The carried prevR and
                // prevW never affect the next pair, because computeGap zeroes both outputs before
                // doing anything else.
                int[] resultR = new int[] { prevR };
                double[] resultW = new double[] { prevW };
                boolean result = computeGap(textFragments.get_Item(index - 1), textFragments.get_Item(index), charSample, resultR, resultW);
                prevR = resultR[0];
                prevW = resultW[0];
                if (result) {
                    block = new GapBlock(textFragments.get_Item(index - 1), prevR, prevW);
                    resultList.addItem(block);
                } else {
                    block = new Block(textFragments.get_Item(index - 1));
                    resultList.addItem(block);
                }
            }

        }

        // With n fragments the loop adds n-1 blocks for the fragments that have a successor; this
        // adds the nth.
        block = new Block(textFragments.get_Item(textFragments.size() - 1));
        resultList.addItem(block);
        return resultList;
    }

    // Collects a random sample of distinct characters (lower-cased) from the fragments.
    private String sampleChars(GenericList<TextFragment> textFragments, int count) {
        // Seeded from the current time, so the sample, and through it the character counts chosen
        // in computeGap, can differ between runs on the same page.
        RandomGenerator rnd = new RandomGenerator((int)DateTime.getNow().getTicks());
        java.util.HashSet<Character> charSet = new java.util.HashSet<Character>();
        int fragIndex;
        int charIndex;
        int maxIndex = textFragments.size() - 1;
        int maxFailsToAdd = count;
        int failsToAdd = 0;
        // Stops after count distinct characters or after count repeated picks. Whitespace is
        // skipped but counts as a repeat. A new character resets the repeat count only while
        // it is at most count/2 (10 for 20), so repeats past that point keep adding up.
        do {
            fragIndex = rnd.next(0, maxIndex);
            charIndex = rnd.next(0, textFragments.get_Item(fragIndex).getText().length() - 1);
            Character c = textFragments.get_Item(fragIndex).getText().charAt(charIndex);
            if (CharHelper.isWhiteSpace(c)) {
                if (++failsToAdd >= maxFailsToAdd) {
                    break;
                }
            }
            else {
                if (CharHelper.isUpper(c)) {
                    c = CharHelper.toLower(c);
                }

                if (charSet.contains(c))
                    failsToAdd++;
                else {
                    if (failsToAdd <= (maxFailsToAdd >> 1))
                        failsToAdd = 0;
                    charSet.add(c);
                }

                if (failsToAdd >= maxFailsToAdd) {
                    break;
                }

            }

        } while (charSet.size() < count);
        // HashSet iteration order is unspecified, so the characters' order is arbitrary;
        // computeGap uses only the sample's measured width and its length.
        TextBuilder2 resultSB = new TextBuilder2(charSet.size());
        for (Character c : charSet) {
            resultSB.appendChar(c);
        }

        return resultSB.toString();
    }

    
    /**
     * Returns true when a gap follows the first fragment, putting the gap size in characters in
     * R[0] and the horizontal distance in result[0]. If the next fragment lies on a lower line, R
     * is 1 unless the text already ends with a space, and the distance stays 0. A distance below
     * the minimum means no gap. Up to one space width the gap counts as one character; wider gaps
     * are divided by a character width and rounded.
     */
    private boolean computeGap(TextFragment textFragment, TextFragment textFragment2, String charSample, int[] R, double[] result) {
        // Volatile params
        double maxCharRatio = 1.3;
        double minCharRatio = 0.8;

        R[0] = 0;
        result[0] = 0;

        Rectangle boundary1 = textFragment.getRectangle();
        Rectangle boundary2 = textFragment2.getRectangle();

        //y axis
        if (boundary1.getLLY() >= boundary2.getURY()) {
            if (!StringHelper.endsWith(textFragment.getText(), " "))
                R[0] = 1;
            return true;
        }

        // Measured from the first fragment's right edge to the second's left edge; overlapping
        // fragments give a negative distance, which is below min and reports no gap.
        double distance = boundary2.getLLX() - boundary1.getURX();
        double min = boundary1.getHeight() * MIN_GAP_RATIO;

        //x axis
        if (distance < min)
            return false;

        //Measures space width.
        double space = textFragment.getTextState().measureString(" ");
        // For height 10, min is about 1.36; with a space width of 2.5, a distance of 2 yields R =
        // 1.
        if (distance >= min && distance <= space) {
            R[0] = 1;
            result[0] = distance;
            return true;
        }

        double averageChars = 0;
        // For example, a 20-character sample measuring 100 gives 0.568 * 100 / 20 = 2.84; an empty
        // sample leaves this at 0.
        if (charSample.length() != 0)
            averageChars = AVG_CHAR_WIDTH_RATIO * textFragment.getTextState().measureString(charSample) / charSample.length();

         {
            //Interpret the gap as a count of character spaces.
            if (charSample.length() != 0 && space > averageChars*maxCharRatio && charSample.length() > 16) {
                // The sample's average is used only when the sample has more than 16 characters
                // and a space is wider than 1.3 averages. With space 4 and average 2.84 (4 >
                // 3.69), distance 9 gives round(3.17) = 3; otherwise 9 / 4 = 2.25 would round to
                // 2.
                R[0] = TypeHelper.castToInt32(MathHelper.round(distance / averageChars), 14);
            }
            else
                R[0] = TypeHelper.castToInt32(MathHelper.round(distance / space), 14);
        }
        // Every gap wider than one space reports its real distance alongside the rounded count.
        result[0] = distance;
        return true;
    }

}
