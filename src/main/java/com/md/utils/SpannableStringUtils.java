package com.md.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;

/**
 * Builds styled text piece by piece: each setter styles the piece last started by getBuilder or
 * append, and create returns the joined text.
 */
public class SpannableStringUtils {

    public static Builder getBuilder(CharSequence text) {
        return new Builder(text);
    }

    public static class Builder {
        private final SpannableStringBuilder builder = new SpannableStringBuilder();
        private CharSequence text;
        private Integer foregroundColor;
        private Integer backgroundColor;
        private ClickableSpan clickSpan;

        private Builder(CharSequence text) {
            this.text = text;
        }

        public Builder setForegroundColor(int color) {
            foregroundColor = color;
            return this;
        }

        public Builder setBackgroundColor(int color) {
            backgroundColor = color;
            return this;
        }

        /**
         * Makes the current piece tappable; its TextView needs LinkMovementMethod.
         */
        public Builder setClickSpan(ClickableSpan span) {
            clickSpan = span;
            return this;
        }

        public Builder append(CharSequence text) {
            applyLast();
            this.text = text;
            return this;
        }

        public SpannableStringBuilder create() {
            applyLast();
            return builder;
        }

        /**
         * Adds the current piece with its styles and starts an empty unstyled one. The click span
         * goes first so the colour spans drawn after it keep their colours.
         */
        private void applyLast() {
            int start = builder.length();
            builder.append(text);
            int end = builder.length();
            int flag = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
            if (clickSpan != null) {
                builder.setSpan(clickSpan, start, end, flag);
            }
            if (foregroundColor != null) {
                builder.setSpan(new ForegroundColorSpan(foregroundColor), start, end, flag);
            }
            if (backgroundColor != null) {
                builder.setSpan(new BackgroundColorSpan(backgroundColor), start, end, flag);
            }
            text = "";
            foregroundColor = null;
            backgroundColor = null;
            clickSpan = null;
        }
    }
}
