/*
 * Checks that the MVI base activity renders view states from its view model's LiveData while
 * started. It skips changes while stopped and, on restart, renders only the newest value. A
 * counter view model and activity give the base class an Int state to render.
 */
package com.community.mvi

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import base.BaseMviViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

class CounterViewModel : BaseMviViewModel() {
    val state = MutableLiveData<Int>()
    /**
     * Returning the same LiveData the test writes to lets each assignment reach the activity's
     * observer.
     */
    override fun getViewState() = state
}

class CounterActivity : BaseMviActivity<Int, Unit, CounterViewModel>() {
    val rendered = mutableListOf<Int>()
    override val viewModel by lazy { ViewModelProvider(this).get(CounterViewModel::class.java) }
    override fun renderViewState(viewState: Int) {
        rendered += viewState
    }
}

@RunWith(RobolectricTestRunner::class)
class BaseMviActivityTest {

    @Test
    fun rendersEachStateWhileStartedAndTheLatestOnRestart() {
        val controller = Robolectric.buildActivity(CounterActivity::class.java).setup()
        val activity = controller.get()
        activity.viewModel.state.value = 1
        activity.viewModel.state.value = 2
        assertEquals(listOf(1, 2), activity.rendered)

        controller.pause().stop()
        activity.viewModel.state.value = 3
        activity.viewModel.state.value = 4
        // While stopped the observer is inactive, so neither 3 nor 4 is rendered yet.
        assertEquals(listOf(1, 2), activity.rendered)
        controller.start()
        // LiveData delivers only its latest value when the observer becomes active again, so 3 is
        // skipped and 4 is rendered.
        assertEquals(listOf(1, 2, 4), activity.rendered)
    }
}
