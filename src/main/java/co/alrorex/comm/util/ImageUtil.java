package co.alrorex.comm.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Bitmap bytes and image files of a folder.
 */
public class ImageUtil {

    /** The bitmap as JPEG bytes. */
    public static byte[] getBatmapByte(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return out.toByteArray();
    }

    /** Names (without folder) of the files in dirPath ending with suffix, sorted; empty if none. */
    public static List<String> getImageListName(String dirPath, String suffix) {
        List<String> names = new ArrayList<String>();
        File[] files = dirPath == null ? null : new File(dirPath).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && file.getName().toLowerCase().endsWith(suffix.toLowerCase())) {
                    names.add(file.getName());
                }
            }
        }
        String[] sorted = names.toArray(new String[0]);
        Arrays.sort(sorted);
        return new ArrayList<String>(Arrays.asList(sorted));
    }
}
