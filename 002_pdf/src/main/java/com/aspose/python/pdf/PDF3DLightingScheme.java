package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.helpers.NameTable;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;

/// <summary>
/// Represents a schemes of lighting for 3D artwork. There are following lighting schemes:
/// Artwork
/// None
/// White
/// Day
/// Night
/// Hard
/// Primary
/// Blue
/// Red
/// Cube
/// CAD
/// Headlamp
/// </summary>
public class PDF3DLightingScheme
{
	/// <summary>
	/// Lighting scheme for rendering 3D artwork without modifying any author specified lights.
	/// </summary>
    public static final PDF3DLightingScheme Artwork
		= new PDF3DLightingScheme(LightingSchemeType.Artwork);
	/// <summary>
	/// Lighting scheme for rendering without lighting.
	/// </summary>
    public static final PDF3DLightingScheme None
		= new PDF3DLightingScheme(LightingSchemeType.None);
	/// <summary>
	/// Lighting scheme for rendering with a default white light.
	/// </summary>
    public static final PDF3DLightingScheme White
		= new PDF3DLightingScheme(LightingSchemeType.White);
	/// <summary>
	/// Lighting scheme for rendering with a strong neutral white light.
	/// </summary>
    public static final PDF3DLightingScheme Day
		= new PDF3DLightingScheme(LightingSchemeType.Day);
	/// <summary>
	/// 	Lighting scheme for rendering with a weak neutral white light.
	/// </summary>
    public static final PDF3DLightingScheme Night
		= new PDF3DLightingScheme(LightingSchemeType.Night);
	/// <summary>
	/// Lighting scheme for rendering with a strong white light.
	/// </summary>
    public static final PDF3DLightingScheme Hard
		= new PDF3DLightingScheme(LightingSchemeType.Hard);
	/// <summary>
	/// Lighting scheme for rendering with colored light arranged along the primary axes.
	/// </summary>
    public static final PDF3DLightingScheme Primary
		= new PDF3DLightingScheme(LightingSchemeType.Primary);
	/// <summary>
	/// Lighting scheme for rendering with a blue light.
	/// </summary>
    public static final PDF3DLightingScheme Blue
		= new PDF3DLightingScheme(LightingSchemeType.Blue);
	/// <summary>
	/// Lighting scheme for rendering with a red light.
	/// </summary>
    public static final PDF3DLightingScheme Red
		= new PDF3DLightingScheme(LightingSchemeType.Red);
	/// <summary>
	/// Lighting scheme for rendering with lights arranged around a cube.
	/// </summary>
    public static final PDF3DLightingScheme Cube
		= new PDF3DLightingScheme(LightingSchemeType.Cube);
	/// <summary>
	/// Lighting scheme for rendering with a light oriented along the view coordinate system.
    /// </summary>
    public static final PDF3DLightingScheme CAD
		= new PDF3DLightingScheme(LightingSchemeType.CAD);
	/// <summary>
	/// Lighting scheme for rendering with a light oriented along the view direction.
	/// </summary>
    public static final PDF3DLightingScheme Headlamp
		= new PDF3DLightingScheme(LightingSchemeType.Headlamp);

    /**
     * Fixed at construction; there is no setter.
     */
    private LightingSchemeType type;
	/// <summary>
    /// Gets a type of the lighting scheme.
    /// </summary>
    public LightingSchemeType getType()
	{
		return type;
	}

	/// <summary>
    /// Initializes a new instance of the <see cref="PDF3DLightingScheme"/> class.
    /// </summary>
    /// <param name="type">Type of the lighting scheme.</param>
	public PDF3DLightingScheme(LightingSchemeType type)
	{
		this.type = type;
	}
	/// <summary>
    /// Initializes a new instance of the <see cref="PDF3DLightingScheme"/> class.
    /// </summary>
    /// <param name="typeName">Name of the lighting scheme. For example, Day</param>
	public PDF3DLightingScheme(String typeName)
	{
		// Maps a name to its position in NAMES, and the case numbers follow that order. A new
		// scheme needs its name appended to NAMES and a matching case added here. Any position
		// other than 0 to 11 throws ArgumentException.
		switch (  NAMES.indexOf(typeName) ) 
		{
		    case 0: 
			    type = LightingSchemeType.Artwork;
			    break;
		    case 1: 
			    type = LightingSchemeType.None;
			    break;
		    case 2: 
			    type = LightingSchemeType.White;
			    break;
		    case 3: 
			    type = LightingSchemeType.Day;
			    break;
		    case 4:
			    type = LightingSchemeType.Night;
			    break;
		    case 5: 
			    type = LightingSchemeType.Hard;
			    break;
		    case 6:
			    type = LightingSchemeType.Primary;
			    break;
		    case 7: 
			    type = LightingSchemeType.Blue;
			    break;
		    case 8:
			    type = LightingSchemeType.Red;
			    break;
		    case 9:
			    type = LightingSchemeType.Cube;
			    break;
		    case 10:
			    type = LightingSchemeType.CAD;
			    break;
		    case 11:
			    type = LightingSchemeType.Headlamp;
			    break;
		    default: 
			    throw new ArgumentException("Unknown lighting scheme type argument");
		}
	}

    /**
     * Static fields are initialized in textual order, so this table is still null while the
     * constants above are built. Those constants must keep using the enum constructor, because the
     * name constructor would fail there.
     */
    private static final NameTable NAMES = new NameTable("Artwork", "None", "White", "Day", "Night", "Hard", "Primary", "Blue", "Red", "Cube", "CAD", "Headlamp");

}
