// Symbol is internal to kotlinx.coroutines
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package location.util

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Process
import android.text.TextUtils
import android.util.Log

import com.google.android.gms.measurement.internal.u1_2
import com.huawei.location.lite.common.log.logwrite.LogWrite
import com.huawei.location.lite.common.log.logwrite.a_2
import com.huawei.location.lite.common.log.logwrite.g
import com.huawei.location.lite.common.log.logwrite.h_2

import androidx.core.content.ContextCompat as PermissionCompat

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Objects

import kotlinx.coroutines.internal.Symbol

import com.google.android.gms.common.internal.Preconditions as ArgumentChecks

import org.bouncycastle.util.Strings

import events.FontHelper
import events.TimestampedEvent

import org.bouncycastle.crypto.params.Ed25519PublicKeyParameters as ApiClient2
import org.bouncycastle.crypto.params.Ed448PublicKeyParameters as ApiRouter
import org.bouncycastle.crypto.params.X25519PublicKeyParameters as EncodedKey
import org.bouncycastle.crypto.params.X448PublicKeyParameters as EncodedPublicKey
import org.bouncycastle.crypto.params.AsymmetricKeyParameter as KeyParams

/**
 * Holds companion helpers for leveled logging, assertion errors, permission checks, key
 * fingerprints, priority codes and validation messages, plus instance methods that name and create
 * image files; implements u1_2 through zza.
 */
class LocationUtils : u1_2 {

    /**
     * 全局对象
     */
    companion object {

        /**
         * The class declares no instance fields, so primary and secondary are two separate but
         * equivalent instances created when the companion loads.
         */
        val primary = LocationUtils()

        val secondary = LocationUtils()

        /**
         * Does nothing unless LogWrite.f_3 is set; otherwise offers an a_2 record with level "D"
         * and a tag from formatLogTag. The record is built with null in the fourth position, so e
         * does not reach it.
         */
        fun debug(tag_: String, msg_: String, e: Throwable?) {

            if (!LogWrite.f_3) {
                return
            }

            g.k.e.offer(
                a_2(
                    "D",
                    formatLogTag(tag_, Process.myPid(), Process.myTid()), msg_, null
                )
            )
        }

        /**
         * Same path as debug, with level "W".
         */
        fun warn(tag_: String, msg_: String, e: Throwable?) {

            if (!LogWrite.f_3) {
                return
            }

            g.k.e.offer(
                a_2(
                    "W",
                    formatLogTag(tag_, Process.myPid(), Process.myTid()), msg_, null
                )
            )
        }

        /**
         * Same path as debug, with level "I".
         */
        fun info(tag_: String, msg_: String, e: Throwable?) {

            if (!LogWrite.f_3) {
                return
            }

            g.k.e.offer(
                a_2(
                    "I",
                    formatLogTag(tag_, Process.myPid(), Process.myTid()), msg_, null
                )
            )
        }

        /**
         * Same path as debug, with level "E".
         */
        fun error(tag_: String, msg_: String, e: Throwable?) {

            if (!LogWrite.f_3) {
                return
            }

            g.k.e.offer(
                a_2(
                    "E",
                    formatLogTag(tag_, Process.myPid(), Process.myTid()), msg_, null
                )
            )
        }

        /**
         * One-time setup of the manager g.k: a null param only logs an error, and later calls log
         * "already init" once h is true.
         */
        fun initLogWrite(param: h_2?) {
            if (param != null) {
                val manager = g.k
                Objects.requireNonNull(manager)
                // Holding g.j makes the read of h and the setup that follows atomic, so two
                // concurrent first calls cannot both configure the manager.
                synchronized(g.j) {
                    if (!manager.h) {
                        Log.i("LogWriteManager", "first init")
                        // An empty log path returns without setting h, so a later call with a path
                        // can still initialise.
                        if (TextUtils.isEmpty(param.a)) {
                            Log.i("LogWriteManager", "logPath is empty")
                        } else {
                            manager.a = param.a
                            manager.b = param.b
                            manager.c = param.c
                            manager.d = param.d
                            manager.i = LogWrite()
                            var failure: String? = null
                            try {
                                // g_3 guards the start of f, so a call that reaches this point
                                // after a successful start does not start it again.
                                if (!manager.g_3) {
                                    manager.g_3 = true
                                    manager.f.name = "LogWriteThread"
                                    manager.f.start()
                                }
                            } catch (e: IllegalThreadStateException) {
                                failure = "worker IllegalThreadStateException"
                            } catch (e: Exception) {
                                failure = "worker Exception"
                            }
                            // On failure both flags go back to false, so the next call repeats the
                            // whole setup; on success h stays true.
                            if (failure != null) {
                                Log.i("LogWriteManager", failure)
                                manager.g_3 = false
                                manager.h = false
                            } else {
                                manager.h = true
                            }
                        }
                    } else {
                        Log.i("LogWriteManager", "already init")
                    }
                }
            } else {
                Log.e("LogWriteApi", "logWriteParam is null stop init LogWriteManager")
            }
        }

        /**
         * Throws AssertionError through internalAssertionError when b is false; s_ and args_ are
         * only formatted on that path.
         */
        fun checkCondition(b: Boolean, s_: String, vararg args_: Any?) {
            if (!b) {
                internalAssertionError(s_, *args_)
            }
        }

        /**
         * Declared to return AssertionError but always throws, so callers can write it after throw
         * to satisfy flow analysis.
         */
        fun internalAssertionErrorWithCause(
            throwable: Throwable,
            s_: String,
            vararg args_: Any?
        ): AssertionError {
            // Message is the fixed prefix plus String.format(s_, args_); for s_ "x=%d" and 3 it
            // reads "INTERNAL ASSERTION FAILED: x=3". A format that does not match args_ throws a
            // format exception instead.
            throw AssertionError(
                StringBuilder().append("INTERNAL ASSERTION FAILED: ")
                    .append(String.format(s_, *args_)).toString(), throwable
            )
        }

        fun internalAssertionError(s_: String, vararg args_: Any?): AssertionError {
            throw AssertionError(
                StringBuilder().append("INTERNAL ASSERTION FAILED: ")
                    .append(String.format(s_, *args_)).toString()
            )
        }

        /**
         * Prefixes the tag with process and thread ids: tag "Loc", pid 1234, tid 1240 gives
         * "(1234|1240)Loc".
         */
        fun formatLogTag(tag_: String, pid_: Int, tid_: Int): String {
            return StringBuilder().append("(").append(pid_).append("|")
                .append(tid_).append(")").append(tag_).toString()
        }

        /**
         * For null t_, internalAssertionError throws first, so the !! below is only reached with a
         * non-null value.
         */
        fun <T> requireNotNull(t_: T?, s_: String, vararg args_: Any?): T {
            if (t_ == null) {
                internalAssertionError(s_, *args_)
            }
            return t_!!
        }

        /**
         * 检查所有权限是否都已被授予
         * @param context_   上下文
         * @param permissions_    需要检查的权限
         * @return 如果 permissions_ 中所有权限已获得，返回 true，否则返回 false。
         */
        @JvmStatic
        fun hasPermissions(
            context_: Context?,
            vararg permissions_: String
        ): Boolean {
            // A null context or an empty permission list skips the loop and returns true;
            // otherwise it returns false at the first permission not granted.
            if (context_ != null && permissions_.isNotEmpty()) {
                for (permission in permissions_) {
                    if (PermissionCompat.checkSelfPermission(
                            context_,
                            permission
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        return false
                    }
                }
            }
            return true
        }

        //---生成证书字符串
        fun formatCertificate(
            s: String,
            indent: String,
            certificate_: KeyParams
        ): String {
            val sb = StringBuffer()
            val newLine: String = Strings.lineSeparator()
            // X448, Ed448 and X25519 keys are matched by alias; any other key is cast to
            // ApiClient2, so a different KeyParams subtype throws ClassCastException.
            val bytes = when (certificate_) {
                is EncodedPublicKey -> org.bouncycastle.util.Arrays.clone(certificate_.encoded)
                is ApiRouter -> org.bouncycastle.util.Arrays.clone(certificate_.encoded)
                is EncodedKey -> org.bouncycastle.util.Arrays.clone(certificate_.encoded)
                else -> org.bouncycastle.util.Arrays.clone((certificate_ as ApiClient2).encoded)
            }
            sb.append(indent).append(" ").append(s).append(" [")
            // SHAKE256 is an extendable-output digest, so doFinal with length 20 yields exactly 20
            // bytes for the fingerprint.
            val digester = org.bouncycastle.crypto.digests.SHAKEDigest(256)
            digester.update(bytes, 0, bytes.size)
            val hashValue = ByteArray(20)
            digester.doFinal(hashValue, 0, 20)
            // Twenty bytes become two table characters each, joined by 19 colons: 59 characters in
            // total.
            val fingerprint = StringBuffer().apply {
                for (i in 0 until 20) {
                    if (i > 0) {
                        append(":")
                    }
                    // toInt sign-extends, so ushr 4 is masked to the high nibble: byte 0xA7 is
                    // -89, shifts to 0x0FFFFFFA, and the mask leaves 10; the next line takes 7
                    // from the low nibble.
                    append(encoding.HexAlphabet.encodingTable[(hashValue[i].toInt() ushr 4) and 0x0F])
                    append(encoding.HexAlphabet.encodingTable[hashValue[i].toInt() and 0x0F])
                }
            }.toString()
            sb.append(fingerprint).append("]")
                .append(newLine)
            // The second line holds the whole encoded key as hex, after four spaces of fixed
            // indentation.
            sb.append("    public data: ")
                .append(Strings.fromByteArray(org.bouncycastle.util.encoders.Hex.encode(bytes, 0, bytes.size)))
                .append(newLine)
            return sb.toString()
        }

        /**
         * Saturates instead of overflowing: values at or below zero give 0, values of at least
         * Long.MAX_VALUE / 1000000 (9223372036854) give Long.MAX_VALUE, and 5 gives 5000000.
         */
        fun millisToNanos(millis_: Long): Long {
            if (millis_ <= 0) {
                return 0
            }
            return if (millis_ >= Long.MAX_VALUE / 1000000L) {
                Long.MAX_VALUE
            } else 1000000L * millis_
        }

        /**
         * Accepts only 100, 102, 104 and 105, the same codes that priorityName maps; any other
         * value makes checkArgument throw IllegalArgumentException with the formatted message.
         */
        fun validatePriority(priority_: Int): Int {
            ArgumentChecks.checkArgument(
                priority_ == 100 ||
                        priority_ == 102 ||
                        priority_ == 104 ||
                        priority_ == 105,
                "priority %d must be a Priority.PRIORITY_* constant",
                priority_
            )
            return priority_
        }

        /**
         * Stamps the event with wall-clock time at the call and appends it to the caller's list,
         * which it mutates without locking.
         */
        fun addTimestampedEvent(
            event_: Int,
            eventsList_: MutableList<TimestampedEvent>
        ) {
            val now = System.currentTimeMillis()
            eventsList_.add(TimestampedEvent(event_, now))
        }

        /**
         * bytesEqual
         * 比较结果
         */
        fun bytesEqual(a_: ByteArray, b_: ByteArray): Boolean {
            if (b_.size != a_.size) {
                // A b_ of different length always yields false, since a_ always equals itself.
                return !bytesEqual(a_, a_)
            }

            // The loop visits every index even after a mismatch and ORs the XOR of each pair, so
            // diff is zero only if all bytes match: [1,2] against [1,3] gives 2 xor 3 = 1, hence
            // false.
            var diff = 0
            for (i in a_.indices) {
                diff = diff or (a_[i].toInt() xor b_[i].toInt())
            }

            return diff == 0
        }

        /**
         * defaultIfEmpty
         * s1 为空时返回 s2
         */
        fun defaultIfEmpty(s1: String?, s2: String): String {
            // TextUtils.isEmpty is true for both null and "", so s1 is non-null past this check.
            if (TextUtils.isEmpty(s1)) {
                return s2
            }

            return s1!!
        }

        /**
         * lessOrEqualMessage
         * 不大于
         */
        fun lessOrEqualMessage(constraint_: validation.MaxValue, str_: String): String {
            // Uses the constraint's own message when it is not empty; otherwise for str_ "age" and
            // value 10 it returns "age must <= 10".
            return defaultIfEmpty(
                constraint_.message(),
                StringBuilder().append(str_).append(" must <= ")
                    .append(constraint_.value()).toString()
            )
        }

        /**
         * greaterOrEqualMessage
         * 不小于
         */
        @JvmStatic
        fun greaterOrEqualMessage(constraint_: constraint.Min, str_: String): String {
            // Same fallback as lessOrEqualMessage, read through properties: "age" with value 0
            // gives "age must >= 0".
            return defaultIfEmpty(
                constraint_.message,
                StringBuilder().append(str_).append(" must >= ")
                    .append(constraint_.value).toString()
            )
        }

        /**
         * notEmptyMessage
         * 不为空
         */
        fun notEmptyMessage(notEmpty_: validation.NotEmpty, str_: String): String {
            // Falls back to, for example, "name can't be empty".
            return defaultIfEmpty(notEmpty_.message(), "$str_ can't be empty")
        }

        /**
         * lengthRangeMessage
         * 长度范围
         */
        fun lengthRangeMessage(constraint_: validation.LengthRange, str_: String): String {
            // Falls back to, for example, "name len must between [1, 20]" for min 1 and max 20.
            return defaultIfEmpty(
                constraint_.message(),
                StringBuilder().append(str_)
                    .append(" len must between [").append(constraint_.min()).append(", ")
                    .append(constraint_.max()).append("]").toString()
            )
        }

        /**
         * equalObjects
         * 对象比较结果
         */
        fun equalObjects(a_: Any?, b_: Any?): Boolean {
            // The identity check covers two nulls and the same instance; past it, a null a_ means
            // b_ is not null, so the result is false.
            if (a_ === b_) {
                return true
            }
            return if (a_ == null) {
                false
            } else a_!!.equals(b_)
        }

        /**
         * toEventBundles
         * 事件转换 event = > List<Bundle>
         */
        fun toEventBundles(events_: List<FontHelper>): List<Bundle> {
            // Produces one Bundle per event in input order, keyed "event_type" (Int) and
            // "event_timestamp" (Long); an empty input gives an empty list.
            val eventsBundle: MutableList<Bundle> = java.util.ArrayList()
            for (event in events_) {
                val eventBundle = Bundle()
                eventBundle.putInt("event_type", event.type())
                eventBundle.putLong("event_timestamp", event.timestamp())
                eventsBundle.add(eventBundle)
            }
            return eventsBundle
        }

        /**
         * priorityName
         * 定位优先级名称
         */
        fun priorityName(priority_: Int): String {
            // The empty initial value is never returned: every code outside 100, 102, 104 and 105
            // throws IllegalArgumentException with no message.
            var priorityStr = ""
            when (priority_) {
                100 -> priorityStr = "HIGH_ACCURACY"
                102 -> priorityStr = "BALANCED_POWER_ACCURACY"
                104 -> priorityStr = "LOW_POWER"
                105 -> priorityStr = "PASSIVE"
                else -> {
                    throw IllegalArgumentException()
                }
            }

            return priorityStr
        }

        /**
         * Each marker is a single instance created with the companion object.
         */
        val removedTask: Any = Symbol("REMOVED_TASK")
        val closedEmpty: Any = Symbol("CLOSED_EMPTY")
    }

    /**
     * Names start with "IMG_" and continue with the date, an underscore and the time down to
     * milliseconds, so two calls in the same millisecond give the same name.
     */
    fun generateImageFileName(): String {
        val timestamp =
            SimpleDateFormat(
                "yyyyMMdd_HHmmssSSS",
                Locale.getDefault()
            ).format(
                Date()
            )
        return StringBuilder().append("IMG_").append(timestamp).toString()
    }

    /**
     * Returns the text after the last dot of the URI path, prefixed with a dot: "/pics/a.png"
     * gives ".png". A null path, no dot, a trailing dot or any exception gives ".jpg".
     */
    fun getImageExtension(uriImage: Uri): String {
        var result: String? = null
        try {
            val path: String? = uriImage.path
            if (path != null) {
                if (path.lastIndexOf(".") != -1) {
                    result = path.substring(path.lastIndexOf(".") + 1)
                }
            }
        } catch (e_: Exception) {
            // falls back to the default extension
        }

        return "." + if (result == null || result.isEmpty()) "jpg" else result
    }

    fun createImageFile(storageDir: File, imageFileExtension: String?): File? {
        // The extension is appended as given, so it must carry its own leading dot, as
        // getImageExtension's result does.
        val extension = imageFileExtension ?: ".jpg"
        try {
            val imageFileName: String =
                generateImageFileName() + extension
            // Creates missing parent directories first; if createNewFile throws IOException, the
            // trace is printed and null is returned.
            return File(
                storageDir.apply {
                    if (!exists()) {
                        mkdirs()
                    }
                }, imageFileName
            ).apply {
                createNewFile()
            }
        } catch (e_: IOException) {
            e_.printStackTrace()
        }
        return null
    }

    override fun zza(): Any {
        // The value came from a Play services measurement flag that the served measurement library
        // does not have under this name; nothing asks for it.
        throw UnsupportedOperationException("measurement flag not available")
    }
}
