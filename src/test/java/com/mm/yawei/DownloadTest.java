/*
 * Tests the framework Downloader through Link, a local proxy in front of the replacement server.
 * Link accepts on a free loopback port and records the Range start of each request. It forces one
 * request per connection and can strip Content-Length or stall every reply after 16 KB until its
 * latch is released. Run creates a Downloader with the framework thread count, registers itself as
 * listener and starts at once, recording callback names that the test thread polls. The tests
 * cover segmented fetching, a deleted file, a reply without length, and resuming after stop, all
 * at the same save path.
 */
package com.mm.yawei;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mm.frame.download.DownloadListener;
import mm.frame.download.Downloader;
import mm.frame.util.FileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The update download as DataLoader runs it: the config's address, the temp directory, the framework's thread count. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    /**
     * A link to the replacement server that notes the start of each request's Range and, while held, passes only
     * the first 16 KB of each reply.
     */
    static final class Link {
        /**
         * Each connection is piped on its own thread while the test thread reads the list, hence
         * the copy-on-write list.
         */
        final List<Integer> rangeStarts = new CopyOnWriteArrayList<>();
        final CountDownLatch hold;
        final String url;
        /** Set to pass replies without their Content-Length header. */
        volatile boolean noLength;

        Link(boolean held) throws Exception {
            // A count of 0 makes await return at once, so an unheld link never stalls.
            hold = new CountDownLatch(held ? 1 : 0);
            ServerSocket socket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
            url = "http://127.0.0.1:" + socket.getLocalPort() + "/download/app.apk";
            // Each accepted client gets its own new socket to the real server, on the port read
            // from the server's URL.
            int serverPort = new URL(AppRunner.server().getUrl()).getPort();
            daemon(() -> {
                while (true) {
                    Socket client = socket.accept();
                    // Piping on a separate thread keeps a held reply from blocking the accept
                    // loop.
                    daemon(() -> pipe(client, new Socket("127.0.0.1", serverPort)));
                }
            });
        }

        private void pipe(Socket client, Socket server) throws Exception {
            InputStream in = client.getInputStream();
            StringBuilder head = new StringBuilder();
            // Reads only the request head, one byte at a time, so nothing after the blank line is
            // consumed; each byte becomes one char.
            while (head.indexOf("\r\n\r\n") < 0) {
                head.append((char) in.read());
            }
            // Only the first number is kept: "Range: bytes=4096-8191" records 4096.
            Matcher range = Pattern.compile("(?i)range: bytes=(\\d+)").matcher(head);
            if (range.find()) {
                rangeStarts.add(Integer.parseInt(range.group(1)));
            }
            // one request a connection: the link passes no second one
            String request = head.toString().replaceAll("(?i)connection: keep-alive", "Connection: close");
            // ISO-8859-1 maps each char back to the byte it came from, so the head goes out
            // unchanged apart from the Connection header.
            server.getOutputStream().write(request.getBytes(StandardCharsets.ISO_8859_1));
            InputStream reply = server.getInputStream();
            OutputStream out = client.getOutputStream();
            if (noLength) {
                // Without a length the whole reply is buffered, its first Content-Length line is
                // removed and it is sent at once, with no hold.
                String whole = new String(reply.readAllBytes(), StandardCharsets.ISO_8859_1);
                out.write(whole.replaceFirst("(?i)content-length: \\d+\r\n", "").getBytes(StandardCharsets.ISO_8859_1));
                client.close();
                return;
            }
            byte[] buffer = new byte[4096];
            // sent counts the bytes already written when a read arrives, and the hold is checked
            // before writing. With full 4096-byte reads, chunks at 0, 4096, 8192 and 12288 pass,
            // and the one at 16384 waits; shorter reads let slightly more through.
            for (int n, sent = 0; (n = reply.read(buffer)) != -1; sent += n) {
                if (sent >= 16384) {
                    hold.await();
                }
                out.write(buffer, 0, n);
            }
            client.close();
        }

        /**
         * Daemon threads keep a stalled link from holding the JVM open; any exception simply ends
         * the job.
         */
        private static void daemon(Job job) {
            Thread thread = new Thread(() -> {
                try {
                    job.run();
                } catch (Exception e) {
                    // the connection ended
                }
            });
            thread.setDaemon(true);
            thread.start();
        }

        interface Job {
            void run() throws Exception;
        }
    }

    /** Downloads the link's file and notes the callbacks in order. */
    static final class Run implements DownloadListener {
        /**
         * Callbacks may arrive on download threads while the test polls from its own thread.
         */
        final List<String> calls = new CopyOnWriteArrayList<>();
        final Downloader downloader;

        /**
         * Construction starts the download, so the Link must already exist.
         */
        Run(String url, String savePath) {
            Context context = RuntimeEnvironment.getApplication();
            downloader = new Downloader(context, url, savePath);
            downloader.setThreadCount(mm.frame.AppConfig.threadCount);
            downloader.setListener(this);
            downloader.start();
        }

        public void onStart(Downloader d) { calls.add("start"); }
        public void onProgress(Downloader d) { calls.add("progress"); }
        public void onComplete(Downloader d) { calls.add("complete"); }
        public void onError(Downloader d) { calls.add("error"); }
        public void onFinish(Downloader d) { calls.add("finish"); }
    }

    private static byte[] serverFile() throws Exception {
        // Fetched straight from the server, not through a Link, so no Range start is recorded;
        // these are the expected bytes.
        try (InputStream in = new URL(AppRunner.server().getUrl() + "/download/app.apk").openStream()) {
            return in.readAllBytes();
        }
    }

    private static String savePath() {
        // Every test uses this one path, so a Downloader reads whatever record earlier runs in the
        // same test left under it.
        return FileUtil.getTempDir(RuntimeEnvironment.getApplication()) + File.separator + "update_2.0.apk";
    }

    @Test
    public void theFileIsFetchedInSegmentsByRangesWithProgressAndCompletion() throws Exception {
        byte[] file = serverFile();
        Link link = new Link(false);
        Run run = new Run(link.url, savePath());
        AppRunner.waitFor(() -> run.calls.contains("finish"));

        assertEquals("start", run.calls.get(0));
        assertTrue(run.calls.contains("progress"));
        assertEquals(Arrays.asList("complete", "finish"), run.calls.subList(run.calls.size() - 2, run.calls.size()));
        // The expected starts assume three segments of length/3 by integer division: a 100000-byte
        // file gives 0, 33333 and 66666. The TreeSet sorts and removes duplicates, because
        // connections can arrive in any order.
        int segment = file.length / 3;
        assertEquals(Arrays.asList(0, segment, 2 * segment), new ArrayList<>(new TreeSet<>(link.rangeStarts)));
        assertEquals(file.length, run.downloader.getInfo().getCurrentLength());
        assertArrayEquals(file, Files.readAllBytes(new File(savePath()).toPath()));
        assertTrue(run.downloader.isDownloaded());
    }

    @Test
    public void aRemovedFileDropsItsRecordAndTheCachedInfo() throws Exception {
        Run run = new Run(new Link(false).url, savePath());
        AppRunner.waitFor(() -> run.calls.contains("finish"));
        // Deleting the saved file must make the downloader report it as not downloaded and drop
        // its cached info.
        assertTrue(new File(savePath()).delete());
        assertFalse(run.downloader.isDownloaded());
        assertNull(run.downloader.getInfo());
    }

    @Test
    public void aReplyWithoutALengthIsAnError() throws Exception {
        Link link = new Link(false);
        link.noLength = true;
        Run run = new Run(link.url, savePath());
        // Waiting for either callback keeps the test from hanging if the download finished anyway.
        AppRunner.waitFor(() -> run.calls.contains("error") || run.calls.contains("finish"));
        assertTrue(run.calls.contains("error"));
        assertFalse(run.calls.contains("finish"));
    }

    @Test
    public void aStoppedDownloadResumesFromTheSavedPositions() throws Exception {
        byte[] file = serverFile();
        Link link = new Link(true);
        Run first = new Run(link.url, savePath());
        // Waits until some bytes are recorded; the held link stalls each segment after about 16
        // KB.
        AppRunner.waitFor(() -> first.downloader.getInfo() != null && first.downloader.getInfo().getCurrentLength() > 0);
        // Stops before releasing the hold, so the replies flow again only after the stop; the run
        // must then report "complete" without "finish".
        first.downloader.stop();
        link.hold.countDown();
        AppRunner.waitFor(() -> first.calls.contains("complete"));
        assertFalse(first.calls.contains("finish"));
        // kept is the total saved across all segments, which must fall strictly between zero and
        // the file length.
        int kept = first.downloader.getInfo().getCurrentLength();
        assertTrue(kept > 0 && kept < file.length);
        assertFalse(first.downloader.isDownloaded());

        // Clearing leaves only the second run's requests in the list.
        link.rangeStarts.clear();
        Run second = new Run(link.url, savePath());
        AppRunner.waitFor(() -> second.calls.contains("finish"));
        int segment = file.length / 3;
        int resumedFrom = 0;
        for (int start : link.rangeStarts) {
            // start minus its segment base is how far into its segment the request resumes: with
            // segment 33333, a start of 50000 adds 16667. Summed over the three segments, this
            // must equal the bytes kept.
            resumedFrom += start - (start / segment) * segment;
        }
        assertEquals(3, link.rangeStarts.size());
        assertEquals(kept, resumedFrom);
        assertArrayEquals(file, Files.readAllBytes(new File(savePath()).toPath()));
    }
}
