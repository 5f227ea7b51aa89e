/*
 * Keeps the video position, duration and watch time for the UI and reports watch progress to the
 * server, taking back the server's watch time and time remaining. updatePlaybackState sets values
 * locally, and a later successful updateWatchTime can overwrite the watch time with the server's
 * figure.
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
import network.RetrofitClient

class VideoProgressViewModel(application: Application) : AndroidViewModel(application) {
    private val _currentWatchTime = MutableLiveData<Double>(0.0)
    val currentWatchTimeLive: LiveData<Double> = _currentWatchTime
    private val _videoPosition = MutableLiveData<Double>(0.0)
    val videoPositionLive: LiveData<Double> = _videoPosition
    private val _videoDuration = MutableLiveData<Double>(0.0)
    val videoDurationLive: LiveData<Double> = _videoDuration
    /**
     * Stays null until a successful report carries timeRemaining; exposed through
     * timeRemainingLive.
     */
    private val _timeRemaining = MutableLiveData<Int?>()
    fun updatePlaybackState(position: Double, duration: Double, watchTime: Double) {
        _videoPosition.value = position
        _videoDuration.value = duration
        _currentWatchTime.value = watchTime
    }

    /**
     * Sends time and seekTime as the caller formats them, along with apiVersion "2".
     */
    fun updateWatchTime(
        courseId: String,
        itemId: String,
        time: String,
        seekTime: String
    ) {
        viewModelScope.launch {
            val api: ApiInterface =
                RetrofitClient.retrofit().create(ApiInterface::class.java)
            val queries: MutableMap<String, String> = HashMap()
            queries["itemId"] = itemId
            queries["time"] = time
            queries["apiVersion"] = "2"
            queries["videoSeekTime"] = seekTime

            when (val response = api.updateTime(courseId, queries)) {
                is NetworkResponse.Success -> {
                    // Each field is applied only when present, so a response without it leaves the
                    // previous value in place.
                    if (response.data?.currentWatchTime != null) {
                        _currentWatchTime.value =
                            response.data?.currentWatchTime?.toDouble()
                    }
                    if (response.data?.timeRemaining != null) {
                        _timeRemaining.value =
                            response.data?.timeRemaining?.toInt()
                    }
                }

                is NetworkResponse.Failure -> {}
            }
        }
    }

    val timeRemainingLive: LiveData<Int?>
        get() = _timeRemaining
}
