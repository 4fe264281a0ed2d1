/*
 * Models the closing xpacket processing instruction, whose only state is whether the packet is
 * writable. serialize renders that flag, and equality and hashing both depend only on it.
 */
package com.aspose.python.barcode.internal.xmp;

import com.aspose.python.barcode.internal.arrays.BooleanHelper;
import com.aspose.python.barcode.internal.arrays.Hashable;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public final class XmpTrailer implements Hashable<XmpTrailer>, XmlSerializable
{
	private boolean writable;
	public XmpTrailer(boolean writable)
	{
		setWritable(writable);
	}
	public XmpTrailer()
	{
		this(false);
	}
	public final boolean isWritable()
	{
		return writable;
	}
	public final void setWritable(boolean value)
	{
		writable = value;
	}
	public final String serialize()
	{
		// true gives <?xpacket end='w'?> and false gives <?xpacket end='r'?>.
		return StringHelper.format("<?{0} end='{1}'?>", "xpacket", (isWritable() ? "w" : "r"));
	}
	public final boolean isEqualTo(XmpTrailer other)
	{
		if (other == null)
		{
			return false;
		}

		// Trailers are equal exactly when their writable flags match.
		return BooleanHelper.areEqual(isWritable(), other.isWritable());
	}
	public boolean equals(Object obj)
	{
		if (obj == null)
		{
			return false;
		}
		if (TypeHelper.isSameReference(this, obj))
		{
			return true;
		}
		// The runtime types must be identical before the flags are compared.
		if (TypeHelper.typeOf(this) != TypeHelper.typeOf(obj))
		{
			return false;
		}
		return isEqualTo(NumberUtil.as(obj, XmpTrailer.class));
	}
	public int hashCode()
	{
		// Hashes a fixed text joined with the flag, so equal trailers always produce the same
		// hash.
		return StringHelper.concatObjects("XMpTrailer", Boolean.valueOf(isWritable())).hashCode();
	}
}
