package com.aspose.python.barcode.internal.photoshop;

import com.aspose.python.barcode.internal.arrays.Hashable;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;
import com.aspose.python.barcode.internal.xmpvalue2.XmpValueBase;
import com.aspose.python.barcode.internal.util3.NumberUtil;

/**
* <p>Represents a text layer of an image in the Photoshop namespace.</p>
*/
public class TextLayer extends XmpValueBase implements Hashable<TextLayer>
{
	private String layerName;
	private String layerText;

	/**
	* <p>Initializes a new instance of the {@link TextLayer} class.</p>
	* 
	* <p><code>layerName</code>	Layer name.</p>
	* <p><code>layerText</code>	Layer text.</p>
	*/
	public TextLayer(String layerName, String layerText)
	{
		// Both fields may be null, and no check is made.
		setLayerName(layerName); 
		setLayerText(layerText); 
	}

	/**
	* <p>Initializes a new instance of the {@link TextLayer} class.</p>
	*/
	public TextLayer()
	{
		this(null, null); 
	}

	/**
	* <p>Gets the name of the text layer.</p>
	*/
	public final String getLayerName()
	{
		return this.layerName;
	}

	/**
	* <p>Sets the name of the text layer.</p>
	*/
	public final void setLayerName(String value)
	{
		this.layerName = value; 
	}

	/**
	* <p>Gets the text that appears in the text layer.</p>
	*/
	public final String getLayerText()
	{
		return this.layerText;
	}

	/**
	* <p>Sets the text that appears in the text layer.</p>
	*/
	public final void setLayerText(String value)
	{
		this.layerText = value; 
	}

	/**
	* <p>Converts to string in XMP format.</p>
	* 
	* @return	Xmp as string representation.
	*/
	@Override
	public String toXmpString()
	{
		MutableText buffer = new MutableText();
		// Each field becomes an element named by its qualified name, followed by a newline. For
		// example: <photoshop:layername>Title</photoshop:layername>.
		buffer.appendFormat("<{0}>{1}</{0}>{2}", new Object[] { PhotoshopNames.LAYER_NAME, this.getLayerName(), '\n' }); 
		buffer.appendFormat("<{0}>{1}</{0}>{2}", new Object[] { PhotoshopNames.LAYER_TEXT, this.getLayerText(), '\n' }); 
		return buffer.toString();
	}

	/**
	* <p>Determines whether the specified {@link Object}, is equal to this instance.</p>
	* 
	* <p><code>obj</code>	The {@link Object} to compare with this instance.</p>
	* 
	* @return	<c>true</c> if the specified {@link Object} is equal to this instance; otherwise, <c>false</c>.
	*/
	@Override
	public boolean equals(Object obj)
	{
		// If castTo yields null for a non-TextLayer argument, isEqualTo returns false.
		return isEqualTo(NumberUtil.castTo(obj, TextLayer.class)); 
	}

	/**
	* <p>Determines whether the specified {@link TextLayer} is equal to this instance.</p>
	* 
	* <p><code>other</code>	The {@link TextLayer} to compare with this instance.</p>
	* 
	* @return	<c>true</c> if the specified {@link TextLayer} is equal to this instance; otherwise, <c>false</c>.
	*/
	public final boolean isEqualTo(TextLayer other)
	{
		// A null other is never equal.
		if (TypeHelper.isSameReference(null, other))
		{
			return false; 
		}

		if (TypeHelper.isSameReference(this, other))
		{
			return true; 
		}

		// Equality uses the same two fields as hashCode; keep the two in step so equal layers hash
		// alike.
		return (StringHelper.equalsString(this.getLayerName(), other.getLayerName()) && StringHelper.equalsString(this.getLayerText(), other.getLayerText()));
	}

	/**
	* <p>Returns the hash code for this instance.</p>
	* 
	* @return	A hash code for this instance, suitable for use in hashing algorithms and data structures like a hash table.
	*/
	@Override
	public int hashCode()
	{
		// Null fields hash as 0, and multiplication binds tighter than XOR. For example, name "a"
		// (hash 97) with null text gives 97 * 397 ^ 0 = 38509.
		return (this.getLayerName() != null ? this.getLayerName().hashCode() : 0) * 397 ^ (this.getLayerText() != null ? this.getLayerText().hashCode() : 0); 
	}
}
