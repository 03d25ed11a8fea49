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

import o.c0;
import o.i0;
import o.k0;

import s.d_2;
import s.i0.b;
import s.i0.c_2;
import s.i0.e_2;
import s.i0.f_2;
import s.i0.k_2;
import s.i0.l_2;
import s.i0.o_2;
import s.i0.p_2;
import s.i0.q_2;
import s.i0.r_2;
import s.i0.s_2;
import s.i0.t;

public interface UserService {
    @o_2("devices")
    @e_2
    @k_2("Accept: application/json")
    d_2<k0> registerDevice(@c_2("platform") String platform, @c_2("push_service") String pushPservice, @c_2("push_token") String pushToken);

    @p_2("devices/{id}")
    @e_2
    @k_2("Accept: application/json")
    d_2<k0> updateDevice(@s_2("id") int deviceId, @c_2("push_token") String pushToken);

    @o_2("login/email/otp")
    @e_2
    @k_2("Accept: application/json")
    d_2<Exists> requestEmailOtp(@c_2("email") String email);

    @o_2("login/phone/otp")
    @e_2
    @k_2("Accept: application/json")
    d_2<Exists> requestPhoneOtp(@c_2("cc") String cc, @c_2("phone") String phone);

    @o_2("login/firebase")
    @e_2
    @k_2("Accept: application/json")
    d_2<Token> loginWithFirebase(@c_2("token") String token);

    @o_2("login/email")
    @e_2
    @k_2("Accept: application/json")
    d_2<Token> loginWithEmail(@c_2("email") String email, @c_2("otp") String otp, @c_2("name") String name);

    @o_2("login/phone")
    @e_2
    @k_2("Accept: application/json")
    d_2<Token> loginWithPhone(@c_2("cc") String countryCode, @c_2("phone") String phone, @c_2("otp") String otp, @c_2("name") String name);

    @o_2("login/google")
    @e_2
    @k_2("Accept: application/json")
    d_2<Token> loginWithGoogle(@c_2("token") String token);

    @o_2("login/facebook")
    @e_2
    @k_2("Accept: application/json")
    d_2<Token> loginWithFacebook(@c_2("token") String token);

    @f_2("credits")
    d_2<Wrappers.Paginated<Credit>> getCredits(@t("page") int page);

    @f_2("items")
    d_2<Wrappers.Paginated<Item>> getItems(@t("page") int page);

    @f_2("profile")
    @k_2("Accept: application/json")
    d_2<Wrappers.Single<User>> getProfile();

    @o_2("profile")
    @k_2("Accept: application/json")
    @l_2
    d_2<k0> updateProfile(@q_2 c0.c_2 photo, @q_2("username") i0 username, @q_2("bio") i0 bio, @q_2("name") i0 name, @q_2("email") i0 email, @q_2("phone") i0 phone, @q_2("location") i0 location, @q_2("latitude") i0 latitude, @q_2("longitude") i0 longitude, @r_2 Map<String, i0> other);

    @b("profile/photo")
    d_2<k0> deleteProfilePhoto();

    @b("profile")
    d_2<k0> deleteProfile();

    @o_2("reports")
    @e_2
    @k_2("Accept: application/json")
    d_2<k0> reportSubject(@c_2("subject_type") String subjectType, @c_2("subject_id") long subjectId, @c_2("reason") String reason, @c_2("message") String message);

    @f_2("users/{username}/find")
    d_2<Wrappers.Single<User>> findUserByUsername(@s_2("username") String username);

    /**
     * The key "sections[]" includes its brackets. Dropping them changes the key the request uses.
     */
    @f_2("articles")
    d_2<Wrappers.Paginated<Article>> searchArticles(@t("q") String query, @t("sections[]") Iterable<Integer> sectionIds, @t("page") int page, @t("count") int count);

    @f_2("articles/sections")
    d_2<Wrappers.Paginated<ArticleSection>> searchArticleSections(@t("q") String query, @t("page") int page);

    @f_2("clips")
    d_2<Wrappers.Paginated<Clip>> searchClips(@t("mine") Boolean mine,
                                              @t("q") String query,
                                              @t("liked") Boolean liked,
                                              @t("saved") Boolean saved,
                                              @t("following") Boolean following,
                                              @t("user") Integer byUserId,
                                              @t("song") Integer songId,
                                              @t("languages[]") Iterable<String> languageCodes,
                                              @t("sections[]") Iterable<Integer> sectionIds,
                                              @t("hashtags") Iterable<String> hashtags,
                                              @t("seed") Integer randomSeed,
                                              @t("seen") Long randomLastSeen,
                                              @t("first") Integer first,
                                              @t("before") Integer before,
                                              @t("after") Integer after,
                                              @t("page") Integer page,
                                              @t("count") Integer count);

    @f_2("clips/sections")
    d_2<Wrappers.Paginated<ClipSection>> searchClipSections(@t("q") String query, @t("page") int page);

    @f_2("hashtags")
    d_2<Wrappers.Paginated<Hashtag>> searchHashtags(@t("q") String query, @t("page") int page);

    @f_2("songs")
    d_2<Wrappers.Paginated<Song>> searchSongs(@t("q") String query, @t("sections[]") Iterable<Integer> sectionIds, @t("page") int page);

    /**
     * SuggestedUsersSource asks for page 1 first and then one page higher per load.
     */
    @f_2("suggestions")
    d_2<Wrappers.Paginated<User>> getSuggestedUsers(@t("page") int page);

    @f_2("clips/{id}")
    d_2<Wrappers.Single<Clip>> getClip(@s_2("id") int id);

    @o_2("clips")
    @k_2("Accept: application/json")
    @l_2
    d_2<Wrappers.Single<Clip>> createClip(@q_2 c0.c_2 video, @q_2 c0.c_2 photo, @q_2 c0.c_2 sound, @q_2("song") i0 songId, @q_2("description") i0 description, @q_2("language") i0 language, @q_2("private") i0 visibility, @q_2("comments") i0 comments, @q_2("duet") i0 duet, @q_2("duration") i0 duration, @q_2("cta_label") i0 ctaLabel, @q_2("cta_link") i0 ctaLink, @q_2("location") i0 location, @q_2("latitude") i0 latitude, @q_2("longitude") i0 longitude);

    /**
     * Unlike createClip, privacy, comments and duet are plain ints here and cannot be null. Only
     * latitude and longitude are boxed Doubles that may be null.
     */
    @p_2("clips/{id}")
    @k_2("Accept: application/json")
    @e_2
    d_2<Wrappers.Single<Clip>> updateClip(@s_2("id") int id, @c_2("description") String description, @c_2("language") String language, @c_2("private") int privacy, @c_2("comments") int comments, @c_2("duet") int duet, @c_2("cta_label") String ctaLabel, @c_2("cta_link") String ctaLink, @c_2("location") String location, @c_2("latitude") Double latitude, @c_2("longitude") Double longitude);

    @b("clips/{id}")
    d_2<k0> deleteClip(@s_2("id") int id);

    @f_2("clips/{id}/comments")
    d_2<Wrappers.Paginated<Comment>> getClipComments(@s_2("id") int id, @t("page") int page);

    @o_2("clips/{id}/comments")
    @e_2
    @k_2("Accept: application/json")
    d_2<Wrappers.Single<Comment>> postClipComment(@s_2("id") int id, @c_2("text") String text);

    @b("clips/{id1}/comments/{id2}")
    d_2<k0> deleteClipComment(@s_2("id1") int clipId, @s_2("id2") int commentId);

    /**
     * likeClip and unlikeClip share one path, and only their annotations tell them apart, so a
     * path change must go to both.
     */
    @o_2("clips/{id}/likes")
    d_2<k0> likeClip(@s_2("id") int id);

    @b("clips/{id}/likes")
    d_2<k0> unlikeClip(@s_2("id") int id);

    @o_2("clips/{id}/saves")
    @k_2("Accept: application/json")
    d_2<k0> saveClip(@s_2("id") int id);

    @b("clips/{id}/saves")
    d_2<k0> unsaveClip(@s_2("id") int id);

    @f_2("users/{id}")
    d_2<Wrappers.Single<User>> getUser(@s_2("id") int id);

    /**
     * getFollowers, followUser and removeFollower share this path. following is a plain boolean,
     * so it can never be null.
     */
    @f_2("users/{id}/followers")
    d_2<Wrappers.Paginated<User>> getFollowers(@s_2("id") int id, @t("following") boolean following, @t("page") int page);

    @o_2("users/{id}/followers")
    d_2<k0> followUser(@s_2("id") int userId);

    /**
     * blockUser and unblockUser share this path and must move together.
     */
    @o_2("users/{id}/blocked")
    d_2<k0> blockUser(@s_2("id") int userId);

    @b("users/{id}/blocked")
    d_2<k0> unblockUser(@s_2("id") int userId);

    @b("users/{id}/followers")
    d_2<k0> removeFollower(@s_2("id") int id);

    /**
     * UserSearchSource passes its fixed query with pages 1, 2, 3 and so on.
     */
    @f_2("users")
    d_2<Wrappers.Paginated<User>> searchUsers(@t("q") String query, @t("page") int page);

    @f_2("songs/sections")
    d_2<Wrappers.Paginated<SongSection>> searchSongSections(@t("q") String query, @t("page") int page);

    @f_2("songs/{id}")
    d_2<Wrappers.Single<Song>> getSong(@s_2("id") int id);

    @f_2("stickers")
    d_2<Wrappers.Paginated<Sticker>> searchStickers(@t("q") String query, @t("sections[]") Iterable<Integer> sectionIds, @t("page") int page);

    @f_2("stickers/sections")
    d_2<Wrappers.Paginated<StickerSection>> searchStickerSections(@t("q") String query, @t("page") int page);

    @f_2("threads/{id}")
    d_2<Wrappers.Single<com.zenmemex.shortvideos.data.models.Thread>> getThread(@s_2("id") int id);

    /**
     * ThreadsSource starts at page 1 and steps up by one per load.
     */
    @f_2("threads")
    d_2<Wrappers.Paginated<com.zenmemex.shortvideos.data.models.Thread>> getThreads(@t("page") int page);

    @o_2("threads/{thread}/messages")
    @e_2
    @k_2("Accept: application/json")
    d_2<Wrappers.Single<Message>> sendMessage(@s_2("thread") int thread, @c_2("body") String body);

    @o_2("threads")
    @e_2
    @k_2("Accept: application/json")
    d_2<Wrappers.Single<com.zenmemex.shortvideos.data.models.Thread>> createThread(@c_2("user") int user);

    @f_2("threads/{thread}/messages")
    d_2<Wrappers.Paginated<Message>> getThreadMessages(@s_2("thread") int thread, @t("page") int page);

    @b("threads/{thread}/messages/{message}")
    d_2<k0> deleteThreadMessage(@s_2("thread") int threadId, @s_2("message") int messageId);

    @f_2("advertisements")
    d_2<Wrappers.Paginated<Advertisement>> getAdvertisements(@t("page") int page);

    /**
     * Keyed by the long id sent as "after", not by a page number.
     */
    @f_2("promotions")
    d_2<Wrappers.Paginated<Promotion>> getPromotions(@t("after") long id);

    /**
     * There is no page argument, so callers get only what a single response holds.
     */
    @f_2("challenges")
    d_2<Wrappers.Paginated<Challenge>> listChallenges();

    @f_2("notifications")
    d_2<Wrappers.Paginated<Notification>> getNotifications(@t("page") int page);

    @f_2("wallet/balance")
    d_2<Wrappers.Single<Balance>> getWalletBalance();

    @f_2("wallet/gifts")
    d_2<Wrappers.Paginated<Gift>> getGifts(@t("page") int page);

    @e_2
    @o_2("wallet/redeem")
    @k_2("Accept: application/json")
    d_2<Wrappers.Paginated<Gift>> redeemItems(@c_2("items[]") List<Integer> itemIds);

    @e_2
    @o_2("wallet/recharge")
    @k_2("Accept: application/json")
    d_2<Wrappers.Single<Redirect>> rechargeWallet(@c_2("credit") int creditId);

    @e_2
    @o_2("wallet/recharge/iab")
    @k_2("Accept: application/json")
    d_2<Wrappers.Single<Balance>> rechargeWalletWithIab(@c_2("sku") String productId, @c_2("token") String token);

    @e_2
    @o_2("wallet/gifts")
    @k_2("Accept: application/json")
    d_2<Wrappers.Single<Balance>> sendGift(@c_2("to") int recipientUserId, @s.i0.d_2 Map<String, String> giftSlugs);

    @f_2("wallet/redemptions")
    d_2<Wrappers.Paginated<Redemption>> getRedemptions(@t("page") int page);

    @o_2("verifications")
    @k_2("Accept: application/json")
    @l_2
    d_2<k0> submitVerification(@q_2 c0.c_2 file, @q_2("business") i0 businessLicense);
}
