/*
 * Shows one zoomable image from a Uri in the arguments under a titled header, with a spinner
 * covering the load. onCreate reads the title and Uri before onViewCreated uses them to fill the
 * header and start the Glide request.
 */
package com.zenmemex.shortvideos.fragments;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.zenmemex.shortvideos.R;

import uk.co.senab.photoview.PhotoView;

public class PhotoViewerFragment extends Fragment {
    public String title;
    public Uri imageUri;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_photo_viewer, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The back arrow defers to the activity's back handling, and the menu button is removed
        // from the layout with GONE.
        view.findViewById(R.id.header_back).setOnClickListener(v -> requireActivity().onBackPressed());
        ((TextView) view.findViewById(R.id.header_title)).setText(title);
        view.findViewById(R.id.header_more).setVisibility(View.GONE);
        PhotoView photoView = view.findViewById(R.id.photo);
        FragmentActivity activity = requireActivity();
        KProgressHUD progress = new KProgressHUD(activity);
        progress.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        progress.setLabel(getString(R.string.progress_title));
        // The user cannot cancel the spinner, so only the Glide listener below dismisses it, on
        // success or on failure.
        progress.setCancellable(false);
        progress.show();
        Glide.with(requireContext()).asDrawable().load(imageUri).addListener(new RequestListener<Drawable>() {
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                progress.dismiss();
                // Returning false lets Glide go on to set the drawable on the PhotoView.
                return false;
            }

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                progress.dismiss();
                // Any load error is reported to the user as a connection problem.
                Toast.makeText(requireContext(), R.string.error_internet, Toast.LENGTH_SHORT).show();
                return false;
            }
        }).into(photoView);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws when the fragment was created without arguments; a missing
        // "title" or "url" key yields null, and "url" must hold a Uri parcelable.
        title = requireArguments().getString("title");
        imageUri = requireArguments().getParcelable("url");
    }
}
