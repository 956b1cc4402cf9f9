// Stand-in for Google Mobile Ads, which no registry here serves: only the members the app calls.
// It shows plain placeholders and reaches no network; no real ad is ever requested.
package com.google.android.gms.ads

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView

object MobileAds {
    fun initialize(context: Context, listener: OnInitializationCompleteListener) {
        // Calls the listener at once, before initialize returns; the real SDK reports completion
        // later, after setup in the background.
        listener.onInitializationComplete()
    }
}

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete()
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

open class AdError

class LoadAdError : AdError()

abstract class AdListener {
    open fun onAdLoaded() {}
    open fun onAdFailedToLoad(errorCode: LoadAdError) {}
    open fun onAdOpened() {}
    open fun onAdClicked() {}
    open fun onAdClosed() {}
}

abstract class FullScreenContentCallback {
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
    open fun onAdShowedFullScreenContent() {}
    open fun onAdClicked() {}
    open fun onAdImpression() {}
}

/** A banner slot: once loaded it holds a plain placeholder banner. */
class AdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var adUnitId: String? = null
    var adListener: AdListener? = null

    fun loadAd(request: AdRequest) {
        // Reported after the call returns, as the real banner loads in the background.
        Handler(Looper.getMainLooper()).post {
            // This load always succeeds and never reads adUnitId, while a real AdView throws if
            // its ad unit id or size is unset.
            removeAllViews()
            addView(TextView(context).apply {
                text = "Ad"
                setTextColor(Color.WHITE)
                setBackgroundColor(Color.DKGRAY)
                setPadding(16, 16, 16, 16)
            })
            adListener?.onAdLoaded()
        }
    }
}
