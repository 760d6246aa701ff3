package vision.text;

import android.graphics.Point;
import android.graphics.Rect;

import androidx.annotation.RecentlyNonNull;
import androidx.core.view.q_2;

import com.google.android.gms.internal.mlkit_vision_text.zzbu;
import com.google.android.gms.internal.mlkit_vision_text.zzlk;
import com.google.android.gms.internal.mlkit_vision_text.zzlm;
import com.google.android.gms.internal.mlkit_vision_text.zzlo;
import com.google.android.gms.internal.mlkit_vision_text.zzlq;
import com.google.android.gms.measurement.internal.x_2;
import com.google.android.gms.measurement.internal.y;

import java.util.ArrayList;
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
     * Takes text, bounds, corner points and language from zza, zzb, zzc and zzd of the source
     * element, in that order.
     */
    public Element(zzlm element) {
      super(element.zza(), element.zzb(), element.zzc(), element.zzd());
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

    public Line(zzlo line) {
      super(line.zza(), line.zzb(), line.zzc(), line.zzd());
      // Text, bounds, corner points and language come from the same four getters as in Element.
      // The word list is built from zze() by zzbu.zza.
      elements = zzbu.zza(line.zze(), x_2.e);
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

    public Block(zzlk block) {
      super(block.zza(), block.zzb(), block.zzc(), block.zzd());
      lines = zzbu.zza(block.zze(), y.e);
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

  public TextResult(zzlq text) {
    this.blocks = new ArrayList<>();
    text.zza();
    this.blocks.addAll(zzbu.zza(text.zzb(), q_2.g));
  }
}
