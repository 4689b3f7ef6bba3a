/*
 * Collects memory figures for diagnostics from three places: the ActivityManager system service,
 * the JVM Runtime, and the kernel meminfo text. Some methods return summary strings,
 * logRuntimeStats writes Runtime values to the Android verbose log, and getMemoryGb and getMemInfo
 * reduce device memory to a gigabyte figure. Read failures are caught and printed. The methods
 * then fall back to an empty, zero, "Not available" or raw value instead of throwing.
 */
package com.dranetro.common.session;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.dranetro.gsimobilewslib.util.StringUtils;

import java.io.RandomAccessFile;

public class MemoryUsageUtils {
	
	/**
	 * Converts bytes to decimal gigabytes by dividing by 10^9, not 2^30, so 3000000000 becomes
	 * 3.0. Without the flag the count comes back unchanged as a double.
	 */
	private static double scaleBytes(long value, boolean toGigaBytes) {
		if (toGigaBytes) {
			return (double)value / 1000000000;
		} else {
			return (double) value;
		}
	}
	/**
	 * Returns a bracketed summary prefixed with the MemoryInfo class name, or an empty string when
	 * the service lookup yields null.
	 */
	public static String describeMemory(Context context) {
		StringBuilder output = new StringBuilder();
		
		try {
			ActivityManager actManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
			if (actManager != null) {
				Log.v("MemUsageUtil", "memoryClass:"+actManager.getMemoryClass());
				actManager.getMemoryInfo(memInfo);
				output.append(memInfo.getClass().getName()).append("[");
				output.append("Available Memory=").append(memInfo.availMem).append(", ");
				output.append("Threshold=").append(memInfo.threshold).append(", ");
				// MemoryInfo.totalMem exists only from API 16, so older devices get no total
				// field.
				if (Build.VERSION.SDK_INT >= 16) {
					output.append("Total Memory=").append(memInfo.totalMem);	
				}
				output.append("]");
			}
		
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		return output.toString();
	}
	
	/**
	 * The bound of 7 is exclusive, so stat ids 1 through 6 run in order. Any id past 6 falls to
	 * the default branch and logs nothing.
	 */
	public static void logRuntimeStats() {
		int max = 7;
		for (int i=1; i<max; i++) {
			logRuntimeStat(i);
		}
	}
	
	/*
	 * int Description
	 * 1 availableProcessors
	 * 2 totalMemory
	 * 3 freeMemory
	 * 4 maxMemory
	 * 5 Composite (4,2,3)
	 * 
	 */
	private static void logRuntimeStat(int statId) {
		try {
			Runtime runtime = Runtime.getRuntime();
			if (runtime != null) {
				// Ids 1–4 log one Runtime value each. Id 5 logs max, total and free together, and
				// id 6 logs the same three with longer labels under the "MSM" tag.
				switch (statId) {
					case 1:
						Log.v("MemUsageUtil", "availableProcessors:"+runtime.availableProcessors());
						break;
					case 2:
						Log.v("MemUsageUtil", "totalMemory:"+runtime.totalMemory());
						break;
					case 3:
						Log.v("MemUsageUtil", "freeMemory:"+runtime.freeMemory());
						break;
					case 4:
						Log.v("MemUsageUtil", "maxMemory:"+runtime.maxMemory());
						break;
					case 5:
						long maxMemory = runtime.maxMemory();
						long totalMemory = runtime.totalMemory();
						long freeMemory = runtime.freeMemory();
						
						Log.v("MemUsageUtil", "maxMemory:"+maxMemory+", totalMemory:"+totalMemory+", freeMemory:"+freeMemory);
						break;
					case 6:
						long maxMemory2 = runtime.maxMemory();
						long totalMemory2 = runtime.totalMemory();
						long freeMemory2 = runtime.freeMemory();
						
						StringBuilder output = new StringBuilder();
						output.append("maxMemory in bytes the heap can expand to:").append(maxMemory2);
						output.append(", totalMemory in bytes of current heap:").append(totalMemory2);
						output.append(", freeMemory in bytes of heap at current size:").append(freeMemory2);
						Log.v("MSM", "getRuntimeState --- memory dat:"+output.toString());
						break;
					default:
						break;
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Reports total memory on API 16 and later, or available memory on older versions that lack
	 * totalMem. It returns 0 if a call throws. For example, totalMem 4000000000 yields 4.0.
	 */
	public static double getMemoryGb(Context context) {
		double retval = 0;
		try {
			ActivityManager actManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
			if (actManager != null) {
				actManager.getMemoryInfo(memInfo);
			}
			if (Build.VERSION.SDK_INT >= 16) {
				retval = MemoryUsageUtils.scaleBytes(memInfo.totalMem, true);
			} else {
				retval = MemoryUsageUtils.scaleBytes(memInfo.availMem, true);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return retval;
	}
	
	public static String getRuntimeMemoryInfo() {
		StringBuilder output = new StringBuilder();
		try {
			Runtime runtime = Runtime.getRuntime();
			if (runtime != null) {
				long maxMemory = runtime.maxMemory();
				long totalMemory = runtime.totalMemory();
				long freeMemory = runtime.freeMemory();
				
				output.append("MemoryUsageUtils --- maxMemory:").append(maxMemory).append(", totalMemory:").append(totalMemory).append(", freeMemory:").append(freeMemory);
				return output.toString();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return "Not available";
	}
	
	/**
	 * Extracts MemTotal from the meminfo text as gigabytes. If the file reads as blank, or the
	 * labels are missing or out of order, the raw text comes back instead.
	 */
	public static String getMemInfo() {
		SessionManager.getInstance().log("MSM", "GPM - START"); //inicio
		String retval = "";
		RandomAccessFile reader = null;
		StringBuilder builder = new StringBuilder();
		try {
			reader = new RandomAccessFile( "proc/meminfo", "r" );
			String load = null;
			// Lines are joined with no separator, so the MemTotal line's trailing "kB" runs
			// straight into the next label. The parser therefore searches for "kBMemFree:".
			while ( ( load = reader.readLine() ) != null) {
				builder.append(load);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
		SessionManager.getInstance().log("MSM", "GPM - bTruncate:"+true);
		
		if ("".equals(builder.toString().trim())) {
			retval = builder.toString();
		} else {
			SessionManager.getInstance().log("MSM", "GPM - StringBuilder is not null");
			String memInfoString = builder.toString();
			if (memInfoString.contains("MemTotal:") && memInfoString.contains("kBMemFree:")) {
				SessionManager.getInstance().log("MSM", "GPM --- memory values are populated");
				if (memInfoString.indexOf("MemTotal:") < memInfoString.indexOf("kBMemFree:")) {
					SessionManager.getInstance().log("MSM", "GPM --- They have been added to the right positions in the log file.");
					// Skips the nine-character "MemTotal:" label and keeps the text up to
					// "kBMemFree:". For example, "MemTotal:   2048000 kBMemFree:..." gives
					// "2048000".
					String memTotal = memInfoString.substring(memInfoString.indexOf("MemTotal:")+9, memInfoString.indexOf("kBMemFree:")).trim();
					if (StringUtils.isNumeric(memTotal)) {
						// Kilobytes divided by 10^6 give decimal gigabytes, so 2048000 becomes
						// "2.048". A non-numeric value is returned unconverted.
						double memTotalGb = Double.valueOf(memTotal.trim())/1000000;
						memTotal = String.valueOf(memTotalGb);
					}
					retval = memTotal;
				} else {
					//values not in the right place
					retval = builder.toString();
				}
			} else {
				//values not populated
				retval = builder.toString();
			}
		}		
		return retval;
	}
}
