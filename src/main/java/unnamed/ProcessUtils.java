/*
 * Resolves and caches the current process name and a short suffix, tells whether this is the main
 * process, and can kill the process. Both caches fill lazily during the first getProcessName call,
 * with double-checked locking on the class, and isMainProcess makes that call.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;
import android.text.TextUtils;

import java.util.Iterator;
import java.util.List;

public final class ProcessUtils {
   private static String processSuffix;
   private static String processName;

   private ProcessUtils() {
   }

   /**
    * Uses the name of the running process whose pid matches this one, falling back to the package
    * name when the manager, list or match is missing or the name is empty.
    */
   public static String getProcessName(Context context) {
      if(processName == null) {
         synchronized(ProcessUtils.class) {
            if(processName == null) {
               int pid = Process.myPid();
               ActivityManager activityManager = (ActivityManager)context.getSystemService("activity");
               String processName2 = null;
               if(activityManager != null) {
                  List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
                  if(processes != null && processes.size() > 0) {
                     Iterator<ActivityManager.RunningAppProcessInfo> stackProcess = processes.iterator();

                     while(stackProcess.hasNext()) {
                        ActivityManager.RunningAppProcessInfo processInfo = stackProcess.next();
                        if(processInfo != null && processInfo.processName != null && pid == processInfo.pid) {
                           processName2 = processInfo.processName;
                           break;
                        }
                     }
                  }
               }

               processName = processName2;
               if(TextUtils.isEmpty(processName)) {
                  processName = context.getPackageName();
               }
            }
         }
      }

      // The suffix is the process name minus the package prefix and one leading colon or dot:
      // com.example.app:push gives push, the bare package name gives main, and a name not starting
      // with the package is kept whole.
      if(processSuffix == null) {
         synchronized(ProcessUtils.class) {
            if(processSuffix == null) {
               String packageName = context.getPackageName();
               if(processName.startsWith(packageName)) {
                  String suffix = processName.substring(packageName.length());
                  if(suffix.startsWith(":") || suffix.startsWith(".")) {
                     suffix = suffix.substring(1);
                  }

                  String str= suffix;
                  if(suffix.length() == 0) {
                     str = "main";
                  }

                  processSuffix = str;
               } else {
                  processSuffix = processName;
               }
            }
         }
      }

      return processName;
   }

   /**
    * Kills this pid, then calls System.exit(10); any Throwable from either is ignored.
    */
   public static void killProcess() {
      try {
         int pid = Process.myPid();
         Process.killProcess(pid);
         System.exit(10);
      } catch (Throwable e) {
         ;
      }
   }

   /**
    * A null context counts as the main process; otherwise main means the process name equals the
    * package name.
    */
   public static boolean isMainProcess(Context context) {
      boolean isMainProcess= true;
      if(context != null) {
         if(!getProcessName(context).equals(context.getPackageName())) {
            isMainProcess = false;
         }
      }

      return isMainProcess;
   }
}
