package com.aspose.python.pdf.internal.imaging.internal.psd;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NullReferenceException;
import com.aspose.python.pdf.internal.imaging.internal.codecs2.PsdPaletteUtils;
import com.aspose.python.pdf.internal.imaging.internal.layers2.GlobalMaskInfo;
import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdLayer;
import com.aspose.python.pdf.internal.imaging.internal.layers2.LayerGroup;
import com.aspose.python.pdf.internal.imaging.internal.layers2.LayerCollection;
import com.aspose.python.pdf.internal.imaging.internal.layers2.LayerMask;
import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdBlock;
import com.aspose.python.pdf.internal.imaging.internal.layers2.Annotated;
import com.aspose.python.pdf.internal.imaging.internal.layers2.MatrixTransform2;
import com.aspose.python.pdf.internal.imaging.internal.layers2.EffectApplier;
import com.aspose.python.pdf.internal.imaging.internal.layers2.LayerRenderer;
import com.aspose.python.pdf.internal.imaging.internal.effects.PdfStream;
import com.aspose.python.pdf.internal.imaging.internal.effects.TextNode;
import com.aspose.python.pdf.internal.imaging.internal.effects.BinaryResourceBlock;
import com.aspose.python.pdf.internal.imaging.internal.effects.LayerInfoBlock;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.cff.EffectFactory;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ImageProcessor;
import com.aspose.python.pdf.internal.imaging.internal.palette3.SourceAdapter;
import com.aspose.python.pdf.internal.imaging.internal.palette3.FrameEncoder;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ColorProfileChecks;
import com.aspose.python.pdf.internal.imaging.internal.palette3.BaseImage;
import com.aspose.python.pdf.internal.imaging.internal.psd.PsdPalette;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ColorProfiles;
import com.aspose.python.pdf.internal.imaging.internal.palette3.StreamUtils;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ArgbProcessorChain;
import com.aspose.python.pdf.internal.imaging.internal.cache2.SolidColorLoader;
import com.aspose.python.pdf.internal.imaging.internal.export.ColorBlender;
import com.aspose.python.pdf.internal.imaging.internal.fill.FillBrush;
import com.aspose.python.pdf.internal.imaging.internal.psd2.PsdHeader;
import com.aspose.python.pdf.internal.imaging.internal.psd2.PsdLayerWriter;
import com.aspose.python.pdf.internal.imaging.internal.psd2.PsdChannelWriter;
import com.aspose.python.pdf.internal.imaging.internal.psd2.ImageResourceSet;
import com.aspose.python.pdf.internal.imaging.internal.psd2.PsdResourceWriter;
import com.aspose.python.pdf.internal.imaging.internal.layers.LayerFactory;
import com.aspose.python.pdf.internal.imaging.internal.layers.ImageLayerFactory;
import com.aspose.python.pdf.internal.imaging.internal.layers.TextLayerFactory;
import com.aspose.python.pdf.internal.imaging.internal.records2.ExtentRecord;
import com.aspose.python.pdf.internal.imaging.internal.records2.FixedNumber;
import com.aspose.python.pdf.internal.imaging.internal.records2.TextRecord;
import com.aspose.python.pdf.internal.imaging.internal.records2.GlobalAngleRecord;
import com.aspose.python.pdf.internal.imaging.internal.records2.IccProfileRecord;
import com.aspose.python.pdf.internal.imaging.internal.records2.LayerGroupInfoRecord;
import com.aspose.python.pdf.internal.imaging.internal.adjustment.AdjustmentLayer;
import com.aspose.python.pdf.internal.imaging.internal.adjustment.CurvesLayer;
import com.aspose.python.pdf.internal.imaging.internal.adjustment.ExposureAdjustmentLayer;
import com.aspose.python.pdf.internal.imaging.internal.adjustment.HueSaturationAdjustmentLayer;
import com.aspose.python.pdf.internal.imaging.internal.adjustment.ColorBalanceLayer;
import com.aspose.python.pdf.internal.imaging.internal.adjustment.InvertAdjustmentLayer;
import com.aspose.python.pdf.internal.imaging.internal.adjustment.LevelsAdjustmentLayer;
import com.aspose.python.pdf.internal.imaging.internal.adjustment.BrightnessContrastLayer;
import com.aspose.python.pdf.internal.imaging.internal.adjustment.ChannelMixerLayer;
import com.aspose.python.pdf.internal.imaging.internal.adjustment.SolidFillLayer;
import com.aspose.python.pdf.internal.imaging.internal.adjustment.PhotoFilterLayer;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.options.PsdLoadContext;
import com.aspose.python.pdf.internal.paths.IPathResource;
import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.graphics.CachedImage;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.graphics.ImageExporter;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.graphics.ImageOptionsBase;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.graphics.QuantizationOptions;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.exceptions2.PdfException2;
import com.aspose.python.pdf.internal.filteroptions.ImageFilter;
import com.aspose.python.pdf.internal.tiff2.PsdSaveOptions;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.sources.ColorMap;
import com.aspose.python.pdf.internal.fileio.ImageStream;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.barcode.internal.xmp.XmpDocument;

import java.io.InputStream;
import java.util.Iterator;

/** 
 Represents a standart sceme of a .psd image and adds new properties and methods to it.
*/
public final class PsdImage extends CachedImage
{
	public static final int defaultDepth = 6;
	public static final String defaultEncoding = "Windows-1251";
	public final Object layersLock = new Object();
	/**
	 * Used by getLockObject only when no data stream container exists.
	 */
	private final Object lock = new Object();
	/** 
	 When true, the merged image data is used instead of the layer structure.
	*/
	private boolean flatData;
	private LayerCollection pixelLoader;
	private PsdLayerDocument dataLoader;
	/** 
	 PSD header.
	*/
	private PsdHeader header;
	/** 
	 Color data section.
	*/
	private PsdLayerWriter colorData;
	/** 
	 Image resource section.
	*/
	private PsdChannelWriter imageResources;
	/** 
	 Layer and mask info section.
	*/
	private ImageResourceSet layerAndMaskInfo;
	/** 
	 Image data section.
	*/
	private PsdResourceWriter imageData;
	private int compression;
	/** 
	 The compact palette flag of the palette last written to the resources.
	*/
	private boolean compactPalette;
	private PsdLayer activeLayer;
	private ColorMap colorMaskA;
	private ColorMap colorMaskB;
	private ColorMap colorMaskC;
	private String name;
	
	/** 
	 Initializes a new instance of .psd image from file.
	 
	 @param fileName A filename of .psd image
	*/
	public PsdImage(String fileName)
	{
		// Defaults are color mode 3 (RGB), 8 bits per channel and 4 channels.
		this(fileName, (short) 3, (short) 8, (short) 4, 6, (short) 0);
	}
	
	/** 
	 Initializes a new instance of .psd image from file with determined parameters.
	 
	 @param fileName A filename of .psd image
	 @param colorMode A color mode of .psd image
	 @param bitsPerChannel Bits per channel
	 @param channels A maximal number of channels
	 @param compression A compression algorithm
	 @param compressionType A compression type
	*/
	public PsdImage(String fileName, short colorMode, short bitsPerChannel, short channels, int compression, short compressionType)
	{
		name = EffectFactory.getInstance().getDefaultFontName();
		initialize(new BaseImage(fileName), colorMode, bitsPerChannel, channels, compression, compressionType);
	}
	
	/** 
	 Initializes a new instance of .psd image from stream.
	 
	 @param stream A stream with .psd image
	*/
	public PsdImage(InputStream stream)
	{
		this(ByteStream.fromJava(stream));
	}
	
	PsdImage(ByteStream stream)
	{
		this(stream, (short) 3, (short) 8, (short) 4, 6, (short) 0);
	}
	
	/** 
	 Initializes a new instance of .psd image from stream with determined parameters.
	 
	 @param stream A stream with .psd image
	 @param colorMode A color mode of .psd image
	 @param bitsPerChannel Bits per channel
	 @param channels A maximal number of channels
	 @param compression A compression algorithm
	 @param compressionType A compression type
	*/
	public PsdImage(InputStream stream, short colorMode, short bitsPerChannel, short channels, int compression, short compressionType)
	{
		this(ByteStream.fromJava(stream), colorMode, bitsPerChannel, channels, compression, compressionType);
	}
	
	PsdImage(ByteStream stream, short colorMode, short bitsPerChannel, short channels, int compression, short compressionType)
	{
		name = EffectFactory.getInstance().getDefaultFontName();
		initialize(new BaseImage(stream), colorMode, bitsPerChannel, channels, compression, compressionType);
	}
	
	/** 
	 Initializes a new instance of .psd image from common image.
	 
	 @param image Initial image
	*/
	public PsdImage(RasterImage image)
	{
		this(image, (short) 3, (short) 8, (short) 4, 6, (short) 0);
	}
	
	/** 
	 Initializes a new instance of .psd image from common image with determined parameters.
	 
	 @param image Initial image
	 @param colorMode A color mode of .psd image
	 @param bitsPerChannel Bits per channel
	 @param channels A maximal number of channels
	 @param compression A compression algorithm
	 @param compressionType A compression type
	*/
	public PsdImage(RasterImage image, short colorMode, short bitsPerChannel, short channels, int compression, short compressionType)
	{
		name = EffectFactory.getInstance().getDefaultFontName();
		initialize(new BaseImage(image), colorMode, bitsPerChannel, channels, compression, compressionType);
	}
	
	/** 
	 Initializes a new instance of .psd image template.
	 
	 @param width .psd image width
	 @param height .psd image height
	*/
	public PsdImage(int width, int height)
	{
		this(width, height, null, (short) 3, (short) 8, (short) 4, 6, (short) 0);
	}
	
	/** 
	 Initializes a new instance of .psd image template with determined parameters.
	 
	 @param width .psd image width
	 @param height .psd image height
	 @param palette The palette
	 @param colorMode A color mode of .psd image
	 @param bitsPerChannel Bits per channel
	 @param channels A maximal number of channels
	 @param compression A compression algorithm
	 @param compressionType A compression type
	*/
	public PsdImage(int width, int height, ColorPalette3 palette, short colorMode, short bitsPerChannel, short channels, int compression, short compressionType)
	{
		name = EffectFactory.getInstance().getDefaultFontName();
		initializeNew(width, height, palette, colorMode, bitsPerChannel, channels, compression, compressionType);
	}
	
	private PsdImage(PsdHeader header, PsdLayerWriter colorData, PsdChannelWriter imageResources, ImageResourceSet layerAndMaskInfo, PsdResourceWriter imageData, ColorPalette3 palette, int compression, ImageLoadOptions loadOptions, boolean noLayers)
	{
		super(palette);
		name = EffectFactory.getInstance().getDefaultFontName();
		initializeState(header, colorData, imageResources, layerAndMaskInfo, imageData, compression, loadOptions, noLayers);
	}
	
	/** 
	 Specifies general XMP metadata for the image.
	*/
	@Override
	public XmpDocument getXmpData()
	{
		synchronized (syncRoot)
		{
			return xmpData;
		}
	}
	
	@Override
	public void setXmpData(XmpDocument value)
	{
		synchronized (syncRoot)
		{
			xmpData = value;
		}
	}
	
	/** 
	 Returns a format of the image.
	*/
	@Override
	public long getFileFormat()
	{
		return 64L;
	}
	
	/** 
	 Indicates that image has alpha channel.
	*/
	@Override
	public boolean hasAlpha()
	{
		// With layers, the answer comes only from the layers. Without layers, it is true when
		// there are more channels than the color mode needs. For example, RGB (3) with 4 channels
		// is true.
		PsdLayer[] layers = getLayerArray();
		if (layers.length > 0)
		{
			for (PsdLayer layer : layers)
			{
				if (layer.hasAlpha())
				{
					return true;
				}
			}
			return false;
		}
		else
		{
			short colorMode = header.getColorMode();
			short channels = header.getChannels();
			if (colorMode == 3 && channels > 3)
			{
				return true;
			}
			else if (colorMode == 4 && channels > 4)
			{
				return true;
			}
			else if (colorMode == 1 && channels > 1)
			{
				return true;
			}
		}
		
		return false;
	}
	
	/** 
	 Vertical resolution of the image.
	*/
	@Override
	public double getVerticalResolution()
	{
		synchronized (syncRoot)
		{
			ExtentRecord[] resolutionRecord = { null };
			// Vertical resolution comes from the record's maximum and horizontal from its minimum.
			// Without the record both read as 72.
			if (imageResources.findResource(ExtentRecord.class, resolutionRecord))
			{
				return resolutionRecord[0].getMaximum().getValue();
			}
			return 72.0;
		}
	}
	
	@Override
	public void setVerticalResolution(double value)
	{
		synchronized (syncRoot)
		{
			ExtentRecord[] resolutionRecord = { null };
			// The setters do not create a missing resolution record. They throw instead.
			if (!imageResources.findResource(ExtentRecord.class, resolutionRecord))
			{
				throw new PdfException2("ResolutionInfo resource not found and can not set proper resolution");
			}
			
			resolutionRecord[0].setMaximum(new FixedNumber(value));
		}
	}
	
	/** 
	 Horizontal resolution of the image.
	*/
	@Override
	public double getHorizontalResolution()
	{
		synchronized (syncRoot)
		{
			ExtentRecord[] resolutionRecord = { null };
			if (imageResources.findResource(ExtentRecord.class, resolutionRecord))
			{
				return resolutionRecord[0].getMinimum().getValue();
			}
			return 72.0;
		}
	}
	
	@Override
	public void setHorizontalResolution(double value)
	{
		synchronized (syncRoot)
		{
			ExtentRecord[] resolutionRecord = { null };
			if (!imageResources.findResource(ExtentRecord.class, resolutionRecord))
			{
				throw new PdfException2("ResolutionInfo resource not found and can not set proper resolution");
			}
			
			resolutionRecord[0].setMinimum(new FixedNumber(value));
		}
	}
	
	public ColorMap getColorMaskA()
	{
		synchronized (syncRoot)
		{
			return colorMaskA;
		}
	}
	
	public void setColorMaskA(ColorMap value)
	{
		synchronized (syncRoot)
		{
			colorMaskA = value;
		}
	}
	
	/** 
	 The state the colour converters of the layers take (GroupCode's CMYK conversion): the image's
	 tag, the same state the tile renderer hands them when the image is saved.
	*/
	public Object getConversionContext()
	{
		return getTag();
	}
	
	public ColorMap getColorMaskB()
	{
		synchronized (syncRoot)
		{
			return colorMaskB;
		}
	}
	
	public void setColorMaskB(ColorMap value)
	{
		synchronized (syncRoot)
		{
			colorMaskB = value;
		}
	}
	
	public ColorMap getColorMaskC()
	{
		synchronized (syncRoot)
		{
			return colorMaskC;
		}
	}
	
	public void setColorMaskC(ColorMap value)
	{
		synchronized (syncRoot)
		{
			colorMaskC = value;
		}
	}
	
	/** 
	 The color mode of the document.
	*/
	public short getColorMode()
	{
		synchronized (syncRoot)
		{
			return header.getColorMode();
		}
	}
	
	public void setColorMode(short value)
	{
		synchronized (syncRoot)
		{
			// Changing the color mode drops every adjustment layer.
			header.setColorMode(value);
			removeAdjustmentLayers();
		}
	}
	
	/** 
	 Gets the compression type of the image data.
	*/
	public short getCompressionType()
	{
		synchronized (syncRoot)
		{
			return imageData.getCompressionType();
		}
	}
	
	/** 
	 Gets bit depth of the image.
	*/
	public int getBitDepth()
	{
		synchronized (syncRoot)
		{
			return header.getChannels();
		}
	}
	
	/** 
	 Gets the number of the image channels.
	*/
	public int getChannelCount()
	{
		synchronized (syncRoot)
		{
			return header.getBitsPerChannel();
		}
	}
	
	/** 
	 Returns an array of image resources.
	*/
	public LayoutRecord[] getImageResources()
	{
		synchronized (syncRoot)
		{
			return imageResources.getResources();
		}
	}
	
	/** 
	 Sets an array of image resources.
	*/
	public void setImageResources(LayoutRecord[] value)
	{
		synchronized (syncRoot)
		{
			imageResources.setResources(value);
		}
	}
	
	/** 
	 Represents a compression algorithm for all the layers.
	*/
	public int getCompression()
	{
		synchronized (syncRoot)
		{
			return compression;
		}
	}
	
	public void setCompression(int value)
	{
		synchronized (syncRoot)
		{
			compression = value;
		}
	}
	
	/** 
	 Image width in pixels.
	*/
	@Override
	public int getWidth()
	{
		return header.getWidth();
	}
	
	/** 
	 Image height in pixels.
	*/
	@Override
	public int getHeight()
	{
		return header.getHeight();
	}
	
	/** 
	 The number of bits per pixel.
	*/
	@Override
	public int getBitsPerPixel()
	{
		synchronized (syncRoot)
		{
			// Capped at 32. For example, 3x8 gives 24, but 4x16 reports 32, not 64.
			return (MathUtils.min(header.getChannels() * header.getBitsPerChannel(), 32));
		}
	}
	
	/** 
	 Represents an array of layers.
	*/
	public PsdLayer[] getLayers()
	{
		synchronized (syncRoot)
		{
			return getLayerArray();
		}
	}
	
	public void setLayers(PsdLayer[] value)
	{
		synchronized (syncRoot)
		{
			setLayerArray(value);
			if (value != null && value.length > 0)
			{
				// Only a non-empty array resets the size, which also switches rendering to the
				// layers.
				setSize(getWidth(), getHeight());
			}
		}
	}
	
	/** 
	 Blocks of layer and mask information.
	*/
	public PsdBlock[] getAdditionalInfo()
	{
		synchronized (syncRoot)
		{
			return layerAndMaskInfo.getBlocks();
		}
	}
	
	public void setAdditionalInfo(PsdBlock[] value)
	{
		synchronized (syncRoot)
		{
			layerAndMaskInfo.setBlocks(value);
		}
	}
	
	/** 
	 Holds the global layer mask info.
	*/
	public GlobalMaskInfo getGlobalMask()
	{
		synchronized (syncRoot)
		{
			return layerAndMaskInfo.getGlobalMaskInfo();
		}
	}
	
	/** 
	 Indicates that global mask is enabled.
	*/
	public boolean isGlobalMaskEnabled()
	{
		synchronized (syncRoot)
		{
			return layerAndMaskInfo.isGlobalMaskEnabled();
		}
	}
	
	public void setGlobalMaskEnabled(boolean value)
	{
		synchronized (syncRoot)
		{
			layerAndMaskInfo.setGlobalMaskEnabled(value);
		}
	}
	
	/** 
	 Represents the currently active layer.
	 Returns:
	 The currently active layer.
	*/
	public PsdLayer getActiveLayer()
	{
		synchronized (syncRoot)
		{
			verifyNotDisposed();
			// Defaults to the first layer on first access. An image without layers throws instead
			// of returning null.
			if (activeLayer == null)
			{
				PsdLayer[] layers = layerAndMaskInfo.getLayers();
				if (layers.length > 0)
				{
					activeLayer = layers[0];
				}
				else
				{
					throw new PdfException2("There is no active layer and no layers in image. Please note: indexed and duatone PSD images do not contain layers at all.");
				}
			}
			
			return activeLayer;
		}
	}
	
	public void setActiveLayer(PsdLayer value)
	{
		synchronized (syncRoot)
		{
			verifyNotDisposed();
			// Null is accepted. The next read then falls back to the first layer again.
			if (value != null && value.getContainer() != this)
			{
				throw new PdfException2("The active layer cannot be set as it belongs to another image.");
			}
			
			activeLayer = value;
		}
	}
	
	/** 
	 Indicates that there is only one (or no) layer in the image.
	*/
	public boolean isSingleLayer()
	{
		synchronized (syncRoot)
		{
			synchronized (layersLock)
			{
				PsdLayer[] layers = getLayerArray();
				// An image with no layers also counts as single-layer.
				return layers.length == 1 || layers.length == 0;
			}
		}
	}
	
	@Override
	public PixelFormat getRawDataFormat()
	{
		return header.getColorModel();
	}
	
	public final int getAngle()
	{
		GlobalAngleRecord[] angle = { null };
		if (imageResources.findResource(GlobalAngleRecord.class, angle))
		{
			return angle[0].getAngle();
		}
		// Without a global angle record this reads 90. The setter then accepts 0..359 but stores
		// nothing.
		return 90;
	}
	public final void setAngle(int value)
	{
		if (value >= 0 && value <= 359)
		{
			GlobalAngleRecord[] angle = { null };
			if (imageResources.findResource(GlobalAngleRecord.class, angle))
			{
				angle[0].setAngle(value);
			}
		}
		else
		{
			throw new ArgumentOutOfRangeException("value", "Value must be in range between 0 and 359.");
		}
	}
	
	public final LayerCollection getPixelLoader()
	{
		return pixelLoader;
	}
	
	public final PsdLayerDocument getDataLoader2()
	{
		return dataLoader;
	}
	
	public final PsdLayer[] getLayerArray()
	{
		// Returns an empty array rather than null once the layer section is released.
		return layerAndMaskInfo != null ? layerAndMaskInfo.getLayers() : (new PsdLayer[0]);
	}
	
	public final void setLayerArray(PsdLayer[] value)
	{
		if (layerAndMaskInfo != null)
		{
			layerAndMaskInfo.setLayers(value);
		}
		
		// when the layers are cleared, read the image from its image data section
		if (value == null && imageData != null)
		{
			setDataLoader(imageData.createDataSource(colorMaskB, colorMaskA, null));
		}
	}
	
	/** 
	 Indicates whether this image is busy.
	 Returns:
	 True if any of the image layers is busy; otherwise, false. 
	*/
	@Override
	public boolean isBusy()
	{
		for (PsdLayer layer : getLayers())
		{
			if (layer.isBusy())
			{
				return true;
			}
		}
		
		return false;
	}
	
	public ImageResourceSet getLayerAndMaskInfo()
	{
		synchronized (syncRoot)
		{
			return layerAndMaskInfo;
		}
	}
	
	/** 
	 Name of the image.
	*/
	public final String getName()
	{
		synchronized (getLockObject())
		{
			return name;
		}
	}
	public final void setName(String value)
	{
		synchronized (getLockObject())
		{
			this.name = value;
		}
	}
	
	public PsdHeader getHeader()
	{
		return header;
	}
	public void setHeader(PsdHeader value)
	{
		this.header = value;
	}
	
	public Object getLockObject()
	{
		// When a data stream container exists, its sync root is used, so name access is serialized
		// with stream I/O.
		return this.getDataStreamContainer() != null ? this.getDataStreamContainer().getSyncRoot() : this.lock;
	}
	
	public final boolean isFlatData()
	{
		return flatData;
	}
	
	/** 
	 Adds a layer to the image.
	 
	 @param layer A layer to add.
	*/
	public final void addLayer(PsdLayer layer)
	{
		addLayerInternal(layer);
	}
	
	public final PsdLayer assignLayer(PsdLayer source, PsdLayer target)
	{
		target.blendWith(source);
		return source;
	}
	
	/** 
	 Merges all the image layers into one, thus creating image template.
	*/
	public final void mergeLayers()
	{
		// The bounds are taken before merging. The merged layer covers the whole canvas.
		Rectangle2 bounds = getBounds();
		SourceAdapter desc = new SourceAdapter(this);
		FrameEncoder.process(bounds, new ImageProcessor(this, desc));
		
		// create the new image layer
		PsdLayer layer = createNamedLayer(getMaxLayerId());
		layer.setContainer(this);
		layer.updateBounds(bounds);
		// Pre-filled with white, so areas that are transparent in every layer come out white.
		SolidColorLoader loader = new SolidColorLoader(layer, Color2.getWhite().toArgb());
		FrameEncoder.process(layer.getBounds(), loader);
		
		// render the image onto the new image layer
		ArgbPixelProcessor[] processors = new ArgbPixelProcessor[]
		{
			new LayerRenderer(this, bounds, 1852797549L, (byte) -1),
			new SourceAdapter(layer)
		};
		
		ArgbProcessorChain chain = new ArgbProcessorChain(processors);
		FrameEncoder.process(bounds, new ImageProcessor(layer, chain));
		
		// dispose source layers
		Iterator iterator = new ObjectList<PsdLayer>(getLayers()).iterator();
		try
		{
			while (iterator.hasNext())
			{
				((PsdLayer) iterator.next()).dispose();
			}
		}
		finally
		{
			if (TypeChecks.isOfType(iterator, Disposable.class))
			{
				((Disposable) iterator).dispose();
			}
		}
		
		// setLayers replaces the array and also resets the size and the rendering tag.
		setLayers(new PsdLayer[] { layer });
		layer.setSectionType(2);
	}
	
	public final PsdLayer addNewLayer()
	{
		int index = nextLayerIndex();
		PsdLayer layer = createLayer(index, StringHelper.concat(new String[]{"Layer ", IntFormatter.format(index)}), getWidth(), getHeight());
		addLayerInternal(layer);
		return layer;
	}
	
	public final Annotated addLayerNamed(String layerName, Rectangle2 bounds)
	{
		// The name is set again after adding, because assignLayerId may overwrite the text with an
		// automatic name.
		Annotated textLayer = TextLayerFactory.createAnnotation(nextLayerIndex(), layerAndMaskInfo, layerName, bounds);
		addLayerInternal(textLayer);
		textLayer.setName(layerName);
		return textLayer;
	}
	
	public final CurvesLayer addAdjustmentLayer()
	{
		int index = nextLayerIndex();
		CurvesLayer newLayer = LayerFactory.createGradientLayer(header, index);
		addLayerInternal(newLayer);
		return newLayer;
	}
	
	public final ExposureAdjustmentLayer addColorLayer()
	{
		return addColorLayer(0, 0, 1);
	}
	
	public final ExposureAdjustmentLayer addColorLayer(float hue)
	{
		return addColorLayer(hue, 0, 1);
	}
	
	public final ExposureAdjustmentLayer addColorLayer(float hue, float saturation)
	{
		return addColorLayer(hue, saturation, 1);
	}
	
	public final ExposureAdjustmentLayer addColorLayer(float hue, float saturation, float lightness)
	{
		int index = nextLayerIndex();
		ExposureAdjustmentLayer newLayer = LayerFactory.createHueSaturationLayer(header, index, hue, saturation, lightness);
		addLayerInternal(newLayer);
		return newLayer;
	}
	
	public final HueSaturationAdjustmentLayer addGradientLayer()
	{
		int index = nextLayerIndex();
		HueSaturationAdjustmentLayer newLayer = LayerFactory.createVibranceLayer(header, index);
		addLayerInternal(newLayer);
		return newLayer;
	}
	
	public final ColorBalanceLayer addPatternLayer()
	{
		int index = nextLayerIndex();
		ColorBalanceLayer newLayer = LayerFactory.createBrightnessLayer(header, index);
		addLayerInternal(newLayer);
		return newLayer;
	}
	
	/** 
	 Adds the layer of the Curves adjustment type.
	 
	 @return A layer of the Levels adjustment type.
	*/
	public final LevelsAdjustmentLayer addCurvesLayer()
	{
		int index = nextLayerIndex();
		LevelsAdjustmentLayer newLayer = LayerFactory.createInvertLayer(header, index);
		addLayerInternal(newLayer);
		return newLayer;
	}
	
	/** 
	 Adds the layer of the Levels adjustment type.
	*/
	public final ChannelMixerLayer addLevelsLayer()
	{
		int index = nextLayerIndex();
		ChannelMixerLayer newLayer = LayerFactory.createChannelMixerLayer(header, index);
		addLayerInternal(newLayer);
		return newLayer;
	}
	
	/** 
	 Adds the layer of the Brightness/Contrast type.
	*/
	public final InvertAdjustmentLayer addBrightnessLayer()
	{
		int index = nextLayerIndex();
		InvertAdjustmentLayer newLayer = LayerFactory.createInvertAdjustmentLayer(header, index);
		addLayerInternal(newLayer);
		return newLayer;
	}
	
	/** 
	 Adds the layer of the Invert type.
	*/
	public final SolidFillLayer addInvertLayer()
	{
		int index = nextLayerIndex();
		SolidFillLayer newLayer = LayerFactory.createSolidLayer(header, index);
		addLayerInternal(newLayer);
		return newLayer;
	}
	
	/** 
	 Adds the layer with vector mask and stroke set.
	 
	 @param width Shape width.
	 @param height Shape height.
	 @return A layer with vector mask and stroke set.
	*/
	public final BrightnessContrastLayer addShapeLayer(int width, int height)
	{
		int index = nextLayerIndex();
		BrightnessContrastLayer shapeLayer = LayerFactory.createSizedLayer(header, index, width, height);
		addLayerInternal(shapeLayer);
		return shapeLayer;
	}
	
	/** 
	 Adds the layer of the Photo filter adjustment type.
	 
	 @param color Fill color.
	*/
	public final PhotoFilterLayer addSolidFillLayer(Color2 color)
	{
		int index = nextLayerIndex();
		PhotoFilterLayer newLayer = LayerFactory.createPhotoFilterLayer(header, index);
		// The color is set before adding, so the layer is complete when it joins the list.
		newLayer.setColor(color);
		addLayerInternal(newLayer);
		return newLayer;
	}
	
	/** 
	 Inserts a group of layers to image.
	 
	 @param name The name of group opener layer.
	 @param index The index to insert the group in.
	 @param hidden Indicates whether the group will be hidden or not. 
	*/
	public LayerGroup insertLayerPair(String name, int index, boolean hidden)
	{
		PsdLayer[] layers = getLayerArray();
		// The index may equal the layer count, which appends the group at the end.
		if (index >= 0 && index <= layers.length)
		{
			boolean doCleanUp = true;
			
			LayerGroup[] pair = LayerGroup.createGroupPair(name, hidden, header, getPalette(), layerAndMaskInfo);
			try
			{
				LayerGroup opener = pair[0];
				LayerGroup closer = pair[1];
				
				opener.setContainer(this);
				// Group layers are set up here and never pass through assignLayerId, so they get
				// no layer id or automatic name.
				closer.setContainer(this);
				
				synchronized (layersLock)
				{
					// The array is re-read under the lock, because it may have changed since the
					// bounds check.
					PsdLayer[] layersArray = getLayerArray();
					
					// put new layers to list instead of index position
					PsdLayer[] newLayers = new PsdLayer[layersArray.length + 2];
					System.arraycopy(layersArray, 0, newLayers, 0, index);
					newLayers[index] = opener;
					newLayers[index + 1] = closer;
					if (layersArray.length - index >= 0)
					{
						System.arraycopy(layersArray, index, newLayers, index + 2, layersArray.length - index);
					}
					
					setLayerArray(newLayers);
				}
				
				// From here the image owns both group layers. Before this point a failure closes
				// them in finally.
				doCleanUp = false;
				return pair[0];
			}
			finally
			{
				if (doCleanUp)
				{
					pair[0].close();
					if (pair[1] != null)
					{
						pair[1].close();
					}
				}
			}
		}
		
		throw new PdfException2("Index must be in bounds of Layers count");
	}
	
	/** 
	 Rotates the image by the given angle.
	 
	 @param angle The desired angle of rotation.
	*/
	@Override
	public void rotate(float angle)
	{
		synchronized (syncRoot)
		{
			try
			{
				beginUpdate(false);
				rotate(angle, true, Color2.getEmpty().Clone());
			}
			finally
			{
				endUpdate(false);
			}
		}
	}
	
	/** 
	 Rotates the image by the given angle.
	 
	 @param angle Angle of rotation.
	 @param resizeProportionally Inditactes whether the image will be proportionally resized after applying of this method.
	 @param backgroundColor Background color.
	*/
	@Override
	public void rotate(float angle, boolean resizeProportionally, Color2 backgroundColor)
	{
		verifyNotDisposed();
		
		// Apply only if layers are present
		synchronized (layersLock)
		{
			PsdLayer[] layers = getLayerArray();
			// Without layers, rotation does nothing.
			if (layers.length > 0)
			{
				// rotate main image
				if (this.getCache() != null)
				{
					this.getCache().rotate(angle, resizeProportionally, backgroundColor.Clone());
				}
				else
				{
					rotateImageCached(angle, resizeProportionally, backgroundColor, false);
				}
				
				// The canvas grows to fit the largest rotated layer but never shrinks below its
				// current size.
				int newWidth = header.getWidth();
				int newHeight = header.getHeight();
				// compute maximal size
				for (PsdLayer layer : layers)
				{
					newWidth = Math.max(layer.getWidth(), newWidth);
					newHeight = Math.max(layer.getHeight(), newHeight);
				}
				
				setSize(newWidth, newHeight);
			}
		}
	}
	
	/** 
	 Trims an image to the specified area.
	 
	 @param rectangle Area to remain
	*/
	@Override
	public void crop(Rectangle2 rectangle)
	{
		verifyNotDisposed();
		
		synchronized (layersLock)
		{
			PsdLayer[] layers = getLayerArray();
			
			// crop all layers
			if (layers.length > 0)
			{
				for (PsdLayer layer : layers)
				{
					synchronized (syncRoot)
					{
						try
						{
							beginUpdate(true);
							// continue still passes through finally, so exitUpdate runs for
							// skipped layers too.
							if (layer.getBounds().isEmpty())
							{
								continue;
							}
							
							// do not crop layer group at all
							if (TypeChecks.isInstanceOf(layer, LayerGroup.class))
							{
								continue;
							}
							
							// crop bounds
							layer.setTop(layer.getTop() - rectangle.getY());
							layer.setBottom(layer.getBottom() - rectangle.getY());
							layer.setRight(layer.getRight() - rectangle.getX());
							layer.setLeft(layer.getLeft() - rectangle.getX());
							
							// crop layer mask
							adjustLayerMask(layer, rectangle.Clone());
							
							// transform vevtor layer mask
							transformVectorMasks(layer, rectangle.Clone());
							
							// update layer matrix
							transformLayerMatrix(layer, rectangle.Clone());
							
							// offset layer rendered content
							RotateFlipProcessor.offsetLayer(layer, rectangle.getLocation().Clone());
						}
						finally
						{
							endUpdate(true);
						}
					}
				}
				
				// Image-level vector masks are moved once, after all layers. Like the per-layer
				// masks and matrices, this uses the canvas size from before setSize.
				transformImageVectorMasks(rectangle.Clone());
				// The canvas is resized only when layers exist. An image without layers is left
				// uncropped.
				setSize(rectangle.getWidth(), rectangle.getHeight());
			}
		}
	}
	
	/** 
	 Reloads the image from the stream.
	 
	 @param options Save PSD options.
	*/
	public final void reloadFromBuffer(PsdSaveOptions options)
	{
		ImageStream buffer = new ImageStream();
		
		try
		{
			// If saving fails, the buffer is disposed and the exception is rethrown.
			saveTo(buffer, options, getBounds());
		}
		catch (RuntimeException e)
		{
			buffer.dispose();
			throw e;
		}
		
		buffer.seek(0L, 0);
		OffsetStream container = OffsetStream.create(buffer, 0L, true);
		
		// create alternative source
		PsdImage psdImage = (PsdImage)Image2.loadFromStart(buffer);
		
		try
		{
			synchronized (syncRoot)
			{
				try
				{
					beginUpdate(true);
					// The tag is switched before the old layers are disposed, so layers stop using
					// the old data source first.
					setTag(container);
					for (PsdLayer layer : getLayerArray())
					{
						layer.dispose();
					}
					
					PsdResourceWriter data = psdImage.imageData;
					data.setStream(container);
					
					// reset data which will be taken from new image
					xmpData = null;
					
					// initialize all structures with the new object
					initializeState(psdImage.header, psdImage.colorData, psdImage.imageResources, psdImage.layerAndMaskInfo, data, psdImage.compression, null, psdImage.layerAndMaskInfo.getLayers().length == 0);
					
					// these objects now belong to the current instance
					psdImage.layerAndMaskInfo = null;
					psdImage.imageData = null;
					psdImage.imageResources = null;
				}
				finally
				{
					endUpdate(true);
				}
			}
		}
		finally
		{
			// The temporary image is always closed, on success and on failure.
			psdImage.close();
		}
	}
	
	/** 
	 Resizes the image to the specified width and height.
	 
	 @param width Width of the image.
	 @param height Height of the image.
	 @param quality The resize quality.
	*/
	@Override
	public void resize(int width, int height, int quality)
	{
		try
		{
			synchronized (syncRoot)
			{
				try
				{
					// With a cache, the resize goes to the cache instead of to the image directly.
					if (getCache() != null)
					{
						getCache().resize(width, height, quality);
					}
					else
					{
						setSize(width, height, quality);
					}
					
					setBusy(true);
				}
				finally
				{
					setBusy(true);
				}
			}
		}
		finally
		{
			endUpdate(true);
		}
	}
	
	/** 
	 Resizes the height of the image proportionally.
	 
	 @param height Height of the resized image.
	 @param options The resize options.
	*/
	@Override
	public void resizeHeightProportionally(int height, QuantizationOptions options)
	{
		verifyNotDisposed();
		
		synchronized (layersLock)
		{
			PsdLayer[] layers = getLayerArray();
			
			// Apply changes to layers
			if (layers.length > 0)
			{
				// resize file size
				int newWidth = header.getWidth();
				
				for (PsdLayer layer : layers)
				{
					layer.resizeHeightProportionally(height, options);
					
					// take the layer with maximal width
					if (layer.getWidth() > newWidth)
					{
						newWidth = layer.getWidth();
					}
				}
				setSize(newWidth, height);
			}
		}
	}
	
	/** 
	 Resizes the height of the image proportionally.
	 
	 @param height Height of the image.
	 @param lanczosFilterSize The resize parameter passed to each layer.
	*/
	@Override
	public void resizeHeightProportionally(int height, int lanczosFilterSize)
	{
		verifyNotDisposed();
		
		synchronized (layersLock)
		{
			PsdLayer[] layers = getLayerArray();
			
			// Apply changes to layers
			if (layers.length > 0)
			{
				// resize file size
				int newWidth = header.getWidth();
				
				for (PsdLayer layer : layers)
				{
					layer.resizeHeightProportionally(height, lanczosFilterSize);
					
					// take the layer with maximal width
					if (layer.getWidth() > newWidth)
					{
						newWidth = layer.getWidth();
					}
				}
				setSize(newWidth, height);
			}
		}
	}
	
	/** 
	 Resizes the width of the image proportionally.
	 
	 @param width Width of the resized image.
	 @param options The resize options.
	*/
	@Override
	public void resizeWidthProportionally(int width, QuantizationOptions options)
	{
		verifyNotDisposed();
		
		synchronized (layersLock)
		{
			PsdLayer[] layers = getLayerArray();
			
			// Apply changes to layers
			if (layers.length > 0)
			{
				// resize file size
				int newHeight = header.getHeight();
				
				for (PsdLayer layer : layers)
				{
					layer.resizeWidthProportionally(width, options);
					
					// take the layer with maximal height
					if (layer.getHeight() > newHeight)
					{
						newHeight = layer.getHeight();
					}
				}
				setSize(width, newHeight);
			}
		}
	}
	
	/** 
	 Resizes the width of the image proportionally.
	 
	 @param width Width of the image.
	 @param lanczosFilterSize The resize parameter passed to each layer.
	*/
	@Override
	public void resizeWidthProportionally(int width, int lanczosFilterSize)
	{
		verifyNotDisposed();
		
		synchronized (layersLock)
		{
			PsdLayer[] layers = getLayerArray();
			
			// Apply changes to layers
			if (layers.length > 0)
			{
				// resize file size
				int newHeight = header.getHeight();
				
				// process all layers
				for (PsdLayer layer : layers)
				{
					layer.resizeWidthProportionally(width, lanczosFilterSize);
					
					// take the layer with maximal height
					if (layer.getHeight() > newHeight)
					{
						newHeight = layer.getHeight();
					}
				}
				setSize(width, newHeight);
			}
		}
	}
	
	/** 
	 Dithers the image, or each of its layers.
	 
	 @param bitDepth The first dithering parameter.
	 @param useOffset The second dithering parameter.
	 @param backgroundColor The palette passed to each layer.
	*/
	@Override
	public void dither(int bitDepth, int useOffset, ColorPalette3 backgroundColor)
	{
		synchronized (syncRoot)
		{
			try
			{
				beginUpdate(false);
				verifyNotDisposed();
				
				// Apply changes to layers
				synchronized (layersLock)
				{
					// In the composite path, the filter runs on the image through the base class
					// and the layers are not touched.
					if (isRawOnly())
					{
						endUpdate(false);
						super.dither(bitDepth, useOffset);
						return;
					}
					
					PsdLayer[] layers = getLayerArray();
					for (PsdLayer layer : layers)
					{
						layer.dither(bitDepth, useOffset, backgroundColor);
					}
				}
			}
			finally
			{
				endUpdate(false);
			}
		}
	}
	
	/** 
	 Binarizes image using Otsu binarization method.
	*/
	@Override
	public void binarizeOtsu()
	{
		verifyNotDisposed();
		
		// Apply changes to layers
		synchronized (layersLock)
		{
			if (isRawOnly())
			{
				endUpdate(false);
				super.binarizeOtsu();
				return;
			}
			
			PsdLayer[] layers = getLayerArray();
			for (PsdLayer layer : layers)
			{
				layer.binarizeOtsu();
			}
		}
	}
	
	/** 
	 Binarizes image using Bradley binarization method.
	 
	 @param bias The Bradley threshold bias.
	 @param windowSizePercent Represents the size of the window function during the binarization process using the Bradley method.
	*/
	@Override
	public void binarizeBradley(double bias, int windowSizePercent)
	{
		verifyNotDisposed();
		
		// Apply changes to layers
		synchronized (layersLock)
		{
			if (isRawOnly())
			{
				endUpdate(false);
				super.binarizeBradley(bias, windowSizePercent);
				return;
			}
			
			PsdLayer[] layers = getLayerArray();
			for (PsdLayer layer : layers)
			{
				layer.binarizeBradley(bias, windowSizePercent);
			}
		}
	}
	
	/** 
	 Binarizes image using Bradley binarization method.
	 
	 @param bias The Bradley threshold bias.
	*/
	@Override
	public void binarizeBradley(double bias)
	{
		binarizeBradley(bias, -1);
	}
	
	/** 
	 Changes brightness of pixels by predefined value.
	 
	 @param changeValue Predefined value
	*/
	@Override
	public void adjustBrightness(int changeValue)
	{
		verifyNotDisposed();
		
		// Apply changes to layers
		synchronized (layersLock)
		{
			if (isRawOnly())
			{
				endUpdate(false);
				super.adjustBrightness(changeValue);
				return;
			}
			PsdLayer[] layers = getLayerArray();
			for (PsdLayer layer : layers)
			{
				layer.adjustBrightness(changeValue);
			}
		}
	}
	
	/** 
	 Changes gamma of pixels.
	 
	 @param gamma The gamma value.
	*/
	@Override
	public void adjustGamma(float gamma)
	{
		verifyNotDisposed();
		
		// Apply changes to layers
		synchronized (layersLock)
		{
			if (isRawOnly())
			{
				endUpdate(false);
				super.adjustGamma(gamma);
				return;
			}
			
			PsdLayer[] layers = getLayerArray();
			for (PsdLayer layer : layers)
			{
				layer.adjustGamma(gamma);
			}
		}
	}
	
	/** 
	 Changes the contrast of pixels.
	 
	 @param changeValue The predifined value for changing the contrast.
	*/
	@Override
	public void adjustContrast(float changeValue)
	{
		verifyNotDisposed();
		
		// Apply changes to layers
		synchronized (layersLock)
		{
			if (isRawOnly())
			{
				endUpdate(false);
				super.adjustContrast(changeValue);
				return;
			}
			
			PsdLayer[] layers = getLayerArray();
			for (PsdLayer layer : layers)
			{
				layer.adjustContrast(changeValue);
			}
		}
	}
	
	/** 
	 Changes the gamma value for each RGB channel separately.
	 
	 @param red Red channel gamma value.
	 @param green Green channel gamma value.
	 @param blue Blue channel gamma value
	*/
	@Override
	public void adjustGamma(float red, float green, float blue)
	{
		verifyNotDisposed();
		
		// Apply changes to layers
		synchronized (layersLock)
		{
			if (isRawOnly())
			{
				endUpdate(false);
				super.adjustGamma(red, green, blue);
				return;
			}
			
			PsdLayer[] layers = getLayerArray();
			for (PsdLayer layer : layers)
			{
				layer.adjustGamma(red, green, blue);
			}
		}
	}
	
	/** 
	 Binarizes image using fixed binarization method.
	 
	 @param threshold Represents the color level below which a pixel becomes black, and above which it becomes white.
	*/
	@Override
	public void binarizeFixed(byte threshold)
	{
		verifyNotDisposed();
		
		// Apply changes to layers
		synchronized (layersLock)
		{
			if (isRawOnly())
			{
				endUpdate(false);
				super.binarizeFixed(threshold);
				return;
			}
			
			PsdLayer[] layers = getLayerArray();
			for (PsdLayer layer : layers)
			{
				layer.binarizeFixed(threshold);
			}
		}
	}
	
	/** 
	 Transforms image to grayscale representation.
	*/
	@Override
	public void grayscale()
	{
		verifyNotDisposed();
		
		// Apply changes to layers
		synchronized (layersLock)
		{
			if (isRawOnly())
			{
				endUpdate(false);
				super.grayscale();
				return;
			}
			
			PsdLayer[] layers = getLayerArray();
			for (PsdLayer layer : layers)
			{
				layer.grayscale();
			}
		}
	}
	
	/** 
	 Applies the filter to the specified area.
	 
	 @param area The rectangle to transform.
	 @param filter The filter.
	*/
	@Override
	public void filter(Rectangle2 area, ImageFilter filter)
	{
		synchronized (syncRoot)
		{
			try
			{
				beginUpdate(false);
				verifyNotDisposed();
				
				// Apply changes to layers
				synchronized (layersLock)
				{
					if (isRawOnly())
					{
						endUpdate(false);
						super.filter(area.Clone(), filter);
						return;
					}
					
					PsdLayer[] layers = getLayerArray();
					for (PsdLayer layer : layers)
					{
						layer.filter(area.Clone(), filter);
					}
				}
			}
			finally
			{
				endUpdate(false);
			}
		}
	}
	
	/** 
	 Replaces the specific color with another.
	 
	 @param originalArgb Original ARGB color.
	 @param fromColorVariation From color variation.
	 @param toArgb The new ARGB color.
	*/
	@Override
	public void replaceColor(int originalArgb, byte fromColorVariation, int toArgb)
	{
		verifyNotDisposed();
		// There is no composite fallback here. An image without layers is left unchanged.
		for (PsdLayer layer : this.getLayers())
		{
			layer.replaceColor(originalArgb, fromColorVariation, toArgb);
		}
	}
	
	/** 
	 Replaces all non transparent colors with new one.
	 
	 @param toArgb The new ARGB color.
	*/
	@Override
	public void replaceNonTransparentColors(int toArgb)
	{
		verifyNotDisposed();
		for (PsdLayer layer : this.getLayers())
		{
			layer.replaceNonTransparentColors(toArgb);
		}
	}
	
	/** 
	 Creates PSD save options based on the parameters of this image.
	 
	 @return The PSD save options.
	*/
	public final PsdSaveOptions createOptions()
	{
		PsdSaveOptions saveOptions = new PsdSaveOptions();
		// The palette is set before the header check, so it comes from the image even when the
		// method then throws.
		saveOptions.setPalette(getPalette());
		
		if (header == null)
		{
			throw new NullReferenceException("Can not get correct options, as header is not initialized");
		}
		
		saveOptions.setBitsPerChannel(header.getBitsPerChannel());
		saveOptions.setChannels(header.getChannels());
		saveOptions.setColorMode(header.getColorMode());
		saveOptions.setVersion((int)header.getVersion());
		saveOptions.setCompressionType(this.getCompressionType());
		saveOptions.setImageResources(this.getImageResources());
		return saveOptions;
	}
	
	public static PsdImage create2(PsdHeader header, PsdLayerWriter colorData, PsdChannelWriter imageResources, ImageResourceSet layerAndMaskInfo, PsdResourceWriter imageData, ColorPalette3 palette, int compression, ImageLoadOptions loadOptions, boolean noLayers)
	{
		return new PsdImage(header, colorData, imageResources, layerAndMaskInfo, imageData, palette, compression, loadOptions, noLayers);
	}
	
	public static LayoutRecord[] mergeResources(LayoutRecord[] ppResources, LayoutRecord pResource, boolean replaceExisting)
	{
		// A null resource list throws. A null resource returns an empty array, not a copy of the
		// input.
		if (ppResources == null)
		{
			throw new ArgumentNullException("resources");
		}
		
		ObjectList<LayoutRecord> merged = new ObjectList<LayoutRecord>();
		if (pResource != null)
		{
			// copy other resources
			for (LayoutRecord pElement : ppResources)
			{
				// For example, with flags [A, B, A] plus a new A and replaceExisting, the result
				// is [B, A(new)].
				if (replaceExisting && pResource.getFlags() == pElement.getFlags())
				{
					continue;
				}
				
				merged.addItem(pElement);
			}
			
			// append given resource
			merged.addItem(pResource);
		}
		
		return merged.toArray(new LayoutRecord[0]);
	}
	
	/**
	 * Every section must be present. The setters below replace the whole state, so
	 * reloadFromBuffer relies on this to refuse a half-loaded image.
	 */
	private void initializeState(PsdHeader psdHeader, PsdLayerWriter colorData, PsdChannelWriter imageResources, ImageResourceSet layerAndMaskInfo, PsdResourceWriter imageData, int compression, ImageLoadOptions loadOptions, boolean noLayers)
	{
		if (psdHeader == null)
		{
			throw new ArgumentNullException("psdHeader");
		}
		if (colorData == null)
		{
			throw new ArgumentNullException("colorData");
		}
		if (imageResources == null)
		{
			throw new ArgumentNullException("imageResources");
		}
		if (layerAndMaskInfo == null)
		{
			throw new ArgumentNullException("layerAndMaskInfo");
		}
		if (imageData == null)
		{
			throw new ArgumentNullException("imageData");
		}
		
		this.header = psdHeader;
		this.colorData = colorData;
		this.imageResources = imageResources;
		this.layerAndMaskInfo = layerAndMaskInfo;
		this.layerAndMaskInfo.setLoadOptions(loadOptions);
		this.imageData = imageData;
		
		this.compression = compression;
		this.setTag(new RotateFlipProcessor(this));
		
		this.setUseRawData(false);
		
		dataLoader = PsdLayerDocument.forImage(this);
		
		// update layer references to the new header
		if (this.layerAndMaskInfo.getLayers().length > 0)
		{
			for (int i = 0; i < this.layerAndMaskInfo.getLayers().length; i++)
			{
				// Containers must be set before setActiveLayer, because it throws for a layer
				// whose container is not this image.
				this.layerAndMaskInfo.getLayers()[i].setContainer(this);
			}
			setActiveLayer(this.layerAndMaskInfo.getLayers()[0]);
		}
		
		if (this.imageResources != null && this.imageResources.getResources() != null)
		{
			// update color profiles
			IccProfileRecord[] profile = { null };
			if (this.imageResources.findResource(IccProfileRecord.class, profile))
			{
				ImageStream stream = profile[0].getProfileStream();
				short colorMode = this.header.getColorMode();
				
				// For CMYK the file profile goes to map B and the default to map A. For RGB the
				// file profile goes to map A. For grayscale it goes to map C. A profile that does
				// not match the color mode is ignored.
				if (colorMode == 4 && ColorProfileChecks.isCmykProfile(stream))
				{
					// palette B holds the input cmyk profile, palette A the default profile
					colorMaskB = new ColorMap(stream);
					colorMaskA = ColorProfiles.getDefaultRgb();
				}
				else if (colorMode == 3 && ColorProfileChecks.isRgbProfile(stream))
				{
					colorMaskA = new ColorMap(stream);
					colorMaskB = ColorProfiles.getDefaultCmyk();
				}
				else if (colorMode == 1 && ColorProfileChecks.isGrayProfile(stream))
				{
					colorMaskC = new ColorMap(stream);
					colorMaskA = ColorProfiles.getDefaultRgb();
				}
				
				// else - if profile is incompatible with image data, we ignore it.
			}
			
			// update XMP data
			TextRecord[] xmpRecord = { null };
			if (this.imageResources.findResource(TextRecord.class, xmpRecord))
			{
				xmpData = xmpRecord[0].getText();
			}
		}
		
		// Created after the color maps are chosen above, because the data source takes maps B and
		// A.
		CipherStream dataWrapper = this.imageData.createDataSource(colorMaskB, colorMaskA, loadOptions);
		
		// update flat data feature
		flatData = false;
		if (loadOptions != null && TypeChecks.isInstanceOf(loadOptions, PsdLoadContext.class))
		{
			flatData = ((PsdLoadContext)loadOptions).isFlatData();
		}
		
		// With no layers, or when flat data is requested, pixels come from the merged image data.
		// Otherwise they are rendered from the layers. If no data source was created, the tag
		// stays the RotateFlipProcessor set earlier.
		if (noLayers || flatData)
		{
			// no layers are used, the merged data is read directly
			if (dataWrapper != null)
			{
				this.setTag(dataWrapper);
			}
		}
		else
		{
			// the image is rendered from its layers
			if (dataWrapper != null)
			{
				this.setTag(new ColorBlender.RawDataSource(this));
			}
		}
		
		// initialize layer pixel loader.
		this.pixelLoader = new LayerCollection(this, this.getLayerAndMaskInfo().getLayerInfo());
	}
	
	@Override
	public Image2 asImage()
	{
		PsdLayer[] layers = getLayers();
		
		if (layers.length > 0)
		{
			// With layers, the first layer stands in for the image.
			return layers[0];
		}
		
		return this;
	}
	
	/** 
	 Removes psd thumbnail.
	*/
	public final void removeThumbnail()
	{
		if (this.getAdditionalInfo() != null)
		{
			int index = -1;
			for (int i = 0; i < this.getAdditionalInfo().length; i++)
			{
				// Only the last PdfStream block is removed. If there are two, the earlier one
				// stays.
				if (TypeChecks.isInstanceOf(this.getAdditionalInfo()[i], PdfStream.class))
				{
					index = i;
				}
			}
			
			if (index != -1)
			{
				PsdBlock[] newBlocks = new PsdBlock[this.getAdditionalInfo().length - 1];
				int n = 0;
				for (int i = 0; i < this.getAdditionalInfo().length; i++)
				{
					// do not add thumbnail resource to new array
					if (i != index)
					{
						newBlocks[n++] = this.getAdditionalInfo()[i];
					}
				}
				
				this.setAdditionalInfo(newBlocks);
			}
		}
	}
	
	@Override
	public void setTag(Object value)
	{
		// Every layer gets the same tag before the image does.
		PsdLayer[] layers = this.getLayers();
		for (PsdLayer layer : layers)
		{
			layer.setTag(value);
		}
		
		super.setTag(value);
	}
	
	public final void insertLayer(int index, PsdLayer layer)
	{
		// The index applies to the list after the background layer may have been added. On an
		// empty image, index 0 puts the layer below the background.
		ObjectList<PsdLayer> newList = prepareLayerList(layer);
		// The layer array itself is replaced without setSize, so the rendering tag is changed only
		// when a background layer was created.
		newList.insertItem(index, layer);
		
		layerAndMaskInfo.setLayers(newList.toArray(new PsdLayer[0]));
	}
	
	public final void insertLayerAfter(PsdLayer afterSelectedLayer, PsdLayer layer)
	{
		synchronized (syncRoot)
		{
			PsdLayer[] array = getLayerArray();
			for (int i = 0, _loopTo = array.length - 1; i <= _loopTo; i++)
			{
				// Matching goes through ObjectHelper.equals. When nothing matches, the exception
				// is thrown after the lock is released.
				if (ObjectHelper.equals(array[i], afterSelectedLayer))
				{
					insertLayer(i + 1, layer);
					return;
				}
			}
		}
		
		throw new PdfException2(StringHelper.concat(new String[]{"Layer ", afterSelectedLayer.getName(), " is not found."}));
	}
	
	@Override
	protected Image2 getImage2Export(ImageOptionsBase options, Rectangle2 area, ImageExporter imageExporter)
	{
		return this;
	}
	
	@Override
	protected void releaseManagedResources()
	{
		PsdLayer[] layers = getLayerArray();
		for (PsdLayer layer : layers)
		{
			// Layers are closed before the array is dropped. After this, getLayerArray returns an
			// empty array.
			layer.close();
		}
		
		// imageData is cleared first, so setLayerArray(null) below does not build a new data
		// loader while the image is being released.
		imageData = null;
		setLayerArray((PsdLayer[])null);
		colorData = null;
		header = null;
		imageResources = null;
		layerAndMaskInfo = null;
		
		endUpdate(false);
		super.releaseManagedResources();
	}
	
	@Override
	protected void saveData(ByteStream stream)
	{
		synchronized (getLockObject())
		{
			updateMetadata();
			
			OffsetStream offsetStream = new OffsetStream(stream);
			try
			{
				// the merged image data is written at the end of the stream sequentially
				synchronized (offsetStream.getSyncRoot())
				{
					// When the header is enabled and an original stream exists, its bytes are
					// copied verbatim and nothing below runs. Edits to resources, palette or XMP
					// are then not written.
					if (header.getEnabled())
					{
						OffsetStream container = this.getDataStreamContainer();
						if (container != null)
						{
							container.setPosition(0L);
							StreamUtils.copyStream(container, offsetStream);
							return;
						}
					}
					
					ColorPalette3 palette = getPalette();
					// The palette is rewritten only when its compact flag differs from the one
					// last written by updatePalette.
					if (palette != null && compactPalette != palette.isCompactPalette())
					{
						updatePalette(palette);
					}
					
					// update resources
					if (xmpData != null)
					{
						TextRecord xmpResource = new TextRecord();
						xmpResource.setText(xmpData);
						// With replaceExisting, any resource with the same flags is dropped and
						// this one is appended at the end.
						setImageResources(PsdImage.mergeResources(getImageResources(), xmpResource, true));
					}
					
					// prepare layer and mask info
					LayerGroupInfoRecord[] foundResource = { null };
					imageResources.findResource(LayerGroupInfoRecord.class, foundResource);
					LayerGroupInfoRecord layerInfoResource = foundResource[0];
					// A layer info resource is added only when layers exist and none is present
					// yet. An image without layers writes none.
					if (this.layerAndMaskInfo.getLayerInfo().getGroupCount() > 0 && layerInfoResource == null)
					{
						// add missing resource
						layerInfoResource = new LayerGroupInfoRecord();
						
						// set data source
						layerInfoResource.setLayerSource(this.layerAndMaskInfo);
						
						this.imageResources.add(layerInfoResource);
					}
					
					// finish work with layers
					if (layerInfoResource != null)
					{
						layerInfoResource.finish();
					}
					
					// save metadata sections
					header.write(offsetStream);
					colorData.writeBody(offsetStream);
					imageResources.write(offsetStream, this.compression);
					layerAndMaskInfo.write(offsetStream, header.getBitsPerChannel(), palette, header, -1);
					
					imageData.write(offsetStream);
					// The encoder is chosen by color mode, compression type and bit depth. It
					// starts at the position right after the image data section header.
					PsdExportContext tileProcessor = CodecRegistry.encode(new ColorCompressionKey(header.getColorMode(), imageData.getCompressionType(), header.getBitsPerChannel()), offsetStream, offsetStream.getPosition(), header, getPalette());
					
					try
					{
						// write image data with all layers projected
						ColorBlender.TileRenderer renderer = new ColorBlender.TileRenderer(getLayers(), getBounds(), header, tileProcessor, this);
						try
						{
							renderer.setState(this.getTag());
							loadPartialArgb32Pixels(getBounds(), renderer);
							
							// truncate the stream to the written length
							offsetStream.setLength(tileProcessor.getLength());
						}
						finally
						{
							renderer.dispose();
						}
					}
					finally
					{
						if (tileProcessor != null)
						{
							tileProcessor.dispose();
						}
					}
				}
			}
			finally
			{
				offsetStream.close();
			}
		}
	}
	
	@Override
	protected void updateDimensions(int newWidth, int newHeight)
	{
		header.setWidth(newWidth);
		header.setHeight(newHeight);
	}
	
	/** 
	 Updates the palette data of the image when its palette changes.
	 
	 @param oldPalette The old palette.
	 @param newPalette The new palette.
	*/
	@Override
	protected void onPaletteChanged(ColorPalette3 oldPalette, ColorPalette3 newPalette)
	{
		// The PSD sections are updated before the base class records the new palette.
		this.updatePalette(newPalette);
		super.onPaletteChanged(oldPalette, newPalette);
	}
	
	private void adjustLayerMask(PsdLayer layer, Rectangle2 rectangle)
	{
		synchronized (syncRoot)
		{
			try
			{
				beginUpdate(true);
				LayerMask mask = layer.getMask();
				
				if (mask != null)
				{
					Rectangle2 maskBounds = mask.getBounds().Clone();
					// The mask moves by minus the crop origin. For example, mask left 40 with crop
					// left 10 becomes 30.
					maskBounds.offset(-rectangle.getLeft(), -rectangle.getTop());
					mask.setBounds(maskBounds.Clone());
				}
			}
			finally
			{
				endUpdate(true);
			}
		}
	}
	
	private void transformVectorMasks(PsdLayer layer, Rectangle2 rectangle)
	{
		synchronized (syncRoot)
		{
			try
			{
				beginUpdate(true);
				
				// Iterates over a copy of the resource array, so changes made by EffectApplier do
				// not affect the loop.
				for (PsdBlock block : layer.getResources().clone())
				{
					if (TypeChecks.isInstanceOf(block, IPathResource.class))
					{
						new EffectApplier((IPathResource)block, getWidth(), getHeight()).applyTo(rectangle.Clone());
					}
				}
			}
			finally
			{
				endUpdate(true);
			}
		}
	}
	
	private void transformImageVectorMasks(Rectangle2 rectangle)
	{
		synchronized (syncRoot)
		{
			try
			{
				beginUpdate(true);
				
				for (LayoutRecord resource : getImageResources())
				{
					if (TypeChecks.isInstanceOf(resource, IPathResource.class))
					{
						new EffectApplier((IPathResource)resource, getWidth(), getHeight()).applyTo(rectangle.Clone());
					}
				}
			}
			finally
			{
				endUpdate(true);
			}
		}
	}
	
	private void transformLayerMatrix(PsdLayer layer, Rectangle2 rectangle)
	{
		synchronized (syncRoot)
		{
			try
			{
				beginUpdate(true);
				
				Annotated exposureLayer = TypeChecks.asType(layer, Annotated.class);
				if (exposureLayer == null)
				{
					// Only Annotated layers carry a matrix. Returning inside try still runs
					// exitUpdate.
					return;
				}
				
				// create a new matrix which responds to new container size
				MatrixTransform2 transform = new MatrixTransform2(getWidth() / 2, getHeight() / 2);
				transform.setBaseMatrix(exposureLayer.getMatrix().clone());
				transform.crop(rectangle);
				
				// set the matrix
				exposureLayer.setMatrix(transform.getMatrix());
			}
			finally
			{
				endUpdate(true);
			}
		}
	}
	
	/** 
	 Gets an index of next layer added to image.
	 
	 @return An index of next layer added to image.
	*/
	private int nextLayerIndex()
	{
		// For example, with no layers the result is 2 + 1 = 3. With layer ids 1 and 4 it is 5.
		// With layers that have no id block it is 0 + 1 = 1.
		int index = 1;
		if (this.getLayers().length > 0)
		{
			index = this.getMaxLayerId();
		}
		
		index++;
		return index;
	}
	
	/** 
	 Adds given layer to the image.
	 
	 @param layer The layer to insert.
	*/
	private void addLayerInternal(PsdLayer layer)
	{
		// create an array of image layers
		ObjectList<PsdLayer> newList = prepareLayerList(layer);
		// New layers are always appended on top, after any background layer created above.
		newList.addItem(layer);
		layerAndMaskInfo.setLayers(newList.toArray(new PsdLayer[0]));
	}
	
	/** 
	 Prepares a list of layers of current image before inserting a layer. Additionally initializes
	 layer's container and assings a layer index to it.
	 
	 @param layer The layer which soon will be inserted to image.
	 @return An object which holds a list of layers inside current image with a head of default
	background layer in case when there are no layers yet.
	*/
	private ObjectList<PsdLayer> prepareLayerList(PsdLayer layer)
	{
		// create layer list
		ObjectList<PsdLayer> newList = new ObjectList<PsdLayer>(SystemArray.asList(layerAndMaskInfo.getLayers()));
		
		// if there are no layers
		if (newList.isEmpty())
		{
			// add default background layer
			PsdLayer backgroundLayer = this.createBackgroundLayer();
			
			// get image bounds
			Rectangle2 bounds = this.getBounds();
			
			// copy the image pixels to the background layer
			backgroundLayer.savePixels(bounds, this.loadPixels(bounds));
			
			// assign layer container and add a layer to the list
			backgroundLayer.setContainer(this);
			// The background layer uses id 1 from createNamedLayer and does not go through
			// assignLayerId.
			newList.addItem(backgroundLayer);
			setTag(new ColorBlender.RawDataSource(this));
		}
		
		// assign layer container and layer id
		layer.setContainer(this);
		// The container is set before assignLayerId, because fill layers update their position
		// against it.
		assignLayerId(layer);
		
		return newList;
	}
	
	/** 
	 Creates a default background layer of a new instance.
	 
	 @return A background layer.
	*/
	protected final PsdLayer createBackgroundLayer()
	{
		return createNamedLayer(1);
	}
	
	private PsdLayer createNamedLayer(int layerId)
	{
		return createLayer(layerId, "Background", getWidth(), getHeight(), false);
	}
	
	protected static PsdLayer createLayer(int layerId, String layerName, int width, int height)
	{
		return createLayer(layerId, layerName, width, height, false);
	}
	
	private static PsdLayer createLayer(int layerId, String layerName, int width, int height, boolean skipLayerPadding)
	{
		return ImageLayerFactory.createImageLayerOfKind(layerId, layerName, new Rectangle2(0, 0, width, height), skipLayerPadding);
	}
	
	private boolean isRawOnly()
	{
		PsdLayer[] layers = getLayerArray();
		// Indexed (2) and duotone (8) images and images without layers are edited as a single
		// composite instead of per layer.
		return header.getColorMode() == 2 || header.getColorMode() == 8 || layers.length == 0;
	}
	
	private void initialize(BaseImage baseImage, short colorMode, short bitsPerChannel, short channels, int compression, short compressionType)
	{
		this.setUseRawData(false);
		
		boolean doCleanup = true;
		try
		{
			synchronized (this.getLockObject())
			{
				ColorPalette3 palette = baseImage.getRasterImage().getPalette();
				// Indexed (2) and duotone (8) modes need a palette, because it is written to the
				// color data section.
				if ((colorMode == 2 || colorMode == 8) && palette == null)
				{
					throw new PdfException2("Cannot create a new indexed or duotone PSD image while palette is not specified.");
				}
				
				// Initiate mandatory section structures: fill header, color data and image resource fields
				header = new PsdHeader();
				header.setBitsPerChannel(bitsPerChannel);
				header.setChannels(channels);
				header.setColorMode(colorMode);
				header.setHeight(baseImage.getRasterImage().getHeight());
				header.setWidth(baseImage.getRasterImage().getWidth());
				header.validate();
				
				colorData = new PsdLayerWriter();
				if (colorMode == 2 || colorMode == 8)
				{
					PsdPalette psdPalette = PsdPaletteUtils.createPaletteData(palette);
					colorData.setPaletteData(psdPalette.getData());
					
					// The converted palette is the one written to the resources. The image's own
					// palette is set from the source image below.
					palette = psdPalette;
				}
				
				imageResources = new PsdChannelWriter();
				imageResources.setResources(PsdPaletteUtils.buildPaletteWithTransparency(imageResources.getResources(), palette, compression).toArray(new LayoutRecord[0]));
				layerAndMaskInfo = new ImageResourceSet();
				
				imageData = new PsdResourceWriter();
				imageData.setCompressionType(compressionType);
				
				this.compression = compression;
				
				this.setTag(baseImage);
				this.setPalette(baseImage.getRasterImage().getPalette());
				
				doCleanup = false;
			}
		}
		finally
		{
			if (doCleanup)
			{
				// The base image is disposed only when initialization fails. Otherwise it becomes
				// the image tag.
				baseImage.dispose();
			}
		}
	}
	
	private void initializeNew(int width, int height, ColorPalette3 palette, short colorMode, short bitsPerChannel, short channels, int compression, short compressionType)
	{
		synchronized (this.getLockObject())
		{
			if ((colorMode == 2 || colorMode == 8) && palette == null)
			{
				throw new PdfException2("Cannot create a new indexed or duotone PSD image while palette is not specified.");
			}

			ColorPalette3 pPalette = palette;
			// Initiate mandatory section structures: fill header, color data and image resource fields
			header = new PsdHeader();
			header.setBitsPerChannel(bitsPerChannel);
			header.setChannels(channels);
			header.setColorMode(colorMode);
			header.setHeight(height);
			header.setWidth(width);
			header.validate();

			// New blank images start with the rotate/flip processor as their data source.
			this.setTag(new RotateFlipProcessor(this));

			colorData = new PsdLayerWriter();
			if (colorMode == 2 || colorMode == 8)
			{
				PsdPalette psdPalette = PsdPaletteUtils.createPaletteData(palette);
				colorData.setPaletteData(psdPalette.getData());

				pPalette = psdPalette;
			}

			imageResources = new PsdChannelWriter();
			imageResources.setResources(PsdPaletteUtils.buildPaletteWithTransparency(imageResources.getResources(), pPalette, compression).toArray(new LayoutRecord[0]));
			layerAndMaskInfo = new ImageResourceSet();

			imageData = new PsdResourceWriter();
			imageData.setCompressionType(compressionType);

			this.compression = compression;
		}
	}
	
	/** 
	 Writes the given palette to the image resources and the color data section.
	 
	 @param palette The source internal palette.
	*/
	private void updatePalette(ColorPalette3 palette)
	{
		PsdPalette psdPalette = null;
		if (palette != null)
		{
			psdPalette = PsdPaletteUtils.createPaletteData(palette);
			compactPalette = palette.isCompactPalette();
		}
		
		// update resources
		ObjectList<LayoutRecord> newResources = PsdPaletteUtils.buildPaletteWithTransparency(imageResources.getResources(), psdPalette, this.compression);
		
		// A null palette writes empty color data and leaves the compact flag unchanged.
		byte[] paletteData = psdPalette == null ? new byte[0] : psdPalette.getData();
		
		// update resource and color data sections
		this.imageResources.setResources(newResources.toArray(new LayoutRecord[0]));
		this.colorData.setPaletteData(paletteData);
	}
	
	private void assignLayerId(PsdLayer layer)
	{
		int layerId = -1;
		BinaryResourceBlock[] block = { null };
		if (layer.findResource(BinaryResourceBlock.class, block))
		{
			// assign layer id
			layerId = block[0].getLayerId();
			// A missing or non-positive id is replaced with the next free id. A layer without the
			// block gets no id at all.
			if (layerId <= 0)
			{
				layerId = nextLayerIndex();
				
				block[0].setLayerId(layerId);
			}
		}
		
		// update name information
		TextNode[] textResource = { null };
		// The text is rewritten only when it is already non-empty. It becomes "New layer" when no
		// positive id is known, otherwise "Layer N". Callers that want their own name must set it
		// after adding.
		boolean hasText = layer.findResource(TextNode.class, textResource) && !StringHelper.isNullOrEmpty(textResource[0].getText());
		if (hasText)
		{
			String autoName;
			if (layerId <= 0)
			{
				// new layer
				autoName = "New layer";
			}
			else
			{
				autoName = StringHelper.concat(new String[]{"Layer ", IntFormatter.format(layerId)});
			}
			
			textResource[0].setText(autoName);
		}
		
		// fill layers need the image-wide info block (the patterns their fill reads, getContainerInfo)
		FillBrush smartObject = TypeChecks.asType(layer, FillBrush.class);
		if (smartObject != null)
		{
			// Any fill layer adds the image-wide info block, at
			// most once.
			addSmartObjectInfo();
			smartObject.updatePosition();
		}
	}
	
	private void removeAdjustmentLayers()
	{
		boolean removed = false;
		ObjectList<PsdLayer> list = new ObjectList<PsdLayer>(SystemArray.asList(this.getLayers()));
		// Removes from the end, so the remaining indexes stay valid. setLayers runs only when
		// something was removed.
		for (int i = list.size() - 1; i >= 0; i--)
		{
			PsdLayer layer = list.get_Item(i);
			if (TypeChecks.isInstanceOf(layer, AdjustmentLayer.class) )
			{
				list.removeItem(layer);
				removed = true;
			}
		}
		
		if (removed)
		{
			setLayers(list.toArray(new PsdLayer[0]));
		}
	}
	
	private void setSize(int newWidth, int newHeight)
	{
		synchronized (syncRoot)
		{
			try
			{
				beginUpdate(true);
				
				// set new size of image
				this.header.setWidth(newWidth);
				this.header.setHeight(newHeight);
				
				// reset raw data handler
				this.setTag(new ColorBlender.RawDataSource(this));
			}
			finally
			{
				endUpdate(true);
			}
		}
	}
	
	/** 
	 Adds the image-wide info block (the patterns, empty) to the PSD image if it is not present yet.
	*/
	private void addSmartObjectInfo()
	{
		synchronized (syncRoot)
		{
			PsdBlock[] blocks = this.getAdditionalInfo();
			if (null == blocks)
			{
				blocks = new PsdBlock[0];
			}
			
			// check whether info is already present
			for (PsdBlock block : blocks)
			{
				// if info is present - quit
				if (block instanceof LayerInfoBlock)
				{
					return;
				}
			}
			
			// info is missing, set block with missing information
			LayerInfoBlock info = new LayerInfoBlock(new byte[0]);
			info.setParent(this.header);
			
			// The info block is appended after the existing blocks. A null block array counts as
			// empty.
			PsdBlock[] newBlocks = new PsdBlock[blocks.length + 1];
			for (int n = 0; n < newBlocks.length; n++)
			{
				if (n < blocks.length)
				{
					newBlocks[n] = blocks[n];
				}
				else
				{
					newBlocks[n] = info;
				}
			}
			
			// set new array of blocks for image
			this.setAdditionalInfo(newBlocks);
		}
	}

	/** 
	 Computes maximal layer id from a list of layers.
	*/
	private int getMaxLayerId()
	{
		// With no layers this returns 2. If no layer has a BinaryResourceBlock, it returns 0.
		if (layerAndMaskInfo == null || layerAndMaskInfo.getLayers().length == 0)
		{
			return 2;
		}
		
		int layerNumber = 0;
		for (PsdLayer layer : layerAndMaskInfo.getLayers())
		{
			if (layer.getResources() != null)
			{
				for (PsdBlock resource : layer.getResources())
				{
					if (TypeChecks.isInstanceOf(resource, BinaryResourceBlock.class))
					{
						// Only the first BinaryResourceBlock of each layer is considered.
						layerNumber = MathUtils.max(layerNumber, ((BinaryResourceBlock)resource).getLayerId());
						break;
					}
				}
			}
		}
		
		return layerNumber;
	}
}
