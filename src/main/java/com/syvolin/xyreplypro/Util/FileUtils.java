package com.syvolin.xyreplypro.Util;

import com.syvolin.xyreplypro.App.MyApp;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    /**
     * Writes text to file as UTF-8, replacing what it held.
     */
    public static void saveFileToLocal(File file, String text) {
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The file's text, or "" when it can't be read.
     */
    public static String readFileToString(File file) {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Saves text under name in the app's files folder.
     */
    public static void saveFile(String name, String text) {
        saveFileToLocal(new File(MyApp.getContext().getFilesDir(), name), text);
    }
}
