package wg

import androidx.lifecycle.MutableLiveData

/** A Boolean LiveData that starts false. */
class MutableBooleanLiveData : MutableLiveData<Boolean>(false)
