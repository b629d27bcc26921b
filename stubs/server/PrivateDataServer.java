/*
 * Stand-in for the server that keeps the account's private data, which can't be had here.
 * POST /private_data/<key> keeps the body under <key> (a file of that name in the data folder)
 * and answers 200.
 * Start: java stubs/server/PrivateDataServer.java [port] [data folder]   (8765 and private_data by default)
 */
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public class PrivateDataServer {
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        Path folder = Files.createDirectories(Path.of(args.length > 1 ? args[1] : "private_data"));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/private_data/", exchange -> {
            String key = exchange.getRequestURI().getPath().substring("/private_data/".length());
            int status = 200;
            byte[] answer;
            if (key.matches("\\w+") && exchange.getRequestMethod().equals("POST")) {
                Files.write(folder.resolve(key), exchange.getRequestBody().readAllBytes());
                answer = "kept".getBytes(StandardCharsets.UTF_8);
            } else {
                status = 400;
                answer = "only POST /private_data/<key>".getBytes(StandardCharsets.UTF_8);
            }
            exchange.sendResponseHeaders(status, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        System.out.println("Private data server on http://127.0.0.1:" + port + "/private_data/");
    }
}
