// Stand-in for an OCR engine (none can be had or run here): it finds no text in a picture unless
// a test has given it the text that the picture holds.
package ocr;

import android.graphics.Bitmap;

import java.util.Map;
import java.util.WeakHashMap;

public final class OcrEngine {
    /**
     * The text each picture holds; only a test puts pictures here.
     */
    public static final Map<Bitmap, String> TEXT = new WeakHashMap<>();

    private OcrEngine() {
    }

    /** The text in the picture, or null when none is found. */
    public static String textIn(Bitmap picture) {
        return TEXT.get(picture);
    }
}
