/*
 * Collects rendering settings: CSS options, page setup, horizontal and vertical resolution, and
 * background color. The defaults are 300 DPI, an A4 print setup and a transparent background.
 * deepClone copies the page setup, the resolutions and the CSS options and shares the background
 * color.
 */
package com.aspose.python.pdf.internal.html.rendering;

import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.html.drawing.Resolution;
import com.aspose.python.pdf.internal.html.drawing.UnitType;
import com.aspose.python.pdf.internal.validation.Guard;

public class RenderingOptions implements Cloneable {
    private CssOptions css;
    private PageSetup pageSetup;

    /**
     * Both resolutions start at 300, which deepClone reads back in DPI.
     */
    private Resolution horizontalResolution = Resolution.to_Resolution(300F);
    private Resolution verticalResolution = Resolution.to_Resolution(300F);

    private Color2 backgroundColor;

    public RenderingOptions() {

        // The EMPTY value is replaced at the end of the constructor by TRANSPARENT, which is the
        // effective default.
        backgroundColor = Color2.EMPTY;
        setPageSetup(new PageSetup());
        setCss(new CssOptions());
        setBackgroundColor(Color2.TRANSPARENT);
    }

    public CssOptions getCss() {
        return css;
    }

    /**
     * Private, so the CSS options are only replaced from the constructor and deepClone. Callers
     * change them through getCss.
     */
    private void setCss(CssOptions value) {
        css = value;
    }

    public PageSetup getPageSetup() {
        return pageSetup;
    }

    public void setPageSetup(PageSetup value) {
        pageSetup = value;
    }

    public Resolution getHorizontalResolution() {
        return horizontalResolution;
    }

    public void setHorizontalResolution(Resolution value) {
        Guard.argumentNotNull(value, "value");
        horizontalResolution = value;
    }

    /**
     * Color2 is immutable, so the stored instance is handed out and kept as it is.
     */
    public Color2 getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(Color2 value) {
        backgroundColor = value;
    }

    public Resolution getVerticalResolution() {
        return verticalResolution;
    }

    public void setVerticalResolution(Resolution value) {
        Guard.argumentNotNull(value, "value");
        verticalResolution = value;
    }

    public RenderingOptions deepClone() {
        // deepClone calls getPageSetup().deepClone(), so it expects a non-null page setup.
        RenderingOptions clonedOptions = (RenderingOptions) this.memberwiseClone();
        clonedOptions.setPageSetup(getPageSetup().deepClone());
        // Each resolution is rebuilt from its DPI value, so a 300 DPI setting becomes new
        // Resolution(300, DPI) and is not shared with the clone.
        clonedOptions.setHorizontalResolution(
                new Resolution(horizontalResolution.getValue(UnitType.DPI), UnitType.DPI));
        clonedOptions.setVerticalResolution(
                new Resolution(verticalResolution.getValue(UnitType.DPI), UnitType.DPI));
        clonedOptions.setCss(getCss().deepClone());
        return clonedOptions;
    }

    protected Object memberwiseClone() {
        try {
            return this.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
