/*
 * Shows the signed-in user's name, username and a QR code encoding a deep link to that user. The
 * user is read from the activity-scoped view model fetched in onCreate. The code is rendered as a
 * 1024-pixel image, black on white. If rendering throws, the image view is left as the layout
 * defines it.
 */
package com.zenmemex.shortvideos.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.activities.MainActivity;
import com.zenmemex.shortvideos.data.models.User;

import app.ui.handlers.ShowQrClickListener;
import com.github.sumimakito.awesomeqr.AwesomeQrRenderer;
import com.github.sumimakito.awesomeqr.RenderResult;
import com.github.sumimakito.awesomeqr.option.RenderOption;
import com.github.sumimakito.awesomeqr.option.color.Color;

public class ShowQrFragment extends Fragment {
    /**
     * Set in onCreate; onViewCreated reads its currentUser.
     */
    public MainActivity.ActivityViewModel activityViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_show_qr, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.header_back).setOnClickListener(new ShowQrClickListener(this));
        final TextView headerTitle = view.findViewById(R.id.header_title);
        headerTitle.setText(R.string.qr_label);
        view.findViewById(R.id.header_more).setVisibility(View.GONE);
        // The value is used without a null check, so a user must already be present in the shared
        // view model when this view is created.
        final User currentUser = this.activityViewModel.currentUser.getValue();
        final TextView name = view.findViewById(R.id.name);
        //noinspection ConstantConditions
        name.setText(currentUser.name);
        final TextView username = view.findViewById(R.id.username);
        username.setText(currentUser.username);
        // For user id 42 this gives server_url/links/users?user=42&package=com.zenmemex.shortvideos.
        // path() replaces any path already in server_url.
        final String deepLinkUrl = Uri.parse(getString(R.string.server_url)).buildUpon()
                .path("links/users")
                .appendQueryParameter("user", currentUser.id + "")
                .appendQueryParameter(
                        "package",
                        "com.zenmemex.shortvideos"
                )
                .build()
                .toString();
        // Light modules and the background are white and dark modules black, for maximum contrast;
        // the size is in pixels.
        final RenderOption renderOption = new RenderOption();
        final Color color = new Color();
        color.setLight(android.graphics.Color.WHITE);
        color.setDark(android.graphics.Color.BLACK);
        color.setBackground(android.graphics.Color.WHITE);
        renderOption.setColor(color);
        renderOption.setContent(deepLinkUrl);
        renderOption.setPatternScale(1.0F);
        renderOption.setSize(1024);
        // Starts as null so a failed render leaves it null and the image is skipped.
        RenderResult qrCode = null;
        try {
            // Any exception is swallowed, leaving qrCode null.
            qrCode = AwesomeQrRenderer.render(renderOption);
        } catch (Exception ignored) {
        }
        if (qrCode != null) {
            final ImageView image = view.findViewById(R.id.image);
            image.setImageBitmap(qrCode.getBitmap());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activityViewModel = new ViewModelProvider(requireActivity()).get(MainActivity.ActivityViewModel.class);
    }
}
