/* Stand-in for the weather service, which can't be reached from here: an HTTP server on 127.0.0.1
 * that answers GET /WeatherApi?citykey=K with the XML file K.xml of its data folder, or 404 when it
 * holds none. The port and the folder are the system properties weather.port and weather.data; the
 * app finds it through weather.url. */
package weatherapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class WeatherServer {

	public static void start() throws IOException {
		final File folder = new File(System.getProperty("weather.data", "stubs/weather-data"));
		int port = Integer.getInteger("weather.port", 18087);
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/WeatherApi", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				String query = exchange.getRequestURI().getQuery();
				String key = query == null ? "" : query.replaceFirst("^citykey=", "");
				File file = new File(folder, key + ".xml");
				boolean found = key.matches("\\d+") && file.isFile();
				byte[] body = found ? Files.readAllBytes(file.toPath()) : ("no data for " + key).getBytes(StandardCharsets.UTF_8);
				exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
				exchange.sendResponseHeaders(found ? 200 : 404, body.length);
				OutputStream out = exchange.getResponseBody();
				out.write(body);
				out.close();
			}
		});
		server.start();
	}
}
