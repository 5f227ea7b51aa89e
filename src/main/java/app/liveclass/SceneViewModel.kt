/*
 * Fetches a scene URL from the API on a coroutine tied to the ViewModel's lifetime and passes the
 * result to observers through two LiveData streams. On success the URL goes to a single-delivery
 * event exposed by getSceneUrl. On failure the error message goes to a sticky LiveData exposed by
 * getError. Null values are dropped in both cases.
 */
package app.liveclass

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galridex.reader.retrofit.ApiInterface
import com.galridex.reader.retrofit.NetworkResponse
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent
import network.RetrofitClient

class SceneViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Starts as an empty string, so an active observer of getError receives that value at once,
     * before any fetch finishes.
     */
    private val errorMessage = MutableLiveData("")
    private val sceneUrlEvent = SingleLiveEvent<String>()

    fun fetchSceneUrl() {
        viewModelScope.launch {
            val apiInterface = RetrofitClient.getRetrofit().create(ApiInterface::class.java)
            when (val response = apiInterface.fetchSceneUrl()) {
                is NetworkResponse.Success -> {
                    response.data.scenesUrl?.let {
                        sceneUrlEvent.value = it
                    }
                }

                is NetworkResponse.Failure -> {
                    response.error.message?.let {
                        errorMessage.value = it
                    }
                }
            }
        }
    }

    fun getSceneUrl(): LiveData<String> = sceneUrlEvent
    fun getError(): LiveData<String> = errorMessage
}
