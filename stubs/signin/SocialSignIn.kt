/*
 * Stand-in for the Google, Facebook and Kakao sign-in services, which are not rebuilt here: no
 * account is ever signed in.
 */
package signin

import android.app.Activity

object SocialSignIn {
    /** Signs in with the named service; answers whether a user is signed in. */
    fun signIn(activity: Activity, service: String): Boolean = false
}
