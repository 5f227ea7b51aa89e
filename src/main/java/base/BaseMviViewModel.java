/*
 * A view model exposing one view-state LiveData, which MviFragment observes.
 */
package base;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

public abstract class BaseMviViewModel extends ViewModel {
    public abstract LiveData getViewState();
}
