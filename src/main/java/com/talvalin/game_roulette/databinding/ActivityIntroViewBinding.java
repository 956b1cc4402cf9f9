/*
 * Gives the intro screen typed access to its root LinearLayout and its ProgressBar. Callers either
 * inflate the activity_intro_view layout or pass an already inflated root to bind. bind resolves
 * the progress bar by ID, so code holding a binding can rely on both fields being non-null.
 */
package com.talvalin.game_roulette.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvalin.game_roulette.R;

public final class ActivityIntroViewBinding implements ViewBinding {
    public final ProgressBar progressBar;
    private final LinearLayout rootView;

    private ActivityIntroViewBinding(LinearLayout rootView, ProgressBar progressBar) {
        this.rootView = rootView;
        this.progressBar = progressBar;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityIntroViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing false to the inflater makes it return the layout's own root rather than the parent,
     * which is what bind needs for its cast; attaching happens only when requested.
     */
    public static ActivityIntroViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_intro_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityIntroViewBinding bind(View rootView) {
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progressBar);
        if (progressBar != null) {
            // The cast throws ClassCastException if the layout root is not a LinearLayout.
            return new ActivityIntroViewBinding((LinearLayout) rootView, progressBar);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.progressBar)));
    }
}
