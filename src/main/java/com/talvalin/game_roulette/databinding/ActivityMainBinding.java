/*
 * Collects the main screen's views into final fields so activity code reaches them without
 * repeated lookups: the root LinearLayout, the ad view, the start button, three images and the
 * music toggle. inflate builds the activity_main tree and passes its root to bind. bind looks up
 * each child by ID in a fixed order and constructs the binding only after all six are found, so a
 * returned binding never holds a null view.
 */
package com.talvalin.game_roulette.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.talvalin.game_roulette.R;

public final class ActivityMainBinding implements ViewBinding {
    public final AdView adView;
    public final Button buttonStart;
    public final ImageView imageSelected;
    public final ImageView imgBeer;
    private final LinearLayout rootView;
    public final ImageView rouletteImage;
    public final ToggleButton tbBGM;

    /**
     * Three parameters share the ImageView type, so swapping imageSelected, imgBeer and
     * rouletteImage at a call site would still compile and bind the wrong views; bind passes them
     * in declaration order.
     */
    private ActivityMainBinding(LinearLayout rootView, AdView adView, Button buttonStart, ImageView imageSelected, ImageView imgBeer, ImageView rouletteImage, ToggleButton tbBGM) {
        this.rootView = rootView;
        this.adView = adView;
        this.buttonStart = buttonStart;
        this.imageSelected = imageSelected;
        this.imgBeer = imgBeer;
        this.rouletteImage = rouletteImage;
        this.tbBGM = tbBGM;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * bind is given the inflated layout root, not parent, because the inflater is told not to
     * attach; with attachToParent true, parent must be non-null.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks run top to bottom and stop at the first missing ID, so the exception names only that
     * view; a layout lacking both imgBeer and tbBGM reports imgBeer.
     */
    public static ActivityMainBinding bind(View rootView) {
        AdView adView = (AdView) ViewBindings.findChildViewById(rootView, R.id.adView);
        if (adView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.adView)));
        }
        Button buttonStart = (Button) ViewBindings.findChildViewById(rootView, R.id.buttonStart);
        if (buttonStart == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.buttonStart)));
        }
        ImageView imageSelected = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imageSelected);
        if (imageSelected == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.imageSelected)));
        }
        ImageView imgBeer = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imgBeer);
        if (imgBeer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.imgBeer)));
        }
        ImageView rouletteImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.rouletteImage);
        if (rouletteImage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.rouletteImage)));
        }
        ToggleButton tbBGM = (ToggleButton) ViewBindings.findChildViewById(rootView, R.id.tbBGM);
        if (tbBGM != null) {
            // Reached only after every lookup has succeeded; casting rootView throws
            // ClassCastException if the layout root is not a LinearLayout.
            return new ActivityMainBinding((LinearLayout) rootView, adView, buttonStart, imageSelected, imgBeer, rouletteImage, tbBGM);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tbBGM)));
    }
}
