package vision.text;

import androidx.annotation.RecentlyNonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.tasks.Task;

import com.google.mlkit.vision.common.InputImage;

import java.io.Closeable;

/**
 * Performs optical character recognition (OCR) for images.
 */
public interface TextRecognizer extends Closeable, LifecycleObserver {

  /**
   * Detects text in the given image data, and returns the recognized text.
   *
   * @param image the image to process.
   * @return a {@code Task} which will be complete with the resulting {@link TextResult} if the text
   * detection has successfully completed. Otherwise, the {@code Task} will fail with an exception
   * to describe the failure.
   */
  Task<TextResult> process(@RecentlyNonNull InputImage image);

  /**
   * Closes the recognizer; also called when the observed lifecycle is destroyed.
   */
  @Override
  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  void close();
}
