package base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import events.StateUpdate

/** Posts state updates to observers on the main thread; subclasses handle their view events. */
abstract class BaseViewModel(application: Application) : AndroidViewModel(application) {
    private val _stateUpdates = MutableLiveData<StateUpdate>()
    val stateUpdates: LiveData<StateUpdate> = _stateUpdates

    protected fun post(update: StateUpdate) {
        _stateUpdates.value = update
    }

    open fun handle(event: Any) {}
}
