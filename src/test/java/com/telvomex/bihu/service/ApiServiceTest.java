/*
 * Exercises ApiService end to end against the stub backend run as a child JVM: paging, category
 * and search filters, favourite toggling, suggestions feeding history, comments, reports and
 * deletion. All tests share that backend's in-memory state, so each uses its own user id.
 */
package com.telvomex.bihu.service;

import static org.junit.Assert.*;

import com.telvomex.bihu.model.Video;
import com.telvomex.bihu.util.Util;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.util.*;

import retrofit2.Call;

@RunWith(RobolectricTestRunner.class)
public class ApiServiceTest {
    private static ApiService api;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Port 0 lets the system choose a free port; the stub prints its base URL as its first
        // output line.
        Process backend = new ProcessBuilder("java", "stubs/Backend.java", "0").start();
        // Nothing else stops the child process, so it is destroyed when the test JVM exits.
        Runtime.getRuntime().addShutdownHook(new Thread(backend::destroy));
        // nextLine blocks until the stub has printed, so no request is sent before the server is
        // up.
        System.setProperty(ApiClient.BASE_URL_PROPERTY, new Scanner(backend.getInputStream()).nextLine());
        api = ApiClient.getApiService();
    }

    private static <T> T answer(Call<T> call) throws Exception {
        return call.execute().body();
    }

    private static List<String> ids(Call<? extends List<Video>> call) throws Exception {
        return answer(call).stream().map(video -> video.id).toList();
    }

    @Test
    public void userIdPerDevice() throws Exception {
        var context = RuntimeEnvironment.getApplication();
        String userId = answer(api.getUserId("device-a"));
        assertEquals(userId, answer(api.getUserId("device-a")));
        assertNotEquals(userId, answer(api.getUserId("device-b")));
        assertEquals("", Util.getUserId(context));
        Util.saveUserId(context, userId);
        assertEquals(userId, Util.getUserId(context));
    }

    @Test
    public void listsAndCategories() throws Exception {
        var first = ids(api.getHomeVideos("u", 0, ""));
        // Offset counts items, so the first page's size asks for the next page; with 30 videos in
        // pages of 10 it must be non-empty and disjoint.
        var next = ids(api.getHomeVideos("u", first.size(), ""));
        assertTrue(!next.isEmpty() && Collections.disjoint(first, next));
        var inCategory = answer(api.getHomeVideosByCategoryId(0, 2, ""));
        // In the stub category 2 holds the Husori titles, for example video 4, since both come
        // from the id modulo 3.
        var found = answer(api.getSearchVideos("u", "husori", 0));
        assertFalse(inCategory.isEmpty() || found.isEmpty());
        inCategory.forEach(video -> assertEquals(2, video.categoryid));
        found.forEach(video -> assertTrue(video.title.toLowerCase().contains("husori")));
        assertNotNull(answer(api.getCategories()).get(0).name);
    }

    @Test
    public void favourites() throws Exception {
        // Each set call toggles: the first adds video 5 for this user and package, the second
        // removes it.
        assertTrue(answer(api.setFavouriteVideo("fan", "5", "pkg")).isFavourite);
        assertEquals(List.of("5"), ids(api.getFavouriteVideos("fan", "pkg")));
        assertFalse(answer(api.setFavouriteVideo("fan", "5", "pkg")).isFavourite);
        assertEquals(List.of(), ids(api.getFavouriteVideos("fan", "pkg")));
    }

    @Test
    public void suggestionsAndHistory() throws Exception {
        // Suggesting for video 7 also records it in the viewer's history, which the history call
        // then returns.
        var suggested = answer(api.getSuggestedVideos("viewer", "7", 2, "pkg"));
        assertFalse(suggested.isFavourite || suggested.videos.isEmpty());
        suggested.videos.forEach(video -> assertTrue(video.categoryid == 2 && !video.id.equals("7")));
        assertEquals(List.of("7"), ids(api.getHistoryVideos("viewer", 0, "pkg")));
    }

    @Test
    public void commentsPerVideo() throws Exception {
        answer(api.addComment("writer", "Nice dance", "3"));
        assertEquals("Nice dance", answer(api.getComments("writer", "3")).get(0).comment);
        assertTrue(answer(api.getComments("writer", "4")).isEmpty());
    }

    @Test
    public void reportsAndDeletedVideo() throws Exception {
        assertTrue(api.saveReview("critic", "Good app").execute().isSuccessful());
        assertTrue(api.updateOnServerThatUserMadeAdFree("critic").execute().isSuccessful());
        // Offset 20 of the newest-first list is video 10; once its ytcode is reported deleted it
        // must vanish from the same page.
        var gone = answer(api.getLatestVideos(20, "")).get(0);
        assertTrue(api.saveDeletedVideo(gone.ytcode).execute().isSuccessful());
        assertFalse(ids(api.getLatestVideos(20, "")).contains(gone.id));
    }
}
