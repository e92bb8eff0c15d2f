/*
 * Stand-in for the sticker content server that the app's web service calls go to, which the
 * project doesn't have: a small working server on the JDK's own HTTP server. It answers
 * get_subcategories.php (POST cat_id) and get_appimages.php (POST subcat_id) from the tab-separated
 * lists in its data folder, and serves the thumbnails in data/thumbs.
 *
 * Run from the project root: java stubs/server/contentserver/ContentServer.java [port] [data folder]
 */
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class ContentServer {
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/server/data");
        HttpServer server = start(port, data);
        System.out.println("Content server on http://localhost:" + server.getAddress().getPort()
                + "/service/webservice/");
    }

    /** Starts the server on the loopback address; port 0 takes a free one. */
    public static HttpServer start(int port, final Path data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/service/webservice/get_subcategories.php",
                exchange -> list(exchange, data.resolve("sub_category.tsv"), "cat_id", "sub_category", "subcat_image"));
        server.createContext("/service/webservice/get_appimages.php",
                exchange -> list(exchange, data.resolve("app_images.tsv"), "subcat_id", "app_images", "image"));
        server.createContext("/thumbs/", exchange -> {
            Path file = data.resolve("thumbs").resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName().toString());
            if (Files.isRegularFile(file)) {
                exchange.getResponseHeaders().set("Content-Type", "image/png");
                send(exchange, 200, Files.readAllBytes(file));
            } else {
                send(exchange, 404, new byte[0]);
            }
        });
        server.start();
        return server;
    }

    /**
     * Answers with the rows whose first column is the posted field, as {"key":[{id, name, ...}]}.
     * A missing field or an id with no rows gives an empty array. app_images rows also get a
     * thumb, the full address of their thumbnail on this server.
     */
    private static void list(HttpExchange exchange, Path table, String field, String key, String imageKey) throws IOException {
        String wanted = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).get(field);
        String thumbs = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/thumbs/";
        StringBuilder json = new StringBuilder("{\"" + key + "\":[");
        String separator = "";
        for (String line : Files.readAllLines(table, StandardCharsets.UTF_8)) {
            String[] row = line.split("\t");
            if (row.length < 4 || !row[0].equals(wanted)) {
                continue;
            }
            String image = imageKey.equals("image") ? row[3] : thumbs + row[3];
            json.append(separator).append("{\"id\":").append(Integer.parseInt(row[1]))
                    .append(",\"name\":").append(quote(row[2]))
                    .append(",\"").append(imageKey).append("\":").append(quote(image));
            if (imageKey.equals("image")) {
                json.append(",\"thumb\":").append(quote(thumbs + row[3]));
            }
            json.append('}');
            separator = ",";
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(exchange, 200, json.append("]}").toString().getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, String> form(String body) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
