/*
 * Runs the roulette screen: it plays looping background music, spins a wheel image by a random
 * amount on each button press, shows a banner ad, and shows interstitial ads on a timer. The first
 * interstitial loads 30 seconds after launch, and each dismissed one schedules the next 60 seconds
 * later. A background task reads the latest version from a store page and, if it differs from the
 * installed version, shows a blocking update dialog. The music player and the spin gate are shared
 * across lifecycle callbacks and listeners. setView must run before anything that reads the player
 * or the preferences.
 */
package com.talvalin.game_roulette

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.Animation.AnimationListener
import android.view.animation.DecelerateInterpolator
import android.view.animation.RotateAnimation
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.talvalin.game_roulette.databinding.ActivityMainBinding
import java.util.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.jsoup.Jsoup

class MainActivity : AppCompatActivity(), AnimationListener {
    /**
     * The wheel's resting angle, kept in 0..359 after each spin; the next spin starts from it so
     * the wheel does not jump back.
     */
    var lngDegrees: Long = 0

    /**
     * Assigned in setView; the version check dereferences it with !!, so setView must run before
     * GetLatestVersion.
     */
    var sharedPreferences: SharedPreferences? = null
    /**
     * Created in setView; the toggle, onResume, onPause and onDestroy all use it with !!, so it
     * must exist before any of them runs.
     */
    var mpBgm: MediaPlayer? = null
    private lateinit var binding: ActivityMainBinding
    /**
     * Gate for onClickButtonRotation; it is false from animation start to animation end, so a tap
     * during a spin is ignored.
     */
    var blnButtonRotation = true
    var intNumber = 6
    /**
     * Holds a loaded interstitial until it is shown; it is set to null on a failed load, a failed
     * show, once shown, and on dismissal.
     */
    private var mInterstitialAd: InterstitialAd? = null
    // Ad timers and their coroutines, cancelled in onDestroy so none outlives this screen.
    private val adHandler = Handler(Looper.getMainLooper())
    /**
     * Coroutines launched by the ad runnables run here on IO threads.
     */
    private val adScope = CoroutineScope(Dispatchers.IO)

    /**
     * The binding must be inflated and set before setView, because setImageRoulette reads
     * binding.rouletteImage.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setView()
        setAdmob()
        setClick()
    }

    /**
     * Music starts here whatever the toggle's state; later, onResume restarts it only when the
     * toggle is checked.
     */
    private fun setView() {
        mpBgm = MediaPlayer.create(this, R.raw.party_effect)
        mpBgm?.isLooping = true
        mpBgm?.start()

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        // With nothing stored this yields 6, and setImageRoulette keeps the layout's default
        // image.
        intNumber = sharedPreferences!!.getInt("INT_NUMBER", 6)
        setImageRoulette(intNumber)
        startTimer()
        // Runs off the main thread; a dialog may appear later, once the fetch completes.
        GetLatestVersion().execute()
    }

    // Use a Handler to schedule advertisement initialization on the main thread
    private fun startTimer() {
        // Runs on the main looper after the delay; each run initializes the SDK again, then loads
        // an interstitial that is shown as soon as it arrives.
        val adRunnable = Runnable {
            // Launch a coroutine for background tasks
            adScope.launch {
                // Initialize the Google Mobile Ads SDK on a background thread.
                MobileAds.initialize(this@MainActivity) {}
                // Back to the main thread to load ads
                runOnUiThread{
                    loadMInterstitialAd()
                }
            }
        }
        // 30000 ms is 30 seconds after onCreate; only the first interstitial uses this delay.
        adHandler.postDelayed(adRunnable, 30000)
    }

    /**
     * Same as startTimer but with a 60-second delay; it is called on dismissal, so the cycle is
     * load, show, dismiss, wait 60 s, repeat.
     */
    internal fun startTimerTwo() {
        val adRunnable = Runnable {
            // Launch a coroutine for background tasks
            adScope.launch {
                // Initialize the Google Mobile Ads SDK on a background thread.
                MobileAds.initialize(this@MainActivity) {}
                // Back to the main thread to load ads
                runOnUiThread{
                    loadMInterstitialAd()
                }
            }
        }
        adHandler.postDelayed(adRunnable, 60000) // 1 minute = 60000 milliseconds
    }

    /**
     * On success this attaches the full-screen callbacks and shows the ad at once; a failed load
     * schedules nothing, so the 60-second cycle ends there.
     */
    internal fun loadMInterstitialAd() {
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(
            this,
            "YOUR_INTERSTITIAL_AD_UNIT_ID",
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    mInterstitialAd = null
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    mInterstitialAd = interstitialAd
                    mInterstitialAd?.fullScreenContentCallback =
                        object : FullScreenContentCallback() {

                            // Dismissal is the only callback that schedules the next load.
                            override fun onAdDismissedFullScreenContent() {
                                startTimerTwo()
                                mInterstitialAd = null
                            }

                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                mInterstitialAd = null
                            }

                            // Clearing the reference once the ad is on screen means
                            // displayInterstitial cannot show it a second time.
                            override fun onAdShowedFullScreenContent() {
                                mInterstitialAd = null
                            }

                            override fun onAdClicked() {
                                // Called when a click is recorded for an ad.
                            }

                            override fun onAdImpression() {
                                // Called when an impression is recorded for an ad.
                            }
                        }
                    displayInterstitial()

                }
            })
    }

    /**
     * show needs the activity as its host, so this runs from the main-thread load callback.
     */
    fun displayInterstitial() {
        // An ad that arrives after the screen is gone is not shown.
        if (mInterstitialAd != null && !isDestroyed) {
            mInterstitialAd!!.show(this)
        }
    }


    /**
     * Loads the banner into the layout's adView; every listener callback is empty, so load
     * failures are simply ignored.
     */
    private fun setAdmob() {
        MobileAds.initialize(this) {}

        val mAdView = AdView(this)
        mAdView.adUnitId = "YOUR_BANNER_AD_UNIT_ID"

        val adRequest = AdRequest.Builder()
            .build()
        binding.adView.loadAd(adRequest)

        binding.adView.adListener = object : AdListener() {
            override fun onAdLoaded() {
            }

            override fun onAdFailedToLoad(errorCode: LoadAdError) {
            }

            override fun onAdOpened() {
            }

            override fun onAdClicked() {
            }

            override fun onAdClosed() {
            }
        }
    }

    private fun setClick() {
        binding.imgBeer.setOnClickListener {
        }

        // Pausing keeps the playback position, so checking the toggle again resumes from the same
        // point.
        binding.tbBGM.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                mpBgm!!.start()
            } else {
                mpBgm!!.pause()
            }
        }
    }

    fun onClickButtonRotation(view: View) {
        if (blnButtonRotation) {

            // Spin sound
            val mpSpin = MediaPlayer.create(this, R.raw.spin_v4)
            mpSpin.setOnCompletionListener { it.release() }
            mpSpin.start()

            // Animation rotation
            val rnd = Random()
            // Ten full turns plus a random offset, giving a range of 3600..3959 degrees.
            val degrees = 3600 + rnd.nextInt(360)
            // Rotates around the image's centre (0.5, 0.5 of its own size), starting from the
            // stored resting angle.
            val rotate = RotateAnimation(
                lngDegrees.toFloat(),
                lngDegrees + degrees.toFloat(),
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            )
            // Example: resting angle 100 and degrees 3750 animate from 100 to 3850; 3850 % 360
            // stores 250.
            lngDegrees = (lngDegrees + degrees) % 360
            // The duration in ms equals the degrees turned, so a spin lasts about 3.6 to 4
            // seconds.
            rotate.duration = degrees.toLong()
            // fillAfter keeps the final angle on screen; without it, the wheel would snap back to
            // the start angle after each spin.
            rotate.fillAfter = true
            rotate.interpolator = DecelerateInterpolator()
            // This activity's onAnimationStart and onAnimationEnd flip the spin gate.
            rotate.setAnimationListener(this)
            binding.rouletteImage.animation = rotate
            binding.rouletteImage.startAnimation(rotate)
        }
    }

    private fun setImageRoulette(myNumber: Int) {
        // Only the value 1 swaps the image; every other value leaves the layout's drawable in
        // place.
        if (myNumber == 1) {
            binding.rouletteImage.setImageDrawable(resources.getDrawable(R.drawable.drinking_weel_v2))
        }
    }

    override fun onAnimationStart(animation: Animation?) {
        blnButtonRotation = false
        binding.buttonStart.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animation?) {
        blnButtonRotation = true
        binding.buttonStart.visibility = View.VISIBLE
    }

    override fun onAnimationRepeat(animation: Animation?) {}

    /**
     * Pairs with onPause: playback resumes only if the toggle is on.
     */
    override fun onResume() {
        if (binding.tbBGM.isChecked) {
            mpBgm!!.start()
        }
        super.onResume()
    }

    override fun onPause() {
        mpBgm!!.pause()
        super.onPause()
    }

    /**
     * Removing all handler messages drops any pending ad timer, and cancelling the scope stops
     * coroutines already launched.
     */
    override fun onDestroy() {
        mpBgm!!.stop()
        mpBgm!!.release()
        mpBgm = null
        adHandler.removeCallbacksAndMessages(null)
        adScope.cancel()
        super.onDestroy()
    }

    /**
     * Fetches the store page in the background, takes the text of the first element with itemprop
     * softwareVersion, and hands it to onPostExecute on the main thread.
     */
    private inner class GetLatestVersion : AsyncTask<String, String, String>() {
        /**
         * Stays empty if the fetch fails or the page has no matching element, because first() then
         * yields null and the resulting exception is caught.
         */
        var latestVersion = ""
        override fun onPreExecute() {
            super.onPreExecute()
        }

        @Deprecated("Deprecated in Java")
        override fun doInBackground(vararg params: String): String? {
            try {
                // The store page's address is a setting, so a run can point it at another server.
                latestVersion = Jsoup.connect(sharedPreferences!!.getString("STORE_URL", "https://play.google.com/store/apps/details?id=com.example.game_roulette"))
                    .get()
                    .getElementsByAttributeValue("itemprop", "softwareVersion")
                    .first().text()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return latestVersion
        }

        override fun onPostExecute(latestVersion: String) {
            super.onPostExecute(latestVersion)
            // An empty string means no version was found; a screen already gone gets no dialog.
            if (latestVersion.isNotEmpty() && !isDestroyed) {
                showUpdateDialog(latestVersion)
            }
        }
    }

    /**
     * Any difference from the installed versionName opens the dialog, not only a newer version;
     * the same strings compared equal show nothing.
     */
    private fun showUpdateDialog(latestVersion: String) {
        if (latestVersion != getCurrentVersion()) {
            val activity: Activity = this@MainActivity
            val builder = AlertDialog.Builder(activity)
            // Back presses and outside taps cannot close it, so the user must pick one of the two
            // buttons.
            builder.setCancelable(false)
            builder.setTitle("แจ้งเตือน")
            builder.setIcon(R.drawable.img_bg)
            builder.setMessage(
                "เนื่องจากเกมส์ วงเหล้าหรรษา " + getCurrentVersion() + " มีเวอร์ชั่นที่ใหม่กว่า " +
                        "คุณจำเป็นต้องอัพเดทกมส์ วงเหล้าหรรษา " + latestVersion +
                        " เพื่อการทำงานที่ดียิ่งยึ้น"
            )
            // Opens the store listing through a market URI and dismisses the dialog; the activity
            // stays open.
            builder.setPositiveButton("ตกลง") { dialog, which ->
                activity.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.example.game_roulette")
                    )
                )
                dialog.dismiss()
            }
            // Declining closes this activity.
            builder.setNegativeButton("ยกเลิก") { dialog, which -> activity.finish() }

            builder.show()
        }
    }

    /**
     * Reads the versionName of this app's own package; if the lookup throws, pInfo stays null and
     * the !! throws.
     */
    private fun getCurrentVersion(): String? {
        val pm: PackageManager = this.packageManager
        var pInfo: PackageInfo? = null
        try {
            pInfo = pm.getPackageInfo(this.packageName, 0)

        } catch (e: PackageManager.NameNotFoundException) {

            e.printStackTrace()
        }

        return pInfo!!.versionName
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu, menu)
        return super.onCreateOptionsMenu(menu)
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long as you specify a parent activity in AndroidManifest.xml.
        val id = item.itemId

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item opens AboutActivity and consumes the click; other items go to the
            // superclass.
            val intent = Intent(applicationContext, AboutActivity::class.java)
            startActivity(intent)
            return true
        }

        return super.onOptionsItemSelected(item)
    }
}
