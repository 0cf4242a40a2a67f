/*
 * Drives TransferFileTask and TransferFileV2Task against a local HttpServer that records each
 * request's method, path, Authorization header and body and answers with the status held in
 * answer. Tests write files under the app's external logs directory, run a task, then check its
 * status, the recorded uploads after unzipping, and the sub-tasks queued on
 * TransceiverManager.taskList. tearDown clears the release list, the queue and the manager's init
 * so tests do not leak into each other.
 */
package com.belmeno.tgpatask.transceivertool.command.transferfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belmeno.tgpatask.TransceiverManager;
import com.belmeno.tgpatask.transceivertool.command.TNetCommandTask;
import com.belmeno.tgpatask.transceivertool.constant.ErrorCode;
import com.belmeno.tgpatask.transceivertool.constant.TaskStatus;
import com.belmeno.tgpatask.transceivertool.util.FileUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

@RunWith(RobolectricTestRunner.class)
public class TransferFileTaskTest {
    private HttpServer server;
    /**
     * Status code the server answers every request with; tests switch it to 403 to make an upload
     * fail.
     */
    private final AtomicInteger answer = new AtomicInteger(200);
    /**
     * requests and bodies are appended together under the requests lock, so index i in one matches
     * index i in the other.
     */
    private final List<String> requests = new ArrayList<>();
    private final List<byte[]> bodies = new ArrayList<>();
    private File logs;

    @Before
    public void setUp() throws Exception {
        TransceiverManager manager = TransceiverManager.getInstance();
        manager.init(RuntimeEnvironment.getApplication());
        manager.getControlConfig().getReleaseTaskFuncList().add("log");
        logs = new File(FileUtil.getExFileDir(manager.getAppContext()), "logs");
        logs.mkdirs();
        // Port 0 picks a free port; data() reads the real one back through getAddress().
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            synchronized (requests) {
                requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " "
                        + exchange.getRequestHeaders().getFirst("Authorization"));
                bodies.add(exchange.getRequestBody().readAllBytes());
            }
            exchange.sendResponseHeaders(answer.get(), -1);
            exchange.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
        TransceiverManager manager = TransceiverManager.getInstance();
        manager.getControlConfig().getReleaseTaskFuncList().clear();
        manager.taskList.clear();
        // init(null) returns the manager to its uninitialised state, in which local tasks fail
        // with ERROR_DATA_INIT_INVALID, as LocalTaskTest checks.
        manager.init(null);
    }

    private File log(String name, String text) throws Exception {
        File file = new File(logs, name);
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /**
     * Builds data for a "log" upload to <server>/u named out.zip; authCode c1 signs a single
     * upload, while entries of authCodes such as ";;c1;;c2" go to the sub-tasks in order.
     */
    private Map<String, String> data(String logPath, String authCodes) {
        Map<String, String> data = new HashMap<>();
        data.put("type", "log");
        data.put("logPath", logPath);
        data.put("authCode", "c1");
        data.put("authCodes", authCodes);
        data.put("url", "http://127.0.0.1:" + server.getAddress().getPort() + "/u");
        data.put("destName", "out.zip");
        return data;
    }

    /**
     * Reads every zip entry into a map from its name to its UTF-8 text.
     */
    private static Map<String, String> unzip(byte[] zip) throws Exception {
        Map<String, String> entries = new HashMap<>();
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                entries.put(entry.getName(), new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        }
        return entries;
    }

    private static void run(TNetCommandTask task) {
        assertTrue(task.checkParamValid());
        task.executeTask();
    }

    @Test
    public void v1UploadsOneFileZippedAndQueuesOneTaskPerFileForSeveral() throws Exception {
        log("a.log", "line a");
        TransferFileTask task = new TransferFileTask("up", 1, "log", data("logs/a.log", ";;c1"), "s");
        run(task);
        assertEquals(TaskStatus.DONE.getKey(), task.status);
        assertEquals("PUT /u/out.zip c1", requests.get(0));
        Map<String, String> entries = unzip(bodies.get(0));
        assertEquals(1, entries.size());
        assertEquals("line a", entries.get("a.log"));

        answer.set(403);
        TransferFileTask refused = new TransferFileTask("up", 2, "log", data("logs/a.log", ";;c1"), "s");
        run(refused);
        assertEquals(TaskStatus.FAILED.getKey(), refused.status);

        log("b.log", "line b");
        Map<String, String> several = data("logs", ";;c1;;c2");
        // maxFileNum 2 admits both a.log and b.log, and each becomes its own sub-task with a
        // numbered destName.
        several.put("maxFileNum", "2");
        TransferFileTask split = new TransferFileTask("up", 3, "log", several, "s");
        run(split);
        assertEquals(TaskStatus.DONE.getKey(), split.status);
        TreeSet<String> queued = new TreeSet<>();
        for (TNetCommandTask sub : TransceiverManager.getInstance().taskList) {
            queued.add(sub.data.get("destName") + " " + sub.data.get("authCode"));
        }
        assertEquals("[out.zip_1 c1, out.zip_2 c2]", queued.toString());

        answer.set(200);
        TNetCommandTask first = TransceiverManager.getInstance().taskList.poll();
        run(first);
        assertEquals(TaskStatus.DONE.getKey(), first.status);
    }

    @Test
    public void v1PatternPathQueuesTheNewestMatchingFilesFirst() throws Exception {
        log("p.log.1", "1");
        log("p.log.2", "2");
        log("p.log.3", "3");
        // The file listed last is the newest.
        File[] listed = logs.listFiles((dir, name) -> name.startsWith("p.log."));
        // Times step one minute apart; with 3 files the first listed is 3 minutes old and the last
        // 1 minute old, so listed order and age agree.
        for (int i = 0; i < listed.length; i++) {
            assertTrue(listed[i].setLastModified(System.currentTimeMillis() - (listed.length - i) * 60_000L));
        }
        Map<String, String> pattern = data("logs/p.log.[0-9]", ";;c1");
        pattern.put("maxFileNum", "1");
        run(new TransferFileTask("up", 6, "log", pattern, "s"));
        assertEquals(listed[listed.length - 1].getPath(), TransceiverManager.getInstance().taskList.poll().data.get("logPath"));
    }

    @Test
    public void v2GroupsTheGlobbedFilesOfTheLastWeekIntoOneUpload() throws Exception {
        log("a.log", "a");
        log("b.log", "b");
        log("c.log", "c");
        log("d.txt", "not matched");
        File old = log("old.log", "too old");
        // Ten days old: outside the default 7-day window, inside the later window from 20 to 5
        // days ago.
        assertTrue(old.setLastModified(System.currentTimeMillis() - 10L * 24 * 3600 * 1000));

        // No startTime/endTime: the default window is the last 7 days.
        TransferFileV2Task task = new TransferFileV2Task("up", 4, "log", data("none/x.log;logs/*.log", ";;c1"), "s");
        run(task);
        assertEquals(ErrorCode.SUCCESS.getKey(), task.errorCode);
        assertEquals(TaskStatus.DONE.getKey(), task.status);
        assertEquals(1, TransceiverManager.getInstance().taskList.size());

        TNetCommandTask sub = TransceiverManager.getInstance().taskList.poll();
        run(sub);
        assertEquals(TaskStatus.DONE.getKey(), sub.status);
        assertEquals("PUT /u/out.zip_1 c1", requests.get(0));
        // A TreeMap sorts the entries so the string is stable; d.txt and old.log are absent.
        assertEquals("{a.log=a, b.log=b, c.log=c}", new java.util.TreeMap<>(unzip(bodies.get(0))).toString());

        Map<String, String> window = data("logs/*.log", ";;c1");
        // Window from 20 to 5 days ago: only old.log, at 10 days, falls inside it; a.log to c.log
        // were just written and are excluded.
        window.put("startTime", String.valueOf(System.currentTimeMillis() - 20L * 24 * 3600 * 1000));
        window.put("endTime", String.valueOf(System.currentTimeMillis() - 5L * 24 * 3600 * 1000));
        TransferFileV2Task onlyOld = new TransferFileV2Task("up", 5, "log", window, "s");
        run(onlyOld);
        TNetCommandTask oldUpload = TransceiverManager.getInstance().taskList.poll();
        run(oldUpload);
        // bodies.get(1) because the server has recorded exactly one earlier upload in this test.
        assertEquals("{old.log=too old}", unzip(bodies.get(1)).toString());
    }
}
