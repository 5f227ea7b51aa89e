/*
 * Binds the login layout's view tree into one object whose public final fields point at its child
 * views. Callers can inflate the layout through inflate, which creates the views and then runs
 * bind on the new root. They can also pass an existing root straight to bind. bind looks up every
 * child by id in a fixed order and wraps the progress child in its own ProgressBinding. Only when
 * every lookup succeeds does it call the private constructor, so a constructed instance never
 * holds a null field. The first missing child stops the search and raises an exception naming that
 * id.
 */
package app.login;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.rilixtech.widget.countrycodepicker.CountryCodePicker;

import resources.LayoutResources;
import resources.ViewIds;

public final class ActivityLoginBinding implements ViewBinding {
   /**
    * None of these fields can be null, because bind reaches the constructor only after every
    * lookup has returned a view; each is set once in the constructor and, being final, never
    * reassigned.
    */
   public final MaterialButton btnLoginEmailBig;
   public final MaterialButton btnLoginEmailSmall;
   public final MaterialButton btnLoginFacebookBig;
   public final MaterialButton btnLoginFacebookSmall;
   public final MaterialButton btnLoginGoogleBig;
   public final MaterialButton btnLoginGoogleSmall;
   public final MaterialButton btnLoginKakaoBig;
   public final MaterialButton btnLoginPhoneNumber;
   public final MaterialButton btnLoginPhoneNumberNext;
   public final MaterialButton btnLoginSuggestion;
   /**
    * Typed as the CountryCodePicker widget from the imported picker library; bind fills it from
    * the ccp id, whose name differs from this field's.
    */
   public final CountryCodePicker countryCodePicker;
   /**
    * A ComposeView, so this slot hosts Compose content inside an otherwise View-based layout.
    */
   public final ComposeView cvSignUpButtons;
   public final LinearLayoutCompat divider;
   /**
    * The only EditText in the binding.
    */
   public final EditText editProfilePhone;
   /**
    * Declared as plain View, so callers needing a specific subclass must cast it themselves.
    */
   public final View ivPostPayment;
   public final LinearLayoutCompat llBottom;
   public final LinearLayoutCompat llBottomOldView;
   public final LinearLayoutCompat llEmailNotVerified;
   public final LinearLayoutCompat llLoginSignupLabel;
   public final LinearLayoutCompat llMobileLogin;
   public final LinearLayoutCompat llOrContinueWith;
   public final LinearLayoutCompat llSignUpOrSkip;
   public final LinearLayoutCompat llSignUpOrSkipMobileLogin;
   public final LinearLayoutCompat llSuggestLogin;
   public final LinearLayoutCompat llTop;
   public final LinearLayoutCompat mobileLoginDivider;
   public final LinearLayout phoneNumberContainer;
   /**
    * Not a view but a nested binding, built by ProgressBinding.bind from the child found under the
    * rl_progress id.
    */
   public final ProgressBinding rlProgress;
   public final TextView tvMobileLoginTitle;
   public final TextView tvMobileLoginTitleError;
   public final AppCompatTextView txtContinueWith;
   public final AppCompatTextView txtDescEmailVerify;
   public final AppCompatTextView txtLoginSignup;
   public final AppCompatTextView txtLoginSignupLabel;
   public final AppCompatTextView txtMessageSuggestion;
   public final AppCompatTextView txtSignUp;
   public final AppCompatTextView txtSignUpMobileLogin;
   public final AppCompatTextView txtSkipLogin;
   public final AppCompatTextView txtSkipLoginMobileLogin;
   public final AppCompatTextView txtTermsAndPrivacy;
   public final AppCompatTextView txtTermsAndPrivacyMobileLogin;
   public final AppCompatTextView txtTitle;
   public final AppCompatTextView txtTitleEmailVerify;
   /**
    * The RelativeLayout root passed to bind; it is private and reachable only through getRoot, the
    * method the ViewBinding interface declares.
    */
   private final RelativeLayout rootView;

   /**
    * Private so instances come only from bind, which guarantees every argument is non-null; many
    * parameters share a type, so the parameter order must match the argument order in the one call
    * in bind, or a swap would compile silently and bind views to the wrong fields.
    */
   private ActivityLoginBinding(RelativeLayout rootView, MaterialButton btnLoginEmailBig, MaterialButton btnLoginEmailSmall, MaterialButton btnLoginFacebookBig, MaterialButton btnLoginFacebookSmall, MaterialButton btnLoginGoogleBig, MaterialButton btnLoginGoogleSmall, MaterialButton btnLoginKakaoBig, MaterialButton btnLoginPhoneNumber, MaterialButton btnLoginPhoneNumberNext, MaterialButton btnLoginSuggestion, CountryCodePicker countryCodePicker, ComposeView cvSignUpButtons, LinearLayoutCompat divider, EditText editProfilePhone, View ivPostPayment, LinearLayoutCompat llBottom, LinearLayoutCompat llBottomOldView, LinearLayoutCompat llEmailNotVerified, LinearLayoutCompat llLoginSignupLabel, LinearLayoutCompat llMobileLogin, LinearLayoutCompat llOrContinueWith, LinearLayoutCompat llSignUpOrSkip, LinearLayoutCompat llSignUpOrSkipMobileLogin, LinearLayoutCompat llSuggestLogin, LinearLayoutCompat llTop, LinearLayoutCompat mobileLoginDivider, LinearLayout phoneNumberContainer, ProgressBinding rlProgress, TextView tvMobileLoginTitle, TextView tvMobileLoginTitleError, AppCompatTextView txtContinueWith, AppCompatTextView txtDescEmailVerify, AppCompatTextView txtLoginSignup, AppCompatTextView txtLoginSignupLabel, AppCompatTextView txtMessageSuggestion, AppCompatTextView txtSignUp, AppCompatTextView txtSignUpMobileLogin, AppCompatTextView txtSkipLogin, AppCompatTextView txtSkipLoginMobileLogin, AppCompatTextView txtTermsAndPrivacy, AppCompatTextView txtTermsAndPrivacyMobileLogin, AppCompatTextView txtTitle, AppCompatTextView txtTitleEmailVerify) {
      this.rootView = rootView;
      // The assignments mirror the parameter list one to one; their order among themselves has no
      // effect.
      this.btnLoginEmailBig = btnLoginEmailBig;
      this.btnLoginEmailSmall = btnLoginEmailSmall;
      this.btnLoginFacebookBig = btnLoginFacebookBig;
      this.btnLoginFacebookSmall = btnLoginFacebookSmall;
      this.btnLoginGoogleBig = btnLoginGoogleBig;
      this.btnLoginGoogleSmall = btnLoginGoogleSmall;
      this.btnLoginKakaoBig = btnLoginKakaoBig;
      this.btnLoginPhoneNumber = btnLoginPhoneNumber;
      this.btnLoginPhoneNumberNext = btnLoginPhoneNumberNext;
      this.btnLoginSuggestion = btnLoginSuggestion;
      this.countryCodePicker = countryCodePicker;
      this.cvSignUpButtons = cvSignUpButtons;
      this.divider = divider;
      this.editProfilePhone = editProfilePhone;
      this.ivPostPayment = ivPostPayment;
      this.llBottom = llBottom;
      this.llBottomOldView = llBottomOldView;
      this.llEmailNotVerified = llEmailNotVerified;
      this.llLoginSignupLabel = llLoginSignupLabel;
      this.llMobileLogin = llMobileLogin;
      this.llOrContinueWith = llOrContinueWith;
      this.llSignUpOrSkip = llSignUpOrSkip;
      this.llSignUpOrSkipMobileLogin = llSignUpOrSkipMobileLogin;
      this.llSuggestLogin = llSuggestLogin;
      this.llTop = llTop;
      this.mobileLoginDivider = mobileLoginDivider;
      this.phoneNumberContainer = phoneNumberContainer;
      this.rlProgress = rlProgress;
      this.tvMobileLoginTitle = tvMobileLoginTitle;
      this.tvMobileLoginTitleError = tvMobileLoginTitleError;
      this.txtContinueWith = txtContinueWith;
      this.txtDescEmailVerify = txtDescEmailVerify;
      this.txtLoginSignup = txtLoginSignup;
      this.txtLoginSignupLabel = txtLoginSignupLabel;
      this.txtMessageSuggestion = txtMessageSuggestion;
      this.txtSignUp = txtSignUp;
      this.txtSignUpMobileLogin = txtSignUpMobileLogin;
      this.txtSkipLogin = txtSkipLogin;
      this.txtSkipLoginMobileLogin = txtSkipLoginMobileLogin;
      this.txtTermsAndPrivacy = txtTermsAndPrivacy;
      this.txtTermsAndPrivacyMobileLogin = txtTermsAndPrivacyMobileLogin;
      this.txtTitle = txtTitle;
      this.txtTitleEmailVerify = txtTitleEmailVerify;
   }

   // Throws when any required child view is missing.
   public static ActivityLoginBinding bind(View view) {
      // id is reassigned before each lookup so that, when a lookup fails, it still holds the id
      // that was not found; the error message after the nested ifs depends on this.
      int id = ViewIds.btn_login_email_big;
      // findChildViewById searches the descendants of view and returns null when nothing has the
      // id; because the generic result is assigned to a declared type, a view with this id but an
      // incompatible class fails with ClassCastException rather than producing null.
      MaterialButton btnLoginEmailBig = ViewBindings.findChildViewById(view, id);
      // Each null check gates the next lookup, so the search stops at the first missing view; for
      // example, if btn_login_facebook_big is absent, this check and the next pass, the third
      // fails, and control drops to the throw with id still set to btn_login_facebook_big.
      if (btnLoginEmailBig != null) {
         // When several views are missing, only the one checked earliest is reported; for example,
         // with both btn_login_email_small and txt_title absent, the message names
         // btn_login_email_small, and a later run then reveals txt_title.
         id = ViewIds.btn_login_email_small;
         MaterialButton btnLoginEmailSmall = ViewBindings.findChildViewById(view, id);
         if (btnLoginEmailSmall != null) {
            id = ViewIds.btn_login_facebook_big;
            MaterialButton btnLoginFacebookBig = ViewBindings.findChildViewById(view, id);
            if (btnLoginFacebookBig != null) {
               id = ViewIds.btn_login_facebook_small;
               MaterialButton btnLoginFacebookSmall = ViewBindings.findChildViewById(view, id);
               if (btnLoginFacebookSmall != null) {
                  id = ViewIds.btn_login_google_big;
                  MaterialButton btnLoginGoogleBig = ViewBindings.findChildViewById(view, id);
                  if (btnLoginGoogleBig != null) {
                     id = ViewIds.btn_login_google_small;
                     MaterialButton btnLoginGoogleSmall = ViewBindings.findChildViewById(view, id);
                     if (btnLoginGoogleSmall != null) {
                        id = ViewIds.btn_login_kakao_big;
                        MaterialButton btnLoginKakaoBig = ViewBindings.findChildViewById(view, id);
                        if (btnLoginKakaoBig != null) {
                           id = ViewIds.btn_login_phone_number;
                           MaterialButton btnLoginPhoneNumber = ViewBindings.findChildViewById(view, id);
                           if (btnLoginPhoneNumber != null) {
                              id = ViewIds.btn_login_phone_number_next;
                              MaterialButton btnLoginPhoneNumberNext = ViewBindings.findChildViewById(view, id);
                              if (btnLoginPhoneNumberNext != null) {
                                 id = ViewIds.btn_login_suggestion;
                                 MaterialButton btnLoginSuggestion = ViewBindings.findChildViewById(view, id);
                                 if (btnLoginSuggestion != null) {
                                    // The ccp id backs the countryCodePicker field, so searching
                                    // the code by either the id name or the field name alone will
                                    // miss the other.
                                    id = ViewIds.ccp;
                                    CountryCodePicker countryCodePicker = ViewBindings.findChildViewById(view, id);
                                    if (countryCodePicker != null) {
                                       id = ViewIds.cv_sign_up_buttons;
                                       ComposeView cvSignUpButtons = ViewBindings.findChildViewById(view, id);
                                       if (cvSignUpButtons != null) {
                                          id = ViewIds.divider;
                                          LinearLayoutCompat divider = ViewBindings.findChildViewById(view, id);
                                          if (divider != null) {
                                             id = ViewIds.edit_profile_phone;
                                             EditText editProfilePhone = ViewBindings.findChildViewById(view, id);
                                             if (editProfilePhone != null) {
                                                id = ViewIds.iv_post_payment;
                                                // Looked up as a plain View, so any view class with
                                                // this id passes the check.
                                                View ivPostPayment = ViewBindings.findChildViewById(view, id);
                                                if (ivPostPayment != null) {
                                                   id = ViewIds.ll_bottom;
                                                   LinearLayoutCompat llBottom = ViewBindings.findChildViewById(view, id);
                                                   if (llBottom != null) {
                                                      id = ViewIds.ll_bottom_old_view;
                                                      LinearLayoutCompat llBottomOldView = ViewBindings.findChildViewById(view, id);
                                                      if (llBottomOldView != null) {
                                                         id = ViewIds.ll_email_not_verified;
                                                         LinearLayoutCompat llEmailNotVerified = ViewBindings.findChildViewById(view, id);
                                                         if (llEmailNotVerified != null) {
                                                            id = ViewIds.ll_login_signup_label;
                                                            LinearLayoutCompat llLoginSignupLabel = ViewBindings.findChildViewById(view, id);
                                                            if (llLoginSignupLabel != null) {
                                                               id = ViewIds.ll_mobile_login;
                                                               LinearLayoutCompat llMobileLogin = ViewBindings.findChildViewById(view, id);
                                                               if (llMobileLogin != null) {
                                                                  id = ViewIds.ll_or_continue_with;
                                                                  LinearLayoutCompat llOrContinueWith = ViewBindings.findChildViewById(view, id);
                                                                  if (llOrContinueWith != null) {
                                                                     id = ViewIds.ll_sign_up_or_skip;
                                                                     LinearLayoutCompat llSignUpOrSkip = ViewBindings.findChildViewById(view, id);
                                                                     if (llSignUpOrSkip != null) {
                                                                        id = ViewIds.ll_sign_up_or_skip_mobile_login;
                                                                        LinearLayoutCompat llSignUpOrSkipMobileLogin = ViewBindings.findChildViewById(view, id);
                                                                        if (llSignUpOrSkipMobileLogin != null) {
                                                                           id = ViewIds.ll_suggest_login;
                                                                           LinearLayoutCompat llSuggestLogin = ViewBindings.findChildViewById(view, id);
                                                                           if (llSuggestLogin != null) {
                                                                              id = ViewIds.ll_top;
                                                                              LinearLayoutCompat llTop = ViewBindings.findChildViewById(view, id);
                                                                              if (llTop != null) {
                                                                                 id = ViewIds.mobile_login_divider;
                                                                                 LinearLayoutCompat mobileLoginDivider = ViewBindings.findChildViewById(view, id);
                                                                                 if (mobileLoginDivider != null) {
                                                                                    id = ViewIds.phone_number_container;
                                                                                    // The only plain LinearLayout among the containers,
                                                                                    // the rest being LinearLayoutCompat; changing this
                                                                                    // child's class in the layout requires changing the
                                                                                    // field type too.
                                                                                    LinearLayout phoneNumberContainer = ViewBindings.findChildViewById(view, id);
                                                                                    if (phoneNumberContainer != null) {
                                                                                       // The progress child is first found as a plain View
                                                                                       // and only then handed to ProgressBinding.bind, so
                                                                                       // the null check here covers only the child itself.
                                                                                       id = ViewIds.rl_progress;
                                                                                       View progressView = ViewBindings.findChildViewById(view, id);
                                                                                       if (progressView != null) {
                                                                                          // The nested binding is built before the remaining
                                                                                          // lookups, so it is created even when a later lookup
                                                                                          // fails and the whole bind throws.
                                                                                          ProgressBinding rlProgress = ProgressBinding.bind(progressView);
                                                                                          id = ViewIds.tv_mobile_login_title;
                                                                                          // The two mobile login title views are plain
                                                                                          // TextView while the other texts are
                                                                                          // AppCompatTextView; each declared type must be
                                                                                          // compatible with the class used at that id in the
                                                                                          // layout.
                                                                                          TextView tvMobileLoginTitle = ViewBindings.findChildViewById(view, id);
                                                                                          if (tvMobileLoginTitle != null) {
                                                                                             id = ViewIds.tv_mobile_login_title_error;
                                                                                             TextView tvMobileLoginTitleError = ViewBindings.findChildViewById(view, id);
                                                                                             if (tvMobileLoginTitleError != null) {
                                                                                                id = ViewIds.txt_continue_with;
                                                                                                AppCompatTextView txtContinueWith = ViewBindings.findChildViewById(view, id);
                                                                                                if (txtContinueWith != null) {
                                                                                                   id = ViewIds.txt_desc_email_verify;
                                                                                                   AppCompatTextView txtDescEmailVerify = ViewBindings.findChildViewById(view, id);
                                                                                                   if (txtDescEmailVerify != null) {
                                                                                                      id = ViewIds.txt_login_signup;
                                                                                                      AppCompatTextView txtLoginSignup = ViewBindings.findChildViewById(view, id);
                                                                                                      if (txtLoginSignup != null) {
                                                                                                         id = ViewIds.txt_login_signup_label;
                                                                                                         AppCompatTextView txtLoginSignupLabel = ViewBindings.findChildViewById(view, id);
                                                                                                         if (txtLoginSignupLabel != null) {
                                                                                                            id = ViewIds.txt_message_suggestion;
                                                                                                            AppCompatTextView txtMessageSuggestion = ViewBindings.findChildViewById(view, id);
                                                                                                            if (txtMessageSuggestion != null) {
                                                                                                               id = ViewIds.txt_sign_up;
                                                                                                               AppCompatTextView txtSignUp = ViewBindings.findChildViewById(view, id);
                                                                                                               if (txtSignUp != null) {
                                                                                                                  id = ViewIds.txt_sign_up_mobile_login;
                                                                                                                  AppCompatTextView txtSignUpMobileLogin = ViewBindings.findChildViewById(view, id);
                                                                                                                  if (txtSignUpMobileLogin != null) {
                                                                                                                     id = ViewIds.txt_skip_login;
                                                                                                                     AppCompatTextView txtSkipLogin = ViewBindings.findChildViewById(view, id);
                                                                                                                     if (txtSkipLogin != null) {
                                                                                                                        id = ViewIds.txt_skip_login_mobile_login;
                                                                                                                        AppCompatTextView txtSkipLoginMobileLogin = ViewBindings.findChildViewById(view, id);
                                                                                                                        if (txtSkipLoginMobileLogin != null) {
                                                                                                                           id = ViewIds.txt_terms_and_privacy;
                                                                                                                           AppCompatTextView txtTermsAndPrivacy = ViewBindings.findChildViewById(view, id);
                                                                                                                           if (txtTermsAndPrivacy != null) {
                                                                                                                              id = ViewIds.txt_terms_and_privacy_mobile_login;
                                                                                                                              AppCompatTextView txtTermsAndPrivacyMobileLogin = ViewBindings.findChildViewById(view, id);
                                                                                                                              if (txtTermsAndPrivacyMobileLogin != null) {
                                                                                                                                 id = ViewIds.txt_title;
                                                                                                                                 AppCompatTextView txtTitle = ViewBindings.findChildViewById(view, id);
                                                                                                                                 if (txtTitle != null) {
                                                                                                                                    id = ViewIds.txt_title_email_verify;
                                                                                                                                    // Last lookup. Adding a view means adding a field, a
                                                                                                                                    // constructor parameter, another nested check here
                                                                                                                                    // and an argument in the constructor call below, all
                                                                                                                                    // in matching order.
                                                                                                                                    AppCompatTextView txtTitleEmailVerify = ViewBindings.findChildViewById(view, id);
                                                                                                                                    if (txtTitleEmailVerify != null) {
                                                                                                                                       // Reached only when all 43 lookups succeeded; the
                                                                                                                                       // cast means the root given to bind must be a
                                                                                                                                       // RelativeLayout, or this throws ClassCastException.
                                                                                                                                       return new ActivityLoginBinding((RelativeLayout)view, btnLoginEmailBig, btnLoginEmailSmall, btnLoginFacebookBig, btnLoginFacebookSmall, btnLoginGoogleBig, btnLoginGoogleSmall, btnLoginKakaoBig, btnLoginPhoneNumber, btnLoginPhoneNumberNext, btnLoginSuggestion, countryCodePicker, cvSignUpButtons, divider, editProfilePhone, ivPostPayment, llBottom, llBottomOldView, llEmailNotVerified, llLoginSignupLabel, llMobileLogin, llOrContinueWith, llSignUpOrSkip, llSignUpOrSkipMobileLogin, llSuggestLogin, llTop, mobileLoginDivider, phoneNumberContainer, rlProgress, tvMobileLoginTitle, tvMobileLoginTitleError, txtContinueWith, txtDescEmailVerify, txtLoginSignup, txtLoginSignupLabel, txtMessageSuggestion, txtSignUp, txtSignUpMobileLogin, txtSkipLogin, txtSkipLoginMobileLogin, txtTermsAndPrivacy, txtTermsAndPrivacyMobileLogin, txtTitle, txtTitleEmailVerify);
                                                                                                                                    }
                                                                                                                                 }
                                                                                                                              }
                                                                                                                           }
                                                                                                                        }
                                                                                                                     }
                                                                                                                  }
                                                                                                               }
                                                                                                            }
                                                                                                         }
                                                                                                      }
                                                                                                   }
                                                                                                }
                                                                                             }
                                                                                          }
                                                                                       }
                                                                                    }
                                                                                 }
                                                                              }
                                                                           }
                                                                        }
                                                                     }
                                                                  }
                                                               }
                                                            }
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached whenever any lookup returned null, so id names the first view that could not be
      // found; getResourceName turns that numeric id into its resource name for the message.
      String resourceName = view.getResources().getResourceName(id);
      // Failing with an exception means callers never receive a partly filled binding.
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static ActivityLoginBinding inflate(LayoutInflater inflater) {
      // With a null parent the inflater has no container to create layout params from, so the
      // root's own layout_ attributes are not applied.
      return inflate(inflater, null, false);
   }

   /**
    * When attachToParent is true, parent must be non-null, otherwise the addView call throws
    * NullPointerException.
    */
   public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Always passes false so that inflate returns the new root itself; with true it would return
      // parent, and bind would then search and cast the wrong view.
      View root = inflater.inflate(LayoutResources.activity_login, parent, false);
      // Attaching happens before bind runs, so if bind then throws, the new root stays added to
      // parent.
      if (attachToParent) {
         parent.addView(root);
      }

      // bind both checks and collects the children, so an inflated layout missing any required id
      // fails here.
      return bind(root);
   }

   @Override
   public RelativeLayout getRoot() {
      // Returns the same view bind received, already cast to RelativeLayout.
      return this.rootView;
   }
}
