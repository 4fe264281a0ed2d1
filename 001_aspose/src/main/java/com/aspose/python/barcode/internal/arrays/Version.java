/*
 * Version number of two to four non-negative components: major and minor are always present, while
 * build and revision are optional and stored as -1 when absent. Instances come from constructors
 * that reject negatives, from parsing a dotted string, or from deepClone; with no setters, values
 * are fixed afterwards. Ordering compares components left to right, and the static helpers build
 * less-than and greater-than out of that one comparison. toString picks how many components to
 * print from which ones are present.
 */
package com.aspose.python.barcode.internal.arrays;

import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;

public final class Version implements DeepCloneable, Comparable
{
	////////////////////////////////////////////////////////////////////
	
	private int build = -1;
	
	private int major;
	
	private int minor;
	
	/**
	 * build and revision share the -1 marker; because a set component is at least 0, an absent one
	 * orders below any present one.
	 */
	private int revision = -1;
	
	////////////////////////////////////////////////////////////////////
	
	public Version()
	{
		// Default constructor
		
		this.major = 0;
		this.minor = 0;
	}
	
	////////////////////////////////////////////////////////////////////
	
	public Version(int major, int minor)
	{
		// Negative components are rejected, naming the offending parameter; build and revision
		// stay -1.
		if (major >= 0)
		{
			if (minor >= 0)
			{
				this.major = major;
				this.minor = minor;
			}
			else
			{
				throw new ArgumentOutOfRangeException("minor");
			}
		}
		else
		{
			throw new ArgumentOutOfRangeException("major");
		}
	}
	
	////////////////////////////////////////////////////////////////////
	
	public Version(int major, int minor, int build)
	{
		if (major >= 0)
		{
			if (minor >= 0)
			{
				if (build >= 0)
				{
					this.major = major;
					this.minor = minor;
					this.build = build;
				}
				else
				{
					throw new ArgumentOutOfRangeException("build");
				}
			}
			else
			{
				throw new ArgumentOutOfRangeException("minor");
			}
		}
		else
		{
			throw new ArgumentOutOfRangeException("major");
		}
	}
	
	////////////////////////////////////////////////////////////////////
	
	public Version(int major, int minor, int build, int revision)
	{
		// Checks run major, minor, build, revision in that order, so only the first negative
		// component is reported.
		if (major >= 0)
		{
			if (minor >= 0)
			{
				if (build >= 0)
				{
					if (revision >= 0)
					{
						this.major = major;
						this.minor = minor;
						this.build = build;
						this.revision = revision;
					}
					else
					{
						throw new ArgumentOutOfRangeException("revision");
					}
				}
				else
				{
					throw new ArgumentOutOfRangeException("build");
				}
			}
			else
			{
				throw new ArgumentOutOfRangeException("minor");
			}
		}
		else
		{
			throw new ArgumentOutOfRangeException("major");
		}
	}
	
	////////////////////////////////////////////////////////////////////
	
	public Version(String version)
	{
		if (version != null)
		{
			// Splits on '.', e.g. "1.2.3" gives three parts and leaves revision at -1, while "1"
			// or "1.2.3.4.5" fail the count check below.
			String[] buf = StringHelper.splitChars(version, new char[] { '.' });
			
			int len = buf.length;
			
			if (len >= 2 && len <= 4)
			{
				int major = -1;
				int minor = -1;
				int build = -1;
				int revision = -1;
				
				if (len > 0)
				{
					major = DigitFormat.parseInt(buf[0]);
				}
				
				if (len > 1)
				{
					minor = DigitFormat.parseInt(buf[1]);
				}
				
				// Major and minor are both parsed before either is checked; build and revision are
				// parsed and checked one at a time.
				if (major >= 0)
				{
					if (minor >= 0)
					{
						if (len > 2)
						{
							build = DigitFormat.parseInt(buf[2]);
							
							if (build < 0)
							{
								throw new ArgumentOutOfRangeException("build");
							}
						}
						
						if (len > 3)
						{
							revision = DigitFormat.parseInt(buf[3]);
							
							if (revision < 0)
							{
								throw new ArgumentOutOfRangeException("revision");
							}
						}
						
						this.major = major;
						this.minor = minor;
						this.build = build;
						this.revision = revision;
					}
					else
					{
						throw new ArgumentOutOfRangeException("minor");
					}
				}
				else
				{
					throw new ArgumentOutOfRangeException("major");
				}
			}
			else
			{
				throw new ArgumentException("There must be 2, 3 or 4 components in the version string.");
			}
		}
		else
		{
			throw new ArgumentNullException("version");
		}
	}
	
	////////////////////////////////////////////////////////////////////
	
	public int compareVersion(Version value)
	{
		// Components compare in the order major, minor, build, revision, and the first difference
		// decides; since absent parts are -1, "1.2" sorts before "1.2.0". A null argument counts
		// as smaller, giving 1.
		if (value != null)
		{
			if (this.major != value.major)
			{
				return (this.major > value.major ? 1 : -1);
			}
			
			if (this.minor != value.minor)
			{
				return (this.minor > value.minor ? 1 : -1);
			}
			
			if (this.build != value.build)
			{
				return (this.build > value.build ? 1 : -1);
			}
			
			if (this.revision != value.revision)
			{
				return (this.revision > value.revision ? 1 : -1);
			}
			
			return 0;
		}
		
		return 1;
	}
	
	////////////////////////////////////////////////////////////////////
	
	@Override
	public Object deepClone()
	{
		// Copies the -1 markers too, so the clone prints and compares identically to this version.
		Version result = new Version();
		
		result.major = this.major;
		result.minor = this.minor;
		result.build = this.build;
		result.revision = this.revision;
		
		return result;
	}
	
	////////////////////////////////////////////////////////////////////
	
	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		
		// Requires the exact same class, then all four components, so 1.2 and 1.2.0 are unequal.
		if (obj == null || getClass() != obj.getClass())
		{
			return false;
		}
		
		Version other = (Version)obj;
		
		return this.major == other.major
			&& this.minor == other.minor
			&& this.build == other.build
			&& this.revision == other.revision;
	}
	
	////////////////////////////////////////////////////////////////////
	
	@Override
	public int hashCode()
	{
		int value = 0;
		
		value |= (this.major & 0xF) << 28;
		value |= (this.minor & 0xFF) << 20;
		value |= (this.build & 0xFF) << 12;
		value |= (this.revision & 0xFFF);
		
		return value;
	}
	
	////////////////////////////////////////////////////////////////////
	
	public int getBuild()
	{
		return this.build;
	}
	
	////////////////////////////////////////////////////////////////////
	
	public int getMajor()
	{
		return this.major;
	}
	
	////////////////////////////////////////////////////////////////////
	
	public short getMajorRevision()
	{
		// Upper 16 bits of revision, e.g. revision 65537 gives 1; an absent revision (-1) yields
		// -1 through the sign-extending shift.
		return (short)(this.revision >> 16);
	}
	
	////////////////////////////////////////////////////////////////////
	
	public int getMinor()
	{
		return this.minor;
	}
	
	////////////////////////////////////////////////////////////////////
	
	public short getMinorRevision()
	{
		// Lower 16 bits cast to short, so revision 65537 gives 1 and -1 gives -1, while low bits
		// of 32768 or more come out negative.
		return (short)(this.revision & 0xFFFF);
	}
	
	////////////////////////////////////////////////////////////////////
	
	public int getRevision()
	{
		return this.revision;
	}
	
	////////////////////////////////////////////////////////////////////
	
	public String getComponent(int fieldCount)
	{
		// Counts 0, 1 and 2 always succeed; 3 needs a build and 4 also needs a revision; every
		// other count, negative ones included, throws ArgumentException.
		switch (fieldCount)
		{
			case 0:
				return StringHelper.empty;
				
			case 1:
				return Integer.toString(this.major);
				
			case 2:
				return this.major + "." + this.minor;
				
			default:
				if (this.build == -1)
				{
					throw new ArgumentException();
				}
				
				if (fieldCount == 3)
				{
					return StringHelper.concatObjects(this.major, ".", this.minor, ".", this.build);
				}
				
				if (this.revision == -1)
				{
					throw new ArgumentException();
				}
				
				if (fieldCount == 4)
				{
					return StringHelper.concatObjects(this.major, ".", this.minor, ".", this.build, ".", this.revision);
				}
				
				throw new ArgumentException();
		}
	}
	
	////////////////////////////////////////////////////////////////////
	
	@Override
	public String toString()
	{
		// Prints exactly the present components, e.g. "1.2" when build is absent.
		if (this.build == -1)
		{
			return getComponent(2);
		}
		
		if (this.revision == -1)
		{
			return getComponent(3);
		}
		
		return getComponent(4);
	}
	
	////////////////////////////////////////////////////////////////////
	
	public static boolean areEqual(Version v1, Version v2)
	{
		// Two nulls are equal, and a null on only one side gives false.
		if (TypeHelper.isSameReference(v1, null))
		{
			return TypeHelper.isSameReference(v2, null);
		}
		
		return v1.equals(v2);
	}
	
	////////////////////////////////////////////////////////////////////
	
	public static boolean isGreaterThan(Version v1, Version v2)
	{
		// Swaps the arguments, so here it is v2 that must not be null.
		return isLessThan(v2, v1);
	}
	
	////////////////////////////////////////////////////////////////////
	
	public static boolean isGreaterThanOrEqual(Version v1, Version v2)
	{
		return isLessThanOrEqual(v2, v1);
	}

	////////////////////////////////////////////////////////////////////
	
	public static boolean notEqual(Version v1, Version v2)
	{
		return !areEqual(v1, v2);
	}
	
	////////////////////////////////////////////////////////////////////
	
	public static boolean isLessThan(Version v1, Version v2)
	{
		// A null v2 never throws: compareVersion returns 1, so the result is false.
		if (v1 != null)
		{
			return v1.compareVersion(v2) < 0;
		}
		
		throw new ArgumentNullException("v1");
	}
	
	////////////////////////////////////////////////////////////////////
	
	public static boolean isLessThanOrEqual(Version v1, Version v2)
	{
		if (v1 != null)
		{
			return v1.compareVersion(v2) <= 0;
		}
		
		throw new ArgumentNullException("v1");
	}
	
	////////////////////////////////////////////////////////////////////
	
	@Override
	public int compareTo(Object other)
	{
		// Casts, so a non-Version argument throws ClassCastException; null reaches compareVersion
		// and yields 1.
		return this.compareVersion((Version)other);
	}
}
