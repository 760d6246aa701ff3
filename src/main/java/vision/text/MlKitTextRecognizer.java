package vision.text;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.Text;

/**
 * The app's text recognizer over ML Kit's: each result is handed on as a {@link TextResult}; a
 * failed recognition fails the task with ML Kit's exception.
 */
public class MlKitTextRecognizer implements TextRecognizer {

    private final com.google.mlkit.vision.text.TextRecognizer client;

    public MlKitTextRecognizer(com.google.mlkit.vision.text.TextRecognizer client) {
        this.client = client;
    }

    @Override
    public Task<TextResult> process(InputImage image) {
        return client.process(image).onSuccessTask((Text text) -> Tasks.forResult(new TextResult(text)));
    }

    @Override
    public void close() {
        client.close();
    }
}
