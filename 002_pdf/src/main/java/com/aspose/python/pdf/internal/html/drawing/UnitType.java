/*
 * Defines a fixed set of CSS-style measurement units as shared instances, each with a category
 * code, a power-of-ten multiplier and a fraction unit it refers to. The public constants are
 * filled during class initialization through get. get builds a table of factories when it is first
 * needed, runs the factory for the requested key and caches the result in units under the
 * lower-cased name. A factory calls get for its fraction unit, so that unit is created and cached
 * first. Because each unit exists only once, equality is reference identity, and to_UnitType maps
 * a name back to the cached instance.
 */
package com.aspose.python.pdf.internal.html.drawing;

import com.aspose.python.pdf.internal.delegates.LazyValue;
import com.aspose.python.pdf.internal.delegates.ValueFactory;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.ms.System.IEquatable;
import com.aspose.python.pdf.internal.ms.System.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;

public class UnitType implements IEquatable<UnitType>
{
    /**
     * Category codes stored in each unit's category field; the initializers choose among them to
     * group units by kind.
     */
    public static final byte EMPTY = 0;
    public static final byte FONT_RELATIVE = 1;
    public static final byte VIEWPORT_PERCENTAGE_UNIT = 2;
    public static final byte ABSOLUTE_LENGTH_UNIT = 3;
    public static final byte ANGLE_UNIT = 4;
    public static final byte DURATION_UNIT = 5;
    public static final byte FREQUENCY_UNIT = 6;
    public static final byte RESOLUTION_UNIT = 7;
    public static final byte PERCENTAGE_UNIT = 8;
    public static final byte NUMBER_UNIT = 9;
    public static final byte AUTO_UNIT = 10;

    /**
     * Must be declared before the constants below, because static fields initialize in textual
     * order and get writes into this map while those constants are being set.
     */
    private static final HashDictionary<String, UnitType> units = new HashDictionary<String, UnitType>();

    /**
     * Powers of ten selected by index in the constructor. pt uses index 4 (10000); deg, hz, dpi
     * and % use index 3 (1000); every other unit uses index 0 (1). An index above 5 would throw
     * ArrayIndexOutOfBoundsException. Like units, this array must be declared before the
     * constants.
     */
    private static final int[] multiplier = new int[] { 1, 10, 100, 1000, 10000, 100000 };
    /**
     * Left null by static initialization and built by getInitialization on the first call to get.
     */
    private static HashDictionary<String, LazyValue<UnitType>> initialization;
    /**
     * Each call creates and caches its unit on first use. For example, get("em") first caches pt
     * through em's factory, so the later PT constant receives that same instance.
     */
    public static final UnitType EM = get("em");
    public static final UnitType EX = get("ex");
    public static final UnitType CH = get("ch");
    public static final UnitType REM = get("rem");
    public static final UnitType VW = get("vw");
    public static final UnitType VH = get("vh");
    public static final UnitType VMIN = get("vmin");
    public static final UnitType VMAX = get("vmax");
    public static final UnitType CM = get("cm");
    public static final UnitType MM = get("mm");
    public static final UnitType Q = get("q");
    public static final UnitType IN = get("in");
    public static final UnitType PC = get("pc");
    public static final UnitType PT = get("pt");
    public static final UnitType PX = get("px");
    public static final UnitType DEG = get("deg");
    public static final UnitType GRAD = get("grad");
    public static final UnitType RAD = get("rad");
    public static final UnitType TURN = get("turn");
    public static final UnitType S = get("s");
    public static final UnitType MS = get("ms");
    public static final UnitType HZ = get("hz");
    public static final UnitType K_HZ = get("kHz");
    public static final UnitType DPI = get("dpi");
    public static final UnitType DPCM = get("dpcm");
    public static final UnitType DPPX = get("dppx");
    public static final UnitType AUTO = get("auto");
    public static final UnitType PERCENTAGE = get("%");
    public static final UnitType INTEGER = get("integer");
    public static final UnitType REAL = get("real");


    /**
     * The constructor always overwrites this value, so it is null for the integer and real units.
     */
    private String name = StringHelper.EMPTY;
    private byte category;
    private int multiplierValue;
    /**
     * Points to the instance itself when no fraction is given. Examples are em to pt, grad to deg,
     * s to ms, kHz to hz and dpcm to dpi.
     */
    private UnitType fraction;

    /**
     * A null fraction makes the unit its own fraction. The multiplier argument is an index into
     * the multiplier array, not the multiplier value itself.
     */
    private UnitType(String name, byte category, UnitType fraction, int multiplier)
    {
        this.name = name;
        setFraction(fraction == null ? this : fraction);
        setCategory(category);
        setMultiplier(UnitType.multiplier[multiplier]);
    }

    private UnitType(String name, byte category, UnitType fraction)
    {
        this(name, category, fraction, 0);
    }

    private UnitType(String name, byte category, int multiplier)
    {
        this(name, category, (UnitType)null, multiplier);
    }

    private UnitType(String name, byte category)
    {
        this(name, category, (UnitType)null);
    }

    /**
     * Passes a null name, which to_String and toString then return.
     */
    private UnitType(byte category)
    {
        this(null, category);
    }

    /**
     * Because equals compares references, this returns true only for the same instance or for two
     * nulls.
     */
    public static boolean op_Equality(UnitType value1, UnitType value2)
    {
        // If both are null, or both are same instance, return true.
        if (ObjectHelper.referenceEquals(value1, value2))
        {
            return true;
        }

        // If one is null, but not both, return false.
        if (ObjectHelper.referenceEquals(value1, null))
        {
            return false;
        }

        return value1.equals(value2);
    }

    public static boolean op_Inequality(UnitType value1, UnitType value2)
    {
        return !(op_Equality(value1, value2));
    }

    /**
     * Lowercases the input before lookup, so "KHZ" or "kHz" both find the hz-based kilohertz unit.
     * It looks only in the units cache, which holds every unit by the time class initialization
     * has finished; any other name throws ArgumentException2.
     */
    public static UnitType to_UnitType(String value)
    {
        value = StringHelper.toLower(value);
        if (units.containsKey(value))
        {
            return units.get_Item(value);
        }

        throw new ArgumentException2(StringHelper.format("Specified unit \'{0}\' is not supported.", new Object[] { value }));
    }

    /**
     * Returns null for integer and real, and dereferencing a null value throws
     * NullPointerException.
     */
    public static String to_String(UnitType value)
    {
        return value.name;
    }

    // Creates the unit on first lookup and caches it by its lower-cased name.
    private static UnitType get(String key)
    {
        // Lowercasing makes "kHz" match the "khz" initializer key, while the unit keeps "kHz" as
        // its display name.
        key = StringHelper.toLower(key);
        if (!units.containsKey(key))
        {
            // The factory may call get again for its fraction unit, which adds that entry before
            // this one. For example, get("em") stores "pt" and then "em".
            units.set_Item(key, getInitialization().get_Item(key).getValue());
        }

        return units.get_Item(key);
    }

    /**
     * There is no locking here. get is private and is reached only from static initializers and
     * the factories they run, so every call happens during class initialization, which the JVM
     * runs once on a single thread.
     */
    private static HashDictionary<String, LazyValue<UnitType>> getInitialization()
    {
        if (initialization == null)
        {
            initialization = getUnitInitialization();
        }
        return initialization;
    }

    /**
     * Registers one factory for each of the 30 constants, keyed by lower-cased name. A factory
     * runs only when get first asks for its key.
     */
    private static HashDictionary<String, LazyValue<UnitType>> getUnitInitialization()
    {
        HashDictionary<String, LazyValue<UnitType>> initializers = new HashDictionary<String, LazyValue<UnitType>>();

        //@formatter:off

        initializers.addItem("em", new LazyValue<UnitType>(new ValueFactory<UnitType>() {
            @Override
            public UnitType invoke() {
                return new UnitType("em", FONT_RELATIVE, UnitType.get("pt"));
            }
        }));
        initializers.addItem("ex", new LazyValue<UnitType>(new ValueFactory<UnitType>() {
            @Override
            public UnitType invoke() {
                return new UnitType("ex", FONT_RELATIVE, UnitType.get("pt"));
            }
        }));
        initializers.addItem("ch", new LazyValue<UnitType>(new ValueFactory<UnitType>() {
            @Override
            public UnitType invoke() {
                return new UnitType("ch", FONT_RELATIVE, UnitType.get("pt"));
            }
        }));
        initializers.addItem("rem", new LazyValue<UnitType>(new ValueFactory<UnitType>() {
            @Override
            public UnitType invoke() {
                return new UnitType("rem", FONT_RELATIVE, UnitType.get("pt"));
            }
        }));
        initializers.addItem("vw", new LazyValue<UnitType>(new ValueFactory<UnitType>() {
            @Override
            public UnitType invoke() {
                return new UnitType("vw", VIEWPORT_PERCENTAGE_UNIT, UnitType.get("pt"));
            }
        }));
        initializers.addItem("vh", new LazyValue<UnitType>(new ValueFactory<UnitType>() {
            @Override
            public UnitType invoke() {
                return new UnitType("vh", VIEWPORT_PERCENTAGE_UNIT, UnitType.get("pt"));
            }
        }));
        initializers.addItem("vmin", new LazyValue<UnitType>(new ValueFactory<UnitType>() {
            @Override
            public UnitType invoke() {
                return new UnitType("vmin", VIEWPORT_PERCENTAGE_UNIT, UnitType.get("pt"));
            }
        }));
        initializers.addItem("vmax", new LazyValue<UnitType>(new ValueFactory<UnitType>() {
            @Override
            public UnitType invoke() {
                return new UnitType("vmax", VIEWPORT_PERCENTAGE_UNIT, UnitType.get("pt"));
            }
        }));
        initializers.addItem("cm", new LazyValue<UnitType>(new ValueFactory<UnitType>() {
            @Override
            public UnitType invoke() {
                return new UnitType("cm", ABSOLUTE_LENGTH_UNIT, UnitType.get("pt"));
            }
        }));
        initializers.addItem("mm", new LazyValue<UnitType>(new ValueFactory<UnitType>() {
            @Override
            public UnitType invoke() {
                return new UnitType("mm", ABSOLUTE_LENGTH_UNIT, UnitType.get("pt"));
            }
        }));
        initializers.addItem("q", new LazyValue<UnitType>(new ValueFactory<UnitType>() {
            @Override
            public UnitType invoke() {
                return new UnitType("q", ABSOLUTE_LENGTH_UNIT, UnitType.get("pt"));
            }
        }));
        initializers.addItem("in", new LazyValue<UnitType>(new ValueFactory<UnitType>() {
            @Override
            public UnitType invoke() {
                return new UnitType("in", ABSOLUTE_LENGTH_UNIT, UnitType.get("pt"));
            }
        }));
        initializers.addItem("pc", new LazyValue<UnitType>(new ValueFactory<UnitType>() {
            @Override
            public UnitType invoke() {
                return new UnitType("pc", ABSOLUTE_LENGTH_UNIT, UnitType.get("pt"));
            }
        }));
        initializers.addItem("pt", new LazyValue<UnitType>(new ValueFactory<UnitType>() {
            @Override
            public UnitType invoke() {
                // pt is its own fraction and takes multiplier index 4, giving 10000.
                return new UnitType("pt", ABSOLUTE_LENGTH_UNIT, 4);
            }
        }));
        initializers.addItem("px", new LazyValue<UnitType>(new ValueFactory<UnitType>() {
            @Override
            public UnitType invoke() {
                return new UnitType("px", ABSOLUTE_LENGTH_UNIT, UnitType.get("pt"));
            }
        }));
        initializers.addItem("deg", new LazyValue<UnitType>(new ValueFactory<UnitType>() {
            @Override
            public UnitType invoke() {
                // deg is its own fraction and takes multiplier index 3, giving 1000. grad, rad and
                // turn refer to it.
                return new UnitType("deg", ANGLE_UNIT, 3);
            }
        }));
        initializers.addItem("grad", new LazyValue<UnitType>(new ValueFactory<UnitType>() {
            @Override
            public UnitType invoke() {
                return new UnitType("grad", ANGLE_UNIT, UnitType.get("deg"));
            }
        }));
        initializers.addItem("rad", new LazyValue<UnitType>(new ValueFactory<UnitType>() {
            @Override
            public UnitType invoke() {
                return new UnitType("rad", ANGLE_UNIT, UnitType.get("deg"));
            }
        }));
        initializers.addItem("turn", new LazyValue<UnitType>(new ValueFactory<UnitType>() {
            @Override
            public UnitType invoke() {
                return new UnitType("turn", ANGLE_UNIT, UnitType.get("deg"));
            }
        }));
        initializers.addItem("s", new LazyValue<UnitType>(new ValueFactory<UnitType>() {
            @Override
            public UnitType invoke() {
                // s refers to ms, which has multiplier 1 and is its own fraction.
                return new UnitType("s", DURATION_UNIT, UnitType.get("ms"));
            }
        }));
        initializers.addItem("ms", new LazyValue<UnitType>(new ValueFactory<UnitType>() {
            @Override
            public UnitType invoke() {
                return new UnitType("ms", DURATION_UNIT);
            }
        }));
        initializers.addItem("hz", new LazyValue<UnitType>(new ValueFactory<UnitType>() {
            @Override
            public UnitType invoke() {
                return new UnitType("hz", FREQUENCY_UNIT, 3);
            }
        }));
        initializers.addItem("khz", new LazyValue<UnitType>(new ValueFactory<UnitType>() {
            @Override
            public UnitType invoke() {
                // The display name keeps its mixed case, but the registry key and the lookup key
                // are both "khz".
                return new UnitType("kHz", FREQUENCY_UNIT, UnitType.get("hz"));
            }
        }));
        initializers.addItem("dpi", new LazyValue<UnitType>(new ValueFactory<UnitType>() {
            @Override
            public UnitType invoke() {
                return new UnitType("dpi", RESOLUTION_UNIT, 3);
            }
        }));
        initializers.addItem("dpcm", new LazyValue<UnitType>(new ValueFactory<UnitType>() {
            @Override
            public UnitType invoke() {
                return new UnitType("dpcm", RESOLUTION_UNIT, UnitType.get("dpi"));
            }
        }));
        initializers.addItem("dppx", new LazyValue<UnitType>(new ValueFactory<UnitType>() {
            @Override
            public UnitType invoke() {
                return new UnitType("dppx", RESOLUTION_UNIT, UnitType.get("dpi"));
            }
        }));
        initializers.addItem("%", new LazyValue<UnitType>(new ValueFactory<UnitType>() {
            @Override
            public UnitType invoke() {
                return new UnitType("%", PERCENTAGE_UNIT, 3);
            }
        }));
        initializers.addItem("integer", new LazyValue<UnitType>(new ValueFactory<UnitType>() {
            @Override
            public UnitType invoke() {
                // integer and real are built the same way but remain separate instances, so
                // op_Equality(INTEGER, REAL) is false. Both have a null name and are their own
                // fraction.
                return new UnitType(NUMBER_UNIT);
            }
        }));
        initializers.addItem("real", new LazyValue<UnitType>(new ValueFactory<UnitType>() {
            @Override
            public UnitType invoke() {
                return new UnitType(NUMBER_UNIT);
            }
        }));
        initializers.addItem("auto", new LazyValue<UnitType>(new ValueFactory<UnitType>() {
            @Override
            public UnitType invoke() {
                // auto has multiplier 1 and is its own fraction.
                return new UnitType("auto", AUTO_UNIT);
            }
        }));
        //@formatter:on

        return initializers;
    }

    /**
     * Returns one of the byte codes declared at the top of the class.
     */
    public byte getCategory()
    {
        return category;
    }

    private void setCategory(byte value)
    {
        category = value;
    }

    /**
     * Returns the power of ten taken from the multiplier array, not the index passed to the
     * constructor.
     */
    public int getMultiplier()
    {
        return multiplierValue;
    }

    private void setMultiplier(int value)
    {
        multiplierValue = value;
    }

    /**
     * Never null, because the constructor substitutes the instance itself when no fraction is
     * given.
     */
    public UnitType getFraction()
    {
        return fraction;
    }

    private void setFraction(UnitType value)
    {
        fraction = value;
    }

    @Override
    public boolean equals(Object obj)
    {
        // Converts obj with TypeHelper.asType and passes the result to the typed overload.
        return equals(TypeHelper.asType(obj, UnitType.class));
    }

    public boolean equals(UnitType other)
    {
        // Identity is the only test here; name, category and fraction are not compared.
        if (ObjectHelper.referenceEquals(null, other))
        {
            return false;
        }

        return ObjectHelper.referenceEquals(this, other);
    }

    @Override
    public int hashCode()
    {
        // Uses Object's identity hash, which matches the reference-based equals.
        return super.hashCode();
    }

    @Override
    public String toString()
    {
        // Returns the stored name, which is null for integer and real.
        return name;
    }
}
