package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.WordSimple;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the cloud OCR SDK, which can't be had here: the recognition is handed to the
 * tesseract program (Debian's tesseract-ocr with its chi_sim and eng data), one word entry a
 * non-empty line of its output. It runs off the main thread and answers on it, as the SDK does.
 * detectDirection has tesseract find the page's orientation first (its osd data).
 */
public class OCR {
    private static final OCR ourInstance = new OCR();

    public static OCR getInstance(Context context) {
        return ourInstance;
    }

    private OCR() {
    }

    private final Handler mMain = new Handler(Looper.getMainLooper());

    /**
     * No account is needed: the token comes when tesseract can be run.
     */
    public void initAccessToken(final OnResultListener<AccessToken> listener, Context context) {
        new Thread() {
            @Override
            public void run() {
                try {
                    tesseract("--version");
                    answer(listener, new AccessToken(), null);
                } catch (Exception e) {
                    answer(listener, null, new OCRError("tesseract: " + e.getMessage()));
                }
            }
        }.start();
    }

    public void recognizeGeneralBasic(final GeneralBasicParams params, final OnResultListener<GeneralResult> listener) {
        new Thread() {
            @Override
            public void run() {
                try {
                    List<WordSimple> words = new ArrayList<>();
                    String psm = params.isDetectDirection() ? "1" : "3";
                    for (String line : tesseract(params.getImageFile().getAbsolutePath(), "stdout", "-l", "chi_sim+eng", "--psm", psm)) {
                        if (!line.trim().isEmpty()) words.add(new WordSimple(line.trim()));
                    }
                    answer(listener, new GeneralResult(words), null);
                } catch (Exception e) {
                    answer(listener, null, new OCRError("tesseract: " + e.getMessage()));
                }
            }
        }.start();
    }

    private static List<String> tesseract(String... args) throws Exception {
        List<String> command = new ArrayList<>();
        command.add("tesseract");
        for (String a : args) command.add(a);
        Process process = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        List<String> lines = new ArrayList<>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"));
        for (String line; (line = reader.readLine()) != null; ) lines.add(line);
        if (process.waitFor() != 0) throw new Exception("exit " + process.exitValue());
        return lines;
    }

    private <T> void answer(final OnResultListener<T> listener, final T result, final OCRError error) {
        mMain.post(new Runnable() {
            @Override
            public void run() {
                if (error == null) listener.onResult(result);
                else listener.onError(error);
            }
        });
    }
}
