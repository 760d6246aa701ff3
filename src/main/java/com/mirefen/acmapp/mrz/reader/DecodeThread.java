package com.mirefen.acmapp.mrz.reader;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.TextRecognition;
import com.google.mlkit.vision.text.latin.TextRecognizerOptions;
import com.mirefen.acmapp.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import vision.text.MlKitTextRecognizer;
import vision.text.TextRecognizer;
import vision.text.TextResult;

/**
 * Worker that reads the preview frames the capture handler asks for: the text recognizer runs on
 * this thread, and the outcome goes back to the activity's handler as a decode succeeded (with an
 * {@link OcrResult}) or failed (with an {@link OcrResultFailure}) message.
 */
public class DecodeThread extends Thread {

    public final HMSCaptureActivity activity;
    /** Released once {@link #handler} exists. */
    public final CountDownLatch handlerInitLatch = new CountDownLatch(1);
    public Handler handler;
    public TextRecognizer recognizer;

    public DecodeThread(HMSCaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Looper.prepare();
        recognizer = new MlKitTextRecognizer(TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS));
        handler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message message) {
                if (message.what == R.id.ocr_decode || message.what == R.id.ocr_continuous_decode) {
                    decode((byte[]) message.obj, message.arg1, message.arg2,
                            message.what == R.id.ocr_continuous_decode);
                }
            }
        };
        handlerInitLatch.countDown();
        Looper.loop();
        recognizer.close();
    }

    /** Ends the thread's message loop; frames still queued are dropped. */
    public void quit() {
        try {
            handlerInitLatch.await();
        } catch (InterruptedException e) {
            return;
        }
        handler.getLooper().quit();
    }

    public void decode(byte[] data, int width, int height, boolean continuous) {
        Handler reply = activity.handler;
        AutoFocusManager.focusLocked = true;
        Message message;
        try {
            InputImage image = InputImage.fromByteArray(data, width, height,
                    activity.cameraManager.rotation, InputImage.IMAGE_FORMAT_NV21);
            TextResult result = Tasks.await(recognizer.process(image));
            List<String> lines = new ArrayList<>();
            for (TextResult.Block block : result.blocks) {
                for (TextResult.Line line : block.lines) {
                    lines.add(line.getText());
                }
            }
            OcrResult ocrResult = new OcrResult(String.join("\n", lines), MrzTextParser.parseIdCard(lines));
            message = Message.obtain(reply, continuous ? R.id.ocr_continuous_decode_succeeded
                    : R.id.ocr_decode_succeeded, ocrResult);
        } catch (Exception e) {
            message = Message.obtain(reply, continuous ? R.id.ocr_continuous_decode_failed
                    : R.id.ocr_decode_failed, new OcrResultFailure(e));
        }
        if (reply != null) {
            message.sendToTarget();
        }
    }
}
