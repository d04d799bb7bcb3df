/*
 * Turns text into a Data Matrix ECC 200 symbol. encode validates the input, takes the shape hint,
 * encodes the text into codewords, picks a symbol size, adds error correction and lets
 * DefaultPlacement lay the bits into a data-only grid. encodeMatrix then frames each data region
 * with solid and alternating border lines. scaleMatrix enlarges the module grid by a whole factor
 * and centres it in the requested size.
 */
package datamatrix;

import java.util.Map;

import barcode.BarcodeFormat;
import barcode.EncodeHintType;
import barcode.Writer;

import common.BitMatrix;

import encoder.DefaultPlacement;
import encoder.ErrorCorrection;
import encoder.HighLevelEncoder;
import encoder.SymbolInfo;
import encoder.SymbolShapeHint;

import matrix.ByteMatrix;

public final class DataMatrixWriter implements Writer {
   /**
    * multiple is the largest whole factor that fits both directions. For a 12x12 matrix and a
    * 100x50 request it is min(8, 4) = 4, with left padding (100-48)/2 = 26 and top padding
    * (50-48)/2 = 1. If either requested side is smaller than the matrix, that side's factor is 1,
    * so the output is the bare matrix with no padding.
    */
   private static BitMatrix scaleMatrix(ByteMatrix matrix, int requestedWidth, int requestedHeight) {
      int matrixWidth = matrix.getWidth();
      int matrixHeight = matrix.getHeight();
      int outputWidth = Math.max(requestedWidth, matrixWidth);
      int outputHeight = Math.max(requestedHeight, matrixHeight);
      int multiple = Math.min(outputWidth / matrixWidth, outputHeight / matrixHeight);
      int leftPadding = (outputWidth - matrixWidth * multiple) / 2;
      int topPadding = (outputHeight - matrixHeight * multiple) / 2;
      BitMatrix output;
      if (requestedHeight < matrixHeight || requestedWidth < matrixWidth) {
         output = new BitMatrix(matrixWidth, matrixHeight);
         leftPadding = 0;
         topPadding = 0;
      } else {
         output = new BitMatrix(requestedWidth, requestedHeight);
      }

      // Zeroing first leaves only the set regions dark, so padding and light modules stay clear.
      output.clear();

      for(int inputY = 0, outputY = topPadding; inputY < matrixHeight; ++inputY, outputY += multiple) {
         for(int inputX = 0, outputX = leftPadding; inputX < matrixWidth; ++inputX, outputX += multiple) {
            if (matrix.get(inputX, inputY) == 1) {
               output.setRegion(outputX, outputY, multiple, multiple);
            }
         }
      }

      return output;
   }

   /**
    * Walks the data grid one row at a time while matrixX and matrixY track the position in the
    * full symbol. Every data region gains an alternating top row, a dark left column, an
    * alternating right column and a dark bottom row. A single 10x10 region therefore becomes a
    * 12x12 symbol.
    */
   private static BitMatrix encodeMatrix(DefaultPlacement placement, SymbolInfo symbolInfo, int width, int height) {
      int symbolDataWidth = symbolInfo.getSymbolDataWidth();
      int symbolDataHeight = symbolInfo.getSymbolDataHeight();
      ByteMatrix matrix = new ByteMatrix(symbolInfo.getSymbolWidth(), symbolInfo.getSymbolHeight());
      int matrixY = 0;

      for(int y = 0; y < symbolDataHeight; ++y) {
         // alternating row above each data region
         if (y % symbolInfo.matrixHeight == 0) {
            int matrixX = 0;

            for(int x = 0; x < symbolInfo.getSymbolWidth(); ++x) {
               // The top row starts dark at x = 0 and alternates across the full symbol width.
               matrix.set(matrixX, matrixY, x % 2 == 0);
               ++matrixX;
            }

            ++matrixY;
         }

         int matrixX = 0;

         for(int x = 0; x < symbolDataWidth; ++x) {
            // solid column left of each data region
            if (x % symbolInfo.matrixWidth == 0) {
               matrix.set(matrixX, matrixY, true);
               ++matrixX;
            }

            boolean bit = placement.getBit(x, y);
            matrix.set(matrixX, matrixY, bit);
            ++matrixX;
            int regionWidth = symbolInfo.matrixWidth;
            // alternating column right of each data region
            if (x % regionWidth == regionWidth - 1) {
               // The right border cell is dark on even data rows, so this column alternates down
               // the region.
               matrix.set(matrixX, matrixY, y % 2 == 0);
               ++matrixX;
            }
         }

         ++matrixY;
         int regionHeight = symbolInfo.matrixHeight;
         // solid row below each data region
         if (y % regionHeight == regionHeight - 1) {
            matrixX = 0;

            for(int x = 0; x < symbolInfo.getSymbolWidth(); ++x) {
               matrix.set(matrixX, matrixY, true);
               ++matrixX;
            }

            ++matrixY;
         }
      }

      // width and height are the requested pixel size, not the module count.
      return scaleMatrix(matrix, width, height);
   }

   @Override
   public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map hints) {
      // A null contents throws a NullPointerException here rather than this
      // IllegalArgumentException.
      if (contents.isEmpty()) {
         throw new IllegalArgumentException("Found empty contents");
      } else if (format != BarcodeFormat.DATA_MATRIX) {
         StringBuilder message = new StringBuilder();
         message.append("Can only encode DATA_MATRIX, but got ");
         message.append(format);
         throw new IllegalArgumentException(message.toString());
      } else if (width >= 0 && height >= 0) {
         // Without a DATA_MATRIX_SHAPE hint the shape is left to FORCE_NONE.
         SymbolShapeHint shape = SymbolShapeHint.FORCE_NONE;
         if (hints != null) {
            SymbolShapeHint requestedShape = (SymbolShapeHint)hints.get(EncodeHintType.DATA_MATRIX_SHAPE);
            if (requestedShape != null) {
               shape = requestedShape;
            }
         }

         String encoded = HighLevelEncoder.encodeHighLevel(contents, shape, null, null);
         SymbolInfo symbolInfo = SymbolInfo.lookup(encoded.length(), shape, null, null, true);
         // contents is reused to hold the data codewords with error correction appended, which is
         // what placement consumes.
         contents = ErrorCorrection.encodeECC200(encoded, symbolInfo);
         DefaultPlacement placement = new DefaultPlacement(contents, symbolInfo.getSymbolDataWidth(), symbolInfo.getSymbolDataHeight());
         placement.place();
         return encodeMatrix(placement, symbolInfo, width, height);
      } else {
         StringBuilder message = new StringBuilder();
         message.append("Requested dimensions can't be negative: ");
         message.append(width);
         message.append('x');
         message.append(height);
         throw new IllegalArgumentException(message.toString());
      }
   }
}
