/*
 * Background poller that every intervalMs probes the displays through reflection and pushes two
 * flags to the native layer: whether a presentation display is attached and whether it counts as
 * protected. requestStop clears running, and the owner's interrupt cuts the sleep short so the
 * loop notices promptly; the context reference is dropped once the loop ends. queryDisplayState
 * starts from an all-false DisplayState, so any reflection failure reports no display and no
 * protection.
 */
package com.obmelia.drmagent.internal.hdcp;

import android.content.Context;
import android.os.Build;

import com.obmelia.drmagent.internal.DRMAgentNativeBridge;

import java.lang.reflect.Method;

public class HdcpCheckThread extends Thread
{
   private static final String TAG = "a";
   
   /**
    * Public and defaulting to 1; e.g. with mask 1, flags 1 count as protected and flags 4 do not,
    * unless bit value 2 is set.
    */
   public int flagMask;
   
   /**
    * Checked once per loop iteration, so without an interrupt a stop takes effect only after the
    * current sleep.
    */
   private boolean running;
   private int intervalMs;
   private Context context;
   
   public HdcpCheckThread(Context context, int interval)
   {
      super("INSIDE/HDCPCheckProcess");
      // display flag bits that also count as a protected output
      this.flagMask = 1;
      this.running = true;
      this.context = context;
      this.intervalMs = interval;
   }

   public final void requestStop()
   {
      this.running = false;
   }
   
   @Override
   public void run()
   {
      while (running) 
      {
         try 
         {
            DisplayState state = this.queryDisplayState(context);            
            
            boolean connected = state.connected;
            // Both native flags are sent on every iteration, even when unchanged.
            DRMAgentNativeBridge.setAVOutputState(DRMAgentNativeBridge.NativeStatusCodes.PRESENTATION_DISPLAY, state.connected);
            
            DRMAgentNativeBridge.setAVOutputState(DRMAgentNativeBridge.NativeStatusCodes.SECURE_DISPLAY, state.hdcpActive);
         
            // An interrupt during the sleep lands in the empty catch and the loop re-checks
            // running at once; an exception thrown before the sleep also skips it, so the next
            // probe follows immediately.
            Thread.sleep(intervalMs);
         } 
         
         catch (InterruptedException e) 
         {         
         }         
         
         catch (Exception e)
         {
            e.getMessage();
         }
      }
      
      this.context = null;
   }
   
   /**
    * Queries the current display state.
    * 
    * @param context
    *            the application context
    * 
    * @return the current display state
    */
   private DisplayState queryDisplayState(Context context)
   {
      DisplayState state = new DisplayState();

      try
      {
         Class<?> DisplayManager = Class.forName("android.hardware.display.DisplayManager");

         Object dm = context.getSystemService(Context.DISPLAY_SERVICE);         
         if (dm == null)
         {
            return state;
         }

         String category = "android.hardware.display.category.PRESENTATION";

         Method method = DisplayManager.getDeclaredMethod("getDisplays", String.class);
         // Only the first presentation display's flags are examined.
         Object[] displays = (Object[]) method.invoke(dm, category);

         if (displays.length > 0)
         {
            // we are connected
            state.connected = true;

            // Get the flags
            Class<?> Display = Class.forName("android.view.Display");
            method = Display.getDeclaredMethod("getFlags");
            int flags = (Integer) method.invoke(displays[0]);         

            // a secure display, or one carrying all bits of flagMask
            if ((flags & 2) == 2 || (flags & flagMask) == flagMask)
            {
               state.hdcpActive = true;
            }                  
         }         
         
         String bde = Build.MODEL;       
         
         boolean afts = bde.equals("AFTS") && Build.MANUFACTURER.equals("Amazon");

         boolean nvdia = bde.equals("SHIELD Console") || bde.equals("SHIELD Android TV");
         
         boolean firebox = bde.equals("AFTB") && Build.MANUFACTURER.equals("Amazon");
         
         // For the named device models the flag test is repeated on the first of all displays;
         // passing it marks the state connected and protected even with no presentation display,
         // and failing returns whatever the presentation check already set.
         if (nvdia | firebox | afts)
         {                 
            method = DisplayManager.getDeclaredMethod("getDisplays");
            displays = (Object[]) method.invoke(dm);
            
            Class<?> Display = Class.forName("android.view.Display");
            
            method = Display.getDeclaredMethod("getFlags");
            
            // With no displays, indexing [0] throws, the catch swallows it, and the state found so
            // far is returned.
            int flags = ((Integer) method.invoke(displays[0])).intValue();
            
            // neither secure nor carrying all bits of flagMask
            if ((((flags & Integer.valueOf(2))) != 2) && ((flags & flagMask) != flagMask))
            {
               return state;  
            }
            
            else
            {
               state.connected = true;
               
               state.hdcpActive = true;
            }            
         }         
      } 
      
      catch (Exception e)
      {
         e.getMessage();
      }
      
      return state;
   } 
   
   public static final class DisplayState
   {
      public boolean connected;
      public boolean hdcpActive;
      
      public DisplayState()
      {
         this.connected = false;
         this.hdcpActive = false;
      }
   }
}
