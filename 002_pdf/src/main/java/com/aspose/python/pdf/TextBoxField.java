package com.aspose.python.pdf;

import com.aspose.barcode.generation.BarCodeGenerator;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.python.pdf.internal.apsconvert.AnnotationValueHelper;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.apsconvert.RenderSettings;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.drawing2.BitmapImage;
import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;

import java.awt.image.BufferedImage;

/**
 * A text field (FT Tx): one line or, with the Multiline flag, several lines of text, at most
 * MaxLen characters when that is set.
 */
public class TextBoxField extends Field
{
	/** Ff bit 13: the text may have several lines. */
	private static final int MULTILINE = 1 << 12;
	/** Ff bit 25: the text is spread over MaxLen equal cells. */
	private static final int COMB = 1 << 24;

	private boolean justification;

	TextBoxField(PdfObjectRef engineObj, IDocument document)
	{
		super(engineObj, document);
	}

	public TextBoxField(Page page, Rectangle rect)
	{
		super(page, rect);
	}

	public TextBoxField(IDocument document, Rectangle rect)
	{
		super(document, rect);
	}

	public TextBoxField(IDocument document)
	{
		super(document);
	}

	public TextBoxField()
	{
	}

	@Override
	void initDictionary(PdfCatalog catalog)
	{
		getEngineDict().set("FT", new PdfName2("Tx"));
	}

	/** The longest text the field takes (MaxLen, inheritable); 0 when there is no limit. */
	public int getMaxLen()
	{
		ContentItem item = inherited(getEngineDict(), "MaxLen");
		return item == null || item.toNumber() == null ? 0 : item.toNumber().toInt();
	}

	public void setMaxLen(int value)
	{
		getEngineDict().set("MaxLen", new PdfNumber(value));
		updateAppearances();
	}

	public boolean getMultiline()
	{
		ContentItem item = inherited(getEngineDict(), "Ff");
		int ff = item == null || item.toNumber() == null ? 0 : item.toNumber().toInt();
		return (ff & MULTILINE) != 0;
	}

	public void setMultiline(boolean value)
	{
		setFlag(MULTILINE, value);
		updateAppearances();
	}

	/** Whether the text is spread over MaxLen equal cells (Ff bit 25, Comb). */
	public void setForceCombs(boolean value)
	{
		setFlag(COMB, value);
		updateAppearances();
	}

	/**
	 * Whether the text is justified. A field's alignment (Q) has no justified value, and a text box
	 * draws no appearance of its own here, so the setting is kept on the field object only.
	 */
	public void setJustification(boolean value)
	{
		justification = value;
	}

	@Override
	protected boolean isAppearanceSupported()
	{
		return true;
	}

	/**
	 * The field's appearance: its background and border, then its value on one line in the font,
	 * size and colour of its default appearance (DA; Helv, which every new appearance holds, when it
	 * names none; a size of 0 fits the box's height), left in the box and centred in its height.
	 */
	@Override
	protected java.util.List<Operator> getAppearanceOperators(Annotation.AppearanceParameters parameters, Annotation field)
	{
		java.util.List<Operator> operators = startOperators(parameters, field);
		String value = getValue();
		if (value == null || value.isEmpty())
		{
			return operators;
		}
		Rectangle rect = field.getLocalRect();
		DefaultAppearance appearance = getDefaultAppearance();
		double size = appearance.getFontSize() > 0 ? appearance.getFontSize() : rect.getHeight() * 0.7;
		java.awt.Color color = appearance.getTextColor() == null ? java.awt.Color.BLACK : appearance.getTextColor();
		operators.add(new com.aspose.python.pdf.operators.BMC("Tx"));
		operators.add(new com.aspose.python.pdf.operators.BT());
		operators.add(new com.aspose.python.pdf.operators.SetRGBColor(color));
		String font = appearance.getFontName() == null || appearance.getFontName().isEmpty() ? "Helv" : appearance.getFontName();
		operators.add(new com.aspose.python.pdf.operators.SelectFont(font, size));
		operators.add(new com.aspose.python.pdf.operators.MoveTextPosition(2, (rect.getHeight() - size * 0.7) / 2));
		operators.add(new com.aspose.python.pdf.operators.ShowText(value));
		operators.add(new com.aspose.python.pdf.operators.ET());
		operators.add(new com.aspose.python.pdf.operators.EMC());
		return operators;
	}

	/** Shows the image in the field: its normal appearance draws the image over the whole box. */
	public void addImage(BufferedImage image)
	{
		RenderSettings imageSource = new RenderSettings();
		imageSource.setRasterImage(BitmapImage.wrap(image));
		Rectangle rect = getLocalRect();
		ButtonField.addImageToForm(createAppearance("N", this), imageSource, new double[] { 0, 0, rect.getWidth(), rect.getHeight() });
	}

	/**
	 * Shows the text as a barcode in the field: the symbology its PMD entry names (QRCode,
	 * DataMatrix), else PDF417, drawn as an image by part 001's generator.
	 */
	public void addBarcode(String code)
	{
		PdfDictionary pmd = AnnotationValueHelper.getDictEntry(getEngineDict(), "PMD");
		String symbology = pmd == null ? null : AnnotationValueHelper.getNameEntry(pmd, "Symbology");
		com.aspose.barcode.generation.EncodeTypeInfo type = "QRCode".equals(symbology) ? EncodeTypes.QR
				: "DataMatrix".equals(symbology) ? EncodeTypes.DATA_MATRIX : EncodeTypes.PDF_417;
		addImage(new BarCodeGenerator(type, code).toImage());
	}
}
