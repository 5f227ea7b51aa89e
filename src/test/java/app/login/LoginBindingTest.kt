/*
 * Checks the generated view bindings for the login activity and the account-deleted fragment.
 * Every public binding field is set after inflation, and the included progress layout's root is
 * the view carrying its id. Inflating with attach adds the root to the parent. Binding a layout
 * that lacks a required view throws a NullPointerException naming that view's resource.
 */
package app.login

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LoginBindingTest {
    /**
     * The app theme wrapper lets layouts that use theme attributes inflate.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    private val inflater = LayoutInflater.from(context)

    @Test
    fun loginLayoutBindsEveryView() {
        val binding = ActivityLoginBinding.inflate(inflater)
        // Reflection over the public fields catches any binding left null and uses the field name
        // as the failure message.
        for (field in ActivityLoginBinding::class.java.fields) assertNotNull(field.name, field.get(binding))
        assertSame(binding.root.findViewById(R.id.rl_progress), binding.rlProgress.root)
    }

    @Test
    fun accountDeletedAttachesToItsParent() {
        val parent = FrameLayout(context)
        val binding = FragmentAccountDeletedBinding.inflate(inflater, parent, true)
        assertSame(binding.root, parent.getChildAt(0))
        assertEquals(context.getString(R.string.cancel), binding.txtCancel.text.toString())
    }

    @Test
    fun missingViewIsNamed() {
        val root = inflater.inflate(R.layout.fragment_account_deleted, null) as ViewGroup
        // Removing the required description view makes bind fail.
        root.removeView(root.findViewById(R.id.txt_description))
        val error = assertThrows(NullPointerException::class.java) { FragmentAccountDeletedBinding.bind(root) }
        assertEquals("Missing required view with ID: " + context.resources.getResourceName(R.id.txt_description), error.message)
    }
}
