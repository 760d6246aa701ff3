package vision.text;

import android.graphics.Point;
import android.graphics.Rect;

import androidx.annotation.RecentlyNonNull;

import com.google.mlkit.vision.text.Text;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The result object returned by a {@link TextRecognizer}. */
public class TextResult {

  /** Text, bounds and language shared by blocks, lines and elements. */
  public static class TextBase {
    /** Recognized text of this item. */
    public final String text;

    /** The rectangle bounds of this item in the image. */
    @RecentlyNonNull public final Rect boundingBox;

    /** Detected language of the text. */
    @RecentlyNonNull public final String language;

    /**
     * Stores the text, bounds and language as passed. The fields refer to the caller's objects, so
     * a caller that later changes the Rect changes this item's bounds too.
     */
    public TextBase(
        @RecentlyNonNull String text,
        @RecentlyNonNull Rect boundingBox,
        @RecentlyNonNull List<Point> cornerPoints,
        @RecentlyNonNull String language) {
      this.text = text;
      this.boundingBox = boundingBox;
      // The corner points are converted but not kept.
      Point[] points = cornerPoints.toArray(new Point[0]);
      this.language = language;
    }

    /** Recognized text of this item, or an empty string if there is none. */
    @RecentlyNonNull
    public final String getText() {
      // The constructor does not check for null, so a null text passed in reads back here as an
      // empty string rather than as null.
      return text == null ? "" : text;
    }
  }

  /** An element (a word). */
  public static class Element extends TextBase {
    public Element(@RecentlyNonNull String text,
                   @RecentlyNonNull Rect boundingBox,
                   @RecentlyNonNull List<Point> cornerPoints,
                   @RecentlyNonNull String language) {
      super(text, boundingBox, cornerPoints, language);

    }

    /**
     * Takes text, bounds, corner points and language from the recognizer's element, in that order.
     */
    public Element(Text.Element element) {
      super(element.getText(), element.getBoundingBox(), Arrays.asList(element.getCornerPoints()), element.getRecognizedLanguage());
    }
  }

  /** A line of text. */
  public static class Line extends TextBase {
    /** All words in this line. */
    @RecentlyNonNull public final List<Element> elements;

    public Line(@RecentlyNonNull String text,
                @RecentlyNonNull Rect boundingBox,
                @RecentlyNonNull List<Point> cornerPoints,
                @RecentlyNonNull String language,
                @RecentlyNonNull List<Element> elements) {
      super(text, boundingBox, cornerPoints, language);
      // Keeps the caller's list itself, so later changes to that list show up in this line.
      this.elements = elements;
    }

    public Line(Text.Line line) {
      super(line.getText(), line.getBoundingBox(), Arrays.asList(line.getCornerPoints()), line.getRecognizedLanguage());
      // Text, bounds, corner points and language come from the same four getters as in Element.
      elements = new ArrayList<>(); for (Text.Element element : line.getElements()) elements.add(new Element(element));
    }
  }

  /** A block of text. */
  public static class Block extends TextBase {
    /** All lines in this block. */
    @RecentlyNonNull public final List<Line> lines;

    public Block(@RecentlyNonNull String text,
                 @RecentlyNonNull Rect boundingBox,
                 @RecentlyNonNull List<Point> cornerPoints,
                 @RecentlyNonNull String language,
                 @RecentlyNonNull List<Line> lines) {
      super(text, boundingBox, cornerPoints, language);
      // Keeps the caller's list itself, so later changes to that list show up in this block.
      this.lines = lines;
    }

    public Block(Text.TextBlock block) {
      super(block.getText(), block.getBoundingBox(), Arrays.asList(block.getCornerPoints()), block.getRecognizedLanguage());
      lines = new ArrayList<>(); for (Text.Line line : block.getLines()) lines.add(new Line(line));
    }
  }

  /** A list of blocks of texts. */
  @RecentlyNonNull public final List<Block> blocks;

  public TextResult(@RecentlyNonNull String text, @RecentlyNonNull List<Block> blocks) {

    // A fresh list is filled here, so this result does not share the caller's list, unlike Line
    // and Block.
    this.blocks = new ArrayList<>();
    this.blocks.addAll(blocks);
  }

  public TextResult(Text text) {
    this.blocks = new ArrayList<>();
    text.getText();
    for (Text.TextBlock block : text.getTextBlocks()) this.blocks.add(new Block(block));
  }
}
