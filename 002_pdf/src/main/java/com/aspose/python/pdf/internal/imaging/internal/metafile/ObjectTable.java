/*
 * Resolves GDI object handles for a metafile player. getObject looks first in a table of stock
 * brushes, pens, fonts and a palette that each instance builds for itself, then in objects stored
 * by putObject. selectObject sorts a handle into one of four selection slots by the type of the
 * object it resolves to. The getters resolve a slot's handle again on each call, so their results
 * follow later putObject or deleteObject calls. saveState and popState move the four slots as one
 * group and must be paired.
 */
package com.aspose.python.pdf.internal.imaging.internal.metafile;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.holders.ValueHolder;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericStack;
import com.aspose.python.pdf.internal.imaging.internal.dictionary.DictionaryObject;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ColorPacker;
import com.aspose.python.pdf.internal.imaging.internal.process.Preconditions;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.emf.ShallowCloneable;
import com.aspose.python.pdf.internal.gdi.ObjectType;
import com.aspose.python.pdf.internal.metafileobjects.LogFont;
import com.aspose.python.pdf.internal.metafileobjects.LogPalette;
import com.aspose.python.pdf.internal.metafileobjects.PitchAndFamily;
import com.aspose.python.pdf.internal.gdiobjects.PenObject;
import com.aspose.python.pdf.internal.records.LayerInfo;
import com.aspose.python.pdf.internal.metafileobjects.LogPen;
import com.aspose.python.pdf.internal.graphics.Region;
import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * Maps object handles to GDI objects and tracks the selected pen, brush, font (selectedBitmap) and
 * palette (selectedRegion). Stock objects live apart from user objects.
 */
public class ObjectTable
{
    /**
     * Equals Integer.MIN_VALUE, the same key as the white stock brush.
     */
    public static final int NULL_HANDLE = 0x80000000;

    /**
     * selectObject recolours two entries of this table in place, which only this instance sees
     * because each instance builds its own.
     */
    private final DictionaryObject<ShallowCloneable> stockObjects;
    private final DictionaryObject<ShallowCloneable> userObjects;
    /**
     * Holds the selected handles in groups of four, pushed by saveState in pen, brush, font,
     * palette order.
     */
    private final GenericStack<Integer> handleStack;

    private int selectedPen;
    private int selectedBrush;
    private int selectedBitmap;
    private int selectedRegion;

    public ObjectTable()
    {
        handleStack = new GenericStack<Integer>();
        this.stockObjects =  createStockObjects();
        this.userObjects  = new DictionaryObject<ShallowCloneable>();
        resetSelection();
    }

    /**
     * Returns null when the selected handle maps to a null stock entry, an unknown id or a deleted
     * user object.
     */
    public PenObject getPen()
    {
        return (PenObject)getObject(this.selectedPen);
    }

    public ShallowCloneable getBrush()
    {
        return getObject(this.selectedBrush);
    }

    public LogFont getBitmap()
    {
        return (LogFont)getObject(this.selectedBitmap);
    }

    public LogPalette getRegion()
    {
        return (LogPalette)getObject(this.selectedRegion);
    }

    /**
     * Stock ids are checked first, so a user object put under a stock key is never returned. The
     * keys -2147483643 and -2147483640 are present with null values, and -2147483639 has no entry,
     * so all three give null.
     */
    public ShallowCloneable getObject(int objectId)
    {
    	if(this.stockObjects.containsKey(objectId))
    	{
    		return this.stockObjects.get(objectId);
    	}
        if(this.userObjects.containsKey(objectId))
        {
        	return this.userObjects.get(objectId);
        }
        return null;
    }
    
    public void selectObject(int objectId)
    {
        ShallowCloneable obj;
        switch (objectId)
        {
        	// Selected directly: its stock entry is null, so getBrush then returns null.
        	case -2147483643:
        	{
        		this.selectedBrush = objectId;
        		break;
        	}
        	
            // Same for the pen slot: the stock entry is null, so getPen returns null.
            case -2147483640:
            {
        		this.selectedPen = objectId;
        		break;
            }
            // The entry recoloured here is a shallow copy of the white stock brush, so the
            // original white brush keeps its colour; when no brush resolves, the entry keeps its
            // last colour.
            case -2147483630:
            {
                // the stock brush takes the color of the currently selected brush
                obj = getObject(this.selectedBrush);
                if (obj != null)
                {
                    int color = ColorPacker.getWhite();
                    // If the selected brush is not a logical brush (LayerInfo) and Preconditions.fail returns,
                    // the stock brush is set to white.
                    LayerInfo b = TypeChecks.tryCast(obj, LayerInfo.class);
                    if (b != null)
                    {
                        color = b.getColor();
                    }
                    else
                    {
                        Preconditions.fail(StringHelper.concat(new String[]{ObjectHelper.getType(this).getFullName(), ".SelectObject Id = ",
                            EnumBase.getName(ObjectType.class, objectId),
                            " BrushObj is ",
                            ObjectHelper.getType(obj).getFullName()}));
                    }
                    ((LayerInfo)this.stockObjects.get(-2147483630)).setColor(color);
                }

                this.selectedBrush = objectId;
                break;
            }
            // Recolours the shallow copy of the white stock pen with the selected pen's colour;
            // when the current pen resolves to null, the copy keeps its previous colour.
            case -2147483629:
            {
                // the stock pen takes the color of the currently selected pen
                obj = getPen();
                if (obj != null)
                {
                    int color = ((PenObject)obj).getColor();
                    ((LogPen)this.stockObjects.get(-2147483629)).setColor(color);
                }

                this.selectedPen = objectId;
                break;
            }
            default:
            {
            	// An id with no entry yields null and ends in the final failure branch, with
            	// "null" as the type name.
            	obj = getObject(objectId);
                // Order matters: pens are matched first, then logical brushes (LayerInfo) or ValueHolder as
                // brushes, then fonts, and only then palettes.
                if (TypeChecks.isInstance(obj, PenObject.class))
                {
                    this.selectedPen = objectId;
                }
                else if (obj instanceof LayerInfo || obj instanceof ValueHolder)
                {
                    this.selectedBrush = objectId;
                }
                else if (TypeChecks.isInstance(obj, LogFont.class))
                {
                    this.selectedBitmap = objectId;
                }
                else if (TypeChecks.isInstance(obj, LogPalette.class))
                {
                    // Palettes are kept in selectedRegion; the stock DEFAULT_PALETTE at -2147483633
                    // lands here too.
                    this.selectedRegion = objectId;
                }
                else if (TypeChecks.isInstance(obj, Region.class))
                {
                	// region objects are not tracked
                }
                else
                {
                    // If Preconditions.fail returns, no slot changes.
                    Preconditions.fail(StringHelper.concat(new String[]{ObjectHelper.getType(this).getFullName(), ".SelectObject Unknown object type: ",
                        obj != null ? ObjectHelper.getType(obj).getFullName() : "null",
                        ", Id: ",
                        IntFormatter.format(objectId, "X8")}));
                }
                break;
            }
        }
    }

    /**
     * Any id is accepted, but one that is also a stock key is shadowed by getObject's stock-first
     * lookup.
     */
    public void putObject(int objectId, ShallowCloneable object)
    {
        this.userObjects.put(objectId, object);
    }

    /**
     * Selection slots are not reset here, so after a selected user object is deleted its getter
     * returns null.
     */
    public void deleteObject(int objectId)
    {
    	//ignore stock object (Always first bit is 1)
        if ((objectId & 0x80000000) != Integer.MIN_VALUE)
        {
            this.userObjects.remove(objectId);
        }
    }

    /**
     * popState pops the same four handles in reverse order, so each call here needs one matching
     * pop.
     */
    public void saveState()
    {
        this.handleStack.push(this.selectedPen);
        this.handleStack.push(this.selectedBrush);
        this.handleStack.push(this.selectedBitmap);
        this.handleStack.push(this.selectedRegion);
    }
    
    public void popState()
    {
        this.selectedRegion = handleStack.pop();
        this.selectedBitmap = handleStack.pop();
        this.selectedBrush  = handleStack.pop();
        this.selectedPen    = handleStack.pop();
    }

    /**
     * Takes the selection saved last without removing it: the four handles are popped and pushed
     * back.
     */
    public void peekState()
    {
        popState();
        saveState();
    }
    
    /**
     * Some ids alias one font instance (-2147483636, ANSI_VAR_FONT), so a change to it shows under
     * all of them.
     */
    private static DictionaryObject<ShallowCloneable> createStockObjects() {          
    	// Keys run upward from Integer.MIN_VALUE, one per entry, with -2147483639 left out.
    	DictionaryObject<ShallowCloneable> table = new DictionaryObject<ShallowCloneable>();
    	// Five solid brushes, style 0, run from opaque white through greys to opaque black.
    	LayerInfo whiteF = new LayerInfo(); whiteF.setStyle(0); whiteF.setColor(0xFFFFFFFF);
        table.add(Integer.MIN_VALUE, whiteF);
        LayerInfo bs5 = new LayerInfo(); bs5.setStyle(0); bs5.setColor(0xFFC0C0C0);
        table.add(-2147483647, bs5); 
        LayerInfo bs4 = new LayerInfo(); bs4.setStyle(0); bs4.setColor(0xFF808080); 
        table.add(-2147483646, bs4);
        LayerInfo bs3 = new LayerInfo(); bs3.setStyle(0); bs3.setColor(0xFF404040);
        table.add(-2147483645, bs3);
        LayerInfo bs2 = new LayerInfo(); bs2.setStyle(0); bs2.setColor(0xFF000000); //black
        table.add(-2147483644, bs2);
        table.add(-2147483643, null);

        // Two pens one unit wide, white then black, both with style 0.
        LogPen p2 = new LogPen(); p2.setPenStyle(0); p2.setWidth(new Point2(1,0)); p2.setColor(ColorPacker.getWhite());
        table.add(-2147483642, p2);
        LogPen p1 = new LogPen(); p1.setPenStyle(0); p1.setWidth(new Point2(1,0)); p1.setColor(ColorPacker.getBlack());
        table.add(-2147483641, p1);
        table.add(-2147483640, null);
                
        // Three fonts that differ only in the char set and pitch-and-family values set here.
        LogFont bm1 = new LogFont(); bm1.setCharSet((byte)-1); bm1.setPitchAndFamily(new PitchAndFamily((byte)1));
        table.add(-2147483638, bm1);
        LogFont bm2 = new LogFont(); bm2.setCharSet((byte)0); bm2.setPitchAndFamily(new PitchAndFamily((byte)1));
        table.add(-2147483637, bm2);
        LogFont bm3 = new LogFont(); bm3.setCharSet((byte)0); bm3.setPitchAndFamily(new PitchAndFamily((byte)2));
        table.add(-2147483636, bm3);
        
        table.add(-2147483635, table.get(-2147483636));
        table.add(-2147483634, table.get(-2147483636));

        LogPalette palette = new LogPalette();
        table.add(-2147483633, palette);
        table.add(-2147483632, table.get(-2147483636));
        table.add(-2147483631, table.get(-2147483636));
        
        // Shallow copies of the white brush and the white pen, which selectObject recolours in
        // place while the originals stay unchanged.
        table.add(-2147483630, table.get(Integer.MIN_VALUE).shallowCopy());
        table.add(-2147483629, table.get(-2147483642).shallowCopy());
        
        return table;
    }
    
    /**
     * Defaults are the black stock pen, the white stock brush, an alias of the shared stock
     * font, and the default palette.
     */
    private void resetSelection()
    {
        this.selectedPen = -2147483641;
        this.selectedBrush = Integer.MIN_VALUE;
        this.selectedBitmap = -2147483635;
        this.selectedRegion = -2147483633;
    }
}
