package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.apsconvert.LoggerFactory;
import com.aspose.python.pdf.internal.imaging5.TempStorageManager;
import com.aspose.python.pdf.internal.ms.System.IO.Path2;
import com.aspose.python.pdf.internal.ms.System.ThreadStatic;
import com.aspose.python.pdf.internal.threading.ThreadContext;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * 
 * Extends memory management functions of the library
 * 
 */
public class MemoryExtender {
	private static final Logger logger = LoggerFactory.getLogger(MemoryExtender.class.getName());
	/**
	 * The static settings below are shared by all threads. Only the two ThreadLocal fields further
	 * down are per thread.
	 */
	private static boolean swapEnabled = false;
	private static boolean optimizedMemoryStreamByDefault = false;
	private static List<String> tempFiles;
	private static final Object lock = new Object();
	
	 private static boolean skipHeavyContent = false;
	 private static int elementRenderingTimeout = 10 * 1000;

	public static boolean isSwapEnabled() {
		return swapEnabled;
	}

	public static boolean isOptimizedMemoryStreamByDefault() {
		return optimizedMemoryStreamByDefault;
	}

	public static void isOptimizedMemoryStreamByDefault(boolean optimizedMemoryStreamByDefault) {
		MemoryExtender.optimizedMemoryStreamByDefault = optimizedMemoryStreamByDefault;
	}

	/**
	 * Each path is recorded so deleteTempFile removes only files handed out here. The caller's
	 * suffix follows a random name inside the temp directory.
	 */
	static String createTempPath(String tempfile) {
		synchronized (lock) {
			if (tempFiles == null) tempFiles = new ArrayList<String>();
			String tempfilePath = Path2.getTempDirectory() + "aspose_temp_" + Path2.getRandomName() + tempfile; 
			tempFiles.add(tempfilePath);
			return tempfilePath;
		}
	}

	
	/**
	 * Paths not created by createTempPath are ignored. A file that cannot be deleted is only
	 * logged, and its entry is still dropped.
	 */
	static void deleteTempFile(String path)
	{
		synchronized (lock) {
			if (tempFiles == null || !tempFiles.contains(path)) {
				return;
			}
			 File f = new File(path);
			 if (f.exists() && f.isFile()) {
				 if (!f.delete()) {
					 logger.log(Level.INFO, "Temp file can't be deleted.");
				 }
			 }
			 tempFiles.remove(path);
		}
	}

	/**
	 * Resets the list to null once every entry is gone, so the next createTempPath starts a fresh
	 * list.
	 */
	static synchronized void deleteTempFiles() {
		 List<String> copy;
		 synchronized (lock) {
			 if (tempFiles == null) {
				 return;
			 }
			 copy = new ArrayList<String>(tempFiles);
		 }
		 // iterate over a copy because deleteTempFile removes entries from the list
		 for (String path : copy) {
			 deleteTempFile(path);
		 }
		 synchronized (lock) {
			 if (tempFiles.isEmpty())
				 tempFiles = null;
		 }
	}

	/**
	 * Enabling selects temp storage mode 1; disabling selects mode 0.
	 */
	public static void setSwapEnabled(boolean value) {
		swapEnabled = value;
		if (value) {
			TempStorageManager.setStorageMode(1);
		} else {
			TempStorageManager.setStorageMode(0);
		}
	}
	
	public static boolean isSkipHeavyContentEnabled() 
	{
		return skipHeavyContent;
	}

	public static void setSkipHeavyContentEnabled(boolean enable) 
	{
		skipHeavyContent = enable;
	}

	public static int getElementRenderingTimeout() 
	{
		return elementRenderingTimeout;
	}
	public static void setElementRenderingTimeout(int timeout) 
	{
		elementRenderingTimeout = timeout;
	}
	/**
	 * Clears the values of the calling thread only.
	 */
	static void clearThreadLocals()
	{
		multiPageCacheEnabled.remove();
		callBackPageImageHolder.remove();
	}
	
	@ThreadStatic
	private static ThreadLocal<Boolean> multiPageCacheEnabled = new ThreadLocal<Boolean>();
	
	 /**
     * Callback that receives a page image.
     * 
     * @param pageImage image of the page
     */
    public interface CallBackPageImage {
        boolean invoke(BufferedImage pageImage);
    }
        
	@ThreadStatic
	private static ThreadLocal<CallBackPageImage> callBackPageImageHolder = new ThreadLocal<CallBackPageImage>();
    	
    /**
     * Gets the page image callback of the current thread.
     */
    public static CallBackPageImage getCallBackPageImage() 
    {
        return callBackPageImageHolder.get();
    }
    
    /**
     * Sets the page image callback of the current thread.
     */
    public static void setCallBackPageImage(CallBackPageImage callBackPageImage_)
    {
        callBackPageImageHolder.set(callBackPageImage_);
    }

    /**
     * Gets whether multi page image caching is enabled in the current thread
     * 
     * @return True if multi page caching is enabled
     */
    public static boolean isEnabledMultiPageImageCache() 
    {
        // An unset value in this thread reads as false.
        return multiPageCacheEnabled.get() == null ? false : multiPageCacheEnabled.get();
    }

    /**
     * Enables multi page image caching in the current thread
     * 
     * @param enableMultiPageImageCache_ Pass false to release any resources cached
     */
    public static void setEnableMultiPageCache(boolean enableMultiPageImageCache_) 
    {
        // Turning caching off first clears the current thread context cache, releasing cached
        // images.
        if (!enableMultiPageImageCache_) 
        {
            ThreadContext.get().getCache().clear();
        }

        multiPageCacheEnabled.set(enableMultiPageImageCache_);
    }	
}
