package com.brabevel.imgsdklibrary.PhotoSDK;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.WindowManager;

import com.brabevel.imgsdklibrary.data.ImageBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the imgsdk library (not served by any registry). chosePic lists the pictures in
 * the Pictures and DCIM folders; camera is a device, so its photo is the image file named by the
 * system property "yyimg.camera", and it fails without one.
 */
public class YYImgSDK {
    private final Context mContext;

    private YYImgSDK(Context context) {
        mContext = context;
    }

    public static YYImgSDK getInstance(Context context) {
        return new YYImgSDK(context);
    }

    /**
     * A tap picks one picture (max is how many the caller takes); cancel reports failure.
     */
    public void chosePic(String title, boolean newestFirst, int max, final OnPicListener listener) {
        final List<File> pics = new ArrayList<>();
        for (String dir : new String[]{Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_DCIM}) {
            File[] files = Environment.getExternalStoragePublicDirectory(dir).listFiles();
            if (files == null) continue;
            for (File f : files) if (f.getName().toLowerCase().matches(".*\\.(jpe?g|png|gif|webp)")) pics.add(f);
        }
        Collections.sort(pics, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        if (newestFirst) Collections.reverse(pics);
        String[] names = new String[pics.size()];
        for (int i = 0; i < names.length; i++) names[i] = pics.get(i).getName();
        AlertDialog dialog = new AlertDialog.Builder(mContext, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert)
                .setTitle(TextUtils.isEmpty(title) ? "选择图片" : title)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        String path = pics.get(which).getAbsolutePath();
                        listener.result(true, path, Arrays.asList(new ImageBean(path)));
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.result(false, "cancel", new ArrayList<ImageBean>());
                    }
                })
                .create();
        if (!(mContext instanceof Activity)) {
            dialog.getWindow().setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        dialog.show();
    }

    /**
     * Takes a photo into saveDir (the app's files folder when empty).
     */
    public void camera(String saveDir, OnPicListener listener) {
        String frame = System.getProperty("yyimg.camera");
        if (TextUtils.isEmpty(frame) || !new File(frame).isFile()) {
            listener.result(false, "no camera frame", new ArrayList<ImageBean>());
            return;
        }
        File photo = new File(TextUtils.isEmpty(saveDir) ? mContext.getFilesDir() : new File(saveDir),
                System.currentTimeMillis() + ".jpg");
        try (InputStream in = new FileInputStream(frame); OutputStream out = new FileOutputStream(photo)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        } catch (Exception e) {
            listener.result(false, "" + e.getMessage(), new ArrayList<ImageBean>());
            return;
        }
        listener.result(true, photo.getAbsolutePath(), Arrays.asList(new ImageBean(photo.getAbsolutePath())));
    }

    public interface OnPicListener {
        void result(boolean success, String msg, List<ImageBean> imgBeanList);
    }
}
