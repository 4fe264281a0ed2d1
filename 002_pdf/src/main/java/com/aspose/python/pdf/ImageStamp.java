package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.operators.ConcatenateMatrix;
import com.aspose.python.pdf.operators.Do;
import com.aspose.python.pdf.operators.GRestore;
import com.aspose.python.pdf.operators.GSave;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A stamp of an image (PNG, JPEG or another image the document's images take): a form that draws the
 * image over the stamp's width and height, or the image's own size in pixels as points where they are
 * not set. Below quality 100 the image is stored as a JPEG of that quality.
 */
public class ImageStamp extends Stamp
{
    private final byte[] data;
    private int quality = 100;

    /** Reads the image from the stream (which the caller keeps and closes). */
    public ImageStamp(InputStream image)
    {
        data = readAll(image);
    }

    public ImageStamp(String fileName)
    {
        try (InputStream image = new FileInputStream(fileName))
        {
            data = readAll(image);
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
    }

    public int getQuality()
    {
        return quality;
    }

    /** The JPEG quality (0 to 100) the image is stored at; 100 keeps the image as it is. */
    public void setQuality(int value)
    {
        quality = value;
    }

    @Override
    public void put(Page page)
    {
        Document.startOperation();
        XForm form = null;
        try
        {
            form = XForm.createNewForm(TypeHelper.cast(page.getEnginePage(), PdfCatalog.class));
            initEngineForm(form.engineObj);
            String imageName = form.getResources().getImages().add(new ByteArrayInputStream(quality < 100 ? toJpeg() : data));
            XImage image = form.getResources().getImages().get_Item(imageName);
            double width = getWidth() > 0 ? getWidth() : image.getWidth();
            double height = getHeight() > 0 ? getHeight() : image.getHeight();
            form.setBBox(new Rectangle(0, 0, width, height));
            List<Operator> operators = new ArrayList<Operator>();
            operators.add(new GSave());
            operators.add(new ConcatenateMatrix(width, 0, 0, height, 0, 0));
            operators.add(new Do(imageName));
            operators.add(new GRestore());
            form.getContents().add(operators);
            page.getResources().getForms().add(form);
            addFormToPage(page, form.getName());
        }
        finally
        {
            if (form != null)
            {
                form.dispose();
            }
            Document.endOperation();
        }
    }

    /** The box the image takes: its set size, else its size in pixels. */
    @Override
    Rectangle computeBounds()
    {
        if (getWidth() > 0 && getHeight() > 0)
        {
            return getStampRect();
        }
        try
        {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(data));
            double width = getWidth() > 0 ? getWidth() : image == null ? 0 : image.getWidth();
            double height = getHeight() > 0 ? getHeight() : image == null ? 0 : image.getHeight();
            return new Rectangle(0, 0, width, height);
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
    }

    private byte[] toJpeg()
    {
        try
        {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(data));
            if (image == null)
            {
                return data;
            }
            // JPEG holds no transparency: the image is drawn onto an opaque RGB one first.
            BufferedImage rgb = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
            rgb.createGraphics().drawImage(image, 0, 0, java.awt.Color.WHITE, null);
            ImageWriter writer = ImageIO.getImageWritersByFormatName("jpeg").next();
            ImageWriteParam param = writer.getDefaultWriteParam();
            param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
            param.setCompressionQuality(Math.max(0, quality) / 100f);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ImageOutputStream output = ImageIO.createImageOutputStream(out))
            {
                writer.setOutput(output);
                writer.write(null, new IIOImage(rgb, null, null), param);
            }
            finally
            {
                writer.dispose();
            }
            return out.toByteArray();
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
    }

    private static byte[] readAll(InputStream image)
    {
        try
        {
            return image.readAllBytes();
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
    }
}
