/*
 * Stand-in replacement for Universal Image Loader (maker's fork with decoderImage, written from this
 * project's callers). Loads http(s)://, file://, content://, assets:// and drawable:// URIs on a
 * thread pool, keeps bitmaps in a memory LRU cache and the downloaded files in a disc cache, shows the
 * options' loading/empty/fail images and calls the listener on the main thread.
 */
package com.nostra13.universalimageloader.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.LruCache;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.FailReason.FailType;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ImageLoader {

    private static volatile ImageLoader instance;

    private ImageLoaderConfiguration config;
    private LruCache<String, Bitmap> memoryCache;
    private ExecutorService executor;
    private File discCacheDir;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The newest request token of each view, so a recycled view only shows its latest image. */
    private final Map<View, Object> viewRequests = Collections.synchronizedMap(new WeakHashMap<View, Object>());

    protected ImageLoader() {
    }

    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    /** Takes the configuration on the first call; later calls are ignored. */
    public synchronized void init(final ImageLoaderConfiguration configuration) {
        if (config != null) {
            return;
        }
        // A null configuration is not rejected here and fails with a NullPointerException on the
        // next line, whereas Universal Image Loader throws IllegalArgumentException for it.
        config = configuration;
        memoryCache = new LruCache<String, Bitmap>(Math.max(1, configuration.memoryCacheSize)) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
        discCacheDir = StorageUtils.getIndividualCacheDirectory(configuration.context);
        BlockingQueue<Runnable> queue = configuration.tasksProcessingOrder == QueueProcessingType.LIFO
                ? new LinkedBlockingDeque<Runnable>() {
                    @Override
                    public boolean offer(Runnable r) {
                        return offerFirst(r);
                    }
                }
                : new LinkedBlockingDeque<Runnable>();
        executor = new ThreadPoolExecutor(configuration.threadPoolSize, configuration.threadPoolSize, 0L,
                TimeUnit.MILLISECONDS, queue, r -> {
                    Thread t = new Thread(r, "uil-pool");
                    t.setDaemon(true);
                    t.setPriority(configuration.threadPriority);
                    return t;
                });
    }

    public void displayImage(String uri, ImageView imageView, DisplayImageOptions options) {
        displayImage(uri, imageView, options, null);
    }

    public void displayImage(String uri, ImageView imageView, DisplayImageOptions options,
            ImageLoadingListener listener) {
        // This stub accepts a null view and handles it like loadImage, whereas Universal Image
        // Loader's displayImage throws IllegalArgumentException when the ImageView is null.
        start(uri, imageView, options, listener, false);
    }

    /** Loads the bitmap without a view; the listener gets it in onLoadingComplete. */
    public void loadImage(String uri, DisplayImageOptions options, ImageLoadingListener listener) {
        start(uri, null, options, listener, false);
    }

    /**
     * Loads the image for piecewise decoding: instead of a bitmap, the listener's
     * onLoadingRegionComplete gets a {@link BitmapRegionDecoder} over the whole image.
     */
    public void decoderImage(String uri, ImageView imageView, DisplayImageOptions options,
            ImageLoadingListener listener) {
        start(uri, imageView, options, listener, true);
    }

    /** Deletes every file of the disc cache. */
    public void clearDiscCache() {
        checkConfiguration();
        File[] files = discCacheDir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    private void checkConfiguration() {
        if (config == null) {
            throw new IllegalStateException("ImageLoader must be init with configuration before using");
        }
    }

    private void start(final String uri, final ImageView view, DisplayImageOptions options,
            ImageLoadingListener listener, final boolean region) {
        checkConfiguration();
        final DisplayImageOptions opt = options != null ? options : DisplayImageOptions.createSimpleBuild().build();
        final ImageLoadingListener lis = listener != null ? listener : new SimpleImageLoadingListener();
        if (uri == null || uri.trim().length() == 0) {
            if (view != null) {
                viewRequests.remove(view);
            }
            lis.onLoadingStarted(uri, view);
            if (view != null) {
                if (opt.imageResForEmptyUri != 0) {
                    view.setImageResource(opt.imageResForEmptyUri);
                } else {
                    view.setImageDrawable(null);
                }
            }
            lis.onLoadingComplete(uri, view, null);
            return;
        }
        final int[] size = targetSize(view);
        final String key = uri + "_" + size[0] + "x" + size[1];
        Bitmap cached = !region && opt.cacheInMemory ? memoryCache.get(key) : null;
        if (cached != null) {
            lis.onLoadingStarted(uri, view);
            if (view != null) {
                viewRequests.remove(view);
                show(cached, view, opt);
            }
            lis.onLoadingComplete(uri, view, cached);
            return;
        }
        final Object token = new Object();
        if (view != null) {
            viewRequests.put(view, token);
            if (opt.imageResOnLoading != 0) {
                view.setImageResource(opt.imageResOnLoading);
            } else if (opt.resetViewBeforeLoading) {
                view.setImageDrawable(null);
            }
        }
        lis.onLoadingStarted(uri, view);
        // The task never checks before decoding whether the view has since been given another
        // request, so outdated loads still download and decode and are only dropped in finish;
        // Universal Image Loader cancels such tasks before loading.
        executor.execute(() -> {
            Object result = null;
            FailReason fail = null;
            try {
                result = region ? openRegion(uri, opt) : decode(uri, size[0], size[1], opt);
                if (result == null) {
                    fail = new FailReason(FailType.DECODING_ERROR, null);
                } else if (!region && opt.cacheInMemory) {
                    cache(uri, key, (Bitmap) result);
                }
            } catch (IOException e) {
                fail = new FailReason(FailType.IO_ERROR, e);
            } catch (OutOfMemoryError e) {
                fail = new FailReason(FailType.OUT_OF_MEMORY, e);
            } catch (Throwable e) {
                fail = new FailReason(FailType.UNKNOWN, e);
            }
            final Object loaded = result;
            final FailReason failReason = fail;
            mainHandler.post(() -> finish(uri, view, opt, lis, token, region, loaded, failReason));
        });
    }

    private void finish(String uri, ImageView view, DisplayImageOptions opt, ImageLoadingListener lis,
            Object token, boolean region, Object result, FailReason fail) {
        if (view != null) {
            synchronized (viewRequests) {
                if (viewRequests.get(view) != token) {
                    lis.onLoadingCancelled(uri, view);
                    return;
                }
                viewRequests.remove(view);
            }
        }
        if (fail != null) {
            if (view != null && opt.imageResOnFail != 0) {
                view.setImageResource(opt.imageResOnFail);
            }
            lis.onLoadingFailed(uri, view, fail);
        } else if (region) {
            lis.onLoadingRegionComplete(uri, view, result);
        } else {
            if (view != null) {
                show((Bitmap) result, view, opt);
            }
            lis.onLoadingComplete(uri, view, (Bitmap) result);
        }
    }

    private void show(Bitmap bitmap, ImageView view, DisplayImageOptions opt) {
        if (opt.displayer != null) {
            opt.displayer.display(bitmap, view);
        } else {
            view.setImageBitmap(bitmap);
        }
    }

    private void cache(String uri, String key, Bitmap bitmap) {
        if (config.denyCacheImageMultipleSizesInMemory) {
            for (String k : memoryCache.snapshot().keySet()) {
                if (k.startsWith(uri + "_")) {
                    memoryCache.remove(k);
                }
            }
        }
        memoryCache.put(key, bitmap);
    }

    /** The view's size if known, else the configured maximum, else the screen. */
    private int[] targetSize(ImageView view) {
        int w = 0;
        int h = 0;
        if (view != null) {
            w = view.getWidth();
            h = view.getHeight();
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (w <= 0 && lp != null && lp.width > 0) {
                w = lp.width;
            }
            if (h <= 0 && lp != null && lp.height > 0) {
                h = lp.height;
            }
        }
        DisplayMetrics dm = config.context.getResources().getDisplayMetrics();
        if (w <= 0) {
            w = config.maxImageWidth > 0 ? config.maxImageWidth : dm.widthPixels;
        }
        if (h <= 0) {
            h = config.maxImageHeight > 0 ? config.maxImageHeight : dm.heightPixels;
        }
        return new int[] {w, h};
    }

    private Bitmap decode(String uri, int targetWidth, int targetHeight, DisplayImageOptions opt) throws IOException {
        File file = localFile(uri, opt);
        byte[] data = file == null ? readAll(open(uri)) : null;
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        decodeFrom(file, data, bounds);
        int sample = 1;
        while (bounds.outWidth / (sample * 2) >= targetWidth && bounds.outHeight / (sample * 2) >= targetHeight) {
            sample *= 2;
        }
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inSampleSize = sample;
        o.inPreferredConfig = opt.bitmapConfig;
        Bitmap bitmap = decodeFrom(file, data, o);
        if (bitmap == null) {
            return null;
        }
        Matrix m = new Matrix();
        if (opt.considerExifParams && file != null) {
            int orientation;
            try (InputStream in = new FileInputStream(file)) {
                orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL);
            }
            // Only the three rotations are applied and mirrored orientations such as flips and
            // transpose count as normal, whereas Universal Image Loader also mirrors the bitmap
            // for them.
            m.postRotate(orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                    : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                    : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0);
        }
        float scale = Math.min((float) targetWidth / bitmap.getWidth(), (float) targetHeight / bitmap.getHeight());
        if (opt.imageScaleType == ImageScaleType.EXACTLY && scale < 1) {
            m.postScale(scale, scale);
        }
        if (m.isIdentity()) {
            return bitmap;
        }
        Bitmap transformed = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        if (transformed != bitmap) {
            bitmap.recycle();
        }
        return transformed;
    }

    private static Bitmap decodeFrom(File file, byte[] data, BitmapFactory.Options o) throws IOException {
        if (file == null) {
            return BitmapFactory.decodeByteArray(data, 0, data.length, o);
        }
        try (InputStream in = new FileInputStream(file)) {
            return BitmapFactory.decodeStream(in, null, o);
        }
    }

    private BitmapRegionDecoder openRegion(String uri, DisplayImageOptions opt) throws IOException {
        File file = localFile(uri, opt);
        if (file != null) {
            try (InputStream in = new FileInputStream(file)) {
                return BitmapRegionDecoder.newInstance(in, false);
            }
        }
        byte[] data = readAll(open(uri));
        return BitmapRegionDecoder.newInstance(data, 0, data.length, false);
    }

    /** The file to decode from: the file:// path itself, or the disc cache copy; null when not cached on disc. */
    private File localFile(String uri, DisplayImageOptions opt) throws IOException {
        if (uri.startsWith("file://")) {
            return new File(Uri.parse(uri).getPath());
        }
        if (!opt.cacheOnDisc) {
            return null;
        }
        File file = new File(discCacheDir, config.fileNameGenerator.generate(uri));
        if (!file.exists()) {
            discCacheDir.mkdirs();
            // Concurrent requests for the same uncached URI each download it separately into their
            // own temporary file, whereas Universal Image Loader locks per URI so that one
            // download serves them all.
            File tmp = new File(discCacheDir, file.getName() + ".tmp" + Thread.currentThread().getId());
            try (InputStream in = open(uri); OutputStream out = new FileOutputStream(tmp)) {
                copy(in, out);
            }
            if (!tmp.renameTo(file)) {
                tmp.delete();
                throw new IOException("Can't write disc cache file " + file);
            }
            trimDiscCache();
        }
        return file;
    }

    private synchronized void trimDiscCache() {
        if (config.discCacheSize <= 0) {
            return;
        }
        File[] files = discCacheDir.listFiles();
        if (files == null) {
            return;
        }
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        // Eviction goes by modification time, which is set when a file is written and not when it
        // is read, so the oldest downloads go first; Universal Image Loader's size-limited disc
        // caches drop the least recently used files.
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        for (int i = 0; i < files.length && total > config.discCacheSize; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }

    private InputStream open(String uri) throws IOException {
        if (uri.startsWith("http://") || uri.startsWith("https://")) {
            HttpURLConnection c = (HttpURLConnection) new URL(uri).openConnection();
            c.setConnectTimeout(5000);
            c.setReadTimeout(20000);
            if (c.getResponseCode() >= 400) {
                c.disconnect();
                throw new IOException("HTTP " + c.getResponseCode() + " for " + uri);
            }
            return c.getInputStream();
        }
        if (uri.startsWith("file://")) {
            return new FileInputStream(Uri.parse(uri).getPath());
        }
        if (uri.startsWith("drawable://")) {
            return config.context.getResources().openRawResource(Integer.parseInt(uri.substring(11)));
        }
        if (uri.startsWith("assets://")) {
            return config.context.getAssets().open(uri.substring(9));
        }
        if (uri.startsWith("content://")) {
            return config.context.getContentResolver().openInputStream(Uri.parse(uri));
        }
        // An unknown scheme is reported to the listener as IO_ERROR here, whereas Universal Image
        // Loader throws UnsupportedOperationException for it, which reaches the listener as
        // UNKNOWN.
        throw new IOException("Unsupported image URI: " + uri);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(input, out);
            return out.toByteArray();
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
    }
}
