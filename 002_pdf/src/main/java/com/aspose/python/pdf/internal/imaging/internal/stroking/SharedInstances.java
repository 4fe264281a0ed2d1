package com.aspose.python.pdf.internal.imaging.internal.stroking;

/**
 * Class to store shared instances of Pen class.
*/
public final class SharedInstances{

	// Lazily created shared pens, each marked as not mutable

	private static Pen entry1;

	/**
	 * Each entry field is read and written only by the getter with the same number, and there is
	 * one getter per field, 141 in all. A field stays null until its getter first runs, so no Pen
	 * or brush is built for an entry that is never requested.
	 */
	private static Pen entry2;

	private static Pen entry3;

	private static Pen entry4;

	private static Pen entry5;

	private static Pen entry6;

	private static Pen entry7;

	private static Pen entry8;

	private static Pen entry9;

	private static Pen entry10;

	private static Pen entry11;

	private static Pen entry12;

	private static Pen entry13;

	private static Pen entry14;

	private static Pen entry15;

	private static Pen entry16;

	private static Pen entry17;

	private static Pen entry18;

	private static Pen entry19;

	private static Pen entry20;

	private static Pen entry21;

	private static Pen entry22;

	private static Pen entry23;

	private static Pen entry24;

	private static Pen entry25;

	private static Pen entry26;

	private static Pen entry27;

	private static Pen entry28;

	private static Pen entry29;

	private static Pen entry30;

	private static Pen entry31;

	private static Pen entry32;

	private static Pen entry33;

	private static Pen entry34;

	private static Pen entry35;

	private static Pen entry36;

	private static Pen entry37;

	private static Pen entry38;

	private static Pen entry39;

	private static Pen entry40;

	private static Pen entry41;

	private static Pen entry42;

	private static Pen entry43;

	private static Pen entry44;

	private static Pen entry45;

	private static Pen entry46;

	private static Pen entry47;

	private static Pen entry48;

	private static Pen entry49;

	private static Pen entry50;

	private static Pen entry51;

	private static Pen entry52;

	private static Pen entry53;

	private static Pen entry54;

	private static Pen entry55;

	private static Pen entry56;

	private static Pen entry57;

	private static Pen entry58;

	private static Pen entry59;

	private static Pen entry60;

	private static Pen entry61;

	private static Pen entry62;

	private static Pen entry63;

	private static Pen entry64;

	private static Pen entry65;

	private static Pen entry66;

	private static Pen entry67;

	private static Pen entry68;

	private static Pen entry69;

	private static Pen entry70;

	private static Pen entry71;

	private static Pen entry72;

	private static Pen entry73;

	private static Pen entry74;

	private static Pen entry75;

	private static Pen entry76;

	private static Pen entry77;

	private static Pen entry78;

	private static Pen entry79;

	private static Pen entry80;

	private static Pen entry81;

	private static Pen entry82;

	private static Pen entry83;

	private static Pen entry84;

	private static Pen entry85;

	private static Pen entry86;

	private static Pen entry87;

	private static Pen entry88;

	private static Pen entry89;

	private static Pen entry90;

	private static Pen entry91;

	private static Pen entry92;

	private static Pen entry93;

	private static Pen entry94;

	private static Pen entry95;

	private static Pen entry96;

	private static Pen entry97;

	private static Pen entry98;

	private static Pen entry99;

	private static Pen entry100;

	private static Pen entry101;

	private static Pen entry102;

	private static Pen entry103;

	private static Pen entry104;

	private static Pen entry105;

	private static Pen entry106;

	private static Pen entry107;

	private static Pen entry108;

	private static Pen entry109;

	private static Pen entry110;

	private static Pen entry111;

	private static Pen entry112;

	private static Pen entry113;

	private static Pen entry114;

	private static Pen entry115;

	private static Pen entry116;

	private static Pen entry117;

	private static Pen entry118;

	private static Pen entry119;

	private static Pen entry120;

	private static Pen entry121;

	private static Pen entry122;

	private static Pen entry123;

	private static Pen entry124;

	private static Pen entry125;

	private static Pen entry126;

	private static Pen entry127;

	private static Pen entry128;

	private static Pen entry129;

	private static Pen entry130;

	private static Pen entry131;

	private static Pen entry132;

	private static Pen entry133;

	private static Pen entry134;

	private static Pen entry135;

	private static Pen entry136;

	private static Pen entry137;

	private static Pen entry138;

	private static Pen entry139;

	private static Pen entry140;

	private static Pen entry141;

	/**
	 * The class holds only static state and static getters, so the private constructor keeps it
	 * from being instantiated; it is also final, so it cannot be subclassed.
	 */
	private SharedInstances()
	{
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry1()
	{
			// The first call builds the pen and stores it. Every later call skips this block and
			// returns that same object, so all callers of one getter share one instance and
			// compare equal with ==.
			if (entry1 == null)
			{
				// The getter number and the color number follow a fixed offset over most of the
				// range: getEntryN uses namedColor(N + 17). For example, getEntry1 uses 1 + 17 =
				// 18. Entries 68, 69 and 134 to 141 depart from this offset, as noted at those
				// getters. Check the color call itself rather than assuming the offset when adding
				// or moving an entry.
				entry1 = new Pen(NamedColors.namedColor18().toBrush());
				// The flag is cleared right after construction, before the first return, so the
				// first caller already receives a pen marked not mutable. Nothing in this class
				// sets it back to true.
				entry1.mutable = false;
			}
			// The field is written only by the block above, so once the pen has been built this
			// returns it with no further work.
			return entry1;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry2()
	{
			if (entry2 == null)
			{
				entry2 = new Pen(NamedColors.namedColor19().toBrush());
				entry2.mutable = false;
			}
			return entry2;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry3()
	{
			if (entry3 == null)
			{
				entry3 = new Pen(NamedColors.namedColor20().toBrush());
				entry3.mutable = false;
			}
			return entry3;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry4()
	{
			if (entry4 == null)
			{
				entry4 = new Pen(NamedColors.namedColor21().toBrush());
				entry4.mutable = false;
			}
			return entry4;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry5()
	{
			if (entry5 == null)
			{
				entry5 = new Pen(NamedColors.namedColor22().toBrush());
				entry5.mutable = false;
			}
			return entry5;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry6()
	{
			if (entry6 == null)
			{
				entry6 = new Pen(NamedColors.namedColor23().toBrush());
				entry6.mutable = false;
			}
			return entry6;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry7()
	{
			if (entry7 == null)
			{
				entry7 = new Pen(NamedColors.namedColor24().toBrush());
				entry7.mutable = false;
			}
			return entry7;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry8()
	{
			if (entry8 == null)
			{
				entry8 = new Pen(NamedColors.namedColor25().toBrush());
				entry8.mutable = false;
			}
			return entry8;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry9()
	{
			if (entry9 == null)
			{
				entry9 = new Pen(NamedColors.namedColor26().toBrush());
				entry9.mutable = false;
			}
			return entry9;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry10()
	{
			if (entry10 == null)
			{
				entry10 = new Pen(NamedColors.namedColor27().toBrush());
				entry10.mutable = false;
			}
			return entry10;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry11()
	{
			if (entry11 == null)
			{
				entry11 = new Pen(NamedColors.namedColor28().toBrush());
				entry11.mutable = false;
			}
			return entry11;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry12()
	{
			if (entry12 == null)
			{
				entry12 = new Pen(NamedColors.namedColor29().toBrush());
				entry12.mutable = false;
			}
			return entry12;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry13()
	{
			if (entry13 == null)
			{
				entry13 = new Pen(NamedColors.namedColor30().toBrush());
				entry13.mutable = false;
			}
			return entry13;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry14()
	{
			if (entry14 == null)
			{
				entry14 = new Pen(NamedColors.namedColor31().toBrush());
				entry14.mutable = false;
			}
			return entry14;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry15()
	{
			if (entry15 == null)
			{
				entry15 = new Pen(NamedColors.namedColor32().toBrush());
				entry15.mutable = false;
			}
			return entry15;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry16()
	{
			if (entry16 == null)
			{
				entry16 = new Pen(NamedColors.namedColor33().toBrush());
				entry16.mutable = false;
			}
			return entry16;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry17()
	{
			if (entry17 == null)
			{
				entry17 = new Pen(NamedColors.namedColor34().toBrush());
				entry17.mutable = false;
			}
			return entry17;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry18()
	{
			if (entry18 == null)
			{
				entry18 = new Pen(NamedColors.namedColor35().toBrush());
				entry18.mutable = false;
			}
			return entry18;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry19()
	{
			if (entry19 == null)
			{
				entry19 = new Pen(NamedColors.namedColor36().toBrush());
				entry19.mutable = false;
			}
			return entry19;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry20()
	{
			if (entry20 == null)
			{
				entry20 = new Pen(NamedColors.namedColor37().toBrush());
				entry20.mutable = false;
			}
			return entry20;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry21()
	{
			if (entry21 == null)
			{
				entry21 = new Pen(NamedColors.namedColor38().toBrush());
				entry21.mutable = false;
			}
			return entry21;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry22()
	{
			if (entry22 == null)
			{
				entry22 = new Pen(NamedColors.namedColor39().toBrush());
				entry22.mutable = false;
			}
			return entry22;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry23()
	{
			if (entry23 == null)
			{
				entry23 = new Pen(NamedColors.namedColor40().toBrush());
				entry23.mutable = false;
			}
			return entry23;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry24()
	{
			if (entry24 == null)
			{
				entry24 = new Pen(NamedColors.namedColor41().toBrush());
				entry24.mutable = false;
			}
			return entry24;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry25()
	{
			if (entry25 == null)
			{
				entry25 = new Pen(NamedColors.namedColor42().toBrush());
				entry25.mutable = false;
			}
			return entry25;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry26()
	{
			if (entry26 == null)
			{
				entry26 = new Pen(NamedColors.namedColor43().toBrush());
				entry26.mutable = false;
			}
			return entry26;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry27()
	{
			if (entry27 == null)
			{
				entry27 = new Pen(NamedColors.namedColor44().toBrush());
				entry27.mutable = false;
			}
			return entry27;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry28()
	{
			if (entry28 == null)
			{
				entry28 = new Pen(NamedColors.namedColor45().toBrush());
				entry28.mutable = false;
			}
			return entry28;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry29()
	{
			if (entry29 == null)
			{
				entry29 = new Pen(NamedColors.namedColor46().toBrush());
				entry29.mutable = false;
			}
			return entry29;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry30()
	{
			if (entry30 == null)
			{
				entry30 = new Pen(NamedColors.namedColor47().toBrush());
				entry30.mutable = false;
			}
			return entry30;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry31()
	{
			if (entry31 == null)
			{
				entry31 = new Pen(NamedColors.namedColor48().toBrush());
				entry31.mutable = false;
			}
			return entry31;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry32()
	{
			if (entry32 == null)
			{
				entry32 = new Pen(NamedColors.namedColor49().toBrush());
				entry32.mutable = false;
			}
			return entry32;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry33()
	{
			if (entry33 == null)
			{
				entry33 = new Pen(NamedColors.namedColor50().toBrush());
				entry33.mutable = false;
			}
			return entry33;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry34()
	{
			if (entry34 == null)
			{
				entry34 = new Pen(NamedColors.namedColor51().toBrush());
				entry34.mutable = false;
			}
			return entry34;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry35()
	{
			if (entry35 == null)
			{
				entry35 = new Pen(NamedColors.namedColor52().toBrush());
				entry35.mutable = false;
			}
			return entry35;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry36()
	{
			if (entry36 == null)
			{
				entry36 = new Pen(NamedColors.namedColor53().toBrush());
				entry36.mutable = false;
			}
			return entry36;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry37()
	{
			if (entry37 == null)
			{
				entry37 = new Pen(NamedColors.namedColor54().toBrush());
				entry37.mutable = false;
			}
			return entry37;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry38()
	{
			if (entry38 == null)
			{

				entry38 = new Pen(NamedColors.namedColor55().toBrush());
				entry38.mutable = false;
			}
			return entry38;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry39()
	{
			if (entry39 == null)
			{
				entry39 = new Pen(NamedColors.namedColor56().toBrush());
				entry39.mutable = false;
			}
			return entry39;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry40()
	{
			if (entry40 == null)
			{
				entry40 = new Pen(NamedColors.namedColor57().toBrush());
				entry40.mutable = false;
			}
			return entry40;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry41()
	{
			if (entry41 == null)
			{
				entry41 = new Pen(NamedColors.namedColor58().toBrush());
				entry41.mutable = false;
			}
			return entry41;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry42()
	{
			if (entry42 == null)
			{
				entry42 = new Pen(NamedColors.namedColor59().toBrush());
				entry42.mutable = false;
			}
			return entry42;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry43()
	{
			if (entry43 == null)
			{
				entry43 = new Pen(NamedColors.namedColor60().toBrush());
				entry43.mutable = false;
			}
			return entry43;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry44()
	{
			if (entry44 == null)
			{
				entry44 = new Pen(NamedColors.namedColor61().toBrush());
				entry44.mutable = false;
			}
			return entry44;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry45()
	{
			if (entry45 == null)
			{
				entry45 = new Pen(NamedColors.namedColor62().toBrush());
				entry45.mutable = false;
			}
			return entry45;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry46()
	{
			if (entry46 == null)
			{
				entry46 = new Pen(NamedColors.namedColor63().toBrush());
				entry46.mutable = false;
			}
			return entry46;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry47()
	{
			if (entry47 == null)
			{
				entry47 = new Pen(NamedColors.namedColor64().toBrush());
				entry47.mutable = false;
			}
			return entry47;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry48()
	{
			if (entry48 == null)
			{
				entry48 = new Pen(NamedColors.namedColor65().toBrush());
				entry48.mutable = false;
			}
			return entry48;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry49()
	{
			if (entry49 == null)
			{
				entry49 = new Pen(NamedColors.namedColor66().toBrush());
				entry49.mutable = false;
			}
			return entry49;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry50()
	{
			if (entry50 == null)
			{
				entry50 = new Pen(NamedColors.namedColor67().toBrush());
				entry50.mutable = false;
			}
			return entry50;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry51()
	{
			if (entry51 == null)
			{
				entry51 = new Pen(NamedColors.namedColor68().toBrush());
				entry51.mutable = false;
			}
			return entry51;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry52()
	{
			if (entry52 == null)
			{
				entry52 = new Pen(NamedColors.namedColor69().toBrush());
				entry52.mutable = false;
			}
			return entry52;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry53()
	{
			if (entry53 == null)
			{
				entry53 = new Pen(NamedColors.namedColor70().toBrush());
				entry53.mutable = false;
			}
			return entry53;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry54()
	{
			if (entry54 == null)
			{
				entry54 = new Pen(NamedColors.namedColor71().toBrush());
				entry54.mutable = false;
			}
			return entry54;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry55()
	{
			if (entry55 == null)
			{
				entry55 = new Pen(NamedColors.namedColor72().toBrush());
				entry55.mutable = false;
			}
			return entry55;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry56()
	{
			if (entry56 == null)
			{
				entry56 = new Pen(NamedColors.namedColor73().toBrush());
				entry56.mutable = false;
			}
			return entry56;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry57()
	{
			if (entry57 == null)
			{
				entry57 = new Pen(NamedColors.namedColor74().toBrush());
				entry57.mutable = false;
			}
			return entry57;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry58()
	{
			if (entry58 == null)
			{
				entry58 = new Pen(NamedColors.namedColor75().toBrush());
				entry58.mutable = false;
			}
			return entry58;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry59()
	{
			if (entry59 == null)
			{
				entry59 = new Pen(NamedColors.namedColor76().toBrush());
				entry59.mutable = false;
			}
			return entry59;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry60()
	{
			if (entry60 == null)
			{
				entry60 = new Pen(NamedColors.namedColor77().toBrush());
				entry60.mutable = false;
			}
			return entry60;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry61()
	{
			if (entry61 == null)
			{
				entry61 = new Pen(NamedColors.namedColor78().toBrush());
				entry61.mutable = false;
			}
			return entry61;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry62()
	{
			if (entry62 == null)
			{
				entry62 = new Pen(NamedColors.namedColor79().toBrush());
				entry62.mutable = false;
			}
			return entry62;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry63()
	{
			if (entry63 == null)
			{
				entry63 = new Pen(NamedColors.namedColor80().toBrush());
				entry63.mutable = false;
			}
			return entry63;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry64()
	{
			if (entry64 == null)
			{
				entry64 = new Pen(NamedColors.namedColor81().toBrush());
				entry64.mutable = false;
			}
			return entry64;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry65()
	{
			if (entry65 == null)
			{
				entry65 = new Pen(NamedColors.namedColor82().toBrush());
				entry65.mutable = false;
			}
			return entry65;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry66()
	{
			if (entry66 == null)
			{
				entry66 = new Pen(NamedColors.namedColor83().toBrush());
				entry66.mutable = false;
			}
			return entry66;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry67()
	{
			if (entry67 == null)
			{
				// getEntry67 is the last getter before the offset breaks: 67 + 17 = 84.
				entry67 = new Pen(NamedColors.namedColor84().toBrush());
				entry67.mutable = false;
			}
			return entry67;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry68()
	{
			if (entry68 == null)
			{
				// getEntry68 takes namedColor86, not 68 + 17 = 85. This getter and the next one
				// use the two colors in reverse order compared with the rest of the class.
				// Regenerating these getters by the N + 17 rule would swap which pen each of them
				// returns.
				entry68 = new Pen(NamedColors.namedColor86().toBrush());
				entry68.mutable = false;
			}
			return entry68;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry69()
	{
			if (entry69 == null)
			{
				// getEntry69 takes namedColor85, the color that the N + 17 rule would assign to
				// getEntry68. Keep it paired with the getter above when renumbering.
				entry69 = new Pen(NamedColors.namedColor85().toBrush());
				entry69.mutable = false;
			}
			return entry69;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry70()
	{
			if (entry70 == null)
			{
				// The N + 17 offset resumes here: 70 + 17 = 87. It holds through getEntry133.
				entry70 = new Pen(NamedColors.namedColor87().toBrush());
				entry70.mutable = false;
			}
			return entry70;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry71()
	{
			if (entry71 == null)
			{
				entry71 = new Pen(NamedColors.namedColor88().toBrush());
				entry71.mutable = false;
			}
			return entry71;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry72()
	{
			if (entry72 == null)
			{
				entry72 = new Pen(NamedColors.namedColor89().toBrush());
				entry72.mutable = false;
			}
			return entry72;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry73()
	{
			if (entry73 == null)
			{
				entry73 = new Pen(NamedColors.namedColor90().toBrush());
				entry73.mutable = false;
			}
			return entry73;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry74()
	{
			if (entry74 == null)
			{
				entry74 = new Pen(NamedColors.namedColor91().toBrush());
				entry74.mutable = false;
			}
			return entry74;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry75()
	{
			if (entry75 == null)
			{
				entry75 = new Pen(NamedColors.namedColor92().toBrush());
				entry75.mutable = false;
			}
			return entry75;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry76()
	{
			if (entry76 == null)
			{
				entry76 = new Pen(NamedColors.namedColor93().toBrush());
				entry76.mutable = false;
			}
			return entry76;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry77()
	{
			if (entry77 == null)
			{
				entry77 = new Pen(NamedColors.namedColor94().toBrush());
				entry77.mutable = false;
			}
			return entry77;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry78()
	{
			if (entry78 == null)
			{
				entry78 = new Pen(NamedColors.namedColor95().toBrush());
				entry78.mutable = false;
			}
			return entry78;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry79()
	{
			if (entry79 == null)
			{
				entry79 = new Pen(NamedColors.namedColor96().toBrush());
				entry79.mutable = false;
			}
			return entry79;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry80()
	{
			if (entry80 == null)
			{
				entry80 = new Pen(NamedColors.namedColor97().toBrush());
				entry80.mutable = false;
			}
			return entry80;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry81()
	{
			if (entry81 == null)
			{
				entry81 = new Pen(NamedColors.namedColor98().toBrush());
				entry81.mutable = false;
			}
			return entry81;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry82()
	{
			if (entry82 == null)
			{
				entry82 = new Pen(NamedColors.namedColor99().toBrush());
				entry82.mutable = false;
			}
			return entry82;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry83()
	{
			if (entry83 == null)
			{
				entry83 = new Pen(NamedColors.namedColor100().toBrush());
				entry83.mutable = false;
			}
			return entry83;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry84()
	{
			if (entry84 == null)
			{
				entry84 = new Pen(NamedColors.namedColor101().toBrush());
				entry84.mutable = false;
			}
			return entry84;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry85()
	{
			if (entry85 == null)
			{
				entry85 = new Pen(NamedColors.namedColor102().toBrush());
				entry85.mutable = false;
			}
			return entry85;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry86()
	{
			if (entry86 == null)
			{
				entry86 = new Pen(NamedColors.namedColor103().toBrush());
				entry86.mutable = false;
			}
			return entry86;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry87()
	{
			if (entry87 == null)
			{
				entry87 = new Pen(NamedColors.namedColor104().toBrush());
				entry87.mutable = false;
			}
			return entry87;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry88()
	{
			if (entry88 == null)
			{
				entry88 = new Pen(NamedColors.namedColor105().toBrush());
				entry88.mutable = false;
			}
			return entry88;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry89()
	{
			if (entry89 == null)
			{
				entry89 = new Pen(NamedColors.namedColor106().toBrush());
				entry89.mutable = false;
			}
			return entry89;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry90()
	{
			if (entry90 == null)
			{
				entry90 = new Pen(NamedColors.namedColor107().toBrush());
				entry90.mutable = false;
			}
			return entry90;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry91()
	{
			if (entry91 == null)
			{
				entry91 = new Pen(NamedColors.namedColor108().toBrush());
				entry91.mutable = false;
			}
			return entry91;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry92()
	{
			if (entry92 == null)
			{
				entry92 = new Pen(NamedColors.namedColor109().toBrush());
				entry92.mutable = false;
			}
			return entry92;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry93()
	{
			if (entry93 == null)
			{
				entry93 = new Pen(NamedColors.namedColor110().toBrush());
				entry93.mutable = false;
			}
			return entry93;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry94()
	{
			if (entry94 == null)
			{
				entry94 = new Pen(NamedColors.namedColor111().toBrush());
				entry94.mutable = false;
			}
			return entry94;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry95()
	{
			if (entry95 == null)
			{
				entry95 = new Pen(NamedColors.namedColor112().toBrush());
				entry95.mutable = false;
			}
			return entry95;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry96()
	{
			if (entry96 == null)
			{
				entry96 = new Pen(NamedColors.namedColor113().toBrush());
				entry96.mutable = false;
			}
			return entry96;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry97()
	{
			if (entry97 == null)
			{
				entry97 = new Pen(NamedColors.namedColor114().toBrush());
				entry97.mutable = false;
			}
			return entry97;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry98()
	{
			if (entry98 == null)
			{
				entry98 = new Pen(NamedColors.namedColor115().toBrush());
				entry98.mutable = false;
			}
			return entry98;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry99()
	{
			if (entry99 == null)
			{
				entry99 = new Pen(NamedColors.namedColor116().toBrush());
				entry99.mutable = false;
			}
			return entry99;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry100()
	{
			if (entry100 == null)
			{
				entry100 = new Pen(NamedColors.namedColor117().toBrush());
				entry100.mutable = false;
			}
			return entry100;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry101()
	{
			if (entry101 == null)
			{
				entry101 = new Pen(NamedColors.namedColor118().toBrush());
				entry101.mutable = false;
			}
			return entry101;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry102()
	{
			if (entry102 == null)
			{
				entry102 = new Pen(NamedColors.namedColor119().toBrush());
				entry102.mutable = false;
			}
			return entry102;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry103()
	{
			if (entry103 == null)
			{
				entry103 = new Pen(NamedColors.namedColor120().toBrush());
				entry103.mutable = false;
			}
			return entry103;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry104()
	{
			if (entry104 == null)
			{
				entry104 = new Pen(NamedColors.namedColor121().toBrush());
				entry104.mutable = false;
			}
			return entry104;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry105()
	{
			if (entry105 == null)
			{
				entry105 = new Pen(NamedColors.namedColor122().toBrush());
				entry105.mutable = false;
			}
			return entry105;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry106()
	{
			if (entry106 == null)
			{
				entry106 = new Pen(NamedColors.namedColor123().toBrush());
				entry106.mutable = false;
			}
			return entry106;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry107()
	{
			if (entry107 == null)
			{
				entry107 = new Pen(NamedColors.namedColor124().toBrush());
				entry107.mutable = false;
			}
			return entry107;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry108()
	{
			if (entry108 == null)
			{
				entry108 = new Pen(NamedColors.namedColor125().toBrush());
				entry108.mutable = false;
			}
			return entry108;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry109()
	{
			if (entry109 == null)
			{
				entry109 = new Pen(NamedColors.namedColor126().toBrush());
				entry109.mutable = false;
			}
			return entry109;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry110()
	{
			if (entry110 == null)
			{
				entry110 = new Pen(NamedColors.namedColor127().toBrush());
				entry110.mutable = false;
			}
			return entry110;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry111()
	{
			if (entry111 == null)
			{
				entry111 = new Pen(NamedColors.namedColor128().toBrush());
				entry111.mutable = false;
			}
			return entry111;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry112()
	{
			if (entry112 == null)
			{
				entry112 = new Pen(NamedColors.namedColor129().toBrush());
				entry112.mutable = false;
			}
			return entry112;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry113()
	{
			if (entry113 == null)
			{
				entry113 = new Pen(NamedColors.namedColor130().toBrush());
				entry113.mutable = false;
			}
			return entry113;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry114()
	{
			if (entry114 == null)
			{
				entry114 = new Pen(NamedColors.namedColor131().toBrush());
				entry114.mutable = false;
			}
			return entry114;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry115()
	{
			if (entry115 == null)
			{
				entry115 = new Pen(NamedColors.namedColor132().toBrush());
				entry115.mutable = false;
			}
			return entry115;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry116()
	{
			if (entry116 == null)
			{
				entry116 = new Pen(NamedColors.namedColor133().toBrush());
				entry116.mutable = false;
			}
			return entry116;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry117()
	{
			if (entry117 == null)
			{
				entry117 = new Pen(NamedColors.namedColor134().toBrush());
				entry117.mutable = false;
			}
			return entry117;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry118()
	{
			if (entry118 == null)
			{
				entry118 = new Pen(NamedColors.namedColor135().toBrush());
				entry118.mutable = false;
			}
			return entry118;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry119()
	{
			if (entry119 == null)
			{
				entry119 = new Pen(NamedColors.namedColor136().toBrush());
				entry119.mutable = false;
			}
			return entry119;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry120()
	{
			if (entry120 == null)
			{
				entry120 = new Pen(NamedColors.namedColor137().toBrush());
				entry120.mutable = false;
			}
			return entry120;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry121()
	{
			if (entry121 == null)
			{
				entry121 = new Pen(NamedColors.namedColor138().toBrush());
				entry121.mutable = false;
			}
			return entry121;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry122()
	{
			if (entry122 == null)
			{
				entry122 = new Pen(NamedColors.namedColor139().toBrush());
				entry122.mutable = false;
			}
			return entry122;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry123()
	{
			if (entry123 == null)
			{
				entry123 = new Pen(NamedColors.namedColor140().toBrush());
				entry123.mutable = false;
			}
			return entry123;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry124()
	{
			if (entry124 == null)
			{
				entry124 = new Pen(NamedColors.namedColor141().toBrush());
				entry124.mutable = false;
			}
			return entry124;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry125()
	{
			if (entry125 == null)
			{
				entry125 = new Pen(NamedColors.namedColor142().toBrush());
				entry125.mutable = false;
			}
			return entry125;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry126()
	{
			if (entry126 == null)
			{
				entry126 = new Pen(NamedColors.namedColor143().toBrush());
				entry126.mutable = false;
			}
			return entry126;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry127()
	{
			if (entry127 == null)
			{
				entry127 = new Pen(NamedColors.namedColor144().toBrush());
				entry127.mutable = false;
			}
			return entry127;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry128()
	{
			if (entry128 == null)
			{
				entry128 = new Pen(NamedColors.namedColor145().toBrush());
				entry128.mutable = false;
			}
			return entry128;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry129()
	{
			if (entry129 == null)
			{
				entry129 = new Pen(NamedColors.namedColor146().toBrush());
				entry129.mutable = false;
			}
			return entry129;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry130()
	{
			if (entry130 == null)
			{
				entry130 = new Pen(NamedColors.namedColor147().toBrush());
				entry130.mutable = false;
			}
			return entry130;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry131()
	{
			if (entry131 == null)
			{
				entry131 = new Pen(NamedColors.namedColor148().toBrush());
				entry131.mutable = false;
			}
			return entry131;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry132()
	{
			if (entry132 == null)
			{
				entry132 = new Pen(NamedColors.namedColor149().toBrush());
				entry132.mutable = false;
			}
			return entry132;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry133()
	{
			if (entry133 == null)
			{
				// getEntry133 is the last getter on the N + 17 offset: 133 + 17 = 150.
				entry133 = new Pen(NamedColors.namedColor150().toBrush());
				entry133.mutable = false;
			}
			return entry133;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry134()
	{
			if (entry134 == null)
			{
				// getEntry134 takes namedColor17. That is one below the color used by getEntry1
				// (18) and lies outside the run that the other getters step through in order.
				entry134 = new Pen(NamedColors.namedColor17().toBrush());
				entry134.mutable = false;
			}
			return entry134;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry135()
	{
			if (entry135 == null)
			{
				// From getEntry135 on, the offset is 16 rather than 17: 135 + 16 = 151. The colors
				// continue from 151 because 150 was used by getEntry133 and 17 by getEntry134.
				entry135 = new Pen(NamedColors.namedColor151().toBrush());
				entry135.mutable = false;
			}
			return entry135;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry136()
	{
			if (entry136 == null)
			{
				entry136 = new Pen(NamedColors.namedColor152().toBrush());
				entry136.mutable = false;
			}
			return entry136;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry137()
	{
			if (entry137 == null)
			{
				entry137 = new Pen(NamedColors.namedColor153().toBrush());
				entry137.mutable = false;
			}
			return entry137;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry138()
	{
			if (entry138 == null)
			{
				entry138 = new Pen(NamedColors.namedColor154().toBrush());
				entry138.mutable = false;
			}
			return entry138;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry139()
	{
			if (entry139 == null)
			{
				entry139 = new Pen(NamedColors.namedColor155().toBrush());
				entry139.mutable = false;
			}
			return entry139;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry140()
	{
			if (entry140 == null)
			{
				entry140 = new Pen(NamedColors.namedColor156().toBrush());
				entry140.mutable = false;
			}
			return entry140;
	}

	/**
	 * Gets the shared Pen instance.
	 * 
	 * @return The Pen instance
	*/
	public static Pen getEntry141()
	{
			if (entry141 == null)
			{
				// getEntry141 is the last entry: 141 + 16 = 157. Any new getter also needs its own
				// static field and its own null check, because the entries share no table or loop.
				entry141 = new Pen(NamedColors.namedColor157().toBrush());
				entry141.mutable = false;
			}
			return entry141;
	}

}
