/*
 * Reads OPI metadata attached to an XForm. The constructor keeps the form's "OPI" sub-dictionary,
 * and each getter looks in the versioned entry inside it, 1.3 preferred over 2.0, on its first
 * call and caches the value. A missing dictionary or key gives null, which is not cached, so the
 * lookup runs again on the next call.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;

final public   class Opi
{
	/**
	 * May be null when the form has no OPI entry; every getter then returns null.
	 */
	private final com.aspose.python.pdf.internal.dashing.PdfDictionary dictionary;
	private String version;
	public String getVersion()
	{
		if (version == null)
		{
			com.aspose.python.pdf.internal.dashing.PdfDictionary dic = this.getOpiDictionary();
		if (dic != null && dic.containsKey("Version"))
			{
			version = dic.get("Version").toString();
			}
		}
		return version;
	}

	private String fileSpecification;
	public String getFileSpecification()
	{
		if (fileSpecification == null)
		{
			com.aspose.python.pdf.internal.dashing.PdfDictionary dic = this.getOpiDictionary();
			if (dic != null && dic.containsKey("F"))
				{
				fileSpecification = dic.get("F").toString();
				}
		}
		return fileSpecification;
	}

	private double[] position;
	public double[] getPosition()
	{
		if (position == null)
		{
			com.aspose.python.pdf.internal.dashing.PdfDictionary dic = this.getOpiDictionary();
                if (dic != null && dic.containsKey("Position"))
                {                    
                    // Each element is turned into a double in order, so an array of eight numbers
                    // becomes a double[8] with the same values.
                    final com.aspose.python.pdf.internal.dashing.ContentArray array = dic.get("Position").toArray();
					if (array != null)
					{
						position = new double[array.size()];
                        for (int i = 0; i < array.size(); i++)
                        {
                            position[i] = array.getItem(i).toNumber().toDouble();
                        }
                    }
                }
        }

        return position;
	}

	public Opi(XForm xform)
	{
		if (xform == null)
		{
			throw new ArgumentNullException("xform");
		}
		// Throws ArgumentNullException for a null form instead of failing later in a getter.
		dictionary = com.aspose.python.pdf.internal.apsconvert.AnnotationValueHelper.getDictionary( xform.engineObj.getDictionary(), "OPI");
	}

	// returns the OPI 1.3 dictionary, or the OPI 2.0 one if 1.3 is absent
	private com.aspose.python.pdf.internal.dashing.PdfDictionary getOpiDictionary()
	{
		if (dictionary != null)
		{
				String opiVersion = null;
			final String version13 = "1.3";
			final String version20 = "2.0";
			// When both keys exist, 1.3 wins and the 2.0 entry is ignored.
			if (dictionary.containsKey(version13))
			{
				opiVersion = version13;
			}
				else if (dictionary.containsKey(version20))
			{
				opiVersion = version20;
			}

			if (opiVersion != null)
			{
				return (dictionary.get(opiVersion)).toDictionary();
			}
			else
			{
				return null;
			}
		}
		else
		{
			return null;
		}
	}
}
