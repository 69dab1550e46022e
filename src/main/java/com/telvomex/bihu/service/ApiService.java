/*
 * Declares the app's backend calls as Retrofit GET endpoints, each returning a Call that the
 * caller runs synchronously or enqueues. Every path already carries a fixed dbname query, and
 * Retrofit appends the annotated parameters after it. Most list calls take an offset for paging,
 * and several take a filter or package string that is passed through as-is. The paths are
 * relative, so they depend on whatever base URL the Retrofit instance is built with.
 */
package com.telvomex.bihu.service;

import com.telvomex.bihu.model.Category;
import com.telvomex.bihu.model.Comment;
import com.telvomex.bihu.model.Favourite;
import com.telvomex.bihu.model.Video;
import com.telvomex.bihu.util.Util;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * Interface fields are implicitly static final, and DB_NAME is a compile-time constant, so
     * each concatenated path below is a constant, which annotation values require.
     */
    String name = Util.DB_NAME;

    /**
     * Example: getUserId("abc") requests getUserId.php?dbname=spt_assamese_bihu&deviceid=abc.
     */
    @GET("getUserId.php?dbname=" + name)
    Call<String> getUserId(@Query("deviceid") String deviceId);

    /**
     * The offset is sent unchanged, so the server decides how it maps to a page or row position.
     */
    @GET("getHomeVideos.php?dbname=" + name)
    Call<ArrayList<Video>> getHomeVideos(@Query("userid") String userid, @Query("offset") int offset, @Query("filter") String filter);

    @GET("getFavouriteVideos2.php?dbname=" + name)
    Call<ArrayList<Video>> getFavouriteVideos(@Query("userid") String userid, @Query("package") String packageName);

    /**
     * The reply is deserialized into a single Favourite rather than a list, so the server's
     * response must match that model's shape.
     */
    @GET("setFavouriteVideo2.php?dbname=" + name)
    Call<Favourite> setFavouriteVideo(@Query("userid") String userid, @Query("videoid") String videoid, @Query("package") String packageName);

    @GET("getHistoryVideos2.php?dbname=" + name)
    Call<ArrayList<Video>> getHistoryVideos(@Query("userid") String userid, @Query("offset") int offset, @Query("package") String packageName);

    @GET("getHDVideos.php?dbname=" + name)
    Call<ArrayList<Video>> getHDVideos(@Query("offset") int offset);

    @GET("getTrendingVideos.php?dbname=" + name)
    Call<ArrayList<Video>> getTrendingVideos(@Query("offset") int offset, @Query("filter") String filter);

    @GET("getLatestVideos.php?dbname=" + name)
    Call<ArrayList<Video>> getLatestVideos(@Query("offset") int offset, @Query("filter") String filter);

    /**
     * Like setFavouriteVideo, this returns a Favourite, not a list of videos.
     */
    @GET("getSuggestedVideos2.php?dbname=" + name)
    Call<Favourite> getSuggestedVideos(@Query("userid") String userid, @Query("videoid") String videoid,
                                       @Query("categoryid") int categoryId, @Query("package") String packageName);

    @GET("getComments.php?dbname=" + name)
    Call<ArrayList<Comment>> getComments(@Query("userid") String userId, @Query("videoid") String videoId);

    @GET("addComment.php?dbname=" + name)
    Call<String> addComment(@Query("userid") String userId, @Query("comment") String comment, @Query("videoid") String videoId);

    @GET("getSearchVideos.php?dbname=" + name)
    Call<ArrayList<Video>> getSearchVideos(@Query("userid") String userId, @Query("keyword") String keyword, @Query("offset") int offset);

    @GET("getCategories.php?dbname=" + name)
    Call<ArrayList<Category>> getCategories();

    @GET("getHomeVideosByCategoryId.php?dbname=" + name)
    Call<ArrayList<Video>> getHomeVideosByCategoryId(@Query("offset") int offset, @Query("categoryid") int categoryId, @Query("filter") String filter);

    @GET("getHomeVideosBySubCategoryId.php?dbname=" + name)
    Call<ArrayList<Video>> getHomeVideosBySubCategoryId(@Query("offset") int offset, @Query("subcategoryid") int subCategoryId, @Query("filter") String filter);

    @GET("getNotificationVideo.php?dbname=" + name)
    Call<Video> getNotificationVideo(@Query("userid") String userId);

    @GET("saveReview.php?dbname=" + name)
    Call<String> saveReview(@Query("userid") String userId, @Query("review") String review);

    /**
     * Identifies the video by its YouTube code rather than the backend video id.
     */
    @GET("saveDeletedVideo.php?dbname=" + name)
    Call<String> saveDeletedVideo(@Query("ytcode") String youtubeCode);

    @GET("updateOnServerThatUserMadeAdFree.php?dbname=" + name)
    Call<String> updateOnServerThatUserMadeAdFree(@Query("userid") String userId);


}
