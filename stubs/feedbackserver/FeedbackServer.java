// Stand-in for the feedback server (https://feedback.service.example), which can't be had: a small
// HTTP server on 127.0.0.1 that serves the eight endpoints FeedbackApi calls. It decodes the "post"
// field the way app.feedback.crypto.CryptoUtil encodes it, keeps submitted feedback and images in
// memory and answers the lists from them. Start: see main(); point the app at it with
// -Dfeedback.server=http://127.0.0.1:<port>. Its operator replies on standard input.
package feedbackserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class FeedbackServer {

    private static final Gson GSON = new Gson();

    /**
     * A stored feedback; the field names are those of the list answer.
     */
    static class Item {
        String id;
        String publish_time;
        String content;
        List<String> thumbnails = new ArrayList<>();
        List<String> images = new ArrayList<>();
        String reply_name;
        String reply_time;
        String reply_content;
        boolean show_help;
        int help_status;
        transient String mobileId;
        transient String passId;
        transient String contact;
        transient boolean problem;
    }

    private final String appId;
    private final String appKey;
    private final List<Item> items = new ArrayList<>();
    private final Map<String, byte[]> imageStore = new HashMap<>();
    private final List<Map<String, Object>> problemTypes = new ArrayList<>();
    private int nextId = 1;
    private HttpServer server;

    public FeedbackServer(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    /**
     * Usage: FeedbackServer [port [appId appKey]]; the defaults are FeedbackSetup's. The operator
     * answers a feedback by typing "reply <id> <name> <text>" on standard input.
     */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        FeedbackServer s = args.length > 2 ? new FeedbackServer(args[1], args[2])
                : new FeedbackServer("YOUR_FEEDBACK_APP_ID", "YOUR_FEEDBACK_APP_KEY");
        System.out.println("feedback server at " + s.start(port));
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = console.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+", 4);
            if (words.length == 4 && words[0].equals("reply")) {
                System.out.println(s.addReply(words[1], words[2], words[3]) ? "replied to " + words[1] : "no feedback " + words[1]);
            } else if (!line.trim().isEmpty()) {
                System.out.println("usage: reply <id> <name> <text>");
            }
        }
    }

    /**
     * Listens on 127.0.0.1 (port 0: any free one) and returns the base URL.
     */
    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The server's own API: answers a feedback, which its sender may then rate.
     */
    public synchronized boolean addReply(String id, String name, String content) {
        Item item = find(id);
        if (item == null) {
            return false;
        }
        item.reply_name = name;
        item.reply_content = content;
        item.reply_time = now();
        item.show_help = true;
        item.help_status = 2;
        return true;
    }

    public synchronized void addProblemType(int id, String name) {
        Map<String, Object> type = new LinkedHashMap<>();
        type.put("id", id);
        type.put("name", name);
        problemTypes.add(type);
    }

    /**
     * The stored feedback as its list answer shows it, or null.
     */
    public synchronized String getFeedbackJson(String id) {
        Item item = find(id);
        return item == null ? null : GSON.toJson(item);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] out;
        String type = "application/json; charset=utf-8";
        int status = 200;
        try {
            if ("GET".equals(ex.getRequestMethod()) && path.startsWith("/feedback/image/")) {
                synchronized (this) {
                    out = imageStore.get(path.substring("/feedback/image/".length()));
                }
                type = "image/*";
                if (out == null) {
                    status = 404;
                    out = new byte[0];
                }
            } else {
                Map<String, String> form = new HashMap<>();
                Map<String, byte[]> files = new HashMap<>();
                parseBody(ex, form, files);
                out = GSON.toJson(answer(path, form, files, "http://" + ex.getRequestHeaders().getFirst("Host")))
                        .getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            out = GSON.toJson(result(0, "bad request: " + e.getMessage(), null)).getBytes(StandardCharsets.UTF_8);
            status = 400;
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private synchronized Map<String, Object> answer(String path, Map<String, String> form,
                                                    Map<String, byte[]> files, String base) throws Exception {
        if (!Objects.equals(appId, form.get("appid"))) {
            return result(0, "unknown appid", null);
        }
        if (form.get("post") == null) {
            return result(0, "no post", null);
        }
        JsonObject post = GSON.fromJson(decrypt(form.get("post")), JsonObject.class);
        String mobileId = str(post, "mobileid");
        Map<String, Object> data = new LinkedHashMap<>();
        switch (path) {
            case "/feedback/uploadImage": {
                byte[] image = files.get("big");
                if (image == null) {
                    return result(0, "no image", null);
                }
                String id = String.valueOf(nextId++);
                imageStore.put(id, image);
                data.put("id", id);
                data.put("url", base + "/feedback/image/" + id);
                return result(1, "ok", data);
            }
            case "/feedback/add":
            case "/FeedbackProblem/addFeedback": {
                String content = str(post, "feedback");
                if (content == null || content.trim().isEmpty()) {
                    return result(0, "empty feedback", null);
                }
                Item item = new Item();
                item.id = String.valueOf(nextId++);
                item.publish_time = now();
                item.content = content;
                item.contact = str(post, "contact");
                item.mobileId = mobileId;
                item.passId = str(post, "passid");
                item.problem = path.startsWith("/FeedbackProblem");
                String imgIds = str(post, "img_ids");
                for (String imgId : imgIds == null ? new String[0] : imgIds.split(",")) {
                    if (imageStore.containsKey(imgId.trim())) {
                        item.thumbnails.add(base + "/feedback/image/" + imgId.trim());
                        item.images.add(base + "/feedback/image/" + imgId.trim());
                    }
                }
                items.add(item);
                System.out.println("feedback " + item.id + ": " + content);
                data.put("id", item.id);
                return result(1, "ok", data);
            }
            case "/feedback/list":
            case "/feedback/list/my":
            case "/FeedbackProblem/List": {
                List<Item> list = new ArrayList<>();
                for (Item item : items) {
                    if (path.equals("/feedback/list")
                            || (path.equals("/feedback/list/my") && Objects.equals(item.mobileId, mobileId))
                            || (item.problem && path.equals("/FeedbackProblem/List")
                                && Objects.equals(item.passId, str(post, "passid")))) {
                        list.add(item);
                    }
                }
                Collections.reverse(list);
                int start = Math.min(parseInt(str(post, "startindex"), 0), list.size());
                int end = Math.min(start + parseInt(str(post, "reqnum"), list.size()), list.size());
                data.put("total", list.size());
                data.put("list", list.subList(start, end));
                return result(1, "ok", data);
            }
            case "/FeedbackProblem/GetProblemTypeList":
                data.put("list", problemTypes);
                return result(1, "ok", data);
            case "/FeedbackProblem/UpdateStatus": {
                Item item = find(str(post, "id"));
                if (item == null || item.help_status != 2) {
                    return result(0, "no reply to rate", null);
                }
                item.help_status = "1".equals(str(post, "isHelp")) ? 1 : 0;
                return result(1, "ok", null);
            }
            default:
                return result(0, "unknown endpoint " + path, null);
        }
    }

    private String decrypt(String post) throws Exception {
        byte[] key = MessageDigest.getInstance("MD5").digest(appKey.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
        return new String(cipher.doFinal(Base64.getDecoder().decode(post)), StandardCharsets.UTF_8);
    }

    /**
     * Reads a url-encoded or a multipart/form-data body.
     */
    private static void parseBody(HttpExchange ex, Map<String, String> form, Map<String, byte[]> files)
            throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (contentType.startsWith("multipart/form-data")) {
            String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
            // ISO-8859-1 keeps one char per byte, so file parts survive the split unchanged
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) {
                    continue;
                }
                String headers = part.substring(0, split);
                String value = part.substring(split + 4, part.length() - 2);
                int n = headers.indexOf("name=\"");
                String name = headers.substring(n + 6, headers.indexOf('"', n + 6));
                byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
                if (headers.contains("filename=")) {
                    files.put(name, bytes);
                } else {
                    form.put(name, new String(bytes, StandardCharsets.UTF_8));
                }
            }
        } else {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toByteArray();
    }

    private Item find(String id) {
        for (Item item : items) {
            if (item.id.equals(id)) {
                return item;
            }
        }
        return null;
    }

    private static Map<String, Object> result(int code, String msg, Object data) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("code", code);
        result.put("msg", msg);
        if (data != null) {
            result.put("data", data);
        }
        return result;
    }

    private static String str(JsonObject json, String key) {
        return json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsString() : null;
    }

    private static int parseInt(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return fallback;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
