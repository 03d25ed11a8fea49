/*
 * Stand-in for TranscoderOptions.Builder (com.otaliastudios:transcoder, see Transcoder). The builder
 * collects sources, video strategy, speed and listener like the library's; transcode() then runs one
 * ffmpeg command on a background thread: the video sources one after another (at the first one's
 * size, 30 fps), the audio sources one after another (silence for a source without sound), both at
 * the speed set, the video copied (pass-through strategy) or encoded as H.264, and it reports to the
 * listener on the caller's looper.
 */
package com.otaliastudios.transcoder;

import android.os.Handler;
import android.os.Looper;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.FFprobe;
import com.arthenica.mobileffmpeg.MediaInformation;
import com.arthenica.mobileffmpeg.StreamInformation;
import com.otaliastudios.transcoder.common.TrackType;
import com.otaliastudios.transcoder.source.BlankAudioDataSource;
import com.otaliastudios.transcoder.source.ClipDataSource;
import com.otaliastudios.transcoder.source.DataSource;
import com.otaliastudios.transcoder.source.DefaultDataSource;
import com.otaliastudios.transcoder.strategy.DefaultVideoStrategy;
import com.otaliastudios.transcoder.strategy.PassThroughTrackStrategy;
import com.otaliastudios.transcoder.strategy.TrackStrategy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public class TranscoderOptions {
    public static class Builder {
        private final String outPath;
        private final List<DataSource> audio = new ArrayList<>();
        private final List<DataSource> video = new ArrayList<>();
        private TrackStrategy videoStrategy = new DefaultVideoStrategy.Builder().build();
        private TranscoderListener listener;
        private float speed = 1;

        Builder(String outPath) {
            this.outPath = outPath;
        }

        public Builder addDataSource(DataSource source) {
            audio.add(source);
            video.add(source);
            return this;
        }

        public Builder addDataSource(TrackType type, DataSource source) {
            // silence of no length adds nothing
            if (!(source instanceof BlankAudioDataSource && source.getDurationUs() <= 0)) {
                (type == TrackType.AUDIO ? audio : video).add(source);
            }
            return this;
        }

        public Builder setListener(TranscoderListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setVideoTrackStrategy(TrackStrategy strategy) {
            this.videoStrategy = strategy;
            return this;
        }

        public Builder setSpeed(float speed) {
            this.speed = speed;
            return this;
        }

        public Future<Void> transcode() {
            Handler handler = new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
            FutureTask<Void> task = new FutureTask<>(() -> {
                // This stub never reports progress and never calls onTranscodeCanceled, even when
                // the returned Future is cancelled. An exception thrown while the arguments are
                // built (for example from size() on a source without video) stays in the Future
                // and never reaches the listener. The library reports progress as it goes, calls
                // onTranscodeCanceled on cancellation and passes failures to onTranscodeFailed.
                int code = FFmpeg.execute(arguments());
                handler.post(() -> {
                    if (code == 0) {
                        listener.onTranscodeCompleted(Transcoder.SUCCESS_TRANSCODED);
                    } else {
                        listener.onTranscodeFailed(new IOException("ffmpeg failed (" + code + ") for " + outPath));
                    }
                });
                return null;
            });
            new Thread(task, "transcoder").start();
            return task;
        }

        private String[] arguments() {
            List<String> args = new ArrayList<>(List.of("-y"));
            StringBuilder graph = new StringBuilder();
            List<String> maps = new ArrayList<>();
            if (videoStrategy instanceof PassThroughTrackStrategy) {
                // With pass-through, only the first video source is mapped and copied, so the
                // other video sources are left out of the output; the library joins every added
                // source.
                maps.add(input(args, video.get(0)) + ":v");
            } else if (!video.isEmpty()) {
                long[] size = size(video.get(0));
                StringBuilder joined = new StringBuilder();
                for (DataSource source : video) {
                    int inputIndex = input(args, source);
                    graph.append(String.format(Locale.US, "[%d:v]scale=%d:%d,setsar=1,fps=30,setpts=PTS-STARTPTS[v%d];",
                            inputIndex, size[0], size[1], inputIndex));
                    joined.append("[v").append(inputIndex).append(']');
                }
                graph.append(joined).append(String.format(Locale.US, "concat=n=%d:v=1:a=0,setpts=PTS/%s[v];", video.size(), speed));
                maps.add("[v]");
            }
            StringBuilder sounds = new StringBuilder();
            boolean sound = false;
            for (int n = 0; n < audio.size(); n++) {
                DataSource source = audio.get(n);
                if (source instanceof BlankAudioDataSource || has(source, "audio")) {
                    sound = true;
                    graph.append(String.format(Locale.US, "[%d:a]aformat=sample_rates=44100:channel_layouts=stereo,asetpts=PTS-STARTPTS[a%d];",
                            input(args, source), n));
                } else {
                    graph.append(String.format(Locale.US, "anullsrc=r=44100:cl=stereo,atrim=duration=%s[a%d];",
                            seconds(source.getDurationUs()), n));
                }
                sounds.append("[a").append(n).append(']');
            }
            if (sound) {
                graph.append(sounds).append(String.format(Locale.US, "concat=n=%d:v=0:a=1,atempo=%s[a];", audio.size(), speed));
                maps.add("[a]");
            }
            if (graph.length() > 0) {
                args.add("-filter_complex");
                args.add(graph.substring(0, graph.length() - 1));
            }
            for (String map : maps) {
                args.add("-map");
                args.add(map);
            }
            args.addAll(videoStrategy instanceof PassThroughTrackStrategy ? List.of("-c:v", "copy")
                    : List.of("-c:v", "libx264", "-preset", "ultrafast", "-pix_fmt", "yuv420p", "-g", "90"));
            args.addAll(List.of("-c:a", "aac", outPath));
            return args.toArray(new String[0]);
        }

        /** Adds the source as an ffmpeg input and returns its index. */
        private static int input(List<String> args, DataSource source) {
            int index = (int) args.stream().filter("-i"::equals).count();
            if (source instanceof BlankAudioDataSource) {
                args.addAll(List.of("-f", "lavfi", "-t", seconds(source.getDurationUs()), "-i", "anullsrc=r=44100:cl=stereo"));
            } else if (source instanceof ClipDataSource) {
                ClipDataSource clip = (ClipDataSource) source;
                args.addAll(List.of("-ss", seconds(clip.startUs), "-t", seconds(clip.getDurationUs()), "-i", path(clip)));
            } else {
                args.addAll(List.of("-i", path(source)));
            }
            return index;
        }

        private static String path(DataSource source) {
            return source instanceof ClipDataSource ? path(((ClipDataSource) source).source) : ((DefaultDataSource) source).path;
        }

        private static boolean has(DataSource source, String type) {
            MediaInformation info = FFprobe.getMediaInformation(path(source));
            return info != null && info.getStreams().stream().anyMatch(s -> type.equals(s.getType()));
        }

        /** The first video stream's size, made even for the encoder. */
        private static long[] size(DataSource source) {
            for (StreamInformation stream : FFprobe.getMediaInformation(path(source)).getStreams()) {
                if ("video".equals(stream.getType())) {
                    return new long[] {stream.getWidth() / 2 * 2, stream.getHeight() / 2 * 2};
                }
            }
            throw new IllegalArgumentException("no video in " + path(source));
        }

        private static String seconds(long us) {
            return String.format(Locale.US, "%.6f", Math.max(0, us) / 1e6);
        }
    }
}
