package com.aspose.python.pdf.internal.imaging.internal.panose;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.LineSeparator;
import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * Represents the Panose font descriptor.
 */
public class PanoseData {
    /**
     * Holds the caller's array itself, not a copy, so later changes to that array show through
     * every getter.
     */
    private byte[] data;

    /**
     * Initializes a new instance of the {@link PanoseData} class.
     *
     * @param data The panose data, exactly ten bytes.
     */
    public PanoseData(byte[] data)
    {
        // Null is reported separately from a wrong length.
        if (data == null)
        {
            throw new ArgumentNullException("data");
        }

        // Exactly ten bytes, one per classification in the order the getters read them (index 0
        // FamilyType to 9 XHeight). An empty array is rejected here too, so the getters never go
        // out of bounds.
        if (data.length != 10)
        {
            throw new ArgumentException("data");
        }

        this.data = data;
    }

    /**
     * Gets the family type.
     *
     * @return The Panose FamilyType
     */
    public int getFamilyType()
    {
        // Masking turns the signed Java byte into 0 to 255: a stored 0xC8 reads as -56 but returns
        // 200.
        return data[0] & 0xff;
    }

    /**
     * Gets the serif style.
     *
     * @return The Panose SerifStyle.
     */
    public int getSerifStyle()
    {
        return data[1] & 0xff;
    }

    /**
     * Gets the weight.
     *
     * @return The Panose Weight.
     */
    public int getWeight()
    {
        return data[2] & 0xff;
    }

    /**
     * Gets the proportion.
     *
     * @return The Panose Proportion.
     */
    public int getProportion()
    {
        return data[3] & 0xff;
    }

    /**
     * Gets the contrast.
     *
     * @return The Panose Contrast.
     */
    public int getContrast()
    {
        return data[4] & 0xff;
    }

    /**
     * Gets the stroke variation.
     *
     * @return The Panose StrokeVariation.
     */
    public int getStrokeVariation()
    {
        return data[5] & 0xff;
    }

    /**
     * Gets the arms style
     *
     * @return The Panose ArmStyle
     */
    public int getArmStyle()
    {
        return data[6] & 0xff;
    }

    /**
     * Gets the letter form.
     *
     * @return The Panose Letterform.
     */
    public int getLetterform()
    {
        return data[7] & 0xff;
    }

    /**
     * Gets the midline.
     *
     * @return The Panose Midline.
     */
    public int getMidline()
    {
        return data[8] & 0xff;
    }

    /**
     * Gets the x-height.
     *
     * @return The Panose XHeight.
     */
    public int getXHeight()
    {
        return data[9] & 0xff;
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        // Each getter value is looked up by name in the matching class registered with EnumBase.
        // Every line, the last included, ends in LineSeparator.NEW_LINE.
        sb.append("FamilyType: ").append(EnumBase.getName(FamilyType.class, getFamilyType())).append(LineSeparator.NEW_LINE)
                .append("SerifStyle: ").append(EnumBase.getName(SerifStyle.class, getSerifStyle())).append(LineSeparator.NEW_LINE)
                .append("Weight: ").append(EnumBase.getName(Weight.class, getWeight())).append(LineSeparator.NEW_LINE)
                .append("Proportion: ").append(EnumBase.getName(Proportion.class, getProportion())).append(LineSeparator.NEW_LINE)
                .append("Contrast: ").append(EnumBase.getName(Contrast.class, getContrast())).append(LineSeparator.NEW_LINE)
                .append("StrokeVariation: ").append(EnumBase.getName(StrokeVariation.class, getStrokeVariation())).append(LineSeparator.NEW_LINE)
                .append("ArmStyle: ").append(EnumBase.getName(ArmStyle.class, getArmStyle())).append(LineSeparator.NEW_LINE)
                .append("Letterform: ").append(EnumBase.getName(Letterform.class, getLetterform())).append(LineSeparator.NEW_LINE)
                .append("Midline: ").append(EnumBase.getName(Midline.class, getMidline())).append(LineSeparator.NEW_LINE)
                .append("XHeight: ").append(EnumBase.getName(XHeight.class, getXHeight())).append(LineSeparator.NEW_LINE);
        return sb.toString();
    }
}
