/*
 * Owns at most one HdcpCheckThread: start clamps the interval and launches the thread, and stop
 * asks it to end, interrupts its sleep and waits for it to finish. Both methods synchronize on the
 * monitor, so they cannot interleave, and stop clears the field so that start may run again.
 */
package com.obmelia.drmagent.internal.hdcp;

import android.content.Context;

import com.obmelia.drmagent.internal.utils.Assertions;

/**
 * Protected display monitoring service
 * 
 */
public class HdcpMonitor
{
   /**
    * Logging tag
    */
   private static final String TAG = "b";

   private HdcpCheckThread checkThread;
   
   /**
    * Starts monitoring process.
    * 
    * @param context the application context
    * @param intervalMs interval in milliseconds between monitoring iterations.
    *        interval must be between 5s and 300s, if interval is outside of this
    *        range it is clamped to the nearest bound.
    */
   public final synchronized void start(Context context, int intervalMs)
   {
      // Calling start twice without stop in between fails this argument check.
      Assertions.checkArgument(this.checkThread == null);      

      // validate interval.
      if (intervalMs < 5000)
      {
         intervalMs = 5000;
      }
      
      else if (intervalMs > 300000)
      {
         intervalMs = 300000;
      }

      // The interval now lies within 5000 to 300000 ms; e.g. 1000 became 5000, 600000 became
      // 300000, and 60000 is unchanged.
      this.checkThread = new HdcpCheckThread(context, intervalMs);

      this.checkThread.start();      
   }   
   
   /**
    * Stops monitoring process.
    */
   public final synchronized void stop()
   {
      if (this.checkThread != null)
      {
         this.checkThread.requestStop();

         // Wakes the thread from its sleep so it sees the cleared flag without waiting a full
         // interval.
         this.checkThread.interrupt();
         
         try
         {
            // Blocks the caller until the loop exits; if the caller is interrupted while waiting,
            // the field is still cleared even though the thread may still be running.
            this.checkThread.join();
         }
         
         catch (InterruptedException e)
         {
            e.getMessage();
         }
         
         this.checkThread = null;
      }
   }
}
