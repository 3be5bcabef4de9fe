package nortetec.lightingtext;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Imitates letter spacing by placing a scaled non-breaking space between characters. getText
 * returns the raw text, not the spaced, lowercased text that is shown.
 */
public class LetterSpacingTextView extends TextView {

    // No initializer: one would run after super() and drop the text that the TextView
    // constructor stores through setText.
    private CharSequence mText;
    private float mLetterSpacing = 0.2f;

    public LetterSpacingTextView(Context context) {
        super(context);

    }

    public LetterSpacingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // super() spaced the text before mLetterSpacing was initialized, so it is spaced again
        // from the raw text.
        applyLetterSpacing();
        this.invalidate();
    }

    public LetterSpacingTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    // Puts a non-breaking space between characters and scales it horizontally to the spacing.
    private void applyLetterSpacing() {
        if(this == null || mText == null)
            return;
        StringBuilder builder = new StringBuilder();
        for(int i = 0; i < mText.length(); i++) {
            // Every character is lowercased.
            builder.append(("" + mText.charAt(i)).toLowerCase());
            if(i+1 < mText.length()) {
                builder.append("\u00A0");
            }
        }
        SpannableString finalText = new SpannableString(builder.toString());
        // Empty or single-character text gets no spans.
        if(builder.toString().length() > 1) {
            // Spacers sit at the odd indexes, so "ab" becomes "a", space, "b" with the span on
            // index 1. A spacing of 0.2 gives a width scale of (0.2 + 1) / 10 = 0.12.
            for(int i = 1; i < builder.toString().length(); i+=2) {
                finalText.setSpan(new ScaleXSpan((mLetterSpacing+1)/10), i, i+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        super.setText(finalText, BufferType.SPANNABLE);
    }

    @Override
    public float getLetterSpacing() {
        return mLetterSpacing;
    }

    @Override
    public CharSequence getText() {
        return mText;
    }

    @Override
    public void setLetterSpacing(float letterSpacing) {
        mLetterSpacing = letterSpacing;
        applyLetterSpacing();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        mText = text;
        applyLetterSpacing();
    }

}
