package com.brabevel.yyfilepickerlibrary.SDK;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the yyfilepicker library (not served by any registry): plain list dialogs over
 * external storage, one to walk to a folder and take it, one to pick a file by its ending.
 */
public class YYPickSDK {
    private final Context mContext;

    private YYPickSDK(Context context) {
        mContext = context;
    }

    public static YYPickSDK getInstance(Context context) {
        return new YYPickSDK(context);
    }

    /**
     * Lists the folders below external storage; a tap opens one, "选择此文件夹" takes the one shown.
     */
    public void choseFolder(OnFolderListener listener) {
        showFolder(Environment.getExternalStorageDirectory(), listener);
    }

    private void showFolder(final File dir, final OnFolderListener listener) {
        final List<File> folders = new ArrayList<>();
        File parent = dir.getParentFile();
        if (!dir.equals(Environment.getExternalStorageDirectory()) && parent != null) folders.add(parent);
        for (File f : sorted(dir)) if (f.isDirectory()) folders.add(f);
        String[] names = new String[folders.size()];
        for (int i = 0; i < names.length; i++) names[i] = folders.get(i).equals(parent) ? ".." : folders.get(i).getName();
        new AlertDialog.Builder(mContext)
                .setTitle(dir.getAbsolutePath())
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        showFolder(folders.get(which), listener);
                    }
                })
                .setPositiveButton("选择此文件夹", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.result(true, "", dir.getAbsolutePath());
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.result(false, "cancel", null);
                    }
                })
                .show();
    }

    /**
     * Lists the files ending in "." + end below external storage (with subfolders when deep);
     * a tap picks one. max is how many the caller takes: this list gives one at a time.
     */
    public void choseFile(String end, int max, boolean deep, final OnPickListener listener) {
        final List<String> paths = new ArrayList<>();
        find(Environment.getExternalStorageDirectory(), "." + end, deep, paths);
        String[] names = new String[paths.size()];
        for (int i = 0; i < names.length; i++) names[i] = new File(paths.get(i)).getName();
        new AlertDialog.Builder(mContext)
                .setTitle("选择文件")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.result(true, "", Collections.singletonList(paths.get(which)));
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.result(false, "cancel", new ArrayList<String>());
                    }
                })
                .show();
    }

    private static void find(File dir, String end, boolean deep, List<String> out) {
        for (File f : sorted(dir)) {
            if (f.isDirectory()) {
                if (deep) find(f, end, true, out);
            } else if (f.getName().endsWith(end)) {
                out.add(f.getAbsolutePath());
            }
        }
    }

    private static List<File> sorted(File dir) {
        File[] files = dir.listFiles();
        List<File> list = files == null ? new ArrayList<File>() : new ArrayList<>(Arrays.asList(files));
        Collections.sort(list);
        return list;
    }

    public interface OnFolderListener {
        void result(boolean isSuccess, String details, String rootpaths);
    }

    public interface OnPickListener {
        void result(boolean isSuccess, String details, List<String> paths);
    }
}
