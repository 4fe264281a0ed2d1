package com.aspose.python.pdf;

import com.aspose.python.pdf.exceptions.PdfException;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.ms.System.Int32;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.xmlio.XmlElementInfo;

/** 
 Base class for other Save Options classes.
*/
public abstract class SaveOptions
{
	/**
	 * Null unless a caller sets one, so any code that reports through this handler must allow for
	 * null.
	 */
	private WarningCallback warningHandler;
	
	/** 
	 Gets or sets a callback that will be used to notify caller about various warnings and errors that could happen during save.
	 If some issues that caused warnings or errors are serious enough the conversion will be terminated with an exception.
	 Null by default.
	 <br><br><ms>!!NEWPAGE!!</ms><br>
	 Gets or sets a callback that will be used to notify caller about various warnings and errors that could happen during save.
	 If some issues that caused warnings or errors are serious enough the conversion will be terminated with an exception.
	 
	 @return An instance of <see cref="T:Aspose.Pdf
	*/
	public  WarningCallback getWarningHandler()
	{
		return warningHandler;
	}

	/** 
	 Gets or sets a callback that will be used to notify caller about various warnings and errors that could happen during save.
	 If some issues that caused warnings or errors are serious enough the conversion will be terminated with an exception.
	 Null by default.
	 <br><br><ms>!!NEWPAGE!!</ms><br>
	 Gets or sets a callback that will be used to notify caller about various warnings and errors that could happen during save.
	 If some issues that caused warnings or errors are serious enough the conversion will be terminated with an exception.
	 
	 @param value An instance of <see cref="T:Aspose.Pdf
	*/
	public  void setWarningHandler(WarningCallback value)
	{
		warningHandler = value;
	}
	
	/** 
	 Specifies Save Format using to save output document.
	 
	 <br><br><ms>!!NEWPAGE!!</ms><br>
	 Specifies Save Format using to save output document.
	 
	*/
	protected SaveFormat saveFormat;
	/** 
	 Specifies Save Format using to save output document.
	 
	 <br><br><ms>!!NEWPAGE!!</ms><br>
	 Specifies Save Format using to save output document.
	 
	 @return The format to save the document in.
	*/
	public  SaveFormat getSaveFormat()
	{
		// There is no setter here; subclasses assign the protected field, and it stays null until
		// one does.
		return this.saveFormat;
	}
	
	/**
	 * Defaults to true; this class only stores the flag.
	 */
	private boolean closeResponse = true;
	
	/** 
	 Specifies when opening a PDF document with URL the connection stream should be closed.
	 Default value is true, it means connection would be closed right after opening URL.
	 If you set this property to false, connection would be closed after saving PDF document.
	 <br><br><ms>!!NEWPAGE!!</ms><br>
	 Specifies when opening a PDF document with URL the connection stream should be closed.
	 Default value is true, it means connection would be closed right after opening URL.
	 If you set this property to false, connection would be closed after saving PDF document.
	 
	 @return boolean
	*/
	public  boolean isCloseResponse()
	{
		return closeResponse;
	}

	/** 
	 Specifies when opening a PDF document with URL the connection stream should be closed.
	 Default value is true, it means connection would be closed right after opening URL.
	 If you set this property to false, connection would be closed after saving PDF document.
	 <br><br><ms>!!NEWPAGE!!</ms><br>
	 Specifies when opening a PDF document with URL the connection stream should be closed.
	 Default value is true, it means connection would be closed right after opening URL.
	 If you set this property to false, connection would be closed after saving PDF document.
	 
	 @param value boolean
	*/
	public  void setCloseResponse(boolean value)
	{
		closeResponse = value;
	}
	
	private boolean cacheGlyphs ;
	
	/** 
	 Specifies whether the glyph should be cached or not.
	 <br><br><ms>!!NEWPAGE!!</ms><br>
	 Specifies whether the glyph should be cached or not.
	 
	 @return boolean
	*/
	public final boolean isCacheGlyphs()
	{
		return cacheGlyphs;
	}

	/** 
	 Specifies whether the glyph should be cached or not.
	 <br><br><ms>!!NEWPAGE!!</ms><br>
	 Specifies whether the glyph should be cached or not.
	 
	 @param value boolean
	*/
	public final void setCacheGlyphs(boolean value)
	{
		cacheGlyphs = value;
	}

	protected SaveOptions()
	{
		// Turns glyph caching off explicitly, although the field already defaults to false. It
		// goes through the final setter, which subclasses cannot override.
		setCacheGlyphs(false);
	}

	String outputPath;

	String outputName;

	String tempPath;

	/**
	 * Starts with no bits set. The fields from outputPath to sourceName have no accessors here, so
	 * only code in this package can set or read them; the object references start as null.
	 */
	int flags = 0;

	XmlElementInfo xmlElementInfo;

	String sourceName;

	/**
	 Fills Resource Saving information
	*/
	public static class ResourceSavingInfo
	{
		/**
		 * Private so that a ResourceSavingInfo cannot be built without a resource type; the
		 * package-private constructor below is the other way to create one.
		 */
		private ResourceSavingInfo()
		{
		}
		
		ResourceSavingInfo(NodeLevelResourceType resourceType)
		{
			this.resourceType = resourceType;
		}
		
		private NodeLevelResourceType resourceType;
		
		/**
		 Gets <see cref="T:Aspose.Pdf
		*/
		public  NodeLevelResourceType getResourceType()
		{
			return resourceType;
		}
		
		private String supposedFileName;
		
		/**
		 Gets or sets suppposed name of file to save resource to.
		 <br><br><ms>!!NEWPAGE!!</ms><br>
		 Gets or sets suppposed name of file to save resource to.
		 
		 @return String
		*/
		public  String getSupposedFileName()
		{
			return supposedFileName;
		}

		/**
		 * Package-private, so callers outside the package can read the supposed name and the
		 * content but cannot change them. Only the cancel flag has a public setter.
		 */
		void setSupposedFileName(String value)
		{
			supposedFileName = value;
		}
		
		private byte[] contentStream;
		
		/**
		 Gets resource contents.
		 <br><br><ms>!!NEWPAGE!!</ms><br>
		 Gets resource contents.
		 
		 @return byte[]
		*/
		public  byte[] getContentStream()
		{
			// Returns the stored array itself rather than a copy, so any change a caller makes to
			// it is seen by every later reader.
			return contentStream;
		}

		void setContentStream(byte[] value)
		{
			contentStream = value;
		}
		
		private boolean customProcessingCancelled;
		
		/**
		 Gets or sets a flag indicating whether to cancel any further processing of the resource.
		 <br><br><ms>!!NEWPAGE!!</ms><br>
		 Gets or sets a flag indicating whether to cancel any further processing of the resource.
		 
		 @return boolean
		*/
		public  boolean isCustomProcessingCancelled()
		{
			return customProcessingCancelled;
		}
		
		/**
		 * This is the one publicly writable property of the class; the class only records the
		 * value.
		 */
		public  void setCustomProcessingCancelled(boolean value)
		{
			customProcessingCancelled = value;
		}
	}
	
	/**
	 Resource type of a resource existing on certain node level "layer". 
	*/
	public enum NodeLevelResourceType
	{
		/**
		 Image resource.
		 
		*/
		Image(0), 
		
		/**
		 Font resource.
		 
		*/
		Font(1);
		
		private final int intValue;
		
		private NodeLevelResourceType(int value)
		{
			intValue = value;
		}
		
		public int getValue()
		{
			return intValue;
		}
		
		/**
		 * Scans the constants in order. An unknown code throws IllegalArgumentException rather
		 * than returning null, and codes must stay unique for the lookup to be unambiguous.
		 */
		public static NodeLevelResourceType getByValue(int value)
		{
			for (NodeLevelResourceType type : values())
			{
				if (type.getValue() == value)
				{
					return type;
				}
			}
			throw new IllegalArgumentException("No NodeLevelResourceType with value " + value);
		}
	}
	
	/**
	 Represents an Margin's part settings. 
	*/
	public static class MarginPartStyle
	{
		private boolean auto;
		
		/**
		 Gets or sets if the current margin's part should be auto.
		 <br><br><ms>!!NEWPAGE!!</ms><br>
		 Gets or sets if the current margin's part should be auto.
		 
		 @return boolean
		*/
		public final boolean isAuto()
		{
			return auto;
		}

		public final void setAuto(boolean value)
		{
			auto = value;
		}
		
		/**
		 * Stored as given. 0 is also the value the boolean constructor uses.
		 */
		private int valueInPoints = 0;
		
		/**
		 Gets or sets the value (in Points, Point is 1/72 of an inch) of current margin.
		 <br><br><ms>!!NEWPAGE!!</ms><br>
		 Gets or sets the value (in Points, Point is 1/72 of an inch) of current margin.
		 
		 @return int
		*/
		public final int getValueInPoints()
		{
			return valueInPoints;
		}

		public final void setValueInPoints(int value)
		{
			valueInPoints = value;
		}
		
		/**
		 Initializes new instance of <see cref="T:Aspose.Pdf
		 <br><br><ms>!!NEWPAGE!!</ms><br>
		 Initializes new instance of <see cref="T:Aspose.Pdf
		 
		*/
		public MarginPartStyle(int value)
		{
			// A margin given in points is never auto.
			this(value, false);
		}
		
		/**
		 Initializes new instance of <see cref="T:Aspose.Pdf
		 <br><br><ms>!!NEWPAGE!!</ms><br>
		 Initializes new instance of <see cref="T:Aspose.Pdf
		 
		*/
		public MarginPartStyle(boolean isAuto)
		{
			// An auto margin keeps a value of 0 points.
			this(0, isAuto);
		}
		
		MarginPartStyle(int value, boolean isAuto)
		{
			valueInPoints = value;
			auto = isAuto;
		}
		
		final MarginPartStyle copy()
		{
			// Returns a new instance with the same value and auto flag, so that each side of a
			// MarginInfo can hold its own object.
			return new MarginPartStyle(valueInPoints, auto);
		}
	}
	
	/**
	 Border lines style of HTML elements that are constructed on for certain side of
	 of HTML element's displayed rectangle. 
	*/
	public enum HtmlBorderLineType
	{
		/**
		 Don't display any line at all.
		 
		*/
		None(0), 
		
		/**
		 Use 1px dots (it seems to be some kind of dashed line).
		 
		*/
		Dotted(1), 
		
		/**
		 Use 2/3 of line height as dash width.
		 
		*/
		Dashed(2), 
		
		/**
		 Use just a solid line.
		 
		*/
		Solid(3), 
		
		/**
		 Use 3D line with a double width.
		 
		*/
		Double(4), 
		
		/**
		 Use 3D line with a groove's shadow to it, reduce the displaying rectangle for it.
		 
		*/
		Groove(5), 
		
		/**
		 Use 3D line with a ridge's shadow to it, reduce the displaying rectangle for it.
		 
		*/
		Ridge(6), 
		
		/**
		 Use 3D line with a inset's shadow to it, reduce the displaying rectangle for it.
		 
		*/
		Inset(7), 
		
		/**
		 Use 3D line with a outset's shadow to it, reduce the displaying rectangle for it.
		 
		*/
		Outset(8);
		
		private final int intValue;
		
		private HtmlBorderLineType(int value)
		{
			intValue = value;
		}
		
		public int getValue()
		{
			return intValue;
		}
		
		/**
		 * Same lookup rule as NodeLevelResourceType: linear scan, and an unknown code throws
		 * IllegalArgumentException.
		 */
		public static HtmlBorderLineType getByValue(int value)
		{
			for (HtmlBorderLineType type : values())
			{
				if (type.getValue() == value)
				{
					return type;
				}
			}
			throw new IllegalArgumentException("No HtmlBorderLineType with value " + value);
		}
	}
	
	/**
	 Style of border's part specified for a single side of HTML element or element's nested grid 
	 of nodes. 
	*/
	public static class BorderPartStyle
	{
		/**
		 * Defaults are black, solid and 1 point wide.
		 */
		private java.awt.Color color = Color2.getBlack().copy().toAwtColor();
		
		/**
		 Gets or sets the color of border.
		 <br><br><ms>!!NEWPAGE!!</ms><br>
		 Gets or sets the color of border.
		 
		 @return Color
		*/
		public  java.awt.Color getColor()
		{
			return color;
		}

		public  void setColor(java.awt.Color value)
		{
			color = value;
		}
		
		private HtmlBorderLineType lineType = HtmlBorderLineType.Solid;
		
		/**
		 Gets or sets the Style's line type.
		 <br><br><ms>!!NEWPAGE!!</ms><br>
		 Gets or sets the Style's line type.
		 
		 @return HtmlBorderLineType
		*/
		public  HtmlBorderLineType getLineType()
		{
			return lineType;
		}

		public  void setLineType(HtmlBorderLineType value)
		{
			lineType = value;
		}
		
		private int widthInPoints = 1;
		
		/**
		 Gets or sets the width of border.
		 <br><br><ms>!!NEWPAGE!!</ms><br>
		 Gets or sets the width of border.
		 
		 @return int
		*/
		public  int getWidthInPoints()
		{
			return widthInPoints;
		}

		public  void setWidthInPoints(int value)
		{
			// Width must be at least 1. Zero and negative values throw PdfException and leave the
			// current width unchanged.
			if (value < 1)
			{
				throw new PdfException(StringHelper.concat(new String[]{"Border width must be greater then 0, but detected attempt to use value '", Int32.toString(value), "')"}));
			}
			widthInPoints = value;
		}
		
		BorderPartStyle copy()
		{
			// Copies through the setters, so the width check runs again. It always passes, because
			// the source width is already at least 1. The Color reference is shared, which is
			// harmless because java.awt.Color is immutable.
			BorderPartStyle style = new BorderPartStyle();
			style.setColor(getColor());
			style.setWidthInPoints(getWidthInPoints());
			style.setLineType(getLineType());
			return style;
		}
	}
	
	/**
	 Represents an information related to Margin of PDF to HTML document.
	 <br><br><ms>!!NEWPAGE!!</ms><br>
	 Represents an information related to Margin of PDF to HTML document.
	 
	*/
	public static class MarginInfo
	{
		/**
		 * Each side is null until it is set, meaning no margin is specified for that side.
		 */
		private MarginPartStyle topMarginIfAny = null;
		
		/**
		 Gets or sets top margin.
		 <br><br><ms>!!NEWPAGE!!</ms><br>
		 Gets or sets top margin.
		 
		 @return <see cref="T:Aspose.Pdf
		*/
		public  MarginPartStyle getTopMarginIfAny()
		{
			return topMarginIfAny;
		}

		public  void setTopMarginIfAny(MarginPartStyle value)
		{
			topMarginIfAny = value;
		}
		
		private MarginPartStyle rightMarginIfAny = null;
		
		/**
		 Gets or sets the right margin.
		 <br><br><ms>!!NEWPAGE!!</ms><br>
		 Gets or sets the right margin.
		 
		 @return <see cref="T:Aspose.Pdf
		*/
		public  MarginPartStyle getRightMarginIfAny()
		{
			return rightMarginIfAny;
		}

		public  void setRightMarginIfAny(MarginPartStyle value)
		{
			rightMarginIfAny = value;
		}
		
		private MarginPartStyle bottomMarginIfAny = null;
		
		/**
		 Gets or sets the bottom margin.
		 <br><br><ms>!!NEWPAGE!!</ms><br>
		 Gets or sets the bottom margin.
		 
		 @return <see cref="T:Aspose.Pdf
		*/
		public  MarginPartStyle getBottomMarginIfAny()
		{
			return bottomMarginIfAny;
		}

		public  void setBottomMarginIfAny(MarginPartStyle value)
		{
			bottomMarginIfAny = value;
		}
		
		private MarginPartStyle leftMarginIfAny = null;
		
		/**
		 Gets or sets the left margin.
		 <br><br><ms>!!NEWPAGE!!</ms><br>
		 Gets or sets the left margin.
		 
		 @return <see cref="T:Aspose.Pdf
		*/
		public  MarginPartStyle getLeftMarginIfAny()
		{
			return leftMarginIfAny;
		}

		public  void setLeftMarginIfAny(MarginPartStyle value)
		{
			leftMarginIfAny = value;
		}
		
		/**
		 Creates an instance of class with no specified margins (all of them are set to <see langword="
		 <br><br><ms>!!NEWPAGE!!</ms><br>
		 Creates an instance of class with no specified margins (all of them are set to <see langword="
		 
		*/
		public MarginInfo()
		{
		}
		
		/**
		 Creates an instance of class with margins set to the value provided via constructor.
		 
		 @param commonMargin An instance of <see cref="T:Aspose.Pdf
		 <br><br><ms>!!NEWPAGE!!</ms><br>
		 Creates an instance of class with margins set to the value provided via constructor.
		 
		 @param commonMargin An instance of <see cref="T:Aspose.Pdf
		*/
		public MarginInfo(MarginPartStyle commonMargin)
		{
			// Each side gets its own copy, so later changes to one side or to commonMargin do not
			// affect the others. A null commonMargin throws NullPointerException.
			setTopMarginIfAny(commonMargin.copy());
			setRightMarginIfAny(commonMargin.copy());
			setBottomMarginIfAny(commonMargin.copy());
			setLeftMarginIfAny(commonMargin.copy());
		}
	}
	
	/**
	 Represents an information related to border of certain side/s of PDF to HTML document.
	 <br><br><ms>!!NEWPAGE!!</ms><br>
	 Represents an information related to border of certain side/s of PDF to HTML document.
	 
	*/
	public static class BorderInfo
	{
		/**
		 * Each side is null until it is set, meaning no border is specified for that side.
		 */
		private BorderPartStyle topStyleIfAny = null;
		
		/**
		 Gets or sets top border (use <see cref="F:
		 <br><br><ms>!!NEWPAGE!!</ms><br>
		 Gets or sets top border (use <see cref="F:
		 
		 @return <see cref="T:Aspose.Pdf
		*/
		public  BorderPartStyle getTopStyleIfAny()
		{
			return topStyleIfAny;
		}

		public  void setTopStyleIfAny(BorderPartStyle value)
		{
			topStyleIfAny = value;
		}
		
		private BorderPartStyle leftStyleIfAny = null;
		
		/**
		 Gets or sets the left border.
		 <br><br><ms>!!NEWPAGE!!</ms><br>
		 Gets or sets the left border.
		 
		 @return <see cref="T:Aspose.Pdf
		*/
		public  BorderPartStyle getLeftStyleIfAny()
		{
			return leftStyleIfAny;
		}

		public  void setLeftStyleIfAny(BorderPartStyle value)
		{
			leftStyleIfAny = value;
		}
		
		private BorderPartStyle rightStyleIfAny = null;
		
		/**
		 Gets or sets the right border.
		 <br><br><ms>!!NEWPAGE!!</ms><br>
		 Gets or sets the right border.
		 
		 @return <see cref="T:Aspose.Pdf
		*/
		public  BorderPartStyle getRightStyleIfAny()
		{
			return rightStyleIfAny;
		}

		public  void setRightStyleIfAny(BorderPartStyle value)
		{
			rightStyleIfAny = value;
		}
		
		private BorderPartStyle bottomStyleIfAny = null;
		
		/**
		 Gets or sets the bottom border.
		 <br><br><ms>!!NEWPAGE!!</ms><br>
		 Gets or sets the bottom border.
		 
		 @return <see cref="T:Aspose.Pdf
		*/
		public  BorderPartStyle getBottomStyleIfAny()
		{
			return bottomStyleIfAny;
		}

		public  void setBottomStyleIfAny(BorderPartStyle value)
		{
			bottomStyleIfAny = value;
		}
		
		/**
		 Creates an instance of class with no border specified (all borders are set to <see langword="
		 <br><br><ms>!!NEWPAGE!!</ms><br>
		 Creates an instance of class with no border specified (all borders are set to <see langword="
		 
		*/
		public BorderInfo()
		{
		}
		
		/**
		 Creates an instance of class with borders set to provided constructor's argument.
		 <br><br><ms>!!NEWPAGE!!</ms><br>
		 Creates an instance of class with borders set to provided constructor's argument.
		 
		*/
		public BorderInfo(BorderPartStyle commonStyle)
		{
			// Each side gets its own copy, so editing one side later leaves the other sides and
			// commonStyle unchanged. A null commonStyle throws NullPointerException.
			setTopStyleIfAny(commonStyle.copy());
			setLeftStyleIfAny(commonStyle.copy());
			setRightStyleIfAny(commonStyle.copy());
			setBottomStyleIfAny(commonStyle.copy());
		}
		
		boolean hasAnyStyle()
		{
			// False only when all four sides are null, as after the no-argument constructor.
			return (getTopStyleIfAny() != null) || (getLeftStyleIfAny() != null) || (getRightStyleIfAny() != null) || (getBottomStyleIfAny() != null);
		}
	}
}
