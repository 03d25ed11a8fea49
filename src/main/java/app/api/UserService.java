/*
 * Declares the Retrofit endpoints the app calls on its backend, each path relative to the client's
 * base URL. Every method only builds an unexecuted Call, which the caller runs with enqueue or
 * execute. List endpoints return Wrappers.Paginated, single objects come back in Wrappers.Single,
 * and endpoints whose body is not mapped to a model return the raw ResponseBody. Paged lists take
 * a page number, except getPromotions, which takes an id cursor, and listChallenges, which takes
 * no arguments.
 */
package app.api;

import com.zenmemex.shortvideos.data.models.Advertisement;
import com.zenmemex.shortvideos.data.models.Article;
import com.zenmemex.shortvideos.data.models.ArticleSection;
import com.zenmemex.shortvideos.data.models.Balance;
import com.zenmemex.shortvideos.data.models.Challenge;
import com.zenmemex.shortvideos.data.models.Clip;
import com.zenmemex.shortvideos.data.models.ClipSection;
import com.zenmemex.shortvideos.data.models.Comment;
import com.zenmemex.shortvideos.data.models.Credit;
import com.zenmemex.shortvideos.data.models.Exists;
import com.zenmemex.shortvideos.data.models.Gift;
import com.zenmemex.shortvideos.data.models.Hashtag;
import com.zenmemex.shortvideos.data.models.Item;
import com.zenmemex.shortvideos.data.models.Message;
import com.zenmemex.shortvideos.data.models.Notification;
import com.zenmemex.shortvideos.data.models.Promotion;
import com.zenmemex.shortvideos.data.models.Redemption;
import com.zenmemex.shortvideos.data.models.Redirect;
import com.zenmemex.shortvideos.data.models.Song;
import com.zenmemex.shortvideos.data.models.SongSection;
import com.zenmemex.shortvideos.data.models.Sticker;
import com.zenmemex.shortvideos.data.models.StickerSection;
import com.zenmemex.shortvideos.data.models.Token;
import com.zenmemex.shortvideos.data.models.User;
import com.zenmemex.shortvideos.data.models.Wrappers;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface UserService {
    /**
     * The three values go in a form-encoded body, and the result is the raw body, which the caller
     * must parse itself.
     */
    @POST("devices")
    @FormUrlEncoded
    @Headers("Accept: application/json")
    Call<ResponseBody> registerDevice(@Field("platform") String platform, @Field("push_service") String pushService, @Field("push_token") String pushToken);

    /**
     * deviceId fills {id} in the path, so only push_token travels in the form body.
     */
    @PUT("devices/{id}")
    @FormUrlEncoded
    @Headers("Accept: application/json")
    Call<ResponseBody> updateDevice(@Path("id") int deviceId, @Field("push_token") String pushToken);

    /**
     * Exists is the only typed result here that is not a Token, a wrapper or a raw body.
     */
    @POST("login/email/otp")
    @FormUrlEncoded
    @Headers("Accept: application/json")
    Call<Exists> requestEmailOtp(@Field("email") String email);

    @POST("login/phone/otp")
    @FormUrlEncoded
    @Headers("Accept: application/json")
    Call<Exists> requestPhoneOtp(@Field("cc") String countryCode, @Field("phone") String phone);

    @POST("login/firebase")
    @FormUrlEncoded
    @Headers("Accept: application/json")
    Call<Token> loginWithFirebase(@Field("token") String token);

    @POST("login/email")
    @FormUrlEncoded
    @Headers("Accept: application/json")
    Call<Token> loginWithEmail(@Field("email") String email, @Field("otp") String otp, @Field("name") String name);

    /**
     * The country code goes in cc, separate from phone. A null name is dropped from the form in
     * the same way as in loginWithEmail.
     */
    @POST("login/phone")
    @FormUrlEncoded
    @Headers("Accept: application/json")
    Call<Token> loginWithPhone(@Field("cc") String countryCode, @Field("phone") String phone, @Field("otp") String otp, @Field("name") String name);

    @POST("login/google")
    @FormUrlEncoded
    @Headers("Accept: application/json")
    Call<Token> loginWithGoogle(@Field("token") String token);

    @POST("login/facebook")
    @FormUrlEncoded
    @Headers("Accept: application/json")
    Call<Token> loginWithFacebook(@Field("token") String token);

    /**
     * The page number is a primitive int, so it is always sent. For example, page 3 requests
     * credits?page=3.
     */
    @GET("credits")
    Call<Wrappers.Paginated<Credit>> getCredits(@Query("page") int page);

    @GET("items")
    Call<Wrappers.Paginated<Item>> getItems(@Query("page") int page);

    @GET("profile")
    @Headers("Accept: application/json")
    Call<Wrappers.Single<User>> getProfile();

    /**
     * The photo part has no name in its annotation because a MultipartBody.Part carries its own
     * form name and filename. Retrofit skips null parts, so the caller can leave the photo or any
     * text field out. Each entry of other becomes one more part, named by its key.
     */
    @POST("profile")
    @Headers("Accept: application/json")
    @Multipart
    Call<ResponseBody> updateProfile(@Part MultipartBody.Part photo, @Part("username") RequestBody username, @Part("bio") RequestBody bio, @Part("name") RequestBody name, @Part("email") RequestBody email, @Part("phone") RequestBody phone, @Part("location") RequestBody location, @Part("latitude") RequestBody latitude, @Part("longitude") RequestBody longitude, @PartMap Map<String, RequestBody> other);

    @DELETE("profile/photo")
    Call<ResponseBody> deleteProfilePhoto();

    @DELETE("profile")
    Call<ResponseBody> deleteProfile();

    /**
     * subject_id is a long here, while the other ids in this interface are ints.
     */
    @POST("reports")
    @FormUrlEncoded
    @Headers("Accept: application/json")
    Call<ResponseBody> reportSubject(@Field("subject_type") String subjectType, @Field("subject_id") long subjectId, @Field("reason") String reason, @Field("message") String message);

    /**
     * Retrofit percent-encodes the username before placing it in the path, so it cannot add path
     * segments.
     */
    @GET("users/{username}/find")
    Call<Wrappers.Single<User>> findUserByUsername(@Path("username") String username);

    /**
     * Retrofit repeats a query name once for each element of an Iterable. For example, sectionIds
     * [3, 7] gives two sections[] parameters, one with 3 and one with 7.
     */
    @GET("articles")
    Call<Wrappers.Paginated<Article>> searchArticles(@Query("q") String query, @Query("sections[]") Iterable<Integer> sectionIds, @Query("page") int page, @Query("count") int count);

    @GET("articles/sections")
    Call<Wrappers.Paginated<ArticleSection>> searchArticleSections(@Query("q") String query, @Query("page") int page);

    /**
     * Every parameter is boxed, so a null one is left out of the URL entirely. For example,
     * setting only query and page 2 gives clips?q=...&page=2. languages[], sections[] and hashtags
     * repeat once per element. seed and seen are sent only when they are set.
     */
    @GET("clips")
    Call<Wrappers.Paginated<Clip>> searchClips(@Query("mine") Boolean mine,
                                              @Query("q") String query,
                                              @Query("liked") Boolean liked,
                                              @Query("saved") Boolean saved,
                                              @Query("following") Boolean following,
                                              @Query("user") Integer byUserId,
                                              @Query("song") Integer songId,
                                              @Query("languages[]") Iterable<String> languageCodes,
                                              @Query("sections[]") Iterable<Integer> sectionIds,
                                              @Query("hashtags") Iterable<String> hashtags,
                                              @Query("seed") Integer randomSeed,
                                              @Query("seen") Long randomLastSeen,
                                              @Query("first") Integer first,
                                              @Query("before") Integer before,
                                              @Query("after") Integer after,
                                              @Query("page") Integer page,
                                              @Query("count") Integer count);

    @GET("clips/sections")
    Call<Wrappers.Paginated<ClipSection>> searchClipSections(@Query("q") String query, @Query("page") int page);

    @GET("hashtags")
    Call<Wrappers.Paginated<Hashtag>> searchHashtags(@Query("q") String query, @Query("page") int page);

    @GET("songs")
    Call<Wrappers.Paginated<Song>> searchSongs(@Query("q") String query, @Query("sections[]") Iterable<Integer> sectionIds, @Query("page") int page);

    @GET("suggestions")
    Call<Wrappers.Paginated<User>> getSuggestedUsers(@Query("page") int page);

    @GET("clips/{id}")
    Call<Wrappers.Single<Clip>> getClip(@Path("id") int id);

    /**
     * The video, photo and sound parts are unnamed and take their names from each
     * MultipartBody.Part. A null part is skipped, so a clip can be sent without photo or sound.
     * All the other values, flags and coordinates included, travel as text parts.
     */
    @POST("clips")
    @Headers("Accept: application/json")
    @Multipart
    Call<Wrappers.Single<Clip>> createClip(@Part MultipartBody.Part video, @Part MultipartBody.Part photo, @Part MultipartBody.Part sound, @Part("song") RequestBody songId, @Part("description") RequestBody description, @Part("language") RequestBody language, @Part("private") RequestBody visibility, @Part("comments") RequestBody comments, @Part("duet") RequestBody duet, @Part("duration") RequestBody duration, @Part("cta_label") RequestBody ctaLabel, @Part("cta_link") RequestBody ctaLink, @Part("location") RequestBody location, @Part("latitude") RequestBody latitude, @Part("longitude") RequestBody longitude);

    /**
     * privacy, comments and duet are primitive ints and so are always sent. The Strings, and the
     * latitude and longitude Doubles, are dropped when null.
     */
    @PUT("clips/{id}")
    @Headers("Accept: application/json")
    @FormUrlEncoded
    Call<Wrappers.Single<Clip>> updateClip(@Path("id") int id, @Field("description") String description, @Field("language") String language, @Field("private") int privacy, @Field("comments") int comments, @Field("duet") int duet, @Field("cta_label") String ctaLabel, @Field("cta_link") String ctaLink, @Field("location") String location, @Field("latitude") Double latitude, @Field("longitude") Double longitude);

    @DELETE("clips/{id}")
    Call<ResponseBody> deleteClip(@Path("id") int id);

    @GET("clips/{id}/comments")
    Call<Wrappers.Paginated<Comment>> getClipComments(@Path("id") int id, @Query("page") int page);

    @POST("clips/{id}/comments")
    @FormUrlEncoded
    @Headers("Accept: application/json")
    Call<Wrappers.Single<Comment>> postClipComment(@Path("id") int id, @Field("text") String text);

    /**
     * The first argument fills id1, the clip, and the second fills id2, the comment.
     */
    @DELETE("clips/{id1}/comments/{id2}")
    Call<ResponseBody> deleteClipComment(@Path("id1") int clipId, @Path("id2") int commentId);

    /**
     * Liking and unliking share one path and differ only in the HTTP method. saveClip and
     * unsaveClip work the same way.
     */
    @POST("clips/{id}/likes")
    Call<ResponseBody> likeClip(@Path("id") int id);

    @DELETE("clips/{id}/likes")
    Call<ResponseBody> unlikeClip(@Path("id") int id);

    @POST("clips/{id}/saves")
    @Headers("Accept: application/json")
    Call<ResponseBody> saveClip(@Path("id") int id);

    @DELETE("clips/{id}/saves")
    Call<ResponseBody> unsaveClip(@Path("id") int id);

    @GET("users/{id}")
    Call<Wrappers.Single<User>> getUser(@Path("id") int id);

    /**
     * The boolean following is always sent, as "true" or "false".
     */
    @GET("users/{id}/followers")
    Call<Wrappers.Paginated<User>> getFollowers(@Path("id") int id, @Query("following") boolean following, @Query("page") int page);

    /**
     * followUser and removeFollower use the same path, with POST and DELETE, and blockUser and
     * unblockUser pair up the same way.
     */
    @POST("users/{id}/followers")
    Call<ResponseBody> followUser(@Path("id") int userId);

    @POST("users/{id}/blocked")
    Call<ResponseBody> blockUser(@Path("id") int userId);

    @DELETE("users/{id}/blocked")
    Call<ResponseBody> unblockUser(@Path("id") int userId);

    @DELETE("users/{id}/followers")
    Call<ResponseBody> removeFollower(@Path("id") int id);

    @GET("users")
    Call<Wrappers.Paginated<User>> searchUsers(@Query("q") String query, @Query("page") int page);

    @GET("songs/sections")
    Call<Wrappers.Paginated<SongSection>> searchSongSections(@Query("q") String query, @Query("page") int page);

    @GET("songs/{id}")
    Call<Wrappers.Single<Song>> getSong(@Path("id") int id);

    @GET("stickers")
    Call<Wrappers.Paginated<Sticker>> searchStickers(@Query("q") String query, @Query("sections[]") Iterable<Integer> sectionIds, @Query("page") int page);

    @GET("stickers/sections")
    Call<Wrappers.Paginated<StickerSection>> searchStickerSections(@Query("q") String query, @Query("page") int page);

    /**
     * The model Thread is fully qualified because java.lang.Thread is imported implicitly and
     * would otherwise be used.
     */
    @GET("threads/{id}")
    Call<Wrappers.Single<com.zenmemex.shortvideos.data.models.Thread>> getThread(@Path("id") int id);

    @GET("threads")
    Call<Wrappers.Paginated<com.zenmemex.shortvideos.data.models.Thread>> getThreads(@Query("page") int page);

    /**
     * thread fills the path, and the message text is sent as the form field body.
     */
    @POST("threads/{thread}/messages")
    @FormUrlEncoded
    @Headers("Accept: application/json")
    Call<Wrappers.Single<Message>> sendMessage(@Path("thread") int thread, @Field("body") String body);

    @POST("threads")
    @FormUrlEncoded
    @Headers("Accept: application/json")
    Call<Wrappers.Single<com.zenmemex.shortvideos.data.models.Thread>> createThread(@Field("user") int user);

    @GET("threads/{thread}/messages")
    Call<Wrappers.Paginated<Message>> getThreadMessages(@Path("thread") int thread, @Query("page") int page);

    @DELETE("threads/{thread}/messages/{message}")
    Call<ResponseBody> deleteThreadMessage(@Path("thread") int threadId, @Path("message") int messageId);

    @GET("advertisements")
    Call<Wrappers.Paginated<Advertisement>> getAdvertisements(@Query("page") int page);

    /**
     * The cursor is a long id sent as after, not a page number, so the caller passes the last id
     * it has seen.
     */
    @GET("promotions")
    Call<Wrappers.Paginated<Promotion>> getPromotions(@Query("after") long afterId);

    @GET("challenges")
    Call<Wrappers.Paginated<Challenge>> listChallenges();

    @GET("notifications")
    Call<Wrappers.Paginated<Notification>> getNotifications(@Query("page") int page);

    @GET("wallet/balance")
    Call<Wrappers.Single<Balance>> getWalletBalance();

    @GET("wallet/gifts")
    Call<Wrappers.Paginated<Gift>> getGifts(@Query("page") int page);

    /**
     * Each list element becomes its own items[] form field. For example, [4, 9] sends items[]=4
     * and items[]=9.
     */
    @FormUrlEncoded
    @POST("wallet/redeem")
    @Headers("Accept: application/json")
    Call<Wrappers.Paginated<Gift>> redeemItems(@Field("items[]") List<Integer> itemIds);

    /**
     * The result is a Redirect rather than a Balance, unlike the in-app billing recharge below.
     */
    @FormUrlEncoded
    @POST("wallet/recharge")
    @Headers("Accept: application/json")
    Call<Wrappers.Single<Redirect>> rechargeWallet(@Field("credit") int creditId);

    /**
     * The store's product id is sent as sku along with the purchase token, and the updated Balance
     * is returned.
     */
    @FormUrlEncoded
    @POST("wallet/recharge/iab")
    @Headers("Accept: application/json")
    Call<Wrappers.Single<Balance>> rechargeWalletWithIab(@Field("sku") String productId, @Field("token") String token);

    /**
     * Each map entry becomes one form field beside to, with the key used as the field name.
     */
    @FormUrlEncoded
    @POST("wallet/gifts")
    @Headers("Accept: application/json")
    Call<Wrappers.Single<Balance>> sendGift(@Field("to") int recipientUserId, @retrofit2.http.FieldMap Map<String, String> giftSlugs);

    @GET("wallet/redemptions")
    Call<Wrappers.Paginated<Redemption>> getRedemptions(@Query("page") int page);

    /**
     * The file part carries its own name, and businessLicense is sent as a text part named
     * business.
     */
    @POST("verifications")
    @Headers("Accept: application/json")
    @Multipart
    Call<ResponseBody> submitVerification(@Part MultipartBody.Part file, @Part("business") RequestBody businessLicense);
}
