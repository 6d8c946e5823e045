/*
 * Stand-in for the app's back-end server, which these machines don't have: an HTTP server on
 * 127.0.0.1 at a port chosen when it starts, serving the calls the app makes on the types,
 * posters and pictures loaded from backend.json beside it. Uploads add pictures, served at their
 * url; recognition compares the posted features with those of every picture it holds, computed
 * by the same code as the feature stand-in and with the app's own model files.
 */
package stubs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.fileupload.FileItemIterator;
import org.apache.commons.fileupload.FileItemStream;
import org.apache.commons.fileupload.FileUpload;
import org.apache.commons.fileupload.RequestContext;

public class BackEndServer {
    /** The app's model files, which the recognition reads as the app does. */
    static final String VEC_PATH = "src/main/assets/vec.txt";
    static final String AVG_PATH = "src/main/assets/avg.txt";
    /** Pictures whose features lie farther than this from the posted ones are not answered. */
    static final double MATCH_DISTANCE = 0.1;

    private static BackEndServer sInstance;

    private final HttpServer mServer;
    private final Path mPicFolder;
    private JSONArray mTypes;
    private JSONArray mPosters;
    private JSONArray mPics;
    /** What each request asked, by path, for a run to look at. */
    public final List<String> mRequests = Collections.synchronizedList(new ArrayList<String>());

    /**
     * Starts the server once, and loads the data file afresh on every call.
     */
    public static synchronized BackEndServer start() {
        try {
            if (sInstance == null) {
                sInstance = new BackEndServer();
            }
            sInstance.load();
            return sInstance;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The server that the last start brought up. */
    public static synchronized BackEndServer running() {
        return sInstance;
    }

    private BackEndServer() throws IOException {
        mPicFolder = Files.createTempDirectory("backend-pics");
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (Exception e) {
                e.printStackTrace();
                reply(exchange, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
            }
        });
        mServer.start();
    }

    public String getHost() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort();
    }

    private synchronized void load() throws IOException {
        JSONObject data;
        try (InputStream in = getClass().getResourceAsStream("backend.json")) {
            data = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        mTypes = data.getJSONArray("types");
        mPosters = data.getJSONArray("posters");
        mPics = new JSONArray();
        mRequests.clear();
        for (Object o : data.getJSONArray("pics")) {
            JSONObject pic = (JSONObject) o;
            try (InputStream in = getClass().getResourceAsStream(pic.getString("picSource"))) {
                store(pic, in.readAllBytes());
            }
        }
    }

    /** Keeps the picture's file and serves it at the picture's url. */
    private void store(JSONObject pic, byte[] jpeg) throws IOException {
        Path file = mPicFolder.resolve(pic.getIntValue("id") + ".jpg");
        Files.write(file, jpeg);
        pic.put("storeUrl", file.toString());
        pic.put("url", getHost() + "/pics/" + pic.getIntValue("id") + ".jpg");
        mPics.add(pic);
    }

    private synchronized void handle(HttpExchange exchange) throws Exception {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/pics/")) {
            JSONObject pic = find(mPics, "id", Integer.parseInt(path.substring(6, path.indexOf('.'))));
            reply(exchange, pic == null ? 404 : 200, "image/jpeg",
                    pic == null ? new byte[0] : Files.readAllBytes(Path.of(pic.getString("storeUrl"))));
            return;
        }
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = exchange.getRequestBody().readAllBytes();
        Map<String, String> params = new HashMap<>();
        byte[] file = null;
        if (contentType != null && contentType.startsWith("multipart/")) {
            FileItemIterator items = new FileUpload().getItemIterator(context(contentType, body));
            while (items.hasNext()) {
                FileItemStream item = items.next();
                byte[] value = item.openStream().readAllBytes();
                if (item.isFormField()) {
                    params.put(item.getFieldName(), new String(value, StandardCharsets.UTF_8));
                } else {
                    file = value;
                }
            }
        } else {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        mRequests.add(path + " " + new TreeMap<>(params));
        Object answer;
        switch (path) {
        case "/mobile/listType":
            answer = mTypes;
            break;
        case "/mobile/listPosters":
            answer = listPosters(params.get("var"), Integer.parseInt(params.get("type")));
            break;
        case "/mobile/listPosterPics":
            answer = listPosterPics(Integer.parseInt(params.get("posterId")),
                    Integer.parseInt(params.get("pageSize")), Integer.parseInt(params.get("page")));
            break;
        case "/poster/uploadPic":
            answer = upload(Integer.parseInt(params.get("posterId")), Integer.parseInt(params.get("ptPicId")), file);
            break;
        case "/mobile/scanPoster":
            answer = recognise(params.get("param"));
            break;
        default:
            if (!path.startsWith("/mobile/listPicById/")) {
                reply(exchange, 404, "text/plain", new byte[0]);
                return;
            }
            // 按海报ID查找
            answer = picsOf(Integer.parseInt(path.substring("/mobile/listPicById/".length())));
        }
        reply(exchange, 200, "application/json;charset=UTF-8", JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8));
    }

    /** Posters of the type whose name holds the text, each with its first picture. */
    private JSONArray listPosters(String var, int type) {
        JSONArray list = new JSONArray();
        for (Object o : mPosters) {
            JSONObject poster = (JSONObject) o;
            if (poster.getIntValue("typeId") == type && poster.getString("name").contains(var)) {
                JSONArray pics = picsOf(poster.getIntValue("id"));
                JSONObject item = new JSONObject();
                item.put("pic", pics.isEmpty() ? "" : pics.getJSONObject(0).getString("url"));
                item.put("posterId", poster.getIntValue("id"));
                item.put("postername", poster.getString("name"));
                list.add(item);
            }
        }
        return list;
    }

    /** One page of the poster's pictures; pages count from 1. */
    private JSONObject listPosterPics(int posterId, int pageSize, int page) {
        JSONArray pics = picsOf(posterId);
        int from = Math.min(pics.size(), Math.max(0, (page - 1) * pageSize));
        JSONObject answer = new JSONObject();
        answer.put("pics", new JSONArray(pics.subList(from, Math.min(pics.size(), from + pageSize))));
        return answer;
    }

    private JSONArray picsOf(int posterId) {
        JSONArray pics = new JSONArray();
        for (Object o : mPics) {
            if (((JSONObject) o).getIntValue("pid") == posterId) {
                pics.add(o);
            }
        }
        return pics;
    }

    private JSONObject upload(int posterId, int ptPicId, byte[] jpeg) throws IOException {
        JSONObject answer = new JSONObject();
        if (find(mPosters, "id", posterId) == null || jpeg == null) {
            answer.put("msg", "海报不存在或没有图片");
            answer.put("result", "fail");
            return answer;
        }
        int id = 1;
        for (Object o : mPics) {
            id = Math.max(id, ((JSONObject) o).getIntValue("id") + 1);
        }
        JSONObject pic = new JSONObject();
        pic.put("id", id);
        pic.put("pid", posterId);
        pic.put("ptpicId", ptPicId);
        pic.put("isPrototype", ptPicId == 0 ? 1 : 0);
        pic.put("isRepeat", 0);
        pic.put("picCode", "HB" + posterId + "-" + id);
        pic.put("picSource", "upload");
        pic.put("uploadTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        store(pic, jpeg);
        answer.put("msg", "上传成功");
        answer.put("result", "success");
        return answer;
    }

    /** Pictures near the posted features, nearest first, each with its poster. */
    private JSONArray recognise(String param) {
        double[] wanted = ShadowUseOpensift.parse(param);
        List<Object[]> near = new ArrayList<>();
        for (Object o : mPics) {
            JSONObject pic = (JSONObject) o;
            double[] features = ShadowUseOpensift.parse(ShadowUseOpensift.describe(pic.getString("storeUrl"), VEC_PATH, AVG_PATH));
            double sum = 0;
            for (int i = 0; i < features.length; i++) {
                sum += (features[i] - wanted[i]) * (features[i] - wanted[i]);
            }
            if (Math.sqrt(sum) <= MATCH_DISTANCE) {
                near.add(new Object[] {Math.sqrt(sum), pic});
            }
        }
        near.sort((a, b) -> Double.compare((Double) a[0], (Double) b[0]));
        JSONArray answer = new JSONArray();
        for (Object[] match : near) {
            JSONObject pic = (JSONObject) match[1];
            JSONObject poster = (JSONObject) find(mPosters, "id", pic.getIntValue("pid")).clone();
            poster.put("typeName", find(mTypes, "id", poster.getIntValue("typeId")).getString("typeName"));
            poster.put("propValues", poster.getJSONArray("propValues").toJSONString());
            JSONObject item = new JSONObject();
            item.put("pic", pic.toJSONString());
            item.put("poster", poster.toJSONString());
            answer.add(item);
        }
        return answer;
    }

    private static JSONObject find(JSONArray list, String key, int value) {
        for (Object o : list) {
            if (((JSONObject) o).getIntValue(key) == value) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private static RequestContext context(final String contentType, final byte[] body) {
        return new RequestContext() {
            @Override
            public String getCharacterEncoding() {
                return "UTF-8";
            }

            @Override
            public String getContentType() {
                return contentType;
            }

            @Override
            public int getContentLength() {
                return body.length;
            }

            @Override
            public InputStream getInputStream() {
                return new ByteArrayInputStream(body);
            }
        };
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
