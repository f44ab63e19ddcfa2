/*
 * Stand-in for the app's two servers, which can't be had here: the ad server (APIClient's api.php)
 * and the song server (Rest.ApiClient's song files and song list). It serves from a data folder:
 * data/ads.json holds the ad settings by package, and every other file is served at its path, a
 * folder of .mp3 files being one category of the song list.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public class StandInServer extends Dispatcher {
    public static final File DATA = new File("stubs/server/data");
    private static final String SONG_LIST = "API/Birthday-wishes/birthdaysongwithname/birthday_new/B_song/song_duration.php";
    public final MockWebServer server = new MockWebServer();
    private final File data;

    public StandInServer(File data) {
        this.data = data;
        server.setDispatcher(this);
        Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
    }

    /** Starts on this machine and gives the base address, as the app's settings take it. */
    public String start() throws IOException {
        server.start();
        return server.url("/").toString();
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String path = String.join("/", request.getRequestUrl().pathSegments());
        try {
            if (request.getMethod().equals("POST") && path.equals("api.php")) {
                return adSettings(form(request).get("package"));
            }
            if (request.getMethod().equals("POST") && path.equals(SONG_LIST)) {
                return songList(form(request).get("category"));
            }
            File file = new File(data, path);
            if (request.getMethod().equals("GET") && file.isFile()) {
                return new MockResponse().setBody(new Buffer().write(Files.readAllBytes(file.toPath())));
            }
            return new MockResponse().setResponseCode(404);
        } catch (IOException e) {
            return new MockResponse().setResponseCode(500);
        }
    }

    /** The ad settings of one package: {"appdetail": {...}, "adsdetail": [...]}; 404 for another. */
    private MockResponse adSettings(String packageName) throws IOException {
        try (Reader reader = new FileReader(new File(data, "ads.json"), StandardCharsets.UTF_8)) {
            JsonObject settings = new Gson().fromJson(reader, JsonObject.class);
            if (packageName == null || !settings.has(packageName)) {
                return new MockResponse().setResponseCode(404);
            }
            return json(settings.get(packageName));
        }
    }

    /** The .mp3 files of the category's folder, each with its name, address and image address. */
    private MockResponse songList(String category) {
        List<Map<String, String>> songs = new ArrayList<>();
        File[] files = category == null ? null : new File(data, category).listFiles((dir, name) -> name.endsWith(".mp3"));
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                Map<String, String> song = new HashMap<>();
                song.put("name", file.getName().replace(".mp3", ""));
                song.put("url", server.url("/").newBuilder().addPathSegment(category).addPathSegment(file.getName()).toString());
                song.put("image", server.url("/song.png").toString());
                songs.add(song);
            }
        }
        return json(songs);
    }

    private static MockResponse json(Object body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(new Gson().toJson(body));
    }

    private static Map<String, String> form(RecordedRequest request) throws IOException {
        Map<String, String> fields = new HashMap<>();
        for (String pair : request.getBody().clone().readUtf8().split("&")) {
            String[] field = pair.split("=", 2);
            if (field.length == 2) {
                fields.put(URLDecoder.decode(field[0], "UTF-8"), URLDecoder.decode(field[1], "UTF-8"));
            }
        }
        return fields;
    }
}
