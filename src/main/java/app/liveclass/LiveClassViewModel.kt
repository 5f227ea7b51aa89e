/*
 * Fetches a live class's detail through the Retrofit API inside viewModelScope and exposes the
 * outcome as read-only LiveData. A success publishes the data to liveClassDetail, and a failure
 * sets failureStatus to true. failureStatus starts false and is not cleared by a later success.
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

class LiveClassViewModel(application: Application) : AndroidViewModel(application) {

    private val _liveClassDetail = MutableLiveData<DataWrapper>()
    val liveClassDetail: LiveData<DataWrapper>
        get() = _liveClassDetail

    private val _failureStatus = MutableLiveData(false)
    val failureStatus: LiveData<Boolean>
        get() = _failureStatus

    fun loadLiveClassDetail(courseId: String, itemId: String) {
        viewModelScope.launch {
            val api = RetrofitClient.retrofit.create(ApiInterface::class.java)
            // Each call builds a new ApiInterface and launches its own coroutine, so overlapping
            // calls each write whichever result they receive.
            when (val response = api.fetchLiveClassDetail(courseId, itemId)) {
                is NetworkResponse.Success -> _liveClassDetail.value = response.data!!
                is NetworkResponse.Failure -> _failureStatus.value = true
                else -> {
                }
            }
        }
    }
}
