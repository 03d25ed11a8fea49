// Stand-in for the app's backend (see Backend): the song and clip files that the media/ route
// serves are made real here, so that the app can play, cut and mix them: a tone for a song, a test
// pattern with a tone for a clip, each as long as the seed says. They are made once with ffmpeg and
// kept in the system's temp folder; without ffmpeg the small placeholders stay.
package backend;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MediaRoutes {
    private MediaRoutes() {
    }

    static void register(Store store) {
        Map<String, Integer> seconds = new LinkedHashMap<>();
        store.songs.values().forEach(g -> seconds.put(name(g.audio), g.duration));
        store.clips.values().forEach(c -> seconds.put(name(c.video), c.duration));
        File dir = new File(System.getProperty("java.io.tmpdir"), "shortvideos-media");
        dir.mkdirs();
        seconds.forEach((name, length) -> {
            if (name == null || length <= 0 || !store.media.containsKey(name)) return;
            File file = new File(dir, name);
            if (!file.exists() && !make(file, length)) return;
            try {
                store.media.put(name, Files.readAllBytes(file.toPath()));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }

    private static String name(String path) {
        return path != null && path.startsWith("media/") ? path.substring("media/".length()) : null;
    }

    /** Writes the file through a temporary one, so a half-made file is never served. */
    private static boolean make(File file, int length) {
        String tone = "sine=frequency=" + (220 + Math.floorMod(file.getName().hashCode(), 8) * 55) + ":duration=" + length;
        File part = new File(file.getParentFile(), "part-" + file.getName());
        List<String> command = file.getName().endsWith(".mp4")
                ? List.of("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "testsrc=size=180x320:rate=15:duration=" + length,
                        "-f", "lavfi", "-i", tone, "-c:v", "libx264", "-preset", "ultrafast", "-crf", "35", "-pix_fmt", "yuv420p",
                        "-c:a", "aac", "-shortest", "-f", "mp4", part.getPath())
                : List.of("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i", tone, "-f", "mp3", part.getPath());
        try {
            return new ProcessBuilder(command).inheritIO().start().waitFor() == 0 && part.renameTo(file);
        } catch (IOException e) {
            return false;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
    }
}
