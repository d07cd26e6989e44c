/*
 * 教学服务的替身（stand-in），真实服务在这里无法获得：按启动时给定的版本号、是否强制与安装包
 * 回答 POST edu-service/util/update?platform=Android-teacher，并提供安装包所在目录的文件。
 * 单独运行：java stubs/TeachingService.java 端口 版本号 true|false 安装包
 * */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class TeachingService {
	private final HttpServer server;
	public TeachingService(int port, final float version, final boolean forcible, final File apk) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/edu-service/util/update", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				if (!"POST".equals(exchange.getRequestMethod())
						|| !"platform=Android-teacher".equals(exchange.getRequestURI().getQuery())) {
					send(exchange, 404, new byte[0]);
					return;
				}
				String json = "{\"data\":[{\"versionNo\":" + version + ",\"forcible\":" + forcible
						+ ",\"url\":\"" + url() + apk.getName() + "\"}]}";
				send(exchange, 200, json.getBytes("UTF-8"));
			}
		});
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				File file = new File(apk.getParentFile(), exchange.getRequestURI().getPath().substring(1));
				if (file.isFile()) {
					send(exchange, 200, Files.readAllBytes(file.toPath()));
				} else {
					send(exchange, 404, new byte[0]);
				}
			}
		});
		server.start();
	}
	/*本替身的地址，用作 Url.service*/
	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}
	public void stop() {
		server.stop(0);
	}
	private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
	public static void main(String[] args) throws IOException {
		TeachingService service = new TeachingService(Integer.parseInt(args[0]), Float.parseFloat(args[1]),
				Boolean.parseBoolean(args[2]), new File(args[3]).getAbsoluteFile());
		System.out.println("Url.service = " + service.url());
	}
}
