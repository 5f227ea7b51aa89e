package channelmvi

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import base.BaseMviViewModel

/** A fragment that renders each view state of its view model while its view is started. */
abstract class MviFragment<STATE, EVENT, VM : BaseMviViewModel> : Fragment() {
    abstract val viewModel: VM

    abstract fun onViewStateChanged(viewState: STATE)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        viewModel.getViewState().observe(viewLifecycleOwner, Observer<Any?> { onViewStateChanged(it as STATE) })
    }
}
