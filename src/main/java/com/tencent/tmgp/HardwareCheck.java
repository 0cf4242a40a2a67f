package com.tencent.tmgp;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * Hardware figures for WGRequestAndroidHWInfo: core count, highest CPU frequency in kHz and total
 * RAM in kB, read from the kernel's files.
 */
public class HardwareCheck {

    public static int getNumCores() {
        return Runtime.getRuntime().availableProcessors();
    }

    /** Highest cpuinfo_max_freq over the cores, in kHz (e.g. 2841600); 0 when unknown. */
    public static long getCpuFrequence() {
        long max = 0;
        for (int i = 0; i < getNumCores(); i++) {
            String value = readFirstLine("/sys/devices/system/cpu/cpu" + i + "/cpufreq/cpuinfo_max_freq");
            try {
                max = Math.max(max, Long.parseLong(value.trim()));
            } catch (NumberFormatException | NullPointerException e) {
                // this core gives no figure
            }
        }
        return max;
    }

    /** MemTotal of /proc/meminfo in kB; the JVM's maximum heap when the file is absent. */
    public static long getTotalRAM() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("MemTotal:")) {
                    return Long.parseLong(line.replaceAll("[^0-9]", ""));
                }
            }
        } catch (IOException | NumberFormatException e) {
            // fall through
        }
        return Runtime.getRuntime().maxMemory() / 1024;
    }

    private static String readFirstLine(String path) {
        if (!new File(path).exists()) return null;
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            return reader.readLine();
        } catch (IOException e) {
            return null;
        }
    }
}
