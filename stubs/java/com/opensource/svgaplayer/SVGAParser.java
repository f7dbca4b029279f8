/*
 * Stands in for SVGAPlayer's com.opensource.svgaplayer.SVGAParser (SVGAPlayer is not served by any registry
 * here): decodes .svga files off the main thread and hands the movie to a ParseCompletion on the main
 * thread. A file is either a zlib-deflated protocol-buffer movie (2.x), or a zip holding movie.binary
 * (the same movie) or movie.spec (a JSON movie, 1.x) with its PNG images.
 */
package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.opensource.svgaplayer.proto.FrameEntity;
import com.opensource.svgaplayer.proto.Layout;
import com.opensource.svgaplayer.proto.MovieEntity;
import com.opensource.svgaplayer.proto.SpriteEntity;
import com.opensource.svgaplayer.proto.Transform;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class SVGAParser {
    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context context;

    public SVGAParser(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void decodeFromAssets(String name, ParseCompletion callback) {
        EXECUTOR.execute(() -> {
            try (InputStream in = context.getAssets().open(name)) {
                deliver(decode(readAll(in)), callback);
            } catch (Exception e) {
                e.printStackTrace();
                deliver(null, callback);
            }
        });
    }

    /**
     * Reads the whole URL on every call, where the library downloads the file once into its cache
     * and serves later calls for the same URL from there.
     */
    public void decodeFromURL(URL url, ParseCompletion callback) {
        EXECUTOR.execute(() -> {
            try (InputStream in = url.openStream()) {
                deliver(decode(readAll(in)), callback);
            } catch (Exception e) {
                e.printStackTrace();
                deliver(null, callback);
            }
        });
    }

    /**
     * Takes no cache key and keeps nothing between calls, unlike the library's version, which
     * takes a cache key and caches what it decodes.
     */
    public void decodeFromInputStream(InputStream in, ParseCompletion callback, boolean closeInputStream) {
        EXECUTOR.execute(() -> {
            try {
                deliver(decode(readAll(in)), callback);
            } catch (Exception e) {
                e.printStackTrace();
                deliver(null, callback);
            } finally {
                if (closeInputStream) {
                    try {
                        in.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        });
    }

    private static void deliver(SVGAVideoEntity entity, ParseCompletion callback) {
        if (callback == null) {
            return;
        }
        MAIN.post(() -> {
            if (entity != null) {
                callback.onComplete(entity);
            } else {
                callback.onError();
            }
        });
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Decodes the bytes of one .svga file. */
    public static SVGAVideoEntity decode(byte[] bytes) throws IOException, JSONException, DataFormatException {
        // Only the first two bytes of the zip signature are checked here, while the library also
        // checks the two bytes after them.
        if (bytes.length > 4 && bytes[0] == 'P' && bytes[1] == 'K') {
            return decodeZip(bytes);
        }
        return fromMovie(MovieEntity.decode(inflate(bytes)), Collections.emptyMap());
    }

    private static byte[] inflate(byte[] bytes) throws DataFormatException {
        Inflater inflater = new Inflater();
        inflater.setInput(bytes);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (!inflater.finished()) {
            int n = inflater.inflate(buffer);
            if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                break;
            }
            out.write(buffer, 0, n);
        }
        inflater.end();
        return out.toByteArray();
    }

    /**
     * Entries are held in memory under their bare file name, while the library unzips the archive
     * into a cache directory on disk and loads the images from there.
     */
    private static SVGAVideoEntity decodeZip(byte[] bytes) throws IOException, JSONException {
        Map<String, byte[]> files = new HashMap<>();
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(bytes))) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                String name = entry.getName();
                // Entries that climb out of the archive are not read.
                if (entry.isDirectory() || name.contains("..")) {
                    continue;
                }
                int slash = name.lastIndexOf('/');
                files.put(slash >= 0 ? name.substring(slash + 1) : name, readAll(zip));
            }
        }
        if (files.containsKey("movie.binary")) {
            return fromMovie(MovieEntity.decode(files.get("movie.binary")), files);
        }
        byte[] spec = files.get("movie.spec");
        if (spec == null) {
            throw new IOException("no movie in the archive");
        }
        return fromSpec(new JSONObject(new String(spec, StandardCharsets.UTF_8)), files);
    }

    private static SVGAVideoEntity fromMovie(MovieEntity movie, Map<String, byte[]> files) {
        Map<String, Bitmap> images = new HashMap<>();
        for (Map.Entry<String, byte[]> image : movie.images.entrySet()) {
            byte[] data = image.getValue();
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            if (bitmap == null) {
                // In a zip the value may name a file of the archive instead of holding the image.
                byte[] file = files.get(new String(data, StandardCharsets.UTF_8) + ".png");
                if (file != null) {
                    bitmap = BitmapFactory.decodeByteArray(file, 0, file.length);
                }
            }
            // A value that yields no bitmap, either directly or through a .png of the archive, is
            // dropped here, so sound data is lost; the library's entity keeps sound data and plays
            // it.
            if (bitmap != null) {
                images.put(image.getKey(), bitmap);
            }
        }
        return new SVGAVideoEntity(movie.viewBoxWidth, movie.viewBoxHeight, movie.fps, movie.frames, images, movie.sprites);
    }

    private static Float opt(JSONObject o, String key) {
        return o != null && o.has(key) ? (float) o.optDouble(key) : null;
    }

    private static SVGAVideoEntity fromSpec(JSONObject spec, Map<String, byte[]> files) throws JSONException {
        JSONObject movie = spec.optJSONObject("movie");
        JSONObject viewBox = movie == null ? null : movie.optJSONObject("viewBox");
        float width = viewBox == null ? 0 : (float) viewBox.optDouble("width", 0);
        float height = viewBox == null ? 0 : (float) viewBox.optDouble("height", 0);
        int fps = movie == null ? 20 : movie.optInt("fps", 20);
        int frameCount = movie == null ? 0 : movie.optInt("frames", 0);

        Map<String, Bitmap> images = new HashMap<>();
        JSONObject imageNames = spec.optJSONObject("images");
        if (imageNames != null) {
            Iterator<String> keys = imageNames.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                byte[] file = files.get(imageNames.optString(key) + ".png");
                if (file != null) {
                    Bitmap bitmap = BitmapFactory.decodeByteArray(file, 0, file.length);
                    if (bitmap != null) {
                        images.put(key, bitmap);
                    }
                }
            }
        }

        List<SpriteEntity> sprites = new ArrayList<>();
        JSONArray spriteArray = spec.optJSONArray("sprites");
        for (int i = 0; spriteArray != null && i < spriteArray.length(); i++) {
            JSONObject sprite = spriteArray.getJSONObject(i);
            List<FrameEntity> frames = new ArrayList<>();
            JSONArray frameArray = sprite.optJSONArray("frames");
            for (int j = 0; frameArray != null && j < frameArray.length(); j++) {
                JSONObject frame = frameArray.getJSONObject(j);
                JSONObject l = frame.optJSONObject("layout");
                JSONObject t = frame.optJSONObject("transform");
                // Shapes of a 1.x frame are always left empty here, while the library reads each
                // frame's shapes array from the JSON.
                frames.add(new FrameEntity(opt(frame, "alpha"),
                        l == null ? null : new Layout(opt(l, "x"), opt(l, "y"), opt(l, "width"), opt(l, "height")),
                        t == null ? null : new Transform(opt(t, "a"), opt(t, "b"), opt(t, "c"), opt(t, "d"), opt(t, "tx"), opt(t, "ty")),
                        frame.optString("clipPath", null), Collections.emptyList()));
            }
            sprites.add(new SpriteEntity(sprite.optString("imageKey", null), frames, sprite.optString("matteKey", null)));
        }
        return new SVGAVideoEntity(width, height, fps, frameCount, images, sprites);
    }
}
