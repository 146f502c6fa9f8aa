package unnamed;

import java.util.List;

/**
 * VOD JSON. Only id, name, pic and screenshotUri are read, through playContent.
 */
public final class VodItem {
    @byi
    @byk(a = "volume_correction")
    private String volumeCorrection;
    @byi
    @byk(a = "fname")
    private String fileName;
    @byi
    @byk(a = "added")
    private String added;
    @byi
    @byk(a = "protocol")
    private String protocol;
    @byi
    @byk(a = "genre_id_1")
    private String genreId1;
    @byi
    @byk(a = "accessed")
    private String accessed;
    @byi
    @byk(a = "rating_count_kinopoisk")
    private String ratingCountKinopoisk;
    @byi
    @byk(a = "disable_for_hd_devices")
    private String disableForHdDevices;
    @byi
    @byk(a = "rating_count_imdb")
    private String ratingCountImdb;
    @byi
    @byk(a = "director")
    private String director;
    @byi
    @byk(a = "kinopoisk_id")
    private String kinopoiskId;
    @byi
    @byk(a = "low_quality")
    private Integer lowQuality;
    @byi
    @byk(a = "description")
    private String description;
    @byi
    @byk(a = "last_rate_update")
    private String lastRateUpdate;
    @byi
    @byk(a = "genre_id_2")
    private String genreId2;
    /**
     * This is boxed, so a missing id reaches addChannel as null.
     */
    @byi
    @byk(a = "id")
    public Integer id;
    @byi
    @byk(a = "status")
    private String status;
    @byi
    @byk(a = "high_quality")
    private String highQuality;
    @byi
    @byk(a = "cmd")
    private String command;
    @byi
    @byk(a = "cat_genre_id_3")
    private String catGenreId3;
    @byi
    @byk(a = "genres_str")
    private String genresString;
    @byi
    @byk(a = "cat_genre_id_4")
    private String catGenreId4;
    @byi
    @byk(a = "vote_video_good")
    private String voteVideoGood;
    @byi
    @byk(a = "time")
    private String time;
    @byi
    @byk(a = "path")
    private String path;
    @byi
    @byk(a = "for_rent")
    private Integer forRent;
    @byi
    @byk(a = "age")
    private String age;
    @byi
    @byk(a = "rating_kinopoisk")
    private String ratingKinopoisk;
    @byi
    @byk(a = "screenshot_uri")
    public String screenshotUri;
    @byi
    @byk(a = "screenshots")
    private String screenshots;
    @byi
    @byk(a = "week_and_more")
    private String weekAndMore;
    @byi
    @byk(a = "vote_video_bad")
    private String voteVideoBad;
    @byi
    @byk(a = "o_name")
    private String originalName;
    @byi
    @byk(a = "name")
    public String name;
    @byi
    @byk(a = "hd")
    private Integer hd;
    @byi
    @byk(a = "category_id")
    private String categoryId;
    @byi
    @byk(a = "cat_genre_id_2")
    private String catGenreId2;
    @byi
    @byk(a = "comments")
    private String comments;
    @byi
    @byk(a = "series")
    private List<Object> series;
    @byi
    @byk(a = "genre_id")
    private String genreId;
    @byi
    @byk(a = "for_sd_stb")
    private String forSdStb;
    @byi
    @byk(a = "rtsp_url")
    private String rtspUrl;
    @byi
    @byk(a = "count_second_0_5")
    private String countSecondHalf;
    @byi
    @byk(a = "old_name")
    private String oldName;
    @byi
    @byk(a = "vote_sound_bad")
    private String voteSoundBad;
    @byi
    @byk(a = "rating_imdb")
    private String ratingImdb;
    @byi
    @byk(a = "lock")
    private Integer lock;
    @byi
    @byk(a = "year")
    private String year;
    @byi
    @byk(a = "owner")
    private String owner;
    @byi
    @byk(a = "count")
    private String count;
    @byi
    @byk(a = "country")
    private String country;
    @byi
    @byk(a = "vote_sound_good")
    private String voteSoundGood;
    @byi
    @byk(a = "sd")
    private Integer sd;
    @byi
    @byk(a = "rate")
    private String rate;
    @byi
    @byk(a = "last_played")
    private String lastPlayed;
    @byi
    @byk(a = "file")
    private String file;
    @byi
    @byk(a = "cat_genre_id_1")
    private String catGenreId1;
    /**
     * When pic is empty or null, screenshotUri is used for the image.
     */
    @byi
    @byk(a = "pic")
    public String pic;
    @byi
    @byk(a = "censored")
    private String censored;
    @byi
    @byk(a = "rating_last_update")
    private String ratingLastUpdate;
    @byi
    @byk(a = "count_first_0_5")
    private String countFirstHalf;
    @byi
    @byk(a = "genre_id_4")
    private String genreId4;
    @byi
    @byk(a = "cost")
    private String cost;
    @byi
    @byk(a = "rating_mpaa")
    private String ratingMpaa;
    @byi
    @byk(a = "fav")
    private Integer favorite;
    @byi
    @byk(a = "actors")
    private String actors;
    @byi
    @byk(a = "genre_id_3")
    private String genreId3;

    public VodItem() {
    }
}
