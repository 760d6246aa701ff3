/*
 * Builds a string of SHA1 digests, one per signature of the running app's package, each
 * Base64-encoded and joined with colons; a missing package or digest algorithm yields an empty
 * string.
 */
package app.security

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.util.Base64

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * appSignatureHash
 * 获取app signature
 * @param context 上下文
 * @return 各签名的SHA1摘要（Base64编码，以":"分隔），失败时返回空字符串
 */
@SuppressLint("PackageManagerGetSignatures")
fun appSignatureHash(context: Context): String {
    return try {
        val packageInfo =
            context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
        val signatures = packageInfo.signatures ?: emptyArray()
        val sb = StringBuilder()
        val md = MessageDigest.getInstance("SHA1")
        for (sign in signatures) {
            md.update(sign.toByteArray())
            // digest() also resets md, so each signature is hashed on its own. Flag 0 lets the
            // encoder add line breaks, so each entry ends in a newline before its colon.
            sb.append(Base64.encodeToString(md.digest(), 0)).append(":")
        }
        if (sb.isNotEmpty()) {
            // Drops the colon after the last entry; with no signatures the builder stays empty and
            // "" is returned.
            sb.setLength(sb.length - 1)
        }
        sb.toString()
    } catch (e: PackageManager.NameNotFoundException) {
        ""
    } catch (e: NoSuchAlgorithmException) {
        ""
    }
}
