/*
 * Pairs an integer code with a display name. The int constructor fills the name through
 * lookupName, while the default constructor leaves code 0 and name null, and the setters change
 * either field without touching the other. copy and the clone methods copy both fields, and equals
 * and hashCode use both, so two instances with the same code but different names are not equal.
 */
package com.aspose.python.barcode.internal.symbology22;

import com.aspose.python.barcode.internal.geometry2.Sampler;

import com.aspose.python.barcode.internal.arrays.EnumFormatter;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.util3.TypedBase;

/**
 * Type for wrapping a symbology code and its name.
 */
public class SymbologyType extends TypedBase {
	/**
	 * Symbology code
	 */
	private int code;

	/**
	 * Symbology name for the code
	 */
	private String name;

	public SymbologyType() {
	}

	/**
	 *  Initializes the newly created instance of Symbology type storing its code and name.
	 */
	public SymbologyType(int code) {
		// The name is derived once here; later setCode calls do not refresh it.
		this.code = code;
		this.name = SymbologyType.lookupName(code);
	}

	/**
	 * Symbology code
	 */
	public int getCode() {
		return this.code;
	}

	public void setCode(int value) {
		this.code = value;
	}

	/**
	 * Symbology name for the code
	 */
	public String getName() {
		return this.name;
	}

	public void setName(String value) {
		this.name = value;
	}

	/**
	 *  Returns the name of the symbology corresponding to the code, or an empty string.
	 */
	public static String lookupName(int code) {
		// Each of the 22 listed codes, 2 to the power 0 through 19 plus 16777216 and 33554432,
		// takes the same path: EnumFormatter.formatName gives the name for that code in
		// Sampler.class, and the result goes through StringHelper.format with no arguments. Any
		// other code, including sums such as 3 and the powers 1048576 through 8388608, falls
		// through to the empty string.
		switch (code) {
		case 1: {
			return StringHelper.format(EnumFormatter.formatName(Sampler.class, code), new Object[0]);
		}
		case 2: {
			return StringHelper.format(EnumFormatter.formatName(Sampler.class, code), new Object[0]);
		}
		case 4: {
			return StringHelper.format(EnumFormatter.formatName(Sampler.class, code), new Object[0]);
		}
		case 8: {
			return StringHelper.format(EnumFormatter.formatName(Sampler.class, code), new Object[0]);
		}
		case 16: {
			return StringHelper.format(EnumFormatter.formatName(Sampler.class, code), new Object[0]);
		}
		case 32: {
			return StringHelper.format(EnumFormatter.formatName(Sampler.class, code), new Object[0]);
		}
		case 64: {
			return StringHelper.format(EnumFormatter.formatName(Sampler.class, code), new Object[0]);
		}
		case 128: {
			return StringHelper.format(EnumFormatter.formatName(Sampler.class, code), new Object[0]);
		}
		case 256: {
			return StringHelper.format(EnumFormatter.formatName(Sampler.class, code), new Object[0]);
		}
		case 512: {
			return StringHelper.format(EnumFormatter.formatName(Sampler.class, code), new Object[0]);
		}
		case 1024: {
			return StringHelper.format(EnumFormatter.formatName(Sampler.class, code), new Object[0]);
		}
		case 2048: {
			return StringHelper.format(EnumFormatter.formatName(Sampler.class, code), new Object[0]);
		}
		case 4096: {
			return StringHelper.format(EnumFormatter.formatName(Sampler.class, code), new Object[0]);
		}
		case 8192: {
			return StringHelper.format(EnumFormatter.formatName(Sampler.class, code), new Object[0]);
		}
		case 16384: {
			return StringHelper.format(EnumFormatter.formatName(Sampler.class, code), new Object[0]);
		}
		case 32768: {
			return StringHelper.format(EnumFormatter.formatName(Sampler.class, code), new Object[0]);
		}
		case 65536: {
			return StringHelper.format(EnumFormatter.formatName(Sampler.class, code), new Object[0]);
		}
		case 131072: {
			return StringHelper.format(EnumFormatter.formatName(Sampler.class, code), new Object[0]);
		}
		case 262144: {
			return StringHelper.format(EnumFormatter.formatName(Sampler.class, code), new Object[0]);
		}
		case 524288: {
			return StringHelper.format(EnumFormatter.formatName(Sampler.class, code), new Object[0]);
		}
		case 16777216: {
			return StringHelper.format(EnumFormatter.formatName(Sampler.class, code), new Object[0]);
		}
		case 33554432: {
			return StringHelper.format(EnumFormatter.formatName(Sampler.class, code), new Object[0]);
		}
		}

		return StringHelper.empty;
	}

	public void copyTo(SymbologyType _otherSymbologyType) {
		_otherSymbologyType.code = this.code;
		_otherSymbologyType.name = this.name;
	}

	/**
	 * A new instance from the default constructor filled by copyTo, so the name is copied rather
	 * than looked up again.
	 */
	public SymbologyType copy() {
		SymbologyType simpleCopy = new SymbologyType();
		this.copyTo(simpleCopy);
		return simpleCopy;
	}

	@Override
	public Object clone() {
		return this.copy();
	}

	/**
	 * Code is compared as an int and name through equalsOrSame.
	 */
	private boolean sameAs(SymbologyType other) {
		return (other.code == this.code) && TypeHelper.equalsOrSame(other.name, this.name);
	}

	@Override
	public boolean equals(Object _object) {
		if (TypeHelper.isSameReference(null, _object)) {
			return false;
		} else if (TypeHelper.isSameReference(this, _object)){
			return true;
		} else if (!(_object instanceof SymbologyType)) {
			return false;
		} else {
			return sameAs((SymbologyType)_object);
		} 
	}

	/**
	 * left must not be null, since equals is called on it.
	 */
	public static boolean areEqual(SymbologyType left, SymbologyType right) {
		return left.equals(right);
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 0;
		// An Integer's hash is its value; code 4 with name null gives 31*(31*0+4)+0 = 124.
		result = prime * result + ((new Integer(this.code)) == null ? 0 : (new Integer(this.code)).hashCode());
		result = prime * result + ((this.name == null) ? 0 : this.name.hashCode());
		return result;
	}

	@Override
	public Object Clone() {
		return copy();
	}

	/**
	 * The argument must be a SymbologyType; any other type fails the cast.
	 */
	@Override
	public void CloneTo(Object to) {
		copyTo((SymbologyType)to);
	}
}
