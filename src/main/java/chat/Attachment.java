package chat;

import android.graphics.Bitmap;

import com.mitanix.dimelosdk.helpers.Image.ImageData;

import java.io.ByteArrayOutputStream;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A file of a message (an image). A local one carries its bytes until the server has it; a
 * server one carries the url of its preview. JSON keys: id, name, mimeType, url, dimensions [w, h].
 */
public class Attachment {
    public String id;
    public String name;
    public String mimeType;
    public String url;
    public byte[] data;
    public int[] dimensions;
    /** True once the server copy of the preview has been fetched into data. */
    public boolean uploaded;
    public int downloadState;
    public int uploadState;
    public int uploadProgress;

    /** A local image to send; a null name becomes "image.<type>". */
    public Attachment(ImageData image, String name) {
        this.id = UUID.randomUUID().toString();
        this.data = image.data;
        if (this.data == null && image.bitmap != null) {
            this.data = toBytes(image.bitmap);
        }
        this.mimeType = image.getMimeType();
        this.name = name != null ? name : "image." + image.type;
        this.url = "";
        if (image.bitmap != null) {
            this.dimensions = new int[]{image.bitmap.getWidth(), image.bitmap.getHeight()};
        }
    }

    public Attachment(JSONObject json) throws JSONException {
        this.id = json.optString("id", UUID.randomUUID().toString());
        this.name = json.optString("name", "file");
        this.mimeType = json.optString("mimeType", null);
        this.url = json.optString("url", "");
        JSONArray size = json.optJSONArray("dimensions");
        if (size != null && size.length() == 2) {
            this.dimensions = new int[]{size.getInt(0), size.getInt(1)};
        }
        this.uploaded = !this.url.isEmpty();
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("id", id);
        json.put("name", name);
        json.put("mimeType", mimeType);
        if (url != null && !url.isEmpty()) json.put("url", url);
        if (dimensions != null) json.put("dimensions", new JSONArray().put(dimensions[0]).put(dimensions[1]));
        return json;
    }

    /** The bitmap scaled so that its longer side is at most maxSide. */
    public Bitmap resize(Bitmap bitmap, int maxSide) {
        float scale = Math.min(1f, maxSide / (float) Math.max(bitmap.getWidth(), bitmap.getHeight()));
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
    }

    /** The bitmap's pixels in a lossless file (PNG). */
    public byte[] toBytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
