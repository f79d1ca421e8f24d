package cn.pelmenia.xhdc;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.pelmenia.xhdc.stubserver.StubApiServer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;

/**
 * 测试基类：启动接口服务器的替身，并用 JVM 的 HTTP/HTTPS 代理把应用的请求指向它
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {
    protected static StubApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the server choose a free port. The real ports are read back from the server
        // below.
        server = new StubApiServer(new File("stubs/server/data.json"), 0);
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(server.getHttpsProxyPort()));
        // Every later HttpsURLConnection gets its sockets from the server's SSL context.
        HttpsURLConnection.setDefaultSSLSocketFactory(server.getSslContext().getSocketFactory());
    }

    /** 替身服务器的数据文件 */
    protected static JSONObject readData() throws IOException {
        // Reads the same data file the shared server was started with, so a test can change it and
        // pass it to serveInstead.
        return JSON.parseObject(new String(Files.readAllBytes(new File("stubs/server/data.json").toPath()), StandardCharsets.UTF_8));
    }

    /** 用改过的数据另起一个接口服务器，应用的 HTTP 请求改发给它 */
    protected static StubApiServer serveInstead(JSONObject data) throws IOException {
        // The temporary copy is removed when the JVM exits.
        File copy = File.createTempFile("data", ".json");
        copy.deleteOnExit();
        Files.write(copy.toPath(), data.toJSONString().getBytes(StandardCharsets.UTF_8));
        StubApiServer other = new StubApiServer(copy, 0);
        other.start();
        System.setProperty("http.proxyPort", String.valueOf(other.getPort()));
        // Returned so the caller can stop it. The shared server from startServer keeps running.
        return other;
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** 运行主线程消息，直到条件成立(网络回调经主线程送达) */
    public static void waitUntil(String what, BooleanSupplier condition) {
        // A 15-second deadline. When it passes, the assertion fails the test with "timed out
        // waiting for" plus the given description.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            // Runs the pending main-looper messages, then sleeps 20 ms so background network
            // threads can make progress.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // One more pass after the condition holds, so work posted by the same callback runs before
        // the caller's assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
