package app.inputmethod;

import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;

import app.util2.Checks;

/**
 * Helper for setting the surrounding text of an {@link android.view.inputmethod.EditorInfo}.
 * Text from password fields is not passed on, and text that is too long is trimmed around the
 * selection.
 */
public abstract class SurroundingTextHelper {

    /** A constant to represent an empty string array. */
    private static final String[] EMPTY_STRINGS = new String[0];

    /** Longest surrounding text that is passed on without trimming. */
    private static final int MAX_SURROUNDING_TEXT_LENGTH = 2048;

    // Which part of a surrogate pair to look for at a range boundary.
    private static final int SURROGATE_RANGE_BEGINNING = 0;
    /**
     * A range that begins on a low surrogate, or ends on a high surrogate, would split a surrogate
     * pair.
     */
    private static final int SURROGATE_RANGE_HIGH_SURROGATE_LAST = 1;

    /**
     * Checks the one char at index. Any other surrogatePart value returns false.
     */
    private static boolean isSurrogateAt(CharSequence text, int index, int surrogatePart) {
        switch (surrogatePart) {
            case SURROGATE_RANGE_BEGINNING:
                return Character.isLowSurrogate(text.charAt(index));
            case SURROGATE_RANGE_HIGH_SURROGATE_LAST:
                return Character.isHighSurrogate(text.charAt(index));
            default:
                return false;
        }
    }

    /**
     * Returns true if the given inputType contains class bits that are kind of likely to be used for
     * password input fields.
     *
     * @param inputClassAndVariationType {@link EditorInfo#inputType} to be evaluated.
     * @return {@code true} if the {@code inputType} indicates that the corresponding input field
     *     is likely to be used to input passwords.
     */
    private static boolean isPasswordInputType(int inputClassAndVariationType) {
        // Only the class and variation bits are compared, so flags such as multi-line do not stop
        // a match.
        final int inputVariationType = inputClassAndVariationType
                & (InputType.TYPE_MASK_CLASS | InputType.TYPE_MASK_VARIATION);
        return inputVariationType == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)
                || inputVariationType == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD)
                || inputVariationType == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
    }
    /**
     * Helper method to set surrounding text. It hides text from password fields, and trims the
     * text if the text size is too large to send via binder.
     *
     * @param editorInfo Instance of {@link EditorInfo} to be initialized.
     * @param sourceText The source text of an input field.
     * @param offset The offset where the source text starts from in the editor.
     */
    public static void setSurroundingText(
            EditorInfo editorInfo, CharSequence sourceText, int offset) {
        // Null is rejected here, before the version branch, so it is rejected on every API level.
        Checks.checkNotNull(sourceText);

        // From API 30 on, the platform setter gets the text and offset as given. None of the
        // checks below run.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Api30Helper.applySurroundingSubText(editorInfo, sourceText, offset);
            return;
        }

        // The selection may be reversed (start > end). Both ends are ordered and made relative to
        // offset, so selLeftOffset <= selRightOffset.
        final int selLeftOffset =
                editorInfo.initialSelStart > editorInfo.initialSelEnd
                        ? editorInfo.initialSelEnd - offset
                        : editorInfo.initialSelStart - offset;
        final int selRightOffset =
                editorInfo.initialSelStart > editorInfo.initialSelEnd
                        ? editorInfo.initialSelStart - offset
                        : editorInfo.initialSelEnd - offset;
        final int sourceTextLength = sourceText.length();

        // A negative offset or a selection outside sourceText clears the extras instead of storing
        // offsets that do not fit the text.
        if (offset < 0 || selLeftOffset < 0 || selRightOffset > sourceTextLength) {
            // Unexpected state. Just clear them.
            putSurroundingExtras(editorInfo, null, 0, 0);
            return;
        }

        // Password fields get the same cleared extras, so none of their text is put in the bundle.
        if (isPasswordInputType(editorInfo.inputType)) {
            putSurroundingExtras(editorInfo, null, 0, 0);
            return;
        }

        // Text up to 2048 chars is stored whole, with its selection offsets unchanged.
        if (sourceTextLength <= MAX_SURROUNDING_TEXT_LENGTH) {
            putSurroundingExtras(editorInfo, sourceText, selLeftOffset, selRightOffset);
            return;
        }

        trimSurroundingText(editorInfo, sourceText, selLeftOffset, selRightOffset);
    }
    /**
     * Helper method to set surrounding text, when the editor has only one text selection position
     * without any selections. It hides text from password fields, and trims the text if
     * the text size is too large to send via binder.
     *
     * @param editorInfo Instance of {@link EditorInfo} to be initialized.
     * @param sourceText The source text where inserting the composing text to.
     */
    public static void setSurroundingTextAtStart(EditorInfo editorInfo, CharSequence sourceText) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Api30Helper.applySurroundingSubText(editorInfo, sourceText, 0);
        } else {
            setSurroundingText(editorInfo, sourceText, 0);
        }
    }
    /**
     * Populate {@link EditorInfo} with zero or one instance of {@link SpannableStringBuilder} and two
     * instances of {@link Integer} representing text selection position. Here the
     * {@code spannableText} is copied into a {@link SpannableStringBuilder} unless it is
     * {@code null}.
     *
     * @param editorInfo Instance of {@link EditorInfo} to be modified.
     * @param spannableText When this value is non-null, a {@link SpannableStringBuilder} with it
     *     will be set to {@link EditorInfo}.
     * @param selHead The offset of the head part of the selection.
     * @param selEnd The offset of the end part of the selection. This can be different from selHead
     *     as the editor can have non-empty selection.
     */
    private static void putSurroundingExtras(
            EditorInfo editorInfo, CharSequence spannableText, int selHead, int selEnd) {
        // Existing extras are kept. Only the three surrounding-text keys are overwritten.
        if (editorInfo.extras == null) {
            editorInfo.extras = new Bundle();
        }
        SpannableStringBuilder ssb = null;
        if (spannableText != null) {
            ssb = new SpannableStringBuilder(spannableText);
        }
        // When cleared, null is stored under the text key, so any earlier text is replaced rather
        // than left behind.
        editorInfo.extras.putCharSequence(
                "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT", ssb);
        editorInfo.extras.putInt(
                "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", selHead);
        editorInfo.extras.putInt(
                "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", selEnd);
    }
    /** Put optimal surrounding text being resized if the original string is too long. */
    private static void trimSurroundingText(
            EditorInfo editorInfo,
            CharSequence sourceText,
            int initialSelStart,
            int initialSelEnd) {
        int sourceTextLength = sourceText.length();
        final int selectionSize = initialSelEnd - initialSelStart;
        // A selection longer than 1024 chars is dropped. Its size becomes 0, and only the text on
        // both sides of it is kept.
        final int targetSelectionSize =
                (selectionSize > MAX_SURROUNDING_TEXT_LENGTH / 2)
                        ? 0
                        : selectionSize;
        // The left side is capped at 80% of the budget left after the selection, and the right
        // side gets the rest. Example: length 5000, selection 3000..3010 gives a budget of 2038,
        // left cap 1630, and right = min(1990, 408) = 408.
        int numRightChars =
                Math.min(
                        sourceTextLength - initialSelEnd,
                        MAX_SURROUNDING_TEXT_LENGTH
                                - targetSelectionSize
                                - Math.min(
                                initialSelStart,
                                (int)
                                        ((MAX_SURROUNDING_TEXT_LENGTH
                                                - targetSelectionSize)
                                                * 0.8)));
        // The left side takes whatever the right side left unused. In the example it is min(3000,
        // 1630) = 1630, so the total is 1630 + 10 + 408 = 2048.
        int numLeftChars =
                Math.min(
                        initialSelStart,
                        MAX_SURROUNDING_TEXT_LENGTH
                                - targetSelectionSize
                                - numRightChars);
        int cursorSurroundingTextLeft = initialSelStart - numLeftChars;
        int cursorSurroundingTextRight = initialSelEnd + numRightChars;
        // If the window starts on the second half of a pair, that char is dropped by moving the
        // start one to the right.
        if (isSurrogateAt(sourceText, cursorSurroundingTextLeft, SURROGATE_RANGE_BEGINNING)) {
            cursorSurroundingTextLeft += 1;
            numLeftChars -= 1;
        }
        // If the window ends on the first half of a pair, that char is dropped. Only the count
        // changes, because the right end is taken from numRightChars.
        if (isSurrogateAt(
                sourceText, cursorSurroundingTextRight - 1, SURROGATE_RANGE_HIGH_SURROGATE_LAST)) {
            numRightChars -= 1;
        }
        // Always discard selection if it is larger than the MAX_SURROUNDING_TEXT_LENGTH.
        // If trimming the huge selection is required, target selection will become empty.
        final int targetSurroundingTextLength =
                targetSelectionSize + numLeftChars + numRightChars;
        final CharSequence targetSurroundingText;
        // With the selection dropped, the left and right parts are joined without it. Otherwise
        // one contiguous slice holds left + selection + right.
        if (targetSelectionSize != selectionSize) {
            targetSurroundingText =
                    TextUtils.concat(
                            sourceText.subSequence(
                                    cursorSurroundingTextLeft,
                                    cursorSurroundingTextLeft + numLeftChars),
                            sourceText.subSequence(
                                    initialSelEnd, initialSelEnd + numRightChars));
        } else {
            targetSurroundingText =
                    sourceText.subSequence(
                            cursorSurroundingTextLeft,
                            cursorSurroundingTextLeft + targetSurroundingTextLength);
        }
        // Offsets are relative to the trimmed text. A dropped selection becomes a cursor right
        // after the left part.
        final int targetSelStart = 0 + (numLeftChars);
        final int targetSelEnd = targetSelStart + targetSelectionSize;
        putSurroundingExtras(editorInfo, targetSurroundingText, targetSelStart, targetSelEnd);
    }

    /** Calls the surrounding text setter that {@link EditorInfo} has from API 30 on. */
    private abstract static class Api30Helper {
        /**
         * Only reached behind SDK_INT >= R checks, because setInitialSurroundingSubText exists
         * only from API 30.
         */
        static void applySurroundingSubText(EditorInfo editorInfo, CharSequence charSequence,
                int offset) {
            editorInfo.setInitialSurroundingSubText(charSequence, offset);
        }
    }
}
