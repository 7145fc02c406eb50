/*
 * A dialog, made by Builder.show(), that holds a padded row of an optional progress bar and the
 * content text; unlike the library's dialog it has no title or buttons, and its progress can't be
 * set after it is built.
 */
package com.afollestad.materialdialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Stand-in for material-dialogs' MaterialDialog: the served 0.9.6.0 needs com.android.support 27.0.1
 * libraries that are not served and would duplicate AppCompat beside AndroidX. A dialog with the
 * content text and a progress bar, with only the members the app calls.
 */
public class MaterialDialog extends Dialog {

    MaterialDialog(Builder builder) {
        super(builder.context);
        LinearLayout layout = new LinearLayout(builder.context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(48, 48, 48, 48);
        if (builder.showProgress) {
            ProgressBar bar = builder.indeterminate ? new ProgressBar(builder.context)
                    : new ProgressBar(builder.context, null, android.R.attr.progressBarStyleHorizontal);
            bar.setMax(builder.max);
            layout.addView(bar);
        }
        TextView content = new TextView(builder.context);
        content.setText(builder.content);
        content.setPadding(32, 0, 0, 0);
        layout.addView(content);
        setContentView(layout);
        setCancelable(builder.cancelable);
    }

    public static class Builder {
        final Context context;
        CharSequence content;
        boolean showProgress;
        boolean indeterminate;
        int max;
        boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder progress(boolean indeterminate, int max) {
            this.showProgress = true;
            this.indeterminate = indeterminate;
            this.max = max;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public MaterialDialog show() {
            MaterialDialog dialog = new MaterialDialog(this);
            dialog.show();
            return dialog;
        }
    }
}
