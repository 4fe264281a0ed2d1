/*
 * Holds what was read from one stamp on a page: its id, type, index on the page, rectangle,
 * visibility, and either a raster image or an XForm. Each of the two package-private constructors
 * sets only one of image or form, so the other stays null. getImage and getText work from
 * whichever one is present and return null or an empty string for the other kind.
 */
package com.aspose.python.pdf.facades;

import com.aspose.python.pdf.Rectangle;
import com.aspose.python.pdf.TextAbsorber;
import com.aspose.python.pdf.XForm;
import com.aspose.python.pdf.internal.drawing2.BitmapImage;
import com.aspose.python.pdf.internal.drawing2.RasterImage;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

import java.awt.image.BufferedImage;

/**
 Contains grabbed data from a stamp.
 
*/
public final class StampInfo {
    private int stampId;
    private int indexOnPage;
    private StampType stampType;
    private Rectangle rectangle;
    private RasterImage imageInternal;
    private XForm form;
    private boolean visible;

    public int getStampId()
    {
        return stampId;
    }

    public int getIndexOnPage()
    {
        return indexOnPage;
    }

    public StampType getStampType()
    {
        return stampType;
    }

    public Rectangle getRectangle()
    {
        return rectangle;
    }

    public RasterImage getImageInternal()
    {
        return imageInternal;
    }

    public BufferedImage getImage()
    {
        if (imageInternal == null)
        {
            return null;
        }
        // The stored RasterImage is cast to BitmapImage to reach its BufferedImage.
        return ((BitmapImage)imageInternal).getBufferedImage();
    }

    public XForm getForm()
    {
        return form;
    }

    public String getText()
    {
        if(getForm() != null)
        {
            // A new TextAbsorber is built on each call, so the form's text is extracted again
            // every time rather than cached.
            TextAbsorber textAbsorber = new TextAbsorber();
            textAbsorber.visit(getForm());
            return textAbsorber.getText();
        }
        else
        {
            return StringHelper.Empty;
        }
    }

    public boolean getVisible()
    {
        return visible;
    }

    StampInfo(int stampId, StampType stampType, int indexOnPage, Rectangle rectangle, RasterImage imageInternal, boolean visible)
    {
        this.stampId = stampId;
        this.stampType = stampType;
        this.indexOnPage = indexOnPage;
        this.rectangle = rectangle;
        this.imageInternal = imageInternal;
        this.visible = visible;
    }
    /**
     * Form-based stamps leave imageInternal null, so getImage returns null for them.
     */
    StampInfo(int stampId, StampType stampType, int indexOnPage, Rectangle rectangle, XForm form, boolean visible)
    {
        this.stampId = stampId;
        this.stampType = stampType;
        this.indexOnPage = indexOnPage;
        this.rectangle = rectangle;
        this.form = form;
        this.visible = visible;
    }
}
