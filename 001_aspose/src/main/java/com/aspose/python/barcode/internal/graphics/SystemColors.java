/*
 * Hands out SolidBrush objects for named system colors. On its first call each named getter builds
 * a brush from the matching SystemColorTable getter. It then keeps the brush in a static field,
 * clears its modifiable flag and returns it, and later calls return that same instance.
 * getSystemColor instead builds a fresh brush for any Color2 that reports itself as a system
 * color, and throws ArgumentException for any other.
 */
package com.aspose.python.barcode.internal.graphics;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;

public final class SystemColors
{
    private SystemColors() 
    {  
    }

    /**
     * The cache fields are package-visible and non-final, and setting one back to null makes the
     * next getter call build a new brush.
     */
    static SolidBrush captionColor;

    /**
     * Trace: the first call reads SystemColorTable.getCaptionColor(), which is table slot 1, wraps
     * it in a SolidBrush and stores it. A second call skips the block and returns the stored
     * brush.
     */
    public static BaseBrush getCaptionColor()
    {
        if (captionColor == null)
        {
        	captionColor = new SolidBrush(SystemColorTable.getCaptionColor());
        	// The flag is cleared after the field is assigned but before the brush is returned.
        	captionColor.modifiable = false;
        }
        return captionColor;
    }

    static SolidBrush defaultColor;

    /**
     * Built from table slot 2.
     */
    public static BaseBrush getDefaultColor()
    {
        if (defaultColor == null)
        {
        	defaultColor = new SolidBrush(SystemColorTable.getDefaultColor());
        	defaultColor.modifiable = false;
        }
        return defaultColor;
    }

    static SolidBrush dialogColor;

    /**
     * Built from table slot 3, the same entry SystemColorTable.captionText() reads.
     */
    public static BaseBrush getDialogColor()
    {
        if (dialogColor == null)
        {
        	dialogColor = new SolidBrush(SystemColorTable.getDialogColor());
        	dialogColor.modifiable = false;
        }
        return dialogColor;
    }

    static SolidBrush iconTitleColor;

    /**
     * Built from table slot 4.
     */
    public static BaseBrush getIconTitleColor()
    {
        if (iconTitleColor == null)
        {
        	iconTitleColor = new SolidBrush(SystemColorTable.getIconTitleColor());
        	iconTitleColor.modifiable = false;
        }
        return iconTitleColor;
    }

    static SolidBrush menuColor;

    /**
     * Built from table slot 5, which SystemColorTable.buttonFace() also reads.
     */
    public static BaseBrush getMenuColor()
    {
        if (menuColor == null)
        {
        	menuColor = new SolidBrush(SystemColorTable.getMenuColor());
        	menuColor.modifiable = false;
        }
        return menuColor;
    }

    static SolidBrush messageBoxColor;

    /**
     * Built from table slot 6.
     */
    public static BaseBrush getMessageBoxColor()
    {
        if (messageBoxColor == null)
        {
        	messageBoxColor = new SolidBrush(SystemColorTable.getMessageBoxColor());
        	messageBoxColor.modifiable = false;
        }

        return messageBoxColor;
    }

    static SolidBrush smallCaptionColor;

    /**
     * Built from table slot 7.
     */
    public static BaseBrush getSmallCaptionColor()
    {
        if (smallCaptionColor == null)
        {
        	smallCaptionColor = new SolidBrush(SystemColorTable.getSmallCaptionColor());
        	smallCaptionColor.modifiable = false;
        }
        return smallCaptionColor;
    }

    static SolidBrush statusColor;

   
    /**
     * Built from table slot 8.
     */
    public static BaseBrush getStatusColor()
    {
        if (statusColor == null)
        {
        	statusColor = new SolidBrush(SystemColorTable.getStatusColor());
        	statusColor.modifiable = false;
        }
        return statusColor;
    }

    static SolidBrush activeBorderColor;
   
    /**
     * Built from table slot 9.
     */
    public static BaseBrush getActiveBorderColor()
    {
        if (activeBorderColor == null)
        {
        	activeBorderColor = new SolidBrush(SystemColorTable.getActiveBorderColor());
        	activeBorderColor.modifiable = false;
        }

        return activeBorderColor;
    }

    static SolidBrush inactiveBorderColor;
   
    /**
     * Built from table slot 10.
     */
    public static BaseBrush getInactiveBorderColor()
    {
        if (inactiveBorderColor == null)
        {
        	inactiveBorderColor = new SolidBrush(SystemColorTable.getInactiveBorderColor());
        	inactiveBorderColor.modifiable = false;
        }
        return inactiveBorderColor;
    }

    static SolidBrush inactiveCaptionColor;
   
    /**
     * Built from table slot 13.
     */
    public static BaseBrush getInactiveCaptionColor()
    {
        if (inactiveCaptionColor == null)
        {
        	inactiveCaptionColor = new SolidBrush(SystemColorTable.getInactiveCaptionColor());
        	inactiveCaptionColor.modifiable = false;
        }
        return inactiveCaptionColor;
    }

    static SolidBrush activeCaptionColor;

    
    /**
     * Built from table slot 14.
     */
    public static BaseBrush getActiveCaptionColor()
    {
        if (activeCaptionColor == null)
        {
        	activeCaptionColor = new SolidBrush(SystemColorTable.getActiveCaptionColor());
        	activeCaptionColor.modifiable = false;
        }
        return activeCaptionColor;
    }

    /**
     * getAppWorkspaceColor further down fills and reads this field.
     */
    static SolidBrush appWorkspaceColor;

    static SolidBrush controlTextColor;
   
    /**
     * Built from table slot 24.
     */
    public static BaseBrush getControlTextColor()
    {
        if (controlTextColor == null)
        {
            controlTextColor = new SolidBrush(SystemColorTable.getControlTextColor());
            controlTextColor.modifiable = false;
        }
        return controlTextColor;
    }

    static SolidBrush desktopColor;

   
    /**
     * Built from table slot 26.
     */
    public static BaseBrush getDesktopColor()
    {
        if (desktopColor == null)
        {
        	desktopColor = new SolidBrush(SystemColorTable.getDesktopColor());
        	desktopColor.modifiable = false;
        }
        return desktopColor;
    }

    static SolidBrush buttonHighlightColor;
   
    /**
     * Built from table slot 16.
     */
    public static BaseBrush getButtonHighlightColor()
    {
        if (buttonHighlightColor == null)
        {
        	buttonHighlightColor = new SolidBrush(SystemColorTable.getButtonHighlightColor());
        	buttonHighlightColor.modifiable = false;
        }
        return buttonHighlightColor;
    }

    /**
     * Built from table slot 11, the cache for the field declared above getControlTextColor.
     */
    public static BaseBrush getAppWorkspaceColor()
    {
        if (appWorkspaceColor == null)
        {
        	appWorkspaceColor = new SolidBrush(SystemColorTable.getAppWorkspaceColor());
        	appWorkspaceColor.modifiable = false;
        }
        return appWorkspaceColor;
    }

    static SolidBrush buttonFaceColor;
   
    /**
     * Built from slot 15 through SystemColorTable.getButtonFaceColor, a different entry from slot
     * 5, which SystemColorTable.buttonFace() reads.
     */
    public static BaseBrush getButtonFaceColor()
    {
        if (buttonFaceColor == null)
        {
        	buttonFaceColor = new SolidBrush(SystemColorTable.getButtonFaceColor());
        	buttonFaceColor.modifiable = false;
        }
        return buttonFaceColor;
    }

    static SolidBrush buttonShadowColor;
   
    /**
     * Built from table slot 17.
     */
    public static BaseBrush getButtonShadowColor()
    {
        if (buttonShadowColor == null)
        {
        	buttonShadowColor = new SolidBrush(SystemColorTable.getButtonShadowColor());
        	buttonShadowColor.modifiable = false;
        }
        return buttonShadowColor;
    }

    static SolidBrush controlColor;

   
    /**
     * Built from table slot 19.
     */
    public static BaseBrush getControlColor()
    {
        if (controlColor == null)
        {
        	controlColor = new SolidBrush(SystemColorTable.getControlColor());
        	controlColor.modifiable = false;
        }
        return controlColor;
    }

    static SolidBrush controlDarkColor;

   
    /**
     * Built from table slot 21.
     */
    public static BaseBrush getControlDarkColor()
    {
        if (controlDarkColor == null)
        {
        	controlDarkColor = new SolidBrush(SystemColorTable.getControlDarkColor());
        	controlDarkColor.modifiable = false;
        }
        return controlDarkColor;
    }

    static SolidBrush controlLightColor;

   
    /**
     * Built from table slot 23.
     */
    public static BaseBrush getControlLightColor()
    {
        if (controlLightColor == null)
        {
        	controlLightColor = new SolidBrush(SystemColorTable.getControlLightColor());
        	controlLightColor.modifiable = false;
        }
        return controlLightColor;
    }

    /**
     * Nothing is cached here, so each call returns a new unmodifiable brush. c must be non-null,
     * because a null c fails at isSystemColor with a NullPointerException.
     */
    public static BaseBrush getSystemColor(Color2 c)
    {
        if (c.isSystemColor())
        {
            SolidBrush brush = new SolidBrush(c.toColor());
            brush.modifiable = false;
            return brush;
        }
        else
        {
            // The message carries c.toColor() as its single format argument.
            String msg = StringHelper.format("The color {0} is not a system color.", new Object[]{ c.toColor() });
            throw new ArgumentException(msg);
        }
    }
    
   static SolidBrush grayTextColor;
   
   /**
    * Built from table slot 168, the first of the high block.
    */
   public static BaseBrush getGrayTextColor()
   {
       if (grayTextColor == null)
       {
    	   grayTextColor = new SolidBrush(SystemColorTable.getGrayTextColor());
    	   grayTextColor.modifiable = false;
       }
       return grayTextColor;
   }

   static SolidBrush highlightColor;

   
   /**
    * Built from table slot 169.
    */
   public static BaseBrush getHighlightColor()
   {
       if (highlightColor == null)
       {
    	   highlightColor = new SolidBrush(SystemColorTable.getHighlightColor());
    	   highlightColor.modifiable = false;
       }
       return highlightColor;
   }

   static SolidBrush highlightTextColor;
 
   /**
    * Built from table slot 170.
    */
   public static BaseBrush getHighlightTextColor()
   {
       if (highlightTextColor == null)
       {
    	   highlightTextColor = new SolidBrush(SystemColorTable.getHighlightTextColor());
    	   highlightTextColor.modifiable = false;
       }
       return highlightTextColor;
   }

   static SolidBrush hotTrackColor;
   
   /**
    * Built from table slot 171.
    */
   public static BaseBrush getHotTrackColor()
   {
       if (hotTrackColor == null)
       {
    	   hotTrackColor = new SolidBrush(SystemColorTable.getHotTrackColor());
    	   hotTrackColor.modifiable = false;
       }
       return hotTrackColor;
   }

   static SolidBrush infoColor;
   
   /**
    * Built from table slot 172.
    */
   public static BaseBrush getInfoColor()
   {
       if (infoColor == null)
       {
    	   infoColor = new SolidBrush(SystemColorTable.getInfoColor());
    	   infoColor.modifiable = false;
       }
       return infoColor;
   }

   static SolidBrush infoTextColor;

  
   /**
    * Built from table slot 12.
    */
   public static BaseBrush getInfoTextColor()
   {
       if (infoTextColor == null)
       {
    	   infoTextColor = new SolidBrush(SystemColorTable.getInfoTextColor());
    	   infoTextColor.modifiable = false;
       }
       return infoTextColor;
   }

   static SolidBrush inactiveCaptionTextColor;
  
   /**
    * Built from table slot 18.
    */
   public static BaseBrush getInactiveCaptionTextColor()
   {
      if (inactiveCaptionTextColor == null)
      {
    	  inactiveCaptionTextColor = new SolidBrush(SystemColorTable.getInactiveCaptionTextColor());
    	  inactiveCaptionTextColor.modifiable = false;
      }
      return inactiveCaptionTextColor;
   }

   static SolidBrush menuTextColor;

   
   /**
    * Built from table slot 20.
    */
   public static BaseBrush getMenuTextColor()
   {
       if (menuTextColor == null)
       {
    	   menuTextColor = new SolidBrush(SystemColorTable.getMenuTextColor());
    	   menuTextColor.modifiable = false;
       }
       return menuTextColor;
   }

   static SolidBrush scrollBarColor;

   /**
    * Built from table slot 173.
    */
   public static BaseBrush getScrollBarColor()
   {
       if (scrollBarColor == null)
       {
    	   scrollBarColor = new SolidBrush(SystemColorTable.getScrollBarColor());
    	   scrollBarColor.modifiable = false;
       }
       return scrollBarColor;
   }

   static SolidBrush windowColor;
 
   /**
    * Built from table slot 174, the highest slot read, which is why the table needs 175 entries.
    */
   public static BaseBrush getWindowColor()
   {
      if (windowColor == null)
      {
    	  windowColor = new SolidBrush(SystemColorTable.getWindowColor());
    	  windowColor.modifiable = false;
      }
      return windowColor;
   }

   static SolidBrush windowFrameColor;

   /**
    * Built from table slot 22.
    */
   public static BaseBrush getWindowFrameColor()
   {
       if (windowFrameColor == null)
       {
    	   windowFrameColor = new SolidBrush(SystemColorTable.getWindowFrameColor());
    	   windowFrameColor.modifiable = false;
       }
       return windowFrameColor;
   }

   static SolidBrush windowTextColor;
   
   /**
    * Built from table slot 25.
    */
   public static BaseBrush getWindowTextColor()
   {
       if (windowTextColor == null)
       {
    	   windowTextColor = new SolidBrush(SystemColorTable.getWindowTextColor());
    	   windowTextColor.modifiable = false;
       }
       return windowTextColor;
   }
}
