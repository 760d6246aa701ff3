/*
 * Runs a camera scan screen that reads a machine-readable zone and hands the result back to the
 * caller as a parcelable extra. The overrides of ScanActivity supply the MrzViewFinder overlay,
 * trigger autofocus from onCameraReady, and in onRecognizerReady build a DocumentReader keyed with
 * the license from the starting intent, then register a reader processor on the frame loop.
 * Interim detection info is posted to the overlay on the UI thread. A final read is copied from
 * the library's MrzData into this class's own MRZData, set as the result, and the screen finishes.
 * If reader setup fails, the screen finishes with result code 6 and the exception message instead.
 */
package net.wellenix.components.android.scanmrz;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import net.wellenix.components.android.camerareader.FrameProcessingLoop;
import net.wellenix.components.android.camerareader.MrzFrameProcessor;
import net.wellenix.components.android.camerareader.ScanActivity;
import net.wellenix.components.mrzocr.DocumentReader;
import net.wellenix.components.mrzocr.DocumentReaderException;
import net.wellenix.components.mrzocr.MrzData;

import mrz.MrzDetectionInfo;
import mrz.MrzReaderProcessor;

public class MrzScanActivity extends ScanActivity {

    /**
     * Intent extra key under which onMrzReaded stores the MRZData result; callers must read it
     * back with this same key.
     */
    public static final String EXTRA_MRZRESULT = "data";
    /**
     * Result code for a completed read; the reader-setup failure path returns 6 instead.
     */
    public static final int RESULT_SUCCESS = RESULT_OK;

    /** The reader's owner on this screen; MrzResultRunnable applies the reader's results on its activity. */
    public abstract class RecognitionHandler implements MrzFrameProcessor.Owner<MrzData, MrzDetectionInfo> {
        /**
         * Reference to the enclosing activity, fixed when each handler instance is created.
         */
        public final MrzScanActivity activity = MrzScanActivity.this;
    }

    /**
     * Copies of the library's type, status and field enums, so the parcelled result does not carry
     * library types; unknown library values fall back to a default in the converting constructors.
     */
    public enum MRZType { Empty, Undefined, TD1, TD2, TD3 }
    public enum MRZFieldStatus { Valid, InvalidCS, InvalidFormat }
    public enum MRZFieldType {
        DocumentType,
        FullName,
        LastName,
        FirstName,
        Dob,
        Exp,
        DocumentNumber,
        Gender,
        IssuingState,
        Nationality,
        Line1,
        Line2,
        Line3
    }

    /**
     * Immutable, parcelable copy of one library field: its kind, checksum/format status, text and
     * confidence.
     */
    public final static class MRZField implements Parcelable {
        public final MRZFieldType fieldType;
        public final MRZFieldStatus status;
        public final String text;
        public final float confidence;

        public MRZField(MrzData.Field field) {
            this.text = field.text;
            this.confidence = field.confidence;

            // Maps the library field kind one-to-one by name; any kind not listed becomes Line1,
            // so it shares the Line1 key in MRZData.fieldMap.
            switch (field.fieldType) {
                case DocumentType:
                    this.fieldType = MRZFieldType.DocumentType;
                    break;
                case FullName:
                    this.fieldType = MRZFieldType.FullName;
                    break;
                case LastName:
                    this.fieldType = MRZFieldType.LastName;
                    break;
                case FirstName:
                    this.fieldType = MRZFieldType.FirstName;
                    break;
                case Dob:
                    this.fieldType = MRZFieldType.Dob;
                    break;
                case Exp:
                    this.fieldType = MRZFieldType.Exp;
                    break;
                case DocumentNumber:
                    this.fieldType = MRZFieldType.DocumentNumber;
                    break;
                case Gender:
                    this.fieldType = MRZFieldType.Gender;
                    break;
                case IssuingState:
                    this.fieldType = MRZFieldType.IssuingState;
                    break;
                case Nationality:
                    this.fieldType = MRZFieldType.Nationality;
                    break;
                case Line1:
                    this.fieldType = MRZFieldType.Line1;
                    break;
                case Line2:
                    this.fieldType = MRZFieldType.Line2;
                    break;
                case Line3:
                    this.fieldType = MRZFieldType.Line3;
                    break;
                default:
                    this.fieldType = MRZFieldType.Line1;
                    break;
            }

            // Any status not listed is treated as InvalidFormat.
            switch (field.fieldStatus) {
                case Valid:
                    this.status = MRZFieldStatus.Valid;
                    break;
                case InvalidCS:
                    this.status = MRZFieldStatus.InvalidCS;
                    break;
                case InvalidFormat:
                    this.status = MRZFieldStatus.InvalidFormat;
                    break;
                default:
                    this.status = MRZFieldStatus.InvalidFormat;
                    break;
            }
        }

        // <editor-fold defaultstate="collapsed" desc="Parcelable">
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Enums are written as ordinals, and MRZField(Parcel) reads the four values back in
            // this exact order; reordering the enum constants or these writes breaks unparceling.
            parcel.writeInt(fieldType.ordinal());
            parcel.writeInt(status.ordinal());
            parcel.writeString(text);
            parcel.writeFloat(confidence);
        }

        public static final Parcelable.Creator<MRZField> CREATOR = new Parcelable.Creator<MRZField>() {
            public MRZField createFromParcel(Parcel in) {
                return new MRZField(in);
            }

            public MRZField[] newArray(int size) {
                return new MRZField[size];
            }
        };

        public MRZField(Parcel parcel) {
            // values()[ordinal] throws ArrayIndexOutOfBoundsException if the parcel holds an
            // ordinal outside the enum.
            this.fieldType = MRZFieldType.values()[parcel.readInt()];
            this.status = MRZFieldStatus.values()[parcel.readInt()];

            String t = parcel.readString();
            // A null string read from the parcel becomes "", so text is never null after
            // unparceling.
            this.text = (t != null) ? t : "";

            this.confidence = parcel.readFloat();
        }
        // </editor-fold>
    }

    public static final class MRZData implements Parcelable {
        public final MRZType type;
        /**
         * Holds at most one field per field type.
         */
        public final Map<MRZFieldType, MRZField> fieldMap = new HashMap<MRZFieldType, MRZField>();

        public MRZData(MrzData data) {
            switch(data.type) {
                case Empty:
                    this.type = MRZType.Empty;
                    break;
                case Undefined:
                    this.type = MRZType.Undefined;
                    break;
                case TD1:
                    this.type = MRZType.TD1;
                    break;
                case TD2:
                    this.type = MRZType.TD2;
                    break;
                case TD3:
                    this.type = MRZType.TD3;
                    break;
                default:
                    this.type = MRZType.Undefined;
                    break;
            }

            // When two library fields map to the same type, the later one replaces the earlier in
            // fieldMap.
            for (MrzData.Field field : data.fields) {
                MRZField mrzField = new MRZField(field);
                fieldMap.put(mrzField.fieldType, mrzField);
            }
        }


        // <editor-fold defaultstate="collapsed" desc="Parcelable">
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(type.ordinal());
            // The array follows HashMap iteration order, which is unspecified; MRZData(Parcel)
            // re-keys each field by its fieldType, so that order does not matter.
            parcel.writeTypedArray(fieldMap.values().toArray(new MRZField[] {}), i);
        }

        public static final Parcelable.Creator<MRZData> CREATOR = new Parcelable.Creator<MRZData>() {
            public MRZData createFromParcel(Parcel in) {
                return new MRZData(in);
            }

            public MRZData[] newArray(int size) {
                return new MRZData[size];
            }
        };

        public MRZData(Parcel parcel) {
            this.type = MRZType.values()[parcel.readInt()];

            MRZField[] fields = parcel.createTypedArray(MRZField.CREATOR);
            // createTypedArray can return null, which leaves fieldMap empty.
            if(fields != null) {
                for(MRZField field : fields) {
                    fieldMap.put(field.fieldType, field);
                }
            }
        }
        // </editor-fold>
    }

    public MrzViewFinder viewFinder;
    /**
     * Key passed to DocumentReader.setupKey; empty unless onCreate finds a "license_key" extra.
     */
    public String licenseKey = "";

    @Override
    public View createOverlay(LayoutInflater inflater) {
        // Kept in a field so onNewTemp's UI runnable can update it.
        viewFinder = new MrzViewFinder(inflater.getContext());
        return viewFinder;
    }

    public long lastFrameTime = System.currentTimeMillis();
    public int frameCount = 0;

    @Override
    public void onCameraReady() {
        // Autofocus is triggered only when more than 6 calls have been counted and more than 1500
        // ms have passed since the last trigger. For example, the 7th call at 1600 ms after the
        // last trigger fires, and the count restarts at 0. A 7th call at 1000 ms does not fire;
        // counting continues until the time check also passes.
        int c = (++frameCount);
        long t = System.currentTimeMillis();
        long dt = t - lastFrameTime;
        if(c > 6 && dt > 1500) {
            lastFrameTime = t;
            triggerAutoFocus();
            frameCount = 0;
        }
    }

    @Override
    public void onRecognizerReady(FrameProcessingLoop loop) {
        try {
            // Uses the application context rather than the activity.
            DocumentReader reader = new DocumentReader(getApplicationContext());
            reader.setupKey(licenseKey);
            // The processor reports final reads through onNewResult and interim detection info
            // through onNewTemp.
            MrzReaderProcessor processor = new MrzReaderProcessor(reader, new RecognitionHandler() {
                @Override
                public void onNewResult(MrzData data) {
                    // Converts to the parcelable copy before finishing the activity with it.
                    onMrzReaded(new MRZData(data));
                }

                @Override
                public void onNewTemp(MrzDetectionInfo data) {
                    // Copied into a final local so the Runnable can capture it.
                    final MrzDetectionInfo result = data;
                    // The overlay is a View, so its update is posted to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            viewFinder.setBarcodeInfo(result);
                        }
                    });
                }
            });
            loop.addListener(processor);
        } catch (final DocumentReaderException e) {
            Intent result = new Intent();
            result.putExtra("error_description", e.getMessage());
            setResult(6, result);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent i = getIntent();
        if(i != null) {
            String licenseExtra = i.getStringExtra("license_key");
            // If the extra is absent, the empty default stays.
            if(licenseExtra != null) {
                licenseKey = licenseExtra;
            }
        }
    }

    /**
     * Protected so a subclass can change what happens with a read; this version returns it under
     * EXTRA_MRZRESULT with RESULT_SUCCESS and closes the screen.
     */
    protected void onMrzReaded(final MRZData data) {
        Intent result = new Intent();
        result.putExtra(EXTRA_MRZRESULT, data);
        setResult(RESULT_SUCCESS, result);
        finish();
    }
}
