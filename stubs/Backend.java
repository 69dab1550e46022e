// Stand-in for the app's backend under Util.BASE_URL, which can't be had here. JDK only, state in memory.
// java stubs/Backend.java PORT serves it on loopback and prints its base URL.
import com.sun.net.httpserver.HttpServer;
import java.net.*;
import java.util.*;
import java.util.stream.*;

import static java.nio.charset.StandardCharsets.UTF_8;

public class Backend {
    record Video(int id, String title, String ytcode, int cat, int sub, boolean hd, int views) {
        String json() {
            return "{\"id\":" + id + ",\"title\":\"" + title + "\",\"ytcode\":\"" + ytcode + "\",\"categoryid\":" + cat + "}";
        }
    }

    static final String[] CATEGORIES = {"Bihu Dance", "Husori", "Bihu Song"};
    static final List<Video> videos = new ArrayList<>();
    static final List<String> deleted = new ArrayList<>(), reports = new ArrayList<>();
    static final Map<String, String> users = new HashMap<>();
    static final Map<String, List<Object>> lists = new HashMap<>();

    public static void main(String[] args) throws Exception {
        for (int i = 1; i <= 30; i++) {
            videos.add(new Video(i, CATEGORIES[i % 3] + " " + i, "yt" + i, i % 3 + 1, i % 6 + 1, i % 4 == 0, i * 37 % 101));
        }
        var server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
        server.createContext("/appapi/", exchange -> {
            Map<String, String> q = new HashMap<>();
            for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
                q.put(pair.split("=")[0], URLDecoder.decode(pair.split("=", 2)[1], UTF_8));
            }
            String body = answer(exchange.getRequestURI().getPath().replaceAll(".*/|\\.php", ""), q);
            byte[] bytes = String.valueOf(body).getBytes(UTF_8);
            exchange.sendResponseHeaders(body == null ? 400 : 200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        System.out.println("http://127.0.0.1:" + server.getAddress().getPort() + "/appapi/");
    }

    static synchronized String answer(String path, Map<String, String> q) {
        if (!q.containsKey("dbname")) return null;
        String user = q.get("userid");
        int id = number(q.get("videoid")), cat = number(q.get("categoryid")), at = number(q.get("offset"));
        List<Object> favs = list("favourites " + user + " " + q.get("package")), seen = list("history " + user);
        List<Object> said = list("comments " + id);
        switch (path) {
            case "getUserId": return users.computeIfAbsent(q.get("deviceid"), d -> "u" + (users.size() + 1));
            case "getHomeVideos": return page(live(), at);
            case "getHDVideos": return page(live().filter(Video::hd), at);
            case "getTrendingVideos": return page(live().sorted((a, b) -> b.views - a.views), at);
            case "getLatestVideos": return page(live().sorted((a, b) -> b.id - a.id), at);
            case "getHomeVideosByCategoryId": return page(live().filter(v -> v.cat == cat), at);
            case "getHomeVideosBySubCategoryId": return page(live().filter(v -> v.sub == number(q.get("subcategoryid"))), at);
            case "getSearchVideos": return page(live().filter(v -> v.title.toLowerCase().contains(q.get("keyword").toLowerCase())), at);
            case "getCategories":
                return IntStream.range(0, 3).mapToObj(i -> "{\"id\":" + (i + 1) + ",\"name\":\"" + CATEGORIES[i] + "\"}").toList().toString();
            case "setFavouriteVideo2":
                if (!favs.remove((Object) id)) favs.add(id);
                return "{\"isFavourite\":" + favs.contains(id) + "}";
            case "getFavouriteVideos2": return page(live().filter(v -> favs.contains(v.id)), -1);
            case "getSuggestedVideos2":
                seen.remove((Object) id);
                seen.add(0, id);
                return "{\"isFavourite\":" + favs.contains(id) + ",\"videos\":" + page(live().filter(v -> v.cat == cat && v.id != id), 0) + "}";
            case "getHistoryVideos2": return page(seen.stream().flatMap(i -> live().filter(v -> i.equals(v.id))), at);
            case "getComments": return said.toString();
            case "addComment": return "" + said.add("{\"userid\":\"" + escape(user) + "\",\"comment\":\"" + escape(q.get("comment")) + "\"}");
            case "saveReview", "updateOnServerThatUserMadeAdFree": return "" + reports.add(path + q);
            case "saveDeletedVideo": return "" + deleted.add(q.get("ytcode"));
            case "getNotificationVideo": return live().filter(v -> !seen.contains(v.id)).reduce((a, b) -> b).map(Video::json).orElse("null");
            default: return null;
        }
    }

    static List<Object> list(String key) {
        return lists.computeIfAbsent(key, k -> new ArrayList<>());
    }

    static Stream<Video> live() {
        return videos.stream().filter(v -> !deleted.contains(v.ytcode));
    }

    /** A page of 10 from the item offset; offset -1 answers the whole list. */
    static String page(Stream<Video> list, int offset) {
        return (offset < 0 ? list : list.skip(offset).limit(10)).map(Video::json).collect(Collectors.joining(",", "[", "]"));
    }

    static int number(String value) {
        return value == null ? 0 : Integer.parseInt(value);
    }

    static String escape(String text) {
        return text.replace("\\", "\\\\").replace("\"", "\\\"");
    }
}
