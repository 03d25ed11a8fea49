package app.ui.handlers;

import android.view.View;

import app.shared.support.outline.OutlineSupport;

import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.activities.MainActivity;
import com.zenmemex.shortvideos.data.models.Song;
import com.zenmemex.shortvideos.fragments.ClipGridFragment;
import com.zenmemex.shortvideos.workers.FileDownloadWorker;

import java.io.File;
import java.util.HashMap;

public final class ClipDownloadClickListener implements View.OnClickListener {
    public final ClipGridFragment fragment;
    public final Song song;

    public ClipDownloadClickListener(ClipGridFragment fragment, Song song) {
        this.fragment = fragment;
        this.song = song;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ClipGridFragment clipGridFragment = this.fragment;
        Song song = this.song;
        if (clipGridFragment.session.isLoggedIn()) {
            File file2 = new File(clipGridFragment.requireContext().getFilesDir(), "songs");
            // Reached only when the directory is missing and cannot be created.
            if (!(file2.exists() || file2.mkdirs())) {
                OutlineSupport.concatFile("Could not create directory at ", file2);
            }
            String str = song.audio;
            // Takes the text after the last dot, e.g. "a/b.mp3" gives "mp3"; with no dot the whole
            // string is used.
            String substring = str.substring(str.lastIndexOf(".") + 1);
            File file3 = new File(file2, OutlineSupport.appendAndBuild(new StringBuilder(), song.id, substring));
            // A file already cached for this song id is reused and nothing is downloaded.
            if (file3.exists()) {
                clipGridFragment.useSong(song, file3);
                return;
            }
            d.o.b.c_2 requireActivity = clipGridFragment.requireActivity();
            f.t.a.e_2 progress = new f.t.a.e_2(requireActivity);
            progress.e(f.t.a.e_2.b.SPIN_INDETERMINATE);
            progress.d(clipGridFragment.getString(R.string.progress_title));
            progress.c(false);
            progress.f();
            // The "input" and "output" key names are shared with FileDownloadWorker, so change
            // both together.
            HashMap hashMap = new HashMap();
            hashMap.put("input", song.audio);
            hashMap.put("output", file3.getAbsolutePath());
            d.l0.e_2 inputData = new d.l0.e_2(hashMap);
            d.l0.e_2.f(inputData);
            d.l0.t.a builder = new d.l0.n_2.a(FileDownloadWorker.class);
            builder.b.e = inputData;
            d.l0.t request = builder.a();
            d.l0.w.l_2 workManager = d.l0.w.l_2.d(clipGridFragment.requireContext());
            workManager.b(request);
            // Observing with the view lifecycle owner stops delivery once the fragment's view is
            // destroyed.
            workManager.e(request.a).f(clipGridFragment.getViewLifecycleOwner(),
                    new DownloadCompleteObserver(clipGridFragment, progress, song, file3));
            return;
        }
        ((MainActivity) clipGridFragment.requireActivity()).showLogin();
    }
}
