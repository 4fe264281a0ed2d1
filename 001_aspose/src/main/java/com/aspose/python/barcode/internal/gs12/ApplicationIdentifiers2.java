/*
 * Maps identifier strings of two, three or four digits to ElementSpec objects that pair a
 * character set with integer pairs and, on some rows, a Gs1Validation, a CheckPosition or several
 * ComponentSpec parts, and answers queries from same-package code through lookup. buildTable fills
 * the dictionary once, during static initialisation, and nothing in the class changes it
 * afterwards. lookup matches the whole key exactly and returns null for any key that is not
 * registered. Some rows share one ElementSpec instance (NumericSix or MeasureSpec), while most
 * build their own. asRepeating makes a new spec from an existing spec's components with its
 * boolean argument set to true, and several rows pass their spec through it before storing it.
 */
package com.aspose.python.barcode.internal.gs12;

import com.aspose.python.barcode.internal.collections2.HashDictionary;

/**
 * Final, with a private constructor and only static members, so it is never instantiated. Being
 * package-private, lookup is reachable only from the gs12 package. Static fields are initialised
 * in the order they are written, and the three fields below depend on that order.
 */
final class ApplicationIdentifiers2 {
	/**
	 * Shared spec: NUMERIC with the pair 6, 6 and no validation or check position. The first value
	 * of every integer pair in this table never exceeds the second. This field must stay above
	 * MeasureSpec, because that initialiser reads it. If it were declared after MeasureSpec,
	 * asRepeating would receive null and throw a NullPointerException at spec.getComponents(),
	 * which would fail class initialisation.
	 */
	private static ElementSpec NumericSix = new ElementSpec(Gs1CharacterSet.NUMERIC, 6, 6);
	/**
	 * Has the same components as NumericSix but was rebuilt through asRepeating, so its boolean
	 * argument is true. This single instance serves all 318 keys from 3100 to 3695, so any change
	 * made to it reaches every one of those keys at once.
	 */
	private static ElementSpec MeasureSpec = ApplicationIdentifiers2.asRepeating(ApplicationIdentifiers2.NumericSix);
	/**
	 * Must be declared after NumericSix and MeasureSpec, because buildTable stores those two
	 * fields by reference. If this line came first, those fields would still be null while the
	 * table was built. Keys such as "3103", "3953" or "8005" would then be added with null values,
	 * and lookup would return null for them even though the keys exist.
	 */
	private static HashDictionary<String, ElementSpec> _segmentsByAI = ApplicationIdentifiers2.buildTable();

	/**
	 * Takes the component list of the argument and builds a fresh ElementSpec from it, with the
	 * boolean constructor argument set to true. The argument object itself is not modified here. A
	 * null argument throws a NullPointerException on the getComponents call.
	 */
	private static ElementSpec asRepeating(ElementSpec spec) {
		return new ElementSpec(true, spec.getComponents());
	}

	/**
	 * Matches the exact string only. "3103" is found, but "310" and "31030" both miss, and so does
	 * "3106", because no 31xx key ends above 5. For shared rows the returned object is the same
	 * instance other keys return. A miss returns null, so callers must check the result before
	 * they use it.
	 */
	public static ElementSpec lookup(String ai) {
		// tryGetValue reports its result through a one-element array that acts as an out
		// parameter. Slot 0 starts as null before the call.
		ElementSpec[] spec_result = new ElementSpec[] { null };
		// The array slot is read only when tryGetValue reports a hit, so a failed call cannot leak
		// whatever it may leave in the slot.
		if (ApplicationIdentifiers2._segmentsByAI.tryGetValue(ai, spec_result))
			return spec_result[0];
		// Unregistered keys end here, for example "14", "418" or "3944", none of which are added
		// by buildTable.
		return null;
	}

	/**
	 * Runs once, from the _segmentsByAI initialiser, and adds one row per key. No key appears
	 * twice in the rows below. Rows with the same components are not equivalent if only some went
	 * through asRepeating. For example, "3103" (MeasureSpec) and "3953" (NumericSix) are both
	 * NUMERIC 6, 6, but only the first carries the true boolean.
	 */
	private static HashDictionary<String, ElementSpec> buildTable() {
		HashDictionary<String, ElementSpec> table = new HashDictionary<String, ElementSpec>();
		
		// NUMERIC 18, 18 with CHECKSUM at POSITION_2, wrapped by asRepeating. Rows 01 to 03 use
		// the same pattern with 14, 14. Rows 402, 8017 and 8018 use CHECKSUM with POSITION_1 and
		// are stored without asRepeating, so each row chooses its own check position and wrapping;
		// CHECKSUM does not imply either.
		table.add("00", (ApplicationIdentifiers2.asRepeating((new ElementSpec(Gs1CharacterSet.NUMERIC, 18, 18, Gs1Validation.CHECKSUM, CheckPosition.POSITION_2)))));
		table.add("01", (ApplicationIdentifiers2.asRepeating((new ElementSpec(Gs1CharacterSet.NUMERIC, 14, 14, Gs1Validation.CHECKSUM, CheckPosition.POSITION_2)))));
		table.add("02", (ApplicationIdentifiers2.asRepeating((new ElementSpec(Gs1CharacterSet.NUMERIC, 14, 14, Gs1Validation.CHECKSUM, CheckPosition.POSITION_2)))));
		table.add("03", (ApplicationIdentifiers2.asRepeating((new ElementSpec(Gs1CharacterSet.NUMERIC, 14, 14, Gs1Validation.CHECKSUM, CheckPosition.POSITION_2)))));
		// CSET_82 with the pair 1, 20 and no validation, stored directly. Rows 21, 22, 243, 254,
		// 420, 4318, 710 to 717, 7020 to 7022, 7240, 8002 and 8012 have the same shape, but each
		// builds its own instance rather than sharing one.
		table.add("10", new ElementSpec(Gs1CharacterSet.CSET_82, 1, 20));
		// Only 11, 12, 13, 15, 16 and 17 are added, so lookup("14") returns null. Each is NUMERIC
		// 6, 6 with DATE_YY_MM_DD_ALLOW_DAY_ZERO and is wrapped by asRepeating. By contrast, 4326
		// and 7006 use DATE_YY_MM_DD on the same 6-digit shape, and they are stored without
		// wrapping.
		table.add("11", (ApplicationIdentifiers2.asRepeating((new ElementSpec(Gs1CharacterSet.NUMERIC, 6, 6, Gs1Validation.DATE_YY_MM_DD_ALLOW_DAY_ZERO)))));
		table.add("12", (ApplicationIdentifiers2.asRepeating((new ElementSpec(Gs1CharacterSet.NUMERIC, 6, 6, Gs1Validation.DATE_YY_MM_DD_ALLOW_DAY_ZERO)))));
		table.add("13", (ApplicationIdentifiers2.asRepeating((new ElementSpec(Gs1CharacterSet.NUMERIC, 6, 6, Gs1Validation.DATE_YY_MM_DD_ALLOW_DAY_ZERO)))));
		table.add("15", (ApplicationIdentifiers2.asRepeating((new ElementSpec(Gs1CharacterSet.NUMERIC, 6, 6, Gs1Validation.DATE_YY_MM_DD_ALLOW_DAY_ZERO)))));
		table.add("16", (ApplicationIdentifiers2.asRepeating((new ElementSpec(Gs1CharacterSet.NUMERIC, 6, 6, Gs1Validation.DATE_YY_MM_DD_ALLOW_DAY_ZERO)))));
		table.add("17", (ApplicationIdentifiers2.asRepeating((new ElementSpec(Gs1CharacterSet.NUMERIC, 6, 6, Gs1Validation.DATE_YY_MM_DD_ALLOW_DAY_ZERO)))));
		// NUMERIC 2, 2 with no validation, also wrapped by asRepeating. The other 2, 2 rows, 4307,
		// 4317 and 7241, are stored directly and carry a validation.
		table.add("20", (ApplicationIdentifiers2.asRepeating((new ElementSpec(Gs1CharacterSet.NUMERIC, 2, 2)))));
		table.add("21", new ElementSpec(Gs1CharacterSet.CSET_82, 1, 20));
		table.add("22", new ElementSpec(Gs1CharacterSet.CSET_82, 1, 20));
		// Keys 235 to 255 are three-digit strings. Lookups for "23" or "25" miss, because only the
		// full strings are keys. Most of these rows are plain CSET_82. The exceptions are 242,
		// which is NUMERIC 1, 6, and 253 and 255, which are multi-component.
		table.add("235", new ElementSpec(Gs1CharacterSet.CSET_82, 1, 28));
		table.add("240", new ElementSpec(Gs1CharacterSet.CSET_82, 1, 30));
		table.add("241", new ElementSpec(Gs1CharacterSet.CSET_82, 1, 30));
		table.add("242", new ElementSpec(Gs1CharacterSet.NUMERIC, 1, 6));
		table.add("243", new ElementSpec(Gs1CharacterSet.CSET_82, 1, 20));
		table.add("250", new ElementSpec(Gs1CharacterSet.CSET_82, 1, 30));
		table.add("251", new ElementSpec(Gs1CharacterSet.CSET_82, 1, 30));
		// Two components. The first is NUMERIC 13, 13 with CHECKSUM at POSITION_1 and its trailing
		// boolean false; the second is CSET_82 1, 17 with the boolean true. The pairs sum to 14
		// through 30 characters (13+1 to 13+17). Row 255 keeps the same first part but uses
		// NUMERIC 1, 12 second, giving 14 through 25 digits.
		table.add("253", new ElementSpec(new ComponentSpec[]{new ComponentSpec(Gs1CharacterSet.NUMERIC, 13, 13, Gs1Validation.CHECKSUM, CheckPosition.POSITION_1, false), new ComponentSpec(Gs1CharacterSet.CSET_82, 1, 17, true)}));
		table.add("254", new ElementSpec(Gs1CharacterSet.CSET_82, 1, 20));
		table.add("255", new ElementSpec(new ComponentSpec[]{new ComponentSpec(Gs1CharacterSet.NUMERIC, 13, 13, Gs1Validation.CHECKSUM, CheckPosition.POSITION_1, false), new ComponentSpec(Gs1CharacterSet.NUMERIC, 1, 12, true)}));
		// Rows 30 and 37 are two-digit keys with NUMERIC 1, 8, each holding its own instance.
		table.add("30", new ElementSpec(Gs1CharacterSet.NUMERIC, 1, 8));
		// Starts 318 rows that all store the one MeasureSpec object. The ranges are 31x0–31x5 for
		// x from 0 to 6; 32x0–32x5, 34x0–34x5 and 36x0–36x5 for x from 0 to 9; and 33x0–33x5 and
		// 35x0–35x5 for x from 0 to 7. The last digit never exceeds 5, so "3105" hits and "3106"
		// misses.
		table.add("3100", ApplicationIdentifiers2.MeasureSpec);
		table.add("3101", ApplicationIdentifiers2.MeasureSpec);
		table.add("3102", ApplicationIdentifiers2.MeasureSpec);
		table.add("3103", ApplicationIdentifiers2.MeasureSpec);
		table.add("3104", ApplicationIdentifiers2.MeasureSpec);
		table.add("3105", ApplicationIdentifiers2.MeasureSpec);
		table.add("3110", ApplicationIdentifiers2.MeasureSpec);
		table.add("3111", ApplicationIdentifiers2.MeasureSpec);
		table.add("3112", ApplicationIdentifiers2.MeasureSpec);
		table.add("3113", ApplicationIdentifiers2.MeasureSpec);
		table.add("3114", ApplicationIdentifiers2.MeasureSpec);
		table.add("3115", ApplicationIdentifiers2.MeasureSpec);
		table.add("3120", ApplicationIdentifiers2.MeasureSpec);
		table.add("3121", ApplicationIdentifiers2.MeasureSpec);
		table.add("3122", ApplicationIdentifiers2.MeasureSpec);
		table.add("3123", ApplicationIdentifiers2.MeasureSpec);
		table.add("3124", ApplicationIdentifiers2.MeasureSpec);
		table.add("3125", ApplicationIdentifiers2.MeasureSpec);
		table.add("3130", ApplicationIdentifiers2.MeasureSpec);
		table.add("3131", ApplicationIdentifiers2.MeasureSpec);
		table.add("3132", ApplicationIdentifiers2.MeasureSpec);
		table.add("3133", ApplicationIdentifiers2.MeasureSpec);
		table.add("3134", ApplicationIdentifiers2.MeasureSpec);
		table.add("3135", ApplicationIdentifiers2.MeasureSpec);
		table.add("3140", ApplicationIdentifiers2.MeasureSpec);
		table.add("3141", ApplicationIdentifiers2.MeasureSpec);
		table.add("3142", ApplicationIdentifiers2.MeasureSpec);
		table.add("3143", ApplicationIdentifiers2.MeasureSpec);
		table.add("3144", ApplicationIdentifiers2.MeasureSpec);
		table.add("3145", ApplicationIdentifiers2.MeasureSpec);
		table.add("3150", ApplicationIdentifiers2.MeasureSpec);
		table.add("3151", ApplicationIdentifiers2.MeasureSpec);
		table.add("3152", ApplicationIdentifiers2.MeasureSpec);
		table.add("3153", ApplicationIdentifiers2.MeasureSpec);
		table.add("3154", ApplicationIdentifiers2.MeasureSpec);
		table.add("3155", ApplicationIdentifiers2.MeasureSpec);
		// 3165 is the last 31xx row, so "3170" returns null even though "3270" is present further
		// down.
		table.add("3160", ApplicationIdentifiers2.MeasureSpec);
		table.add("3161", ApplicationIdentifiers2.MeasureSpec);
		table.add("3162", ApplicationIdentifiers2.MeasureSpec);
		table.add("3163", ApplicationIdentifiers2.MeasureSpec);
		table.add("3164", ApplicationIdentifiers2.MeasureSpec);
		table.add("3165", ApplicationIdentifiers2.MeasureSpec);
		// The 32xx rows run third digits 0 through 9, three more ranges than 31xx, ending at 3295.
		table.add("3200", ApplicationIdentifiers2.MeasureSpec);
		table.add("3201", ApplicationIdentifiers2.MeasureSpec);
		table.add("3202", ApplicationIdentifiers2.MeasureSpec);
		table.add("3203", ApplicationIdentifiers2.MeasureSpec);
		table.add("3204", ApplicationIdentifiers2.MeasureSpec);
		table.add("3205", ApplicationIdentifiers2.MeasureSpec);
		table.add("3210", ApplicationIdentifiers2.MeasureSpec);
		table.add("3211", ApplicationIdentifiers2.MeasureSpec);
		table.add("3212", ApplicationIdentifiers2.MeasureSpec);
		table.add("3213", ApplicationIdentifiers2.MeasureSpec);
		table.add("3214", ApplicationIdentifiers2.MeasureSpec);
		table.add("3215", ApplicationIdentifiers2.MeasureSpec);
		table.add("3220", ApplicationIdentifiers2.MeasureSpec);
		table.add("3221", ApplicationIdentifiers2.MeasureSpec);
		table.add("3222", ApplicationIdentifiers2.MeasureSpec);
		table.add("3223", ApplicationIdentifiers2.MeasureSpec);
		table.add("3224", ApplicationIdentifiers2.MeasureSpec);
		table.add("3225", ApplicationIdentifiers2.MeasureSpec);
		table.add("3230", ApplicationIdentifiers2.MeasureSpec);
		table.add("3231", ApplicationIdentifiers2.MeasureSpec);
		table.add("3232", ApplicationIdentifiers2.MeasureSpec);
		table.add("3233", ApplicationIdentifiers2.MeasureSpec);
		table.add("3234", ApplicationIdentifiers2.MeasureSpec);
		table.add("3235", ApplicationIdentifiers2.MeasureSpec);
		table.add("3240", ApplicationIdentifiers2.MeasureSpec);
		table.add("3241", ApplicationIdentifiers2.MeasureSpec);
		table.add("3242", ApplicationIdentifiers2.MeasureSpec);
		table.add("3243", ApplicationIdentifiers2.MeasureSpec);
		table.add("3244", ApplicationIdentifiers2.MeasureSpec);
		table.add("3245", ApplicationIdentifiers2.MeasureSpec);
		table.add("3250", ApplicationIdentifiers2.MeasureSpec);
		table.add("3251", ApplicationIdentifiers2.MeasureSpec);
		table.add("3252", ApplicationIdentifiers2.MeasureSpec);
		table.add("3253", ApplicationIdentifiers2.MeasureSpec);
		table.add("3254", ApplicationIdentifiers2.MeasureSpec);
		table.add("3255", ApplicationIdentifiers2.MeasureSpec);
		table.add("3260", ApplicationIdentifiers2.MeasureSpec);
		table.add("3261", ApplicationIdentifiers2.MeasureSpec);
		table.add("3262", ApplicationIdentifiers2.MeasureSpec);
		table.add("3263", ApplicationIdentifiers2.MeasureSpec);
		table.add("3264", ApplicationIdentifiers2.MeasureSpec);
		table.add("3265", ApplicationIdentifiers2.MeasureSpec);
		table.add("3270", ApplicationIdentifiers2.MeasureSpec);
		table.add("3271", ApplicationIdentifiers2.MeasureSpec);
		table.add("3272", ApplicationIdentifiers2.MeasureSpec);
		table.add("3273", ApplicationIdentifiers2.MeasureSpec);
		table.add("3274", ApplicationIdentifiers2.MeasureSpec);
		table.add("3275", ApplicationIdentifiers2.MeasureSpec);
		table.add("3280", ApplicationIdentifiers2.MeasureSpec);
		table.add("3281", ApplicationIdentifiers2.MeasureSpec);
		table.add("3282", ApplicationIdentifiers2.MeasureSpec);
		table.add("3283", ApplicationIdentifiers2.MeasureSpec);
		table.add("3284", ApplicationIdentifiers2.MeasureSpec);
		table.add("3285", ApplicationIdentifiers2.MeasureSpec);
		table.add("3290", ApplicationIdentifiers2.MeasureSpec);
		table.add("3291", ApplicationIdentifiers2.MeasureSpec);
		table.add("3292", ApplicationIdentifiers2.MeasureSpec);
		table.add("3293", ApplicationIdentifiers2.MeasureSpec);
		table.add("3294", ApplicationIdentifiers2.MeasureSpec);
		table.add("3295", ApplicationIdentifiers2.MeasureSpec);
		// The 33xx rows stop at third digit 7, with 3375 as the last, so "3380" returns null. The
		// 35xx block below has the same limit.
		table.add("3300", ApplicationIdentifiers2.MeasureSpec);
		table.add("3301", ApplicationIdentifiers2.MeasureSpec);
		table.add("3302", ApplicationIdentifiers2.MeasureSpec);
		table.add("3303", ApplicationIdentifiers2.MeasureSpec);
		table.add("3304", ApplicationIdentifiers2.MeasureSpec);
		table.add("3305", ApplicationIdentifiers2.MeasureSpec);
		table.add("3310", ApplicationIdentifiers2.MeasureSpec);
		table.add("3311", ApplicationIdentifiers2.MeasureSpec);
		table.add("3312", ApplicationIdentifiers2.MeasureSpec);
		table.add("3313", ApplicationIdentifiers2.MeasureSpec);
		table.add("3314", ApplicationIdentifiers2.MeasureSpec);
		table.add("3315", ApplicationIdentifiers2.MeasureSpec);
		table.add("3320", ApplicationIdentifiers2.MeasureSpec);
		table.add("3321", ApplicationIdentifiers2.MeasureSpec);
		table.add("3322", ApplicationIdentifiers2.MeasureSpec);
		table.add("3323", ApplicationIdentifiers2.MeasureSpec);
		table.add("3324", ApplicationIdentifiers2.MeasureSpec);
		table.add("3325", ApplicationIdentifiers2.MeasureSpec);
		table.add("3330", ApplicationIdentifiers2.MeasureSpec);
		table.add("3331", ApplicationIdentifiers2.MeasureSpec);
		table.add("3332", ApplicationIdentifiers2.MeasureSpec);
		table.add("3333", ApplicationIdentifiers2.MeasureSpec);
		table.add("3334", ApplicationIdentifiers2.MeasureSpec);
		table.add("3335", ApplicationIdentifiers2.MeasureSpec);
		table.add("3340", ApplicationIdentifiers2.MeasureSpec);
		table.add("3341", ApplicationIdentifiers2.MeasureSpec);
		table.add("3342", ApplicationIdentifiers2.MeasureSpec);
		table.add("3343", ApplicationIdentifiers2.MeasureSpec);
		table.add("3344", ApplicationIdentifiers2.MeasureSpec);
		table.add("3345", ApplicationIdentifiers2.MeasureSpec);
		table.add("3350", ApplicationIdentifiers2.MeasureSpec);
		table.add("3351", ApplicationIdentifiers2.MeasureSpec);
		table.add("3352", ApplicationIdentifiers2.MeasureSpec);
		table.add("3353", ApplicationIdentifiers2.MeasureSpec);
		table.add("3354", ApplicationIdentifiers2.MeasureSpec);
		table.add("3355", ApplicationIdentifiers2.MeasureSpec);
		table.add("3360", ApplicationIdentifiers2.MeasureSpec);
		table.add("3361", ApplicationIdentifiers2.MeasureSpec);
		table.add("3362", ApplicationIdentifiers2.MeasureSpec);
		table.add("3363", ApplicationIdentifiers2.MeasureSpec);
		table.add("3364", ApplicationIdentifiers2.MeasureSpec);
		table.add("3365", ApplicationIdentifiers2.MeasureSpec);
		table.add("3370", ApplicationIdentifiers2.MeasureSpec);
		table.add("3371", ApplicationIdentifiers2.MeasureSpec);
		table.add("3372", ApplicationIdentifiers2.MeasureSpec);
		table.add("3373", ApplicationIdentifiers2.MeasureSpec);
		table.add("3374", ApplicationIdentifiers2.MeasureSpec);
		table.add("3375", ApplicationIdentifiers2.MeasureSpec);
		// The 34xx rows again span third digits 0 to 9, through 3495.
		table.add("3400", ApplicationIdentifiers2.MeasureSpec);
		table.add("3401", ApplicationIdentifiers2.MeasureSpec);
		table.add("3402", ApplicationIdentifiers2.MeasureSpec);
		table.add("3403", ApplicationIdentifiers2.MeasureSpec);
		table.add("3404", ApplicationIdentifiers2.MeasureSpec);
		table.add("3405", ApplicationIdentifiers2.MeasureSpec);
		table.add("3410", ApplicationIdentifiers2.MeasureSpec);
		table.add("3411", ApplicationIdentifiers2.MeasureSpec);
		table.add("3412", ApplicationIdentifiers2.MeasureSpec);
		table.add("3413", ApplicationIdentifiers2.MeasureSpec);
		table.add("3414", ApplicationIdentifiers2.MeasureSpec);
		table.add("3415", ApplicationIdentifiers2.MeasureSpec);
		table.add("3420", ApplicationIdentifiers2.MeasureSpec);
		table.add("3421", ApplicationIdentifiers2.MeasureSpec);
		table.add("3422", ApplicationIdentifiers2.MeasureSpec);
		table.add("3423", ApplicationIdentifiers2.MeasureSpec);
		table.add("3424", ApplicationIdentifiers2.MeasureSpec);
		table.add("3425", ApplicationIdentifiers2.MeasureSpec);
		table.add("3430", ApplicationIdentifiers2.MeasureSpec);
		table.add("3431", ApplicationIdentifiers2.MeasureSpec);
		table.add("3432", ApplicationIdentifiers2.MeasureSpec);
		table.add("3433", ApplicationIdentifiers2.MeasureSpec);
		table.add("3434", ApplicationIdentifiers2.MeasureSpec);
		table.add("3435", ApplicationIdentifiers2.MeasureSpec);
		table.add("3440", ApplicationIdentifiers2.MeasureSpec);
		table.add("3441", ApplicationIdentifiers2.MeasureSpec);
		table.add("3442", ApplicationIdentifiers2.MeasureSpec);
		table.add("3443", ApplicationIdentifiers2.MeasureSpec);
		table.add("3444", ApplicationIdentifiers2.MeasureSpec);
		table.add("3445", ApplicationIdentifiers2.MeasureSpec);
		table.add("3450", ApplicationIdentifiers2.MeasureSpec);
		table.add("3451", ApplicationIdentifiers2.MeasureSpec);
		table.add("3452", ApplicationIdentifiers2.MeasureSpec);
		table.add("3453", ApplicationIdentifiers2.MeasureSpec);
		table.add("3454", ApplicationIdentifiers2.MeasureSpec);
		table.add("3455", ApplicationIdentifiers2.MeasureSpec);
		table.add("3460", ApplicationIdentifiers2.MeasureSpec);
		table.add("3461", ApplicationIdentifiers2.MeasureSpec);
		table.add("3462", ApplicationIdentifiers2.MeasureSpec);
		table.add("3463", ApplicationIdentifiers2.MeasureSpec);
		table.add("3464", ApplicationIdentifiers2.MeasureSpec);
		table.add("3465", ApplicationIdentifiers2.MeasureSpec);
		table.add("3470", ApplicationIdentifiers2.MeasureSpec);
		table.add("3471", ApplicationIdentifiers2.MeasureSpec);
		table.add("3472", ApplicationIdentifiers2.MeasureSpec);
		table.add("3473", ApplicationIdentifiers2.MeasureSpec);
		table.add("3474", ApplicationIdentifiers2.MeasureSpec);
		table.add("3475", ApplicationIdentifiers2.MeasureSpec);
		table.add("3480", ApplicationIdentifiers2.MeasureSpec);
		table.add("3481", ApplicationIdentifiers2.MeasureSpec);
		table.add("3482", ApplicationIdentifiers2.MeasureSpec);
		table.add("3483", ApplicationIdentifiers2.MeasureSpec);
		table.add("3484", ApplicationIdentifiers2.MeasureSpec);
		table.add("3485", ApplicationIdentifiers2.MeasureSpec);
		table.add("3490", ApplicationIdentifiers2.MeasureSpec);
		table.add("3491", ApplicationIdentifiers2.MeasureSpec);
		table.add("3492", ApplicationIdentifiers2.MeasureSpec);
		table.add("3493", ApplicationIdentifiers2.MeasureSpec);
		table.add("3494", ApplicationIdentifiers2.MeasureSpec);
		table.add("3495", ApplicationIdentifiers2.MeasureSpec);
		// The 35xx rows mirror 33xx: third digits 0 to 7, with 3575 last.
		table.add("3500", ApplicationIdentifiers2.MeasureSpec);
		table.add("3501", ApplicationIdentifiers2.MeasureSpec);
		table.add("3502", ApplicationIdentifiers2.MeasureSpec);
		table.add("3503", ApplicationIdentifiers2.MeasureSpec);
		table.add("3504", ApplicationIdentifiers2.MeasureSpec);
		table.add("3505", ApplicationIdentifiers2.MeasureSpec);
		table.add("3510", ApplicationIdentifiers2.MeasureSpec);
		table.add("3511", ApplicationIdentifiers2.MeasureSpec);
		table.add("3512", ApplicationIdentifiers2.MeasureSpec);
		table.add("3513", ApplicationIdentifiers2.MeasureSpec);
		table.add("3514", ApplicationIdentifiers2.MeasureSpec);
		table.add("3515", ApplicationIdentifiers2.MeasureSpec);
		table.add("3520", ApplicationIdentifiers2.MeasureSpec);
		table.add("3521", ApplicationIdentifiers2.MeasureSpec);
		table.add("3522", ApplicationIdentifiers2.MeasureSpec);
		table.add("3523", ApplicationIdentifiers2.MeasureSpec);
		table.add("3524", ApplicationIdentifiers2.MeasureSpec);
		table.add("3525", ApplicationIdentifiers2.MeasureSpec);
		table.add("3530", ApplicationIdentifiers2.MeasureSpec);
		table.add("3531", ApplicationIdentifiers2.MeasureSpec);
		table.add("3532", ApplicationIdentifiers2.MeasureSpec);
		table.add("3533", ApplicationIdentifiers2.MeasureSpec);
		table.add("3534", ApplicationIdentifiers2.MeasureSpec);
		table.add("3535", ApplicationIdentifiers2.MeasureSpec);
		table.add("3540", ApplicationIdentifiers2.MeasureSpec);
		table.add("3541", ApplicationIdentifiers2.MeasureSpec);
		table.add("3542", ApplicationIdentifiers2.MeasureSpec);
		table.add("3543", ApplicationIdentifiers2.MeasureSpec);
		table.add("3544", ApplicationIdentifiers2.MeasureSpec);
		table.add("3545", ApplicationIdentifiers2.MeasureSpec);
		table.add("3550", ApplicationIdentifiers2.MeasureSpec);
		table.add("3551", ApplicationIdentifiers2.MeasureSpec);
		table.add("3552", ApplicationIdentifiers2.MeasureSpec);
		table.add("3553", ApplicationIdentifiers2.MeasureSpec);
		table.add("3554", ApplicationIdentifiers2.MeasureSpec);
		table.add("3555", ApplicationIdentifiers2.MeasureSpec);
		table.add("3560", ApplicationIdentifiers2.MeasureSpec);
		table.add("3561", ApplicationIdentifiers2.MeasureSpec);
		table.add("3562", ApplicationIdentifiers2.MeasureSpec);
		table.add("3563", ApplicationIdentifiers2.MeasureSpec);
		table.add("3564", ApplicationIdentifiers2.MeasureSpec);
		table.add("3565", ApplicationIdentifiers2.MeasureSpec);
		table.add("3570", ApplicationIdentifiers2.MeasureSpec);
		table.add("3571", ApplicationIdentifiers2.MeasureSpec);
		table.add("3572", ApplicationIdentifiers2.MeasureSpec);
		table.add("3573", ApplicationIdentifiers2.MeasureSpec);
		table.add("3574", ApplicationIdentifiers2.MeasureSpec);
		table.add("3575", ApplicationIdentifiers2.MeasureSpec);
		// The 36xx rows span third digits 0 to 9 and end at 3695, the last key to use MeasureSpec.
		// Row 37, right after, is a separate two-digit key.
		table.add("3600", ApplicationIdentifiers2.MeasureSpec);
		table.add("3601", ApplicationIdentifiers2.MeasureSpec);
		table.add("3602", ApplicationIdentifiers2.MeasureSpec);
		table.add("3603", ApplicationIdentifiers2.MeasureSpec);
		table.add("3604", ApplicationIdentifiers2.MeasureSpec);
		table.add("3605", ApplicationIdentifiers2.MeasureSpec);
		table.add("3610", ApplicationIdentifiers2.MeasureSpec);
		table.add("3611", ApplicationIdentifiers2.MeasureSpec);
		table.add("3612", ApplicationIdentifiers2.MeasureSpec);
		table.add("3613", ApplicationIdentifiers2.MeasureSpec);
		table.add("3614", ApplicationIdentifiers2.MeasureSpec);
		table.add("3615", ApplicationIdentifiers2.MeasureSpec);
		table.add("3620", ApplicationIdentifiers2.MeasureSpec);
		table.add("3621", ApplicationIdentifiers2.MeasureSpec);
		table.add("3622", ApplicationIdentifiers2.MeasureSpec);
		table.add("3623", ApplicationIdentifiers2.MeasureSpec);
		table.add("3624", ApplicationIdentifiers2.MeasureSpec);
		table.add("3625", ApplicationIdentifiers2.MeasureSpec);
		table.add("3630", ApplicationIdentifiers2.MeasureSpec);
		table.add("3631", ApplicationIdentifiers2.MeasureSpec);
		table.add("3632", ApplicationIdentifiers2.MeasureSpec);
		table.add("3633", ApplicationIdentifiers2.MeasureSpec);
		table.add("3634", ApplicationIdentifiers2.MeasureSpec);
		table.add("3635", ApplicationIdentifiers2.MeasureSpec);
		table.add("3640", ApplicationIdentifiers2.MeasureSpec);
		table.add("3641", ApplicationIdentifiers2.MeasureSpec);
		table.add("3642", ApplicationIdentifiers2.MeasureSpec);
		table.add("3643", ApplicationIdentifiers2.MeasureSpec);
		table.add("3644", ApplicationIdentifiers2.MeasureSpec);
		table.add("3645", ApplicationIdentifiers2.MeasureSpec);
		table.add("3650", ApplicationIdentifiers2.MeasureSpec);
		table.add("3651", ApplicationIdentifiers2.MeasureSpec);
		table.add("3652", ApplicationIdentifiers2.MeasureSpec);
		table.add("3653", ApplicationIdentifiers2.MeasureSpec);
		table.add("3654", ApplicationIdentifiers2.MeasureSpec);
		table.add("3655", ApplicationIdentifiers2.MeasureSpec);
		table.add("3660", ApplicationIdentifiers2.MeasureSpec);
		table.add("3661", ApplicationIdentifiers2.MeasureSpec);
		table.add("3662", ApplicationIdentifiers2.MeasureSpec);
		table.add("3663", ApplicationIdentifiers2.MeasureSpec);
		table.add("3664", ApplicationIdentifiers2.MeasureSpec);
		table.add("3665", ApplicationIdentifiers2.MeasureSpec);
		table.add("3670", ApplicationIdentifiers2.MeasureSpec);
		table.add("3671", ApplicationIdentifiers2.MeasureSpec);
		table.add("3672", ApplicationIdentifiers2.MeasureSpec);
		table.add("3673", ApplicationIdentifiers2.MeasureSpec);
		table.add("3674", ApplicationIdentifiers2.MeasureSpec);
		table.add("3675", ApplicationIdentifiers2.MeasureSpec);
		table.add("3680", ApplicationIdentifiers2.MeasureSpec);
		table.add("3681", ApplicationIdentifiers2.MeasureSpec);
		table.add("3682", ApplicationIdentifiers2.MeasureSpec);
		table.add("3683", ApplicationIdentifiers2.MeasureSpec);
		table.add("3684", ApplicationIdentifiers2.MeasureSpec);
		table.add("3685", ApplicationIdentifiers2.MeasureSpec);
		table.add("3690", ApplicationIdentifiers2.MeasureSpec);
		table.add("3691", ApplicationIdentifiers2.MeasureSpec);
		table.add("3692", ApplicationIdentifiers2.MeasureSpec);
		table.add("3693", ApplicationIdentifiers2.MeasureSpec);
		table.add("3694", ApplicationIdentifiers2.MeasureSpec);
		table.add("3695", ApplicationIdentifiers2.MeasureSpec);
		table.add("37", new ElementSpec(Gs1CharacterSet.NUMERIC, 1, 8));
		// Rows 3900–3909 and 3920–3929 are single NUMERIC 1, 15 specs. Rows 3910–3919 and
		// 3930–3939 instead put a NUMERIC 3, 3 ISO_4217 component first, so their pairs add to 4
		// through 18 digits (3+1 to 3+15). The third digit of the key therefore decides between
		// the one-part and the two-part shape.
		table.add("3900", new ElementSpec(Gs1CharacterSet.NUMERIC, 1, 15));
		table.add("3901", new ElementSpec(Gs1CharacterSet.NUMERIC, 1, 15));
		table.add("3902", new ElementSpec(Gs1CharacterSet.NUMERIC, 1, 15));
		table.add("3903", new ElementSpec(Gs1CharacterSet.NUMERIC, 1, 15));
		table.add("3904", new ElementSpec(Gs1CharacterSet.NUMERIC, 1, 15));
		table.add("3905", new ElementSpec(Gs1CharacterSet.NUMERIC, 1, 15));
		table.add("3906", new ElementSpec(Gs1CharacterSet.NUMERIC, 1, 15));
		table.add("3907", new ElementSpec(Gs1CharacterSet.NUMERIC, 1, 15));
		table.add("3908", new ElementSpec(Gs1CharacterSet.NUMERIC, 1, 15));
		table.add("3909", new ElementSpec(Gs1CharacterSet.NUMERIC, 1, 15));
		// Each of these ten rows builds its own component array, and both trailing booleans are
		// false. In 253, 255 and 8003, by contrast, the last component is true.
		table.add("3910", new ElementSpec((new ComponentSpec[]{new ComponentSpec(Gs1CharacterSet.NUMERIC, 3, 3, Gs1Validation.ISO_4217, false), new ComponentSpec(Gs1CharacterSet.NUMERIC, 1, 15, false)})));
		table.add("3911", new ElementSpec((new ComponentSpec[]{new ComponentSpec(Gs1CharacterSet.NUMERIC, 3, 3, Gs1Validation.ISO_4217, false), new ComponentSpec(Gs1CharacterSet.NUMERIC, 1, 15, false)})));
		table.add("3912", new ElementSpec((new ComponentSpec[]{new ComponentSpec(Gs1CharacterSet.NUMERIC, 3, 3, Gs1Validation.ISO_4217, false), new ComponentSpec(Gs1CharacterSet.NUMERIC, 1, 15, false)})));
		table.add("3913", new ElementSpec((new ComponentSpec[]{new ComponentSpec(Gs1CharacterSet.NUMERIC, 3, 3, Gs1Validation.ISO_4217, false), new ComponentSpec(Gs1CharacterSet.NUMERIC, 1, 15, false)})));
		table.add("3914", new ElementSpec((new ComponentSpec[]{new ComponentSpec(Gs1CharacterSet.NUMERIC, 3, 3, Gs1Validation.ISO_4217, false), new ComponentSpec(Gs1CharacterSet.NUMERIC, 1, 15, false)})));
		table.add("3915", new ElementSpec((new ComponentSpec[]{new ComponentSpec(Gs1CharacterSet.NUMERIC, 3, 3, Gs1Validation.ISO_4217, false), new ComponentSpec(Gs1CharacterSet.NUMERIC, 1, 15, false)})));
		table.add("3916", new ElementSpec((new ComponentSpec[]{new ComponentSpec(Gs1CharacterSet.NUMERIC, 3, 3, Gs1Validation.ISO_4217, false), new ComponentSpec(Gs1CharacterSet.NUMERIC, 1, 15, false)})));
		table.add("3917", new ElementSpec((new ComponentSpec[]{new ComponentSpec(Gs1CharacterSet.NUMERIC, 3, 3, Gs1Validation.ISO_4217, false), new ComponentSpec(Gs1CharacterSet.NUMERIC, 1, 15, false)})));
		table.add("3918", new ElementSpec((new ComponentSpec[]{new ComponentSpec(Gs1CharacterSet.NUMERIC, 3, 3, Gs1Validation.ISO_4217, false), new ComponentSpec(Gs1CharacterSet.NUMERIC, 1, 15, false)})));
		table.add("3919", new ElementSpec((new ComponentSpec[]{new ComponentSpec(Gs1CharacterSet.NUMERIC, 3, 3, Gs1Validation.ISO_4217, false), new ComponentSpec(Gs1CharacterSet.NUMERIC, 1, 15, false)})));
		table.add("3920", new ElementSpec(Gs1CharacterSet.NUMERIC, 1, 15));
		table.add("3921", new ElementSpec(Gs1CharacterSet.NUMERIC, 1, 15));
		table.add("3922", new ElementSpec(Gs1CharacterSet.NUMERIC, 1, 15));
		table.add("3923", new ElementSpec(Gs1CharacterSet.NUMERIC, 1, 15));
		table.add("3924", new ElementSpec(Gs1CharacterSet.NUMERIC, 1, 15));
		table.add("3925", new ElementSpec(Gs1CharacterSet.NUMERIC, 1, 15));
		table.add("3926", new ElementSpec(Gs1CharacterSet.NUMERIC, 1, 15));
		table.add("3927", new ElementSpec(Gs1CharacterSet.NUMERIC, 1, 15));
		table.add("3928", new ElementSpec(Gs1CharacterSet.NUMERIC, 1, 15));
		table.add("3929", new ElementSpec(Gs1CharacterSet.NUMERIC, 1, 15));
		table.add("3930", new ElementSpec((new ComponentSpec[]{new ComponentSpec(Gs1CharacterSet.NUMERIC, 3, 3, Gs1Validation.ISO_4217, false), new ComponentSpec(Gs1CharacterSet.NUMERIC, 1, 15, false)})));
		table.add("3931", new ElementSpec((new ComponentSpec[]{new ComponentSpec(Gs1CharacterSet.NUMERIC, 3, 3, Gs1Validation.ISO_4217, false), new ComponentSpec(Gs1CharacterSet.NUMERIC, 1, 15, false)})));
		table.add("3932", new ElementSpec((new ComponentSpec[]{new ComponentSpec(Gs1CharacterSet.NUMERIC, 3, 3, Gs1Validation.ISO_4217, false), new ComponentSpec(Gs1CharacterSet.NUMERIC, 1, 15, false)})));
		table.add("3933", new ElementSpec((new ComponentSpec[]{new ComponentSpec(Gs1CharacterSet.NUMERIC, 3, 3, Gs1Validation.ISO_4217, false), new ComponentSpec(Gs1CharacterSet.NUMERIC, 1, 15, false)})));
		table.add("3934", new ElementSpec((new ComponentSpec[]{new ComponentSpec(Gs1CharacterSet.NUMERIC, 3, 3, Gs1Validation.ISO_4217, false), new ComponentSpec(Gs1CharacterSet.NUMERIC, 1, 15, false)})));
		table.add("3935", new ElementSpec((new ComponentSpec[]{new ComponentSpec(Gs1CharacterSet.NUMERIC, 3, 3, Gs1Validation.ISO_4217, false), new ComponentSpec(Gs1CharacterSet.NUMERIC, 1, 15, false)})));
		table.add("3936", new ElementSpec((new ComponentSpec[]{new ComponentSpec(Gs1CharacterSet.NUMERIC, 3, 3, Gs1Validation.ISO_4217, false), new ComponentSpec(Gs1CharacterSet.NUMERIC, 1, 15, false)})));
		table.add("3937", new ElementSpec((new ComponentSpec[]{new ComponentSpec(Gs1CharacterSet.NUMERIC, 3, 3, Gs1Validation.ISO_4217, false), new ComponentSpec(Gs1CharacterSet.NUMERIC, 1, 15, false)})));
		table.add("3938", new ElementSpec((new ComponentSpec[]{new ComponentSpec(Gs1CharacterSet.NUMERIC, 3, 3, Gs1Validation.ISO_4217, false), new ComponentSpec(Gs1CharacterSet.NUMERIC, 1, 15, false)})));
		table.add("3939", new ElementSpec((new ComponentSpec[]{new ComponentSpec(Gs1CharacterSet.NUMERIC, 3, 3, Gs1Validation.ISO_4217, false), new ComponentSpec(Gs1CharacterSet.NUMERIC, 1, 15, false)})));
		// Rows 3940 to 3943 are NUMERIC 4, 4, so "3944" is not registered.
		table.add("3940", new ElementSpec(Gs1CharacterSet.NUMERIC, 4, 4));
		table.add("3941", new ElementSpec(Gs1CharacterSet.NUMERIC, 4, 4));
		table.add("3942", new ElementSpec(Gs1CharacterSet.NUMERIC, 4, 4));
		table.add("3943", new ElementSpec(Gs1CharacterSet.NUMERIC, 4, 4));
		// Rows 3950–3955 store NumericSix itself rather than MeasureSpec, so they lack the true
		// boolean that asRepeating gives the 31xx–36xx rows, even though the components match. The
		// same shared instance also backs 8005 and 8100.
		table.add("3950", ApplicationIdentifiers2.NumericSix);
		table.add("3951", ApplicationIdentifiers2.NumericSix);
		table.add("3952", ApplicationIdentifiers2.NumericSix);
		table.add("3953", ApplicationIdentifiers2.NumericSix);
		table.add("3954", ApplicationIdentifiers2.NumericSix);
		table.add("3955", ApplicationIdentifiers2.NumericSix);
		table.add("400", new ElementSpec(Gs1CharacterSet.CSET_82, 1, 30));
		// This form passes a CheckPosition with no Gs1Validation, a constructor overload also used
		// by 7023, 8004 and 8010. Row 402 below instead pairs CHECKSUM with POSITION_1 on a fixed
		// NUMERIC 17, 17 field.
		table.add("401", new ElementSpec(Gs1CharacterSet.CSET_82, 1, 30, CheckPosition.POSITION_1));
		table.add("402", new ElementSpec(Gs1CharacterSet.NUMERIC, 17, 17, Gs1Validation.CHECKSUM, CheckPosition.POSITION_1));
		table.add("403", new ElementSpec(Gs1CharacterSet.CSET_82, 1, 30));
		// Eight keys, 410 through 417, are NUMERIC 13, 13 with CHECKSUM at POSITION_1 and wrapped
		// by asRepeating. Keys 418 and 419 are absent, so lookup returns null for them.
		table.add("410", ApplicationIdentifiers2.asRepeating((new ElementSpec(Gs1CharacterSet.NUMERIC, 13, 13, Gs1Validation.CHECKSUM, CheckPosition.POSITION_1))));
		table.add("411", ApplicationIdentifiers2.asRepeating((new ElementSpec(Gs1CharacterSet.NUMERIC, 13, 13, Gs1Validation.CHECKSUM, CheckPosition.POSITION_1))));
		table.add("412", ApplicationIdentifiers2.asRepeating((new ElementSpec(Gs1CharacterSet.NUMERIC, 13, 13, Gs1Validation.CHECKSUM, CheckPosition.POSITION_1))));
		table.add("413", ApplicationIdentifiers2.asRepeating((new ElementSpec(Gs1CharacterSet.NUMERIC, 13, 13, Gs1Validation.CHECKSUM, CheckPosition.POSITION_1))));
		table.add("414", ApplicationIdentifiers2.asRepeating((new ElementSpec(Gs1CharacterSet.NUMERIC, 13, 13, Gs1Validation.CHECKSUM, CheckPosition.POSITION_1))));
		table.add("415", ApplicationIdentifiers2.asRepeating((new ElementSpec(Gs1CharacterSet.NUMERIC, 13, 13, Gs1Validation.CHECKSUM, CheckPosition.POSITION_1))));
		table.add("416", ApplicationIdentifiers2.asRepeating((new ElementSpec(Gs1CharacterSet.NUMERIC, 13, 13, Gs1Validation.CHECKSUM, CheckPosition.POSITION_1))));
		table.add("417", ApplicationIdentifiers2.asRepeating((new ElementSpec(Gs1CharacterSet.NUMERIC, 13, 13, Gs1Validation.CHECKSUM, CheckPosition.POSITION_1))));
		table.add("420", new ElementSpec(Gs1CharacterSet.CSET_82, 1, 20));
		// A NUMERIC 3, 3 ISO_3166 part followed by CSET_82 1, 9, giving 4 through 12 characters by
		// the pairs.
		table.add("421", new ElementSpec((new ComponentSpec[]{new ComponentSpec(Gs1CharacterSet.NUMERIC, 3, 3, Gs1Validation.ISO_3166, false), new ComponentSpec(Gs1CharacterSet.CSET_82, 1, 9, false)})));
		table.add("422", new ElementSpec(Gs1CharacterSet.NUMERIC, 3, 3, Gs1Validation.ISO_3166));
		// Rows 423 and 425 hold five NUMERIC 3, 3 ISO_3166 components, and only the first has the
		// trailing boolean false. Counting all five, the pairs total 15 digits; the first alone
		// accounts for 3. Rows 422, 424 and 426 use a single component of that kind.
		table.add("423", new ElementSpec((new ComponentSpec[]{new ComponentSpec(Gs1CharacterSet.NUMERIC, 3, 3, Gs1Validation.ISO_3166, false), new ComponentSpec(Gs1CharacterSet.NUMERIC, 3, 3, Gs1Validation.ISO_3166, true), new ComponentSpec(Gs1CharacterSet.NUMERIC, 3, 3, Gs1Validation.ISO_3166, true), new ComponentSpec(Gs1CharacterSet.NUMERIC, 3, 3, Gs1Validation.ISO_3166, true), new ComponentSpec(Gs1CharacterSet.NUMERIC, 3, 3, Gs1Validation.ISO_3166, true)})));
		table.add("424", new ElementSpec(Gs1CharacterSet.NUMERIC, 3, 3, Gs1Validation.ISO_3166));
		table.add("425", new ElementSpec((new ComponentSpec[]{new ComponentSpec(Gs1CharacterSet.NUMERIC, 3, 3, Gs1Validation.ISO_3166, false), new ComponentSpec(Gs1CharacterSet.NUMERIC, 3, 3, Gs1Validation.ISO_3166, true), new ComponentSpec(Gs1CharacterSet.NUMERIC, 3, 3, Gs1Validation.ISO_3166, true), new ComponentSpec(Gs1CharacterSet.NUMERIC, 3, 3, Gs1Validation.ISO_3166, true), new ComponentSpec(Gs1CharacterSet.NUMERIC, 3, 3, Gs1Validation.ISO_3166, true)})));
		table.add("426", new ElementSpec(Gs1CharacterSet.NUMERIC, 3, 3, Gs1Validation.ISO_3166));
		table.add("427", new ElementSpec(Gs1CharacterSet.CSET_82, 1, 3));
		// In the 4300–4320 range, the free-text rows carry PERCENT_ENCODING with the pair 1, 35 or
		// 1, 70. Rows 4307 and 4317 are instead CSET_82 2, 2 with ISO_3166_ALPHA_2, and 4308, 4318
		// and 4319 have no validation.
		table.add("4300", new ElementSpec(Gs1CharacterSet.CSET_82, 1, 35, Gs1Validation.PERCENT_ENCODING));
		table.add("4301", new ElementSpec(Gs1CharacterSet.CSET_82, 1, 35, Gs1Validation.PERCENT_ENCODING));
		table.add("4302", new ElementSpec(Gs1CharacterSet.CSET_82, 1, 70, Gs1Validation.PERCENT_ENCODING));
		table.add("4303", new ElementSpec(Gs1CharacterSet.CSET_82, 1, 70, Gs1Validation.PERCENT_ENCODING));
		table.add("4304", new ElementSpec(Gs1CharacterSet.CSET_82, 1, 70, Gs1Validation.PERCENT_ENCODING));
		table.add("4305", new ElementSpec(Gs1CharacterSet.CSET_82, 1, 70, Gs1Validation.PERCENT_ENCODING));
		table.add("4306", new ElementSpec(Gs1CharacterSet.CSET_82, 1, 70, Gs1Validation.PERCENT_ENCODING));
		table.add("4307", new ElementSpec(Gs1CharacterSet.CSET_82, 2, 2, Gs1Validation.ISO_3166_ALPHA_2));
		table.add("4308", new ElementSpec(Gs1CharacterSet.CSET_82, 1, 30));
		// Two NUMERIC 10, 10 parts, validated with LATITUDE and then LONGITUDE in that array
		// order, for a fixed total of 20 digits.
		table.add("4309", new ElementSpec((new ComponentSpec[]{new ComponentSpec(Gs1CharacterSet.NUMERIC, 10, 10, Gs1Validation.LATITUDE, false), new ComponentSpec(Gs1CharacterSet.NUMERIC, 10, 10, Gs1Validation.LONGITUDE, false)})));
		table.add("4310", new ElementSpec(Gs1CharacterSet.CSET_82, 1, 35, Gs1Validation.PERCENT_ENCODING));
		table.add("4311", new ElementSpec(Gs1CharacterSet.CSET_82, 1, 35, Gs1Validation.PERCENT_ENCODING));
		table.add("4312", new ElementSpec(Gs1CharacterSet.CSET_82, 1, 70, Gs1Validation.PERCENT_ENCODING));
		table.add("4313", new ElementSpec(Gs1CharacterSet.CSET_82, 1, 70, Gs1Validation.PERCENT_ENCODING));
		table.add("4314", new ElementSpec(Gs1CharacterSet.CSET_82, 1, 70, Gs1Validation.PERCENT_ENCODING));
		table.add("4315", new ElementSpec(Gs1CharacterSet.CSET_82, 1, 70, Gs1Validation.PERCENT_ENCODING));
		table.add("4316", new ElementSpec(Gs1CharacterSet.CSET_82, 1, 70, Gs1Validation.PERCENT_ENCODING));
		table.add("4317", new ElementSpec(Gs1CharacterSet.CSET_82, 2, 2, Gs1Validation.ISO_3166_ALPHA_2));
		table.add("4318", new ElementSpec(Gs1CharacterSet.CSET_82, 1, 20));
		table.add("4319", new ElementSpec(Gs1CharacterSet.CSET_82, 1, 30));
		table.add("4320", new ElementSpec(Gs1CharacterSet.CSET_82, 1, 35, Gs1Validation.PERCENT_ENCODING));
		// Rows 4321 to 4323 are a single NUMERIC digit under YES_NO.
		table.add("4321", new ElementSpec(Gs1CharacterSet.NUMERIC, 1, 1, Gs1Validation.YES_NO));
		table.add("4322", new ElementSpec(Gs1CharacterSet.NUMERIC, 1, 1, Gs1Validation.YES_NO));
		table.add("4323", new ElementSpec(Gs1CharacterSet.NUMERIC, 1, 1, Gs1Validation.YES_NO));
		// Rows 4324 and 4325 have a 6-digit part under DATE_YY_MM_DD_ALLOW_DAY_ZERO and a 4-digit
		// TIME_HOUR_MINUTE part, both booleans false, for 10 digits. Row 7003 uses the same layout
		// with DATE_YY_MM_DD.
		table.add("4324", new ElementSpec((new ComponentSpec[]{new ComponentSpec(Gs1CharacterSet.NUMERIC, 6, 6, Gs1Validation.DATE_YY_MM_DD_ALLOW_DAY_ZERO, false), new ComponentSpec(Gs1CharacterSet.NUMERIC, 4, 4, Gs1Validation.TIME_HOUR_MINUTE, false)})));
		table.add("4325", new ElementSpec((new ComponentSpec[]{new ComponentSpec(Gs1CharacterSet.NUMERIC, 6, 6, Gs1Validation.DATE_YY_MM_DD_ALLOW_DAY_ZERO, false), new ComponentSpec(Gs1CharacterSet.NUMERIC, 4, 4, Gs1Validation.TIME_HOUR_MINUTE, false)})));
		table.add("4326", new ElementSpec(Gs1CharacterSet.NUMERIC, 6, 6, Gs1Validation.DATE_YY_MM_DD));
		// Rows 4330 to 4333 start with a NUMERIC 6, 6 part with no validation, then have one
		// CSET_82 character under HYPHEN whose trailing boolean is true. The pairs sum to 7.
		table.add("4330", new ElementSpec((new ComponentSpec[]{new ComponentSpec(Gs1CharacterSet.NUMERIC, 6, 6, false), new ComponentSpec(Gs1CharacterSet.CSET_82, 1, 1, Gs1Validation.HYPHEN, true)})));
		table.add("4331", new ElementSpec((new ComponentSpec[]{new ComponentSpec(Gs1CharacterSet.NUMERIC, 6, 6, false), new ComponentSpec(Gs1CharacterSet.CSET_82, 1, 1, Gs1Validation.HYPHEN, true)})));
		table.add("4332", new ElementSpec((new ComponentSpec[]{new ComponentSpec(Gs1CharacterSet.NUMERIC, 6, 6, false), new ComponentSpec(Gs1CharacterSet.CSET_82, 1, 1, Gs1Validation.HYPHEN, true)})));
		table.add("4333", new ElementSpec((new ComponentSpec[]{new ComponentSpec(Gs1CharacterSet.NUMERIC, 6, 6, false), new ComponentSpec(Gs1CharacterSet.CSET_82, 1, 1, Gs1Validation.HYPHEN, true)})));
		// A fixed NUMERIC 13, 13 field with no checksum. This differs from 410–417, which share
		// that size but add CHECKSUM.
		table.add("7001", new ElementSpec(Gs1CharacterSet.NUMERIC, 13, 13));
		table.add("7002", new ElementSpec(Gs1CharacterSet.CSET_82, 1, 30));
		table.add("7003", new ElementSpec((new ComponentSpec[]{new ComponentSpec(Gs1CharacterSet.NUMERIC, 6, 6, Gs1Validation.DATE_YY_MM_DD, false), new ComponentSpec(Gs1CharacterSet.NUMERIC, 4, 4, Gs1Validation.TIME_HOUR_MINUTE, false)})));
		table.add("7004", new ElementSpec(Gs1CharacterSet.NUMERIC, 1, 4));
		table.add("7005", new ElementSpec(Gs1CharacterSet.CSET_82, 1, 12));
		table.add("7006", new ElementSpec(Gs1CharacterSet.NUMERIC, 6, 6, Gs1Validation.DATE_YY_MM_DD));
		// Two DATE_YY_MM_DD components, the second flagged true. Row 7011 below pairs
		// DATE_YY_MM_DD with a TIME_HOUR_MINUTE component that is flagged true.
		table.add("7007", new ElementSpec((new ComponentSpec[]{new ComponentSpec(Gs1CharacterSet.NUMERIC, 6, 6, Gs1Validation.DATE_YY_MM_DD, false), new ComponentSpec(Gs1CharacterSet.NUMERIC, 6, 6, Gs1Validation.DATE_YY_MM_DD, true)})));
		table.add("7008", new ElementSpec(Gs1CharacterSet.CSET_82, 1, 3));
		table.add("7009", new ElementSpec(Gs1CharacterSet.CSET_82, 1, 10));
		table.add("7010", new ElementSpec(Gs1CharacterSet.CSET_82, 1, 2));
		table.add("7011", new ElementSpec((new ComponentSpec[]{new ComponentSpec(Gs1CharacterSet.NUMERIC, 6, 6, Gs1Validation.DATE_YY_MM_DD, false), new ComponentSpec(Gs1CharacterSet.NUMERIC, 4, 4, Gs1Validation.TIME_HOUR_MINUTE, true)})));
		table.add("7020", new ElementSpec(Gs1CharacterSet.CSET_82, 1, 20));
		table.add("7021", new ElementSpec(Gs1CharacterSet.CSET_82, 1, 20));
		table.add("7022", new ElementSpec(Gs1CharacterSet.CSET_82, 1, 20));
		table.add("7023", new ElementSpec(Gs1CharacterSet.CSET_82, 1, 30, CheckPosition.POSITION_1));
		// Rows 7030 to 7039 are NUMERIC 3, 3 with ISO_3166_OR_999 followed by CSET_82 1, 27, both
		// booleans false, giving 4 through 30 characters.
		table.add("7030", new ElementSpec((new ComponentSpec[]{new ComponentSpec(Gs1CharacterSet.NUMERIC, 3, 3, Gs1Validation.ISO_3166_OR_999, false), new ComponentSpec(Gs1CharacterSet.CSET_82, 1, 27, false)})));
		table.add("7031", new ElementSpec((new ComponentSpec[]{new ComponentSpec(Gs1CharacterSet.NUMERIC, 3, 3, Gs1Validation.ISO_3166_OR_999, false), new ComponentSpec(Gs1CharacterSet.CSET_82, 1, 27, false)})));
		table.add("7032", new ElementSpec((new ComponentSpec[]{new ComponentSpec(Gs1CharacterSet.NUMERIC, 3, 3, Gs1Validation.ISO_3166_OR_999, false), new ComponentSpec(Gs1CharacterSet.CSET_82, 1, 27, false)})));
		table.add("7033", new ElementSpec((new ComponentSpec[]{new ComponentSpec(Gs1CharacterSet.NUMERIC, 3, 3, Gs1Validation.ISO_3166_OR_999, false), new ComponentSpec(Gs1CharacterSet.CSET_82, 1, 27, false)})));
		table.add("7034", new ElementSpec((new ComponentSpec[]{new ComponentSpec(Gs1CharacterSet.NUMERIC, 3, 3, Gs1Validation.ISO_3166_OR_999, false), new ComponentSpec(Gs1CharacterSet.CSET_82, 1, 27, false)})));
		table.add("7035", new ElementSpec((new ComponentSpec[]{new ComponentSpec(Gs1CharacterSet.NUMERIC, 3, 3, Gs1Validation.ISO_3166_OR_999, false), new ComponentSpec(Gs1CharacterSet.CSET_82, 1, 27, false)})));
		table.add("7036", new ElementSpec((new ComponentSpec[]{new ComponentSpec(Gs1CharacterSet.NUMERIC, 3, 3, Gs1Validation.ISO_3166_OR_999, false), new ComponentSpec(Gs1CharacterSet.CSET_82, 1, 27, false)})));
		table.add("7037", new ElementSpec((new ComponentSpec[]{new ComponentSpec(Gs1CharacterSet.NUMERIC, 3, 3, Gs1Validation.ISO_3166_OR_999, false), new ComponentSpec(Gs1CharacterSet.CSET_82, 1, 27, false)})));
		table.add("7038", new ElementSpec((new ComponentSpec[]{new ComponentSpec(Gs1CharacterSet.NUMERIC, 3, 3, Gs1Validation.ISO_3166_OR_999, false), new ComponentSpec(Gs1CharacterSet.CSET_82, 1, 27, false)})));
		table.add("7039", new ElementSpec((new ComponentSpec[]{new ComponentSpec(Gs1CharacterSet.NUMERIC, 3, 3, Gs1Validation.ISO_3166_OR_999, false), new ComponentSpec(Gs1CharacterSet.CSET_82, 1, 27, false)})));
		// Four one-character components: the first is NUMERIC and the other three are CSET_82,
		// with IMPORTER_INDEX only on the last. The pairs fix the total at 4 characters.
		table.add("7040", new ElementSpec((new ComponentSpec[]{new ComponentSpec(Gs1CharacterSet.NUMERIC, 1, 1, false), new ComponentSpec(Gs1CharacterSet.CSET_82, 1, 1, false), new ComponentSpec(Gs1CharacterSet.CSET_82, 1, 1, false), new ComponentSpec(Gs1CharacterSet.CSET_82, 1, 1, Gs1Validation.IMPORTER_INDEX, false)})));
		table.add("7041", new ElementSpec(Gs1CharacterSet.CSET_82, 1, 4, Gs1Validation.PACKAGE_TYPE));
		// Keys 710 to 717 are three-digit strings that fall between the four-digit 70xx and 72xx
		// groups. Matching is exact, so keys of different lengths never collide.
		table.add("710", new ElementSpec(Gs1CharacterSet.CSET_82, 1, 20));
		table.add("711", new ElementSpec(Gs1CharacterSet.CSET_82, 1, 20));
		table.add("712", new ElementSpec(Gs1CharacterSet.CSET_82, 1, 20));
		table.add("713", new ElementSpec(Gs1CharacterSet.CSET_82, 1, 20));
		table.add("714", new ElementSpec(Gs1CharacterSet.CSET_82, 1, 20));
		table.add("715", new ElementSpec(Gs1CharacterSet.CSET_82, 1, 20));
		table.add("716", new ElementSpec(Gs1CharacterSet.CSET_82, 1, 20));
		table.add("717", new ElementSpec(Gs1CharacterSet.CSET_82, 1, 20));
		// Rows 7230 to 7239 are a CSET_82 2, 2 part plus CSET_82 1, 28, giving 3 through 30
		// characters.
		table.add("7230", new ElementSpec((new ComponentSpec[]{new ComponentSpec(Gs1CharacterSet.CSET_82, 2, 2, false), new ComponentSpec(Gs1CharacterSet.CSET_82, 1, 28, false)})));
		table.add("7231", new ElementSpec((new ComponentSpec[]{new ComponentSpec(Gs1CharacterSet.CSET_82, 2, 2, false), new ComponentSpec(Gs1CharacterSet.CSET_82, 1, 28, false)})));
		table.add("7232", new ElementSpec((new ComponentSpec[]{new ComponentSpec(Gs1CharacterSet.CSET_82, 2, 2, false), new ComponentSpec(Gs1CharacterSet.CSET_82, 1, 28, false)})));
		table.add("7233", new ElementSpec((new ComponentSpec[]{new ComponentSpec(Gs1CharacterSet.CSET_82, 2, 2, false), new ComponentSpec(Gs1CharacterSet.CSET_82, 1, 28, false)})));
		table.add("7234", new ElementSpec((new ComponentSpec[]{new ComponentSpec(Gs1CharacterSet.CSET_82, 2, 2, false), new ComponentSpec(Gs1CharacterSet.CSET_82, 1, 28, false)})));
		table.add("7235", new ElementSpec((new ComponentSpec[]{new ComponentSpec(Gs1CharacterSet.CSET_82, 2, 2, false), new ComponentSpec(Gs1CharacterSet.CSET_82, 1, 28, false)})));
		table.add("7236", new ElementSpec((new ComponentSpec[]{new ComponentSpec(Gs1CharacterSet.CSET_82, 2, 2, false), new ComponentSpec(Gs1CharacterSet.CSET_82, 1, 28, false)})));
		table.add("7237", new ElementSpec((new ComponentSpec[]{new ComponentSpec(Gs1CharacterSet.CSET_82, 2, 2, false), new ComponentSpec(Gs1CharacterSet.CSET_82, 1, 28, false)})));
		table.add("7238", new ElementSpec((new ComponentSpec[]{new ComponentSpec(Gs1CharacterSet.CSET_82, 2, 2, false), new ComponentSpec(Gs1CharacterSet.CSET_82, 1, 28, false)})));
		table.add("7239", new ElementSpec((new ComponentSpec[]{new ComponentSpec(Gs1CharacterSet.CSET_82, 2, 2, false), new ComponentSpec(Gs1CharacterSet.CSET_82, 1, 28, false)})));
		table.add("7240", new ElementSpec(Gs1CharacterSet.CSET_82, 1, 20));
		table.add("7241", new ElementSpec(Gs1CharacterSet.NUMERIC, 2, 2, Gs1Validation.MEDIA_TYPE));
		table.add("7242", new ElementSpec(Gs1CharacterSet.CSET_82, 1, 25));
		// Rows 7250 and 7251 are the only ones here that use DATE_YYYY_MM_DD, on 8 digits. Row
		// 7251 adds a 4-digit TIME_HOUR_MINUTE part, for 12 digits.
		table.add("7250", new ElementSpec(Gs1CharacterSet.NUMERIC, 8, 8, Gs1Validation.DATE_YYYY_MM_DD));
		table.add("7251", new ElementSpec((new ComponentSpec[]{new ComponentSpec(Gs1CharacterSet.NUMERIC, 8, 8, Gs1Validation.DATE_YYYY_MM_DD, false), new ComponentSpec(Gs1CharacterSet.NUMERIC, 4, 4, Gs1Validation.TIME_HOUR_MINUTE, false)})));
		table.add("7252", new ElementSpec(Gs1CharacterSet.NUMERIC, 1, 1, Gs1Validation.ISO_5218));
		table.add("7253", new ElementSpec(Gs1CharacterSet.CSET_82, 1, 40, Gs1Validation.PERCENT_ENCODING));
		table.add("7254", new ElementSpec(Gs1CharacterSet.CSET_82, 1, 40, Gs1Validation.PERCENT_ENCODING));
		table.add("7255", new ElementSpec(Gs1CharacterSet.CSET_82, 1, 10));
		table.add("7256", new ElementSpec(Gs1CharacterSet.CSET_82, 1, 90, Gs1Validation.PERCENT_ENCODING));
		table.add("7257", new ElementSpec(Gs1CharacterSet.CSET_82, 1, 70, Gs1Validation.PERCENT_ENCODING));
		// Exactly 3 CSET_82 characters under POSITION_IN_SEQUENCE_SLASH.
		table.add("7258", new ElementSpec(Gs1CharacterSet.CSET_82, 3, 3, Gs1Validation.POSITION_IN_SEQUENCE_SLASH));
		table.add("7259", new ElementSpec(Gs1CharacterSet.CSET_82, 1, 40, Gs1Validation.PERCENT_ENCODING));
		// Five NUMERIC components of 4, 5, 3, 1 and 1 digits, 14 in total. The first three use
		// NON_ZERO, the fourth uses WINDING and the last has no validation.
		table.add("8001", new ElementSpec((new ComponentSpec[]{new ComponentSpec(Gs1CharacterSet.NUMERIC, 4, 4, Gs1Validation.NON_ZERO, false), new ComponentSpec(Gs1CharacterSet.NUMERIC, 5, 5, Gs1Validation.NON_ZERO, false), new ComponentSpec(Gs1CharacterSet.NUMERIC, 3, 3, Gs1Validation.NON_ZERO, false), new ComponentSpec(Gs1CharacterSet.NUMERIC, 1, 1, Gs1Validation.WINDING, false), new ComponentSpec(Gs1CharacterSet.NUMERIC, 1, 1, false)})));
		table.add("8002", new ElementSpec(Gs1CharacterSet.CSET_82, 1, 20));
		// A single NUMERIC digit under ZERO, then a 13-digit CHECKSUM part at POSITION_1, then
		// CSET_82 1, 16 flagged true. The pairs add to 15 through 30 (1+13+1 to 1+13+16).
		table.add("8003", new ElementSpec((new ComponentSpec[]{new ComponentSpec(Gs1CharacterSet.NUMERIC, 1, 1, Gs1Validation.ZERO, false), new ComponentSpec(Gs1CharacterSet.NUMERIC, 13, 13, Gs1Validation.CHECKSUM, CheckPosition.POSITION_1, false), new ComponentSpec(Gs1CharacterSet.CSET_82, 1, 16, true)})));
		table.add("8004", new ElementSpec(Gs1CharacterSet.CSET_82, 1, 30, CheckPosition.POSITION_1));
		table.add("8005", ApplicationIdentifiers2.NumericSix);
		// Rows 8006 and 8026 share a layout: a 14-digit CHECKSUM part at POSITION_2, the same as
		// rows 01 to 03, followed by a 4-digit PIECE_OF_TOTAL part, for 18 digits overall.
		table.add("8006", new ElementSpec((new ComponentSpec[]{new ComponentSpec(Gs1CharacterSet.NUMERIC, 14, 14, Gs1Validation.CHECKSUM, CheckPosition.POSITION_2, false), new ComponentSpec(Gs1CharacterSet.NUMERIC, 4, 4, Gs1Validation.PIECE_OF_TOTAL, false)})));
		table.add("8007", new ElementSpec(Gs1CharacterSet.CSET_82, 1, 34, Gs1Validation.IBAN));
		// A 6-digit DATE_YY_MM_DD part and a 2-digit TIME_HOUR part with booleans false, then
		// TIME_MINUTE and TIME_SECOND parts of 2 digits each, flagged true. That gives 8 digits
		// from the first two parts and 12 with all four counted.
		table.add("8008", new ElementSpec((new ComponentSpec[]{new ComponentSpec(Gs1CharacterSet.NUMERIC, 6, 6, Gs1Validation.DATE_YY_MM_DD, false), new ComponentSpec(Gs1CharacterSet.NUMERIC, 2, 2, Gs1Validation.TIME_HOUR, false), new ComponentSpec(Gs1CharacterSet.NUMERIC, 2, 2, Gs1Validation.TIME_MINUTE, true), new ComponentSpec(Gs1CharacterSet.NUMERIC, 2, 2, Gs1Validation.TIME_SECOND, true)})));
		table.add("8009", new ElementSpec(Gs1CharacterSet.CSET_82, 1, 50));
		// The only row using CSET_39. It has CheckPosition POSITION_1 and no Gs1Validation.
		table.add("8010", new ElementSpec(Gs1CharacterSet.CSET_39, 1, 30, CheckPosition.POSITION_1));
		table.add("8011", new ElementSpec(Gs1CharacterSet.NUMERIC, 1, 12, Gs1Validation.NO_ZERO_PREFIX));
		table.add("8012", new ElementSpec(Gs1CharacterSet.CSET_82, 1, 20));
		// Rows 8013 and 8014 differ only in their validation, CHECKSUM_ALPHA versus
		// CHECKSUM_ALPHA_WITH_NON_DIGIT. Both use POSITION_1 over CSET_82 1, 25.
		table.add("8013", new ElementSpec(Gs1CharacterSet.CSET_82, 1, 25, Gs1Validation.CHECKSUM_ALPHA, CheckPosition.POSITION_1));
		table.add("8014", new ElementSpec(Gs1CharacterSet.CSET_82, 1, 25, Gs1Validation.CHECKSUM_ALPHA_WITH_NON_DIGIT, CheckPosition.POSITION_1));
		table.add("8017", new ElementSpec(Gs1CharacterSet.NUMERIC, 18, 18, Gs1Validation.CHECKSUM, CheckPosition.POSITION_1));
		table.add("8018", new ElementSpec(Gs1CharacterSet.NUMERIC, 18, 18, Gs1Validation.CHECKSUM, CheckPosition.POSITION_1));
		table.add("8019", new ElementSpec(Gs1CharacterSet.NUMERIC, 1, 10));
		table.add("8020", new ElementSpec(Gs1CharacterSet.CSET_82, 1, 25));
		table.add("8026", new ElementSpec((new ComponentSpec[]{new ComponentSpec(Gs1CharacterSet.NUMERIC, 14, 14, Gs1Validation.CHECKSUM, CheckPosition.POSITION_2, false), new ComponentSpec(Gs1CharacterSet.NUMERIC, 4, 4, Gs1Validation.PIECE_OF_TOTAL, false)})));
		// The only BASE_64_URL row. Rows 8040 and 8041 below are fixed at 15 digits, and 8042 at
		// 32.
		table.add("8030", new ElementSpec(Gs1CharacterSet.BASE_64_URL, 1, 90));
		table.add("8040", new ElementSpec(Gs1CharacterSet.NUMERIC, 15, 15));
		table.add("8041", new ElementSpec(Gs1CharacterSet.NUMERIC, 15, 15));
		table.add("8042", new ElementSpec(Gs1CharacterSet.NUMERIC, 32, 32));
		// An 18-digit component plus a 1–2 digit component flagged true, giving 19 or 20 digits.
		table.add("8043", new ElementSpec((new ComponentSpec[]{new ComponentSpec(Gs1CharacterSet.NUMERIC, 18, 18, false), new ComponentSpec(Gs1CharacterSet.NUMERIC, 1, 2, true)})));
		// Rows 8110 and 8112 use COUPON_CODE and COUPON_POS_OFFER on CSET_82 1, 70. The fixed
		// NUMERIC 4, 4 row 8111 sits between them.
		table.add("8110", new ElementSpec(Gs1CharacterSet.CSET_82, 1, 70, Gs1Validation.COUPON_CODE));
		table.add("8111", new ElementSpec(Gs1CharacterSet.NUMERIC, 4, 4));
		table.add("8112", new ElementSpec(Gs1CharacterSet.CSET_82, 1, 70, Gs1Validation.COUPON_POS_OFFER));
		table.add("8200", new ElementSpec(Gs1CharacterSet.CSET_82, 1, 70));
		// Keys 90 to 99 are two-digit strings, all CSET_82 with no validation. Row 90 takes 1, 30
		// and rows 91 to 99 take 1, 90.
		table.add("90", new ElementSpec(Gs1CharacterSet.CSET_82, 1, 30));
		table.add("91", new ElementSpec(Gs1CharacterSet.CSET_82, 1, 90));
		table.add("92", new ElementSpec(Gs1CharacterSet.CSET_82, 1, 90));
		table.add("93", new ElementSpec(Gs1CharacterSet.CSET_82, 1, 90));
		table.add("94", new ElementSpec(Gs1CharacterSet.CSET_82, 1, 90));
		table.add("95", new ElementSpec(Gs1CharacterSet.CSET_82, 1, 90));
		table.add("96", new ElementSpec(Gs1CharacterSet.CSET_82, 1, 90));
		table.add("97", new ElementSpec(Gs1CharacterSet.CSET_82, 1, 90));
		table.add("98", new ElementSpec(Gs1CharacterSet.CSET_82, 1, 90));
		table.add("99", new ElementSpec(Gs1CharacterSet.CSET_82, 1, 90));
		// Rows 8100 to 8102 are added after 99 even though, as strings, they sort before 8110.
		// Lookup matches by key, so the position of a row within this method does not change what
		// lookup returns.
		table.add("8100", ApplicationIdentifiers2.NumericSix);
		table.add("8101", new ElementSpec(Gs1CharacterSet.NUMERIC, 10, 10));
		// A NUMERIC digit under ZERO followed by one more NUMERIC digit, 2 digits in total.
		table.add("8102", new ElementSpec((new ComponentSpec[]{new ComponentSpec(Gs1CharacterSet.NUMERIC, 1, 1, Gs1Validation.ZERO, false), new ComponentSpec(Gs1CharacterSet.NUMERIC, 1, 1, false)})));
		// The returned dictionary becomes _segmentsByAI, and nothing in this class adds rows to it
		// or removes them afterwards.
		return table;
	}

	/**
	 * Private and empty, so no instance can be created and everything is reached through static
	 * members.
	 */
	private ApplicationIdentifiers2() {}
}
