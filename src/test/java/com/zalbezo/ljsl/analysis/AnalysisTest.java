package com.zalbezo.ljsl.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalbezo.ljsl.AppTest;
import com.zalbezo.ljsl.MainActivity;
import com.zalbezo.ljsl.utils.DBUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

public class AnalysisTest extends AppTest {
    private static final String STEP = LogConst.LOGIN_START_STEP_NAME;

    /**
     * Sends every request through a proxy that nothing answers, as if the log server were down.
     */
    private static final ProxySelector SERVER_DOWN = new ProxySelector() {
        @Override
        public List<Proxy> select(URI uri) {
            return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 9)));
        }

        @Override
        public void connectFailed(URI uri, SocketAddress address, IOException e) {
        }
    };

    private static void startService() {
        Robolectric.buildService(MCService.class).create().startCommand(0, 1);
    }

    @Test
    public void failedStepIsCachedCountedResentByServiceAndDroppedAfterFiveFailures() {
        MainActivity activity = startMain();
        idleUntil("setup log", () -> logged("MCSDK", "http status:200, step_name:应用启动"));
        ProxySelector normal = ProxySelector.getDefault();
        ProxySelector.setDefault(SERVER_DOWN);
        try {
            Analysis.getInstance().startSDKLogin();
            idleUntil("cached step", () -> DBUtil.getString(activity, "error_db", STEP) != null);
            String cached = DBUtil.getString(activity, "error_db", STEP);
            assertTrue(cached.contains("\"step\":16109") && cached.contains("\"channel_id\":\"eyouweiduan\"")
                    && cached.contains("\"network_type\"") && cached.contains("\"log_type\":\"log_client_loss\""));
            assertEquals(0, DBUtil.getInteger(activity, "error_count_db", STEP));

            startService();
            idleUntil("second failure", () -> DBUtil.getInteger(activity, "error_count_db", STEP) == 1);
        } finally {
            ProxySelector.setDefault(normal);
        }

        startService();
        idleUntil("resent", () -> DBUtil.getExtras(activity, "error_db").isEmpty()
                && DBUtil.getExtras(activity, "error_count_db").isEmpty());

        DBUtil.setString(activity, "error_db", STEP, "{}");
        DBUtil.setInteger(activity, "error_count_db", STEP, 6);
        Analysis.getInstance().uploadOldLogs();
        assertTrue(DBUtil.getExtras(activity, "error_db").isEmpty());
        assertTrue(DBUtil.getExtras(activity, "error_count_db").isEmpty());
    }
}
