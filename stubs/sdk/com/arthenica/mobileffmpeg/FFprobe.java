/*
 * Stand-in for mobile-ffmpeg's FFprobe (com.arthenica:mobile-ffmpeg, which no registry serves): the
 * media information of a file, read with the ffprobe command line; null when it cannot be read.
 */
package com.arthenica.mobileffmpeg;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library, which reads every format and stream field ffprobe prints, this keeps only
 * stream types, numeric widths and heights, and the container duration.
 */
public class FFprobe {
    public static MediaInformation getMediaInformation(String path) {
        try {
            Process process = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries",
                    "stream=codec_type,width,height:format=duration", "-of", "default=nw=1", path).start();
            String duration = null;
            List<StreamInformation> streams = new ArrayList<>();
            BufferedReader lines = new BufferedReader(new InputStreamReader(process.getInputStream()));
            for (String line; (line = lines.readLine()) != null; ) {
                String[] pair = line.split("=", 2);
                if (pair[0].equals("codec_type")) {
                    streams.add(new StreamInformation(pair[1]));
                } else if (pair[0].equals("duration")) {
                    duration = pair[1];
                } else if (!streams.isEmpty() && pair[1].matches("\\d+")) {
                    StreamInformation last = streams.get(streams.size() - 1);
                    if (pair[0].equals("width")) last.width = Long.valueOf(pair[1]);
                    if (pair[0].equals("height")) last.height = Long.valueOf(pair[1]);
                }
            }
            return process.waitFor() == 0 ? new MediaInformation(duration, streams) : null;
        } catch (Exception e) {
            return null;
        }
    }
}
