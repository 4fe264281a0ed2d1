package com.aspose.python.pdf.facades;

import com.aspose.python.pdf.Color;
import com.aspose.python.pdf.Document;
import com.aspose.python.pdf.IDocument;
import com.aspose.python.pdf.ImageStamp;
import com.aspose.python.pdf.Page;
import com.aspose.python.pdf.PdfPageStamp;
import com.aspose.python.pdf.Rotation;
import com.aspose.python.pdf.TextStamp;
import com.aspose.python.pdf.TextState;
import com.aspose.python.pdf.internal.apsconvert.AnnotationValueHelper;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.SystemException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;

import java.io.InputStream;

/** 
 Provides the API for setting various properties of stamps to be added by <see cref="StampsAdder"/> class instance.
 
 The stamp contents can be one of:
 <list type="bullet">
 <item><term><description><para><see cref="FormattedText"> object</para> </description></term></item>
 <item><term><description><para>Image (from a file or stream)</para> </description></term></item>
 <item><term><description><para>Page of PDF (from a file or stream)</para> </description></term></item>
 </list>
 
 Each <see cref="Stamp"/> object keeps the common properties, including the page number
 of a PDF file page to add stamp to, or array of page numbers, x and y coordinates,
 and contents-specific properties like text properties for the stamps of
 <see cref="FormattedText"> type, or size and quality for the image-based content.
*/
public final class Stamp {
	private int[] pages;
	private int pageNumber = 0;
	/**
	 * Page of the bound source PDF; it is 0 while no PDF source is bound.
	 */
	private int sourcePageNumber = 0;

	/** 
	 Gets stamp id. The default value is 0.
	 
	 @return stamp id
	*/
	public int getStampId() {
		return stampId;
	}

	public void setStampId(int value)
	{
	    // Only positive ids are accepted, so 0 keeps meaning "no id". createStamp sets an id only
	    // when one was given.
	    if (value <= 0) 
	    {
	        throw new SystemException("Ivalid StampId value");
	    }
	    stampId = value;
	}

	/** 
	 Gets quality of stamps made from image.
	 
	 @return The quality.
	*/
	public int getQuality() {
		return quality;
	}

	public void setQuality(int value)
	{
	    // The range is inclusive at both ends, and the default is 100.
	    if (value < 0 || value > 100) 
	    {
	        throw new ArgumentException("Quality of image stamp must be in range [0..100]");
	    }
	    quality = value;
	}

	/** 
	 Gets or sets the opacity of a stamp.
	 
	 @return The opacity of a stamp.
	*/
	public float getOpacity() {
		return (float)opacity;
	}

	public void setOpacity(float value)
	{
	    // Out-of-range values are clamped, not rejected: 1.5 becomes 1 and -0.2 becomes 0. NaN
	    // fails both tests and is stored unchanged.
	    if (value < 0f) opacity = 0.0; else if (value > 1f) opacity = 1; else opacity = value;
	}

	/** 
	 Gets or sets the page number for current PDF file to set stamp on.
	 By default it is 0 and this means no current PDF page is assigned.
	 The numbers start from 1.
	 
	 @return page where the stamp should be placed
	*/
	public int getPageNumber() {
		return pageNumber;
	}

	public void setPageNumber(int value)
	{
	    pageNumber = value;
	}

	/** 
	 Gets or sets the array of page numbers for current PDF file to set stamp on.
	 By default it is null and this means no current PDF pages are assigned.
	 The numbers start from 1.
	 
	 @return pages where the stamp should be placed
	*/
	public int[] getPages() {
		return pages;
	}

	public void setPages(int[] value)
	{
	    pages = value;
	}

	private TextState textState;

	/** 
	 Sets the text formatting properties to be used by <see cref="TextStamp"> objects.
	*/
	public void bindTextState(TextState value)
	{
	    textState = value;
	}

	/** 
	 Gets or sets a rotation angle of a stamp (in degrees).
	 
	 @return The rotation angle of a stamp in degrees.
	*/
	private float rotation = 0;

	public float getRotation() {
		return rotation;
	}

	public void setRotation(float value)
	{
	    rotation = value;
	}

	private boolean background = false;

	public boolean isBackground() {
		return background;
	}

	public void setBackground(boolean value)
	{
	    background = value;
	}

	private int stampId = 0;
	private int quality = 100;

	private BlendingColorSpace blendingSpace = BlendingColorSpace.DontChange;

	public BlendingColorSpace getBlendingSpace() {
		return blendingSpace;
	}

	public void setBlendingSpace(BlendingColorSpace value)
	{
	    blendingSpace = value;
	}

	/** 
	 Binds source stamp content to PDF file using file name and page number of page to be used.
	 Previous stamp source (if it has been specified before) will be overwritten.
	 
	 @param fileName PDF file name.
	 @param pageNumberToBeUsed Page of PDF file to be used. Pages are enumerated starting from 1.
	*/
	public void bindPdf(String fileName, int pageNumberToBeUsed)
	{
	    // Clears every other source first, so at most one of text, image or PDF stays bound. The
	    // PDF is opened and the page number checked only in createStamp.
	    resetSource();
	    pdfFile = fileName;
	    sourcePageNumber = pageNumberToBeUsed;
	}

	/** 
	 Binds source stamp content to PDF file using input stream and page number of page to be used.
	 Previous stamp source (if it has been specified before) will be overwritten.
	 
	 @param inputStream Input stream with PDF file.
	 @param pageNumberToBeUsed Page of PDF file to be used. Pages are enumerated starting from 1.
	*/
	public void bindPdf(InputStream inputStream, int pageNumberToBeUsed)
	{
	    setPdfSource(Stream.fromJava(inputStream), pageNumberToBeUsed);
	}

	/** 
	 Binds source stamp content to PDF file using stream and page number of page to be used.
	 Previous stamp source (if it has been specified before) will be overwritten.
	 
	 @param stream Stream with PDF file.
	 @param pageNumberToBeUsed Page of PDF file to be used. Pages are enumerated starting from 1.
	*/
	void setPdfSource(Stream stream, int pageNumberToBeUsed)
	{
	    resetSource();
	    pdfStream = stream;
	    sourcePageNumber = pageNumberToBeUsed;
	}

	private Stream imageInputStream;
	private String imageFile;

	/** 
	 Binds source stamp content to given image file name.
	 Previous stamp source (if it has been specified before) will be overwritten.
	 
	 @param fileName Image file name.
	*/
	public void bindImage(String fileName)
	{
	    resetSource();
	    imageInputStream = null;
	    imageFile = fileName;
	}

	/** 
	 Binds source stamp content to given formatted text.
	 Previous stamp source (if it has been specified before) will be overwritten.
		 
	 @param value The formatted text.
	*/
	private FormattedText formattedText;

	public void bindLogo(FormattedText value)
	{
	    resetSource();
	    formattedText = value;
	}

	private double originX;
	private double originY;

	/** 
	 Sets X and Y coordinates for upper left corner of a stamp being added.
	 
	 @param x X coordinate.
	 @param y Y coordinate.
	*/
	public void setOrigin(float x, float y)
	{
	    originX = x;
	    originY = y;
	}

	/**
	 * -1 marks "not set". createStamp applies only positive sizes, so 0 or a negative value sets
	 * no size on the stamp.
	 */
	private double imageWidth = -1;
	private double imageHeight = -1;

	/** 
	 Sets a stamp image width and height.
	 
	 @param width Stamp image width.
	 @param height Stamp image height.
	*/
	public void setImageSize(float width, float height)
	{
	    imageWidth = width;
	    imageHeight = height;
	}

	/** 
	 Binds source stamp content to given stream with image data.
	 
	 @param inputStream Image stream.
	*/
	public void bindImage(InputStream inputStream)
	{
	    setImageSource(Stream.fromJava(inputStream));
	}

	/** 
	 Binds source stamp content to given stream with image data.
	 
	 @param stream Image stream.
	*/
	void setImageSource(Stream stream)
	{
	    // Like the other bind methods, this clears every other source first, so only the image
	    // stays bound.
	    resetSource();
	    imageFile = null;
	    imageInputStream = stream;
	}

	private double opacity = 1.0;
	private Stream pdfStream;
	private String pdfFile;
	private Page page;

	/** 
	 Creates a stamp object basing on stamp source form the stamp that has been provided.
	 
	 @return The created stamp object.
	*/
	com.aspose.python.pdf.Stamp createStamp()
	{
	    // Opens a new Document from the bound stream or file on every call; the stream takes
	    // precedence over the file name.
	    if (pdfStream != null)
	    {
	        setPage(new Document(pdfStream), sourcePageNumber);
	    }
	    else if (pdfFile != null)
	    {
	        setPage(new Document(pdfFile), sourcePageNumber);
	    }

	    com.aspose.python.pdf.Stamp stamp = null;
	    // Sources are tried in the order text, image, PDF page. With none bound, an
	    // ArgumentException is raised.
	    if (formattedText != null)
	    {
	        stamp = new TextStamp(formattedText);
	        if (textState != null)
	        {
	            // The bound TextState is applied first, so the colors, font and size of the
	            // formatted text, set next, override its matching values.
	            TypeHelper.castAs(stamp, TextStamp.class).getTextState().applyChangesFrom(textState);
	        }
	        TypeHelper.castAs(stamp, TextStamp.class).getTextState().setForegroundColor(Color.fromRgb(formattedText.getTextColor().toRgb()));
	        TypeHelper.castAs(stamp, TextStamp.class).getTextState().setBackgroundColor(Color.fromRgb(formattedText.getBackColor().toRgb()));
	        TypeHelper.castAs(stamp, TextStamp.class).getTextState().setFont(formattedText.getFont());
	        TypeHelper.castAs(stamp, TextStamp.class).getTextState().setFontSize(formattedText.getFontSize());
	    }
	    else if (imageInputStream != null || imageFile != null)
	    {
	        if (imageInputStream != null)
	        {
	            stamp = new ImageStamp(imageInputStream.toInputStream());
	        }
	        else
	        {
	            stamp = new ImageStamp(imageFile);
	        }
	        if(imageWidth > 0) TypeHelper.castAs(stamp, ImageStamp.class).setWidth(imageWidth);
	        if(imageHeight > 0) TypeHelper.castAs(stamp, ImageStamp.class).setHeight(imageHeight);
	        TypeHelper.castAs(stamp, ImageStamp.class).setQuality(getQuality());
	    }
	    else if (page != null)
	    {
	        stamp = new PdfPageStamp(page);
	    }
	    else
	    {
	        throw new ArgumentException("Text, image or PDF page is not specified");
	    }

	    // These common properties go on whichever stamp type was built.
	    stamp.setXIndent(originX);
	    stamp.setYIndent(originY);
	    stamp.setOpacity(opacity);
	    stamp.setBackground(isBackground());
	    stamp.setRotateAngle(rotation);

	    if (stampId > 0)
	    {
	        stamp.setStampId(getStampId());
	    }
	    return stamp;
	}

	/**
	 * Resets only the content source and source page; placement, size, opacity and id are kept.
	 */
	private void resetSource() {
        imageInputStream = null;
        imageFile = null;
        formattedText = null;
        page = null;
        pdfStream = null;
        pdfFile = null;
        sourcePageNumber = 0;
    }

    private void setPage(IDocument doc, int pageNumberToBeUsed){
        // Accepts 1 through the page count, for example 1 to 3 for a three-page document. Anything
        // else raises SystemException.
        if (pageNumberToBeUsed >= 1 && pageNumberToBeUsed <= doc.getPages().size()) {
            this.page = doc.getPages().getUnrestricted(pageNumberToBeUsed);
        } else {
            throw new SystemException("Invalid page number");
        }
    }

    private boolean isRightAngle(float angle) {
		return AnnotationValueHelper.isNear(angle, (double)0, 1.0E-8) || AnnotationValueHelper.isNear(angle, (double)180, 1.0E-8) || AnnotationValueHelper.isNear(angle, (double)90, 1.0E-8) || AnnotationValueHelper.isNear(angle, (double)270, 1.0E-8);
	}

	private Rotation toRotation() {
		if(AnnotationValueHelper.isNear(rotation, (double)0, 1.0E-8)) return Rotation.None;
		if(AnnotationValueHelper.isNear(rotation, (double)90, 1.0E-8)) return Rotation.on90;
		if(AnnotationValueHelper.isNear(rotation, (double)180, 1.0E-8)) return Rotation.on180;
		if(AnnotationValueHelper.isNear(rotation, (double)270, 1.0E-8)) return Rotation.on270;
		throw new SystemException("Invalid rotation angle");
	}

	/**
	 * Drops the stream references without closing them, so callers still own the streams they
	 * passed in.
	 */
	public void close() {
		pdfStream = null;
		imageInputStream = null;
	}
}
