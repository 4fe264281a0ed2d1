package com.aspose.python.barcode.internal.params2;

import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.generation.br;
import com.aspose.barcode.generation.e;
import com.aspose.barcode.generation.f;
import com.aspose.barcode.generation.g;
import com.aspose.barcode.generation.l;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.graphics.Color2;
import com.aspose.python.barcode.internal.layout2.BarRenderer;

/**
 * Rendering parameters read from a settings object, or copied from another instance with a
 * different resolution.
 */
public class BarcodeParams
{
    private int rotation;
    private int quietZone;
    private int resolution;
    private float moduleSize;
    private boolean checksumEnabled;
    private Color2 font = new Color2();
    private l border;
    private Color2 background = new Color2();
    private l padding;
    private int maxLength;
    private g symbologyOptions;
    private BarRenderer extension;

    /**
     * dpi becomes the resolution that getPixelSize multiplies the module size by.
     */
    public BarcodeParams(e settings, int dpi)
    {
        setResolution(dpi);
        setRotation(br.a(settings.d()));
        setQuietZone(f.c(settings));
        setModuleSize(settings.k());
        // The checksum is forced on for every type EncodeTypes.is2D accepts, whatever settings.m()
        // returns.
        setChecksumEnabled(settings.m()
                || EncodeTypes.is2D(f.j(settings)));
        setBackground(Color2.fromColor(f.d(settings)));
        setPadding(f.b(settings));
        setFont(Color2.fromColor(settings.e()));
        setBorder(f.a(settings));
        setMaxLength(br.a(settings.n()));
        this.symbologyOptions = f.j(settings);
        // Settings never supply an extension; one has to be attached later through setExtension.
        this.extension = null;
    }

    // Border and padding are left unset in the copy.
    public BarcodeParams(BarcodeParams other, int allowedDpi)
    {
        // Only the resolution differs from the source, so getPixelSize can give a different result
        // for the copy.
        setResolution(allowedDpi);
        setRotation(other.getRotation());
        setQuietZone(other.getQuietZone());
        setModuleSize(other.getModuleSize());
        setChecksumEnabled(other.isChecksumEnabled());
        setBackground(other.getBackground());
        setFont(other.getFont());
        setMaxLength(other.getMaxLength());
        // Symbology options and the extension are the same objects as the source's, not copies.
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

    /**
     * Font and background store and return copy() results, never the instance passed in or the one
     * held.
     */
    public Color2 getFont()
    {
        return this.font.copy();
    }

    public void setFont(Color2 value)
    {
        this.font = value.copy();
    }

    public l getBorder()
    {
        return this.border;
    }

    void setBorder(l value)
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

    public l getPadding()
    {
        return this.padding;
    }

    void setPadding(l value)
    {
        this.padding = value;
    }

    public int getMaxLength()
    {
        return this.maxLength;
    }

    /**
     * Private, so maxLength cannot change once a constructor has run.
     */
    private void setMaxLength(int value)
    {
        this.maxLength = value;
    }

    public g getSymbologyOptions()
    {
        return this.symbologyOptions;
    }

    public void setSymbologyOptions(g value)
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

    /**
     * Example: module size 0.5 at resolution 96 gives 48.0, so 48 pixels.
     */
    public int getPixelSize()
    {
        return (int) MathHelper.roundHalfEven(getModuleSize() * getResolution());
    }
}
