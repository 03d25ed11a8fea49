package app.filter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenmemex.shortvideos.R;

import j.a.a.a.a.j.d_2;
import j.a.a.a.a.j.j_2;
import j.a.a.a.a.j.k_2;
import j.a.a.a.a.j.l_2;
import j.a.a.a.a.j.m_2;
import j.a.a.a.a.j.n_2;
import j.a.a.a.a.j.o_2;
import j.a.a.a.a.j.p_2;
import j.a.a.a.a.j.q_2;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

/**
 * Shows one preview per FilterType, each drawing sourceBitmap through that type's filter, in enum
 * declaration order.
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {
    public final List<FilterType> filters = Arrays.asList(FilterType.values());
    public final Context context;
    public final Bitmap sourceBitmap;
    public FilterAdapter.OnFilterSelectedListener listener;

    public FilterAdapter(Context context, Bitmap sourceBitmap) {
        this.context = context;
        this.sourceBitmap = sourceBitmap;
    }

    @NonNull
    @Override
    public FilterAdapter.FilterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_filter, parent, false);
        FilterViewHolder holder = new FilterViewHolder(view);
        // The bitmap is set only here at creation; binding changes just the filter and the name.
        holder.setIsRecyclable(false);
        holder.imageView.setImage(sourceBitmap);
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull FilterAdapter.FilterViewHolder holder, int position) {
        FilterType filterType = filters.get(position);
        switch (filterType) {
            case BRIGHTNESS:
                // Parameterised filters get their value written twice, to a field and through f;
                // change both together.
                j.a.a.a.a.j.a brightnessFilter = new j.a.a.a.a.j.a();
                brightnessFilter.j = 0.2f;
                brightnessFilter.f(brightnessFilter.i, 0.2f);
                holder.imageView.setFilter(brightnessFilter);
                break;
            case EXPOSURE:
                d_2 exposureFilter = new j.a.a.a.a.j.c_2();
                holder.imageView.setFilter(exposureFilter);
                break;
            case GAMMA:
                j.a.a.a.a.j.h_2 gammaFilter = new j.a.a.a.a.j.h_2();
                gammaFilter.j = 2.0f;
                gammaFilter.f(gammaFilter.i, 2.0f);
                holder.imageView.setFilter(gammaFilter);
                break;
            case GRAYSCALE:
                d_2 grayscaleFilter = new j.a.a.a.a.j.i_2();
                holder.imageView.setFilter(grayscaleFilter);
                break;
            case HAZE:
                j_2 hazeFilter = new j_2();
                // Haze and pixelation use the pair k and l instead of j and i.
                hazeFilter.k = -0.5f;
                hazeFilter.f(hazeFilter.l, -0.5f);

                holder.imageView.setFilter(hazeFilter);
                break;
            case INVERT:
                d_2 invert = new j.a.a.a.a.j.b();
                holder.imageView.setFilter(invert);
                break;
            case MONOCHROME:
                d_2 monochrome = new k_2();
                holder.imageView.setFilter(monochrome);
                break;

            case PIXELATED:
                l_2 pixelation = new l_2();
                pixelation.k = 5.0f;
                pixelation.f(pixelation.l, 5.0f);
                holder.imageView.setFilter(pixelation);
                break;
            case POSTERIZE:
                d_2 posterize = new m_2();
                holder.imageView.setFilter(posterize);
                break;
            case SEPIA:
                d_2 sepia = new n_2();
                holder.imageView.setFilter(sepia);
                break;
            case SHARP:
                o_2 sharpen = new o_2();
                sharpen.j = 1.0f;
                sharpen.f(sharpen.i, 1.0f);

                holder.imageView.setFilter(sharpen);
                break;
            case SOLARIZE:
                d_2 solarize = new p_2();
                holder.imageView.setFilter(solarize);
                break;
            case VIGNETTE:
                d_2 vignette = new q_2();
                holder.imageView.setFilter(vignette);
                break;

            // NONE lands here, as would any type added later without its own case.
            default:
                d_2 filter = new d_2();
                holder.imageView.setFilter(filter);
        }

        // Display name comes from the constant, e.g. GRAYSCALE becomes Grayscale; Locale.US keeps
        // the lowercasing the same on every device.
        String filterName = filterType.name().toLowerCase(Locale.US);
        holder.nameView.setText(filterName.substring(0, 1).toUpperCase() + filterName.substring(1));
        // A new listener per bind carries this row's filter type.
        holder.itemView.setOnClickListener(new FilterClickListener(this, filterType));
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }

    public interface OnFilterSelectedListener {
        void onFilterSelected(FilterType filterType);
    }

    public static class FilterViewHolder extends RecyclerView.ViewHolder {
        public GPUImageView imageView;
        public TextView nameView;
        public FilterViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(com.mopub.mobileads.R.id.image);
            nameView = itemView.findViewById(R.id.name);
        }
    }
}
