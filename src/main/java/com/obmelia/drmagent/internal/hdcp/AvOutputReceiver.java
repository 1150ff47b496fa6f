/*
 * Turns display-related broadcasts into an external display state for the native DRM layer. From
 * the intent's action and extras it works out a three-way value: true or false when an action
 * carries usable output information, null otherwise. Only a non-null value is reported, through
 * setAVOutputState with EXTERNAL_DISPLAY. Device probing uses reflection on hidden platform
 * classes, and any reflection failure simply keeps the result found so far.
 */
package com.obmelia.drmagent.internal.hdcp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.obmelia.drmagent.internal.DRMAgentNativeBridge;

import java.lang.reflect.Method;

public final class AvOutputReceiver extends BroadcastReceiver
{
   @Override
   public final void onReceive(Context context, Intent intent)
   {
      String action = intent.getAction();
      
      Bundle extras = intent.getExtras();
      
      // stays null when the intent says nothing about the output state
      Boolean hdcpActive = null;
      
      if (extras != null)
      {
         if (action.equals("com.motorola.intent.action.externaldisplaystate"))
         {
            extras.getInt("hdmi");
            extras.getInt("hdcp");
         } 
         
         else if (action.equals("android.intent.action.HDMI_PLUGGED"))
         {
            // Bundle.getBoolean gives false when the extra is absent.
            boolean isPlugged = extras.getBoolean("state");
            
            try
            {
               Class<?> SystemProperties = Class.forName("android.os.SystemProperties");
               
               Method method = SystemProperties.getDeclaredMethod("get", String.class);
               
               // "connected" forces true whatever the cable state, "disconnected" falls back to
               // the plug state, and any other value or a null leaves the result null.
               String status = (String) method.invoke(null, "wlan.wfd.status");
            
               if (status != null) 
               {
                  if (status.equals("connected"))
                  {
                     hdcpActive = true;
                  }
                  
                  else if (status.equals("disconnected")) 
                  {
                     hdcpActive = isPlugged;
                  }
               }
            } 
                        
            catch (Exception e)
            {
               e.getMessage();
            }
            
            // On this one device model, the result is overwritten by whether any
            // presentation-category display exists; e.g. one such display gives true even if the
            // property said disconnected.
            if (Build.MANUFACTURER.equals("asus") && Build.MODEL.equals("K00E"))
            {
               try
               {
                  Class<?> DisplayManager = Class.forName("android.hardware.display.DisplayManager");
                  
                  Object dm = context.getSystemService(Context.DISPLAY_SERVICE);                  
                  if (dm != null) 
                  {
                     Method method = DisplayManager.getDeclaredMethod("getDisplays", String.class);
                     
                     Object[] displays = (Object[]) method.invoke(dm, "android.hardware.display.category.PRESENTATION");
                     
                     if (displays.length > 0)
                     {
                        hdcpActive = true;
                     } 
                     
                     else 
                     {
                        hdcpActive = false;
                     }
                  }
               } 
               
               catch (Exception e)
               {
                  e.getMessage();
               }
            }
         } 
         
         else if (action.equals("android.intent.action.HDMI_PLUG")) 
         {
            int state = extras.getInt("state");
         } 
         
         else if (action.equals("android.intent.action.WIDI_TURNED")) 
         {
            int state = extras.getInt("state");
            // Any nonzero state, e.g. 1, reports true; 0, which is also getInt's default, reports
            // false.
            hdcpActive = state != 0;
         }         
      } 
      
      else 
      {
         // Without extras no branch sets a value, so nothing is reported.
         if (action.equals("HDMI_CONNECTED"))
         {
         } 
         
         else if (action.equals("HDMI_DISCONNECTED"))
         {
         }
      }
      
      // null means no information, so the native state is left as it was.
      if (hdcpActive != null)
      {
         DRMAgentNativeBridge.setAVOutputState(DRMAgentNativeBridge.NativeStatusCodes.EXTERNAL_DISPLAY, hdcpActive);
      }
   }
}
