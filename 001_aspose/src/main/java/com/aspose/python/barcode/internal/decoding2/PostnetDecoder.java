/*
 * Configures pattern-based decoding with decode type PLANET. A private static instance, created
 * when the class loads, holds the primary pattern and fills the static patternList and
 * patternTable. The getters hand out that shared instance's patterns and offsets. The public
 * constructor sets only matching thresholds chosen by options.qualityMode.
 */
package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.decode3.DecodeSettings;
import com.aspose.python.barcode.internal.dotnetutil.ArrayUtils;

import java.util.Map;

class PostnetDecoder extends PatternDecoderBase
{
    @Override
    public DecodeSettings getPrimaryPattern()
    {
        // Every decoder reads the same pattern object from the shared instance, not one of its
        // own.
        return PostnetDecoder.instance.primaryPattern;
    }

    @Override
    public DecodeSettings getSecondaryPattern()
    {
        return null;
    }

    @Override
    public Map<Integer, Integer> getStartOffsets()
    {
        return PostnetDecoder.instance.startOffsets;
    }

    @Override
    public Map<Integer, Integer> getEndOffsets()
    {
        return PostnetDecoder.instance.endOffsets;
    }

    /**
     * Defaults for these tuning fields; neither constructor here changes them.
     */
    public float threshold = 0.7f;
    public float tolerance = 0.75f;
    public float minBarRatio = 0.025f;
    public float maxBarRatio = 1.8f;

    public PostnetDecoder(DecodeOptions options)
    {
        super(options);
        this.decodeType = DecodeType.PLANET;
        // With null options only the decode type is set, and the base-class thresholds stay as
        // they are.
        if (options == null)
        {
            return;
        }

        this.minQuality = 0.74f;
        this.allowExtended = true;
        this.minScore = -0.05f;
        this.maxRunLength = 12;
        this.maxScale = 4.0f;
        switch (options.qualityMode)
        {
            case HIGH:
            {
                this.minRunLength = 5;
                this.minScale = 0.74f;
                this.moduleRatio = 0.67f;
                this.maxScore = (float)0;
                break;
            }
            case NORMAL:
            {
                this.minRunLength = 5;
                this.minScale = 0.75f;
                this.moduleRatio = 0.75f;
                this.maxScore = (float)0;
                break;
            }
            case LOW:
            {
                this.minRunLength = 4;
                this.minScale = 0.7f;
                this.moduleRatio = 0.85f;
                this.maxScore = (float)0;
                break;
            }
            // Any other quality mode keeps the base-class values for run length, scale, module
            // ratio and maximum score.
            default:
                break;
        }
    }

    private PostnetDecoder()
    {
        super();
        this.decodeType = DecodeType.PLANET;
        this.primaryPattern = new DecodeSettings();
        // Two seven-element patterns, all ones and alternating one and two, passed with 0 and 1 as
        // their second argument.
        this.primaryPattern.addElement(new int[] {1, 1, 1, 1, 1, 1, 1}, 0, true);
        this.primaryPattern.addElement(new int[] {1, 2, 1, 2, 1, 2, 1}, 1, true);
        this.primaryPattern.setDecodeType(this.decodeType);
        // Assigns the static lists; this runs once, when instance is created.
        PostnetDecoder.patternList = new GenericList2<DecodeSettings>();
        DecodeSettings stopPattern = new DecodeSettings();
        stopPattern.addElement(new int[] {1, 1, 1, 1, 1, 1, 1}, 0, true);
        stopPattern.setDecodeType(this.decodeType);
        PostnetDecoder.patternList.add3(stopPattern);
        stopPattern = new DecodeSettings();
        stopPattern.addElement(new int[] {1, 2, 1, 2, 1, 2, 1}, 1, true);
        stopPattern.setDecodeType(this.decodeType);
        PostnetDecoder.patternList.add3(stopPattern);
        PostnetDecoder.patternTable = new DecodeSettings[2][4];
        int p = 0;
        while (p < 2)
        {
            PostnetDecoder.patternTable[p] = new DecodeSettings[4];
            ++p;
        }

        // Each row grows its pattern by two elements per step, so patternTable[p][i - 1] holds 2i
        // - 1 elements, alternating 1 with 1 (row 0) or 2 (row 1); for example, patternTable[1][2]
        // is 1,2,1,2,1.
        p = 0;
        while (p <= 1)
        {
            GenericList2<Byte> build = new GenericList2<Byte>();
            int i = 1;
            while (i <= 4)
            {
                build.add3(Byte.valueOf(((byte)1)));
                PostnetDecoder.patternTable[p][i - 1] = new DecodeSettings();
                PostnetDecoder.patternTable[p][i - 1].addElement(ArrayUtils.toPrimitiveBytes(build.toArray(new Byte[0])), p, true);
                PostnetDecoder.patternTable[p][i - 1].setDecodeType(this.decodeType);
                build.add3(Byte.valueOf(((byte)((p == 0) ? 1 : 2))));
                ++i;
            }

            ++p;
        }
    }

    /**
     * digit must be 0 or 1 and remainder 1 to 4, matching the table built in the constructor.
     */
    static DecodeSettings patternAt(int digit, int remainder)
    {
        return PostnetDecoder.patternTable[digit][remainder - 1];
    }

    static DecodeSettings listPatternAt(int digit)
    {
        return PostnetDecoder.patternList.getAt(digit);
    }

    protected static DecodeSettings[][] patternTable = (DecodeSettings[][])null;
    protected static com.aspose.python.barcode.internal.collections2.GenericList2<DecodeSettings> patternList = null;
    /**
     * Must stay below the two null initialisers: static fields initialise in source order, so
     * moving instance above them would let the nulls overwrite the tables its constructor just
     * built.
     */
    protected static final PostnetDecoder instance = new PostnetDecoder();
}
