/*
 * Turns a texture brush into a PDF tiling pattern. The constructor builds a TextureBrush with the
 * brush's color map and opacity applied and reads it through a RasterImage to get the image bytes.
 * It can fill the background with a configured color, and it records the image size, the brush
 * matrix and the tile step. writeDictionary emits the tiling entries, a /BBox covering the image,
 * the steps and the content resources. writeContent draws the stored image through imageWriter and
 * then calls the base writeContent.
 */
package com.aspose.python.pdf.internal.shading;

import com.aspose.python.pdf.internal.drawing3.Pattern2;

import com.aspose.python.pdf.internal.bitmap.MatrixFormatter;
import com.aspose.python.pdf.internal.bitmap.RasterImage;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.drawing2.BitmapImage;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.drawing2.TextureBrush;
import com.aspose.python.pdf.internal.epub.PdfWriter;
import com.aspose.python.pdf.internal.epub.ResourceSet;
import com.aspose.python.pdf.internal.html.drawing.ITextureBrush;
import com.aspose.python.pdf.internal.imaging4.ColorMapEntry;
import com.aspose.python.pdf.internal.imaging4.ColorMatrix;
import com.aspose.python.pdf.internal.imaging4.ImageData;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.units.UnitHelper;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

/**
 * Represents the tiling pattern implementation.
 */
public class TilingPattern extends Pattern2
{
    private static final int PAINT_TYPE = 1;

    private static final int TILING_TYPE = 3;

    private byte[] imageData;

    private int width;

    private int height;

    /**
     * Only ever set to false in the constructor, so the tile is written as an image, not a mask.
     */
    private boolean isMask;

    private Matrix2 matrix;

    private int stepX;

    private int stepY;

    /**
     * Initializes a new instance of the {@link TilingPattern} class.
     *
     * @param resources A resource set instance.
     * @param brush A texture brush instance.
     */
    public TilingPattern(ResourceSet resources, ITextureBrush brush)
    {
        super(resources);
        TextureBrush textureBrush = buildPatternSource(brush);

        try
        {
            RasterImage rasterImage = new RasterImage((BitmapImage)textureBrush.getImage(), brush.getImage());
            try
            {
                // For pixel format 4 the brush's original bytes are kept; otherwise the raster is
                // re-encoded with format 5 into memory.
                if (rasterImage.getPixelFormat() == 4)
                    this.imageData = brush.getImage();
                else
                {
                    MemoryStream memoryStream = new MemoryStream();
                    rasterImage.saveAs(memoryStream, 5);
                    this.imageData = UnitHelper.toByteArray(memoryStream);
                }

                // Background replacement works on whichever bytes were chosen and may re-encode
                // them, while width and height still come from rasterImage.
                this.imageData = this.processImage(this.imageData);

                this.width = rasterImage.getWidth();
                this.height = rasterImage.getHeight();
                this.isMask = false;
                this.matrix = MatrixFormatter.toMatrixRecord(brush.getTransformationMatrix());

                // Under wrap mode 4 each step is at least twice the larger of the canvas size and
                // the image size; canvas width 600 and image width 100 give 1200 before rounding.
                // In every other mode the step equals the image size, so tiles sit edge to edge.
                if (brush.getWrapMode() == 4)
                {
                    this.stepX = TypeHelper.roundTo(MathHelper.max(resources.getCanvas().getSize().getWidth(), (float)this.width) * 2.0F, 13);
                    this.stepY = TypeHelper.roundTo(MathHelper.max(resources.getCanvas().getSize().getHeight(), (float)this.height) * 2.0F, 13);
                }
                else
                {
                    this.stepX = this.width;
                    this.stepY = this.height;
                }
            }
            finally
            {
                // Released in finally blocks even when encoding or processing throws: the raster
                // first, then the texture brush in the outer block.
                if (rasterImage != null) {
                    rasterImage.dispose();
                }
            }
        }
        finally {
            if (textureBrush != null) {
                textureBrush.dispose();
            }
        }
    }

    private static void applyColorMap(ITextureBrush brush, ImageData imageData)
    {
        if (brush.getColorMap() == null)
            return;

        // The brush color map is a flat list of old/new pairs, so length 4 yields the mappings 0
        // to 1 and 2 to 3; an odd trailing element is dropped by the integer division.
        ColorMapEntry[] colorMap = new ColorMapEntry[brush.getColorMap().length / 2];

        for (int i = 0; i < colorMap.length; i++)
        {
            ColorMapEntry colorMapEntry = new ColorMapEntry();
            colorMapEntry.setOldColor(brush.getColorMap()[i * 2].toColor());
            colorMapEntry.setNewColor(brush.getColorMap()[i * 2 + 1].toColor());
            colorMap[i] = colorMapEntry;
        }

        imageData.setColorMap(colorMap);
    }

    private static void applyOpacity(ITextureBrush brush, ImageData imageData)
    {
        // This value means no opacity was set, and the image data then gets no color matrix; any
        // other value is placed at element (3, 3).
        if (brush.getOpacity() == -3.4028235E38F)
            return;
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setElement(3, 3, brush.getOpacity());
        imageData.setColorMatrix(colorMatrix, 0, 1);
    }

    private static RectangleF getImageBounds(ITextureBrush brush, BitmapImage raster)
    {
        // An empty image area means the whole raster, from (0, 0) at its pixel width and height.
        return RectangleF.isEqual(brush.getImageArea(), RectangleF.EMPTY)
                ? new RectangleF(0.0f, 0.0f,
                raster.getWidth(), raster.getHeight())
                : brush.getImageArea();
    }

    private static TextureBrush buildPatternSource(ITextureBrush brush)
    {
        ImageData imageData = new ImageData();
        applyColorMap(brush, imageData);
        applyOpacity(brush, imageData);

        BitmapImage raster = new BitmapImage(new MemoryStream(brush.getImage()));
        RectangleF sourceCanvas = getImageBounds(brush, raster).normalized();

        TextureBrush textureBrush = new TextureBrush(raster, sourceCanvas.normalized(), imageData);
        textureBrush.setTransform(brush.getTransformationMatrix());
        textureBrush.setWrapMode(brush.getWrapMode());
        return textureBrush;
    }

    @Override
    public void writeDictionary(PdfWriter writer)
    {
        super.writeDictionary(writer);
        // In PDF terms, paint type 1 is a colored pattern and tiling type 3 is constant spacing
        // with faster tiling; the literals match PAINT_TYPE and TILING_TYPE.
        writer.writeEntry("/PaintType", 1);
        writer.writeEntry("/TilingType", 3);
        writer.writeEntry("/BBox", new RectangleF(0.0f, 0.0f, this.width, this.height));
        writer.writeEntry("/XStep", this.stepX);
        writer.writeEntry("/YStep", this.stepY);
        writer.writeKey("/Resources");
        writer.beginDictionary();
        this.contentResources.writeTo(writer);
        writer.endDictionary();
        this.writeCommonEntries(writer);
    }

    @Override
    public void writeContent(PdfWriter writer)
    {
        // The image rectangle matches the /BBox written by writeDictionary.
        this.imageWriter.writeImage(this.imageData, new RectangleF(0.0f, 0.0f, this.width, this.height), this.isMask);
        super.writeContent(writer);
    }

    @Override
    protected int getPatternType()
    {
        // In PDF, pattern type 1 is a tiling pattern.
        return 1;
    }

    @Override
    protected Matrix2 getMatrix()
    {
        return this.matrix;
    }

    /**
     * Replaces the image background with the configured background color.
     */
    private byte[] processImage(byte[] imageData)
    {
        // Applies only when output is not transparent and a background color is set; otherwise the
        // bytes come back unchanged. The result stays in pixel format 4 when the image has it and
        // uses 5 otherwise.
        if (!this.getSettings().getColorOptions().isTransparent() &&
                this.getSettings().getColorOptions().getBackgroundColor() != null)
        {
            RasterImage image = new RasterImage(imageData);
            try
            {
                image.replaceColor(Color2.fromDrawingColor(this.getSettings().getColorOptions().getBackgroundColor().toColor()));

                MemoryStream imageStream = new MemoryStream();
                try
                {
                    if (image.getPixelFormat() == 4)
                        image.saveAs(imageStream, 4);
                    else
                        image.saveAs(imageStream, 5);

                    imageData = imageStream.toArray();
                }
                finally
                {
                    if (imageStream != null)
                        imageStream.dispose();
                }
            }
            finally
            {
                if (image != null)
                    image.dispose();
            }
        }

        return  imageData;
    }

}
