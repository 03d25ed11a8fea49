/*
 * Jackson type token that keeps the generic type List of Advertisement at runtime.
 */
package app.media;

import com.fasterxml.jackson.core.type.TypeReference;
import com.zenmemex.shortvideos.data.models.Advertisement;

import java.util.List;

public final class AdvertisementStore extends TypeReference<List<Advertisement>> {
}
