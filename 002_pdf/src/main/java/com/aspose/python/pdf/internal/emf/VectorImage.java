package com.aspose.python.pdf.internal.emf;

import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.fontcache.FontManager;
import com.aspose.python.pdf.internal.imaging.internal.fontcache.FontNameInfo;
import com.aspose.python.pdf.internal.imaging.internal.rendering.StateBase;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.ImageOptionsBase;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.tiff2.VectorRasterizationOptions;

/// <summary>
/// Vector image base class.
/// </summary>
public abstract class VectorImage extends com.aspose.python.pdf.internal.graphics.ResolutionImage {
    public ContentList getContent() {
        // The list is created on first access, so this never returns null. After setContent(null),
        // the next call starts a new empty list.
        if (content == null) {
            content = new ContentList();
        }

        return content;
    }

    public void setContent(ContentList value) {
        content = value;
    }

    private ContentList content;

    /// <summary>
    /// Gets the names of the fonts used in the image
    /// </summary>
    /// <returns>Font names collection</returns>
    public abstract String[] getFontNames();

    /// <summary>
    /// Gets the missing font names used in the image
    /// </summary>
    /// <returns>Font names collection</returns>
    public final String[] getMissingFontNames() {
        // This calls getFontNames, which may load the image data.
        java.util.ArrayList<String> missingFonts = new java.util.ArrayList<String>();
        for (String name : this.getFontNames()) {
            FontNameInfo fontInfo = FontManager.findFont(name);
            // A font counts as missing when the lookup finds nothing or returns a family name that
            // differs from the requested one.
            if (fontInfo == null || !StringHelper.areEqual(fontInfo.getFamilyName(), name)) {
                missingFonts.add(name);
            }
        }
        return missingFonts.toArray(new String[0]);
    }

    /// <summary>
    /// Crops image by margins counting from image sides, simulating cropping without rasterization.
    /// </summary>
    /// <param name="left">The left margin.</param>
    /// <param name="right">The right margin.</param>
    /// <param name="top">The top margin.</param>
    /// <param name="bottom">The bottom margin.</param>
    public void cropByMargins(int left, int right, int top, int bottom) {
        // Both margins shrink each dimension: width 100 with left 10 and right 20 gives a 70-wide
        // rectangle starting at x 10.
        this.setCropRect(new Rectangle2(left, top, this.getWidth() - left - right,
                        this.getHeight() - top - bottom));
    }

    /// <summary>
    /// Sets the crop rectangle.
    /// </summary>
    /// <param name="cropRect">The crop rectangle.</param>
    public void setCropRect(Rectangle2 cropRect) {
        // Subclasses that support cropping must override this method.
        throw new NotImplementedException();
    }

    /// <summary>
    /// Sets the bounding rectangle for content.
    /// </summary>
    /// <param name="bounds">The image bounds.</param>
    public abstract void setBounds(Rectangle2 bounds);

    /**
     Rasterizes the image with the given options.
     */
    public abstract StateBase rasterize(VectorRasterizationOptions options);

    /// <summary>
    /// Set the preview pixels data into image.
    /// </summary>
    /// <param name="pixels">The raster source containing preview pixels data.</param>
    public abstract void setPixelData(StateBase pixels);

    /**
     Returns error message about problem in saving using provided options.
     */
    @Override
    protected String getCanNotSaveMessage(ImageOptionsBase options) {
        // The base message is extended with the type name of the options and the type name of the
        // vector rasterization options.
        return StringHelper.concat(new String[]{super.getCanNotSaveMessage(options), " Please sure that ",
                ObjectHelper.getType(options).getName(), ".",
                TypeChecks.getType(VectorRasterizationOptions.class).getName(),
                " is correct."});
    }
}
