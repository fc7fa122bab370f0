/*
 * Stand-in for the remote rate database client (the app's comments call the service Firebase).
 * Nothing is fetched from outside this machine: the "server" is a text file named by the system
 * property rates.file (-Drates.file=/path/to/rates.txt), read anew on every read(). One rate per
 * line, relative to EUR, with an optional time in epoch milliseconds (else the file's time):
 *
 *     # code rate [epoch-millis]
 *     USD 1.1055 1592956800000
 *     JPY 137.99
 *
 * No property, no file or a line that does not parse ends the read in onFailure. The rates of the
 * last successful read are kept as the client's cache; readCached() hands them over without
 * reading the file. Results arrive on the main thread, as the service's client delivers them.
 */
package ratedb;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RateDatabase {

    public static final String FILE_PROPERTY = "rates.file";

    public interface Listener {
        void onRates(List<Rate> rates);

        void onFailure(Exception e);
    }

    /** One served rate: units of code per EUR, at the given time. */
    public static final class Rate {
        private final String code;
        private final double rate;
        private final long timestamp;

        public Rate(String code, double rate, long timestamp) {
            this.code = code;
            this.rate = rate;
            this.timestamp = timestamp;
        }

        public String getCode() {
            return code;
        }

        public double getRate() {
            return rate;
        }

        public long getTimestamp() {
            return timestamp;
        }
    }

    /** A pending read; cancel() keeps its result from being delivered. */
    public final class Request {
        private final Runnable delivery;

        private Request(Runnable delivery) {
            this.delivery = delivery;
        }

        public void cancel() {
            handler.removeCallbacks(delivery);
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());

    private List<Rate> cached = Collections.emptyList();

    /** Reads the rates file when the main thread runs the delivery. */
    public Request read(Listener listener) {
        return post(() -> {
            List<Rate> rates;
            try {
                rates = readFile();
            } catch (Exception e) {
                listener.onFailure(e);
                return;
            }
            cached = rates;
            listener.onRates(rates);
        });
    }

    /** Hands over the rates of the last successful read (none before the first). */
    public Request readCached(Listener listener) {
        return post(() -> listener.onRates(cached));
    }

    private Request post(Runnable delivery) {
        handler.post(delivery);
        return new Request(delivery);
    }

    private static List<Rate> readFile() throws IOException {
        String path = System.getProperty(FILE_PROPERTY);
        if (path == null || path.isEmpty()) {
            throw new FileNotFoundException("no rates file: set -D" + FILE_PROPERTY + "=/path");
        }
        File file = new File(path);
        List<Rate> rates = new ArrayList<>();
        for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
            String text = line.trim();
            if (text.isEmpty() || text.startsWith("#")) {
                continue;
            }
            String[] parts = text.split("\\s+");
            if (parts.length < 2 || parts.length > 3) {
                throw new IOException("bad line in " + path + ": " + line);
            }
            try {
                long time = parts.length == 3 ? Long.parseLong(parts[2]) : file.lastModified();
                rates.add(new Rate(parts[0], Double.parseDouble(parts[1]), time));
            } catch (NumberFormatException e) {
                throw new IOException("bad line in " + path + ": " + line, e);
            }
        }
        return rates;
    }
}
