/*
 * Base activity that connects a view model's view state to the screen. In onCreate it observes the
 * state from viewModel.getViewState(), logs each value and passes it to renderViewState.
 */
package com.community.mvi

import android.os.Bundle
import android.util.Log

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer

import base.BaseMviViewModel
import base.LogTag

abstract class BaseMviActivity<STATE, EVENT, ViewModel : BaseMviViewModel> :
    AppCompatActivity() {
    private val viewStateObserver = Observer<STATE> { viewState ->
        Log.d(LogTag.tagOf(this), "observed viewState : $viewState")
        renderViewState(viewState)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The observer is tied to this activity's lifecycle. Subclasses must have viewModel ready
        // before super.onCreate returns, because it is read here.
        viewModel.getViewState().observe(this, viewStateObserver)
    }


    /**
     * view model instance
     */
    abstract val viewModel: ViewModel

    /**
     * render view state values on UI
     * @param viewState instance of view state object
     */
    abstract fun renderViewState(viewState: STATE)

}
