// Stand-in for AdvancedLuban's Luban (RxJava 1 line): compresses images to JPEG files in the cache, on a worker thread, results on the main thread.
package me.shaohui.advancedluban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Scheduler;
import rx.schedulers.Schedulers;

/**
 * Compresses image files one at a time on the I/O scheduler and delivers JPEG files written to a
 * luban folder in the app cache on the main looper; asObservable takes only the first file. Gear 4
 * caps the long side at 4096 pixels and starts at quality 90, while any other gear caps it at 1280
 * and starts at 60. A positive max size in KB lowers quality by tens down to 10, then shrinks the
 * image to 80 percent per pass, until it fits or a side is 16 pixels or less.
 */
public class Luban {

    public static final int CUSTOM_GEAR = 4;

    private static final int DEFAULT_LONG_SIDE = 1280, MAX_LONG_SIDE = 4096;

    private static final Scheduler MAIN_THREAD =
            Schedulers.from(command -> new Handler(Looper.getMainLooper()).post(command));

    private final File cacheDir;
    private final List<File> files;
    private int gear = 3;
    private int maxSizeKb;

    private Luban(Context context, List<File> files) {
        this.cacheDir = new File(context.getCacheDir(), "luban");
        this.files = files;
    }

    public static Luban compress(Context context, File file) {
        return new Luban(context, Collections.singletonList(file));
    }

    public static Luban compress(Context context, List<File> files) {
        return new Luban(context, new ArrayList<>(files));
    }

    public Luban putGear(int gear) {
        this.gear = gear;
        return this;
    }

    public Luban setMaxSize(int size) {
        this.maxSizeKb = size;
        return this;
    }

    public Observable<File> asObservable() {
        return Observable.fromCallable(() -> compress(files.get(0)))
                .subscribeOn(Schedulers.io()).observeOn(MAIN_THREAD);
    }

    public Observable<List<File>> asListObservable() {
        return Observable.fromCallable(() -> {
            List<File> result = new ArrayList<>(files.size());
            for (File file : files) result.add(compress(file));
            return result;
        }).subscribeOn(Schedulers.io()).observeOn(MAIN_THREAD);
    }

    private File compress(File source) throws IOException {
        String path = source.getAbsolutePath();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) throw new IOException("not an image: " + path);

        int limit = gear == CUSTOM_GEAR ? MAX_LONG_SIDE : DEFAULT_LONG_SIDE;
        int longSide = Math.max(options.outWidth, options.outHeight);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (longSide / (options.inSampleSize * 2) >= limit) options.inSampleSize *= 2;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) throw new IOException("cannot decode: " + path);
        float scale = Math.min(1f, (float) limit / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        bitmap = transform(bitmap, scale, rotation(path));

        int quality = gear == CUSTOM_GEAR ? 90 : 60;
        byte[] jpeg = jpeg(bitmap, quality);
        while (maxSizeKb > 0 && jpeg.length > maxSizeKb * 1024 && bitmap.getWidth() > 16 && bitmap.getHeight() > 16) {
            if (quality > 10) {
                quality -= 10;
            } else {
                bitmap = transform(bitmap, 0.8f, 0);
            }
            jpeg = jpeg(bitmap, quality);
        }
        bitmap.recycle();

        if (!cacheDir.isDirectory() && !cacheDir.mkdirs()) throw new IOException("no cache folder " + cacheDir);
        File target = File.createTempFile("luban", ".jpg", cacheDir);
        try (OutputStream out = new FileOutputStream(target)) {
            out.write(jpeg);
        }
        return target;
    }

    private static int rotation(String path) {
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90: return 90;
                case ExifInterface.ORIENTATION_ROTATE_180: return 180;
                case ExifInterface.ORIENTATION_ROTATE_270: return 270;
                default: return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    private static Bitmap transform(Bitmap bitmap, float scale, int degrees) {
        if (scale == 1f && degrees == 0) return bitmap;
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        matrix.postRotate(degrees);
        Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (result != bitmap) bitmap.recycle();
        return result;
    }

    private static byte[] jpeg(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }
}
