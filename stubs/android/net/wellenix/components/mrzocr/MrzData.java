/*
 * Stand-in for the wellenix MRZ OCR engine (a licensed commercial SDK, not served): one reading of
 * a machine readable zone, its type and fields; each field's symbols carry their box as fractions
 * of the frame.
 */
package net.wellenix.components.mrzocr;

public class MrzData {

    public enum EMrzType { Empty, Undefined, TD1, TD2, TD3 }

    public enum EFieldType {
        DocumentType, FullName, LastName, FirstName, Dob, Exp, DocumentNumber, Gender, IssuingState,
        Nationality, Line1, Line2, Line3
    }

    public enum EFieldStatus { Valid, InvalidCS, InvalidFormat }

    /** One character read, boxed by x1,y1 (top left) and x2,y2 (bottom right). */
    public static class Symbol {
        public float x1, y1, x2, y2;
    }

    /** One field of the zone: a whole line or a value taken from the lines. */
    public static class Field {
        public EFieldType fieldType;
        public EFieldStatus fieldStatus;
        public String text;
        public float confidence;
        public Symbol[] symbols;
    }

    public EMrzType type;
    public Field[] fields;
}
