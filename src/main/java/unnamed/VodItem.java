/*
 * Gson model of one VOD entry in a get_ordered_list reply. Only id, name, pic and screenshotUri
 * are public, and StalkerRequestHandler reads them when it announces items. The other fields are
 * filled from the JSON but have no accessors, so they only matter when a value breaks the parse.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public final class VodItem {
    /**
     * Most fields are Strings, and Gson writes a JSON number into a String field as its text, so
     * quoted and unquoted values both parse.
     */
    @Expose
    @SerializedName("volume_correction")
    private String volumeCorrection;
    @Expose
    @SerializedName("fname")
    private String fileName;
    @Expose
    @SerializedName("added")
    private String added;
    @Expose
    @SerializedName("protocol")
    private String protocol;
    @Expose
    @SerializedName("genre_id_1")
    private String genreId1;
    @Expose
    @SerializedName("accessed")
    private String accessed;
    @Expose
    @SerializedName("rating_count_kinopoisk")
    private String ratingCountKinopoisk;
    @Expose
    @SerializedName("disable_for_hd_devices")
    private String disableForHdDevices;
    @Expose
    @SerializedName("rating_count_imdb")
    private String ratingCountImdb;
    @Expose
    @SerializedName("director")
    private String director;
    @Expose
    @SerializedName("kinopoisk_id")
    private String kinopoiskId;
    /**
     * The Integer fields (low_quality, for_rent, hd, lock, sd, fav) take a JSON number or a
     * numeric string. Any other text makes Gson reject the whole reply, which the handler logs and
     * skips.
     */
    @Expose
    @SerializedName("low_quality")
    private Integer lowQuality;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("last_rate_update")
    private String lastRateUpdate;
    @Expose
    @SerializedName("genre_id_2")
    private String genreId2;
    /**
     * Sent as the item id to ChannelCallback.addChannel, and stays null when the key is missing.
     */
    @Expose
    @SerializedName("id")
    public Integer id;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("high_quality")
    private String highQuality;
    @Expose
    @SerializedName("cmd")
    private String command;
    @Expose
    @SerializedName("cat_genre_id_3")
    private String catGenreId3;
    @Expose
    @SerializedName("genres_str")
    private String genresString;
    @Expose
    @SerializedName("cat_genre_id_4")
    private String catGenreId4;
    @Expose
    @SerializedName("vote_video_good")
    private String voteVideoGood;
    @Expose
    @SerializedName("time")
    private String time;
    @Expose
    @SerializedName("path")
    private String path;
    @Expose
    @SerializedName("for_rent")
    private Integer forRent;
    @Expose
    @SerializedName("age")
    private String age;
    @Expose
    @SerializedName("rating_kinopoisk")
    private String ratingKinopoisk;
    /**
     * The image used only when pic is null or empty.
     */
    @Expose
    @SerializedName("screenshot_uri")
    public String screenshotUri;
    @Expose
    @SerializedName("screenshots")
    private String screenshots;
    @Expose
    @SerializedName("week_and_more")
    private String weekAndMore;
    @Expose
    @SerializedName("vote_video_bad")
    private String voteVideoBad;
    @Expose
    @SerializedName("o_name")
    private String originalName;
    /**
     * Passed to the callback as the display name.
     */
    @Expose
    @SerializedName("name")
    public String name;
    /**
     * An Integer, so it follows the parsing rule of low_quality, while high_quality is a String
     * and takes any value.
     */
    @Expose
    @SerializedName("hd")
    private Integer hd;
    @Expose
    @SerializedName("category_id")
    private String categoryId;
    @Expose
    @SerializedName("cat_genre_id_2")
    private String catGenreId2;
    @Expose
    @SerializedName("comments")
    private String comments;
    /**
     * Element type is Object, so Gson builds generic values (maps, lists, strings, doubles) for
     * whatever each series entry holds.
     */
    @Expose
    @SerializedName("series")
    private List<Object> series;
    @Expose
    @SerializedName("genre_id")
    private String genreId;
    @Expose
    @SerializedName("for_sd_stb")
    private String forSdStb;
    @Expose
    @SerializedName("rtsp_url")
    private String rtspUrl;
    @Expose
    @SerializedName("count_second_0_5")
    private String countSecondHalf;
    @Expose
    @SerializedName("old_name")
    private String oldName;
    @Expose
    @SerializedName("vote_sound_bad")
    private String voteSoundBad;
    @Expose
    @SerializedName("rating_imdb")
    private String ratingImdb;
    @Expose
    @SerializedName("lock")
    private Integer lock;
    @Expose
    @SerializedName("year")
    private String year;
    @Expose
    @SerializedName("owner")
    private String owner;
    @Expose
    @SerializedName("count")
    private String count;
    @Expose
    @SerializedName("country")
    private String country;
    @Expose
    @SerializedName("vote_sound_good")
    private String voteSoundGood;
    @Expose
    @SerializedName("sd")
    private Integer sd;
    @Expose
    @SerializedName("rate")
    private String rate;
    @Expose
    @SerializedName("last_played")
    private String lastPlayed;
    @Expose
    @SerializedName("file")
    private String file;
    @Expose
    @SerializedName("cat_genre_id_1")
    private String catGenreId1;
    /**
     * The preferred image for the item when it is not null and not empty; otherwise playContent
     * uses screenshotUri.
     */
    @Expose
    @SerializedName("pic")
    public String pic;
    @Expose
    @SerializedName("censored")
    private String censored;
    @Expose
    @SerializedName("rating_last_update")
    private String ratingLastUpdate;
    @Expose
    @SerializedName("count_first_0_5")
    private String countFirstHalf;
    @Expose
    @SerializedName("genre_id_4")
    private String genreId4;
    @Expose
    @SerializedName("cost")
    private String cost;
    @Expose
    @SerializedName("rating_mpaa")
    private String ratingMpaa;
    /**
     * Parsed as an Integer under the "fav" key, so a non-numeric value fails the whole reply.
     */
    @Expose
    @SerializedName("fav")
    private Integer favorite;
    @Expose
    @SerializedName("actors")
    private String actors;
    @Expose
    @SerializedName("genre_id_3")
    private String genreId3;

    /**
     * Gson calls this no-arg constructor and then sets fields by reflection, leaving fields for
     * absent keys null.
     */
    public VodItem() {
    }
}
