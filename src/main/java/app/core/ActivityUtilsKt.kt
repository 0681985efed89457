/*
 * Gathers Activity extensions and top-level helpers that launch intents for feedback, sharing,
 * rating, store pages and privacy links, read the version label, log click events to analytics,
 * and adjust the status bar and pager scrolling. The notification permission request goes through
 * PermissionUtils, shows an explain dialog on denial, then hops to the UI thread and posts the
 * result to the main looper 100 ms later before calling onResult. checkInternetWithTimeout runs
 * the HTTP probe on the IO dispatcher under a coroutine timeout, then switches to Main to call one
 * of its two callbacks. The probe runs on a plain thread and resumes its continuation only while
 * it is still active.
 */
@file:JvmName("ActivityUtilsKt")

package app.core

import resources.AppStrings

import com.permissionx.guolindev.request.ExplainScope

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.bluetooth.device.autoconnect.finder.AutoBlueToothApplication
import com.bluetooth.device.autoconnect.finder.googleinapp.PremiumScreen
import com.google.firebase.analytics.FirebaseAnalytics

import java.net.HttpURLConnection
import java.net.URL

import kotlin.coroutines.resume

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

import permissions.PermissionUtils

/**
 * setPackage limits the intent to one mail app package; if nothing handles it, startActivity
 * throws and the catch ends the call without further action.
 */
fun Activity.sendFeedbackEmail(feedbackText: String) {
    try {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@app.example"))
            putExtra(Intent.EXTRA_SUBJECT, getString(AppStrings.emailSubject))
            putExtra(Intent.EXTRA_TEXT, feedbackText)
            setPackage("com.google.android.gm")
        }

        startActivity(intent)
    } catch (e: Exception) {

    }
}

/**
 * Yields the localized prefix, a space and versionName; if the package lookup fails it falls back
 * to the same prefix followed by 1.0.
 */
fun Activity.getAppVersionLabel(): String {
    try {
        val packageInfo = packageManager.getPackageInfo(packageName, 0)
        val versionName = packageInfo.versionName
        return "${getString(AppStrings.versionPrefix)} $versionName"
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
    }
    return "${getString(AppStrings.versionPrefix)} 1.0"
}

/**
 * Reports only the link state of the active network, not whether the internet answers;
 * checkInternetWithTimeout probes that.
 */
fun Activity.isNetworkConnected(): Boolean {
    val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetwork = cm.activeNetworkInfo
    return activeNetwork != null && activeNetwork.isConnected
}

fun logClickEvent(activityName: String, buttonName: String) {
    val eventRaw = "${activityName}_$buttonName"
    // Any character outside ASCII letters, digits and underscore becomes an underscore, e.g. "Main
    // Activity" and "Scan-Btn" give "Main_Activity_Scan_Btn".
    val event = eventRaw.replace("[^A-Za-z0-9_]".toRegex(), "_")
    val bundle = Bundle().apply {
        putString(FirebaseAnalytics.Param.ITEM_NAME, event)
    }

    Log.d("logClickEvent", "Logging event: $event")
    // The safe calls mean that when the application instance or its analytics object is null, the
    // event is only written to the log.
    AutoBlueToothApplication.getInstance()?.firebaseAnalytics?.logEvent(event, bundle)
}

/**
 * Tries the market: scheme first and opens the web developer page only when no activity handles
 * that scheme.
 */
fun Activity.openPlayStoreDeveloper(playStoreName: String) {
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:${playStoreName}")))
    } catch (e: ActivityNotFoundException) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=${playStoreName}")))
    }
}

internal fun Activity.openPrivacyPolicy(privacyPolicyUrl: String) {
    try {
        val uri = Uri.parse(privacyPolicyUrl)
        val intent = Intent(Intent.ACTION_VIEW, uri).apply {
            addCategory(Intent.CATEGORY_BROWSABLE)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        // The chooser wraps the browsable view intent so the user picks the handler; when none
        // exists the catch shows a toast.
        startActivity(Intent.createChooser(intent, "Open with"))
    } catch (e: ActivityNotFoundException) {
        Toast.makeText(this, "No browser found to open the link.", Toast.LENGTH_SHORT).show()
    }
}

internal fun Activity.rateApp() {

    val uri: Uri = Uri.parse("market://details?id=${packageName}")
    val goToMarket = Intent(Intent.ACTION_VIEW, uri)
    // NO_HISTORY drops the store activity from the back stack once it is left; NEW_DOCUMENT with
    // MULTIPLE_TASK opens it in its own task.
    goToMarket.addFlags(
        Intent.FLAG_ACTIVITY_NO_HISTORY or
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK
    )
    try {
        startActivity(goToMarket)
    } catch (e: ActivityNotFoundException) {
        // Web fallback used only when no activity handles the market: URI.
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=${packageName}")
            )
        )
    }
}

fun Activity.openPremiumScreen(screenNumber: Int) {
    val intent = Intent(this, PremiumScreen::class.java)
    startActivity(intent)
}

/**
 * Requests only POST_NOTIFICATIONS; onResult receives isAllGranted on the main thread about 100 ms
 * after the request completes.
 */
fun requestNotificationPermission(activity: FragmentActivity, onResult: (Boolean) -> Unit) {
    PermissionUtils
        .createRequest(activity)
        .splitPermissionArray(Manifest.permission.POST_NOTIFICATIONS)
        .onExplainRequestReason { scope, deniedList ->
            showPermissionDeniedDialog(activity, scope, deniedList)
        }
        .request { isAllGranted, grantedList, deniedList ->
            handlePermissionResult(activity, onResult, isAllGranted, grantedList, deniedList)
        }
}

private fun showPermissionDeniedDialog(
    activity: FragmentActivity,
    scope: ExplainScope,
    deniedList: List<String>
) {
    val message = activity.getString(AppStrings.notificationPermissionReason)
    // Hands the denied permissions back to the explain scope with the localized reason, so
    // confirming the dialog requests them again.
    scope.showRequestReasonDialog(deniedList, message, "Ok", "Cancel")
}


private fun handlePermissionResult(
    activity: FragmentActivity,
    onResult: (Boolean) -> Unit,
    isAllGranted: Boolean,
    grantedList: List<String>,
    deniedList: List<String>
) {
    activity.runOnUiThread {
        notifyResultDelayed(onResult, isAllGranted)
    }
}


private fun notifyResultDelayed(
    onResult: (Boolean) -> Unit,
    isAllGranted: Boolean
) {
    // Posting to the main looper delays the callback by 100 ms instead of calling it inside the
    // permission result callback.
    Handler(Looper.getMainLooper()).postDelayed({
        invokeResultCallback(onResult, isAllGranted)
    }, 100)
}


private fun invokeResultCallback(
    onResult: (Boolean) -> Unit,
    isAllGranted: Boolean
) {
    onResult.invoke(isAllGranted)
}

internal fun checkInternetWithTimeout(
    timeoutSeconds: Int,
    onSuccess: () -> Unit,
    onFailure: () -> Unit
) {
    // Each call launches its own IO coroutine; onSuccess runs only when the probe returned true
    // before the timeout, and every other outcome runs onFailure.
    CoroutineScope(Dispatchers.IO).launch {
        val available = try {
            // Int times 1000L is computed as a Long, e.g. 5 seconds gives 5000 ms; on expiry
            // withTimeoutOrNull returns null, which maps to false, and the cancellation interrupts
            // the probe thread.
            withTimeoutOrNull(timeoutSeconds * 1000L) {
                isInternetReachable()
            } ?: false
        } catch (e: Exception) {
            false
        }

        withContext(Dispatchers.Main) {
            if (available) onSuccess()
            else onFailure()
        }
    }
}

// Probes a 204 endpoint on a worker thread; cancelling the coroutine interrupts that thread.
private suspend fun isInternetReachable(): Boolean = suspendCancellableCoroutine { cont ->
    val thread = Thread {
        var result = false
        var conn: HttpURLConnection? = null
        try {
            val url = URL("https://clients3.google.com/generate_204")
            conn = url.openConnection() as HttpURLConnection
            conn.connectTimeout = 3000
            conn.readTimeout = 3000
            // With redirects off, a redirecting response reports its own 3xx code rather than the
            // target's, so it counts as unreachable.
            conn.instanceFollowRedirects = false
            conn.useCaches = false
            conn.connect()

            // Only an exact 204 counts as reachable; a 200 with a body does not.
            result = (conn.responseCode == 204)
            conn.disconnect()

            // The isActive check skips resuming a continuation already cancelled by the timeout.
            if (cont.isActive) cont.resume(result)
        } catch (e: Exception) {
            conn?.disconnect()
            if (cont.isActive) cont.resume(false)
        }
    }
    thread.start()
    // Registered after start; if the continuation is already cancelled, the handler runs at once
    // and interrupts the thread.
    cont.invokeOnCancellation { thread.interrupt() }
}

internal fun ViewPager2.setPagerSmoothScrollDuration(position: Int, duration: Int) {
    // Assumes the pager's first child is its RecyclerView with a LinearLayoutManager; otherwise
    // returns without scrolling.
    val recyclerView = getChildAt(0) as? RecyclerView ?: return
    val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
    val context = this.context

    val smoothScroller = object : LinearSmoothScroller(context) {
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // The scroller reads this as milliseconds per pixel, so duration sets speed rather
            // than total time: 200 at 400 dpi gives 0.5 ms per pixel, so 1000 px takes about 500
            // ms.
            return duration.toFloat() / displayMetrics.densityDpi
        }
    }
    smoothScroller.targetPosition = position
    layoutManager.startSmoothScroll(smoothScroller)
}

internal fun Activity.setLightStatusBar(statusBarColor: Int) {
    val window = window
    var flags = window.decorView.systemUiVisibility
    // Only pure black sets the light status bar flag and any other colour clears it; or and
    // and-inv leave the other visibility bits unchanged.
    flags = if (statusBarColor == Color.BLACK) {
        flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    } else {
        flags and (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv())
    }
    window.decorView.systemUiVisibility = flags
}

internal fun Activity.shareApp() {
    try {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(AppStrings.emailSubject))
        // trimIndent strips the shared indentation of the raw string, and the running app's
        // package name is inserted into the store link.
        shareIntent.putExtra(
            Intent.EXTRA_TEXT, """
                Hey there! 😊
                I'd like to recommend you an amazing app that I've been using lately. It's called "Auto Bluetooth Connect" and it's a game-changer!
                🌟 Features:
                - [Auto connect]
                - [Turn on bluetooth on incoming call]
                - [Mannual and auto connect]
                - [All paired devices lsit]
                🔗 You can download it from the Google Play Store here: 
                https://play.google.com/store/apps/details?id=${this.packageName}
                Give it a try, and I'm sure you'll love it as much as I do! 🚀
                """.trimIndent()
        )
        // The chooser title comes from resources; any exception from building or launching the
        // share is printed and not rethrown.
        startActivity(
            Intent.createChooser(
                shareIntent,
                resources.getString(AppStrings.shareChooserTitle)
            )
        )
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
