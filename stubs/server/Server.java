// Local stand-in for the app's backend server, which can't be had: serves the NetInterface
// endpoints from an in-memory store seeded from seed.json, file uploads, and the chat WebSocket.
package server;

import static server.Store.str;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public final class Server {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final MockWebServer web = new MockWebServer();
    private final Store store = new Store();
    private final Map<String, Routes.Handler> routes = new HashMap<>();
    private final Chat chat = new Chat(store);

    private Server() {
        // MockWebServer logs every request at INFO
        Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
        new UserRoutes(store, routes);
        new BlogRoutes(store, routes);
        new CollectionRoutes(store, routes);
        new GoodsRoutes(store, routes);
        new OrderRoutes(store, routes);
        new ContentRoutes(store, routes);
    }

    /** Starts on 127.0.0.1 at the port (0 picks a free one). */
    public static Server start(int port) throws IOException {
        Server server = new Server();
        server.web.setDispatcher(server.new Api());
        server.web.start(InetAddress.getByName("127.0.0.1"), port);
        synchronized (server.store) {
            server.store.load(server.url());
        }
        return server;
    }

    /** The base URL, "http://127.0.0.1:PORT/". */
    public String url() {
        return "http://127.0.0.1:" + web.getPort() + "/";
    }

    public void shutdown() throws IOException {
        chat.close();
        web.shutdown();
    }

    /** The SMS code last sent to the phone (what the user would read on the phone), or null. */
    public String smsCode(String phone) {
        synchronized (store) {
            return store.smsCode(phone);
        }
    }

    /** The text of the image captcha last shown for the phone (what the user reads off the image), or null. */
    public String captcha(String phone) {
        synchronized (store) {
            return str(store.find("captchas", "phone", phone), "text");
        }
    }

    /** A copy of the rows the server holds in a table (records no endpoint reads back, such as complaints). */
    public List<JsonObject> rows(String table) {
        synchronized (store) {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : store.table(table)) {
                rows.add(row.deepCopy());
            }
            return rows;
        }
    }

    /** Puts the store back to the seed. */
    public void reset() throws IOException {
        synchronized (store) {
            store.load(url());
            store.files.clear();
        }
    }

    /** java server.Server [port], port 8080 by default; runs until the process is stopped. */
    public static void main(String[] args) throws IOException, InterruptedException {
        Server server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("READY " + server.url() + " chat " + server.url().replace("http", "ws") + "socs");
        Thread.currentThread().join();
    }

    private final class Api extends Dispatcher {
        @Override
        public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
            // MockWebServer keeps every request for its own tests; this server reads none of them back
            while (web.takeRequest(0, TimeUnit.SECONDS) != null) {
                continue;
            }
            String path = request.getRequestUrl().encodedPath();
            if (path.equals("/socs")) {
                return new MockResponse().withWebSocketUpgrade(chat.user());
            }
            if (path.equals("/agent")) {
                return new MockResponse().withWebSocketUpgrade(chat.agent(request.getRequestUrl().queryParameter("brandId")));
            }
            synchronized (store) {
                if (path.startsWith("/files/")) {
                    byte[] bytes = store.files.get(path.substring(7));
                    JsonObject upload = store.find("uploads", "name", path.substring(7));
                    // a file put on the server before this start (a seeded upload) is kept as its text
                    if (bytes == null && str(upload, "content") != null) {
                        bytes = str(upload, "content").getBytes(StandardCharsets.UTF_8);
                    }
                    // a seeded package as a zip of its entries (file names and texts), a seeded image as a PNG of its colour
                    if (bytes == null && upload != null && upload.has("entries")) {
                        bytes = zip(upload.getAsJsonObject("entries"));
                    }
                    if (bytes == null && str(upload, "color") != null) {
                        bytes = png(str(upload, "color"));
                    }
                    // any other image that the seed names: a colour of its own, its hue taken from its name
                    if (bytes == null && store.seededImages.contains(path.substring(7))) {
                        float hue = (path.substring(7).hashCode() & 0xFFFF) / 65536f;
                        bytes = png(String.format("#%06X", Color.HSBtoRGB(hue, 0.45f, 0.85f) & 0xFFFFFF));
                    }
                    return bytes == null ? new MockResponse().setResponseCode(404) : new MockResponse()
                            .setHeader("Content-Type", upload == null ? "image/png" : str(upload, "contentType"))
                            .setBody(new Buffer().write(bytes));
                }
                if (path.startsWith("/h5/")) {
                    return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
                            .setBody("<html><body><p>" + path + "</p></body></html>");
                }
                Call call = new Call(request, store);
                String key = call.path.replaceFirst("^api/v1/", "").replaceFirst("^api/", "");
                Routes.Handler handler = routes.get(key);
                if (handler == null) {
                    return json(404, envelope(404, "no such endpoint: " + call.path, null));
                }
                try {
                    Object result = handler.handle(call);
                    if (result instanceof Routes.Raw) {
                        return json(200, ((Routes.Raw) result).body);
                    }
                    return json(200, envelope(0, "ok", (JsonElement) result));
                } catch (Routes.Fail fail) {
                    return json(200, envelope(fail.code, fail.getMessage(), fail.data));
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    return json(200, envelope(-1, String.valueOf(e), null));
                }
            }
        }
    }

    private static byte[] zip(JsonObject entries) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (Map.Entry<String, JsonElement> entry : entries.entrySet()) {
                zip.putNextEntry(new ZipEntry(entry.getKey()));
                zip.write(entry.getValue().getAsString().getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private static byte[] png(String color) {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(Color.decode(color));
        graphics.fillRect(0, 0, 64, 64);
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    static JsonObject envelope(int code, String message, JsonElement data) {
        JsonObject body = new JsonObject();
        body.addProperty("returnCode", code);
        body.addProperty("returnMessage", message);
        if (data != null) {
            body.add("data", data);
        }
        return body;
    }

    private static MockResponse json(int status, JsonElement body) {
        return new MockResponse().setResponseCode(status)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(GSON.toJson(body));
    }
}
