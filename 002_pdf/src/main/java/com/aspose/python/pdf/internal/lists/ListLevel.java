/*
 * Describes one list level: its indent (left and hanging), numbering format, marker value, ending
 * symbol, start number, styling, and the path of parent numbers stored in parentLevels. It also
 * offers pairwise tests that compare two levels: same level, next sibling, and parent/child.
 * Instances come from create or the no-argument constructor, which runs init. The dynamic runtime
 * reads and writes the fields by string name through the BaseRecognizer overrides, and calls the
 * comparison methods through invokeMethod or through DynamicMethod wrappers returned by
 * getProperty.
 */
package com.aspose.python.pdf.internal.lists;

import com.aspose.python.pdf.internal.layout.SortKey;
import com.aspose.python.pdf.internal.drawing.Color2;
import com.aspose.python.pdf.internal.collections.BooleanFormatter;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.runtime.BaseRecognizer;
import com.aspose.python.pdf.internal.runtime.Constants;
import com.aspose.python.pdf.internal.runtime.Converter;
import com.aspose.python.pdf.internal.runtime.DynamicMethod;
import com.aspose.python.pdf.internal.utils.BorderMerger;
import com.aspose.python.pdf.internal.utils.CharClass;

public class ListLevel extends BaseRecognizer
{
    /**
     * Public static tuning values shared by every instance; any change applies process-wide.
     */
    public static double MaxLineGap = 5;
    public static double DefaultScale = 1;
    public double hanging;
    public double left;
    public int level;
    public ListFormat format;
    public String endingSymbol;
    public String value;
    public int start;
    public boolean hasBreadCrumbs;
    /**
     * Parent numbering path, one integer-convertible entry per enclosing level;
     * getParentLevelText, isParentsAreEquals, getLastParentLevel, isParentOf and isParentNextTo
     * all read it.
     */
    public ObjectList<Object> parentLevels;
    public boolean isFirst;
    public ListLevel parentItem;
    public boolean isDefault;
    public int listStyleIndex;
    public Color2 color;
    public double fontSize;
    public String customBulletMark;
    public String fontName;
    public int pageNumber;

    // Creates an instance without running the default initialization.
    public ListLevel(Constants skipInit)
    {
    }

    public ListLevel()
    {
        // Runs the shared defaults, so a plain new ListLevel() starts as a first, default bullet
        // level whose start is 1 and whose list style index and page number are both -1.
        init(this);
    }

    /**
     * Static so that subclasses and the skip-init constructor path can apply the same defaults to
     * an existing object. A new empty parentLevels list is created for each instance, so two
     * levels never share one path list after init.
     */
    protected static void init(ListLevel self)
    {
        self.hanging = 0;
        self.left = 0;
        self.level = 0;
        self.format = ListFormat.Bullet;
        self.endingSymbol = ".";
        self.value = "";
        self.start = 1;
        self.hasBreadCrumbs = false;
        self.parentLevels = new ObjectList<Object>();
        self.isFirst = true;
        self.parentItem = null;
        self.isDefault = true;
        self.listStyleIndex = -1;
        self.color = Color2.getDefault();
        self.fontSize = SortKey.defaultFontSize;
        self.customBulletMark = null;
        self.fontName = null;
        self.pageNumber = -1;
    }

    /**
     * Builds a level from explicit values, with sentinel arguments that keep the defaults: a null
     * fontName or customBulletMark leaves that field null, and hanging == -1 leaves hanging at 0.
     * Level, start, format and left are always copied, so passing left = -1 stores -1.
     */
    public static ListLevel create(int level, int start, ListFormat format, String fontName, double hanging, double left, String customBulletMark)
    {
        ListLevel instance = new ListLevel();
        instance.level = level;
        instance.format = format;
        instance.start = start;
        if (fontName != null)
        {
            instance.fontName = fontName;
        }
        if (hanging != -1)
        {
            instance.hanging = hanging;
        }
        if (customBulletMark != null)
        {
            instance.customBulletMark = customBulletMark;
        }

        instance.left = left;
        return instance;
    }

    /**
     * Joins the parent path with dots, for example [1, 2, 3] gives "1.2.3". An empty path gives
     * "", and isNextTo compares these strings to require a shared parent path.
     */
    @SuppressWarnings("unchecked")
    public String getParentLevelText()
    {
        String result = "";
        ObjectList<Object> levels = parentLevels;
        int index = Integer.valueOf(0);
        for (; index < levels.size; index++)
        {
            int lvl = Converter.toInt(levels.get(index));
            // A dot goes before every entry except the first, which is detected by the result
            // still being empty.
            if (!Converter.areEqual(result, ""))
            {
                result += ".";
            }

            result += Converter.toStr((Object) Integer.valueOf(lvl));
        }

        return result;
    }

    /**
     * An overload taking ListLevel, so it does not replace Object.equals and is not used by
     * hash-based collections. It compares only level, format, color name, font size rounded to a
     * whole number, and start; left, value and parentLevels are ignored. For example, sizes 9.6
     * and 10.4 both round to 10 and match.
     */
    public boolean equals(ListLevel other)
    {
        return level == other.level
                && format == other.format
                && Converter.areEqual(color.getName(), other.color.getName())
                && ((int) Math.round(fontSize)) == ((int) Math.round(other.fontSize))
                && start == other.start;
    }

    /**
     * Checks that this level's parent path is a prefix of other's path, entry by entry over this
     * path's length. An empty path matches any other path. The caller must ensure other's path is
     * at least as long; isParentOf checks the lengths before calling this.
     */
    @SuppressWarnings("unchecked")
    public boolean isParentsAreEquals(ListLevel other)
    {
        ObjectList<Object> levels = parentLevels;
        int index = Integer.valueOf(0);
        for (; index < levels.size; index++)
        {
            int parent = Converter.toInt(levels.get(index));
            if (parent != Converter.toInt(other.parentLevels.get(index)))
            {
                return false;
            }
        }

        return true;
    }

    /**
     * Returns the deepest parent number, or -1 when the path is empty, so a top-level item
     * compares as -1.
     */
    public int getLastParentLevel()
    {
        if (parentLevels.size == 0)
        {
            return -1;
        }

        return Converter.toInt(parentLevels.get(parentLevels.size - 1));
    }


    /**
     * Decides whether other is a child of this level. With breadcrumbs, other's path must be
     * exactly one entry longer and share this path as a prefix, and its extra last entry must
     * equal this level's parsed value. For example, this path [1] and other path [1, 2] pass the
     * length and prefix tests, and then other's entry 2 is compared with the parsed value. Without
     * breadcrumbs, only indentation counts.
     */
    public boolean isParentOf(ListLevel other)
    {
        if (other.hasBreadCrumbs)
        {
            if (parentLevels.size == other.parentLevels.size - 1 && isParentsAreEquals(other))
            {
                if (Converter.objectsEqual(Integer.valueOf(Converter.toInt(other.parentLevels.get(parentLevels.size))), BooleanFormatter.parse(value)))
                {
                    return true;
                }
            }

        }
        else if (other.left - left > 5.0)
        {
            return true;
        }

        return false;
    }

    /**
     * True when this level's last parent number is exactly one more than other's. For example,
     * paths [1, 3] and [2] give 3 == 2 + 1. Two empty paths give -1 versus 0, which is false.
     */
    public boolean isParentNextTo(ListLevel other)
    {
        return getLastParentLevel() == other.getLastParentLevel() + 1;
    }

    /**
     * The branch depends only on other's format. A decimal other needs the same level number and
     * ending symbol, so "1." and "1)" differ. Any other format falls back to comparing left
     * indents within a tolerance of 1.0 through BorderMerger.isNear.
     */
    public boolean hasSameLevel(ListLevel other)
    {
        if (other.format == ListFormat.Decimal)
        {
            if (other.level == level)
            {
                return Converter.areEqual(other.endingSymbol, endingSymbol);
            }

            return false;
        }

        return BorderMerger.isNear(other.left, left, Double.valueOf(1.0));
    }

    /**
     * True when other is the item directly before this one in the same sequence. Both must be
     * decimal with other's parsed value one less than this value and with identical parent path
     * text, or both must be lower-letter with other's parsed letter one less. Every other format
     * pair returns false.
     */
    public boolean isNextTo(ListLevel other)
    {
        if (format == ListFormat.Decimal && other.format == ListFormat.Decimal && Converter.objectsEqual(BooleanFormatter.parse(other.value), Integer.valueOf(Converter.toInt(BooleanFormatter.parse(value)) - 1)) && Converter.areEqual(other.getParentLevelText(), getParentLevelText()))
        {
            return true;
        }

        if (format == ListFormat.LowerLetter && other.format == ListFormat.LowerLetter)
        {
            return CharClass.Letters.parse(other.value, (Object) null) == CharClass.Letters.parse(value, (Object) null) - 1;
        }

        return false;
    }

    // Property accessors used by the dynamic runtime, looked up by name.
    @Override
    public double setDoubleProperty(String name, double value, boolean refID)
    {
        boolean callSuper = true;
        if (name != null)
        {
            switch (name)
            {
                case "Hanging":
                    hanging = value;
                    return value;
                case "PageNumber":
                    pageNumber = (int) value;
                    return value;
                case "Left":
                    left = value;
                    return value;
                case "Level":
                    level = (int) value;
                    return value;
                case "Start":
                    start = (int) value;
                    return value;
                case "FontSize":
                    fontSize = value;
                    return value;
                case "ListStyleIndex":
                    listStyleIndex = (int) value;
                    return value;
                default:
                    break;
            }
        }

        if (callSuper)
        {
            return super.setDoubleProperty(name, value, refID);
        }

        throw new NullPointerException();
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object setProperty(String name, Object value, boolean refID)
    {
        boolean callSuper = true;
        if (name != null)
        {
            switch (name)
            {
                case "HasBreadCrumbs":
                    // Cast to Boolean first, so a non-Boolean value fails with ClassCastException
                    // here.
                    hasBreadCrumbs = Converter.toBoolean((Boolean) value);
                    return value;
                case "Hanging":
                    hanging = Converter.toDouble(value);
                    return value;
                case "IsDefault":
                    isDefault = Converter.toBoolean((Boolean) value);
                    return value;
                case "PageNumber":
                    pageNumber = Converter.toInt(value);
                    return value;
                case "EndingSymbol":
                    endingSymbol = Converter.toStr(value);
                    return value;
                case "IsFirst":
                    isFirst = Converter.toBoolean((Boolean) value);
                    return value;
                case "CustomBulletMark":
                    customBulletMark = Converter.toStr(value);
                    return value;
                case "Left":
                    left = Converter.toDouble(value);
                    return value;
                case "Color":
                    color = (Color2) value;
                    return value;
                case "Level":
                    level = Converter.toInt(value);
                    return value;
                case "Start":
                    start = Converter.toInt(value);
                    return value;
                case "Value":
                    // The parameter named value shadows the field, so this. is required; without
                    // it the assignment would only overwrite the parameter.
                    this.value = Converter.toStr(value);
                    return value;
                case "FontName":
                    fontName = Converter.toStr(value);
                    return value;
                case "FontSize":
                    fontSize = Converter.toDouble(value);
                    return value;
                case "ParentLevels":
                    parentLevels = (ObjectList<Object>) value;
                    return value;
                case "ListStyleIndex":
                    listStyleIndex = Converter.toInt(value);
                    return value;
                case "ParentItem":
                    parentItem = (ListLevel) value;
                    return value;
                case "Format":
                    format = (ListFormat) value;
                    return value;
                default:
                    break;
            }
        }

        if (callSuper)
        {
            return super.setProperty(name, value, refID);
        }

        throw new NullPointerException();
    }

    @Override
    public Object getProperty(String name, boolean setRefID, boolean getRefID, boolean wrapChildrenList)
    {
        boolean callSuper = true;
        if (name != null)
        {
            switch (name)
            {
                case "HasBreadCrumbs":
                    return hasBreadCrumbs;
                case "Hanging":
                    return hanging;
                case "getLastParentLevel":
                    return new DynamicMethod(this, "getLastParentLevel");
                case "IsDefault":
                    return isDefault;
                case "equals":
                    return new DynamicMethod(this, "equals");
                case "PageNumber":
                    return pageNumber;
                case "getParentLevelText":
                    return new DynamicMethod(this, "getParentLevelText");
                case "EndingSymbol":
                    return endingSymbol;
                case "isParentsAreEquals":
                    return new DynamicMethod(this, "isParentsAreEquals");
                case "IsFirst":
                    return isFirst;
                case "isNextTo":
                    return new DynamicMethod(this, "isNextTo");
                case "hasSameLevel":
                    return new DynamicMethod(this, "hasSameLevel");
                case "CustomBulletMark":
                    return customBulletMark;
                case "Left":
                    return left;
                case "Color":
                    return color;
                case "Level":
                    return level;
                case "Start":
                    return start;
                case "Value":
                    return value;
                case "isParentNextTo":
                    return new DynamicMethod(this, "isParentNextTo");
                case "isParentOf":
                    return new DynamicMethod(this, "isParentOf");
                case "FontName":
                    return fontName;
                case "FontSize":
                    return fontSize;
                case "ParentLevels":
                    return parentLevels;
                case "ListStyleIndex":
                    return listStyleIndex;
                case "ParentItem":
                    return parentItem;
                case "Format":
                    return format;
                default:
                    break;
            }
        }

        if (callSuper)
        {
            return super.getProperty(name, setRefID, getRefID, wrapChildrenList);
        }

        throw new NullPointerException();
    }

    @Override
    public double getDoubleProperty(String name, boolean setRefID, boolean getRefID)
    {
        boolean callSuper = true;
        if (name != null)
        {
            switch (name)
            {
                case "Hanging":
                    return hanging;
                case "PageNumber":
                    return pageNumber;
                case "Left":
                    return left;
                case "Level":
                    return level;
                case "Start":
                    return start;
                case "FontSize":
                    return fontSize;
                case "ListStyleIndex":
                    return listStyleIndex;
                default:
                    break;
            }
        }

        if (callSuper)
        {
            return super.getDoubleProperty(name, setRefID, getRefID);
        }

        throw new NullPointerException();
    }

    @Override
    public Object invokeMethod(String name, Object[] args)
    {
        boolean callSuper = true;
        if (name != null)
        {
            switch (name)
            {
                case "getLastParentLevel":
                    return getLastParentLevel();
                case "equals":
                    return equals((ListLevel) args[0]);
                case "getParentLevelText":
                    return getParentLevelText();
                case "isParentsAreEquals":
                    return isParentsAreEquals((ListLevel) args[0]);
                case "isNextTo":
                    return isNextTo((ListLevel) args[0]);
                case "hasSameLevel":
                    return hasSameLevel((ListLevel) args[0]);
                case "isParentNextTo":
                    return isParentNextTo((ListLevel) args[0]);
                case "isParentOf":
                    return isParentOf((ListLevel) args[0]);
                default:
                    break;
            }
        }

        if (callSuper)
        {
            return super.invokeMethod(name, args);
        }

        throw new NullPointerException();
    }

    @Override
    public void registerPropertyNames(ObjectList<String> names)
    {
        names.add("Start");
        names.add("ParentItem");
        names.add("ParentLevels");
        names.add("Value");
        names.add("EndingSymbol");
        names.add("Format");
        names.add("PageNumber");
        names.add("FontName");
        names.add("CustomBulletMark");
        names.add("ListStyleIndex");
        names.add("FontSize");
        names.add("Color");
        names.add("IsDefault");
        names.add("IsFirst");
        names.add("HasBreadCrumbs");
        names.add("Left");
        names.add("Hanging");
        names.add("Level");
        super.registerPropertyNames(names);
    }
}
