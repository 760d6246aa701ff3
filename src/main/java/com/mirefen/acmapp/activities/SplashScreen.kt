/*
 * Decides at launch whether the device looks rooted, sending it to RoutedDevicesActivity if so;
 * otherwise it logs a login analytics event, starts saving an "ssl" value from Firestore into
 * preferences, and opens LoginActivity after three seconds. The checks run in a fixed order: two
 * lists passed to RootDetector.checkRootApps, the su binary, getprop values, writable mounts,
 * test-keys tags, 'which su', a native su check, the magisk binary, and last a fixed list of su
 * file paths. Output from getprop and mount is read whole and split into lines, and each started
 * process is destroyed afterwards. When getprop, mount, which or the native check cannot run, that
 * check yields false and the chain moves on.
 */
package com.mirefen.acmapp.activities

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.measurement.internal.c1_2
import com.google.android.gms.measurement.internal.p0_2
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.Source
import com.scottyab.rootbeer.RootBeerNative
import com.mirefen.acmapp.R
import app.security2.RootDetector
import prefs.PrefsHelper
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.util.Arrays
import java.util.NoSuchElementException
import java.util.Scanner

class SplashScreen : AppCompatActivity() {

    private val logTag = "SplashScreen"

    /**
     * Set once in onCreate and used only through a safe call when the login event is logged.
     */
    private var analytics: FirebaseAnalytics? = null
    /**
     * Runs the checks as a chain in which each check runs only while every earlier one returned
     * false. The first true result opens RoutedDevicesActivity at once. Otherwise LoginActivity
     * opens after a delay.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        analytics = FirebaseAnalytics.getInstance(this)
        // One RootDetector serves the app-list and binary checks, and later supplies checkEnabled
        // for native debug logging.
        val detector = RootDetector(this)
        var isRooted: Boolean = false

        // The spread copies c1_2.c into a new ArrayList for checkRootApps; c1_2.d is handled the
        // same way in the next step.
        val rootApps = ArrayList<String>(Arrays.asList<String>(*c1_2.c))
        isRooted = detector.checkRootApps(rootApps)

        if (!isRooted) {

            val rootPackages = ArrayList<String>(Arrays.asList<String>(*c1_2.d))
            isRooted = detector.checkRootApps(rootPackages)

            if (!isRooted) {

                isRooted = detector.checkBinaries("su")

                if (!isRooted) {

                    // System properties that indicate a debuggable or insecure build
                    val props: Map<String, String> = mapOf(
                        "ro.debuggable" to "1",
                        "ro.secure" to "0"
                    )
                    // Stays false when getprop can't run or prints nothing, so a failed command
                    // lets the chain continue.
                    var detectedProps: Boolean = false
                    var output: Array<String>? = null
                    var propProcess: Process? = null
                    try {
                        propProcess = Runtime.getRuntime().exec("getprop")
                        val inputStream = propProcess.inputStream
                        if (inputStream != null) {
                            // The \\A delimiter matches only at the start of input, so next()
                            // returns the whole stream as one token, which is then split into
                            // lines; an empty stream makes next() throw NoSuchElementException,
                            // which is caught below, and use closes the Scanner either way.
                            output = Scanner(inputStream).use { it.useDelimiter("\\A").next() }.split("\n")
                                .toTypedArray()
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: NoSuchElementException) {
                        e.printStackTrace()
                    } finally {
                        // Runs on every path out of the try, so the getprop process is always
                        // released.
                        propProcess?.destroy()
                    }


                    if (output != null) {
                        for (line in output) {
                            for (key in props.keys) {
                                if (line.contains(key)) {

                                    // getprop prints lines such as [ro.secure]: [0], so the value
                                    // is wrapped in brackets before matching: for key
                                    // ro.debuggable the line must also contain [1].
                                    val check = "[" + props[key] + "]"
                                    if (line.contains(check)) {
                                        // Every matching key on every line is passed to p0_2.H; no
                                        // loop breaks, so all matches are handled before the flag
                                        // is read.
                                        p0_2.H(
                                            "" + key + " = " + check + " detected!"
                                        )
                                        detectedProps = true
                                    }
                                }
                            }
                        }
                    }

                    isRooted = detectedProps
                    if (!detectedProps) {
                        // This output shadows the getprop result above and is set to null on every
                        // failure branch.
                        var output: Array<String>?
                        var mountProcess: Process? = null
                        try {
                            mountProcess = Runtime.getRuntime().exec("mount") // Run Linux command
                            val inputStream = mountProcess.getInputStream()
                            if (inputStream != null) {
                                // Make into a workable string list form
                                output = Scanner(inputStream).use { it.useDelimiter("\\A").next() }.split("\n")
                                    .toTypedArray()
                            } else {
                                output = null
                            }
                        } catch (e: IOException) {
                            e.printStackTrace()
                            output = null
                        } catch (e: NoSuchElementException) {
                            // Thrown when the input stream is empty
                            e.printStackTrace()
                            output = null
                        } finally {
                            mountProcess?.destroy()
                        }

                        var mountedRW = false
                        if (output != null) {

                            val sdkInt = Build.VERSION.SDK_INT


                            for (mounted in output) {
                                // Fields are split on single spaces, so the index choice below
                                // depends on the SDK level: above M a six-field line uses index 2
                                // as the compared path and index 5 as the flags; at M or below it
                                // uses index 1 and index 3.
                                val mountSplit = mounted.split(" ")
                                // Need to make sure that the split line has enough to include the info.
                                // Above Marshmallow the split line has six segments
                                // Previous versions - four
                                if ((sdkInt <= Build.VERSION_CODES.M && mountSplit.size < 4) || (sdkInt > Build.VERSION_CODES.M && mountSplit.size < 6)) {
                                    p0_2.j("Error formatting mount line: $mounted")
                                    // Skip lines that can't be parsed.
                                    continue
                                }

                                // Using the correct array element for our mount segment
                                val type: String
                                var flags: String
                                if (sdkInt > Build.VERSION_CODES.M) {
                                    type = mountSplit[2]
                                    flags = mountSplit[5]
                                } else {
                                    type = mountSplit[1]
                                    flags = mountSplit[3]
                                }
                                // type is compared case-insensitively against each entry of
                                // c1_2.f, and only a matching line has its flags examined.
                                for (pathToCheck in c1_2.f) {

                                    if (type.equals(pathToCheck, ignoreCase = true)) {

                                        // Above Marshmallow - removing the brackets around the mount flags
                                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                                            // For example, a flags field of (rw,seclabel) becomes
                                            // rw,seclabel and splits into rw and seclabel, and rw
                                            // sets mountedRW.
                                            flags = flags.replace("(", "").replace(")", "")
                                        }

                                        // Split the mount flags and look for a writable one
                                        val options = flags.split(",")
                                        for (option in options) {
                                            if (option.equals("rw", ignoreCase = true)) {
                                                mountedRW = true
                                                p0_2.H(
                                                    "$pathToCheck path is mounted with rw permissions! $mounted"
                                                )
                                                // The break leaves only the option loop, so the
                                                // remaining entries of c1_2.f and later mount lines
                                                // are still checked, and each hit is passed to
                                                // p0_2.H.
                                                break
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        isRooted = mountedRW
                        if (!mountedRW) {

                            // Builds signed with test-keys
                            val tags = Build.TAGS
                            // Build.TAGS can be null, which counts as no test-keys.
                            val testKeySet = tags != null && tags.contains("test-keys")

                            isRooted = testKeySet
                            if (!testKeySet) {
                                // Method performs 'which su'
                                var process: Process? = null
                                // Any line printed by which means su was found on the search path;
                                // any Throwable, including failure to start the command, yields
                                // false.
                                isRooted = try {
                                    process = Runtime.getRuntime().exec(
                                        arrayOf(
                                            "which",
                                            "su"
                                        )
                                    )
                                    // Only the first line is read; empty output gives null and so
                                    // false.
                                    BufferedReader(InputStreamReader(process.getInputStream())).readLine() != null
                                } catch (t: Throwable) {
                                    false
                                } finally {
                                    if (process != null) process.destroy()
                                }

                                if (!isRooted) {
                                    var result: Boolean
                                    if (!RootBeerNative().wasNativeLibraryLoaded()) { // Do not try to call native function if unable to gather required libraries
                                        p0_2.j("We could not load the native library to test for root")
                                        result = false
                                    } else {
                                        // Each entry from c1_2.a() gets su appended directly, with
                                        // no separator added, and the resulting array is passed
                                        // whole to the native check.
                                        val suPaths = c1_2.a()
                                        val pathsToCheck =
                                            Array<String>(suPaths.size, {
                                                suPaths[it] + "su"
                                            })

                                        val rootBeerNative = RootBeerNative()
                                        result = try {
                                            rootBeerNative.setLogDebugMessages(detector.checkEnabled)
                                            // checkForRoot returns a count, and any value above
                                            // zero means at least one path was flagged; an
                                            // UnsatisfiedLinkError from the call is treated as not
                                            // rooted.
                                            rootBeerNative.checkForRoot(pathsToCheck) > 0
                                        } catch (e: UnsatisfiedLinkError) {
                                            false
                                        }
                                    }

                                    // The magisk binary check runs even when the native library
                                    // was unavailable, so that branch still gets one more check.
                                    isRooted = result || detector.checkBinaries("magisk")
                                }
                            }
                        }
                    }
                }
            }
        }

        if (!isRooted) {
            // Double-check test-keys and well-known su locations
            val tags = Build.TAGS
            // This block runs only after every check in the chain returned false, and it ends with
            // a direct existence test of fixed file paths.
            isRooted = tags != null && tags.contains("test-keys")
            if (!isRooted) {
                val paths: Array<String> =
                    arrayOf(
                        "/system/app/Superuser.apk",
                        "/sbin/su",
                        "/system/bin/su",
                        "/system/xbin/su",
                        "/data/local/xbin/su",
                        "/data/local/bin/su",
                        "/system/sd/xbin/su",
                        "/system/bin/failsafe/su",
                        "/data/local/su",
                        "/su/bin/su"
                    )
                // File.exists is tried on each path in order, and the first one found ends the
                // loop with isRooted true.
                for (path in paths) {
                    if (File(path).exists()) {
                        isRooted = true
                        break
                    }
                }
            }
        }

        if (!isRooted) {
            // The login analytics event is logged only on the non-rooted path, before the
            // Firestore fetch and the delayed start.
            val bundle = Bundle()
            bundle.putString("p_language", "ar")
            bundle.putString("p_screenname", "screen_Login")
            bundle.putString("p_sectionname", "screen_Login")
            bundle.putString("p_eventlocation", "body")
            analytics?.logEvent("e_Login", bundle)

            val firestore: FirebaseFirestore =
                FirebaseFirestore.getInstance()
            val source = Source.DEFAULT
            val query: Query =
                firestore.collection("ssl")

            // The fetch is asynchronous and not awaited, so LoginActivity may start before "ssl" is
            // saved. A failure only logs, leaving any previously saved value in place.
            query.get(source).addOnSuccessListener { result ->
                if (result != null && result.documents.isNotEmpty()) {
                    // Store the "value" field of the first document
                    val value: Any? = result.documents[0]["value"]
                    // If the first document has no value field, value is null and Kotlin's
                    // toString() saves the text "null".
                    PrefsHelper.saveString(
                        this,

                        "ssl",
                        value.toString()
                    )
                }
            }.addOnFailureListener { exception ->
                Log.d(logTag, "Error getting cached document: ", exception)
            }

            // The main-looper Handler waits 3000 ms before opening LoginActivity; finish then
            // removes the splash screen from the back stack, so back does not return to it.
            Handler(Looper.getMainLooper()).postDelayed({
                startActivity(
                    Intent(
                        this,
                        LoginActivity::class.java
                    )
                )
                finish()
            }, 3000)
        } else {
            // Rooted devices go straight to RoutedDevicesActivity with no delay, analytics event
            // or Firestore fetch.
            startActivity(
                Intent(
                    this,
                    RoutedDevicesActivity::class.java
                )
            )
            finish()
        }
    }
}
