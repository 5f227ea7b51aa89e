/*
 * Shows the order confirmation after a checkout payment and then sends the buyer to the home
 * screen, SSO, login or account creation. onCreate reads scenesKey and the websiteV2 flag from the
 * session first. It then runs bindLabels and readIntentExtras, which fill the screen and take
 * email, phone, isNewUser and password either from a USER_JSON extra or from separate extras, and
 * it logs a purchase event. Tapping the action button runs navigateAfterPayment, which picks the
 * next screen from the login state, the SSO setting, websiteV2 and isNewUser. buildSignUpIntent
 * fills the shared userPayload and saves it with the intent extras to the session, both on the
 * new-user route and again in onStop.
 */
package com.galridex.reader.activity

import android.content.Intent
import android.os.Bundle
import com.galridex.reader.home.activities.BaseActivity
import com.galridex.reader.home.activities.HomeActivity
import com.galridex.reader.onboarding.activities.CreateNewAccountActivity
import com.galridex.reader.onboarding.activities.EmailPhoneLoginActivity
import com.galridex.reader.onboarding.activities.LoginActivity
import com.galridex.reader.utility.AnalyticsTracker
import com.galridex.reader.utility.AnalyticsTracker2
import com.galridex.reader.utility.AppUtils
import com.galridex.reader.utility.IntentExtraKeys
import com.galridex.reader.utility.LoaderUtility
import com.galridex.reader.utility.PriceFormatter
import databinding.CheckoutV2PostPaymentBinding
import network.ApiClient
import resources.StringResources
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

class CheckoutV2PostPaymentActivity : BaseActivity() {

    private var email: String? = null
    private var phoneNumber: String? = null
    private var isNewUser: Boolean = false
    private var userFirstName: String? = null
    private var isWebsiteV2: Boolean = false
    /**
     * Password taken from USER_JSON or from the password extra; it is forwarded to sign-up as
     * PASSWORD_FROM_ORDER_DETAIL and is the fallback in startPostPaymentSignIn.
     */
    private var password: String = ""
    /**
     * Holds only the intent's password extra; whether it is non-empty decides if an existing user
     * is moved to the new-user path.
     */
    private var passwordFromIntent: String = ""
    private var userId: String? = null
    private lateinit var binding: CheckoutV2PostPaymentBinding
    /**
     * Parsed USER_JSON extra; it stays null when that extra is absent, which makes
     * readIntentExtras use the separate-extras branch.
     */
    private var userJson: JSONObject? = null
    private var scenesKey: String? = null
    private var courseId: String? = null
    private val logTag: String = "CheckoutV2PostPaymentActi"

    /**
     * Reused by every buildSignUpIntent call. put overwrites existing keys, so repeated calls from
     * the click and from onStop leave one set of values. A utmSource added by an earlier call
     * stays even if the session value is empty later.
     */
    private var userPayload: JSONObject = JSONObject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CheckoutV2PostPaymentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Read before readIntentExtras and navigation, which use scenesKey and isWebsiteV2 to
        // choose labels, tabs and routes.
        scenesKey = sessionUtility.getStringValue("scenesKey")
        isWebsiteV2 = sessionUtility.getNestedBooleanValue("UIConfig", "websiteV2", false)
        
        bindLabels()
        
        readIntentExtras()

        binding.actionButton.setOnClickListener { onContinueClicked() }

        // Purchase analytics event
        AnalyticsTracker.logPurchase(
            arrayOf(intent.getBundleExtra("ITEMS")),
            sessionUtility.getCurrency(),
            intent.getDoubleExtra("TOTAL_PAYABLE_AMOUNT", 0.0).toString(),
            null,
            intent.getStringExtra("ORDER_ID"),
            true,
            null,
            intent.getStringExtra(IntentExtraKeys.getCouponCodeKey()),
            intent.getStringExtra(IntentExtraKeys.getPaymentModeKey()),
            intent.getStringExtra(IntentExtraKeys.getTransactionIdKey()),
            intent.getStringExtra(IntentExtraKeys.getPaymentGatewayKey()),
            intent.getDoubleExtra(IntentExtraKeys.getDiscountKey(), 0.0),
            intent.getDoubleExtra(IntentExtraKeys.getTaxKey(), 0.0),
            intent.getBooleanExtra(IntentExtraKeys.getIsFreeKey(), false),
            intent.getBooleanExtra(IntentExtraKeys.getIsRenewalKey(), false),
            intent.getStringExtra(IntentExtraKeys.getSourceKey())
        )
    }

      private fun onContinueClicked() {
          navigateAfterPayment()
    }

      /**
       * Chooses the next screen. The home, SSO and both login routes set GO_TO_TAB to
       * COMMUNITY_CHAT only when community is enabled, the intent's community flag is set and
       * scenesKey is empty; otherwise it is LIBRARY. Example: logged in, community on, flag true
       * and scenesKey "" gives Home with COMMUNITY_CHAT.
       */
      private fun navigateAfterPayment() {
          when {
              sessionUtility.isLoggedIn() -> {
                  val intent = Intent(this, HomeActivity::class.java)
                  // CLEAR_TASK combined with NEW_TASK below replaces the whole task with Home, so
                  // Back does not return to the payment screens.
                  intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                  intent.putExtra("COURSE_ID", courseId)
                  intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                  if (!sessionUtility.isCommunityEnabled() || !this.intent.getBooleanExtra(IntentExtraKeys.getIsCommunityKey(), false)) {
                      intent.putExtra("GO_TO_TAB", "LIBRARY")
                  } else if (!scenesKey.isNullOrEmpty()) {
                      intent.putExtra("GO_TO_TAB", "LIBRARY")
                  } else {
                      intent.putExtra("GO_TO_TAB", "COMMUNITY_CHAT")
                  }
                  finish()
                  startActivity(intent)
              }
              else -> {
                  // SSO route: the login URL comes from the session's ssoLoginUrl and
                  // IS_CART_READY is passed as false; this branch adds no task flags and no
                  // COURSE_ID.
                  if (sessionUtility.getBooleanValue("ssoEnabled", false)) {
                      val intent = Intent(this, SSOActivity::class.java)
                      intent.putExtra("IS_CART_READY", false)
                      if (sessionUtility.isCommunityEnabled() && this.intent.getBooleanExtra(IntentExtraKeys.getIsCommunityKey(), false)) {
                          if (scenesKey.isNullOrEmpty()) {
                              intent.putExtra("GO_TO_TAB", "COMMUNITY_CHAT")
                          } else {
                              intent.putExtra("GO_TO_TAB", "LIBRARY")
                          }
                      } else {
                          intent.putExtra("GO_TO_TAB", "LIBRARY")
                      }
                      intent.putExtra("URL", sessionUtility.getStringValue("ssoLoginUrl"))
                      startActivity(intent)
                      finish()
                  } else {
                      // websiteV2 is checked before isNewUser. Such buyers log in through email
                      // OTP with the email prefilled and IS_SIGN_UP set to false.
                      if (isWebsiteV2) {
                          val loginIntent = Intent(this, EmailPhoneLoginActivity::class.java)
                          loginIntent.putExtra("is_login_with_email_otp", true)
                          loginIntent.putExtra("is_from_login_page", false)
                          loginIntent.putExtra("IS_POST_PAYMENT", true)
                          loginIntent.putExtra("SHOW_NAME_FIELD", false)
                          loginIntent.putExtra("EMAIL_ID", email)
                          loginIntent.putExtra("COURSE_ID", courseId)
                          loginIntent.putExtra("IS_SIGN_UP", false)
                          
                          if (sessionUtility.isCommunityEnabled() && intent.getBooleanExtra(IntentExtraKeys.getIsCommunityKey(), false)) {
                              if (scenesKey.isNullOrEmpty()) {
                                  loginIntent.putExtra("GO_TO_TAB", "COMMUNITY_CHAT")
                              } else {
                                  loginIntent.putExtra("GO_TO_TAB", "LIBRARY")
                              }
                          } else {
                              loginIntent.putExtra("GO_TO_TAB", "LIBRARY")
                          }
                          
                          loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                          startActivity(loginIntent)
                          finish()
                      } else if (isNewUser) {
                          val intent = buildSignUpIntent()
                          intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                          startActivity(intent)
                          finish()
                      } else {
                          // Existing users go to login with their email, formatted phone number
                          // and its calling code prefilled.
                          val intent = Intent(this, LoginActivity::class.java)
                          intent.putExtra("IS_POST_PAYMENT", true)
                          intent.putExtra("EMAIL_ID", email)
                          intent.putExtra("PHONE_NUMBER", formatPhoneNumber())
                          intent.putExtra("CCP", AppUtils.getCountryCallingCode(this, phoneNumber))
                          intent.putExtra("COURSE_ID", courseId)
                          if (sessionUtility.isCommunityEnabled() && this.intent.getBooleanExtra(IntentExtraKeys.getIsCommunityKey(), false)) {
                              if (scenesKey.isNullOrEmpty()) {
                                  intent.putExtra("GO_TO_TAB", "COMMUNITY_CHAT")
                              } else {
                                  intent.putExtra("GO_TO_TAB", "LIBRARY")
                              }
                          } else {
                              intent.putExtra("GO_TO_TAB", "LIBRARY")
                          }
                          intent.putExtra("IS_SIGN_UP", false)
                          intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                          startActivity(intent)
                          finish()
                      }
                  }
              }
          }
    }

    /**
     * Derives the region from the raw phoneNumber itself, then formats the number for that region;
     * phoneNumber may be null when no phone was found.
     */
    private fun formatPhoneNumber(): String {
        val regionCode = AppUtils.getRegionCode(this, phoneNumber)
        return AppUtils.getFormattedPhoneNumber(phoneNumber, regionCode)
    }

    /**
     * Called only where a password is known. In the USER_JSON branch userJson is non-null and has
     * "password", so that value is used; in the separate-extras branch userJson is null and the
     * password field is used instead. Stores the credentials in the session, then authenticates
     * while a loader is shown.
     */
    private fun startPostPaymentSignIn() {
        sessionUtility.setPassword(userJson?.getString("password") ?: password)
        sessionUtility.setEmail(email.toString().trim())
        // The loader is shown and hidden on the main thread, while ApiClient.authenticate runs on
        // the IO dispatcher.
        CoroutineScope(Dispatchers.Main).launch {
             LoaderUtility.showLoader(this@CheckoutV2PostPaymentActivity, false)
             withContext(Dispatchers.IO) {
                 ApiClient.authenticate()
                 withContext(Dispatchers.Main) {
                     LoaderUtility.hideLoader()
                 }
             }
         }
    }

    /**
     * Binds the localized title, confirmation and order id labels.
     */
    private fun bindLabels() {
        binding.titleText.text = languageUtility.getLabel(
            StringResources.keep_learning_keep_growing,
            "keep_learning_keep_growing"
        )

        binding.receivedMessageText.text = languageUtility.getLabel(
            StringResources.has_been_successfully_received,
            "has_been_successfully_received"
        )

        // Order id is inserted into the localized label
        val orderId = intent.getStringExtra("ORDER_ID")
        binding.orderIdText.text = languageUtility.getFormattedLabel(
            StringResources.order_id,
            "order_id",
            orderId
        )
    }

    /**
     * Fills userPayload with the buyer's details and builds a CreateNewAccountActivity intent that
     * carries this activity's extras plus the sign-up fields. Before returning it, it saves both
     * the payload and the resulting extras to the session.
     */
    private fun buildSignUpIntent(): Intent {
        userPayload.put("email", email)
        userPayload.put("type", "external")
        userPayload.put("role", "student")
        userPayload.put("fname", userFirstName)
        userPayload.put("signUp", "true")
        if (sessionUtility.getUtmSource().isNotEmpty()) {
            userPayload.put("utmSource", sessionUtility.getUtmSource())
        }
        var intent = Intent(this, CreateNewAccountActivity::class.java)
        // Copies all incoming extras first, so the explicit puts below replace any keys with the
        // same name, such as COURSE_ID or PHONE_NUMBER.
        intent.putExtras(this.intent)
        intent.putExtra("USER_OBJ", userPayload.toString())
        intent.putExtra("IS_POST_PAYMENT", true)
        intent.putExtra("IS_NEW_USER_SIGNUP", isNewUser)
        intent.putExtra("PASSWORD_FROM_ORDER_DETAIL", password)
        intent.putExtra("PHONE_NUMBER", formatPhoneNumber())
        intent.putExtra("CCP", AppUtils.getCountryCallingCode(this, phoneNumber))
        intent.putExtra("COURSE_ID", courseId)

        // Here intent is the new local intent, whose community flag was copied from this
        // activity's extras; unlike the other routes, scenesKey is not checked.
        if (sessionUtility.isCommunityEnabled() && intent.getBooleanExtra(IntentExtraKeys.getIsCommunityKey(), false)) {
            intent.putExtra("GO_TO_TAB", "COMMUNITY_CHAT")
        } else {
            intent.putExtra("GO_TO_TAB", "LIBRARY")
        }

        if (isWebsiteV2) {
            intent.putExtra("EMAIL_ID", email)
        }
        // Saved after every extra has been set, so the stored extras match the returned intent.
        sessionUtility.saveSignUpUser(userPayload)
        sessionUtility.saveSignUpExtras(intent.extras)
        return intent
    }

    /**
     * Sets the subtotal and the action button label and fills the buyer fields that navigation
     * uses. Logged-in buyers need no credentials. Otherwise USER_JSON is parsed if present, or
     * else separate extras are read, and an existing user with a known password is moved to
     * isNewUser and signed in right away.
     */
    private fun readIntentExtras() {
        binding.subTotalText.text = PriceFormatter.formatPrice(
            intent.getStringExtra("SUB_TOTAL")
        )
        // courseId is passed via the ITEMS bundle
        try {
            // Any exception while reading the bundle is swallowed, which leaves courseId null.
            val bundle = intent.getBundleExtra("ITEMS")
            courseId = bundle?.getString("item_id")
        } catch (ignored: Exception) {
        }
        // The label is open_community only when community is enabled, the community flag is set
        // and scenesKey is empty; in every other case it is view_my_courses.
        if (sessionUtility.isLoggedIn()) {
            if (sessionUtility.isCommunityEnabled() && intent.getBooleanExtra(IntentExtraKeys.getIsCommunityKey(), false)) {
                if (scenesKey.isNullOrEmpty()) {
                    binding.actionButton.text =languageUtility.getLabel(StringResources.open_community, "open_community")
                } else {
                    binding.actionButton.text = languageUtility.getLabel(StringResources. view_my_courses, "view_my_courses")
                }
            } else {
                binding.actionButton.text = languageUtility.getLabel(StringResources.view_my_courses, "view_my_courses")
            }
            // Depends on the community flag alone. A loader stays up until fetchDistinctId calls
            // either onReady or onError.
            if (intent.getBooleanExtra(IntentExtraKeys.getIsCommunityKey(), false)) {
                LoaderUtility.showLoader(this, true)
                AnalyticsTracker2.fetchDistinctId(object :
                    AnalyticsTracker2.AnalyticsSessionListener {
                    override fun onReady(distinctId: String) {
                        LoaderUtility.hideLoader()
                    }

                    override fun onError(exception: Exception) {
                        LoaderUtility.hideLoader()
                    }
                })
            }
        } else {
            // Default label for guests; the steps below may replace it with login.
            binding.actionButton.text = languageUtility.getLabel(StringResources.lets_get_started, "lets_get_started")
            try {
                val userJsonString = intent.getStringExtra("USER_JSON")
                userJson = if (userJsonString != null) JSONObject(userJsonString) else null
                if (userJson != null) {
                    if (userJson!!.has("userName")) {
                        userFirstName = userJson!!.getString("userName")
                    }
                    // Falls back to userEmail. If neither key exists, getString throws a
                    // JSONException, which is caught below and skips all later parsing.
                    email =
                        if (userJson!!.has("email")) userJson!!.getString("email") else userJson!!.getString(
                            "userEmail"
                        )

                    try {
                        val isPrimaryFieldPhone =
                            sessionUtility.getStringValue("primaryFieldPhone")
                        // When primaryFieldPhone is "true", userPhone is read directly; otherwise
                        // phone is tried, then preCheckoutPhone, then userPhone. A missing key
                        // throws and is swallowed, which leaves phoneNumber null.
                        phoneNumber = if (isPrimaryFieldPhone.equals("true", ignoreCase = true)) {
                            userJson!!.getString("userPhone")
                        } else if (userJson!!.has("phone")) {
                            userJson!!.getString("phone")
                        } else if (userJson!!.has("preCheckoutPhone")) {
                            userJson!!.getString("preCheckoutPhone")
                        } else {
                            userJson!!.getString("userPhone")
                        }
                    } catch (ignored: Exception) {
                    }
                    // Outside websiteV2, an explicit newUser flag decides isNewUser. password must
                    // then be present, or getString throws and ends parsing.
                    if (userJson!!.has("newUser") && !isWebsiteV2) {
                        isNewUser = userJson!!.getBoolean("newUser")
                        if (userJson!!.has("userId")) {
                            userId = userJson!!.getString("userId")
                        }
                        password = userJson!!.getString("password")
                        binding.actionButton.text = languageUtility.getLabel(StringResources.login, "login")
                    }
                    // An existing user whose JSON still carries a password is treated as new and
                    // signed in now. Example: newUser false with a password gives isNewUser true,
                    // the label lets_get_started, and a call to startPostPaymentSignIn.
                    if (!isNewUser) {
                        if (userJson!!.has(
                                "password"
                            ) && !isWebsiteV2
                        ) {
                            isNewUser = true
                            binding.actionButton.text =
                                languageUtility.getLabel(StringResources.lets_get_started, "lets_get_started")
                            startPostPaymentSignIn()
                        } else {
                            isNewUser = false
                            binding.actionButton.text = languageUtility.getLabel(StringResources.login, "login")
                        }
                    }
                } else {
                    // Without USER_JSON, the same fields come from separate intent extras.
                    userFirstName = intent.getStringExtra("NAME")
                    email =intent.getStringExtra("EMAIL_ID")
                    phoneNumber = intent.getStringExtra("PHONE_NUMBER")
                    isNewUser = intent.getBooleanExtra("IS_NEW_USER_SIGNUP", false)
                    userId = intent.getStringExtra("userID")
                    passwordFromIntent = intent.getStringExtra("password") ?: ""
                    password = intent.getStringExtra("password") ?: ""

                    if (!isNewUser) {
                        // Works like the JSON case: outside websiteV2, a non-empty password extra
                        // turns an existing user into a new one and starts sign-in.
                        if (passwordFromIntent.isNotEmpty() && !isWebsiteV2) {
                            isNewUser = true
                            binding.actionButton.text = languageUtility.getLabel(StringResources.lets_get_started, "lets_get_started")
                            startPostPaymentSignIn()
                        } else {
                            isNewUser = false
                            binding.actionButton.text = languageUtility.getLabel(StringResources.login, "login")
                        }
                    }
                }

                // Set only when a user id was found.
                userId?.let {
                    languageUtility.setUserId(it)
                }

            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Saves the sign-up payload and extras to the session again whenever the activity stops on the
     * new-user or websiteV2 path; the intent that is built is not used.
     */
    override fun onStop() {
        if (isNewUser || isWebsiteV2) {
            buildSignUpIntent()
        }
        super.onStop()
    }
}
