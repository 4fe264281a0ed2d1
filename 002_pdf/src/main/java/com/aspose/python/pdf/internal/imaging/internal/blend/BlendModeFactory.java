package com.aspose.python.pdf.internal.imaging.internal.blend;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ComponentModel.InvalidEnumArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.maps.LongKeyedMap;

/**
 * Factory for all supported {@link BlendMode2} implementations.
 */
public final class BlendModeFactory {
	/**
	 * Keys must equal the id each instance passes to its constructor. One shared instance per mode
	 * serves every caller, so implementations must hold no per-call state.
	 */
	private final static LongKeyedMap<BlendMode2> registry = new LongKeyedMap<BlendMode2>();

	static {
		registry.put(1852797549L, new HueBlend2());
		registry.put(1684632435L, new DissolveBlend());
		registry.put(1768188278L, new ColorBurnBlend2());
		registry.put(1684633120L, new ColorDodgeBlend2());
		registry.put(1684107883L, new DarkenBlend());
		registry.put(1684629094L, new DifferenceBlend());
		registry.put(1936553316L, new ExclusionBlend());
		registry.put(1718842722L, new DifferenceBlend2());
		registry.put(1717856630L, new ColorDodgeBlend());
		registry.put(1749838196L, new HardLightBlend());
		registry.put(1749903736L, new HardMixBlend());
		registry.put(1818850405L, new LightenBlend());
		registry.put(1818391150L, new ColorBurnBlend());
		registry.put(1684751212L, new DarkerColorBlend());
		registry.put(1818518631L, new LinearDodgeBlend());
		registry.put(1818706796L, new LighterColorBlend());
		registry.put(1816947060L, new VividLightBlend());
		registry.put(1836411936L, new MultiplyBlend());
		registry.put(1870030194L, new OverlayBlend());
		registry.put(1884055924L, new HardLightBlend2());
		registry.put(1935897198L, new ScreenBlend());
		registry.put(1934387572L, new SoftLightBlend());
		registry.put(1984719220L, new SoftLightBlend2());
		registry.put(1752524064L, new HueBlend());
		registry.put(1935766560L, new LuminosityBlend2());
		registry.put(1668246642L, new ColorBlend());
		registry.put(1819634976L, new LuminosityBlend());
	}

	private BlendModeFactory() {
	}

	/**
	 * Gets the {@link BlendMode2} implementation registered for a blend mode id.
	 * @param mode Blend mode Id
	 * @return Instance of concrete blend mode implementation
	 */
	public static BlendMode2 forId(long mode) {
		// An unknown id throws InvalidEnumArgumentException and never returns null. The message
		// carries the id, which no blend mode names.
		if (registry.containsKey(mode)) {
			return registry.get(mode);
		}

		throw new InvalidEnumArgumentException("mode"
				+ " : " + mode);
	}
}
