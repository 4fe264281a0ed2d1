/*
 * Holds the values a renderer reads for one barcode, taken from a BarcodeSettings plus a dpi, or
 * copied from another BarcodeParams with a new dpi. The first constructor pulls each field from
 * the settings, partly through BarcodeSettingsAccessor and LengthUtil.toIntPixels. The copy
 * constructor carries over the values the second constructor is given. getPixelSize combines
 * moduleSize and resolution, so a copy made with a different dpi gives a different pixel size.
 */
package com.aspose.python.barcode.internal.params2;

import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.generation.LengthUtil;
import com.aspose.barcode.generation.BarcodeSettings;
import com.aspose.barcode.generation.BarcodeSettingsAccessor;
import com.aspose.barcode.generation.EncodeTypeInfo;
import com.aspose.barcode.generation.Margins;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.graphics.Color2;
import com.aspose.python.barcode.internal.layout2.BarRenderer;

public class BarcodeParams
{
    private int rotation;
    private int quietZone;
    private int resolution;
    private float moduleSize;
    private boolean checksumEnabled;
    /**
     * font and background start as new Color2 instances; border, padding, symbologyOptions and
     * extension start null until set.
     */
    private Color2 font = new Color2();
    private Margins border;
    private Color2 background = new Color2();
    private Margins padding;
    private int maxLength;
    private EncodeTypeInfo symbologyOptions;
    private BarRenderer extension;

    public BarcodeParams(BarcodeSettings settings, int dpi)
    {
        setResolution(dpi);
        // The extra text font length is converted to whole pixels and stored as the rotation.
        setRotation(LengthUtil.toIntPixels(settings.getExtraTextFont()));
        setQuietZone(BarcodeSettingsAccessor.quietZoneSizeOf(settings));
        setModuleSize(settings.getWideNarrowRatio());
        // Enabled when the caption is shown or when the encode type is 2D; for example, a 2D type
        // with no caption still gives true.
        setChecksumEnabled(settings.isShowCaption()
                || EncodeTypes.is2D(BarcodeSettingsAccessor.encodeTypeOf(settings)));
        setBackground(Color2.fromColor(BarcodeSettingsAccessor.secondaryColorOf(settings)));
        setPadding(BarcodeSettingsAccessor.altBackgroundOf(settings));
        setFont(Color2.fromColor(settings.getForeColor()));
        setBorder(BarcodeSettingsAccessor.backgroundOf(settings));
        // setMaxLength is private, so maxLength is written only by the two constructors.
        setMaxLength(LengthUtil.toIntPixels(settings.getSecondaryText()));
        this.symbologyOptions = BarcodeSettingsAccessor.encodeTypeOf(settings);
        // A renderer is never taken from the settings; it starts null and can be set later through
        // setExtension.
        this.extension = null;
    }

    // Border and padding are left unset in the copy.
    public BarcodeParams(BarcodeParams other, int allowedDpi)
    {
        // Only the resolution comes from the argument; symbologyOptions and extension are assigned
        // from other, not passed through setters.
        setResolution(allowedDpi);
        setRotation(other.getRotation());
        setQuietZone(other.getQuietZone());
        setModuleSize(other.getModuleSize());
        setChecksumEnabled(other.isChecksumEnabled());
        setBackground(other.getBackground());
        setFont(other.getFont());
        setMaxLength(other.getMaxLength());
        this.symbologyOptions = other.getSymbologyOptions();
        this.extension = other.extension;
    }

    public int getRotation()
    {
        return this.rotation;
    }

    public void setRotation(int value)
    {
        this.rotation = value;
    }

    public int getQuietZone()
    {
        return this.quietZone;
    }

    public void setQuietZone(int value)
    {
        this.quietZone = value;
    }

    public int getResolution()
    {
        return this.resolution;
    }

    public void setResolution(int value)
    {
        this.resolution = value;
    }

    public float getModuleSize()
    {
        return this.moduleSize;
    }

    public void setModuleSize(float value)
    {
        this.moduleSize = value;
    }

    public boolean isChecksumEnabled()
    {
        return this.checksumEnabled;
    }

    public void setChecksumEnabled(boolean value)
    {
        this.checksumEnabled = value;
    }

    public Color2 getFont()
    {
        // Both the getter and the setter for font, and those for background, pass the value
        // through Color2.copy(), while border and padding are stored and returned as given.
        return this.font.copy();
    }

    public void setFont(Color2 value)
    {
        this.font = value.copy();
    }

    public Margins getBorder()
    {
        return this.border;
    }

    void setBorder(Margins value)
    {
        this.border = value;
    }

    public Color2 getBackground()
    {
        return this.background.copy();
    }

    public void setBackground(Color2 value)
    {
        this.background = value.copy();
    }

    public Margins getPadding()
    {
        return this.padding;
    }

    void setPadding(Margins value)
    {
        this.padding = value;
    }

    public int getMaxLength()
    {
        return this.maxLength;
    }

    /**
     * Private, unlike the other setters, so callers outside the class cannot change maxLength
     * after construction.
     */
    private void setMaxLength(int value)
    {
        this.maxLength = value;
    }

    public EncodeTypeInfo getSymbologyOptions()
    {
        return this.symbologyOptions;
    }

    public void setSymbologyOptions(EncodeTypeInfo value)
    {
        this.symbologyOptions = value;
    }

    public void setExtension(BarRenderer value)
    {
        this.extension = value;
    }

    public BarRenderer getExtension()
    {
        return this.extension;
    }

    public int getPixelSize()
    {
        // Multiplies the module size by the resolution, rounds through MathHelper.roundHalfEven
        // and casts to int; for example, moduleSize 0.5 at 300 dpi gives 150.0 and returns 150.
        return (int) MathHelper.roundHalfEven(getModuleSize() * getResolution());
    }
}
