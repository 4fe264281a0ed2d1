/*
 * Serves named palette byte arrays read from resources named CdrColorPalettes.<name>.dat, caching
 * each one through a weak reference. Repeated requests return the same array while it is still
 * reachable. Every public getter delegates to loadPalette, which checks the map, reloads a palette
 * whose referent was cleared, and starts a daemon Timer when it stores an entry while no timer is
 * running. The timer's CacheCleaner drops cleared entries every five minutes and, once the map is
 * empty, cancels the timer and clears the static field so the next load starts a new one. Map
 * access and every read or write of cleanupTimer happen while holding the map's own lock.
 */
package com.aspose.python.pdf.internal.imaging.internal.palettes;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Palettes are held through weak references, so the garbage collector may release them
 * when they are no longer used.
 */
public final class PaletteCache {
    /**
     * Collections.synchronizedMap locks on the wrapper itself, so the synchronized(cache) blocks
     * below share the map's own monitor. Lookup, load and insert therefore happen as one step.
     */
    private static final Map<String, WeakReference<byte[]>> cache = Collections.synchronizedMap(new HashMap<String, WeakReference<byte[]>>(95));
    /**
     * Null whenever no cleanup timer is running; read and written only under the cache lock.
     */
    private static Timer cleanupTimer = null;

    /**
     * No instances; all state is static.
     */
    private PaletteCache() {
    }

    /**
     * Each getter passes its own name without the get prefix, so getPalette1903C loads
     * CdrColorPalettes.Palette1903C.dat.
     */
    public static byte[] getPalette1903C() {
        return loadPalette("Palette1903C");
    }

    public static byte[] getPalette1903K() {
        return loadPalette("Palette1903K");
    }

    public static byte[] getPalette1903M() {
        return loadPalette("Palette1903M");
    }

    public static byte[] getPalette1903Y() {
        return loadPalette("Palette1903Y");
    }

    public static byte[] getPalette1908C() {
        return loadPalette("Palette1908C");
    }

    public static byte[] getPalette1908K() {
        return loadPalette("Palette1908K");
    }

    public static byte[] getPalette1908M() {
        return loadPalette("Palette1908M");
    }

    public static byte[] getPalette1908Y() {
        return loadPalette("Palette1908Y");
    }

    public static byte[] getPalette1909A() {
        return loadPalette("Palette1909A");
    }

    public static byte[] getPalette1909B() {
        return loadPalette("Palette1909B");
    }

    public static byte[] getPalette1909L() {
        return loadPalette("Palette1909L");
    }

    public static byte[] getPalette190AC() {
        return loadPalette("Palette190AC");
    }

    public static byte[] getPalette190AK() {
        return loadPalette("Palette190AK");
    }

    public static byte[] getPalette190AM() {
        return loadPalette("Palette190AM");
    }

    public static byte[] getPalette190AY() {
        return loadPalette("Palette190AY");
    }

    public static byte[] getPalette190BC() {
        return loadPalette("Palette190BC");
    }

    public static byte[] getPalette190BK() {
        return loadPalette("Palette190BK");
    }

    public static byte[] getPalette190BM() {
        return loadPalette("Palette190BM");
    }

    public static byte[] getPalette190BY() {
        return loadPalette("Palette190BY");
    }

    public static byte[] getPalette1911C() {
        return loadPalette("Palette1911C");
    }

    public static byte[] getPalette1911K() {
        return loadPalette("Palette1911K");
    }

    public static byte[] getPalette1911M() {
        return loadPalette("Palette1911M");
    }

    public static byte[] getPalette1911Y() {
        return loadPalette("Palette1911Y");
    }

    public static byte[] getPalette1912C() {
        return loadPalette("Palette1912C");
    }

    public static byte[] getPalette1912K() {
        return loadPalette("Palette1912K");
    }

    public static byte[] getPalette1912M() {
        return loadPalette("Palette1912M");
    }

    public static byte[] getPalette1912Y() {
        return loadPalette("Palette1912Y");
    }

    public static byte[] getPalette1914C() {
        return loadPalette("Palette1914C");
    }

    public static byte[] getPalette1914K() {
        return loadPalette("Palette1914K");
    }

    public static byte[] getPalette1914M() {
        return loadPalette("Palette1914M");
    }

    public static byte[] getPalette1914Y() {
        return loadPalette("Palette1914Y");
    }

    public static byte[] getPalette1915C() {
        return loadPalette("Palette1915C");
    }

    public static byte[] getPalette1915K() {
        return loadPalette("Palette1915K");
    }

    public static byte[] getPalette1915M() {
        return loadPalette("Palette1915M");
    }

    public static byte[] getPalette1915Y() {
        return loadPalette("Palette1915Y");
    }

    public static byte[] getPalette1916C() {
        return loadPalette("Palette1916C");
    }

    public static byte[] getPalette1916K() {
        return loadPalette("Palette1916K");
    }

    public static byte[] getPalette1916M() {
        return loadPalette("Palette1916M");
    }

    public static byte[] getPalette1916Y() {
        return loadPalette("Palette1916Y");
    }

    public static byte[] getPalette1917C() {
        return loadPalette("Palette1917C");
    }

    public static byte[] getPalette1917K() {
        return loadPalette("Palette1917K");
    }

    public static byte[] getPalette1917M() {
        return loadPalette("Palette1917M");
    }

    public static byte[] getPalette1917Y() {
        return loadPalette("Palette1917Y");
    }

    public static byte[] getPalette191AC() {
        return loadPalette("Palette191AC");
    }

    public static byte[] getPalette191AK() {
        return loadPalette("Palette191AK");
    }

    public static byte[] getPalette191AM() {
        return loadPalette("Palette191AM");
    }

    public static byte[] getPalette191AY() {
        return loadPalette("Palette191AY");
    }

    public static byte[] getPalette191BC() {
        return loadPalette("Palette191BC");
    }

    public static byte[] getPalette191BK() {
        return loadPalette("Palette191BK");
    }

    public static byte[] getPalette191BM() {
        return loadPalette("Palette191BM");
    }

    public static byte[] getPalette191BY() {
        return loadPalette("Palette191BY");
    }

    public static byte[] getPalette191CC() {
        return loadPalette("Palette191CC");
    }

    public static byte[] getPalette191CK() {
        return loadPalette("Palette191CK");
    }

    public static byte[] getPalette191CM() {
        return loadPalette("Palette191CM");
    }

    public static byte[] getPalette191CY() {
        return loadPalette("Palette191CY");
    }

    public static byte[] getPalette191DC() {
        return loadPalette("Palette191DC");
    }

    public static byte[] getPalette191DK() {
        return loadPalette("Palette191DK");
    }

    public static byte[] getPalette191DM() {
        return loadPalette("Palette191DM");
    }

    public static byte[] getPalette191DY() {
        return loadPalette("Palette191DY");
    }

    public static byte[] getPalette191EB() {
        return loadPalette("Palette191EB");
    }

    public static byte[] getPalette191EG() {
        return loadPalette("Palette191EG");
    }

    public static byte[] getPalette191ER() {
        return loadPalette("Palette191ER");
    }

    public static byte[] getPalette191FB() {
        return loadPalette("Palette191FB");
    }

    public static byte[] getPalette191FG() {
        return loadPalette("Palette191FG");
    }

    public static byte[] getPalette191FR() {
        return loadPalette("Palette191FR");
    }

    public static byte[] getPalette1920B() {
        return loadPalette("Palette1920B");
    }

    public static byte[] getPalette1920G() {
        return loadPalette("Palette1920G");
    }

    public static byte[] getPalette1920R() {
        return loadPalette("Palette1920R");
    }

    public static byte[] getPalette1923C() {
        return loadPalette("Palette1923C");
    }

    public static byte[] getPalette1923K() {
        return loadPalette("Palette1923K");
    }

    public static byte[] getPalette1923M() {
        return loadPalette("Palette1923M");
    }

    public static byte[] getPalette1923Y() {
        return loadPalette("Palette1923Y");
    }

    public static byte[] getPalette1924C() {
        return loadPalette("Palette1924C");
    }

    public static byte[] getPalette1924K() {
        return loadPalette("Palette1924K");
    }

    public static byte[] getPalette1924M() {
        return loadPalette("Palette1924M");
    }

    public static byte[] getPalette1924Y() {
        return loadPalette("Palette1924Y");
    }

    public static byte[] getPalette1925C() {
        return loadPalette("Palette1925C");
    }

    public static byte[] getPalette1925K() {
        return loadPalette("Palette1925K");
    }

    public static byte[] getPalette1925M() {
        return loadPalette("Palette1925M");
    }

    public static byte[] getPalette1925Y() {
        return loadPalette("Palette1925Y");
    }

    public static byte[] getPalette0E0CA() {
        return loadPalette("Palette0E0CA");
    }

    public static byte[] getPalette0E0CB() {
        return loadPalette("Palette0E0CB");
    }

    public static byte[] getPalette0E0CL() {
        return loadPalette("Palette0E0CL");
    }

    public static byte[] getPalette0E18A() {
        return loadPalette("Palette0E18A");
    }

    public static byte[] getPalette0E18B() {
        return loadPalette("Palette0E18B");
    }

    public static byte[] getPalette0E18L() {
        return loadPalette("Palette0E18L");
    }

    public static byte[] getPalette0E21A() {
        return loadPalette("Palette0E21A");
    }

    public static byte[] getPalette0E21B() {
        return loadPalette("Palette0E21B");
    }

    public static byte[] getPalette0E21L() {
        return loadPalette("Palette0E21L");
    }

    public static byte[] getPalette0E22A() {
        return loadPalette("Palette0E22A");
    }

    public static byte[] getPalette0E22B() {
        return loadPalette("Palette0E22B");
    }

    public static byte[] getPalette0E22L() {
        return loadPalette("Palette0E22L");
    }

    /**
     * The WaldoColorType getters follow the same naming rule, so getWaldoColorType0B loads
     * CdrColorPalettes.WaldoColorType0B.dat.
     */
    public static byte[] getWaldoColorType0B() {
        return loadPalette("WaldoColorType0B");
    }

    public static byte[] getWaldoColorType0G() {
        return loadPalette("WaldoColorType0G");
    }

    public static byte[] getWaldoColorType0R() {
        return loadPalette("WaldoColorType0R");
    }

    /**
     * Returns the cached array if its weak referent is still live and reads the resource again
     * otherwise. Callers share the returned array, so changes to its contents are seen by every
     * other caller until it is collected.
     */
    private static byte[] loadPalette(String name) {
        byte[] palette = null;
        synchronized (cache) {
            // An entry can stay in the map with a cleared referent until the cleaner removes it,
            // so both the reference and its target are checked.
            WeakReference<byte[]> paletteRef = cache.get(name);
            if (paletteRef != null) {
                palette = paletteRef.get();
            }

            if (palette != null) {
                return palette;
            }

            // Reading happens inside the lock, so concurrent first requests wait for each other
            // instead of loading the same resource twice.
            palette = com.aspose.python.pdf.internal.imaging.internal.render4.ArrayUtils.readResourceBytes("CdrColorPalettes." + name + ".dat");
            // Replaces any stale entry for the name. The local variable keeps the new array
            // strongly reachable until it is returned.
            cache.put(name, new WeakReference<byte[]>(palette));

            if (cleanupTimer == null) {
                // Timer(true) runs on a daemon thread, so a pending cleanup never keeps the JVM
                // alive.
                cleanupTimer = new Timer(true);
                // The first delay and the period are both 1000 * 60 * 5 = 300000 milliseconds.
                cleanupTimer.scheduleAtFixedRate(new CacheCleaner(cache), 1000 * 60 * 5, 1000 * 60 * 5); // Run it every 5 minute
            }
        }
        return palette;
    }

    /**
     * Holds the same map instance as the static field, so its synchronized block shares the lock
     * used by loadPalette.
     */
    private static class CacheCleaner extends TimerTask {
        private final Map<String, WeakReference<byte[]>> cache;

        CacheCleaner(final Map<String, WeakReference<byte[]>> cache) {
            this.cache = cache;
        }

        @Override
        public void run() {
            try {
                // The lock is held for the whole scan, so loadPalette calls wait until the run
                // finishes.
                synchronized (cache) {
                    // Keys are collected first and removed in a second pass, because removing
                    // while iterating entrySet would throw ConcurrentModificationException.
                    final List<String> list = new ArrayList<String>(cache.size());
                    for (final Map.Entry<String, WeakReference<byte[]>> cacheEntry : cache.entrySet()) {
                        // A null from get() means the garbage collector has cleared that palette.
                        if (cacheEntry.getValue().get() == null) {
                            list.add(cacheEntry.getKey());
                        }
                    }

                    for (final String key : list) {
                        cache.remove(key);
                    }

                    // With nothing left to clean, the timer is stopped. Calling cancel from inside
                    // a task makes this run the last one.
                    if (cache.isEmpty()) {
                        cleanupTimer.cancel();
                        // Sets the interrupt flag of the timer thread that is running this task.
                        Thread.currentThread().interrupt();
                        // Clearing the field under the lock lets the next loadPalette create and
                        // schedule a fresh timer.
                        cleanupTimer = null;
                    }
                }
            } catch (ConcurrentModificationException e) {
                // try again later
            }
        }
    }
}
