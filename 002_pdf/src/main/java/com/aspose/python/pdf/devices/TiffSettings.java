package com.aspose.python.pdf.devices;

import com.aspose.python.pdf.PageCoordinateType;
import com.aspose.python.pdf.internal.apsconvert.AnnotationValueHelper;
import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * Represent the tiff options for image storage after page processing.
 */
public final class TiffSettings 
{
    /**
     * Gets or sets the indexed conversion type.
     * 
     * @return the indexed conversion type.
     * 
     * @see IndexedConversionType
     */
    public int getIndexedConversionType()
    {
        return indexedConversionType;
    }

    public void setIndexedConversionType(int value)
    {
        indexedConversionType = value;
    }

    /**
     * Holds one of the IndexedConversionType constants, and the default 0 is Simple. The value is
     * passed unchanged to TiffOptions.
     */
    private int indexedConversionType = 0;
    
    /**
     * Namespace for IndexedConversionType constants.
     */
    public static final class IndexedConversionType extends EnumBase
    {
        /**
         * Simple.
         */
        public static final int Simple = 0;

        /**
         * Pixelated.
         */
        public static final int Pixelated = 1;
        
        // registers the constant names with their values
        static
        {
            // The registered names and numbers must match the constants above, since EnumBase maps
            // between them through this registration.
            EnumBase.register(new EnumBase.ValueNameMapper(IndexedConversionType.class, Integer.class)
            {
                {
                    addValue("Simple", 0L);
                    addValue("Pixelated", 1L);
                }
            });
        }

        /**
         * The constructor is private, so the class only serves as a holder of constants.
         */
        private IndexedConversionType() { }
    }

    /**
     * Gets or sets the margins.
     * 
     * @return the margins for tiff image.
     * 
     * @see com.aspose.python.pdf.devices.Margins
     * 
     */
    public Margins getMargins()
    {
        return margins;
    }

    /**
     * There is no setter. The default constructor replaces this instance with new Margins(), and
     * the other constructors keep the margins they are given. A null margins value makes
     * createTiffOptions throw NullPointerException.
     */
    private Margins margins = new Margins(0, 0, 0, 0);

    /**
     * Gets or sets the skip blank pages.
     * 
     * @return the skip blank pages. If skip pages should be ignore tif save in output buffer.
     */
    public boolean getSkipBlankPages()
    {
        return skipBlankPages;
    }

    public void setSkipBlankPages(boolean value)
    {
        skipBlankPages = value;
    }

    /**
     * When true, TiffDevice's multipage rendering drops pages judged blank. The single-page path
     * ignores this flag.
     */
    private boolean skipBlankPages = false;

    /**
     * Gets or sets the compression.
     * 
     * @return the compression.
     * 
     * @see com.aspose.python.pdf.devices.CompressionType
     */
    public CompressionType getCompression()
    {
        return compression;
    }

    public void setCompression(CompressionType value)
    {
        compression = value;
    }

    /**
     * Must not be null, because TiffDevice switches on it and a Java switch on a null enum throws
     * NullPointerException.
     */
    private CompressionType compression = CompressionType.LZW;

    /**
     * Gets or sets the depth.
     * 
     * @return the depth.
     * 
     * @see ColorDepth
     */
    public ColorDepth getDepth()
    {
        return depth;
    }

    public void setDepth(ColorDepth value)
    {
        depth = value;
    }

    /**
     * The same null rule applies as for compression. Format24bpp also switches the device's
     * rendering options to RGB mode.
     */
    private ColorDepth depth = ColorDepth.Default;

    /**
     * Gets or sets the shape of the image after processing. If none option selected shape will be save.
     * 
     * @return the shape.
     * 
     * @see ShapeType
     */
    public ShapeType getShape()
    {
        return shape;
    }

    public void setShape(ShapeType value)
    {
        shape = value;
    }

    /**
     * Its numeric value is passed to TiffOptions. It must not be null.
     */
    private ShapeType shape = ShapeType.None;
    
    /**
     * TiffSettings constructor. Creates new instance with default properties values.
     */
    public TiffSettings()
    {
        margins = new Margins();
    }

    /**
     * TiffSettings constructor. Creates new instance with specified compression 
     * type value and and default values for other properties.
     * 
     * @param compressionType Compression type.
     */
    public TiffSettings(CompressionType compressionType) 
    {
        this(compressionType, ColorDepth.Default, new Margins(0,0,0,0));
    }

    /**
     * TiffSettings constructor. Creates new instance with specified color depth 
     * method value and and default values for other properties.
     * 
     * @param colorDepth Color depth.
     */
    public TiffSettings(ColorDepth colorDepth)
    {
        this(CompressionType.LZW, colorDepth, new Margins(0,0,0,0));
    }

    /**
     * TiffSettings constructor. Creates new instance with specified margins value 
     * and default values for other properties.
     * 
     * @param margins Margins value.
     */
    public TiffSettings(Margins margins) 
    {
        this(CompressionType.LZW, ColorDepth.Default, margins);
    }

    /**
     * TiffSettings constructor. Creates new instance with specified compression type, 
     * color depth and margins values. Skip blank pages property will be set to false.
     * 
     * @param compressionType Compression type.
     * @param colorDepth Color depth.
     * @param marginsValue Margins value.
     */
    public TiffSettings(CompressionType compressionType, ColorDepth colorDepth, Margins marginsValue) 
    {
        this(compressionType, colorDepth, marginsValue, false);
    }

    /**
     * TiffSettings constructor. Creates new instance with specified compression type, 
     * color depth, margins value and blank pages skipping.
     * 
     * @param compressionType Compression type.
     * @param colorDepth Color depth.
     * @param marginsValue Margins value.
     * @param skipBlankPages Should skip blank pages or not.
     */
    public TiffSettings(CompressionType compressionType, ColorDepth colorDepth, Margins marginsValue, boolean skipBlankPages)
    {
        this(compressionType, colorDepth, marginsValue, skipBlankPages, ShapeType.None);        
    }

    /**
     * TiffSettings constructor. Creates new instance with specified compression type, 
     * color depth, margins value, blank pages skipping and shape type.
     * 
     * @param compressionType Compression type.
     * @param colorDepth Color depth.
     * @param marginsValue Margins value.
     * @param skipBlankPages Should skip blank pages or not.
     * @param shapeType Shape type. (landscape, portrait, none)
     */
    public TiffSettings(CompressionType compressionType, ColorDepth colorDepth, Margins marginsValue, boolean skipBlankPages, ShapeType shapeType)
    {
        this.compression = compressionType;
        this.depth = colorDepth;
        this.margins = marginsValue;
        this.skipBlankPages = skipBlankPages;
        this.shape = shapeType;
    }

    /**
     * TiffSettings constructor. Creates new instance with specified blank pages skipping.
     * 
     * @param skipBlankPages Should skip blank pages or not.
     */
    public TiffSettings(boolean skipBlankPages) 
    {
        // Uses new Margins() rather than explicit zeros, as the default constructor does.
        this(CompressionType.LZW, ColorDepth.Default, new Margins(), skipBlankPages);        
    }

    /**
     * Copied into TiffOptions each time the device builds its options.
     */
    private float brightness = 0.33F;

    /**
     * Gets or sets brightness.
     * 
     * @return the brightness value.
     */
    public float getBrightness()
    {
        return brightness;
    }

    public void setBrightness(float value)
    {
        brightness = value;
    }
    
    /**
     * Passed to every PageRenderJob as the page coordinate type.
     */
    private PageCoordinateType coordinateType = PageCoordinateType.CropBox;

    public PageCoordinateType getCoordinateType()
    {
        return coordinateType;
    }

    public void setCoordinateType(PageCoordinateType value)
    {
        coordinateType = value;
    }
    
    /**
     * The default is read from AnnotationValueHelper when this instance is constructed.
     */
    private boolean useAlternativeImageEngine = AnnotationValueHelper.defaultAlternativeEngine();

    public boolean isUseAlternativeImageEngine()
	{
		return this.useAlternativeImageEngine;
	}

	public void setUseAlternativeImageEngine(boolean useAlternativeImageEngine)
	{
		this.useAlternativeImageEngine = useAlternativeImageEngine;
	}
	
}
