/*
 * Recognizes an MRZ in rotated NV21 camera frames, narrows the next frame's search region to the
 * found lines, outlines the lines with four padded corners and reports data only once the recent
 * history agrees. processFrame casts this to MrzFrameProcessor_SDK and keeps its cross-frame state
 * there: the region bounds, the history ring and its index. Each outcome is wrapped in a Result
 * and posted to the handler as an MrzResultRunnable. The return value tells FrameProcessingLoop
 * whether a stable result ended the processor chain.
 */
package net.wellenix.components.android.camerareader;

import android.os.Handler;

import mrzreader.IntermediateProcessingResult;
import mrzreader.MrzFrameProcessor_SDK;
import net.wellenix.components.mrzocr.DocumentReader.EImageFormat;
import net.wellenix.components.mrzocr.DocumentReaderException;
import net.wellenix.components.mrzocr.MrzData;
import net.wellenix.components.mrzocr.MrzData.EFieldType;
import net.wellenix.components.mrzocr.MrzData.EMrzType;
import net.wellenix.components.mrzocr.MrzData.Field;
import net.wellenix.components.mrzocr.MrzData.Symbol;

/**
 * The processor can handle and recognize a single MRZ-code document.
 */
public abstract class MrzFrameProcessor<D, I> implements FrameProcessor {

    public final Handler handler = new Handler();
    public final Owner<D, I> host;

    public interface Owner<R, I> {
        void onNewResult(R result);
        void onNewTemp(I info);
    }

    public MrzFrameProcessor(Owner<D, I> host) {
        this.host = host;
    }

	@Override
	public boolean processFrame(byte[] data, int windowWidth, int windowHeight, int previewFormat, int orientation)
	{
		Result deliver = null;

		// Every subclass must also be an MrzFrameProcessor_SDK, or this cast throws
		// ClassCastException.
		MrzFrameProcessor_SDK result = (MrzFrameProcessor_SDK) this;

		int ROI_gdd = 0;

		// Frames in any other format post nothing and return false.
		if (previewFormat == android.graphics.ImageFormat.NV21) {
			try {
				// Number of 90-degree rotation steps
				ROI_gdd = (orientation / 90) % 4;

				// Example: orientation -90 gives -1 % 4 = -1, corrected to 3; orientation 450
				// gives 5 % 4 = 1.
				if (ROI_gdd < 0) {
					ROI_gdd += 4;
				} // when using negative rotations

				// rotate the whole frame
				byte[] data2 = result.rotateFrame(data, windowWidth, windowHeight,
						ROI_gdd);
				data = data2;

				// if rotation is 90 or 270 - swap the dimensions
				if (ROI_gdd == 1 || ROI_gdd == 3) {
					// Example: a 640x480 frame rotated one step becomes 480x640, and the row
					// stride passed below follows the new width.
					int windowWidth2 = windowWidth;
					windowWidth = windowHeight;
					windowHeight = windowWidth2;
				}

				// The rotated frame is read as grayscale with a row stride equal to its width,
				// searched only inside the current region bounds.
				MrzData mrzData = result.reader.processImage(data, windowWidth,
						windowHeight, windowWidth, EImageFormat.GRAY,
						result.roiLeft, result.roiTop, result.roiRight, result.roiBottom);

				// Adjust ROI for the next frame.
				float allWords_left = 1;
				// Left and top start at 1 and right and bottom at 0, so the first symbol of any
				// line field sets the box; coordinates are treated as fractions of the frame.
				float allWords_top = 1;
				float allWords_right = 0f;
				float allWords_bottom = 0f;
				if (mrzData != null && mrzData.type != EMrzType.Empty) {
					for (Field field : mrzData.fields) {
						if (field.fieldType == EFieldType.Line1 ||
								field.fieldType == EFieldType.Line2 || field.fieldType == EFieldType.Line3) {
							for (Symbol symbol : field.symbols) {
								if (symbol.x1 < allWords_left)
									allWords_left = symbol.x1;
								if (symbol.x2 > allWords_right)
									allWords_right = symbol.x2;
								if (symbol.y1 < allWords_top)
									allWords_top = symbol.y1;
								if (symbol.y2 > allWords_bottom)
									allWords_bottom = symbol.y2;
							}
						}
					}

					float bordersInPercent = 0.1f; // добавка
					// Each side is padded by 0.1, then clamped to [0,1]; for example, symbols
					// spanning x 0.2 to 0.7 give 0.1 to 0.8.
					allWords_left -= bordersInPercent;
					allWords_top -= bordersInPercent;
					allWords_right += bordersInPercent;
					allWords_bottom += bordersInPercent;

					allWords_left = allWords_left > 1 ? 1 : (allWords_left < 0 ? 0 : allWords_left);
					allWords_top = allWords_top > 1 ? 1 : (allWords_top < 0 ? 0 : allWords_top);
					allWords_right = allWords_right > 1 ? 1 : (allWords_right < 0 ? 0 : allWords_right);
					allWords_bottom = allWords_bottom > 1 ? 1 : (allWords_bottom < 0 ? 0 : allWords_bottom);

					// A non-empty result without line symbols leaves left 1 and right 0, which
					// become 0.9 and 0.1 after padding and fall back to the full frame here.
					if (allWords_right <= allWords_left || allWords_bottom <= allWords_top) {
						allWords_right = allWords_bottom = 1.0f;
						allWords_left = allWords_top = 0;
					}


					/// MRZ scan region smoothing: average with the previous region
					result.roiLeft = (result.roiLeft + allWords_left) / 2.0f;
					// Each bound moves half way toward the new box per frame: a previous left of 0
					// and a new left of 0.1 give 0.05.
					result.roiTop = (result.roiTop + allWords_top) / 2.0f;
					result.roiRight = (result.roiRight + allWords_right) / 2.0f;
					result.roiBottom = (result.roiBottom + allWords_bottom) / 2.0f;

				} else {
					// fast set up whole screen region
					result.roiLeft = 0.0f;
					result.roiTop = 0.0f;
					result.roiRight = 1.0f;
					result.roiBottom = 1.0f;
				}


				// Created for every frame that reaches here and sent as the detail even without a
				// detection.
				IntermediateProcessingResult intermediateProcessingResult = new IntermediateProcessingResult();

				// A null result or one without fields skips the history, the outline and the
				// detected and stable flags.
				if (mrzData != null && mrzData.fields.length > 0) {
					MrzData[] history = result.history;
					// The index is advanced before writing and wraps to 0, so the slot just
					// written holds the newest data.
					if (++result.historyIndex >= history.length)
						result.historyIndex = 0;
					history[result.historyIndex] = mrzData;

					Field
							mrzLine1 = null,
							mrzLine2 = null,
							mrzLine3 = null;

					// Search line fields and empty truth check
					for (Field field : mrzData.fields) {
						// Empty fields are skipped so the symbol indexing below always has an
						// element; if several fields share a line type, the last non-empty one
						// wins.
						if (field.fieldType == EFieldType.Line1 && field.symbols.length > 0) {
							mrzLine1 = field;
						} else if (field.fieldType == EFieldType.Line2 && field.symbols.length > 0) {
							mrzLine2 = field;
						} else if (field.fieldType == EFieldType.Line3 && field.symbols.length > 0) {
							mrzLine3 = field;
						}
					}
					// ---------------------

					Field firstVisibleFields =  mrzLine1 != null ? mrzLine1 :
							((mrzLine2 != null) ? mrzLine2 : mrzLine3);

					// The top edge comes from the highest present line and the bottom from the
					// lowest; with one line both are the same field, and this is non-null whenever
					// firstVisibleFields is.
					Field lastVisibleFields = (mrzLine3 != null) ?
							mrzLine3 : ((mrzLine2 != null) ? mrzLine2 : mrzLine1);



					// Lines calculate
					if(firstVisibleFields != null) {

						// For account to perspective skew
						float firstFieldTopLeftX = firstVisibleFields.symbols[0].x1;
						// Top corners use the first symbol's x1,y1 and the last symbol's x2,y1 of
						// the top line; bottom corners use x1 and x2 with y2 of the bottom line.
						float firstFieldTopLeftY = firstVisibleFields.symbols[0].y1;
						float firstFieldTopRightX = firstVisibleFields.symbols[firstVisibleFields.symbols.length - 1].x2;
						float firstFieldTopRightY = firstVisibleFields.symbols[firstVisibleFields.symbols.length - 1].y1;

						float lastFieldBottomRightX = lastVisibleFields.symbols[lastVisibleFields.symbols.length - 1].x2;
						float lastFieldBottomRightY = lastVisibleFields.symbols[lastVisibleFields.symbols.length - 1].y2;
						float lastFieldBottomLeftX = lastVisibleFields.symbols[0].x1;
						float lastFieldBottomLeftY = lastVisibleFields.symbols[0].y2;



						// To capture the entire area
						float padHorizontalCoeff = 0.05f;
						float padVerticalCoeff = 0.05f;


						float firstFieldWidth = firstFieldTopRightX - firstFieldTopLeftX;
						// This height is the vertical offset between the two top corners, so a
						// level line gets no vertical pad and a tilted one is pushed along its
						// slope.
						float firstFieldHeight = firstFieldTopRightY - firstFieldTopLeftY;

						firstFieldTopLeftX -= padHorizontalCoeff * firstFieldWidth;
						firstFieldTopLeftY -= padVerticalCoeff * firstFieldHeight;

						firstFieldTopRightX += padHorizontalCoeff * firstFieldWidth;
						firstFieldTopRightY += padVerticalCoeff * firstFieldHeight;



						float lastFieldWidth = lastFieldBottomRightX - lastFieldBottomLeftX;
						float lastFieldHeight = lastFieldBottomRightY - lastFieldBottomLeftY;

						lastFieldBottomRightX += padHorizontalCoeff * lastFieldWidth;
						lastFieldBottomRightY += padVerticalCoeff * lastFieldHeight;

						lastFieldBottomLeftX -= padHorizontalCoeff * lastFieldWidth;
						lastFieldBottomLeftY -= padVerticalCoeff * lastFieldHeight;

						// stretch the corners apart along the line from the first to the last field
						{
							float hCoeff = 0.35f;
							float vCoeff = 0.35f;

							// Each left corner moves away from the other by 35% of their
							// separation, and the right corners likewise; top-left y 0.5 and
							// bottom-left y 0.6 become 0.465 and 0.635, then all corners are
							// clamped to [0,1].
							float pFirstTopWidth = hCoeff * (lastFieldBottomLeftX - firstFieldTopLeftX);
							float pFirstTopHeight = vCoeff * (lastFieldBottomLeftY - firstFieldTopLeftY);

							firstFieldTopLeftX -= pFirstTopWidth;
							firstFieldTopLeftY -= pFirstTopHeight;

							lastFieldBottomLeftX += pFirstTopWidth;
							lastFieldBottomLeftY += pFirstTopHeight;

							float pFirstBottomWidth = hCoeff * (lastFieldBottomRightX - firstFieldTopRightX); /* pad width */
							float pFirstBottomHeight = vCoeff * (lastFieldBottomRightY - firstFieldTopRightY); /* pad height */

							firstFieldTopRightX -= pFirstBottomWidth;
							firstFieldTopRightY -= pFirstBottomHeight;

							lastFieldBottomRightX += pFirstBottomWidth;
							lastFieldBottomRightY += pFirstBottomHeight;

							firstFieldTopLeftX = firstFieldTopLeftX > 1 ? 1 : (firstFieldTopLeftX < 0 ? 0 : firstFieldTopLeftX);
							firstFieldTopLeftY = firstFieldTopLeftY > 1 ? 1 : (firstFieldTopLeftY < 0 ? 0 : firstFieldTopLeftY);
							firstFieldTopRightX = firstFieldTopRightX > 1 ? 1 : (firstFieldTopRightX < 0 ? 0 : firstFieldTopRightX);
							firstFieldTopRightY = firstFieldTopRightY > 1 ? 1 : (firstFieldTopRightY < 0 ? 0 : firstFieldTopRightY);
							lastFieldBottomRightX = lastFieldBottomRightX > 1 ? 1 : (lastFieldBottomRightX < 0 ? 0 : lastFieldBottomRightX);
							lastFieldBottomRightY = lastFieldBottomRightY > 1 ? 1 : (lastFieldBottomRightY < 0 ? 0 : lastFieldBottomRightY);
							lastFieldBottomLeftX = lastFieldBottomLeftX > 1 ? 1 : (lastFieldBottomLeftX < 0 ? 0 : lastFieldBottomLeftX);
							lastFieldBottomLeftY = lastFieldBottomLeftY > 1 ? 1 : (lastFieldBottomLeftY < 0 ? 0 : lastFieldBottomLeftY);
						}

						intermediateProcessingResult.topLeftX = firstFieldTopLeftX;
						intermediateProcessingResult.topLeftY = firstFieldTopLeftY;

						intermediateProcessingResult.topRightX = firstFieldTopRightX;
						intermediateProcessingResult.topRightY = firstFieldTopRightY;

						intermediateProcessingResult.bottomRightX = lastFieldBottomRightX;
						intermediateProcessingResult.bottomRightY = lastFieldBottomRightY;

						intermediateProcessingResult.bottomLeftX = lastFieldBottomLeftX;
						intermediateProcessingResult.bottomLeftY = lastFieldBottomLeftY;
					}



					// Set whenever the result has any field, even if no line field has symbols.
					intermediateProcessingResult.detected = true; // find at least one full detection
					// Not empty truth search: exit if all results frames are same
					boolean equalTestPass = true;
					// Stable only when every adjacent pair of history slots is filled, shares type
					// and field count, and each field's text equals the first same-typed field in
					// the next slot. A field type absent from the next slot does not fail the
					// test. Until the ring is filled once, an empty slot makes it unstable.
					for (int i1 = 1; i1 < history.length; i1++) {
						final MrzData td1 = history[i1 - 1];
						final MrzData td2 = history[i1];

						if (!(td1 != null && td2 != null &&
								td1.type == td2.type && td1.fields.length == td2.fields.length)) {
							equalTestPass = false;
							break;
						}

						for (Field f1 : td1.fields) {
							boolean textDiffers = false;
							for (Field f2 : td2.fields) { // find the field of the same type and compare its text
								if (f1.fieldType == f2.fieldType) {
									if (!f1.text.equals(f2.text))
										textDiffers = true;

									break;
								}
							}
							if (textDiffers) {
								equalTestPass = false; // not all equal - exit
								break;
							}
						}
						if (!equalTestPass)
							break;
					}

					intermediateProcessingResult.stable = equalTestPass;
					if (equalTestPass) {
						// Only a stable history yields non-null data, namely this frame's result.
						deliver = new Result<>(mrzData, intermediateProcessingResult);
					}
				}

				if (deliver == null)
					deliver = new Result<>(null, intermediateProcessingResult);
			} catch (DocumentReaderException dre) {
				// A reader error becomes a detail carrying the exception with no data; other
				// exceptions propagate to FrameProcessingLoop, which prints them.
				IntermediateProcessingResult ipr = new IntermediateProcessingResult();
				ipr.error = dre;
				deliver = new Result<>(null, ipr);
			}
		}
		if (deliver != null) {
			// On the NV21 path the detail is never null, so a runnable is posted for every
			// processed frame.
			if (!(deliver.result == null && deliver.detail == null))
				this.handler.post(new MrzResultRunnable(this, deliver));

			// True only for stable data, which keeps later processors in FrameProcessingLoop from
			// seeing this frame.
			return deliver.result != null;
		}
		return false;
	}

	/**
	 * Pairs the recognized data, null until stable, with the per-frame detail.
	 */
	public static class Result<D, I> {
        public final D result;
        public final I detail;
        public Result(D result, I detail) {
            this.result = result;
            this.detail = detail;
        }
    }
}
