/*
 * Drives HttpUtil.downloadFile against a local file URL and waits on a future for the outcome. The
 * success callback completes it with the file's name. The progress sink's close completes it when
 * the download ends without a file. The checks cover keeping a cached copy, fetching again when
 * the length differs, giving up over the size limit, and HttpUtils.fetchUrl's line endings and
 * failure result.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.net.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * HttpUtil.downloadFile on its own thread, from a file URL (no run calls a named service): a file of the expected
 * length is kept, one of another length is fetched again, and a download over the size limit is given up.
 */
class NetworkDownloadTest {
    private static String download(File target, String url, int maxSize) throws Exception {
        CompletableFuture<String> done = new CompletableFuture<>();
        // Only close matters here; the other progress calls are ignored.
        RandomSource progress = new RandomSource() {
            public void setDescription(String text) {}
            public void setSubtitle(String text) {}
            public void setTitle(String text) {}
            public void setScroll(int percent) {}
            // CompletableFuture keeps the first completion, so a close after a successful callback
            // does not overwrite "got ...".
            public void close() { done.complete("finished without the file"); }
        };
        HttpUtil.downloadFile(target, url, file -> done.complete("got " + file.getName()), Map.of(), maxSize, progress, Proxy.NO_PROXY);
        return done.get(10, TimeUnit.SECONDS);
    }

    @Test
    void aFileOfTheSameLengthIsKeptAnotherIsFetchedAgainAndTooLargeIsGivenUp(@TempDir Path folder) throws Exception {
        Path source = Files.writeString(folder.resolve("pack.zip"), "0123456789");
        String url = source.toUri().toURL().toString();
        File target = folder.resolve("cache").resolve("pack.zip").toFile();
        // A limit of 0 still downloads the 10-byte file.
        assertEquals("got pack.zip", download(target, url, 0));
        assertEquals("0123456789", Files.readString(target.toPath()));
        Files.writeString(target.toPath(), "abcdefghij");
        // The cached file has the source's length of 10, so it is kept unchanged even though its
        // bytes differ.
        assertEquals("got pack.zip", download(target, url, 0));
        assertEquals("abcdefghij", Files.readString(target.toPath()), "the same length: kept as it is");
        Files.writeString(target.toPath(), "short");
        // The cached copy is 5 bytes against the source's 10, so it is fetched again; 10 bytes are
        // within the limit of 100.
        assertEquals("got pack.zip", download(target, url, 100));
        assertEquals("0123456789", Files.readString(target.toPath()));
        target.delete();
        // With a limit of 5 the 10-byte file is given up, no callback runs, and only close
        // completes the future.
        assertEquals("finished without the file", download(target, url, 5));
    }

    @Test
    void aFetchedPageEndsEveryLineWithCrLfAndAFailedFetchGivesWhatWasReadNotNull(@TempDir Path folder) throws Exception {
        Path page = folder.resolve("page.txt");
        Files.writeString(page, "first\nsecond");
        // Every line, the last included, gets CRLF. A missing file gives the text read so far,
        // here empty, rather than null.
        assertEquals("first\r\nsecond\r\n", HttpUtils.fetchUrl(page.toUri().toString()));
        assertEquals("", HttpUtils.fetchUrl(folder.resolve("missing").toUri().toString()));
    }
}
