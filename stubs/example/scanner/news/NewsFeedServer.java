/*
 * Stand-in for the news feed server at news.scanner.example, which can't be had here. It serves the
 * files of the directory it is given: GET /nr?LANG=<language>&OS=Android answers with the file
 * <language>.json (the JSON object whose "newsURL" names the current news page), any other path
 * with the file of that name (the news pages). What the directory lacks is answered with 404.
 *
 * Run: java -cp target/classes example.scanner.news.NewsFeedServer <directory> [port, 80 by default]
 */
package example.scanner.news;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class NewsFeedServer {

    private final File directory;
    private final HttpServer server;

    public NewsFeedServer(File directory, int port) throws IOException {
        this.directory = directory;
        server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        File file = path.equals("/nr") ? new File(directory, language(exchange.getRequestURI().getRawQuery()) + ".json") : new File(directory, path);
        boolean found = file.isFile() && file.getCanonicalPath().startsWith(directory.getCanonicalPath() + File.separator);
        byte[] body = found ? Files.readAllBytes(file.toPath()) : "not found".getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", file.getName().endsWith(".json") ? "application/json" : "text/html; charset=utf-8");
        exchange.sendResponseHeaders(found ? 200 : 404, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String language(String query) {
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith("LANG=")) {
                    return URLDecoder.decode(pair.substring(5), StandardCharsets.UTF_8);
                }
            }
        }
        return "";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        new NewsFeedServer(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 80);
    }
}
