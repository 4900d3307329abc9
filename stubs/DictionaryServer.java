/*
 * Stand-in for the game's dictionary server, which is not part of this project. It serves one
 * dictionary file at /dictionary.json with the JDK's own HTTP server, on this machine only.
 *
 *     java stubs/DictionaryServer.java [port] [file]
 *
 * The port defaults to 8080 and the file to stubs/dictionary.json. The tests start it too.
 */
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class DictionaryServer {

	private final HttpServer server;

	public DictionaryServer(int port, final Path file) throws IOException {
		server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		// The file is read on each request, so that an edited dictionary is served at once.
		server.createContext("/dictionary.json", exchange -> {
			byte[] body = Files.readAllBytes(file);
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
			exchange.sendResponseHeaders(200, body.length);
			try ( OutputStream out = exchange.getResponseBody() ) {
				out.write(body);
			}
		});
	}

	public void start() {
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		Path file = Paths.get(args.length > 1 ? args[1] : "stubs/dictionary.json");
		new DictionaryServer(port, file).start();
		System.out.println("Serving " + file + " at http://localhost:" + port + "/dictionary.json");
	}
}
