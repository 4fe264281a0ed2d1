/*
 * Wraps the measure dictionary of a PDF annotation and exposes its entries as typed properties,
 * with nested classes for arrays of number-format dictionaries and for single number formats. Each
 * getter reads straight from the backing PdfDictionary and falls back to null or a fixed default
 * when the key is missing or holds the wrong kind of object. Each setter overwrites its key.
 * NumberFormatList wraps one of the format arrays stored under keys such as X, D or A and indexes
 * it from 1, and NumberFormat wraps each dictionary inside that array. The writeXml and readXml
 * methods of all three classes turn these entries into named XML items and back.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.dashing.PdfArray;
import com.aspose.python.pdf.internal.dashing.PdfBoolean;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfName;
import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfString;
import com.aspose.python.pdf.internal.globalization.CultureInfo;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.ms.System.Double;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.xmlparsing.AnnotationReader;
import com.aspose.python.pdf.internal.xmlparsing.AnnotationWriter;

public class Measure {

	PdfDictionary getEngineDict() {
		return engineDict;
	}

	Measure(PdfDictionary engineDict) {
		this.engineDict = engineDict;
	}

	/**
	 * Builds a fresh dictionary against the annotation's dictionary, cast to PdfCatalog, and tags
	 * it with Type Measure and Subtype RL.
	 */
	public Measure(Annotation annotation) {
		engineDict = new PdfDictionary(
				(TypeHelper.cast(annotation.getEngineDict(), PdfCatalog.class)));
		getEngineDict().put("Type", new PdfName2("Measure"));
		getEngineDict().put("Subtype", new PdfName2("RL"));
	}

	private PdfDictionary engineDict;

	/**
	 * Returns null when there is no dictionary, when R is missing, or when R is not a string;
	 * otherwise it returns the string's value.
	 */
	public String getScaleRatio()
    {
		String scaleRatio = null;
        if (getEngineDict() == null || !getEngineDict().containsKey("R"))
        	return scaleRatio;

		ContentItem item = getEngineDict().get("R");
		if (item == null || item.asString() == null)
			return scaleRatio;

		scaleRatio = item.asString().getValue();
		return scaleRatio;
	}

	/**
	 * Fails through ensureDictionary when the dictionary is null; otherwise the new string is
	 * created against the dictionary cast to PdfCatalog.
	 */
	public void setScaleRatio(String value)
    {
		ensureDictionary();
		getEngineDict().put("R",
			new PdfString(
				TypeHelper.cast(getEngineDict(), PdfCatalog.class), value));
	}

	private void ensureDictionary()
    {
        if (getEngineDict() == null)
		{
            throw new ArgumentException2("Dictionary must not be null");
		}
	}

	public NumberFormatList getXFormat() 
	{
		return getFormat("X");
	}

	public void setXFormat(NumberFormatList value) 
	{
		setFormat("X", value);
	}

	public NumberFormatList getYFormat() 
	{
		return getFormat("Y");
	}

	public void setYFormat(NumberFormatList value) 
	{
		setFormat("Y", value);
	}

	public NumberFormatList getDistanceFormat() 
	{
		return getFormat("D");
	}

	public void setDistanceFormat(NumberFormatList value) 
	{
		setFormat("D", value);
	}

	/**
	 * Shared by every format getter: it yields null when the dictionary is missing, the key is
	 * absent or its value is not an array, and otherwise a new list wrapping that array.
	 */
	private NumberFormatList getFormat(String entry)
	{
		NumberFormatList result = null;
    	if (getEngineDict() != null && getEngineDict().containsKey(entry))
    	{
    		ContentArray array = getEngineDict().get(entry).asArray();
    		
    		if (array != null)
    			result = new NumberFormatList(array);
    	}

    	return result;
	}

	/**
	 * Replaces any earlier value under the key with the list's array; a null value throws
	 * NullPointerException because getArray is called on it.
	 */
	private void setFormat(String entry, NumberFormatList value)
    {
		getEngineDict().put(entry, value.getArray());
	}

	public NumberFormatList getAreaFormat()
    {
    	return getFormat("A");
	}

	public void setAreaFormat(NumberFormatList value) 
	{
		setFormat("A", value);
	}

    public NumberFormatList getAngleFormat()
    {
    	return getFormat("T");
	}

	public void setAngleFormat(NumberFormatList value) 
	{
		setFormat("T", value);
	}

    public NumberFormatList getSlopeFormat() 
    {
    	return getFormat("S");
	}

	public void setSlopeFormat(NumberFormatList value) 
	{
		setFormat("S", value);
	}

	/**
	 * The origin needs an O array with at least two entries, both numbers; for O = [72 144] the
	 * result is Point(72, 144), and a shorter or non-numeric array gives null.
	 */
	public Point getOrigin()
    {
		Point result = null;

        if (getEngineDict() != null && getEngineDict().containsKey("O"))
        {
        	ContentArray array = getEngineDict().get("O").asArray();

        	if (array != null && array.size() > 1)
        	{
        		PdfNumber nx = array.get(0).asNumber();
        		PdfNumber ny = array.get(1).asNumber();

        		if (nx != null && ny != null)
        			result = new Point(nx.getValue(), ny.getValue());
            }
        }

    	return result;
	}

	public void setOrigin(Point value) 
	{
		getEngineDict().put("O",
			new PdfArray(
					TypeHelper.cast(getEngineDict(), PdfCatalog.class), new ContentItem[] {
								new PdfNumber(value.getX()), new PdfNumber(value.getY())}));
	}
	
    /**
     * Falls back to 1 when there is no dictionary, no CXY key, or CXY is not a number.
     */
    public double getXYFactor() 
    {
    	if (getEngineDict() != null && getEngineDict().containsKey("CXY") && getEngineDict().get("CXY").asNumber() != null)
    		return getEngineDict().get("CXY").asNumber().getValue();
    	else
    		return 1;
	}

	public void setXYFactor(double value) 
	{
		getEngineDict().put("CXY", new PdfNumber(value));
	}

	/**
	 * Emits scale-ratio and then the area, distance, x and y format lists in that order, each only
	 * when its key is present; the angle, slope, origin and CXY entries are not written.
	 */
	void writeXml(AnnotationWriter writer) 
	{
		if (getEngineDict().containsKey("R"))
			writer.writeElementString("scale-ratio", getScaleRatio());
		
		if (getEngineDict().containsKey("A"))
		{
			writer.writeStartElement("area-format");
			getAreaFormat().writeXml(writer);
			writer.writeEndElement();
		}
		if (getEngineDict().containsKey("D"))
		{
			writer.writeStartElement("distance-format");
			getDistanceFormat().writeXml(writer);
			writer.writeEndElement();
		}
		if (getEngineDict().containsKey("X"))
		{
			writer.writeStartElement("x-format");
			getXFormat().writeXml(writer);
			writer.writeEndElement();
		}
		if (getEngineDict().containsKey("Y"))
		{
			writer.writeStartElement("y-format");
			getYFormat().writeXml(writer);
			writer.writeEndElement();
		}
	}

	/**
	 * Takes the scale ratio from an attribute of the current node and then scans the following
	 * nodes; each recognised start element replaces the matching format list with an empty one and
	 * lets that list read its number-format children.
	 */
	void readXml(AnnotationReader reader) 
	{
		if (reader.hasAttribute("scale-ratio"))
			setScaleRatio(reader.getAttribute("scale-ratio"));

		while (reader.hasNext())
		{
			// node type 1: element start
			if (reader.getNodeType() == 1)
			{
				if ("area-format".equals(reader.getName()))
				{
					// The empty list is stored first so that the getAreaFormat call that follows
					// finds an array under A to read into.
					setAreaFormat(new NumberFormatList(this));
					getAreaFormat().readXml(reader, this);
				}

				if ("distance-format".equals(reader.getName()))
				{
					setDistanceFormat(new NumberFormatList(this));
					getDistanceFormat().readXml(reader, this);
				}
				if ("x-format".equals(reader.getName()))
				{
					setXFormat(new NumberFormatList(this));
					getXFormat().readXml(reader, this);
				}
				if ("y-format".equals(reader.getName()))
				{
					setYFormat(new NumberFormatList(this));
					getYFormat().readXml(reader, this);
				}
			}
		}
	}
	
	/**
	 * Indexes from 1: removeAt, get_Item and set_Item subtract one before reaching the underlying
	 * array, so get_Item(1) is the first entry.
	 */
	public static class NumberFormatList {
		/**
		 * Wraps an array already taken from the measure dictionary.
		 */
		NumberFormatList(ContentArray array) {
			this.array = array;
		}
		
		/**
		 * Starts an empty array created against the measure's dictionary; this constructor does
		 * not store it in the measure, so it is stored only when the list is passed to a format
		 * setter.
		 */
		public NumberFormatList(Measure measure) {
			array = new PdfArray(
					TypeHelper.cast(measure.getEngineDict(), PdfCatalog.class));
		}

		private ContentArray array;
		
		ContentArray getArray() {
			return array;
		}

		public void add(NumberFormat format)
        {
			array.add(TypeHelper.cast(format, NumberFormat.class).getEngineDict());
		}

		public void insert(int index, NumberFormat format)
        {
			// The 1-based index becomes the array's 0-based position: insert(1, f) puts f at the front.
			array.insert(index - 1, format.getEngineDict());
		}

		public void removeAt(int index)
        {
			array.removeAt(index - 1);
		}
		
		public NumberFormat get_Item(int index)
        {
			return new NumberFormat(array.get(index - 1).asDictionary());
		}

		public void set_Item(int index, NumberFormat value)
        {
			array.set(index - 1, value.getEngineDict());
		}

		/**
		 * Valid item indexes run from 1 up to this count.
		 */
		public int getCount()
        {
			return array.size();
		}

		void writeXml(AnnotationWriter writer)
		{
			writer.writeStartElement("number-formats");
			// Runs from 1 to getCount inclusive to match get_Item's 1-based index; with two
			// formats, i = 1 and i = 2 read array positions 0 and 1.
			for (int i = 1; i <= getCount(); i++) {
				writer.writeStartElement("number-format");
				get_Item(i).writeXml(writer);
				writer.writeEndElement();
			}
			writer.writeEndElement();
		}

		/**
		 * Appends a new NumberFormat for each number-format start element and stops at the closing
		 * number-formats element, so formats already in the list stay ahead of the new ones.
		 */
		void readXml(AnnotationReader reader, Measure measure) {
			while (reader.hasNext()) {
				// node type 1: element start
				if (reader.getNodeType() == 1
						&& "number-format".equals(reader.getName())) {
					NumberFormat format = new NumberFormat(measure);
					format.readXml(reader);
					add(format);
				}

				// node type 15: element end
				if (reader.getNodeType() == 15
						&& "number-formats".equals(reader.getName())) {
					break;
				}
			}
		}
	}
	
	public static class NumberFormat 
	{
		/**
		 * Creates a new dictionary tied to the measure's dictionary and tags it Type NumberFormat;
		 * it enters a list only through add, insert or set_Item.
		 */
		public NumberFormat(Measure measure) {
			engineDict = new PdfDictionary(
					TypeHelper.cast(measure.getEngineDict(), PdfCatalog.class));
			engineDict.put("Type", new PdfName2("NumberFormat"));
		}
		
        /**
         * Null when U is missing or its value is not a string.
         */
        public String getUnitLabel()
        {
        	String unitLabel = null;
        	if (engineDict != null && engineDict.containsKey("U"))
        	{
				ContentItem item = engineDict.get("U");
        		if (item.asString() != null)
        			unitLabel = item.asString().getValue();
        	}

        	return unitLabel;
		}

		/**
		 * Writes nothing when the dictionary is null.
		 */
		public void setUnitLabel(String value) 
		{
			if (engineDict != null)
				engineDict.put("U",
					new PdfString(
						TypeHelper.cast(engineDict, PdfCatalog.class), value));
		}

        /**
         * Defaults to 1.0 when C is absent.
         */
        public double getConvresionFactor() 
        {
        	double convFactor = 1.0;
			if (getEngineDict() != null && getEngineDict().containsKey("C"))
        		convFactor = getEngineDict().get("C").asNumber().getValue();

        	return convFactor;
        }

		public void setConvresionFactor(double value) 
		{
			getEngineDict().put("C", new PdfNumber(value));
		}

        /**
         * Each constant carries a numeric code from 0 to 3 that getByValue maps back; the F entry
         * in the dictionary uses letter names instead, which the displayment accessors handle.
         */
        public static enum FractionStyle {
        	ShowAsDecimal(0),
        	ShowAsFraction(1),
        	Round(2),
        	Truncate(3);
        	
            private final int value;

            FractionStyle(int newValue) {
                value = newValue;
            }

            public int getValue() { return value; }

            /**
             * Searches the four constants in turn; a code outside 0 to 3 throws
             * IllegalArgumentException.
             */
            public static FractionStyle getByValue(int value) {
                for(FractionStyle e: values()) {
                    if(e.getValue() == value) return e;
                }
                throw new IllegalArgumentException("No FractionStyle with value " + value);
            }
        }
        
        /**
         * Compares the input with the four constant names; text that matches none of them yields
         * Round.
         */
        FractionStyle parseFractionStyle(String fractionDisplayment) {
        	FractionStyle result = FractionStyle.Round;
        	if (StringHelper.equals(fractionDisplayment, FractionStyle.ShowAsFraction.name()))
        		result = FractionStyle.ShowAsFraction;
        	else if (StringHelper.equals(fractionDisplayment, FractionStyle.Round.name()))
        		result = FractionStyle.Round;
        	else if (StringHelper.equals(fractionDisplayment, FractionStyle.ShowAsDecimal.name()))
        		result = FractionStyle.ShowAsDecimal;
        	else if (StringHelper.equals(fractionDisplayment, FractionStyle.Truncate.name()))
        		result = FractionStyle.Truncate;

        	return result;
		}
        
        /**
         * Compares the string form of the F name with F, R and T to pick fraction, round or
         * truncate; anything else, including a missing key or a value that is not a name, reads as
         * ShowAsDecimal.
         */
        public FractionStyle getFractionDisplayment()
        {
        	FractionStyle result = FractionStyle.ShowAsDecimal;
        	if (getEngineDict() != null && getEngineDict().containsKey("F"))
        	{
        		PdfName fName = getEngineDict().get("F").asName();
        		if (fName != null)
        		{
        			String name = fName.toString();
        			if ("F".equals(name))
        				result = FractionStyle.ShowAsFraction;
        			else if ("R".equals(name))
        				result = FractionStyle.Round;
        			else if ("T".equals(name))
        				result = FractionStyle.Truncate;
        		}
        	}

        	return result;
		}

		/**
		 * ShowAsDecimal takes the default branch and is written as the name D, which
		 * getFractionDisplayment reads back as ShowAsDecimal because it matches none of F, R and
		 * T.
		 */
		public void setFractionDisplayment(FractionStyle value) 
		{
			String name = "D";
			switch (value)
			{
			case Round:
				name = "R";
				break;
			case ShowAsFraction:
				name = "F";
				break;
			case Truncate:
				name = "T";
				break;
			default:
				break;
			}
			
			getEngineDict().put("F", new PdfName2(name));
		}

        /**
         * Shares the D key with getDenominator, so precision and denominator overwrite each other;
         * with D absent this returns 100 while getDenominator returns 16, and with D = 8 both
         * return 8.
         */
        public int getPrecision() 
        {
        	int precision = 100;
        	if (getEngineDict() != null && getEngineDict().containsKey("D"))
        	{
    			PdfNumber nPrecision = getEngineDict().get("D").asNumber();
        		if (nPrecision != null)
        			precision = nPrecision.getIntValue();
        	}

        	return precision;
		}

		public void setPrecision(int value) 
		{
			getEngineDict().put("D", new PdfNumber(value));
		}

        /**
         * The default of 16 applies only when D is missing or not a number.
         */
        public int getDenominator() 
        {
        	int denominator = 16;
        	if (getEngineDict() != null && getEngineDict().containsKey("D"))
        	{
        		PdfNumber den = getEngineDict().get("D").asNumber();
        		if (den != null)
        			denominator = den.getIntValue();
        	}

        	return denominator;
		}

		public void setDenominator(int value) 
		{
			getEngineDict().put("D", new PdfNumber(value));
		}

        /**
         * False unless FD holds a boolean.
         */
        public boolean isForceDenominator() 
        {
        	boolean forceDenominator = false;
        	if (getEngineDict() != null && getEngineDict().containsKey("FD"))
        	{
        		PdfBoolean fd = getEngineDict().get("FD").asBoolean();
        		if (fd != null)
        			forceDenominator = fd.getValue();
        	}

        	return forceDenominator;
		}

		public void setForceDenominator(boolean value) 
		{
			getEngineDict().put("FD", new PdfBoolean(value));
		}

        /**
         * Returns null when the key is absent; the getters for RT, RD, PS and SS all read through
         * it.
         */
        private String getTextEntry(String entryName)
        {
        	String res = null;
        	if (getEngineDict() != null && getEngineDict().containsKey(entryName))
				res = getEngineDict().get(entryName).asString().getValue();

        	return res;
		}

        public String getThousandsSeparator() 
        {
        	return getTextEntry("RT");
		}

		public void setThousandsSeparator(String value) 
		{
			getEngineDict().put("RT",
				new PdfString(
					TypeHelper.cast(getEngineDict(), PdfCatalog.class), value));
		}

        public String getFractionSeparator() 
        {
        	return getTextEntry("RD");
		}

		public void setFractionSeparator(String value) 
		{
			getEngineDict().put("RD",
				new PdfString(
					TypeHelper.cast(getEngineDict(), PdfCatalog.class), value));
		}

        public String getBeforeText() 
        {
        	return getTextEntry("PS");
		}

		public void setBeforeText(String value) 
		{
			getEngineDict().put("PS",
				new PdfString(
					TypeHelper.cast(getEngineDict(), PdfCatalog.class), value));
		}

        public String getAfterText() 
        {
        	return getTextEntry("SS");
		}

		public void setAfterText(String value) 
		{
			getEngineDict().put("SS",
				new PdfString(
					TypeHelper.cast(getEngineDict(), PdfCatalog.class), value));
		}

		private PdfDictionary engineDict;

		PdfDictionary getEngineDict() {
			return engineDict;
		}

		/**
		 * Wraps an existing dictionary, as get_Item does for each array entry.
		 */
		NumberFormat(PdfDictionary engineDict) {
			this.engineDict = engineDict;
		}
		
		/**
		 * Writes the unit label, the conversion factor formatted with the invariant culture so the
		 * output does not depend on locale, the fraction style by constant name, and the fraction
		 * separator, each only when its key exists; the thousands separator, precision and
		 * before/after texts are not written.
		 */
		void writeXml(AnnotationWriter writer) 
		{
			if (getEngineDict().containsKey("U"))
				writer.writeElementString("unit-label", getUnitLabel());
			if (getEngineDict().containsKey("C"))
				writer.writeElementString("conversion-factor", Double.toString(getConvresionFactor(), CultureInfo.getInvariantCulture()));
			if (getEngineDict().containsKey("F"))
				writer.writeElementString("fraction-displayment", getFractionDisplayment().name());
			if (getEngineDict().containsKey("RD"))
				writer.writeElementString("fraction-separator", getFractionSeparator());
		}

		/**
		 * Reads the same four values from attributes of the current node; the conversion factor is
		 * parsed with the invariant culture, matching writeXml, and the fraction style goes
		 * through parseFractionStyle, which accepts the constant names that writeXml emits.
		 */
		void readXml(AnnotationReader reader) 
		{
			if (reader.hasAttribute("unit-label"))
				setUnitLabel(reader.getAttribute("unit-label"));
			
			if (reader.hasAttribute("conversion-factor"))
				setConvresionFactor(Double.parse(reader.getAttribute("conversion-factor"), CultureInfo.getInvariantCulture()));

			if (reader.hasAttribute("fraction-displayment"))
				setFractionDisplayment(parseFractionStyle(reader.getAttribute("fraction-displayment")));
			
			if (reader.hasAttribute("fraction-separator"))
				setFractionSeparator(reader.getAttribute("fraction-separator"));
		}	
	}
}
