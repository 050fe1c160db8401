/*
 * Debug- and error-level logging that stays off until setLogEnable(true) is called. The switch is
 * one static field shared by all callers. Each method joins its arguments after the word
 * "message", so d("a", "b") logs "message, a, b" under the tag funcKit.
 */
package com.evtaza.func.utils;

import android.util.Log;

/**
 * 日志录入打印
 */
public class LogUtils {

   private static final String LOG_KEY = "funcKit";

   /**
    * Starts false, so every log call returns early until logging is enabled.
    */
   private static boolean sLogEnable = false;

   /**
    * 设置是否开启log
    *
    * @param logEnable
    */
   public static void setLogEnable(boolean logEnable) {
      sLogEnable = logEnable;
   }

   public static boolean logEnable() {
      return sLogEnable;
   }

   public static void d(String... message) {
      if (!logEnable() || message == null || message.length <= 0) {
         return;
      }

      // A null element is appended as the text null rather than skipped.
      StringBuilder sb = new StringBuilder("message");
      for (String val : message) {
         sb.append(", ").append(val);
      }
      Log.d(LOG_KEY, sb.toString());
   }

   public static void e(String... message) {
      if (!logEnable() || message == null || message.length <= 0) {
         return;
      }

      StringBuilder sb = new StringBuilder("message");
      for (String val : message) {
         sb.append(", ").append(val);
      }
      Log.e(LOG_KEY, sb.toString());
   }

   /**
    * The given tag is added in brackets, so tag "net" logs under funcKit[net]. et does the same at
    * error level.
    */
   public static void dt(String tag, String ... message){
      if (!logEnable() || message == null || message.length <= 0) {
         return;
      }

      StringBuilder sb = new StringBuilder("message");
      for (String val : message) {
         sb.append(", ").append(val);
      }
      Log.d(LOG_KEY+"["+tag+"]", sb.toString());
   }

   public static void et(String tag, String ... message){
      if (!logEnable() || message == null || message.length <= 0) {
         return;
      }

      StringBuilder sb = new StringBuilder("message");
      for (String val : message) {
         sb.append(", ").append(val);
      }
      Log.e(LOG_KEY+"["+tag+"]", sb.toString());
   }
}
