/*
 * Keeps a 3D cross-section's settings in two places: typed fields that the getters return, and a
 * PDF dictionary of Type 3DCrossSection whose keys C, O, PO, PC, IC and IV each setter overwrites.
 * The public constructor fills the dictionary with default entries. The package constructor wraps
 * an existing dictionary and fills the fields from it, using fixed defaults for absent keys. The
 * fields and the dictionary change together only through the setters; objectNumber, view and
 * objectRef are not set here and are assigned by PDF3DCrossSectionArray.add.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfArray;
import com.aspose.python.pdf.internal.dashing.PdfBoolean;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfEmptyObject;
import com.aspose.python.pdf.internal.dashing.PdfName;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.SystemException;

/// <summary>
/// Represents a cross-section for 3D artwork.
/// </summary>
public class PDF3DCrossSection
{
    /**
     * The PDF object for this section; the setters change it in place, so every holder of this
     * dictionary sees their updates.
     */
    PdfDictionary dictionary;
    private PdfCatalog catalog;
    int objectNumber;
    PDF3DView view;
    /**
     * Mirrors the C entry once set through setCenter or read by the package constructor.
     */
    private Point3D center;
    PdfObjectRef objectRef;

	/// <summary>
    /// Gets and sets the position of a cutting plane.
    /// </summary>
    public Point3D getCenter()
	{
		return center;
	}
    public void setCenter(Point3D value)
	{
		center = value;
		// Builds a new three-number array in x, y, z order and replaces any earlier C entry; for
		// example, a center of (1, 2, 3) is written as [1 2 3].
		PdfArray array = new PdfArray(catalog);
		array.add(new PdfNumber(value.getX()));
		array.add(new PdfNumber(value.getY()));
		array.add(new PdfNumber(value.getZ()));
		dictionary.put("C", array);
	}

    private double cuttingPlaneOpacity;
	/// <summary>
    /// Gets and sets the opacity of the cutting planes. The opacity is expressed
    /// as real number between 0 and 1, where 0 means fully transparent
    /// intersected planes and 1 means fully opaque planes.
    /// </summary>
    public double getCuttingPlaneOpacity()
	{
		return cuttingPlaneOpacity;
	}
    public void setCuttingPlaneOpacity(double value)
	{
		// Both ends are inclusive, so 0 and 1 are accepted; a value such as 1.5 throws before
		// either the field or PO changes.
		if (value >= 0 && value <= 1)
		{
			cuttingPlaneOpacity = value;
			dictionary.put("PO", new PdfNumber(value));
		}
		else
		{
			throw new SystemException("The number must be in the range [0 , 1]");
		}
	}

    private PDF3DCuttingPlaneOrientation cuttingPlaneOrientation;
	/// <summary>
    /// Gets and sets the orientation of the cutting planes.
    /// </summary>
    public PDF3DCuttingPlaneOrientation getCuttingPlaneOrientation()
	{
		return cuttingPlaneOrientation;
	}
    public void setCuttingPlaneOrientation(PDF3DCuttingPlaneOrientation value)
	{
		// the null angle is written as a PDF null object
		if (value.getAngleX() == null)
		{
			// With X null, Y and Z must both be present: (null, 30, 45) writes [null 30 45], while
			// (null, null, 45) throws before anything is stored.
			if (value.getAngleY() == null || value.getAngleZ() == null)
			{
				throw new SystemException("Only one of the values shall be Null");
			}

			// The field is assigned only after the check passes, so a rejected orientation leaves
			// the previous field and O entry in place.
			cuttingPlaneOrientation = value;
			PdfArray array = new PdfArray(catalog);
			array.add(new PdfEmptyObject());
			array.add(new PdfNumber((double)value.getAngleY()));
			array.add(new PdfNumber((double)value.getAngleZ()));
			dictionary.put("O", array);
		}
		else if (value.getAngleY() == null)
		{
			if (value.getAngleX() == null || value.getAngleZ() == null)
			{
				throw new SystemException("Only one of the values shall be Null");
			}

			cuttingPlaneOrientation = value;
			PdfArray array = new PdfArray(catalog);
			array.add(new PdfNumber((double)value.getAngleX()));
			array.add(new PdfEmptyObject());
			array.add(new PdfNumber((double)value.getAngleZ()));
			dictionary.put("O", array);
		}
		else if (value.getAngleZ() == null)
		{
			if (value.getAngleX() == null || value.getAngleY() == null)
			{
				throw new SystemException("Only one of the values shall be Null");
			}

			cuttingPlaneOrientation = value;
			PdfArray array = new PdfArray(catalog);
			array.add(new PdfNumber((double)value.getAngleX()));
			array.add(new PdfNumber((double)value.getAngleY()));
			array.add(new PdfEmptyObject());
			dictionary.put("O", array);
		}
	}

    private Color cuttingPlaneColor;
	/// <summary>
    /// Gets and sets the colour of the cutting planes.
    /// </summary>
    public Color getCuttingPlaneColor()
	{
		return cuttingPlaneColor;
	}
    public void setCuttingPlaneColor(Color value)
	{
		cuttingPlaneColor = value;
		// Writes the colour as a DeviceRGB name followed by the first three values of getData(),
		// so the Color must hold at least three components.
		PdfArray array = new PdfArray(catalog);
		array.add(new PdfName("DeviceRGB"));
		array.add(new PdfNumber(value.getData()[0]));
		array.add(new PdfNumber(value.getData()[1]));
		array.add(new PdfNumber(value.getData()[2]));
		dictionary.put("PC", array);
	}

    private Color cuttingPlanesIntersectionColor;
	/// <summary>
    /// Gets and sets the colour of the cutting planes intersection.
    /// </summary>
    public Color getCuttingPlanesIntersectionColor()
	{
		return cuttingPlanesIntersectionColor;
	}
    public void setCuttingPlanesIntersectionColor(Color value)
	{
		cuttingPlanesIntersectionColor = value;
		// Same layout as PC, but stored under IC for the colour where the cutting planes
		// intersect.
		PdfArray array = new PdfArray(catalog);
		array.add(new PdfName("DeviceRGB"));
		array.add(new PdfNumber(value.getData()[0]));
		array.add(new PdfNumber(value.getData()[1]));
		array.add(new PdfNumber(value.getData()[2]));
		dictionary.put("IC", array);
	}

    private boolean visibility;
	/// <summary>
    /// Determines whether an intersection of a cutting plane and 3D artwork
    /// should be drawn.
    /// </summary>
    public boolean getVisibility()
	{
		return visibility;
	}
    public void setVisibility(boolean value)
	{
		visibility = value;
		dictionary.put("IV", new PdfBoolean(value));
	}

	/// <summary>
    /// Initializes a new instance of the <see cref="PDF3DCrossSection"/> class.
    /// </summary>
	public PDF3DCrossSection(Document doc)
	{
		// Every later array and dictionary of this section is created against this catalog. This
		// constructor writes only the dictionary, so the typed fields keep Java defaults (null,
		// 0.0, false) until their setters are called.
		catalog = TypeHelper.asType(doc.engineDoc.getCatalog(), PdfCatalog.class);
		dictionary = new PdfDictionary(catalog);
		dictionary.put("Type", new PdfName("3DCrossSection"));
		PdfArray array = new PdfArray(catalog);
		array.add(new PdfNumber(0.0));
		array.add(new PdfNumber(0.0));
		array.add(new PdfNumber(0.0));
		dictionary.put("C", array);

		array = new PdfArray(catalog);
		// Default orientation [null 0 0] matches the no-argument PDF3DCuttingPlaneOrientation
		// constructor.
		array.add(new PdfEmptyObject());
		array.add(new PdfNumber(0.0));
		array.add(new PdfNumber(0.0));
		dictionary.put("O", array);

		dictionary.put("PO", new PdfNumber(0.5));

		array = new PdfArray(catalog);
		array.add(new PdfName("DeviceRGB"));
		array.add(new PdfNumber(0.75));
		array.add(new PdfNumber(0.86));
		array.add(new PdfNumber(1.0));

		dictionary.put("PC", array);
		dictionary.put("IV", new PdfBoolean(true));

		array = new PdfArray(catalog);
		array.add(new PdfName("DeviceRGB"));
		array.add(new PdfNumber(0.75));
		array.add(new PdfNumber(0.86));
		array.add(new PdfNumber(1.0));

		dictionary.put("IC", array);
	}
	
	PDF3DCrossSection(ContentItem obj)
	{
		dictionary = obj.asArrayObject();
		// C is used only when the entry exists and converts to an array; its first three items are
		// read as x, y and z, and otherwise the center is the origin.
		if (dictionary.get("C") != null && dictionary.get("C").asDictionaryObject() != null)
		{
			ContentArray values = dictionary.get("C").asDictionaryObject();
			center = new Point3D(values.get(0).asTrailerObject().getDouble(), 
				values.get(1).asTrailerObject().getDouble(), 
				values.get(2).asTrailerObject().getDouble());
		}
		else
		{
			center = new Point3D(0.0, 0.0, 0.0);
		}

		if (dictionary.get("PO") != null)
		{
			cuttingPlaneOpacity = dictionary.get("PO").asTrailerObject().getDouble();
		}
		else
		{
			// Same opacity that the public constructor writes.
			cuttingPlaneOpacity = 0.5;
		}

		// Starts from (null, 0, 0); if an O array is present, each of its three slots then
		// overrides one angle, with a null entry giving a null angle.
		cuttingPlaneOrientation = new PDF3DCuttingPlaneOrientation();
		if (dictionary.get("O") != null && dictionary.get("O").asDictionaryObject() != null)
		{
			ContentArray values = dictionary.get("O").asDictionaryObject();
			if (values.get(0).isNull())
			{
				cuttingPlaneOrientation.setAngleX(null);
			}
			else
			{
				cuttingPlaneOrientation.setAngleX(values.get(0).asTrailerObject().getDouble());
			}

			if (values.get(1).isNull())
			{
				cuttingPlaneOrientation.setAngleY(null);
			}
			else
			{
				cuttingPlaneOrientation.setAngleY(values.get(1).asTrailerObject().getDouble());
			}

			if (values.get(2).isNull())
			{
				cuttingPlaneOrientation.setAngleZ(null);
			}
			else
			{
				cuttingPlaneOrientation.setAngleZ(values.get(2).asTrailerObject().getDouble());
			}
		}
		else
		{
			cuttingPlaneOrientation.setAngleX(null);
			cuttingPlaneOrientation.setAngleY(0.0);
			cuttingPlaneOrientation.setAngleZ(0.0);
		}

		if (dictionary.get("PC") != null)
		{
			// Item 0 holds the colour space name and is skipped; items 1 to 3 become the
			// components. Only the presence of PC is checked.
			ContentArray values = dictionary.get("PC").asDictionaryObject();
			cuttingPlaneColor = new Color(new double[] {
				values.get(1).asTrailerObject().getDouble(), 
				values.get(2).asTrailerObject().getDouble(), 
				values.get(3).asTrailerObject().getDouble()});
		}
		else
		{
			// An absent PC gives white, not the 0.75, 0.86, 1.0 that the public constructor
			// writes.
			cuttingPlaneColor = Color.getWhite();
		}
		if (dictionary.get("IC") != null)
		{
			ContentArray values = dictionary.get("IC").asDictionaryObject();
			cuttingPlanesIntersectionColor = new Color(new double[] {
				values.get(1).asTrailerObject().getDouble(), 
				values.get(2).asTrailerObject().getDouble(), 
				values.get(3).asTrailerObject().getDouble()});
		}
		else
		{
			// An absent IC gives green.
			cuttingPlanesIntersectionColor = Color.getGreen();
		}
		if (dictionary.get("IV") != null)
		{
			visibility = dictionary.get("IV").asBooleanObject().getValue();
		}
		else
		{
			// An absent IV gives false, although the public constructor writes true.
			visibility = false;
		}
	}
}
