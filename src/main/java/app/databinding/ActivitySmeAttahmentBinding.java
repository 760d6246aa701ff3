/*
 * Inflates the SME attachment layout and looks up its nine attachment rows, nine upload status
 * icons and the return button once, keeping them in final fields. Slots are numbered one to nine,
 * and row N goes with status icon N, so code that walks the slots must keep that pairing. The
 * constructor is private, so inflate is the only way to build one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mirefen.acmapp.R;

/**
 * The views of the SME attachment screen (layout activity_sme_attahment): one row and one upload
 * status icon per attachment slot, and the return button.
 */
public class ActivitySmeAttahmentBinding {

    public final View rootView;
    public final RelativeLayout attachment1;
    public final RelativeLayout attachment2;
    public final RelativeLayout attachment3;
    public final RelativeLayout attachment4;
    public final RelativeLayout attachment5;
    public final RelativeLayout attachment6;
    public final RelativeLayout attachment7;
    public final RelativeLayout attachment8;
    public final RelativeLayout attachment9;
    public final ImageView uploadStatus1;
    public final ImageView uploadStatus2;
    public final ImageView uploadStatus3;
    public final ImageView uploadStatus4;
    public final ImageView uploadStatus5;
    public final ImageView uploadStatus6;
    public final ImageView uploadStatus7;
    public final ImageView uploadStatus8;
    public final ImageView uploadStatus9;
    public final Button btnReturnMain;

    /**
     * Lookups are made in pairs, each row followed by its icon, slot by slot. A view id missing
     * from the layout leaves its field null.
     */
    private ActivitySmeAttahmentBinding(View root) {
        rootView = root;
        attachment1 = root.findViewById(R.id.attachment1);
        uploadStatus1 = root.findViewById(R.id.uploadStatus1);
        attachment2 = root.findViewById(R.id.attachment2);
        uploadStatus2 = root.findViewById(R.id.uploadStatus2);
        attachment3 = root.findViewById(R.id.attachment3);
        uploadStatus3 = root.findViewById(R.id.uploadStatus3);
        attachment4 = root.findViewById(R.id.attachment4);
        uploadStatus4 = root.findViewById(R.id.uploadStatus4);
        attachment5 = root.findViewById(R.id.attachment5);
        uploadStatus5 = root.findViewById(R.id.uploadStatus5);
        attachment6 = root.findViewById(R.id.attachment6);
        uploadStatus6 = root.findViewById(R.id.uploadStatus6);
        attachment7 = root.findViewById(R.id.attachment7);
        uploadStatus7 = root.findViewById(R.id.uploadStatus7);
        attachment8 = root.findViewById(R.id.attachment8);
        uploadStatus8 = root.findViewById(R.id.uploadStatus8);
        attachment9 = root.findViewById(R.id.attachment9);
        uploadStatus9 = root.findViewById(R.id.uploadStatus9);
        btnReturnMain = root.findViewById(R.id.btnReturnMain);
    }

    /**
     * Inflates with no parent, so the layout's root gets no layout parameters from a container and
     * is not attached anywhere. The caller must place getRoot in a window or container itself.
     */
    public static ActivitySmeAttahmentBinding inflate(LayoutInflater inflater) {
        return new ActivitySmeAttahmentBinding(inflater.inflate(R.layout.activity_sme_attahment, null, false));
    }

    /**
     * The inflated layout root, which is the view to put on screen.
     */
    public View getRoot() {
        return rootView;
    }
}
