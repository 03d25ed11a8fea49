/*
 * Stand-in for mobile-ffmpeg's FFmpeg (com.arthenica:mobile-ffmpeg, which no registry serves): it
 * runs the same arguments through the ffmpeg command line (Debian's ffmpeg) and returns its exit
 * code, 0 on success like the library's.
 */
package com.arthenica.mobileffmpeg;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FFmpeg {
    public static int execute(String[] arguments) {
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-hide_banner", "-nostdin", "-loglevel", "error"));
        command.addAll(Arrays.asList(arguments));
        try {
            // errors (only) show in the terminal, as the library's log callback would get them
            return new ProcessBuilder(command).inheritIO().start().waitFor();
        } catch (Exception e) {
            // Needs ffmpeg on the path; failing to start it gives 1.
            return 1;
        }
    }
}
