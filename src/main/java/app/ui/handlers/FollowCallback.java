package app.ui.handlers;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reply to a follow from a user list (followers, suggestions). The list already shows the user as
 * followed, so neither callback changes anything; the owner argument is not stored.
 */
public class FollowCallback implements Callback<ResponseBody> {
    /**
     * Accepts any owner. FollowerFollowClickListener passes its fragment.
     */
    public FollowCallback(Object owner) {
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
    }
}
