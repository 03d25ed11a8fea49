/*
 * Shows one promotion page. onCreate reads the Promotion parcelable from the fragment arguments,
 * onCreateView inflates the layout, and onViewCreated fills the title, description and image from
 * that promotion. The arguments must carry a "promotion" entry before the fragment is created.
 */
package app.ui.handlers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.data.models.Promotion;

public class PromotionFragment extends Fragment {
    public Promotion promotion;

    @Override public void onCreate(@Nullable Bundle state) {
        super.onCreate(state);
        // requireArguments throws IllegalStateException when no arguments bundle was set.
        this.promotion = (Promotion) requireArguments().getParcelable("promotion");
    }

    @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup root, @Nullable Bundle state) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_promotion, root, false);
    }

    @Override public void onViewCreated(@NonNull View view, @Nullable Bundle state) {
        super.onViewCreated(view, state);
        TextView titleView = view.findViewById(R.id.title);
        TextView descriptionView = view.findViewById(R.id.description);
        SimpleDraweeView imageView = view.findViewById(R.id.image);
        titleView.setText(this.promotion.title);
        descriptionView.setText(this.promotion.description);
        // The drawee view loads the image from the promotion's image field.
        imageView.setImageURI(this.promotion.image);
    }
}
