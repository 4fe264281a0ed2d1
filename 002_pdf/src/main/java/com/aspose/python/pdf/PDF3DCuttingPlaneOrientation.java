package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

/// <summary>
/// Represents rotation angles for cutting plane. Exactly one of the angles
/// is expected to be Null; a Null angle indicates that the rotation
/// around that axis should be ignored.
/// </summary>
public class PDF3DCuttingPlaneOrientation
{
    /**
     * A null angle means rotation about that axis is ignored. The setters and constructors accept
     * null for any axis. Only PDF3DCrossSection.setCuttingPlaneOrientation enforces that exactly
     * one angle is null.
     */
    private Double angleX;
	/// <summary>
    /// Gets and sets this cutting plane orientation around X-axis.
    /// </summary>
    public Double getAngleX()
	{
		return angleX;
	}
    public void setAngleX(Double value)
	{

			// Both branches yield the value itself, so null is stored as null.
			angleX = value != null ? value : null;
	}

    private Double angleY;
	/// <summary>
    /// Gets and sets this cutting plane orientation around Y-axis.
    /// </summary>
    public Double getAngleY()
	{
		return angleY;
	}
    public void setAngleY(Double value)
	{

			angleY = value != null ? value : null;
	}

    private Double angleZ;
	/// <summary>
    /// Gets and sets this cutting plane orientation around Z-axis.
    /// </summary>
    public Double getAngleZ()
	{
		return angleZ;
	}
    public void setAngleZ(Double value)
	{

			angleZ = value != null ? value : null;
	}

	/// <summary>
    /// Initializes a new instance of the <see cref="PDF3DCuttingPlaneOrientation"/> class.
    /// </summary>
	public PDF3DCuttingPlaneOrientation()
	{
		// Same as the default "O" entry written by PDF3DCrossSection: X ignored, Y and Z zero.
		angleX = null;
		angleY = 0.0;
		angleZ = 0.0;
	}
	/// <summary>
    /// Initializes a new instance of the <see cref="PDF3DCuttingPlaneOrientation"/> class.
    /// </summary>
    /// <param name="angleX">This cutting plane orientation around X-axis.</param>
    /// <param name="angleY">This cutting plane orientation around Y-axis.</param>
    /// <param name="angleZ">This cutting plane orientation around Z-axis.</param>
	public PDF3DCuttingPlaneOrientation(Double angleX, Double angleY, Double angleZ)
	{
		// No validation: any mix of null and set angles is stored as given.
		this.angleX = angleX;
		this.angleY = angleY;
		this.angleZ = angleZ;
	}

	@Override 
	public String toString()
	{
		// Gives the three angles separated by single spaces, with "null" for a missing one and no
		// trailing space. For the default instance, the output starts with "null ".
		String res = "";
		if (angleX != null)
		{
			res = StringHelper.concat(res, StringHelper.concatAll(new String[] {com.aspose.python.pdf.internal.ms.System.Double.toString((double)angleX), " "}));
		}
		else
		{
			res = StringHelper.concat(res, StringHelper.concatAll(new String[] {"null", " "}));
		}
		if (angleY != null)
		{
			res = StringHelper.concat(res, StringHelper.concatAll(new String[] {com.aspose.python.pdf.internal.ms.System.Double.toString((double)angleY), " "}));
		}
		else
		{
			res = StringHelper.concat(res, StringHelper.concatAll(new String[] {"null", " "}));
		}
		if (angleZ != null)
		{
			res = StringHelper.concat(res, com.aspose.python.pdf.internal.ms.System.Double.toString((double)angleZ));
		}
		else
		{
			res = StringHelper.concat(res, "null");
		}
		return res;
	}
}
