/*
 * Shows one preview of a single bitmap per image filter, each drawn through a GPUImage filter,
 * with the filter's name below it. The list holds every FilterType in declaration order, so a
 * row's position is that constant's ordinal. Binding picks and configures the filter for the row.
 * It also attaches a click handler that reports the FilterType to whatever listener the adapter
 * holds when the row is tapped.
 */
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

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHazeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePixelationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSolarizeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {
    /**
     * Arrays.asList gives a fixed-size list. Its order, with NONE first, sets the row order and
     * getItemCount.
     */
    public final List<FilterType> filters = Arrays.asList(FilterType.values());
    public final Context context;
    /**
     * Every preview shows this one bitmap; it is set on each holder's GPUImageView when the holder
     * is created.
     */
    public final Bitmap sourceBitmap;
    /**
     * Optional and replaceable at any time, because a click reads it only when it happens; while
     * it is null, taps do nothing.
     */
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
        // The holder is kept out of RecyclerView's recycled pool, so a GPUImageView is not handed
        // to another row through the pool; bind only changes its filter.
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
                // Parameterised filters get their value through the filter's setter.
                GPUImageBrightnessFilter brightnessFilter = new GPUImageBrightnessFilter();
                // The preview values are fixed: brightness 0.2, gamma 2.0, haze distance -0.5,
                // pixel size 5.0 and sharpness 1.0. The other filters keep the library's defaults.
                brightnessFilter.setBrightness(0.2f);
                holder.imageView.setFilter(brightnessFilter);
                break;
            case EXPOSURE:
                GPUImageFilter exposureFilter = new GPUImageExposureFilter();
                holder.imageView.setFilter(exposureFilter);
                break;
            case GAMMA:
                GPUImageGammaFilter gammaFilter = new GPUImageGammaFilter();
                gammaFilter.setGamma(2.0f);
                holder.imageView.setFilter(gammaFilter);
                break;
            case GRAYSCALE:
                GPUImageFilter grayscaleFilter = new GPUImageGrayscaleFilter();
                holder.imageView.setFilter(grayscaleFilter);
                break;
            case HAZE:
                GPUImageHazeFilter hazeFilter = new GPUImageHazeFilter();
                hazeFilter.setDistance(-0.5f);

                holder.imageView.setFilter(hazeFilter);
                break;
            case INVERT:
                GPUImageFilter invert = new GPUImageColorInvertFilter();
                holder.imageView.setFilter(invert);
                break;
            case MONOCHROME:
                GPUImageFilter monochrome = new GPUImageMonochromeFilter();
                holder.imageView.setFilter(monochrome);
                break;

            case PIXELATED:
                GPUImagePixelationFilter pixelation = new GPUImagePixelationFilter();
                pixelation.setPixel(5.0f);
                holder.imageView.setFilter(pixelation);
                break;
            case POSTERIZE:
                GPUImageFilter posterize = new GPUImagePosterizeFilter();
                holder.imageView.setFilter(posterize);
                break;
            case SEPIA:
                GPUImageFilter sepia = new GPUImageSepiaToneFilter();
                holder.imageView.setFilter(sepia);
                break;
            case SHARP:
                GPUImageSharpenFilter sharpen = new GPUImageSharpenFilter();
                sharpen.setSharpness(1.0f);

                holder.imageView.setFilter(sharpen);
                break;
            case SOLARIZE:
                GPUImageFilter solarize = new GPUImageSolarizeFilter();
                holder.imageView.setFilter(solarize);
                break;
            case VIGNETTE:
                GPUImageFilter vignette = new GPUImageVignetteFilter();
                holder.imageView.setFilter(vignette);
                break;

            // NONE has no case of its own and lands here, showing the bitmap through a plain
            // GPUImageFilter that leaves the image as it is.
            default:
                GPUImageFilter filter = new GPUImageFilter();
                holder.imageView.setFilter(filter);
        }

        // Display name comes from the constant, e.g. GRAYSCALE becomes Grayscale; Locale.US keeps
        // the casing the same on every device.
        String filterName = filterType.name().toLowerCase(Locale.US);
        // Only the first letter is upper-cased, so PIXELATED shows as Pixelated.
        holder.nameView.setText(filterName.substring(0, 1).toUpperCase(Locale.US) + filterName.substring(1));
        // A new listener is made on each bind, tying the row to this adapter and its FilterType
        // rather than to a position.
        holder.itemView.setOnClickListener(new FilterClickListener(this, filterType));
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }

    public interface OnFilterSelectedListener {
        void onFilterSelected(FilterType filterType);
    }

    /**
     * Looks up the preview and label views once per inflated row; item_filter must contain views
     * with the ids image and name.
     */
    public static class FilterViewHolder extends RecyclerView.ViewHolder {
        public GPUImageView imageView;
        public TextView nameView;
        public FilterViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            nameView = itemView.findViewById(R.id.name);
        }
    }
}
