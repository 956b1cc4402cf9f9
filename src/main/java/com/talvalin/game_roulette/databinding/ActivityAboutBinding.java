/*
 * Wraps the about screen's layout so callers get its root RelativeLayout and its AdView through
 * typed fields instead of looking them up. Either inflate method builds the view tree from the
 * activity_about layout and hands it to bind. bind finds the ad view by ID and throws when it is
 * absent.
 */
package com.talvalin.game_roulette.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.talvalin.game_roulette.R;

public final class ActivityAboutBinding implements ViewBinding {
    public final AdView adView;
    private final RelativeLayout rootView;

    private ActivityAboutBinding(RelativeLayout rootView, AdView adView) {
        this.rootView = rootView;
        this.adView = adView;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ActivityAboutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is always inflated unattached and then added by hand, so bind receives the new
     * view itself; attachToParent true with a null parent throws at addView.
     */
    public static ActivityAboutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAboutBinding bind(View rootView) {
        AdView adView = (AdView) ViewBindings.findChildViewById(rootView, R.id.adView);
        if (adView != null) {
            return new ActivityAboutBinding((RelativeLayout) rootView, adView);
        }
        // The resource name only feeds the message; reaching this line means the view under
        // rootView has no child with that ID.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.adView)));
    }
}
