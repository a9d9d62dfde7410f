/*
 * Replaces each URLSpan in a TextView's spannable text with a LinkSpan, which opens the same URL
 * through Utils.openUrl when clicked. getTransformation edits the view's own text in place,
 * keeping each link's start, end and flags.
 */
package app.widget;

import android.content.Context;
import android.graphics.Rect;
import android.text.Spannable;
import android.text.method.TransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import util.Utils;

public final class LinkTransformationMethod implements TransformationMethod {
    /**
     * {@inheritDoc}
     */
    @Override
    public final CharSequence getTransformation(CharSequence sequence, View view) {
        if (!(view instanceof TextView)) {
            return sequence;
        }

        // The passed sequence is ignored, and the spans are read from and written back to the
        // view's current text.
        sequence = ((TextView) view).getText();
        // Text that is not Spannable has no spans to swap, so it is returned as it is.
        if (!(sequence instanceof Spannable)) {
            return sequence;
        }

        Spannable spanText = (Spannable) sequence;
        URLSpan[] urlSpans = spanText.getSpans(0, spanText.length(), URLSpan.class);

        for (URLSpan span : urlSpans) {
            spanText.setSpan(
                    new LinkSpan(view, span),
                    spanText.getSpanStart(span),
                    spanText.getSpanEnd(span),
                    spanText.getSpanFlags(span)
            );
            // The old span is removed only after its start, end and flags were copied to the new
            // span.
            spanText.removeSpan(span);
        }

        return sequence;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onFocusChanged(View view, CharSequence sequence, boolean b, int id, Rect rect) { }

    /**
     * Opens the replaced span's URL when clicked.
     */
    public static final class LinkSpan extends ClickableSpan {
        public final View view;
        public final URLSpan span;

        public LinkSpan(View view, URLSpan span) {
            super();

            this.view = view;
            this.span = span;
        }

        @Override
        public final void onClick(View widget) {
            // This casts the stored view rather than the widget argument, which holds because
            // getTransformation only creates a LinkSpan for a TextView.
            Context context = ((TextView) this.view).getContext();

            String url = span.getURL();

            Utils.openUrl(context, url);
        }
    }
}
